package com.zenmelia.ax.commons.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenmelia.zenmelia.R;

/**
 * Bottom popup shown when leaving an unsent post: save as draft (草稿), leave without saving, or
 * cancel. The screen sets the click listeners of the three buttons itself (ids save_caogao,
 * no_save_caogao and cancel_caogao).
 */
public class CaoGaoPopupWindow extends PopupWindow {

    /**
     * Public so the screen can set the listeners. Each is null when the layout lacks its id.
     */
    public View save;
    public View no_save;
    public View cancel;

    public CaoGaoPopupWindow(Activity context) {
        super(context);
        // Inflated without a parent, so the root's layout params from XML are ignored. Width and
        // height are set below instead.
        View view = LayoutInflater.from(context).inflate(R.layout.ax_popup_caogao, null);
        save = view.findViewById(R.id.save_caogao);
        no_save = view.findViewById(R.id.no_save_caogao);
        cancel = view.findViewById(R.id.cancel_caogao);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus, outside touches and a background set, a tap outside or Back dismisses the
        // popup. On older platform versions this works only when a background drawable is set.
        setFocusable(true);
        setOutsideTouchable(true);
        // ARGB: half-transparent black.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}
