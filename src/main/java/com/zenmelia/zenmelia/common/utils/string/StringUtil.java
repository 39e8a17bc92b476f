package com.zenmelia.zenmelia.common.utils.string;

import java.util.Locale;

/**
 * Text helpers for what the screens show.
 */
public class StringUtil {

    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isNullString(String str) {
        // trim drops only characters up to U+0020, so text of full-width spaces does not count as
        // blank.
        return str == null || str.trim().length() == 0;
    }

    /**
     * A count for display: below ten thousand as it is, from there on in 万 with one decimal
     * (12345 gives "1.2万").
     */
    public static String formatNum(int num) {
        // Negative counts are also shown as they are.
        if (num < 10000) {
            return String.valueOf(num);
        }
        double wan = num / 10000.0;
        // Rounded down, not to nearest: 19999 gives "1.9万", never "2.0万".
        String text = String.format(Locale.US, "%.1f", Math.floor(wan * 10) / 10);
        // Whole values drop the decimal: 20000 gives "2万".
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + "万";
    }

    /**
     * Replaces the full-width brackets and marks that break a TextView's line wrapping with their
     * ASCII forms and drops the corner quotes; null gives "".
     */
    public static String stringFilter(String str) {
        if (str == null) {
            return "";
        }
        return str.replace("【", "[").replace("】", "]")
                .replace("！", "!").replace("：", ":")
                .replace("『", "").replace("』", "")
                .trim();
    }

    /**
     * The text of an HTML fragment: tags, scripts and styles removed, the common entities decoded
     * and runs of blanks joined; null gives "".
     */
    public static String stripHtml(String html) {
        if (html == null) {
            return "";
        }
        // Scripts and styles go with their content before the general tag removal, which would
        // leave their code as text.
        String text = html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("(?i)<br\\s*/?>", " ")
                .replaceAll("<[^>]*>", "");
        // &amp; is decoded last so that "&amp;lt;" becomes "&lt;", not "<".
        text = text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
        return text.replaceAll("\\s+", " ").trim();
    }

    /**
     * A duration in milliseconds as minutes and seconds, "mm:ss" (192000 gives "03:12").
     */
    public static String timeParse(long duration) {
        // Rounded to the nearest second: 191500 ms gives "03:12". Minutes go past 59, so 90
        // minutes give "90:00".
        long totalSeconds = Math.round(duration / 1000.0);
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
