/*
 * Builds a bottom action sheet entirely in code: a padded vertical root holds a white column of
 * item rows and, below it, a bold cancel row. builder() must run before any other method, because
 * it creates the dialog and the item column that they use. addSheetItem appends rows in call order
 * and numbers them from 1. The dialog window is transparent, sits at the bottom and spans the full
 * width.
 */
package com.zenmelia.zenmelia.common.utils.dialog.ios;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.common.utils.density.DensityUtils;

/**
 * An iOS-style action sheet at the bottom of the screen: one row per sheet item and a cancel row
 * below them. Use: new IOSDialogUtil(context).builder(), then addSheetItem for each choice, then
 * show().
 */
public class IOSDialogUtil {

    /**
     * Each constant carries a hex color string that makeRow passes to Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        /**
         * which is the 1-based position of the item in the sheet.
         */
        void onClick(int which);
    }

    private final Context mContext;
    /**
     * mDialog and mItems stay null until builder() runs. mItemCount gives each new row its
     * position and decides whether a divider goes before it.
     */
    private Dialog mDialog;
    private LinearLayout mItems;
    private int mItemCount;

    public IOSDialogUtil(Context context) {
        mContext = context;
    }

    /**
     * Makes the dialog with its empty item list and the cancel row.
     */
    public IOSDialogUtil builder() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        // The 8dp padding covers the sides and bottom, and the cancel row uses the same 8dp as its
        // top gap.
        int margin = DensityUtils.dp2px(8);
        root.setPadding(margin, 0, margin, margin);

        mItems = new LinearLayout(mContext);
        mItems.setOrientation(LinearLayout.VERTICAL);
        mItems.setBackgroundColor(Color.WHITE);
        root.addView(mItems, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = makeRow("取消", "#037BFF");
        cancel.getPaint().setFakeBoldText(true);
        // Cancel only dismisses the dialog and calls no listener.
        cancel.setOnClickListener(v -> mDialog.dismiss());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(50));
        cancelParams.topMargin = margin;
        root.addView(cancel, cancelParams);

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            // With a transparent window background, only the white rows and the gaps between them
            // show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            // Full width makes the sheet span the screen from edge to edge.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return this;
    }

    public IOSDialogUtil setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public IOSDialogUtil setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Adds a row; a tap on it closes the sheet and then calls the listener with the row's
     * position.
     */
    public IOSDialogUtil addSheetItem(String strItem, SheetItemColor color,
                                      final OnSheetItemClickListener listener) {
        // Pre-increment gives positions 1, 2, 3 and so on. The first row therefore gets no
        // divider, so three items get two 1-pixel dividers.
        final int which = ++mItemCount;
        if (mItemCount > 1) {
            View line = new View(mContext);
            line.setBackgroundColor(Color.parseColor("#E0E0E0"));
            mItems.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // A null color falls back to Blue.
        TextView row = makeRow(strItem, (color == null ? SheetItemColor.Blue : color).getColor());
        row.setOnClickListener(v -> {
            // The sheet is dismissed before the listener runs.
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        mItems.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(50)));
        return this;
    }

    public void show() {
        mDialog.show();
    }

    private TextView makeRow(String text, String color) {
        TextView row = new TextView(mContext);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Color.parseColor throws IllegalArgumentException if the string is not a valid color.
        row.setTextColor(Color.parseColor(color));
        row.setBackgroundColor(Color.WHITE);
        return row;
    }
}
