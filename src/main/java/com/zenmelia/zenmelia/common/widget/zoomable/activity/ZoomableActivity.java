/*
 * goToPage packs the path list and start index into an Intent, and onCreate reads them back with
 * safe fallbacks. A ViewPager then shows one ZoomImageView per path, each loaded by Glide, and
 * every page change updates the position label. Each ZoomImageView zooms by setting its own scaleX
 * and scaleY and pans by its translation. The pan is clamped so the image still covers the view.
 * While the image is zoomed, or while more than one finger is down, the view stops the pager from
 * taking the drag.
 */
package com.zenmelia.zenmelia.common.widget.zoomable.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;

/**
 * 图片全屏浏览
 * Full-screen viewer of a list of images (URLs or file paths), opened at one index. Swipe turns
 * the page; pinch or double tap zooms, a drag moves the zoomed image, a single tap closes.
 */
public class ZoomableActivity extends Activity {
    /**
     * These keys are shared by goToPage, which writes the extras, and onCreate, which reads them.
     */
    private static final String EXTRA_PATHS = "extra_zoomable_paths";
    private static final String EXTRA_INDEX = "extra_zoomable_index";

    private ArrayList<String> mPaths;
    private TextView mIndexText;

    /**
     * 打开图片浏览页
     * Works from any context (the callers pass the application context), so it starts a new task.
     */
    public static void goToPage(Context context, ArrayList<String> paths, int index) {
        Intent intent = new Intent(context, ZoomableActivity.class);
        intent.putStringArrayListExtra(EXTRA_PATHS, paths);
        intent.putExtra(EXTRA_INDEX, index);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoomable);
        mPaths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        // A missing list becomes an empty one, so the adapter and showIndex need no null checks.
        if (mPaths == null) {
            mPaths = new ArrayList<>();
        }
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // An index out of range falls back to the first page; this covers every index when the
        // list is empty.
        if (index < 0 || index >= mPaths.size()) {
            index = 0;
        }
        mIndexText = (TextView) findViewById(R.id.zoomable_index);
        ViewPager pager = (ViewPager) findViewById(R.id.zoomable_pager);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Page 0 is already current, so the pager reports no change for it; the label is therefore
        // also set directly.
        pager.setCurrentItem(index, false);
        showIndex(index);
    }

    private void showIndex(int position) {
        // For example, position 2 of 5 paths shows "3/5"; an empty list shows an empty label.
        mIndexText.setText(mPaths.isEmpty() ? "" : (position + 1) + "/" + mPaths.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its view itself, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ZoomImageView imageView = new ZoomImageView(ZoomableActivity.this);
            // The click comes from onSingleTapConfirmed, so a double tap zooms without closing the
            // viewer.
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Glide takes the string as given, whether it is a URL or a file path.
            Glide.with(ZoomableActivity.this).load(mPaths.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * An image fitted to the screen that zooms between 1x and 4x around its centre.
     */
    private static class ZoomImageView extends ImageView {
        private static final float MAX_SCALE = 4f;
        private static final float DOUBLE_TAP_SCALE = 2.5f;

        private final ScaleGestureDetector mScaleDetector;
        private final GestureDetector mGestureDetector;
        /**
         * Current zoom, which zoomTo keeps between 1 and MAX_SCALE. Panning and blocking the pager
         * both depend on it being above 1.
         */
        private float mScale = 1f;

        ZoomImageView(Context context) {
            super(context);
            setScaleType(ScaleType.FIT_CENTER);
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Pinch factors multiply into the current scale frame by frame: for example,
                    // 1.0 × 1.1 × 1.1 = 1.21.
                    zoomTo(mScale * detector.getScaleFactor());
                    return true;
                }
            });
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // Runs the click listener the adapter set, which closes the viewer.
                    return performClick();
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // A toggle: any zoom above 1 resets to 1, and otherwise the image zooms to
                    // 2.5.
                    zoomTo(mScale > 1f ? 1f : DOUBLE_TAP_SCALE);
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // At 1x there is nothing to pan.
                    if (mScale <= 1f) {
                        return false;
                    }
                    // event coordinates are the parent's, so a finger move maps one to one on screen
                    moveTo(getTranslationX() - distanceX, getTranslationY() - distanceY);
                    return true;
                }
            });
        }

        private void zoomTo(float scale) {
            mScale = Math.max(1f, Math.min(MAX_SCALE, scale));
            setScaleX(mScale);
            setScaleY(mScale);
            // The clamp is applied again because a smaller scale narrows the allowed pan; at 1 the
            // image returns to its centre.
            moveTo(getTranslationX(), getTranslationY());
        }

        // keeps the zoomed image covering the view: at most (scale - 1) / 2 of its size off each side
        private void moveTo(float x, float y) {
            // Example: a view 1000 px wide at scale 2.5 gives maxX = 1.5 × 1000 / 2 = 750, so
            // translationX stays within -750 to 750.
            float maxX = (mScale - 1f) * getWidth() / 2f;
            float maxY = (mScale - 1f) * getHeight() / 2f;
            setTranslationX(Math.max(-maxX, Math.min(maxX, x)));
            setTranslationY(Math.max(-maxY, Math.min(maxY, y)));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The scale detector gets the untouched event.
            mScaleDetector.onTouchEvent(event);
            MotionEvent parentEvent = MotionEvent.obtain(event);
            // Event coordinates are local to the scaled and moved view. Mapping them through
            // getMatrix gives parent coordinates, which do not shift while the image pans. The
            // copy is recycled after use.
            parentEvent.transform(getMatrix());
            mGestureDetector.onTouchEvent(parentEvent);
            parentEvent.recycle();
            // while zoomed, the drag belongs to the image, not to the pager
            getParent().requestDisallowInterceptTouchEvent(mScale > 1f || event.getPointerCount() > 1);
            // Always claims the event, so this view receives the rest of the gesture.
            return true;
        }
    }
}
