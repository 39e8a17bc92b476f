/*
 * Builds a forum list title from a PlateListBean as an optional colored type-state fragment, an
 * optional colored area fragment, a space and the plain title, then logs and returns it.
 */
package com.zenmelia.ax.ui.froum.util;

import cn.zalravio.alibs.utils.StringUtils;

import com.zenmelia.ax.commons.html.HtmlUtil;
import com.zenmelia.ax.entity.PlateListBean;
import com.umeng.common.message.Log;

public class FroumContentUtil {
    public static final String TAG = "ForumContentUtil";
    public static final String SALE_COLOR = "#ff0000";
    public static final String BUY_COLOR = "#00ff00";
    public static final String SALED_COLOR = "#0000ff";
    public static final String CITY_COLOR = "#cccccc";

    public static String getTitle(PlateListBean forumImg){
        StringBuffer titleBuffer = new StringBuffer();
        String typeState = forumImg.getTypestate();
        String areaStr = forumImg.getAreaidinfo();

        // Type state picks the color: 出售 gets SALE_COLOR, 已售 gets SALED_COLOR, and any other
        // non-empty value falls back to BUY_COLOR.
        if(!StringUtils.isEmpty(typeState)){
            String color = BUY_COLOR;
            if("出售".equals(typeState)){
                color = SALE_COLOR;
            }else if("已售".equals(typeState)){
                color = SALED_COLOR;
            }
            titleBuffer.append(HtmlUtil.appendHtml(typeState,color));
        }
        // Area is skipped when empty or the literal "none"; e.g. typestate 已售, empty area and
        // title T give the 已售 fragment, a space and T.
        if(!StringUtils.isEmpty(areaStr) && !areaStr.equals("none")){
            titleBuffer.append(HtmlUtil.appendHtml(areaStr,CITY_COLOR));
        }
        titleBuffer.append(" ");
        titleBuffer.append(forumImg.getTitle());


        Log.d(TAG,titleBuffer.toString());
        return titleBuffer.toString();

    }
}
