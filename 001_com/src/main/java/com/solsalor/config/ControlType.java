package com.solsalor.config;

enum ControlType {
	/**
	 * Arguments are width, height, margin, selectable and option, in that order;
	 * ONLY_RECTANGLE_BUTTON sets every size to zero.
	 */
	CHECKBOX(1, 70, 18, true, "Select"),
	VALUE_INPUT(2, 130, 100, false, "Set"),
	ONLY_RECTANGLE_BUTTON(0, 0, 0, true, "Select"),
	DROPDOWN(1, 130, 100, false, "Select"),
	COLOR_BOX(2, 100, 100, false, "Pick");

	final int width;
	final int height;
	final int margin;
	final boolean selectable;
	final String option;

	ControlType(int width, int height, int margin, boolean selectable, String option) {
		this.width = width;
		this.height = height;
		this.margin = margin;
		this.selectable = selectable;
		this.option = option;
	}
}
