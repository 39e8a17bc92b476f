package com.zenmelia.zenmelia.model.bean.news;

/**
 * One user who liked a news item or post; only the avatar is shown.
 */
public class NewsLike {
    /**
     * Null when never set, so the avatar view has to allow a missing image.
     */
    private String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
