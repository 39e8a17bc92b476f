package com.zenmelia.ax.commons.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows face codes in text as images. A face is written as its name in square brackets, for
 * example "[微笑]"; a code whose name is not in {@link Face#map} stays as text.
 */
public class FaceUtil {

    /** "[name]" with no space or bracket inside. */
    private static final Pattern FACE_PATTERN = Pattern.compile("\\[[^\\[\\]\\s]+\\]");

    /** Face image size in dp. */
    private static final int FACE_SIZE_DP = 20;

    /** Extra height of the face image in dp, for text views shown with line spacing. */
    private static final int FACE_SPACING_EXTRA_DP = 4;

    /**
     * The text with each known face code shown as its image.
     */
    public static SpannableString getFaceSpanRegularNoSpace(Context context, String content) {
        // null content gives an empty text rather than an exception.
        SpannableString spannable = new SpannableString(content == null ? "" : content);
        setFaceSpans(context, spannable, 0);
        return spannable;
    }

    /**
     * As {@link #getFaceSpanRegularNoSpace}, with the images a little taller for text views that
     * use extra line spacing, and whether any face was found.
     */
    public static ListFaceBean getFaceSpanRegularNoSpaceSpacingExtra(Context context, String content) {
        SpannableString spannable = new SpannableString(content == null ? "" : content);
        boolean hasFace = setFaceSpans(context, spannable, FACE_SPACING_EXTRA_DP);
        ListFaceBean bean = new ListFaceBean();
        bean.setHasFace(hasFace);
        bean.setContent(spannable);
        return bean;
    }

    /**
     * The text as a builder, with each known face code shown as its image.
     */
    public static SpannableStringBuilder getFaceSpannable(Context context, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        setFaceSpans(context, builder, 0);
        return builder;
    }

    /**
     * Shows the text in the view with its faces as images.
     */
    public static void replaceFace(Context context, String content, TextView textView) {
        textView.setText(getFaceSpanRegularNoSpace(context, content));
    }

    /**
     * The text without HTML tags; line breaks stay as new lines and the common entities become
     * their characters. null gives "".
     */
    public static String filterHtml(String html) {
        if (html == null) {
            return "";
        }
        // The br and </p> tags become new lines before the general tag strip, which would
        // otherwise delete them.
        String text = html.replaceAll("(?i)<br\\s*/?>", "\n")
                .replaceAll("(?i)</p>", "\n")
                .replaceAll("<[^>]*>", "");
        // &amp; goes last, so "&amp;lt;" ends as "&lt;" and not as "<".
        text = text.replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&amp;", "&");
        // Also drops the new line a closing </p> leaves at the end.
        return text.trim();
    }

    private static boolean setFaceSpans(Context context, Spannable spannable, int extraDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Only the height gets the extra dp. At density 2 with extraDp 4: width 40 px, height 48
        // px.
        int width = (int) (FACE_SIZE_DP * density + 0.5f);
        int height = (int) ((FACE_SIZE_DP + extraDp) * density + 0.5f);
        boolean hasFace = false;
        // Setting spans does not change the text, so the matcher's positions stay valid while the
        // loop runs.
        Matcher matcher = FACE_PATTERN.matcher(spannable);
        while (matcher.find()) {
            String code = matcher.group();
            // The brackets are stripped before the lookup, so "[微笑]" is looked up as "微笑".
            Integer resId = Face.map.get(code.substring(1, code.length() - 1));
            // An unknown name stays as text, and the search goes on after it.
            if (resId == null) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(resId);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, width, height);
            // ALIGN_BOTTOM puts the image's bottom at the line's bottom, so any extra height grows
            // upward. EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of a builder out of the
            // image.
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hasFace = true;
        }
        return hasFace;
    }
}
