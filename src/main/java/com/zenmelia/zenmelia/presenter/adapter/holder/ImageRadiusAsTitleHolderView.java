/*
 * Banner page holder that shows a Navigation item's image with rounded corners, plus a title and
 * subtitle. createView inflates the layout and styles its views, and UpdateUI later fills them for
 * each position. createView must therefore run first, or the fields are still unset.
 */
package com.zenmelia.zenmelia.presenter.adapter.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.R;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.model.bean.system.Navigation;

public class ImageRadiusAsTitleHolderView implements Holder<Navigation> {

    /**
     * Assigned in createView and read by UpdateUI and the two setters.
     */
    private TextView title, subTitle;
    private SimpleDraweeView draweeView;


    @Override
    public View createView(Context context) {
        View view = View.inflate(context,R.layout.item_image_radius,null);
        draweeView = (SimpleDraweeView)view.findViewById(R.id.img);
        title = (TextView) view.findViewById(R.id.title);
        subTitle = (TextView) view.findViewById(R.id.sub_title);
        draweeView.setScaleType(ImageView.ScaleType.FIT_XY);
        // 设置圆角
        GenericDraweeHierarchy mHierarchy = GenericDraweeHierarchyBuilder.newInstance(BaseApplication.getContext().getResources())
                // 设置整体圆角
                .setRoundingParams(RoundingParams.fromCornersRadius(30f))
                .setPlaceholderImage(R.drawable.img_background)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setFailureImage(R.drawable.img_error)
                .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).build();
        // The hierarchy rounds all corners with radius 30. It shows img_background while loading
        // and img_error on failure, both center-cropped.
        draweeView.setHierarchy(mHierarchy);

        // The msyh.ttf asset is loaded on each createView call and shared by both text views; the
        // title also gets fake bold.
        Typeface typeface = Typeface.createFromAsset(BaseApplication.getContext().getAssets(),
                "msyh.ttf");
        title.setTypeface(typeface);
        title.getPaint().setFakeBoldText(true);
        subTitle.setTypeface(typeface);
        return view;
    }

    /**
     * Hides the title when StringUtil.isNullString accepts the text and shows it otherwise; the
     * text is set in both cases.
     */
    public void setTitle( String text) {
        if (!StringUtil.isNullString(text)) {
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        this.title.setText(text);
    }

    public void setSubTitle( String text) {
        if (!StringUtil.isNullString(text)) {
            subTitle.setVisibility(View.VISIBLE);
        } else {
            subTitle.setVisibility(View.GONE);
        }
        this.subTitle.setText(text);
    }

    @Override
    public void UpdateUI(Context context, int position, Navigation bean) {//展示页面
        // An item without an image shows the img_background drawable instead.
        if (StringUtil.isNullString(bean.getImg()) || draweeView == null) {
            draweeView.setImageDrawable(BaseApplication.getContext().getDrawable(R.drawable.img_background));
        } else {
            Uri uri;
            if (!bean.getImg().startsWith("http")) {
                uri = Uri.parse("file://" +  bean.getImg());
            } else {
                uri = Uri.parse(bean.getImg());
            }
            draweeView.setImageURI(uri);
        }
        setTitle( bean.getName());
        setSubTitle(bean.getDesc());

    }

}
