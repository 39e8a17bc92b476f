/*
 * Holds two ints, min and last, with setters, getters and a toString; nothing checks that min is
 * not above last, and unset fields read as 0.
 */
package com.zenmelia.zenmelia.model.bean.version;

public class Version {
    private int min;
    private int last;

    public void setMin(int min) {
        this.min = min;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public int getMin() {
        return min;
    }

    public int getLast() {
        return last;
    }

    @Override
    public String toString() {
        return "Version{" +
                "min=" + min +
                ", last=" + last +
                '}';
    }
}
