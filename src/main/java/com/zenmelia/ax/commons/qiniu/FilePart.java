package com.zenmelia.ax.commons.qiniu;

/**
 * The forum's answer to one uploaded picture: the attachment id (aid), which the post lists,
 * and the bbcode tag (imgbbcode) that shows the picture in the post's text.
 */
public class FilePart {

    /**
     * The field names are the keys of the JSON answer, so renaming a field stops it being filled.
     */
    public String aid;
    public String imgbbcode;
}
