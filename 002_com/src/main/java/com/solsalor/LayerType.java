/*
 * Holds a fixed set of named layer constants as shared instances; the package-private constructor
 * keeps other packages from creating new ones.
 */
package com.solsalor;

public class LayerType {
	public static final LayerType DETAILS           = new LayerType("details");
	public static final LayerType LABELS            = new LayerType("labels");
	public static final LayerType COMPOSITE_MAP     = new LayerType("compositemap");
	public static final LayerType COMPOSITE_TEXTURE = new LayerType("compositetexture");
	static final LayerType        AREA              = new LayerType("area");

	public final String           name;

	LayerType(String name) {
		this.name = name;
	}
}
