/*
 * Pairs a type string with an untyped payload, fixed at construction; callers must cast getData's
 * result.
 */
package com.mirabex.tunekast3.verticalui;

public class VerticalItemData {

	private final String type;
	private final Object data;

	public VerticalItemData(String type, Object data) {
		this.type = type;
		this.data = data;
	}

	public String getType() {
		return type;
	}

	public Object getData() {
		return data;
	}
}
