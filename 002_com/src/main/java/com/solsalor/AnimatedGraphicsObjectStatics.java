package com.solsalor;

/**
 * Static members that stood in {@link AnimatedGraphicsObject}, moved here unchanged because
 * nothing calls them and what they use is declared in no file: getItemDefinition (ItemCache,
 * LoadingState.stage, which only these holders write) and moveActor, the forced-move step of an
 * actor (Mobile, ClientRuntime.cycle, forceMove* fields; the built step is
 * ExactMoveProgress.process). scaleDecoration went back to AnimatedGraphicsObject (its decoration
 * is the tile's decorativeObject). This file stays out of the build.
 */
final class AnimatedGraphicsObjectStatics {

	static final ItemDefinition getItemDefinition(byte marker) {
	   try {
		  if (marker <= 97) {
			Buffer.bitMasks = null;
		  }
		  LoadingState.stage = 0;
	   
		  return ItemCache.getItemDefinition(5422);
	   } catch (RuntimeException e) {
		  throw ErrorReporter.wrap(e,
				 "bh.H(" + marker + ")");
	   }
	}

	static final void moveActor(
		Mobile actor, boolean apply) {
	   try {
		  int remainingCycles = actor.forceMoveEndCycle - ClientRuntime.cycle;
		  // 128 units per tile plus half the actor's size puts the target at its centre, e.g. tile
		  // 10 and size 1 give 1344.
		  int targetX = 128 * actor.forceMoveEndX + 64 * actor.getSize();
		  if (apply) {
			 int targetY = 128 * actor.forceMoveEndY + actor.getSize() * 64;
			 if (0 == actor.forceMoveDirection) {
				actor.orientation = 1024;
			 }
	
			 // Each call moves 1/remainingCycles of the distance still left, so the actor reaches
			 // the target on the end cycle; zero remaining cycles throws and is wrapped below.
			 actor.x += (-actor.x + targetX) / remainingCycles;
			 actor.y += (targetY - actor.y) / remainingCycles;
			 if (actor.forceMoveDirection == 1) {
				actor.orientation = 1536;
			 }
	
			 actor.stepCount = 0;
			 // ~d == -3 is d == 2, and ~d == -4 below is d == 3.
			 if (~actor.forceMoveDirection == -3) {
				actor.orientation = 0;
			 }
	
			 if (~actor.forceMoveDirection == -4) {
				actor.orientation = 512;
			 }
	
			 if (actor.forceMoveDirection == 5) {
				actor.orientation = 1280;
			 }
	
			 if (actor.forceMoveDirection == 6) {
				actor.orientation = 1792;
			 }
	
			 if (actor.forceMoveDirection == 7) {
				actor.orientation = 768;
			 }
	
			 if (actor.forceMoveDirection == 8) {
				actor.orientation = 256;
			 }
		  }
	   
	   } catch (RuntimeException e) {
		  throw ErrorReporter.wrap(e, "bh.F(" + (actor != null ? "{...}" : "null") + "," + apply + ")");
	   }
	}
}
