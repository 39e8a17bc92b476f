package com.zenmelia.zenmelia.common.widget.richeditor.richeditor;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Content field of the rich editor: the text as written, and the same text as HTML for posting.
 */
public class RichEditor extends FrameLayout {

    private EditText mEdit;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEdit = new EditText(context);
        // The field fills the whole editor, so text starts at its top.
        mEdit.setGravity(Gravity.TOP | Gravity.START);
        // Drops the EditText's own background and underline.
        mEdit.setBackground(null);
        addView(mEdit, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The content as plain text.
     */
    public String getText() {
        return mEdit.getText().toString();
    }

    /**
     * The content as HTML, with its paragraphs and styles.
     */
    public String getHtml() {
        // Html.toHtml escapes special characters and wraps paragraphs in p tags.
        return Html.toHtml(mEdit.getText());
    }
}
