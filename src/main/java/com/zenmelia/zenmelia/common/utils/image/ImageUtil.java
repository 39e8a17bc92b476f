package com.zenmelia.zenmelia.common.utils.image;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;

import java.io.File;

/**
 * Loads images into SimpleDraweeViews through Fresco. Like the banner holders, a missing address
 * shows R.drawable.img_background and a failed load R.drawable.img_error; user icons use
 * R.drawable.personal_icon for both.
 */
public class ImageUtil {

    /**
     * Stops the image pipeline from starting new loads, e.g. while a list is flung.
     */
    public static void imagePause() {
        // Pauses the whole process's pipeline; every imagePause needs a matching imageResume, or
        // no image loads anywhere.
        Fresco.getImagePipeline().pause();
    }

    public static void imageResume() {
        Fresco.getImagePipeline().resume();
    }

    /**
     * A user icon from its address; asCircle rounds it to a circle, otherwise the view keeps the
     * rounding its layout gives it.
     */
    public static void setImageUrlForIcon(String url, SimpleDraweeView view, boolean asCircle) {
        if (view == null) {
            return;
        }
        // The hierarchy is changed in place and stays with the view. A circle set once is not
        // removed by a later call with asCircle false.
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        hierarchy.setPlaceholderImage(R.drawable.personal_icon);
        hierarchy.setFailureImage(R.drawable.personal_icon);
        if (asCircle) {
            hierarchy.setRoundingParams(RoundingParams.asCircle());
        }
        if (StringUtil.isNullString(url)) {
            // Dropping the controller clears an earlier image, so a reused row shows the
            // placeholder instead of an old picture.
            view.setController(null);
            return;
        }
        view.setImageURI(toUri(url));
    }

    public static void setImageUrlForSimpleDraweeView(String url, SimpleDraweeView view) {
        if (view == null) {
            return;
        }
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        hierarchy.setPlaceholderImage(R.drawable.img_background);
        hierarchy.setFailureImage(R.drawable.img_error);
        if (StringUtil.isNullString(url)) {
            view.setController(null);
            return;
        }
        view.setImageURI(toUri(url));
    }

    /**
     * Shows a drawable that is already at hand (e.g. a level icon).
     */
    public static void setImageUrlForSimpleDraweeView(Drawable drawable, SimpleDraweeView view) {
        if (view == null) {
            return;
        }
        // The controller is cleared first so that a pending load cannot replace the drawable,
        // which is shown as the placeholder.
        view.setController(null);
        view.getHierarchy().setPlaceholderImage(drawable);
    }

    /**
     * Shows a local image file, e.g. one the user just picked.
     */
    public static void setImageFileForSimpleDraweeView(File file, SimpleDraweeView view) {
        if (view == null) {
            return;
        }
        if (file == null) {
            view.setController(null);
            return;
        }
        view.setImageURI(Uri.fromFile(file));
    }

    /**
     * One cell of an image grid: the view is made width pixels wide and width * scale high, the
     * image is decoded at that size, and radius rounds its corners when above 0.
     */
    public static void setNineImage(String url, SimpleDraweeView view, int width, float scale, int radius) {
        if (view == null) {
            return;
        }
        // Truncated: width 300 with scale 0.75 gives 225. A width of 0 or less leaves the size to
        // the layout.
        int height = (int) (width * scale);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views without layout params keep whatever size layout gives them.
        if (params != null && width > 0) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        hierarchy.setPlaceholderImage(R.drawable.img_background);
        hierarchy.setFailureImage(R.drawable.img_error);
        if (radius > 0) {
            // Radius is in pixels. 0 or less leaves any earlier rounding on the view.
            hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(radius));
        }
        if (StringUtil.isNullString(url)) {
            view.setController(null);
            return;
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(toUri(url));
        if (width > 0 && height > 0) {
            // Decodes at the cell size instead of the source size, which keeps large images from
            // using full-size bitmaps.
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest request = builder.build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }

    /**
     * The same radius, in pixels, on all four corners.
     */
    public static void setRoundCornersForSimpleDraweeView(float radius, SimpleDraweeView view) {
        setRoundCornersForSimpleDraweeView(radius, radius, radius, radius, view);
    }

    /**
     * Radii in pixels, clockwise from the top left corner.
     */
    public static void setRoundCornersForSimpleDraweeView(float topLeft, float topRight, float bottomRight,
                                                          float bottomLeft, SimpleDraweeView view) {
        if (view == null) {
            return;
        }
        view.getHierarchy().setRoundingParams(
                RoundingParams.fromCornersRadii(topLeft, topRight, bottomRight, bottomLeft));
    }

    /**
     * An address without a scheme is taken as a local file path.
     */
    private static Uri toUri(String url) {
        if (url.startsWith("/")) {
            return Uri.fromFile(new File(url));
        }
        return Uri.parse(url);
    }
}
