/*
 * Shows a swipeable gallery of the image URLs passed in the launching Intent and opens it on the
 * tapped page. onCreate only reads the extras and sets the layout. The pages are built later, when
 * the Handler processes message 1: one inflated item view per URL, served by PhotoAdapter, with
 * Glide loading an image when its page is selected. A selected page also gets a new TouchListener,
 * which drags or pinch-zooms the image through its image matrix and, on the final lift, maps the
 * touch point back into bitmap pixels. The shared imageView field holds the ImageView of the last
 * selected page, and the listener reads it.
 */
package com.zenmelia.ax.ui.homepage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.zenmelia.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomePagePhotoActivity extends BaseActivity {
    /**
     * 存放图片地址
     */
    private List<String> imageLists;

    /**
     * 存放图片控件
     */
    private List<View> viewContainter;

    /**
     * 要点击的图片View对象
     */
    private ImageView imageView;

    /**
     * 轮播控件
     */
    private ViewPager mPhotoPager;

    /**
     * 被点击图片的页数
     */
    private int mCurPage;

    /**
     * 父Activity传过来的Intent
     */
    private Intent mIntent;

    /**
     * 整个应用的application对象
     */
    private FBApplication mApplication;

    /**
     * 图片控件适配器
     */
    private PhotoAdapter mPhotoAdapter;

    /**
     * 默认图片
     */
    private Bitmap mCarDefaultbitmap;

    private static final String TAG = "HomePagePhotoActivity";

    private JsonObjectRequest detailRequest;

    @Override
    protected void onStart() {
        super.onStart();
    }

    private SimpleDateFormat getTimeStr() {
        return new SimpleDateFormat("yyyyMMdd");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Intent is stored before initView, which reads its extras. setContentView must come
        // before initView because findViewById there needs the inflated layout.
        mApplication = (FBApplication) getApplication();
        mIntent = getIntent();
        setContentView(R.layout.photo_home);
        initView();
    }

    private void initView() {
        imageLists = new ArrayList<String>();
        // The freshly created list is replaced by the "images" extra. getExtras() is dereferenced
        // directly, so this Activity expects to be started with an extras Bundle.
        imageLists = mIntent.getExtras().getStringArrayList("images");
        // "page" is the tapped image, the page the pager below opens on.
        mCurPage = mIntent.getExtras().getInt("page");
        viewContainter = new ArrayList<View>();
        mPhotoPager = (ViewPager) findViewById(R.id.photo_gallery);
        // 用Message的形式添加View
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Built in a field initializer with the no-argument constructor, so it uses the Looper of the
     * thread that constructs the Activity. Only what == 1 is handled.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1: {
                    // This bitmap is decoded only for its size: its width and height become the
                    // fixed layout size of each page's ImageView.
                    mCarDefaultbitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.scoll_news_default_image);
                    // An empty "images" list makes get(mCurPage) throw below. The exception is only
                    // printed, leaving the pager without a loaded image or a page listener.
                    try {
                        //界面上覆盖多个 更新图片和数据的View--imageView
                        for (int i = 0; i < imageLists.size(); i++) {
                            // One view per URL, in list order, so index i means the same image in
                            // the pager, in viewContainter and in imageLists.
                            View view = LayoutInflater.from(HomePagePhotoActivity.this).inflate(R.layout.photo_homedetail_gallery_item,
                                    null);
                            viewContainter.add(view);
                        }
                        // The adapter reads viewContainter, so it is created only after the list
                        // is filled.
                        mPhotoAdapter = new PhotoAdapter();
                        mPhotoPager.setAdapter(mPhotoAdapter);
                        // The page listener is attached only after this call, so the tapped page is
                        // loaded by hand here. It gets no touch listener until it is selected again.
                        mPhotoPager.setCurrentItem(mCurPage);
                        // 将默认照片放上去
                        ImageView iv = (ImageView) viewContainter.get(mCurPage).findViewById(R.id.iv_photo_gallery_item);
                        // Fixed to the default image's size, so every page has the same box
                        // whatever the size of the loaded picture.
                        iv.setLayoutParams(new LinearLayout.LayoutParams(mCarDefaultbitmap.getWidth(),
                                mCarDefaultbitmap.getHeight()));
                        Glide.with(FBApplication.getInstance())
                                .load(imageLists.get(mCurPage))
                                .dontAnimate()
                                .placeholder(R.drawable.scoll_news_default_image)
                                .error(R.drawable.scoll_news_default_image)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)// 缓存原来的加载后的图片
                                .into(iv);
                        mPhotoPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                            // Runs on each selection. It stores the page's ImageView in the shared
                            // field, resizes it, attaches a fresh TouchListener so pan and zoom
                            // start over for that page, and loads the URL with the same
                            // placeholder, error image and SOURCE disk caching as the first page.
                            public void onPageSelected(int arg0) {
                                imageView = (ImageView) viewContainter.
                                        get(arg0).findViewById(R.id.iv_photo_gallery_item);
                                //这行代码的意思是给imageView设置布局参数
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(mCarDefaultbitmap.getWidth(),
                                        mCarDefaultbitmap.getHeight()));
                                imageView.setOnTouchListener(new TouchListener());
                                Glide.with(FBApplication.getInstance())
                                        .load(imageLists.get(arg0))
                                        .dontAnimate()
                                        .placeholder(R.drawable.scoll_news_default_image)
                                        .error(R.drawable.scoll_news_default_image)
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)// 缓存原来的加载后的图片
                                        .into(imageView);

                            }

                            @Override
                            public void onPageScrolled(int arg0, float arg1, int arg2) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int arg0) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                }
            }
        }

        ;
    };

    @Override
    public void onBackPressed() {
        finishCurrentActivity();
    }

    /***
     * 图片适配器
     */
    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewContainter.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached. viewContainter keeps it, so instantiateItem later re-adds
            // the same object.
            container.removeView(viewContainter.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewContainter.get(position));
            // The view itself is the page key, and isViewFromObject matches it by identity.
            return viewContainter.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

    }

    /***
     * 图片触摸移动事件的监听器
     * <p>
     * 仅仅是移动，缩放，平移
     */
    private final class TouchListener implements View.OnTouchListener {

        private static final int MODE_DRAG = 1;// 拖拽
        private static final int MODE_ZOOM = 2;// 放大

        /**
         * 0 means idle, MODE_DRAG one finger, MODE_ZOOM two. The fall-through on lift sets it back
         * to 0.
         */
        private int mode = 0;// 初始状态

        /**
         * 用于记录拖拉图片移动的坐标位置
         */
        PointF startPoint = new PointF();

        /**
         * 用于记录开始时候的坐标位置以及变换后的位置和缩放的比例
         */
        Matrix matrix = new Matrix();
        /**
         * A snapshot of the image matrix taken when a gesture starts. On each move, matrix is
         * rebuilt as this snapshot plus the change so far, so deltas never pile up.
         */
        Matrix currentMatrix = new Matrix();

        private float startDis;// 开始距离
        private PointF midPoint;// 中间点（两指的中点）

        // 拖拽时平移图片，双指时按两指距离缩放图片
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Masking removes the pointer-index bits, so POINTER_DOWN and POINTER_UP match for any
            // extra finger.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    mode = MODE_DRAG;
                    // Reads the shared imageView field, the ImageView of the last selected page,
                    // rather than v.
                    currentMatrix.set(imageView.getImageMatrix());// 记录ImageView当期的移动位置
                    startPoint.set(event.getX(), event.getY());// 开始点
                    break;
                }
                case MotionEvent.ACTION_POINTER_DOWN: {
                    mode = MODE_ZOOM;
                    startDis = distance(event);
                    // When two fingers are 10 px or less apart, midPoint and the snapshot keep
                    // their earlier values.
                    if (startDis > 10f) {// 两指距离大于10像素
                        midPoint = mid(event);
                        // 记录当前的缩放
                        currentMatrix.set(imageView.getImageMatrix());
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {// 手指移动的事件
                    if (mode == MODE_DRAG)// 图片拖动事件
                    {
                        // Measured from the down point, not the previous event. With a start of
                        // (100,100) and a current point of (130,90), the translation is (30,-10).
                        float dx = event.getX() - startPoint.x;// 横向移动的坐标
                        float dy = event.getY() - startPoint.y;
                        matrix.set(currentMatrix);
                        matrix.postTranslate(dx, dy);
                    } else if (mode == MODE_ZOOM)// 图片放大事件
                    {
                        float endDis = distance(event);// 结束的距离
                        if (endDis > 10f) {
                            // A ratio against the distance at POINTER_DOWN. With a start of 100 px
                            // and a current distance of 150 px, the scale is 1.5, applied about
                            // midPoint.
                            float scale = endDis / startDis;
                            matrix.set(currentMatrix);
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);

                        }
                    }
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    ImageView mImageView = (ImageView) v;
                    // The computed matrix reaches the view only here, when the last finger lifts.
                    // Move events only update the field.
                    mImageView.setImageMatrix(matrix);
                    // 获取imageview的bitmap对象
                    if (mImageView.getDrawable() instanceof BitmapDrawable) {
                        BitmapDrawable mBitDrawable = (BitmapDrawable) mImageView.getDrawable();
                        Bitmap bm = mBitDrawable.getBitmap();

                        // 获取抬起位置的像素颜色值
                        float[] pt = {event.getX() - mImageView.getPaddingLeft(),
                                event.getY() - mImageView.getPaddingTop()};
                        // Inverting the image matrix maps view coordinates to bitmap coordinates.
                        // With a pure 2x scale, a padded touch at (100,60) becomes pixel (50,30).
                        Matrix inverse = new Matrix();
                        mImageView.getImageMatrix().invert(inverse);
                        inverse.mapPoints(pt);
                        int px = (int) pt[0];
                        int py = (int) pt[1];
                        // The bounds check keeps getPixel within the bitmap when the lift point
                        // falls outside the drawn image.
                        if (bm != null && px >= 0 && py >= 0 && px < bm.getWidth() && py < bm.getHeight()) {
                            int color = bm.getPixel(px, py);
                            StringBuffer sbColor = new StringBuffer();
                            // Joins the red, green and blue channels as hex text.
                            sbColor.append(Integer.toHexString(Color.red(color))).append(Integer.toHexString(Color.green(color)))
                                    .append(Integer.toHexString(Color.blue(color)));
                        }
                    }
                }
                // ACTION_UP has no break and falls through to here, so both the final lift and any
                // extra finger lifting reset mode and end the gesture.
                case MotionEvent.ACTION_POINTER_UP: {//当触点离开屏幕，但是屏幕上还有触点(手指)
                    mode = 0;
                    break;

                }
            }

            // Consuming every event keeps the rest of the gesture coming to this listener.
            return true;
        }


        // 根据颜色值获取对应的区域名称
        private String getColorValue(String color) {
            String info;
            // Compares case-insensitively against fixed six-digit hex strings. A color with no
            // match gets an empty label.
            if (color.equalsIgnoreCase("D7C7A5")) {
                info = "沙漠活动区";
            } else if (color.equalsIgnoreCase("D2B78C")) {
                info = "赛事集结区";
            } else if (color.equalsIgnoreCase("CEBFA0")) {
                info = "竞技赛道";
            } else if (color.equalsIgnoreCase("CFCFCF")) {
                info = "停车场";
            } else if (color.equalsIgnoreCase("6E7B72")) {
                info = "商业区";
            } else if (color.equalsIgnoreCase("8F969E")) {
                info = "中心广场";
            } else if (color.equalsIgnoreCase("424244")) {
                info = "FBShow梦想车展";
            } else if (color.equalsIgnoreCase("D7B578")) {
                info = "生活馆";
            } else if (color.equalsIgnoreCase("C5A95F")) {
                info = "大会餐饮区";
            } else if (color.equalsIgnoreCase("C1824F")) {
                info = "主席台";
            } else if (color.equalsIgnoreCase("CFCFCF")) {
                info = "大队营地区";
            } else if (color.equalsIgnoreCase("9068A7")) {
                info = "蒙古包营地";
            } else if (color.equalsIgnoreCase("A98BBF")) {
                info = "房车营地";
            } else if (color.equalsIgnoreCase("7F8E7B")) {
                info = "帐篷酒店";
            } else if (color.equalsIgnoreCase("857E6C")) {
                info = "英雄会秘书处";
            } else if (color.equalsIgnoreCase("C31648")) {
                info = "报道/会务/警务/医疗";
            } else {
                info = "";
            }
            return info;
        }

        /**
         * 两点的距离
         */
        private float distance(MotionEvent event) {
            // Uses only pointers 0 and 1. Fingers at (0,0) and (30,40) give 50.
            float x = event.getX(1) - event.getX(0);
            float y = event.getY(1) - event.getY(0);
            return (float) Math.sqrt(x * x + y * y);
        }

        /**
         * 两点的中点
         */
        private PointF mid(MotionEvent event) {
            // Averages pointers 0 and 1. Fingers at (10,20) and (30,60) give (20,40).
            float midx = event.getX(1) + event.getX(0);
            float midy = event.getY(1) + event.getY(0);
            return new PointF(midx / 2, midy / 2);
        }

    }

}
