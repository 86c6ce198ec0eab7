/*
 * Supplies a texture operation's colour rows from a sprite, and also holds static helpers that
 * place ground objects on scene tiles and apply a changed config value. The sprite is found by a
 * cache index that decode reads under opcode 0. ensurePixels loads its pixels on first use,
 * getColourOutput scales them to the texture size, and clearCaches drops them so the next use
 * reloads. setConfig runs handlers keyed on the config id, stores the value in
 * MenuProcessor.configs, runs further handlers, then records the id in SceneContext.nodeTable.
 */
package com.solsalor;

import net.runelite.api.Skill;
import net.runelite.api.events.GroundObjectChanged;
import net.runelite.api.events.GroundObjectSpawned;

class ConfigSprite extends TextureOperation {
   static int TILE_SIZE = 128;
   static int resetLevel;
   static String fpsCommand = "::fps ";
   static String loadingMessage = "Loading - please wait.";
   int width;
   int height;
   int[] pixels;
   /**
    * Stays -1 until decode reads opcode 0. While it is negative, ensurePixels reports that no
    * sprite is available.
    */
   private int cacheIndex = -1;

   public ConfigSprite() {
      super(0, false);
   }

   /**
    * Does nothing when renderable is null. Otherwise it replaces whatever ground object the tile
    * held and posts a spawn event or a change event.
    */
   static final void addGroundObject(int plane, int x, int y, int z, AbstractRenderer renderable, long tag, long hash, boolean shaded, int flag,
                                SceneTiles tileGrid) {
      if (renderable != null) {
         GroundObjectImpl groundObject = new GroundObjectImpl();
         groundObject.flag = flag;
         groundObject.hash = hash;
         groundObject.renderable = renderable;
         // Puts the object at the centre of its tile: x = 3 gives 3 * 128 + 64 = 448.
         groundObject.localX = x * 128 + 64;
         groundObject.localY = y * 128 + 64;
         groundObject.z = z;
         groundObject.tag = tag;
         groundObject.shaded = shaded;
         groundObject.plane = plane;
         // Tiles are created on demand, so the reads of the tile below cannot hit a null tile.
         if(tileGrid.tiles[plane][x][y] == null)
         {
            RotatedTile.setTile(plane, x, y, new MapTile(plane, x, y), tileGrid);
         }

         // The old object is captured before the overwrite, so the code can tell a spawn from a
         // change and the change event can carry the previous object.
         GroundObjectImpl prevGroundObject = tileGrid.tiles[plane][x][y].groundObject;
         tileGrid.tiles[plane][x][y].groundObject = groundObject;

         // and finally post the event
         if(prevGroundObject == null)
         {
            GroundObjectSpawned groundObjectSpawned = new GroundObjectSpawned();
            groundObjectSpawned.setTile(tileGrid.tiles[plane][x][y]);
            groundObjectSpawned.setGroundObject(groundObject);
            Client.getInstance().getCallbacks().post(groundObjectSpawned);
         }
         else
         {
            GroundObjectChanged groundObjectChanged = new GroundObjectChanged();
            groundObjectChanged.setTile(tileGrid.tiles[plane][x][y]);
            groundObjectChanged.setPrevious(prevGroundObject);
            groundObjectChanged.setGroundObject(groundObject);
            Client.getInstance().getCallbacks().post(groundObjectChanged);
         }
      }
   }

