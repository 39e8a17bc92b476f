package com.zenmelia.zenmelia.common.utils.find;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * Marks a search keyword in the text of a result.
 */
public class FindUtil {

    /**
     * The text with every occurrence of the keyword (ignoring case) drawn in the given color; a
     * null text gives "", an empty keyword marks nothing.
     */
    public static SpannableString findSearch(int color, String text, String keyword) {
        if (text == null) {
            text = "";
        }
        SpannableString spannable = new SpannableString(text);
        if (keyword == null || keyword.length() == 0) {
            return spannable;
        }
        // Locale.ROOT keeps the lowercasing the same on every device locale.
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerKey = keyword.toLowerCase(Locale.ROOT);
        int start = lowerText.indexOf(lowerKey);
        while (start >= 0) {
            // Example: "abcABC" with the keyword "bc" marks 1–3 and 4–6.
            int end = start + lowerKey.length();
            // A new span for each match, because one span object covers only one range.
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the match, so matches never overlap: "aaa" with "aa" marks
            // only 0–2.
            start = lowerText.indexOf(lowerKey, end);
        }
        return spannable;
    }
}
