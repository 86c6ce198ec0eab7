package com.solsalor.config;

enum ControlType {
	/**
	 * Arguments are extraRows, indent, width, hasOption and option, in that order;
	 * ONLY_RECTANGLE_BUTTON sets every size to zero.
	 */
	CHECKBOX(1, 70, 18, true, "Select"),
	VALUE_INPUT(2, 130, 100, false, "Set"),
	ONLY_RECTANGLE_BUTTON(0, 0, 0, true, "Select"),
	DROPDOWN(1, 130, 100, false, "Select"),
	COLOR_BOX(2, 100, 100, false, "Pick");

	final int extraRows;
	final int indent;
	final int width;
	final boolean hasOption;
	final String option;

	ControlType(int extraRows, int indent, int width, boolean hasOption, String option) {
		this.extraRows = extraRows;
		this.indent = indent;
		this.width = width;
		this.hasOption = hasOption;
		this.option = option;
	}
}
