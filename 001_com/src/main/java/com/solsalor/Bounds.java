/*
 * Stores four mutable int coordinates, (x1, y1) and (x2, y2); set overwrites all four in place.
 */
package com.solsalor;

public class Bounds extends HashNode {

	int x1;
	int y1;
	int x2;
	int y2;

	Bounds(int x1, int y1, int x2, int y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	void set(int x1, int y1, int x2, int y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

}
