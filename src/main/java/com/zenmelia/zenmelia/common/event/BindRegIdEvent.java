/*
 * Event class with no data; its type alone signals the event.
 */
package com.zenmelia.zenmelia.common.event;

/**
 * 绑定regID事件
 */
public class BindRegIdEvent {
    private static final String TAG = "BindRegIdEvent";
}
