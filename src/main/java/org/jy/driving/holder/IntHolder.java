/*
 * Wraps one mutable int, starting at 0, that callers can share and update.
 */
package org.jy.driving.holder;

public class IntHolder {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
