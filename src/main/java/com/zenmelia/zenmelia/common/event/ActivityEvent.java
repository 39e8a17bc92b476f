package com.zenmelia.zenmelia.common.event;

/**
 * 切换主页面标签事件: posted on EventBus when a "more" button of a home card asks the main screen
 * for another tab (the home cards post 1 for the forum tab and 2 for the video tab).
 */
public class ActivityEvent {

    private final int index;

    /**
     * The home cards post 1 for the forum tab and 2 for the video tab.
     */
    public ActivityEvent(int index) {
        this.index = index;
    }

    /**
     * The tab the main screen should show.
     */
    public int getIndex() {
        return index;
    }
}
