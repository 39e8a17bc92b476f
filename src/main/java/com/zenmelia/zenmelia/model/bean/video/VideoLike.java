package com.zenmelia.zenmelia.model.bean.video;

/**
 * Data type of the video like call (app/video/like). The callers read only the envelope's recode
 * and msg, so it carries no fields.
 */
public class VideoLike {
}
