/*
 * Mutable pair of a text label and an integer value, with no constructor arguments; until the
 * setters run, label is null and value 0.
 */
package com.tormezo.model;

public class LabeledValue {
    private String label;
    private int value;

    public String getLabel() {
        return label;
    }

    public void setValue(int val) {
        this.value = val;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getValue() {
        return value;
    }
}
