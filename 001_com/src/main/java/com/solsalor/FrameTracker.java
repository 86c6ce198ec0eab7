/*
 * Holds playback state for one sequence: setId looks up a SequenceDefinition by id, and package
 * code updates frame, frameIndex, frameCount and counter through the setters. A negative id clears
 * the tracker, making isActive false and isDone true.
 */
package com.solsalor;

public class FrameTracker {

	int id;

	SequenceDefinition listener;

	int frameIndex;

	int frame;
	int frameCount;
	
	int counter;

	public FrameTracker() {
		frame = -1;
		id = -1;
		listener = null;
		frameCount = 0;
		counter = 0;
	}

	public void reset() {
		setId(-1);
	}

	public void setId(int value) {
		if (value >= 0) {
			// Repeating the current id changes nothing; a new id zeroes counter and moves frame
			// from -1 to 0, keeping any frame already set.
			if (id != value) {
				id = value;
				listener = SequenceDefinition.get(value);
				counter = 0;
				if (frame == -1) {
					frame = 0;
				}
			}
		}
		else {
			id = -1;
			listener = null;
			frame = -1;
		}
	}

	public boolean isActive() {
		return listener != null;
	}

	public SequenceDefinition getListener() {
		return listener;
	}

	public int getId() {
		return id;
	}

	public int getFrame() {
		return frame;
	}

	public int getFrameIndex() {
		return frameIndex;
	}

	int getFrameCount() {
		return frameCount;
	}

	public void resetFrame() {
		frame = 0;
		frameIndex = 0;
		frameCount = 0;
	}

	/**
	 * Unlike resetFrame, this leaves frame and frameIndex as they are.
	 */
	public void resetFrameCount() {
		frameCount = 0;
	}

	public int getCounter() {
		return counter;
	}
	
	void setCounter(int v) {
		counter = v;
	}

	public boolean isDone() {
		if (listener == null) return true;
		return listener.isDone();
	}

	void setFrameAndIndex(int _frame, int _frameIndex, int _frameCount) {
		frame = _frame;
		frameIndex = _frameIndex;
		frameCount = _frameCount;
	}

	void setFrameAndCount(int _frame, int _frameCount) {
		frame = _frame;
		frameCount = _frameCount;
	}
}
