/*
 * Banner page holder for the convenientbanner library that shows each item string as a Fresco
 * image stretched to fill the view.
 */
package com.zenmelia.zenmelia.common.widget.banner;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.R;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;

public class ImageHolderView implements Holder<String> {
    private SimpleDraweeView draweeView;

    @Override
    public View createView(Context context) {
        draweeView = new SimpleDraweeView(context);
        draweeView.setScaleType(ImageView.ScaleType.FIT_XY);
        return draweeView;
    }

    @Override
    public void UpdateUI(Context context, int position, String s) {
        Uri uri;
        if (!StringUtil.isNullString(s) && draweeView != null){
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
