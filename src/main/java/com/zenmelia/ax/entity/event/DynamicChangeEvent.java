/*
 * Carries a dynamic type and its count to whatever receives the event.
 */
package com.zenmelia.ax.entity.event;

public class DynamicChangeEvent {
    public String type;
    public int dynamicCount;//dynamic count
    public DynamicChangeEvent(String type,int dynamicCount){
        this.dynamicCount = dynamicCount;
        this.type = type;
    }

    /**
     * Marks failure with a count of -1, so receivers should treat negative counts as errors.
     */
    public static DynamicChangeEvent errorInstance(String type) {
        return new DynamicChangeEvent(type,-1);
    }
}
