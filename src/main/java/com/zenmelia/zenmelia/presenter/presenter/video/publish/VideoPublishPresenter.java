/*
 * Loads a two-level list of publishing categories and lets the user pick one parent and child
 * pair, whose child id getSecondTypeId then returns. initPickerData turns the fetched tabs into
 * matching lists: parent entries in options1Items and child-name lists in options2Items. Each
 * index points to the same parent in both lists and in mTypeList. showPicker must only be used
 * after that data has arrived. Before then the lists are empty and mTypeList is null.
 */
package com.zenmelia.zenmelia.presenter.presenter.video.publish;

import android.annotation.SuppressLint;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.video.Tab;
import com.zenmelia.zenmelia.model.bean.video.VideoType;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.ipresenter.video.publish.IVideoPublishPresenter;
import com.zenmelia.zenmelia.presenter.iview.video.publish.IVideoPublishView;
import com.zenmelia.zenmelia.presenter.presenter.video.publish.picker.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoPublishPresenter implements IVideoPublishPresenter {
    private static final String TAG = "VideoPublishPresenter";
    private IVideoPublishView mView;
    private VideoInteractor mInteractor;
    /**
     * Stays 0 until the user confirms a choice in the picker.
     */
    private int mSelectedTypeId = 0;
    private List<Tab> mTypeList;
    private ArrayList<VideoType> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Indices of the last confirmed parent and child. They are handed back to the picker so it
     * reopens at the previous choice.
     */
    private int select1;
    private int select2;

    public VideoPublishPresenter(IVideoPublishView view, VideoInteractor interactor){
        mView = view;
        mInteractor = interactor;
    }

    public void initPickerData(){
        mInteractor.getPublishTabList(new BaseSubscribe<Response<Tab>>() {
            @Override
            public void onSuccess(Response<Tab> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                } else {
                    List<Tab> dataList = (List<Tab>) ((Map) result.getData()).get("dataList");
                    // An empty or missing dataList leaves the picker lists as they were.
                    if (dataList != null && dataList.size() != 0){
                        mTypeList = BeanUtil.getInstance().map2BeanForList(dataList, Tab.class);
                        LogUtils.d(TAG,mTypeList.toString());
                        ArrayList<VideoType> firstList = new ArrayList<>();
                        for (Tab info : mTypeList){
                            VideoType videoType = new VideoType();
                            String name1 = info.getName();
                            videoType.setName(name1);
                            ArrayList<String> secondList = new ArrayList<>();
                            List<Tab> childs = info.getChildTab();
                            // The child names are added in the same order as getChildTab, so a
                            // picker index maps straight back to a child Tab.
                            for(Tab childsInfo : childs){
                                String name2 = childsInfo.getName();
                                secondList.add(name2);
                            }
                            videoType.setChild(secondList);
                            firstList.add(videoType);
                            options2Items.add(secondList);
                        }
                        options1Items = firstList;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public int getSecondTypeId() {
        return mSelectedTypeId;
    }

    @SuppressLint("SetTextI18n")
    public void showPicker(){
        // The third option index is ignored, because only two levels are built. Example: a pick at
        // options1 1 and options2 0 shows "parent—child" for the second parent. The stored id is
        // then mTypeList.get(1).getChildTab().get(0).getId().
        SingleOptionsPicker<VideoType> pickerView = new SingleOptionsPicker<>(mView.getActivity(), select1, select2, options1Items, options2Items, (options1, options2, options3, v) -> {
            String type1Str = options1Items.get(options1).getPickerViewText();
            String type2Str = options2Items.get(options1).get(options2);
            mView.getTypeText().setText(type1Str + "—" + type2Str);
            select1 = options1;
            select2 = options2;
            mSelectedTypeId = mTypeList.get(select1).getChildTab().get(select2).getId();
            LogUtils.d(TAG,"picker:" + mSelectedTypeId);
        });
        pickerView.show();
    }
}
