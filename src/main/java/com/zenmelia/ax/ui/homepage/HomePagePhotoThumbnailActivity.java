/*
 * Shows the photo list received from the detail screen as a grid of thumbnails. The list arrives
 * as the "imgList" extra and is passed to the grid adapter only when it is present and not empty.
 * Both the back icon and finish() close the screen with a slide-out fade.
 */
package com.zenmelia.ax.ui.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.bussiness.entitys.NewsDetailPhoto;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;
import java.util.List;

public class HomePagePhotoThumbnailActivity extends BaseActivity {

    private Context context;
    private ImageView iv_photo_thumbnail_back;
    private GridView gv_photo_thumbnail;
    private List<NewsDetailPhoto> images;
    private HomePagePhotoThumbnailAdapter homePagePhotoThumbnailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_thumbnail);
        context = this;
        initView();
    }

    private void initView() {
        iv_photo_thumbnail_back = (ImageView) findViewById(R.id.iv_photo_thumbnail_back);
        iv_photo_thumbnail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        gv_photo_thumbnail = (GridView) findViewById(R.id.gv_photo_thumbnail);
        homePagePhotoThumbnailAdapter = new HomePagePhotoThumbnailAdapter(context);
        gv_photo_thumbnail.setAdapter(homePagePhotoThumbnailAdapter);

        Intent intent = getIntent();
        if (intent != null) {
            // The cast needs an ArrayList, which is what the detail screen puts under "imgList".
            images = (ArrayList<NewsDetailPhoto>) getIntent().getSerializableExtra("imgList");
            if(null != images && images.size()> 0){
                homePagePhotoThumbnailAdapter.setData(images);
            }
        }

    }

    @Override
    public void finish() {
        super.finish();
        ((Activity) context).overridePendingTransition(R.anim.slide_fade_noanim, R.anim.slide_out_fade);
    }
}
