/*
 * An EditText that rejects typed or pasted text containing emoji-like characters. init appends
 * EmojiExcludeFilter to the filters the view already has. The filter checks each inserted chunk
 * character by character, and on a match it shows a toast and drops the whole chunk.
 */
package com.zenmelia.ax.ui.team;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zenmelia.ax.commons.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 过滤emoji
 */

public class FilterEmojiEditText extends EditText {

    public FilterEmojiEditText(Context context) {
        super(context);
        init();
    }

    public FilterEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void setFilter() {
        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {

                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    ToastUtil.showShort("暂时不支持发送emoji表情");
                    return "";
                }
                return null;
            }
        };

        this.setFilters(new InputFilter[]{emojiFilter});
    }

    private void init() {
        try {
            // Appends to the filters set in XML, keeping maxLength.
            InputFilter[] old = getFilters();
            // If anything here throws, the filters stay unchanged and emoji are not blocked.
            InputFilter[] filters = new InputFilter[old.length + 1];
            System.arraycopy(old, 0, filters, 0, old.length);
            filters[old.length] = new EmojiExcludeFilter();
            setFilters(filters);
        } catch (Exception e) {

        }

    }

    /**
     * Follows the InputFilter contract: returning null keeps the inserted text as it is, and
     * returning "" removes it.
     */
    private class EmojiExcludeFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            try {
                // Only the new characters, source from start to end, are checked; text already in
                // dest is left alone.
                for (int index = start; index < end; index++) {
                    int type = Character.getType(source.charAt(index));
                    // SURROGATE matches either half of a pair, which covers characters above
                    // U+FFFF such as most emoji, and OTHER_SYMBOL covers many symbols below that.
                    // A single hit rejects the whole chunk, so pasting "hi" plus one emoji drops
                    // "hi" as well.
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        ToastUtil.showShort("暂时不支持发送emoji表情");
                        return "";
                    }
                }
                return null;
            } catch (Exception e) {
                // Any exception lets the input through unfiltered.
                return null;
            }

        }
    }
}
