package com.zenmelia.zenmelia.common.event.observer;

/**
 * 观察者接口
 */
public interface EventObserverInterface {
    /**
     * 调度事件的改变
     *
     * @param eventType 事件类型
     */
    void dispatchChange(String eventType);
}
