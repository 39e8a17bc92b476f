/*
 * Shows a swipeable, full-screen list of images passed in the launching intent, and saves the
 * current one to external storage on request. onCreate must run initDate before initView, because
 * initView and the adapter read the URL list that initDate stores. The adapter builds one
 * FragmentImageZoom per URL, and a listener keeps the "page/total" label in step with the pager.
 * downloadImage takes a View, as a click handler does; it fetches the current page's URL with
 * Volley and writes it as a JPEG.
 */
package com.zenmelia.ax.ui.zoom;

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
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.zenmelia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ZoomImageActivity extends BaseActivity  {

    private static final String TAG ="ZoomImageActivity";
    private String imagePath;
    /**
     * This is static so the static adapter class can read it; each onCreate replaces it, and the
     * value is shared by every instance of the activity.
     */
    private static ArrayList<String> imageUrls = null;
    private ZoomViewPager mViewPager;
    private TextView pageInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_zoom);
        initDate();
        initView();
    }


    private void initDate() {
        Intent intent = this.getIntent();
        imagePath = intent.getStringExtra("path");


        ALog.d(imagePath);

        // Page order follows this list's order.
        imageUrls = intent.getStringArrayListExtra("images");
        for (String url:
             imageUrls) {
            Log.d(TAG,"url: "+url);
        }

    }

    private void initView() {
        mViewPager = (ZoomViewPager) findViewById(R.id.content_fragment);
        pageInfo = (TextView) findViewById(R.id.page_info);
        // For images [a, b, c] and path b, index is 1. A path not in the list falls back to the
        // first page.
        int index =  imageUrls.indexOf(imagePath);
        if(index == -1)
        {
            index = 0;
        }
        // Java evaluates this left to right, so the numbers are added before the text is joined.
        // Index 1 with three images gives "2/3", not "11/3".
        pageInfo.setText(index+1 + "/" + imageUrls.size());
        mViewPager.setAdapter(new MyAdapter(this.getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.d(TAG,"onPageSelected"+position);
                pageInfo.setText(position+1 + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                Log.d(TAG,"onPageScrolled"+position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d(TAG,"onPageScrollStateChanged"+state);
            }
        });
        mViewPager.setCurrentItem(index);
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the fragment manager and calls
     * getItem only for positions that have no fragment yet.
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


    public void downloadImage(View view)
    {
        if(!FBUtils.FBUtil.existSDCard())
        {
            Toast.makeText(this,"sdcard不存在无法下载",Toast.LENGTH_SHORT).show();
            return;
        }

        String imaUrl = imageUrls.get(mViewPager.getCurrentItem());
        // The download goes ahead only when the reported free size is above 10, in whatever unit
        // getSDFreeSize returns.
        long sizeStore = FBUtils.FBUtil.getSDFreeSize();
        Log.d(TAG,"sizeStore:"+sizeStore);
        if(sizeStore > 10)
        {
            String storePath = Environment.getExternalStorageDirectory().getPath();
            final String imagePath = storePath+"/zenmelia/"+FBUtils.FBUtil.getImageName(imaUrl);
            Log.d(TAG,"imagePath:"+storePath);
            final File file = new File(imagePath);
            // Any file already at this name counts as downloaded. Two URLs that map to the same
            // image name therefore save only the first.
            if(file.exists())
            {
                Toast.makeText(this,"图片已下载",Toast.LENGTH_SHORT).show();
                return;
            }

            // In Volley a max width and height of 0 means no downscaling. RGB_565 decoding drops
            // the alpha channel.
            ImageRequest imageRequest = new ImageRequest(
                    imaUrl,
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap response) {
                            try {
                                FileOutputStream out = new FileOutputStream(imagePath);
                                // The image is always re-encoded as JPEG at quality 90, whatever
                                // its source format.
                                response.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                out.close();
                            }catch (Exception x)
                            {
                               x.printStackTrace();
                               Toast.makeText(ZoomImageActivity.this,"下载异常，请重试！",Toast.LENGTH_SHORT).show();
                               return;
                            }

                            // Shown only when writing the file succeeded.
                            Toast.makeText(ZoomImageActivity.this,"下载成功",Toast.LENGTH_SHORT).show();
                        }
                    },
                    0,
                    0,
                    Bitmap.Config.RGB_565,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(ZoomImageActivity.this,"下载异常，请重试！",Toast.LENGTH_SHORT).show();
                        }
                    });

            ((FBApplication)getApplication()).getRequestQueue().add(imageRequest);
        }else {
            Toast.makeText(this,"无法下载：存储空间不足",Toast.LENGTH_SHORT).show();
        }
    }



}
