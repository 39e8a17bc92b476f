/*
 * Shows a swipeable pager of car images passed in by intent and saves the image on screen to
 * external storage. onCreate reads the extras and the bottom-bar views in initVars. findViews then
 * builds the pager adapter from the URL list, jumps to the start index and keeps the "n/total
 * name" title in step with page changes. A click on the download button fetches the current URL
 * through the application's Volley queue and writes the bitmap to a JPEG file.
 */
package com.zenmelia.ax.ui.carport;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.HackyViewPager;
import com.zenmelia.zenmelia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 车图片查看
 */

public class CarImgShowActivity  extends Activity implements View.OnClickListener {
    private HackyViewPager pager_carimgshow;
    private CarportIvsPagerAdapter madapter;
    /**
     * Image URLs, one per page. mName holds the matching captions and is read at the same index,
     * so the "name" extra needs at least as many entries as the "list" extra.
     */
    private ArrayList<String> mData = new ArrayList<String>();
    private static  final  String CARPORT_PATH= Environment.getExternalStorageDirectory() + "/zenmelia/carport/";
    /**
     * Index of the page shown. It starts from the "position" extra (default 0) and is updated on
     * each page selection.
     */
    private int mPosition;
    private ArrayList<String> mName = new ArrayList<String>();
  private  TextView mTvTitle;
    private ImageView mImgDownLoad;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carimgshow);
        // initVars must run first, because findViews reads mData, mName, mPosition and mTvTitle,
        // and mTvTitle is null until then.
        initVars();
        findViews();
        mImgDownLoad.setOnClickListener(this);
    }
    public  void  initVars(){
        mData = this.getIntent().getStringArrayListExtra("list");
        mName = this.getIntent().getStringArrayListExtra("name");
        mPosition = getIntent().getIntExtra("position", 0);
        mTvTitle = (TextView) findViewById(R.id.tv_bottom_title);
        mImgDownLoad = (ImageView) findViewById(R.id.iv_bottom_download);
    }
    public void findViews() {
        pager_carimgshow= (HackyViewPager) findViewById(R.id.pager_carimgshow);
        madapter = new CarportIvsPagerAdapter(mData,this);
        pager_carimgshow.setAdapter(madapter);
        pager_carimgshow.setCurrentItem(mPosition);
        // The title counts from one: index 2 of 5 URLs with caption "X" shows "3/5 X".
        mTvTitle.setText((mPosition+1) + "/" + mData.size() + " "+mName.get(mPosition));
        pager_carimgshow.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
               mPosition=position;
                mTvTitle.setText((mPosition+1) + "/" + mData.size() + " "+mName.get(mPosition));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bottom_download:
                if (!FBUtils.FBUtil.existSDCard()) {
                    ToastUtil.showShort("没有sd卡不能下载图片");
                }
                // Reads the pager's current item rather than mPosition, so the URL belongs to the
                // page on screen.
                final String imgUrl = mData.get( pager_carimgshow.getCurrentItem());
                if (FBUtils.FBUtil.getSDFreeSize()>10) {

                String storePath = Environment.getExternalStorageDirectory().getPath();

                // The file name comes from FBUtils.getImageName on the URL. An image already saved
                // under that name is detected below, and no request is sent.
                final String imagePath = storePath+"/zenmelia/" + FBUtils.FBUtil.getImageName(imgUrl);
                File file = new File(imagePath);
                if(file.exists()){
                    ToastUtil.showShort("图片已经下载");
                }else{
                // Creates the folder chain before the request so that the later FileOutputStream
                // can open the path.
                file.getParentFile().mkdirs();

                // Max width and height 0 keep the decoded image at full size. RGB_565 stores 2
                // bytes per pixel instead of ARGB_8888's 4.
                final ImageRequest imageRequest = new ImageRequest(imgUrl, new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {

                        try {
                            FileOutputStream fileOut = new FileOutputStream(imagePath);

                            // Re-encodes the downloaded bitmap as JPEG at quality 90, so the saved
                            // bytes are not the server's file.
                            response.compress(Bitmap.CompressFormat.JPEG, 90, fileOut);
                            fileOut.close();
                            ToastUtil.showShort("下载成功");
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtil.showShort("下载异常，请重试！");
                        }
                    }
                }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        ToastUtil.showShort("下载异常，请重试！");
                    }
                });
                FBApplication fbApplication = (FBApplication) getApplication();
                // The request runs only once it is added to the application-wide queue. Its
                // outcome arrives in one of the two listeners above.
                fbApplication.getRequestQueue().add(imageRequest);
                }
                } else {
                    // Reached when FBUtils reports free space of 10 or less.
                    ToastUtil.showShort("下载失败，存储空间不足");
                }
                break;
        }
    }

    private void finishCurrentActivity() {

    }

}
