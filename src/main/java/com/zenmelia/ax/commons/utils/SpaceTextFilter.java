package com.zenmelia.ax.commons.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that drops spaces from typed or pasted text.
 */
public class SpaceTextFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder filtered = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // isWhitespace also drops tabs and line breaks, not only spaces.
            if (Character.isWhitespace(c)) {
                changed = true;
            } else {
                filtered.append(c);
            }
        }
        // null keeps the source as typed.
        return changed ? filtered.toString() : null;
    }
}
