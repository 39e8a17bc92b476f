/*
 * Banner page holder that shows each item string as a Fresco image with rounded corners, a
 * placeholder while the image loads and an error image if loading fails.
 */
package com.zenmelia.zenmelia.common.widget.banner;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.R;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;

public class ImageRadiusHolderView implements Holder<String> {

    private SimpleDraweeView draweeView;

    @Override
    public View createView(Context context) {
        draweeView = new SimpleDraweeView(context);
        draweeView.setScaleType(ImageView.ScaleType.FIT_XY);
        // 使用Fresco加载圆角图，资源等占位图
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(BaseApplication.getContext().getResources())
                .setRoundingParams(RoundingParams.fromCornersRadius(30f))
                .setPlaceholderImage(R.drawable.img_background)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setFailureImage(R.drawable.img_error)
                .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build();
        // The hierarchy is set once for each created view; UpdateUI only swaps the image source.
        draweeView.setHierarchy(hierarchy);
        return draweeView;
    }

    @Override
    public void UpdateUI(Context context, int position, String s) {
        Uri uri;
        if (!StringUtil.isNullString(s) && draweeView != null){
            // This follows the same rule as the plain holder: http and https strings load as
            // given, and anything else loads as a local file path.
            if (!s.startsWith("http")){
                uri = Uri.parse("file://" + s);
            }else {
                uri = Uri.parse(s);
            }
            draweeView.setImageURI(uri);
        }else {
            draweeView.setImageDrawable(BaseApplication.getContext().getDrawable(R.drawable.img_background));
        }
    }
}
