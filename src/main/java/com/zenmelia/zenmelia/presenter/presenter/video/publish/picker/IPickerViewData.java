package com.zenmelia.zenmelia.presenter.presenter.video.publish.picker;

/**
 * An option that tells SingleOptionsPicker the text to show for it. Options of any other type are
 * shown by their toString().
 */
public interface IPickerViewData {

    String getPickerViewText();
}
