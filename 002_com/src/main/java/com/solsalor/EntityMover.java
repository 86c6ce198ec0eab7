package com.solsalor;

final class EntityMover {

	/**
	 * Clears all three static fields to null; a RuntimeException is rethrown through
	 * ErrorReporter.wrap, tagged with the flag.
	 */
	public static void reset(int flag) {

		try {
			taskResult = null;
			imageFrame = null;
			if (flag != -24912) {
				taskResult = null;
			}
			thread = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(
					e,
					"cm.B(" + flag + ")");
		}
	}

	// turns the actor towards its target; 325.949 maps radians onto the 2048-unit angle circle
	static void updateMovement(int flag, AbstractActor actor){
		try {
			if (actor.turnSpeed == 0) {
				return;
			}
			// Values from 0 to 32767 select an NPC slot, and 32768 and above select a player,
			// which is handled below.
			if (actor.interactingEntity != -1 && ~actor.interactingEntity > -32769) {
				Npc npc = NpcList.npcs[actor.interactingEntity];
				if (npc != null) {
					int NPCDY = -npc.y + actor.y;
					int NPCDX = -npc.x + actor.x;
					if (0 != NPCDX || 0 != NPCDY) {
						// Example: with dx 0, atan2 gives 0, so the orientation is 0; with dy 0
						// and dx positive it gives pi/2, about 512, a quarter turn.
						actor.targetOrientation = ((int) (325.949 * Math.atan2(NPCDX, NPCDY)) & 2047);
					}
				}
			}
			if (~actor.interactingEntity <= -32769) {
				// Player ids are offset by 32768, so 32770 selects player slot 2.
				int playeri = -32768 + actor.interactingEntity;
				// the local player is kept in slot 2047
				if (~LocalPlayerInfo.localPlayerIndex == ~playeri) {
					playeri = 2047;
				}
				Player Player = Client.players[playeri];
				if (null != Player) {
					int dy = -Player.y + actor.y;
					int dx = -Player.x + actor.x;
					if (dx != 0 || dy != 0) {
						actor.targetOrientation = ((int) (325.949 * Math.atan2(dx, dy)) & 2047);
					}
				}
			}
			// A pending face point is applied only when the actor has no path or a positive
			// moveDelay, and is then cleared so it is used once.
			if ((0 != actor.faceX || 0 != actor.faceY)
					&& (actor.pathLength == 0 || !(~actor.moveDelay >= -1))) {
				int desty = actor.y - (-Client.topLevelWorldView.baseY
						+ (actor.faceY
								- Client.topLevelWorldView.baseY))
						* 64;
				int destx = actor.x - (-Client.topLevelWorldView.baseX
						+ (actor.faceX
								- Client.topLevelWorldView.baseX))
						* 64;
				if (destx != 0 || desty != 0) {
					actor.targetOrientation = ((int) (325.949 * Math.atan2(destx, desty)) & 2047);
				}
				actor.faceY = 0;
				actor.faceX = 0;
			}
			// Masking keeps the turn distance in 0..2047; for example, target 100 from orientation
			// 2000 gives 148.
			int orientationdeltamod = (actor.targetOrientation - actor.orientation & 2047);
			if (-1 != ~orientationdeltamod) {
				actor.turnTicks++;
				// Distances above 1024 are shorter the other way, so the actor turns by
				// subtracting; target 2000 from 100 gives 1900, which is 148 units downward.
				if (-1025 > ~orientationdeltamod) {
					actor.orientation -= actor.turnSpeed;
					boolean syncnecessary = true;
					// Snaps when less than one turnSpeed step remains, so the turn never
					// overshoots.
					if (~orientationdeltamod > ~actor.turnSpeed)
						syncnecessary = false;
					else if (orientationdeltamod > -actor.turnSpeed + 2048)
						syncnecessary = false;
					// close enough: snap to the target orientation
					if (!syncnecessary) {
						actor.orientation = actor.targetOrientation;
					}
					// The turn animation replaces only the standing animation, and plays while
					// more than one step remains or after more than 25 ticks of turning.
					if (!actor.turnAnimationDisabled && actor.standAnimation == actor.movementAnimation
							&& (25 < actor.turnTicks || syncnecessary))
						actor.movementAnimation = actor.turnAnimation;
				} else {
					boolean synccessary = true;
					actor.orientation += actor.turnSpeed;
					if (actor.turnSpeed > orientationdeltamod)
						synccessary = false;
					else if (~orientationdeltamod < ~(2048 - actor.turnSpeed))
						synccessary = false;
					if (!synccessary)
						actor.orientation = actor.targetOrientation;
					if (!actor.turnAnimationDisabled
							&& actor.standAnimation == actor.movementAnimation
							&& (25 < actor.turnTicks || synccessary)) {
						if (actor.turnRightAnimation == -1)
							actor.movementAnimation = actor.turnAnimation;
						else
							actor.movementAnimation = actor.turnRightAnimation;
					}
				}
				// Wraps the stepped value back into the circle; for example, 2040 plus 16 becomes
				// 8.
				actor.orientation &= 2047;
			} else {
				actor.turnTicks = 0;
				actor.turnProgress = 0;
			}
			if (flag != 65536) {
				updateMovement(-93, null);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(
					e,
					"cm.A(" + flag + ","
							+ (actor != null ? "{...}" : "null") + ")");
		}
	}
	static ImageFrame imageFrame;
	static TaskResult taskResult;
	static Thread thread;
}
