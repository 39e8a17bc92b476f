/*
 * Shows HTML in a TextView and loads each image with Fresco while the text is already on screen.
 * setRichText parses off the UI thread, and the parser calls asyncImageGetter once per image. That
 * getter returns an empty URLDrawable at once and starts a load whose listener later sizes it,
 * swaps in the real drawable and re-sets the text so the layout follows. The holders of all loads
 * live in mMultiDraweeHolder, and the attach and detach callbacks and verifyDrawable forward to
 * it. Image spans become clickable, and the parsed text is appended in 50-character chunks posted
 * through the Activity the view must live in.
 */
package com.zenmelia.zenmelia.common.widget.richtextview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.drawee.view.MultiDraweeHolder;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zenmelia.zenmelia.common.R;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.utils.html.Html;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.screen.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RichText extends AppCompatTextView {
    private static final String TAG = "RichText";
    private static final int CHANGE_TEXT = 1;
    /**
     * Holders of the images of the current text. It is filled on the UI thread and cleared by
     * setRichText.
     */
    MultiDraweeHolder<GenericDraweeHierarchy> mMultiDraweeHolder;

    /**
     * Result of the latest parse, written on the parsing thread.
     */
    private Spanned mSpanned;
    private OnImageClickListener onImageClickListener;
    private Drawable placeHolder;
    private Drawable errorImage;
    /**
     * Default image size in pixels, read from default_width and default_height. It is used as the
     * bounds of the placeholder and error drawables.
     */
    private int d_w = 200;//单位px
    private int d_h = 200;//单位px
    private OnImageLoadDoneListener onImageLoadDoneListener;
    /**
     * Most recently started parsing thread. Posted chunks from any other thread are skipped by
     * comparing against it.
     */
    private Thread mRichTextThread;

    public RichText(Context context) {
        this(context, null);
        init(context, null);
    }

    public RichText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public RichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads the styled attributes, falls back to gray drawables, and sizes both drawables to d_w
     * by d_h. The TypedArray is recycled only after every read.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RichText);
        placeHolder = a.getDrawable(R.styleable.RichText_placeHolder);
        errorImage = a.getDrawable(R.styleable.RichText_errorImage);
        d_w = a.getDimensionPixelSize(R.styleable.RichText_default_width, d_w);
        d_h = a.getDimensionPixelSize(R.styleable.RichText_default_height, d_h);
        if (placeHolder == null) {
            placeHolder = new ColorDrawable(Color.GRAY);
        }
        placeHolder.setBounds(0, 0, d_w, d_h);
        if (errorImage == null) {
            errorImage = new ColorDrawable(Color.GRAY);
        }
        errorImage.setBounds(0, 0, d_w, d_h);

        a.recycle();
        initDraweeHolder();
    }

    private void initDraweeHolder() {
        mMultiDraweeHolder = new MultiDraweeHolder<>();
    }

    /**
     * Runs on the parsing thread, once per image found by Html.fromHtml. It returns a URLDrawable
     * with no content straight away, so parsing does not wait for the network. Each image gets its
     * own hierarchy and holder, and its controller is attached later on the UI thread.
     */
    private Html.ImageGetter asyncImageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(final String source) {
            LogUtils.d(TAG, "asyncImageGetter getDrawable.source:"+source);
            final URLDrawable urlDrawable = new URLDrawable();

            final GenericDraweeHierarchy mHierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .build();

            final DraweeHolder draweeHolder = new DraweeHolder(mHierarchy);

            final PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(source))
                    .setOldController(draweeHolder.getController());

            DraweeController controller = builder.setControllerListener(new ControllerListener<ImageInfo>() {

                @Override
                public void onSubmit(String id, Object callerContext) {
                    // While loading, the image takes no space and draws a transparent drawable.
                    // Re-setting the text makes the spans measure again with these bounds.
                    urlDrawable.setBounds(0, 0, 0, 0);
                    urlDrawable.setDrawable(getResources().getDrawable(R.drawable.transparent));
                    setText(getText());
                }

                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    Drawable drawable = draweeHolder.getHierarchy().getTopLevelDrawable();
                    int width = imageInfo.getWidth();
                    int height = imageInfo.getHeight();
                    LogUtils.d(TAG + ":" + "width:" + width + "height:" + height);
                    // Images taller than 50 px are stretched to the screen width, keeping their
                    // aspect ratio, and drawn 20 px lower inside their span. A 600x400 image on a
                    // 1080 px screen gets outer bounds 0,0,1080,720 and inner bounds
                    // 0,20,1080,720. Images 50 px tall or less keep their own size with no offset,
                    // so a 40x40 icon stays 40x40.
                    int w = width;
                    if (height > 50) {
                        w = ScreenUtils.getScreenWidth(BaseApplication.getContext());
                    }
                    int h = height;
                    if (height > 50) {
                        h = (int) ((float) (w * height) / width);
                    }
                    int delta = 0;
                    if (height > 50) {
                        delta = 20;
                    }
                    drawable.setBounds(0, delta, w, h);
                    // The outer bounds set the span's size and the inner bounds set where the
                    // picture is drawn. setText(getText()) then lays the text out again with the
                    // new size.
                    urlDrawable.setBounds(0, 0, w, h);
                    urlDrawable.setDrawable(drawable);
                    setText(getText());
                    LogUtils.d(TAG, "onFinalImageSet width:" + imageInfo.getWidth() + ",height:" + imageInfo.getHeight());
                }

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    LogUtils.d(TAG, "onIntermediateImageSet width:" + imageInfo.getWidth() + ",height:" + imageInfo.getHeight());
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    LogUtils.d(TAG, "onFailure");
                    // Collapses the failed image to nothing. There is no setText here, so the
                    // layout changes only at the next text update.
                    urlDrawable.setBounds(0, 0, 0, 0);
                    urlDrawable.setDrawable(getResources().getDrawable(R.drawable.transparent));
                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                    LogUtils.d(TAG, "onIntermediateImageFailed");
                    // Shows the error drawable at the default d_w by d_h size.
                    urlDrawable.setBounds(errorImage.getBounds());
                    urlDrawable.setDrawable(errorImage);
                }

                @Override
                public void onRelease(String id) {
                }
            }).build();

            // Every image gets a holder in the shared set so attach, detach and verifyDrawable
            // reach it; the set is added to on the UI thread, which also walks it.
            ((Activity) getContext()).runOnUiThread(() -> {
                mMultiDraweeHolder.add(draweeHolder);
                draweeHolder.setController(controller);
            });
            // Returned empty; the listener above fills in its bounds and content.
            return urlDrawable;
        }
    };


    /**
     * Parses on a background thread and needs an Activity context, since every UI update is posted
     * through it. The new text replaces the old one and its images; pieces still coming from an
     * earlier call are not added.
     */
    public void setRichText(final String text) {
        LogUtils.d(TAG, "html:" + text);
        // Clearing the text and holders on the caller's thread first drops the holders added for
        // earlier text before the new parse starts.
        setText("");
        mMultiDraweeHolder.clear();
        mRichTextThread = new Thread() {
            @Override
            public void run() {
                // Each image calls asyncImageGetter here, which posts its holder to the UI thread
                // while parsing continues.
                mSpanned = Html.fromHtml(text, asyncImageGetter, null);
                // A copy is made only when the parser returns some other Spanned, because spans
                // are removed and added below.
                SpannableStringBuilder spannableStringBuilder = mSpanned instanceof SpannableStringBuilder
                        ? (SpannableStringBuilder) mSpanned : new SpannableStringBuilder(mSpanned);

                int textLength = spannableStringBuilder.length();
                // 如果<img>包在<a>中，则由imagespan+url span 替代
                ImageSpan[] imageSpans = spannableStringBuilder.getSpans(0, textLength,
                        ImageSpan.class);
                // Filled in span order, so entry k is the source of the k-th image span. The list
                // is complete before any chunk is posted, so a click sees every URL.
                List<String> imageUrls = new ArrayList<String>();
                int i = 0;
                for (final ImageSpan imageSpan : imageSpans) {
                    final String imageUrl = imageSpan.getSource();
                    int start = spannableStringBuilder.getSpanStart(imageSpan);
                    int end = spannableStringBuilder.getSpanEnd(imageSpan);
                    imageUrls.add(imageUrl);
                    final int finalI = i++;
                    // 处理a标签
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            ((Activity) getContext()).runOnUiThread(() -> {
                                if (null != onImageClickListener) {
                                    onImageClickListener.imageClicked(imageUrls, finalI);
                                }
                            });

                        }
                    };
                    // Link spans already over the image range are removed so the tap reports the
                    // image instead. With three images, tapping the second reports the three URLs
                    // and index 1.
                    ClickableSpan[] clickableSpans = spannableStringBuilder.getSpans(start, end,
                            ClickableSpan.class);
                    if (clickableSpans != null && clickableSpans.length != 0) {
                        for (ClickableSpan cs : clickableSpans) {
                            spannableStringBuilder.removeSpan(cs);
                        }
                    }
                    spannableStringBuilder.setSpan(clickableSpan, start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                //分段显示富文本
                for (int i1 = 0; i1 < spannableStringBuilder.length(); i1 += 50) {
                    // The text is shown in pieces of up to 50 characters, one piece per pass with
                    // a 50 ms pause. A length of 120 gives [0,50), [50,100) and [100,120). Empty
                    // text skips the loop, and only the final callback runs.
                    final int j = i1;
                    if (j > spannableStringBuilder.length() - 1) {
                        break;
                    }
                    final SpannableStringBuilder finalSpannableStringBuilder = spannableStringBuilder;
                    ((Activity) getContext()).runOnUiThread(()->{
                        // Inside this lambda, this is the parsing thread. A later setRichText
                        // replaces mRichTextThread, which stops older chunks from being appended.
                        if (mRichTextThread == this) {
                            RichText.super.append(finalSpannableStringBuilder.subSequence(j, j + 50 > finalSpannableStringBuilder.length() ? finalSpannableStringBuilder.length() : j + 50));
                        }
                    });
                    // An interrupt only cuts the pause short, and the loop goes on.
                    try {
                        sleep(50);
                    } catch (InterruptedException e) {
                    }
                    if (null != onImageLoadDoneListener) {
                        ((Activity) getContext()).runOnUiThread(() -> {
                            onImageLoadDoneListener.imageLoadDone(false);
                        });
                    }
                }
                ((Activity) getContext()).runOnUiThread(() -> {
                    // LinkMovementMethod is what makes the ClickableSpans react to taps. It is set
                    // once all chunks are posted, and then true is reported.
                    setMovementMethod(LinkMovementMethod.getInstance());
                    if (null != onImageLoadDoneListener) {
                        onImageLoadDoneListener.imageLoadDone(true);
                    }
                });
            }
        };
        mRichTextThread.start();

    }

    @Override
    protected boolean verifyDrawable(@NonNull final Drawable who) {
        // Accepts a URLDrawable when the drawable it wraps belongs to one of the holders, so that
        // drawable's invalidations redraw this view. Anything else gets the default check.
        if (who instanceof URLDrawable) {
            if (mMultiDraweeHolder.verifyDrawable(((URLDrawable) who).getDrawable())) {
                return true;
            }
        }
        return super.verifyDrawable(who);
    }

    /**
     * Drawable placed in the text for each image. It has no bitmap of its own and draws whatever
     * inner drawable the load listener set, or nothing while that is null.
     */
    private static final class URLDrawable extends BitmapDrawable {
        private Drawable drawable;

        public URLDrawable() {
            super();
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return this.drawable;
        }
    }

    /**
     * The drawable must be non-null, and it is resized to the default d_w by d_h.
     */
    public void setPlaceHolder(Drawable placeHolder) {
        this.placeHolder = placeHolder;
        this.placeHolder.setBounds(0, 0, d_w, d_h);
    }

    public void setErrorImage(Drawable errorImage) {
        this.errorImage = errorImage;
        this.errorImage.setBounds(0, 0, d_w, d_h);
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void setOnImageLoadDoneListener(OnImageLoadDoneListener onImageLoadDoneListener) {
        this.onImageLoadDoneListener = onImageLoadDoneListener;
    }

    /**
     * Called on the UI thread with the URLs of all images of the current text, in order, and the
     * index of the tapped one.
     */
    public interface OnImageClickListener {
        public void imageClicked(List<String> imageUrls, int position);
    }

    /**
     * Receives false after each posted chunk and true once after the last chunk has been posted.
     */
    public interface OnImageLoadDoneListener {
        public void imageLoadDone(boolean done);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Forwards detach to every holder so their controllers are detached as well. The attach
        // callbacks below reverse it.
        mMultiDraweeHolder.onDetach();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        mMultiDraweeHolder.onDetach();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mMultiDraweeHolder.onAttach();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        mMultiDraweeHolder.onAttach();
    }
}
