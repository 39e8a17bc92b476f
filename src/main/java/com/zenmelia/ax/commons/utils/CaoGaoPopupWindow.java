package com.zenmelia.ax.commons.utils;

import android.app.Activity;

/**
 * The name under which the thread-posting screen knows
 * {@link com.zenmelia.ax.commons.widget.CaoGaoPopupWindow}.
 */
public class CaoGaoPopupWindow extends com.zenmelia.ax.commons.widget.CaoGaoPopupWindow {

    /**
     * Adds nothing; all the popup's behaviour is in the superclass.
     */
    public CaoGaoPopupWindow(Activity context) {
        super(context);
    }
}
