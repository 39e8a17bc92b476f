/*
 * Shows one image in a zoomable view, as a single page of the image pager. newInstance stores the
 * path both in a field and in the argument bundle. onCreate reads the path back from the
 * arguments, and onCreateView inflates the layout and has Glide load that path into the
 * ZoomImageView.
 */
package com.zenmelia.ax.ui.zoom;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zalravio.alibs.utils.StringUtils;
import cn.zalravio.alibs.utils.log.ALog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.zenmelia.R;

@SuppressLint("NewApi")
public class FragmentImageZoom extends Fragment {
    private static final String TAG = "FragmentImageZoom";

    private String imagePath;
    private boolean exit = false;
    private ZoomImageView zoomImageView;


    /**
     * The path is kept in fragment arguments, so it survives when the system recreates the
     * fragment from saved state.
     */
    public static FragmentImageZoom newInstance(String imagePathIn) {
        FragmentImageZoom f = new FragmentImageZoom();
        f.imagePath = imagePathIn;
        Bundle args = new Bundle();
        args.putString("imagePath", imagePathIn);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built with the plain constructor; then
        // imagePath keeps its field value, which is null unless set elsewhere.
        if (getArguments() != null) {
            imagePath = getArguments().getString("imagePath");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.fragment_image_zoom,
                null);

        zoomImageView = (ZoomImageView) v.findViewById(R.id.zoomImageView);
        zoomImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ALog.d(imagePath);
        // With a null or empty path no load starts, so the view shows only what the layout gives
        // it.
        if (!StringUtils.isEmpty(imagePath)) {
            // The same drawable serves as placeholder and error image. SOURCE caches the original
            // downloaded data, so swiping back to a page decodes it again without refetching.
            Glide.with(container.getContext()).load(imagePath).dontAnimate().placeholder(R.drawable.new_def_place_logo).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.new_def_place_logo).into(
                    zoomImageView);
        }
        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "detach");
        super.onDetach();
    }

}
