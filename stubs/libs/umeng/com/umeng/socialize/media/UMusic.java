// Stand-in for the Umeng Social SDK 6.0.x (com.umeng.socialize.media): a music link to share.
package com.umeng.socialize.media;

public class UMusic {
    private final String url;
    private String title;
    private String thumb;
    private String description;

    public UMusic(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