   /**
    * Exceptions are rethrown wrapped with a tag and the argument, as in the other wrapped methods
    * here.
    */
   public static void resetStatics(byte b) {
      try {
         if (b >= -11) {
            resetLevel = -68;
         }
   
         loadingMessage = null;
         fpsCommand = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "nh.DA(" + b + ')');
      }
   }

   static final void setConfig(int value, int i) {
      if (i == 553) {
         // Config 2000 is used as the skill index. It updates currentSkillIndex unless it equals
         // the HITPOINTS ordinal.
         if (MenuProcessor.configs[2000] != Skill.HITPOINTS.ordinal()) {
            FilterPanel.currentSkillIndex = MenuProcessor.configs[2000];
         }

         FilterPanel.process(MenuProcessor.configs[2000], value, false);
      }

      if (i == 1443 && WidgetNodeImpl.isOverlayId(654)) {
         FavoriteWidgets.setFavoriteLimit(value);
      }

      if (i == 554) {
         FilterPanel.reset(FilterPanel.getSelectedSkillXp(), FilterPanel.getSelectedSkill());
      }

      if (i == 1060) {
         CachedMapRenderer.getShared().setValue(value);
      }

      if (i == 166) {
         // Values 1 to 4 dim the renderer from 0.80 to 0.50 in steps of 0.10. Any other value
         // leaves the brightness unchanged.
         GameBootstrap.version = value;
          if( GameBootstrap.version == 1  ){
              Renderer.setBrightness(0.80F);
          }
          if( GameBootstrap.version == 2  ){
              Renderer.setBrightness(0.70F);
          }
          if( GameBootstrap.version == 3  ){
              Renderer.setBrightness(0.60F);
          }
          if( GameBootstrap.version == 4  ){
              Renderer.setBrightness(0.50F);
          }
      }
      
      if (i == 168) {
          // The volume falls as value rises: value 0 gives 63 * 4 = 252, value 1 gives 189, and
          // value 4 gives 0.
          int abs = Math.abs(4 - value);
          int step = 63;
          BitUtil.stride = 63 * abs;
           AudioSettings.musicVolume = BitUtil.stride;
         if (null != SoundClient.player) {
            SoundClient.player.setup(128, BitUtil.stride);
         }

         // Since configs[168] still holds the old setting, the current track restarts only when
         // the old setting was 4 (volume 0) and the new one is not.
         if (MusicPlayer.currentTrack != -1 && MenuProcessor.configs[168] == 4 && value != 4) {
            MusicPlayer.play(true, MusicPlayer.currentTrack, 0, SoundSystem.musicArchive, false, AudioSettings.musicVolume, 2);
         }
      }

      if (i == 169) {
          // Values 4, 3, 2 and 1 map to 0, 10, 40 and 80. Any other value, 0 included, gives full
          // volume 127.
          ClientScriptEvent.soundEffectVolume = value == 4 ? 0 :  value == 3 ? 10 : value == 2 ? 40 : value == 1  ? 80 : 127;
      }

       if (i == 175) {
           AreaSoundSettings.volume = value == 4 ? 0 :  value == 3 ? 10 : value == 2 ? 40 : value == 1  ? 80 : 127;
       }
      // The HD setting (a failed switch puts it back to 0): 1 selects the OpenGL renderer, 0 the
      // software one; the next in-game frame switches (Client.processFrame).
      if (i == 2004) {
         Client.hdSelected = value == 1;
         Client.hdRequested = true;
      }
      // These handlers run before settings[i] is stored, so MenuProcessor.configs[i] still holds the
      // previous value while they run.
      if (i == 2527 || i == 2526 || i == 2525) {
         HouseRoomWidgets.handleConfig(i, value);
      }

      // The store sits between the two groups of handlers. The ones above see the old value in
      // configs, and the ones below run after it is saved.
      MenuProcessor.configs[i] = value;
      // The settings interface (605) shows the new value of a setting kept in this varp.
      com.solsalor.config.ItemMenuBuilder.updateConfig(i, value, false);
      if (i == 2149) {
         int widgetId = 43188335;
         Client.lookupWidget(43188335).widgetSetting = value;
         Client.lookupWidget(43188335).widgetFlag = 0;
         Client.requestUpdate(659);
      } else if (i == 1222) {
         Client.lookupWidget(40108033).widgetSetting = value;
         Client.lookupWidget(40108033).widgetFlag = 0;
         Client.requestUpdate(612);
      } else if (i == 950) {
         FilterPanel.orbCountA = value;
      } else if (i == 951) {
         FilterPanel.minimapAngleOffset = value;
      } else if (i == 952) {
         // The first positive value starts orbCountB at 400. A value of 402 then forces it to 402
         // whatever it held.
         if (FilterPanel.orbCountB == 0 && value > 0) {
            FilterPanel.orbCountB = 400;
         }

         if (value == 402) {
            FilterPanel.orbCountB = 402;
         }

         FilterPanel.orbCountC = value;
      } else if (i == 1216) {
         if (value > 0) {
            FilterPanel.fadeLevel = 100;
            FilterPanel.fadingOut = true;
         }
      } else if (i == 669) {
         Client.toggleEnabled = value == 1;
         Client.lookupWidget(42926121).spriteId = Client.toggleEnabled ? 1173 : 1419;
      } else if (i == 670) {
         Client.toggleDisabled = value == 0;
      } else if (i == 1913) {
         // Values 0 to 3 select one of the first four widgets, and any other value selects the
         // fifth. The loop gives the selected widget sprite 196 and the rest 195, and skips
         // widgets that are not found.
         int selected = value == 0 ? 44171313 : value == 1 ? 44171314 : value == 2 ? 44171315 : value == 3 ? 44171316 : 44171317;

         for (int widgetId = 44171313; widgetId <= 44171317; widgetId++) {
            if (widgetId != selected) {
               if (Client.lookupWidget(widgetId) != null) {
                  Client.lookupWidget(widgetId).spriteId = 195;
               }
            } else if (Client.lookupWidget(widgetId) != null) {
               Client.lookupWidget(widgetId).spriteId = 196;
            }
         }
      }

      // Each config change is recorded against its id: a new id gets a fresh node holding the
      // fixed constant.
      GameUtil node = (GameUtil)SceneContext.nodeTable.get(i);
      if (null != node) {
         if (node.value != 4611686018427387905L) {
            // Addition binds tighter than |, so the 500 ms is added to the time before the
            // constant is OR-ed in. A node already holding 4611686018427387905L keeps it.
            node.value = MonotonicClock.currentTimeMillis() + 500L | 4611686018427387904L;
         }
      } else {
         GameUtil created = new GameUtil(4611686018427387905L);
         SceneContext.nodeTable.put(created, i);
      }
   }

   /**
    * It returns true once pixels are held. When cacheIndex is negative it returns false: for -1,
    * ~cacheIndex is 0 and -1 < 0 holds. Otherwise it loads the sprite from the archive, resizes
    * it, and keeps its size and pixel array.
    */
   final boolean ensurePixels(int check) {
      try {
         int guard = 62 / ((-2 + check) / 62);
         if (null != this.pixels) {
            return true;
         } else if (-1 < ~this.cacheIndex) {
            return false;
         } else {
            PixelSprite sprite = SceneRenderer.loadPixelSprite(TextureOperation.spriteArchive, this.cacheIndex, false);
            sprite.resize();
            this.height = sprite.height;
            this.width = sprite.width;
            this.pixels = sprite.pixels;
            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "nh.FA(" + check + ')');
      }
   }

   @Override
   final int getSpriteId(int check) {
      try {
         // Only the argument 4 yields the cache index; any other argument returns 40.
         return check != 4 ? 40 : this.cacheIndex;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "nh.GA(" + check + ')');
      }
   }

   @Override
   int[][] getColourOutput(int check, int row) {
      try {
         if (check != -1) {
            this.getSpriteId(32);
         }

         int[][] channels = colourCache.getRows((byte)65, row);
         // With the rows already worked out or no sprite available, the rows are returned unchanged.
         if (!colourCache.dirty || !this.ensurePixels(-113)) {
            return channels;
         } else {
            int[] red = channels[0];
            int[] green = channels[1];
            int[] blue = channels[2];
            // source row, scaled when the sprite height differs from the target height
            int offset = (this.height == TextureOperation.height ? row : this.height * row / TextureOperation.height) * this.width;
            if (TextureOperation.width == this.width) {
               // ~W < ~x is the same test as x < W. Each 8-bit channel is moved into a 12-bit
               // range: blue 255 becomes 4080, and red and green land at the same scale.
               for (int x = 0; ~TextureOperation.width < ~x; x++) {
                  int pixel = this.pixels[offset++];
                  blue[x] = BitUtil.and(255, pixel) << 4;
                  green[x] = BitUtil.and(65280, pixel) >> 4;
                  red[x] = BitUtil.and(pixel, 16711680) >> 12;
               }
            } else {
               for (int x = 0; TextureOperation.width > x; x++) {
                  // Columns are sampled nearest-neighbour: a sprite width of 64 and a texture
                  // width of 128 map x = 5 to source column 2.
                  int sourceX = this.width * x / TextureOperation.width;
                  int pixel = this.pixels[offset + sourceX];
                  blue[x] = BitUtil.and(pixel << 4, 4080);
                  green[x] = BitUtil.and(pixel, 65280) >> 4;
                  red[x] = BitUtil.and(pixel >> 12, 4080);
               }
            }

            return channels;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "nh.T(" + check + ',' + row + ')');
      }
   }

   @Override
   final void decode(int opcode, Buffer buffer, boolean flag) {
      try {
         if (opcode == 0) {
            // The index is read as an unsigned short, so it is never negative once set, and
            // ensurePixels will then try to load it.
            this.cacheIndex = buffer.readUnsignedShort();
         }

         if (!flag) {
            // Because the renderable passed is null, addGroundObject returns without changing the
            // scene.
            addGroundObject(115, 107, 22, 20, (AbstractRenderer)null, 87L, 0L, false, 0, Client.topLevelWorldView.scene);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "nh.A(" + opcode + ',' + (buffer != null ? "{...}" : "null") + ',' + flag + ')');
      }
   }

   @Override
   final void clearCaches() {
      super.clearCaches();
      // Dropping the pixels makes the next ensurePixels call load the sprite again from the
      // archive.
      this.pixels = null;
   }
}
