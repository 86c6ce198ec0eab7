/*
 * Combines a cursor-sampling thread body with static widget upkeep. run keeps looping until
 * isRunning is false, but stops storing once 500 samples exist. updateWidgets walks a widget tree
 * by parent id. It recurses into containers and advances the animation and rotation of model
 * widgets by FrameTimer.elapsedCycles. reset nulls the static region and cache fields for one
 * exact argument.
 */
package com.solsalor;

/**
 * Samples the cursor (x, y) every 50 ms into fixed 500-slot arrays. Writes happen under lock, so
 * index and both arrays advance together.
 */
final class SampleRecorder implements Runnable {
	final Object lock = new Object();
	final int[] sampleTimes = new int[500];
	final int[] sampleValues = new int[500];
	boolean isRunning = true;
	int index = 0;

	public static void reset(int i) {
		try {
			// Any other argument leaves all three fields unchanged.
			if (i == 25951) {
				regionLoader = null;
				regionData = null;
				memoryCache = null;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e,
					"jd.B(" + i + ")");
		}
	}

	/**
	 * Handles only widgets whose parentId equals widgetLevel; the ~ comparisons are plain
	 * equality.
	 */
	static void updateWidgets(
			int widgetLevel, Widget2[] widgets) {
		for (int i = 0; i < widgets.length; i++) {
			Widget2 widget = widgets[i];
			if (null != widget && ~widget.parentId == ~widgetLevel
					&& (!widget.isScripted || !Widget2.isHidden(widget))) {
				// Type 0 is a container: its descendants in this array and in its children array
				// are updated first, keyed by its uid.
				if (-1 == ~widget.type) {
					if (!widget.isScripted && Widget2.isHidden(widget)
							&& widget != InterfaceState.focusedWidget) {
						continue;
					}
					updateWidgets(widget.uid, widgets);
					if (widget.children != null) {
						updateWidgets(widget.uid, widget.children);
					}
					WidgetNodeImpl widgetNode = (WidgetNodeImpl) WidgetRegistry.openWidgets
							.get(widget.uid);
					if (widgetNode != null) {
						PlayerAppearance.resetEntry(widgetNode.uid);
					}
				}
				if (widget.type == 6) {
					if (0 != ~widget.defaultAnimation || ~widget.activeAnimation != 0) {
						int value;
						if (WidgetStatus.isActive(widget)) {
							value = widget.activeAnimation;
						} else {
							value = widget.defaultAnimation;
						}
						if (value != -1) {
							// Newer-format NPC models on revisions above 474 load through the
							// two-argument overload.
							SequenceDefinition sequence = Client.revision > 474 && widget.modelType == 2 && NpcDefinition.loadNpc(widget.modelId).newFormat
									? SequenceDefinition.get(value, 602)
									: SequenceDefinition.get(value);
							if (!sequence.isSkeletal()) {
								if (null != sequence && sequence.frameLengths.length > 0) {
									widget.animationCycle += FrameTimer.elapsedCycles;
									// Consumes whole frames while the cycles exceed the current
									// frame length; e.g. lengths {3,4}, cycle 2 plus 5 elapsed
									// gives 7, then 4 at frame 1, where 4 > 4 fails.
									while (~widget.animationCycle < ~sequence.frameLengths[widget.animationFrame]) {
										widget.animationCycle -= sequence.frameLengths[widget.animationFrame];
										widget.animationFrame++;
										if (sequence.frames.length <= widget.animationFrame) {
											// Past the end, steps back frameCount frames to loop;
											// an out-of-range result falls back to 0.
											widget.animationFrame -= sequence.frameCount;
											if (~widget.animationFrame > -1
													|| sequence.frames.length <= widget.animationFrame) {
												widget.animationFrame = 0;
											}
										}
										widget.nextAnimationFrame = widget.animationFrame + 1;
										if (sequence.frames.length <= widget.nextAnimationFrame) {
											widget.nextAnimationFrame -= sequence.frameCount;
											if (~widget.nextAnimationFrame > -1
													|| sequence.frames.length <= widget.nextAnimationFrame) {
												widget.nextAnimationFrame = -1;
											}
										}
										Client.invalidateWidget(widget);
									}
								}
							} else {
								// Skeletal sequences count cycles directly in animationFrame
								// against getFrameTotal.
								widget.animationFrame += FrameTimer.elapsedCycles;
								int frames = sequence.getFrameTotal();
								if (widget.animationFrame >= frames) {
									widget.animationFrame -= sequence.frameCount;
									if (widget.animationFrame < 0 || widget.animationFrame >= frames) {
										widget.animationFrame = 0;
									}
								}
								Client.invalidateWidget(widget);
							}
						}
					}
					if (0 != widget.rotationSpeed && !widget.isScripted) {
						// The high half of rotationSpeed drives rotationX and the sign-extended
						// low half drives rotationY; e.g. 0x00030002 over 4 cycles adds 12 and 8,
						// each masked into 0..2047.
						int frames = (widget.rotationSpeed >> 16) * FrameTimer.elapsedCycles;
						int dy = widget.rotationSpeed << 16 >> 16;
						widget.rotationX = 0x7ff & frames + widget.rotationX;
						int dx = dy * FrameTimer.elapsedCycles;
						widget.rotationY = widget.rotationY + dx & 0x7ff;
						Client.invalidateWidget(widget);
					}
				}
			}
		}
	}

	@Override
	public void run() {
		try {
			while (isRunning) {
				synchronized (lock) {
					// This means index < 500.
					if (-501 < ~index) {
						sampleValues[index] = MouseInput.cursorX;
						sampleTimes[index] = MouseInput.cursorY;
						index++;
					}
				}
				GroundItemRenderer.pause(50L);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jd.run()");
		}
	}

	static AdvancedMemoryCache memoryCache = new AdvancedMemoryCache(256);
	static byte[][][] regionData;
	static Widget2 regionLoader;
}
