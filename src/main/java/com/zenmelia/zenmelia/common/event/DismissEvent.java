/*
 * Event class with no data; its type alone signals the event.
 */
package com.zenmelia.zenmelia.common.event;

/**
 * 消失事件
 */
public class DismissEvent {
    private static final String TAG = "DismissEvent";
}
