/*
 * Batches terrain geometry for one texture: vertices go into per-attribute arrays, polygons are
 * recorded against the map tile they belong to, and upload packs the vertices into one interleaved
 * buffer (a VBO when GlRenderer.vboUsable, otherwise a direct buffer). Each draw walks the
 * recorded polygons and keeps those whose tile is present and visible. It expands them into
 * triangle indices in static writers shared by every instance, then issues at most two
 * glDrawElements calls. Callers set vertexCapacity and polyCapacity, call allocateArrays, add
 * vertices and polygons, and call upload before any draw; upload frees the vertex arrays, so
 * addVertex cannot run afterwards.
 */
package com.solsalor;

import com.jogamp.opengl.GL2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class TileRenderer extends HashNode {
   /**
    * Scratch index writers and direct buffers shared by all instances; draw grows them only when
    * one renderer needs more room and otherwise rewinds them, so their contents matter only within
    * a single draw call.
    */
   private static ByteWriter indices;
   private static ByteWriter altIndices;
   private static ByteBuffer indexBuffer;
   private static ByteBuffer altIndexBuffer;
   /** Whether the scene build's second pass draws the extra layers (SceneBuilder reads it; no file sets it). */
   static boolean extraLayersEnabled;
   private int polyCount;
   /**
    * Triangle index totals summed by addPolygon, so draw can size its writers before filling them.
    */
   private int indexCount;
   private int altIndexCount;
   /**
    * Per polygon, the group, row and column of its tile in draw's tiles array, which decides
    * whether the polygon is drawn that frame.
    */
   private int[] rowIndexes;
   private int[] colIndexes;
   private int[] groupIndexes;
   /**
    * Each polygon's vertex indices, drawn as a fan from the first index; altPolyIndices holds
    * extra indices already in triangle order.
    */
   private int[][] polyIndices;
   private int[][] altPolyIndices;
   private boolean[] useAltIndex;
   public int textureId;
   final int slot;
   /**
    * When set, polygons may carry alt indices and may be routed into the second pass, which is
    * drawn without depth writes.
    */
   final boolean deferred;
   private final boolean multiTexture;
   /**
    * Set before allocateArrays; addVertex stores no vertex beyond this count.
    */
   int vertexCapacity = 0;
   private int[] posX;
   private int[] posY;
   private int[] posZ;
   private float[] extraTexCoords;
   private int[] colors;
   private float[] texU;
   private float[] texV;
   private float[] alphas;
   private GLBuffer vbo;
   private ByteBuffer vertexBuffer;
   int polyCapacity = 0;
   /**
    * Divisor turning world x and z into the texture coordinates at byte 28; with scale 128, x 384
    * becomes 3.0.
    */
   private final float scale;
   private NodeHashTable vertexMap;
   int vertexCount = 0;
   private boolean repeatTexture = false;

   TileRenderer(int textureId, float scale, boolean deferred, boolean multiTexture, int slot, boolean repeatTexture) {
      this.polyCount = 0;
      this.indexCount = 0;
      this.altIndexCount = 0;
      this.textureId = textureId;
      this.scale = scale;
      this.deferred = deferred;
      this.multiTexture = multiTexture;
      this.slot = slot;
      this.repeatTexture = repeatTexture;
   }

   /**
    * Drops the shared scratch buffers so the next draw allocates them at its own size;
    * clearBuffers does the same.
    */
   static void resetBuffers() {
      indices = null;
      altIndices = null;
      indexBuffer = null;
      altIndexBuffer = null;
   }

   public static void clearBuffers() {
      indices = null;
      altIndices = null;
      indexBuffer = null;
      altIndexBuffer = null;
   }

   /**
    * Sizes per-vertex arrays by vertexCapacity and per-polygon arrays by polyCapacity, with a
    * power-of-two bucket count for the vertex map. The extra coordinates and alt arrays exist only
    * when their flag is set, and later code checks the same flags before touching them.
    */
   void allocateArrays() {
      this.posX = new int[this.vertexCapacity];
      this.posY = new int[this.vertexCapacity];
      this.posZ = new int[this.vertexCapacity];
      if(this.multiTexture) {
         this.extraTexCoords = new float[this.vertexCapacity];
      }

      this.colors = new int[this.vertexCapacity];
      this.texU = new float[this.vertexCapacity];
      this.texV = new float[this.vertexCapacity];
      this.alphas = new float[this.vertexCapacity];
      this.rowIndexes = new int[this.polyCapacity];
      this.colIndexes = new int[this.polyCapacity];
      this.groupIndexes = new int[this.polyCapacity];
      this.polyIndices = new int[this.polyCapacity][];
      this.vertexMap = new NodeHashTable(Util.nextPowerOfTwo(this.vertexCapacity));
      if(this.deferred) {
         this.altPolyIndices = new int[this.polyCapacity][];
         this.useAltIndex = new boolean[this.polyCapacity];
      }

   }

   /**
    * Returns the vertex index that callers place in the polygon index arrays passed to addPolygon.
    */
   int addVertex(int x, int y, int z, float texU, float texV, float alpha, int col, float extraTexCoord) {
      long key = 0L;
      // vertices on 128-unit grid lines are shared through the vertex map
      boolean isVoidCol = (x & 127) == 0 || (z & 127) == 0;
      if(isVoidCol) {
         // The key packs x in the low bits, z shifted by 16 and the colour by 32, so a vertex is
         // shared only when x, z and colour all match; x 128, z 256, col 5 gives 128 + 256·65536 +
         // 5·2^32. y is not part of the key.
         key = (long)x + ((long)z << 16) + ((long)col << 32);
         IntValueNode node = (IntValueNode)this.vertexMap.get(key);
         if(node != null) {
            // A shared vertex keeps the smallest y asked for at that spot.
            if(y < this.posY[node.value]) {
               this.posY[node.value] = y;
            }

            return node.value;
         }
      }

      // When the arrays are full, index 0 is returned, so the polygon points at the first vertex
      // instead of a new one.
      if(this.vertexCount >= this.posX.length) {
         return 0;
      } else {
         this.posX[this.vertexCount] = x;
         this.posY[this.vertexCount] = y;
         this.posZ[this.vertexCount] = z;
         if(this.multiTexture) {
            this.extraTexCoords[this.vertexCount] = extraTexCoord;
         }

         this.texU[this.vertexCount] = texU;
         this.texV[this.vertexCount] = texV;
         this.alphas[this.vertexCount] = alpha;
         this.colors[this.vertexCount] = col;
         // Only vertices on the grid lines get a key, so interior vertices are never registered
         // for sharing.
         if(key != 0L) {
            this.vertexMap.put(new IntValueNode(this.vertexCount), key);
         }

         return this.vertexCount++;
      }
   }

   /**
    * Packs each vertex in 36 bytes, or 40 with multiTexture: position at 0, colour at 12, texU,
    * texV and alpha at 16, position over scale at 28, the extra coordinate at 36. The pointer
    * offsets in draw depend on exactly this layout.
    */
   void upload() {
      ByteWriter writer = new ByteWriter((this.multiTexture?40:36) * this.vertexCount);

      for(int i = 0; i < this.vertexCount; ++i) {
         // The byte order depends on bigEndian. Both branches must write the same fields in
         // the same order, or the offsets in draw break.
         if(GlRenderer.bigEndian) {
            writer.putFloat((float)this.posX[i]);
            writer.putFloat((float)this.posY[i]);
            writer.putFloat((float)this.posZ[i]);
            // The colour (RGBA, alpha the low byte) goes high byte first on any machine: GL reads
            // its four bytes as red, green, blue, alpha (putInt's machine order is the indices').
            writer.writeInt(this.colors[i]);
            writer.putFloat(this.texU[i]);
            writer.putFloat(this.texV[i]);
            writer.putFloat(this.alphas[i]);
            writer.putFloat((float)this.posX[i] / this.scale);
            writer.putFloat((float)this.posZ[i] / this.scale);
            if(this.multiTexture) {
               writer.putFloat(this.extraTexCoords[i]);
            }
         } else {
            writer.putFloatSwapped((float)this.posX[i]);
            writer.putFloatSwapped((float)this.posY[i]);
            writer.putFloatSwapped((float)this.posZ[i]);
            writer.writeInt(this.colors[i]);
            writer.putFloatSwapped(this.texU[i]);
            writer.putFloatSwapped(this.texV[i]);
            writer.putFloatSwapped(this.alphas[i]);
            writer.putFloatSwapped((float)this.posX[i] / this.scale);
            writer.putFloatSwapped((float)this.posZ[i] / this.scale);
            if(this.multiTexture) {
               writer.putFloatSwapped(this.extraTexCoords[i]);
            }
         }
      }

      if(GlRenderer.vboUsable) {
         // The writer was sized to stride times vertexCount, so writer.pos covers exactly the
         // packed vertices.
         ByteBuffer buffer = ByteBuffer.wrap(writer.bytes, 0, writer.pos);
         this.vbo = new GLBuffer();
         this.vbo.setVertexData(buffer);
      } else {
         // Without VBOs the data stays in a native-order direct buffer that draw hands to the
         // client-side pointer calls.
         this.vertexBuffer = ByteBuffer.allocateDirect(writer.pos).order(ByteOrder.nativeOrder());
         this.vertexBuffer.put(writer.bytes, 0, writer.pos);
         this.vertexBuffer.flip();
      }

      // Vertex arrays and the map are released once uploaded; the polygon arrays stay because draw
      // reads them every frame.
      this.posX = null;
      this.posY = null;
      this.posZ = null;
      this.colors = null;
      this.texU = null;
      this.texV = null;
      this.alphas = null;
      this.vertexMap = null;
      this.extraTexCoords = null;
   }

   void draw(MapTile[][][] tiles, float offset, boolean ghost) {
      // The capacity is indexCount*4 bytes, the total addPolygon counted over all polygons, so
      // filling never runs past it even when every tile is visible.
      if(indices == null || indices.bytes.length < this.indexCount * 4) {
         indices = new ByteWriter(this.indexCount * 4);
      } else {
         indices.pos = 0;
      }

      if(altIndices == null || altIndices.bytes.length < this.altIndexCount * 4) {
         altIndices = new ByteWriter(this.altIndexCount * 4);
      } else {
         altIndices.pos = 0;
      }

      int i;
      int[] polyIdx;
      int[] altPolyIdx;
      ByteWriter target;
      if(GlRenderer.vboUsable) {
         for(i = 0; i < this.polyCount; ++i) {
            // Absent or invisible tiles contribute no indices this frame.
            MapTile tile = tiles[this.groupIndexes[i]][this.rowIndexes[i]][this.colIndexes[i]];
            if(tile != null && tile.visible) {
               polyIdx = this.polyIndices[i];
               if(this.deferred) {
                  altPolyIdx = this.altPolyIndices[i];
                  // Alt indices are copied as they stand, since they are already in triangle
                  // order.
                  if(altPolyIdx != null) {
                     for(int j = 0; j < altPolyIdx.length; ++j) {
                        altIndices.putInt(altPolyIdx[j]);
                     }
                  }

                  target = this.useAltIndex[i]?altIndices:indices;
               } else {
                  target = indices;
               }

               // Fans into triangles: a quad a,b,c,d gives (a,b,c) and (a,c,d), n-2 triangles in
               // all, matching the 3*(n-2) counted in addPolygon.
               for(int j = 1; j < polyIdx.length - 1; ++j) {
                  target.putInt(polyIdx[0]);
                  target.putInt(polyIdx[j]);
                  target.putInt(polyIdx[j + 1]);
               }
            }
         }
      } else {
         for(i = 0; i < this.polyCount; ++i) {
            MapTile tile = tiles[this.groupIndexes[i]][this.rowIndexes[i]][this.colIndexes[i]];
            if(tile != null && tile.visible) {
               polyIdx = this.polyIndices[i];
               if(this.deferred) {
                  altPolyIdx = this.altPolyIndices[i];
                  if(altPolyIdx != null) {
                     for(int j = 0; j < altPolyIdx.length; ++j) {
                        altIndices.putInt(altPolyIdx[j]);
                     }
                  }

                  target = this.useAltIndex[i]?altIndices:indices;
               } else {
                  target = indices;
               }

               for(int j = 1; j < polyIdx.length - 1; ++j) {
                  target.putInt(polyIdx[0]);
                  target.putInt(polyIdx[j]);
                  target.putInt(polyIdx[j + 1]);
               }
            }
         }
      }

      // Nothing is bound or drawn when no visible polygon produced indices.
      if(indices.pos != 0 || altIndices.pos != 0) {
         GL2 gl2 = GlRenderer.gl;
         // Ghost drawing and textureId -1 both draw untextured.
         if(this.textureId != -1 && !ghost) {
            Renderer.hw.preloadTexture(this.textureId, true, false, !this.repeatTexture);
         } else {
            GlRenderer.bindTexture(-1);
            ModelCacheNode.setSlot(0, 0);
         }

         int stride = this.multiTexture?40:36;
         if(this.vbo != null) {
            this.vbo.bindVertexBuffer();
            // 5126 is GL_FLOAT and 5121 GL_UNSIGNED_BYTE; the offsets are those written by upload.
            // When RenderConfig.useNormals is set, the normal pointer reads texU, texV and alpha.
            gl2.glVertexPointer(3, 5126, stride, 0L);
            gl2.glColorPointer(4, 5121, stride, 12L);
            if(RenderConfig.useNormals) {
               gl2.glNormalPointer(5126, stride, 16L);
            }

            gl2.glTexCoordPointer(2, 5126, stride, 28L);
            if(this.multiTexture) {
               // The extra coordinate goes to texture unit 1 (33985), then unit 0 (33984) is made
               // active again for later pointer calls.
               gl2.glClientActiveTexture(33985);
               gl2.glTexCoordPointer(1, 5126, stride, 36L);
               gl2.glClientActiveTexture(33984);
            }
         } else {
            if(GlRenderer.vboUsable) {
               // Unbinds any array buffer left bound by another renderer, so the pointer calls
               // below read the direct buffer rather than an offset into that VBO.
               gl2.glBindBuffer(34962, 0);
            }

            // The buffer's position marks where each attribute starts, so it is moved to the
            // layout offset before each pointer call.
            this.vertexBuffer.position(0);
            gl2.glVertexPointer(3, 5126, stride, this.vertexBuffer);
            this.vertexBuffer.position(12);
            gl2.glColorPointer(4, 5121, stride, this.vertexBuffer);
            if(RenderConfig.useNormals) {
               this.vertexBuffer.position(16);
               gl2.glNormalPointer(5126, stride, this.vertexBuffer);
            }

            this.vertexBuffer.position(28);
            gl2.glTexCoordPointer(2, 5126, stride, this.vertexBuffer);
            if(this.multiTexture) {
               gl2.glClientActiveTexture(33985);
               this.vertexBuffer.position(36);
               gl2.glTexCoordPointer(1, 5126, stride, this.vertexBuffer);
               gl2.glClientActiveTexture(33984);
            }
         }

         if(GlRenderer.vboUsable) {
            // With no element buffer bound, glDrawElements reads indices from the client-side
            // buffers below.
            gl2.glBindBuffer(34963, 0);
         }

         if(indices.pos != 0) {
            if(indexBuffer == null || indexBuffer.capacity() < indices.pos) {
               // Native order matches the machine order ByteWriter.putInt used when writing the
               // indices.
               indexBuffer = ByteBuffer.allocateDirect(indices.pos).order(ByteOrder.nativeOrder());
            } else {
               indexBuffer.clear();
            }

            indexBuffer.put(indices.bytes, 0, indices.pos);
            indexBuffer.flip();
            GlRenderer.setFarClip(offset);
            // Mode 4 is GL_TRIANGLES and 5125 GL_UNSIGNED_INT; the index count is the byte count
            // divided by four.
            gl2.glDrawElements(4, indices.pos / 4, 5125, indexBuffer);
         }

         if(altIndices.pos != 0) {
            if(altIndexBuffer == null || altIndexBuffer.capacity() < altIndices.pos) {
               altIndexBuffer = ByteBuffer.allocateDirect(altIndices.pos).order(ByteOrder.nativeOrder());
            } else {
               altIndexBuffer.clear();
            }

            altIndexBuffer.put(altIndices.bytes, 0, altIndices.pos);
            altIndexBuffer.flip();
            // Alt geometry draws after the main list, with the far clip shifted by 100 and without
            // writing depth; depth writes are restored afterwards so later draws are unaffected.
            GlRenderer.setFarClip(offset - 100.0F);
            GlRenderer.disableDepthWrite();
            gl2.glDrawElements(4, altIndices.pos / 4, 5125, altIndexBuffer);
            GlRenderer.enableDepthWrite();
         }

      }
   }

   /**
    * Records one polygon and returns its slot; calls beyond polyCapacity throw. With n indices it
    * adds 3*(n-2) to the list it will be drawn into, so a quad adds 6. The arrays are kept by
    * reference, so callers must not change them afterwards.
    */
   int addPolygon(int groupIndex, int rowIndex, int colIndex, int[] indices, int[] altIndices, boolean useAltIndex) {
      if(this.deferred) {
         // altIndices may be null, and draw then adds nothing extra for this polygon.
         this.altPolyIndices[this.polyCount] = altIndices;
         this.useAltIndex[this.polyCount] = useAltIndex;
         if(altIndices != null) {
            this.altIndexCount += altIndices.length;
         }

         if(useAltIndex) {
            this.altIndexCount += 3 * (indices.length - 2);
         } else {
            this.indexCount += 3 * (indices.length - 2);
         }
      } else {
         this.indexCount += 3 * (indices.length - 2);
      }

      this.groupIndexes[this.polyCount] = groupIndex;
      this.rowIndexes[this.polyCount] = rowIndex;
      this.colIndexes[this.polyCount] = colIndex;
      this.polyIndices[this.polyCount] = indices;
      return this.polyCount++;
   }
}
