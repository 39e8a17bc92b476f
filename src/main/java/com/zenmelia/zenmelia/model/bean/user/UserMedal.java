/*
 * Pairs an image string with an int flag named isExis; setters store both as given, and toString
 * prints the image in quotes and the flag bare.
 */
package com.zenmelia.zenmelia.model.bean.user;

public class UserMedal {

    private String image;
    private int isExis;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIsExis() {
        return isExis;
    }

    public void setIsExis(int isExis) {
        this.isExis = isExis;
    }

    @Override
    public String toString() {
        return "UserMedal{" +
                "image='" + image + '\'' +
                ", isExis=" + isExis +
                '}';
    }
}
