/*
 * Mutable pair of a text label and an integer count; label starts null and count 0.
 */
package com.tormezo.model;

public class LabeledCount {
	private int count;
	private String label;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	
	
}
