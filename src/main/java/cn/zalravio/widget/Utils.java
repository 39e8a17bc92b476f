package cn.zalravio.widget;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 尺寸换算
 */
public class Utils {

    /**
     * dp in pixels for the given resources' display density.
     */
    public static float dp2px(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
