package com.zenmelia.zenmelia.common.event.subject;

import com.zenmelia.zenmelia.common.event.observer.impl.EventObserver;

/**
 * 主题接口
 */
public interface EventSubjectInterface {
    /**
     * 注册观察者
     *
     * @param eventType eventType
     * @param observer  observer
     */
    void registerObserver(String eventType, EventObserver observer);

    /**
     * 移除观察者
     *
     * @param eventType eventType
     * @param observer  observer
     */
    void removeObserver(String eventType, EventObserver observer);

    /**
     * 通知observer
     *
     * @param eventType eventType
     */
    void notifyObserver(String eventType);
}
