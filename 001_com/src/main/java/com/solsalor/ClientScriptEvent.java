/*
 * Holds one script event: the source and target widgets, mouse position, typed key, op and
 * argument array that ScriptRunner.execute reads when run is called. The setters return the same
 * event so calls can chain. setSource also records the group part of the source widget's id in
 * interfaceId. The static fields hold two memory caches of 50 and 64 entries, a sound effect
 * volume starting at 127 and a tick counter. writeFrame is a separate static helper that fills
 * Network.outBuffer with a fresh opcode 147 frame and resets the login counters.
 */
package com.solsalor;

import net.runelite.api.ScriptEvent;
import net.runelite.api.widgets.ComponentID;
import net.runelite.api.widgets.Widget;

import org.jetbrains.annotations.Nullable;

public final class ClientScriptEvent extends HashNode implements ScriptEvent {

   public Object[] arguments;
   public Widget2 source;
   public Widget2 target;
   public int mouseX;
   public int mouseY;
   public int typedKeyCode;
   public int typedKeyChar;
   public int interfaceId;
   public boolean consumed;
   public int flags5;
   public int type = 76;
   public int op;
   public String typedText;
   public static int ticks = 0;
   static AdvancedMemoryCache sceneCache = new AdvancedMemoryCache(50);
   static AdvancedMemoryCache frameCache = new AdvancedMemoryCache(64);
   static int defaultIndex = -1;
   static int soundEffectVolume = 127;

   public ClientScriptEvent() {
   }

   // Writes packet 147 and resets the related counters
   // (the login connection's: the answer status -3, the stage, the ticks, as ItemNode.sendPacket
   // resets them after its login block)
   static void writeFrame(int first, int second, int flagA, int flagB, int mode) {
      try {
         // Resetting pos makes opcode 147 the first byte and discards anything written earlier.
         Network.outBuffer.pos = 0;
         Network.outBuffer.writeByte(147);
         Network.outBuffer.writeByte(flagA);
         Network.outBuffer.writeByte(flagB);
         Network.outBuffer.writeShort(first);
         Network.outBuffer.writeShort(second);
         Network.loginTicks = 0;
         LocType.cacheTick = 0;
         // The caller's mode becomes the login stage directly, while the other three counters are
         // always reset to fixed values.
         Network.loginStage = mode;
         Network.loginStatus = -3;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "jl.C(" + first + "," + second + "," + flagA + "," + flagB + "," + mode + ")");
      }
   }

   @Override
   public Widget getSource() {
      return this.source;
   }

   @Override
   public ScriptEvent setSource(Widget widget) {
      // TO_GROUP keeps the upper 16 bits of the packed id. Example: 47251638 is 721 * 65536 + 182,
      // so interfaceId becomes 721.
      if (widget != null) {
         // With a null widget, interfaceId keeps its previous value while source becomes null.
         this.interfaceId = ComponentID.TO_GROUP(widget.getIdSolsalor());
      }

      // A widget that is not a Widget2 throws ClassCastException here, after interfaceId has
      // already been changed.
      this.source = (Widget2)widget;
      return this;
   }

   @Override
   public int getOp() {
      return this.op;
   }

   @Override
   public ScriptEvent setOp(int op) {
      this.op = op;
      return this;
   }

   @Nullable
   @Override
   public Widget getTarget() {
      return this.target;
   }

   @Override
   public ScriptEvent setTarget(Widget widget) {
      // A null widget clears the target, and a widget that is not a Widget2 throws
      // ClassCastException.
      this.target = (Widget2)widget;
      return this;
   }

   @Override
   public String getOpbase() {
      // A null source throws here.
      return this.source.name;
   }

   @Override
   public int getMouseX() {
      return this.mouseX;
   }

   @Override
   public int getMouseY() {
      return this.mouseY;
   }

   @Override
   public int getTypedKeyCode() {
      return this.typedKeyCode;
   }

   @Override
   public int getTypedKeyChar() {
      return this.typedKeyChar;
   }

   @Override
   public void run() {
      // The whole event is passed on, so the source, op and arguments set through the setters are
      // what the script sees.
      ScriptRunner.execute(this);
   }

   @Override
   public Object[] getArguments() {
      return this.arguments;
   }
}
