/*
 * Clips this rectangle against another: combine copies this rectangle's edges into a target
 * rectangle, then adjusts them axis by axis against a bounding rectangle, clamping the far edge at
 * zero.
 */
package com.solsalor;

public class Rect {

	public int left, right, bottom, top;

	public void setTopLeft(int x,int y) {
		left=x;top=y;
	}
	public void setBottomRight(int x,int y) {
		right=x;bottom=y;
	}
	
	/**
	 * Writes only into two; one is only read, and this rectangle is left unchanged.
	 */
	public void combine(Rect one, Rect two) {
		combineX(one,two);
		combineY(one,two);
	}
	
	void combineX(Rect one,Rect two) {
		two.left = left;
		two.right = right;
		if(left<one.left) {
			// arithmetic with encoded multipliers
			two.right = (two.right * -888661779 - (one.left * -888661779 - left * -888661779)) * -250215195;
			two.left = one.left;
		}
		// Compares left plus right sums, not widths: if one sums to 10 and two to 14, two.right
		// drops by 4.
		if(two.sumX()>one.sumX()) {
			two.right-= two.sumX() - one.sumX();
		}
		if(two.right<0){
			two.right = 0;
		}
	}
	
	void combineY(Rect one,Rect two) {
		two.top = top;
		two.bottom = bottom;
		if(top<one.top) {
			// arithmetic with encoded multipliers
			two.bottom = (two.bottom * 1584612999 - (one.top * 1584612999 - top * 1584612999)) * 1839374135;
			two.top = one.top;
		}
		if(two.sumY()>one.sumY()) {
			two.bottom-= two.sumY() - one.sumY();
		}
		// A negative bottom is clamped to zero.
		if(two.bottom<0){
			two.bottom = 0;
		}
	}
	int sumX() {
		return right + left;
	}

	int sumY() {
		return bottom + top;
	}

	@Override
	public String toString() {
		return null;
	}
	public Rect(int x1,int y1,int x2,int y2) {
		setTopLeft(x1, y1);setBottomRight(x2, y2);
	}
	/**
	 * Places the top-left corner at the origin.
	 */
	public Rect(int x,int y) {
		this(0,0,x,y);
	}
}
