/*
 * Holds a single public string, the dynamic type, set by the constructor.
 */
package com.zenmelia.ax.entity.event;

public class RefreshDynamicEvent {
    public String dynamicType;
    public RefreshDynamicEvent(String dynamicType){
        this.dynamicType = dynamicType;
    }
}
