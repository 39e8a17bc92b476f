/*
 * Holds one tile of the share sheet: a drawable resource id for the icon, the label shown with it,
 * and the MYSHARE_MEDIA value that picks which share branch a tap on that tile runs.
 */
package com.welbetor.mysharelibrary;

public class PlateBean {
    private int imageResource;
    private String plateName;
    private MYSHARE_MEDIA plate;

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public MYSHARE_MEDIA getPlate() {
        return plate;
    }

    public void setPlate(MYSHARE_MEDIA plate) {
        this.plate = plate;
    }
}
