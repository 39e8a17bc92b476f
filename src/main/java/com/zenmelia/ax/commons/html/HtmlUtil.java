package com.zenmelia.ax.commons.html;

/**
 * Small HTML fragments for text shown through Html.fromHtml.
 */
public class HtmlUtil {

    /**
     * The text in a font tag of the given colour, for example appendHtml("出售", "#ff0000") gives
     * "<font color='#ff0000'>出售</font>". The text is escaped.
     */
    public static String appendHtml(String text, String color) {
        // & is replaced first, so the entities added for < and > are not escaped a second time.
        String escaped = text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        // The colour goes into the attribute unchanged.
        return "<font color='" + color + "'>" + escaped + "</font>";
    }
}
