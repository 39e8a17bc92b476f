package com.zenmelia.zenmelia.common.utils.keyboard;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helper.
 */
public class KeyBoardUtils {

    /**
     * Hides the soft keyboard that the given field opened.
     */
    public static void closeKeybord(EditText editText, Context context) {
        // With no input service or no field the call does nothing; flag 0 hides the keyboard
        // however it was opened.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
