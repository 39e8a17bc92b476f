/*
 * Stand-in for cn.qqtheme.framework.widget.WheelView (AndroidPicker WheelPicker, not served by any
 * registry). The app names it only as a return type of an interface nothing implements, so the
 * stand-in is the bare view type.
 */
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
