/*
 * Shows the images passed in the launching Intent as a swipeable pager and lets the user save the
 * image on screen to external storage. onCreate reads the "images" list and the selected "path"
 * into fields, then builds the pager. The static nested adapter reads the same static list, so the
 * list has to be set before the adapter is attached. A page listener keeps the "n/total" label in
 * step with the selected page. downloadImage checks for the card, the free space and an existing
 * file, then queues a Volley image request whose bitmap is written out as a JPEG.
 */
package com.zenmelia.ax.commons.zoom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.zalravio.alibs.utils.log.ALog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.commons.FBUtils;
import com.zenmelia.ax.ui.zoom.FragmentImageZoom;
import com.zenmelia.zenmelia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ZoomImageActivity extends BaseActivity {

    private static final String TAG = "ZoomImageActivity";

    private String imagePath;
    private TextView pageInfo;
    private ZoomViewPager mViewPager;
    /**
     * Static so that the static nested MyAdapter can read it without an activity reference.
     * initDate sets it, and every instance of this activity shares it.
     */
    private static ArrayList<String> imageUrls = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_zoom);
        // initDate has to run first, because initView and the adapter both index into imageUrls.
        initDate();
        initView();
    }

    private void initDate() {
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("path");
        ALog.d(imagePath);
        imageUrls = intent.getStringArrayListExtra("images");
        for (String url : imageUrls) {
            Log.d(TAG, "url: " + url);
        }
    }

    private void initView() {
        mViewPager = (ZoomViewPager) findViewById(R.id.content_fragment);
        pageInfo = (TextView) findViewById(R.id.page_info);
        // Opens on the tapped image. With the list [a, b, c] and path b, index is 1 and the label
        // reads "2/3". A path missing from the list gives -1, which falls back to the first page,
        // so the label reads "1/3".
        int index = imageUrls.indexOf(imagePath);
        if (index == -1) {
            index = 0;
        }
        pageInfo.setText((index + 1) + "/" + imageUrls.size());
        mViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d(TAG, "onPageScrolled" + position);
            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "onPageSelected" + position);
                // position is zero-based, so the label adds one. Page 0 of 3 shows "1/3".
                pageInfo.setText((position + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d(TAG, "onPageScrollStateChanged" + state);
            }
        }
        );
        // The label for this index was already set above, so it is correct even before any page
        // change is reported.
        mViewPager.setCurrentItem(index);

    }


    /**
     * Builds one FragmentImageZoom for each URL, in list order. The page count is the size of the
     * shared list.
     */
    public static class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }


            @Override
            public Fragment getItem(int position) {
                return FragmentImageZoom.newInstance(imageUrls.get(position));
            }

            @Override
            public int getCount() {
                return imageUrls.size();
            }

    }

    // 下载图片
    public void downloadImage(View view) {
        if (!FBUtils.FBUtil.existSDCard()) {
            Toast.makeText(this, "sdcard不存在无法下载", Toast.LENGTH_SHORT).show();
        } else {
            // Saves the image on the page currently shown, not the one the activity opened on.
            String imaUrl = imageUrls.get(mViewPager.getCurrentItem());
            long sizeStore = FBUtils.FBUtil.getSDFreeSize();
            Log.d(TAG, "sizeStore:" + sizeStore);

            // Downloads only when the value reported by getSDFreeSize is above 10. Otherwise the
            // out-of-space toast is shown.
            if (sizeStore > 10) {
                String storePath = Environment.getExternalStorageDirectory().getPath();
                // The file name comes from getImageName applied to the URL. The file goes in a
                // zenmelia folder at the root of external storage. The variable is final because
                // the response listener captures it.
                final String imagePath = storePath + "/zenmelia/" + FBUtils.FBUtil.getImageName(imaUrl);
                Log.d(TAG, "imagePath:" + storePath);
                final File file = new File(imagePath);
                // An existing file with the same name short-circuits the download, so no request
                // is queued.
                if (file.exists()) {
                    Toast.makeText(this, "图片已下载", Toast.LENGTH_SHORT).show();
                } else {
                    // Creates the folder before the request is sent, so the stream opened in the
                    // response callback has a parent directory.
                    file.getParentFile().mkdirs();
                    // Passing 0 for both max width and max height makes Volley decode the image at
                    // full size. RGB_565 uses two bytes per pixel.
                    final ImageRequest imageRequest = new ImageRequest(imaUrl, new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap response) {
                            try {
                                FileOutputStream out = new FileOutputStream(imagePath);
                                // The output is always JPEG at quality 90, whatever format the
                                // source used.
                                response.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                // Shown only when writing the file did not throw.
                                Toast.makeText(ZoomImageActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(ZoomImageActivity.this, "下载异常，请重试！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Called on network or decode failure. No file is written in that
                            // case.
                            Toast.makeText(ZoomImageActivity.this, "下载异常，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    });

                    ((FBApplication) getApplication()).getRequestQueue().add(imageRequest);
                }
            } else {
                Toast.makeText(this, "无法下载：存储空间不足", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
