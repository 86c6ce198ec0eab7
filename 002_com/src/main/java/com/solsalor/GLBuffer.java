/*
 * Owns one GL buffer object created through GlRenderer.gl and keeps the shared
 * ModelLoader.bufferBytes total in step with the bytes uploaded to it. setIndexData and
 * setVertexData bind the buffer and then replace its storage. update rewrites vertex data in place
 * when the new data fits. On collection, finalize hands the id, size and creation generation to
 * ModelLoader.addBuffer.
 */
package com.solsalor;

import java.nio.ByteBuffer;

import com.jogamp.opengl.GL;
import com.jogamp.opengl.GL2;

/**
 * Wraps one ARB buffer object and keeps ModelLoader.bufferBytes in step with the bytes it holds.
 */
final class GLBuffer {

  /**
   * A value of -1 marks an id that finalize has already handed back, so the id is passed on only
   * once.
   */
  private int bufferId = -1;
  /**
   * Holds ModelLoader.generation at construction; finalize passes it back with the id.
   */
  private final int bufferPool;
  private int bufferSize = 0;
  private final boolean dynamic;
  
  public GLBuffer() {
    this(false);
  }

  GLBuffer(final boolean dynamic) {
    GL2 gl = GlRenderer.gl;
    int[] id = new int[1];
    gl.glGenBuffers(1, id, 0);
    this.dynamic = dynamic;
    bufferId = id[0];
    bufferPool = ModelLoader.generation;
  }
  
  void bindIndexBuffer() {
    final GL2 gl = GlRenderer.gl;
    gl.glBindBuffer(GL.GL_ELEMENT_ARRAY_BUFFER, bufferId);
  }
  
  void bindVertexBuffer() {
    final GL2 gl = GlRenderer.gl;
    gl.glBindBuffer(GL.GL_ARRAY_BUFFER, bufferId);
  }

  @Override protected void finalize() throws Throwable {
    if(bufferId != -1) {
      ModelLoader.addBuffer(bufferId, bufferSize, bufferPool);
      bufferId = -1;
      bufferSize = 0;
    }
    super.finalize();
  }

  void setIndexData(final ByteBuffer data) {
    GL2 gl = GlRenderer.gl;
    gl.glBindBuffer(GL.GL_ELEMENT_ARRAY_BUFFER, bufferId);
    gl.glBufferData(GL.GL_ELEMENT_ARRAY_BUFFER, data.limit(), data,
                       dynamic ? GL2.GL_STREAM_DRAW : GL.GL_STATIC_DRAW);
    // Adds only the change in size, so replacing 100 bytes with 60 subtracts 40.
    ModelLoader.bufferBytes += data.limit() - bufferSize;
    bufferSize = data.limit();
  }

  void setVertexData(final ByteBuffer data) {
    final GL2 gl = GlRenderer.gl;
    gl.glBindBuffer(GL.GL_ARRAY_BUFFER, bufferId);
    gl.glBufferData(GL.GL_ARRAY_BUFFER, data.limit(), data,
                       dynamic ? GL2.GL_STREAM_DRAW : GL.GL_STATIC_DRAW);
    ModelLoader.bufferBytes += data.limit() - bufferSize;
    bufferSize = data.limit();
  }

  void update(ByteBuffer data) {
    // Reuse the existing storage when the new data fits, otherwise reallocate
    if(data.limit() <= bufferSize) {
      final GL2 gl = GlRenderer.gl;
      gl.glBindBuffer(GL.GL_ARRAY_BUFFER, bufferId);
      // Writes from offset 0; bufferSize keeps the larger, earlier allocation.
      gl.glBufferSubData(GL.GL_ARRAY_BUFFER, 0, data.limit(), data);
    } else {
      setVertexData(data);
    }
  }

}
