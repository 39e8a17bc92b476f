package com.zenmelia.zenmelia.common.event;

/**
 * 推送通知事件
 * Posted by the push receivers for an expert message: its type, the expert's id, title and text.
 */
public class NotifyEvent {
    /**
     * All fields are final, so every subscriber of a posted event sees the same values.
     */
    private final int type;
    private final int expertId;
    private final String title;
    private final String info;

    /**
     * type, expertId, title and info are taken as given; nothing here checks them.
     */
    public NotifyEvent(int type, int expertId, String title, String info) {
        this.type = type;
        this.expertId = expertId;
        this.title = title;
        this.info = info;
    }

    public int getType() {
        return type;
    }

    public int getExpertId() {
        return expertId;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }
}
