package com.zenmelia.ax.entity.bean;

/**
 * The extension JSON of a microblog post that shares an article: its title, summary and picture.
 */
public class Extension {

    /**
     * A plain class, not a BaseBean. A key absent from the JSON leaves its field null.
     */
    private String title;
    private String intro;
    private String photo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
