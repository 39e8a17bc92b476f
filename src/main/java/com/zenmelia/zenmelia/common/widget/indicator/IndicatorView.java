/*
 * Draws a row of page-indicator marks, one per page, with currentIndicator in the selected color.
 * Shape, gravity, colors and mark size come from XML attributes. onDraw stores the view size in
 * fields that the shape-specific helpers read to place each mark. With shape "rect" the selected
 * mark is a rounded bar rectWidth wide, and the unselected dots after it move right to make room;
 * any other shape, or none, draws equal circles. setCurrentIndicator asks for a redraw through the
 * handler, while the count and color setters only store values that appear on the next redraw.
 */
package com.zenmelia.zenmelia.common.widget.indicator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.zenmelia.zenmelia.common.R;
import com.zenmelia.zenmelia.common.utils.density.DensityUtils;

/**
 * viewpager指示器（自定义view）
 *
 */

public class IndicatorView extends View{
    // 未选中指示器颜色
    private int indicatorColor = Color.rgb(0, 0, 0);
    // 选中指示器颜色
    private int indicatorColorSelected = Color.rgb(0, 0, 0);
    // 指示器圆圈直径
    private int indicatorWidth = 0;
    // 显示位置 0（居中）1（靠左）2（靠右）
    private int gravity = 0;
    // 指示器形状
    private String shape = "circule";
    /**
     * Width of the selected bar when the shape is "rect"; its height is indicatorWidth.
     */
    private int rectWidth = DensityUtils.dp2px(16);
    /**
     * With a count of zero, onDraw draws nothing.
     */
    private int indicatorCount = 0;
    private int currentIndicator = 0;
    /**
     * Set at the start of each onDraw and read by the placement helpers, so those helpers place
     * marks correctly only when called from onDraw.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;
    // 重画
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        public void handleMessage(Message msg){
            // Only message code 18, which setCurrentIndicator sends, triggers a redraw.
            if(msg.what == 18) invalidate();
        }
    };

    /**
     * No attributes: both colors stay black and indicatorWidth stays 0.
     */
    public IndicatorView(Context context) {
        super(context);
    }
    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.IndicatorView);
            indicatorColor = typedArray.getColor(
                    R.styleable.IndicatorView_indicatorColor, Color.rgb(0, 0, 0));
            indicatorColorSelected = typedArray.getColor(
                    R.styleable.IndicatorView_indicatorColorSelected, Color.rgb(0, 0, 0));
            // The size attribute is read as a whole number of dp and converted to pixels.
            indicatorWidth = DensityUtils.dp2px(typedArray.getInt(
                    R.styleable.IndicatorView_indicatorWidth, 0));
            gravity = typedArray.getInt(R.styleable.IndicatorView_gravity, 0);
            // Null when the attribute is absent; the drawing code treats null like any shape other
            // than "rect".
            shape = typedArray.getString(R.styleable.IndicatorView_shape);
            typedArray.recycle();
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
        // n dots of width w with a gap of one w between neighbours: 3 dots 10 px wide need 10 * (3
        // * 2 - 1) = 50 px.
        int totalWidth = indicatorWidth * (indicatorCount *2 - 1);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        if(indicatorCount > 0){
            for (int i = 0; i < indicatorCount; i++) {
                if(i == currentIndicator){
                    paint.setColor(indicatorColorSelected);
                    initSelected(i,totalWidth,canvas,paint);
                }else {
                    paint.setColor(indicatorColor);
                    initUnSelect(i,totalWidth,canvas,paint);
                }

            }
        }

    }

    private void initSelected(int i, int totalWidth, Canvas canvas, Paint paint) {
        if("rect".equals(shape)){
            // For bars, the span used for placement is the bar width plus two dot widths per page.
            initRectSelect(rectWidth + indicatorCount * 2 * indicatorWidth,i,canvas,paint);
        }else{
            iniCircule(totalWidth,i,canvas,paint);
        }

    }

    private void initUnSelect(int i, int totalWidth, Canvas canvas, Paint paint) {
        if("rect".equals(shape)){
            initRectUnSelect(rectWidth + indicatorCount * 2 * indicatorWidth, i, canvas, paint);
        }else{
            iniCircule(totalWidth,i,canvas,paint);
        }

    }

    /**
     * 初始化选中
     */
    private void initRectSelect(int totalWidth, int i, Canvas canvas, Paint paint) {
        // Centered is the starting value; gravity 1 starts from the left edge and gravity 2 places
        // from the right edge.
        int left = (viewWidth - totalWidth) / 2 + i * 2 * indicatorWidth;
        switch (gravity){
            case 0:
                left = (viewWidth - totalWidth) / 2 + i * 2 * indicatorWidth;
                break;
            case 1:
                left = i * 2 * indicatorWidth;
                break;
            case 2:
                left = (viewWidth - totalWidth + i * 2 * indicatorWidth - rectWidth);
                break;
            default:
                break;

        }
        // Every mark is vertically centered and indicatorWidth tall.
        int top = (viewHeight - indicatorWidth) / 2;
        int right = left + rectWidth;
        int bottom = top + indicatorWidth;
        RectF rectF = new RectF(left, top,right, bottom);
        // Corners use a fixed radius of 20 pixels.
        canvas.drawRoundRect(rectF,20,20,paint);
    }

    /**
     * 初始化未选中
     */
    private void initRectUnSelect(int totalWidth, int i, Canvas canvas, Paint paint) {
        int left = (viewWidth - totalWidth) / 2 + i * 2 * indicatorWidth;
        switch (gravity){
            case 0:
                // Dots before the selected bar keep their normal slots; the rest move right by
                // rectWidth - indicatorWidth, which is how much wider the bar is than a dot.
                if (i < currentIndicator) {
                    left = (viewWidth - totalWidth) / 2 + i * 2 * indicatorWidth;
                } else {
                    left = (viewWidth - totalWidth) / 2 + i * 2 * indicatorWidth + rectWidth - indicatorWidth;
                }
                break;
            case 1:
                if (i < currentIndicator) {
                    left = i * 2 * indicatorWidth;
                } else {
                    left = i * 2 * indicatorWidth + rectWidth - indicatorWidth;
                }
                break;
            case 2:
                if (i < currentIndicator) {
                    left = viewWidth - totalWidth + i * 2 * indicatorWidth - rectWidth;
                } else {
                    left = viewWidth - totalWidth + i * 2 * indicatorWidth - indicatorWidth;
                }
                break;
            default:
                break;

        }
        int top = (viewHeight - indicatorWidth) / 2;
        int right = left + indicatorWidth;
        int bottom = top + indicatorWidth;
        RectF rectF = new RectF(left, top,right, bottom);
        canvas.drawOval(rectF,paint);
    }

    private void iniCircule(int totalWidth, int i, Canvas canvas, Paint paint) {
        // Each dot starts 2 * w after the previous one: centered in a 100 px view with w = 10 and
        // 3 dots, the left edges are 25, 45 and 65.
        int left = (viewWidth - totalWidth) / 2 + i * 2 * indicatorWidth;
        switch (gravity){
            case 0:
                left = (viewWidth - totalWidth) / 2 + i * 2 * indicatorWidth;
                break;
            case 1:
                left = i * 2 * indicatorWidth;
                break;
            case 2:
                // Right-aligned: the last dot ends at the view's right edge, because viewWidth -
                // w(2n - 1) + 2w(n - 1) + w = viewWidth.
                left = viewWidth - totalWidth + i * 2 * indicatorWidth;
                break;
            default:
                break;

        }
        int top = (viewHeight - indicatorWidth) / 2;
        int right = left + indicatorWidth;
        int bottom = top + indicatorWidth;
        RectF rectF = new RectF(left, top,right, bottom);
        canvas.drawOval(rectF,paint);
    }

    public void setIndicatorCount(int indicatorCount) {
        // Does not redraw on its own; HomeCategoryBtn follows it with setCurrentIndicator, whose
        // redraw shows the new count.
        this.indicatorCount = indicatorCount;
    }

    /**
     * 设置当前选中的指示器
     * @param currentIndicator
     */
    public void setCurrentIndicator(int currentIndicator) {
        // An index outside 0 to count - 1 leaves every mark unselected.
        this.currentIndicator = currentIndicator;
        handler.sendEmptyMessage(18);//重画
    }

    /**
     * 设置被选中时的颜色
     * @param selected
     */
    public void setColorSelected(int selected) {
        this.indicatorColorSelected = selected;
    }

    /**
     * 设置未被选中时的颜色
     * @param unSelect
     */
    public void setColorUnSelect(int unSelect) {
        this.indicatorColor = unSelect;
    }
}
