/*
 * An AppCompatTextView with two text setters: one sets the text as given, the other first switches
 * the current typeface to its bold style.
 */
package com.zenmelia.zenmelia.common.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView for user-written text (comments, titles, topic leads).
 */
public class MTextView extends AppCompatTextView {

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMText(String text) {
        setText(text);
    }

    /**
     * Shows text in bold, as for a title.
     */
    public void setMTextWithBold(String text) {
        // The bold style stays on the view for later setMText calls, because neither setter resets
        // the typeface.
        setTypeface(getTypeface(), Typeface.BOLD);
        setText(text);
    }
}
