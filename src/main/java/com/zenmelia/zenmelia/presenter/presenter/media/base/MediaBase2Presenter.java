/*
 * Drives the second step of the form. It reads the first step's values from the launching Intent,
 * shows server-supplied media categories in a flow layout for single selection, uploads a
 * background image and tracks agreement to the user terms. The initial load and category taps set
 * type, the upload callback sets mBackgroundImg, and agree() toggles isAgree. submitCheck()
 * requires a category, agreement and an introduction before calling the subclass's submit().
 */
package com.zenmelia.zenmelia.presenter.presenter.media.base;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenmelia.zenmelia.common.api.file.FileUpload;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.density.DensityUtils;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.media.CategoryMediaUserBean;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.media.MediaTypeAdapter;
import com.zenmelia.zenmelia.presenter.adapter.media.holder.MediaTypeViewHolder;
import com.zenmelia.zenmelia.presenter.ipresenter.media.base.IMediaBase2Presenter;
import com.zenmelia.zenmelia.presenter.iview.media.base.IMediaBase2View;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;
import com.nanchen.compresshelper.CompressHelper;
import com.tencent.liteav.basic.log.TXCLog;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class MediaBase2Presenter implements IMediaBase2Presenter
{
    protected IMediaBase2View mView;
    protected UserInteractor mInteractor;
    protected MediaTypeAdapter mAdapter;
    protected RecyclerView mRecyclerView;
    protected String mNegImg = "";
    protected String mPosImg = "";
    protected String mBackgroundImg = "";
    protected String mobileNum = "";
    protected String msgCode = "";
    protected int provinceId;
    protected int cityId;
    protected int countyId;
    protected String address;
    /**
     * -1 means no category yet; it becomes the first loaded item's id or the id of a tapped item.
     */
    protected int type = -1;
    protected boolean isAgree = false;

    private static final String TAG = "MediaBase1Presenter";

    /**
     * Copies the first step's extras into fields; with a null Intent every field keeps its
     * default. A missing string extra yields null rather than the empty default, and a missing int
     * extra yields 0. countyId is read from the areaId key.
     */
    public MediaBase2Presenter(IMediaBase2View view, UserInteractor interactor) {
        this.mView = view;
        this.mInteractor = interactor;
        Intent intent = mView.getActivity().getIntent();
        if (intent == null)
        {
            return;
        }
        mobileNum = intent.getStringExtra("mobileNum");
        msgCode = intent.getStringExtra("msgCode");
        mNegImg = intent.getStringExtra("negPath");
        mPosImg = intent.getStringExtra("posPath");
        provinceId = intent.getIntExtra("provinceId", 0);
        cityId = intent.getIntExtra("cityId", 0);
        countyId = intent.getIntExtra("areaId", 0);
        address = intent.getStringExtra("address");
    }

    /**
     * Wires the list before requesting data. The click listener, a flow layout with 5 dp spacing
     * and the adapter are set first; getMediaTypes then fills the adapter and preselects its first
     * item.
     */
    public void init() {
        mRecyclerView = mView.getRecyclerView();
        // Keeps up to 100 off-screen item views cached instead of handing them to the recycled
        // pool.
        mRecyclerView.setItemViewCacheSize(100);
        mAdapter = new MediaTypeAdapter(mView.getActivity(), mView, mInteractor);
        mAdapter.setOnItemClickListener((view, index) -> {
            MediaTypeViewHolder viewHolder = (MediaTypeViewHolder) mRecyclerView.getChildViewHolder(view);
            // Records the selection in the adapter, clears every bound holder and then marks the
            // tapped one, so only one visible item appears selected.
            mAdapter.setSelect(index);
            for (int i = 0; i < mAdapter.getItemCount(); i ++)
            {
                // Returns null for any position with no bound holder; such a position is skipped
                // and takes its state from the adapter's selection when it is bound.
                MediaTypeViewHolder vh = (MediaTypeViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                if (vh != null)
                {
                    vh.unSelected();
                }
            }
            viewHolder.selected();
            type = mAdapter.getItem(index).getId();
            mView.getMediaTypeTipText().setText(mAdapter.getItem(index).getDesc());
            LogUtils.d(TAG, "mAdapter.getItem(index).getId() " + mAdapter.getItem(index).getId());
        });

        FlowLayoutManager layoutManager = new FlowLayoutManager();
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(5)));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mInteractor.getMediaTypes(new BaseSubscribe<Response<CategoryMediaUserBean>>() {
            @Override
            public void onSuccess(Response<CategoryMediaUserBean> result) {
                LogUtils.d(TAG, result.toString());
                Object obj = result.getData();
                // The data arrives as a raw Map; its dataList entry is cast to a list and
                // converted to beans. A missing or empty list leaves the adapter, type and tip
                // text unchanged.
                List<CategoryMediaUserBean> dataList = (List<CategoryMediaUserBean>) ((Map)obj).get("dataList");
                if (dataList != null && dataList.size() != 0)
                {
                    List<CategoryMediaUserBean> data = BeanUtil.getInstance().map2BeanForList(dataList, CategoryMediaUserBean.class);
                    LogUtils.d(TAG, "nav:" + data.toString());
                    mAdapter.setData(data);
                    mAdapter.notifyDataSetChanged();
                    // The first loaded item becomes the default, so submitCheck() passes its
                    // category check without a tap.
                    type = data.get(0).getId();
                    mView.getMediaTypeTipText().setText(data.get(0).getDesc());
                }
            }
        });
    }

    @Override
    public void uploadBackground(String path) {
        mView.showLoading();
        File oldFile = new File(path);
        int quality = 70;
        if (oldFile.length() >= 10 * 1024 * 1024)
        {
            quality = 40;
        }
        CompressHelper ch = new CompressHelper.Builder(mView.getActivity()).setQuality(quality).build();

        File file = ch.compressToFile(oldFile);
        FileUpload.richUploadImage(file, String.valueOf(0), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                TXCLog.e(TAG, "uploadImage onFailure : " + e.toString());
                mView.hideLoading();
                ToastUtil.showToast("上传图片失败");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) throws IOException {

                // A non-success HTTP status closes the response without reading it and posts the
                // failure toast to the UI thread.
                if (!response.isSuccessful())
                {
                    response.close();
                    mView.hideLoading();
                    mView.getActivity().runOnUiThread(() -> ToastUtil.showToast("上传图片失败"));
                    return;
                }
                String contentStr = response.body().string();
                TXCLog.i(TAG, "uploadImage onResponse : " + contentStr);
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(contentStr);
                // parseObject can give null for empty text, so a null object and a missing body
                // key both end the upload with the failure toast.
                Object body = jsonObject == null ? null : jsonObject.get("body");
                if (body == null)
                {
                    mView.hideLoading();
                    mView.getActivity().runOnUiThread(() -> ToastUtil.showToast("上传图片失败"));
                    return;
                }
                Object name = com.alibaba.fastjson.JSONObject.parseObject(body.toString());
                Object fileName = com.alibaba.fastjson.JSONObject.parseObject(name.toString()).get("fileName");
                // The file name is appended to a fixed image-host prefix and kept as the
                // background image for the subclass's submit().
                mBackgroundImg = "http://img.example/" + fileName;
                LogUtils.d(TAG, "negImg " + mBackgroundImg);


                // View updates are posted to the main thread because this callback runs on an
                // OkHttp thread.
                mView.getActivity().runOnUiThread(() -> {
                    ImageUtil.setImageUrlForSimpleDraweeView(mBackgroundImg, mView.getBackgroundImg());
                    mView.getUploadBackgroundTip().setVisibility(View.INVISIBLE);
                });
                mView.hideLoading();
            }
        });
    }

    @Override
    public void submitCheck()
    {
        if (type < 0)
        {
            ToastUtil.showToast("请先选择身份类别");
            return;
        }

        if (!isAgree)
        {
            ToastUtil.showToast("请先阅读并同意用户协议");
            return;
        }

        if ((mView.getIntroductionEdit().getText().toString().trim().length() <= 0))
        {
            ToastUtil.showToast("请填写账号介绍");
            mView.getIntroductionEdit().setFocusable(true);
            mView.getIntroductionEdit().requestFocus();
            return;
        }
        submit();
    }

    public void agree()
    {
        isAgree = !isAgree;
        if (isAgree)
        {
            mView.getAgreeStateIcon().setBackground(BaseApplication.getContext().getResources().getDrawable(R.mipmap.radio_checked));
        }
        else
        {
            mView.getAgreeStateIcon().setBackground(BaseApplication.getContext().getResources().getDrawable(R.mipmap.radio_unchecked));
        }
    }

    /**
     * Called by submitCheck() only after all three checks pass.
     */
    public abstract void submit();
}
