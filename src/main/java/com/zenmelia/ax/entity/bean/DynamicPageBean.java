package com.zenmelia.ax.entity.bean;

import java.util.Date;
import java.util.List;

/**
 * A page of a member's dynamics (rspData of member-dynamic): total is the number of dynamics of
 * the tag, page the page number, list the page, hasNext whether a later page exists.
 */
public class DynamicPageBean extends BaseBean {

    private int total;
    private int page;
    private List<Dynamic> list;
    private boolean hasNext;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<Dynamic> getList() {
        return list;
    }

    public void setList(List<Dynamic> list) {
        this.list = list;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * A dynamic: type is what was done (e.g. 20 a microblog post with pictures, 30 a forwarded
     * post, 50 a favourite), data_type the kind of thing it refers to (20 pictures, 30 a video),
     * did the id of that thing, dateline the time in seconds. dynamicType is the tab tag the
     * client sets, not a server field.
     */
    public static class Dynamic extends BaseBean {

        private String did;
        private int type;
        private int data_type;
        private long dateline;
        private String title;
        private String content;
        private List<String> photos;
        private DynamicRefs content_ext;
        /**
         * Set by the client for the tab the dynamic is shown under. calculateContentHashCode
         * leaves it out, so the same dynamic under two tabs hashes equally.
         */
        private String dynamicType;

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getData_type() {
            return data_type;
        }

        public void setData_type(int data_type) {
            this.data_type = data_type;
        }

        public long getDateline() {
            return dateline;
        }

        public void setDateline(long dateline) {
            this.dateline = dateline;
        }

        /**
         * dateline as a Date.
         */
        public Date getDate() {
            // dateline is a long, so the product stays exact: 1500000000 s gives 1500000000000 ms.
            return new Date(dateline * 1000);
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }

        public DynamicRefs getContent_ext() {
            return content_ext;
        }

        public void setContent_ext(DynamicRefs content_ext) {
            this.content_ext = content_ext;
        }

        public String getDynamicType() {
            return dynamicType;
        }

        public void setDynamicType(String dynamicType) {
            this.dynamicType = dynamicType;
        }

        /**
         * A hash of everything shown for the dynamic, so two versions with equal hashes look the
         * same on screen.
         */
        public int calculateContentHashCode() {
            // Uses the same 31-multiplier scheme as String.hashCode; a null field adds 0.
            int result = did != null ? did.hashCode() : 0;
            result = 31 * result + type;
            result = 31 * result + data_type;
            // Folds the high 32 bits into the low ones, as Long.hashCode does, so datelines that
            // differ only in their high bits still change the hash.
            result = 31 * result + (int) (dateline ^ (dateline >>> 32));
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (content != null ? content.hashCode() : 0);
            // List.hashCode depends on order, so the same photos in a new order count as a change.
            result = 31 * result + (photos != null ? photos.hashCode() : 0);
            // Hashed by content, not identity, so a freshly parsed but equal content_ext gives the
            // same hash.
            result = 31 * result + (content_ext != null ? content_ext.calculateContentHashCode() : 0);
            return result;
        }
    }

    /**
     * The thing a dynamic refers to: its title and picture.
     */
    public static class DynamicRefs extends BaseBean {

        private String title;
        private String photo;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * Combines title, then photo, the same way; null counts as 0.
         */
        int calculateContentHashCode() {
            int result = title != null ? title.hashCode() : 0;
            return 31 * result + (photo != null ? photo.hashCode() : 0);
        }
    }
}
