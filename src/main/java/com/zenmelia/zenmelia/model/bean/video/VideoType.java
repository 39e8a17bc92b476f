package com.zenmelia.zenmelia.model.bean.video;

import com.zenmelia.zenmelia.presenter.presenter.video.publish.picker.IPickerViewData;

import java.util.List;

/**
 * A first-level video class of the publish picker, with the names of its sub-classes.
 */
public class VideoType implements IPickerViewData {
    private String name;
    /**
     * Names only, with no ids, so a chosen sub-class is known only by its text.
     */
    private List<String> child;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChild(List<String> child) {
        this.child = child;
    }

    /**
     * The text the picker shows for this class.
     */
    @Override
    public String getPickerViewText() {
        // Gives null when name was never set, so the picker row then gets null text.
        return name;
    }
}
