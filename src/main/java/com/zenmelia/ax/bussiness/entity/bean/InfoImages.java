package com.zenmelia.ax.bussiness.entity.bean;

import java.io.Serializable;

/**
 * 相册中的一张图片: its file path (_data, as in MediaStore), its thumbnail when there is one, and
 * whether it is chosen. Passed between screens as Serializable.
 */
public class InfoImages extends BaseBean {

    private String _data;
    /**
     * This is null when the image has no thumbnail.
     */
    private Thumbnails thumbnails;
    /**
     * The selection state travels with the object whenever it is passed as Serializable.
     */
    private boolean choose;

    public String get_data() {
        return _data;
    }

    public void set_data(String _data) {
        this._data = _data;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(Thumbnails thumbnails) {
        this.thumbnails = thumbnails;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    /**
     * 缩略图: the thumbnail's file path.
     */
    public static class Thumbnails implements Serializable {

        /**
         * Thumbnails must be Serializable because InfoImages holds it, or serializing an image
         * with a thumbnail fails.
         */
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
