package com.zenmelia.zenmelia.model.bean.forum;

import java.util.List;

/**
 * A forum board as listed among the favourite boards and as the header of a board.
 * isFavorite is "1" when the user has it among the favourites.
 */
public class Block {
    private String fid;
    private String forumName;
    private String icon;
    /**
     * A string rather than a boolean, with "1" marking a favourite, so compare with equals. It
     * stays null until set.
     */
    private String isFavorite;
    /**
     * Stored as the caller's list, not copied, and null until set.
     */
    private List<String> moderators;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public List<String> getModerators() {
        return moderators;
    }

    public void setModerators(List<String> moderators) {
        this.moderators = moderators;
    }
}
