/*
 * Loads the user's editable profile into a profile-editing view and sends each single-field edit
 * to the server through the user interactor. initUI fetches the profile and region tree
 * asynchronously and builds the birthday picker data on a background thread. The cached fields
 * (icon, name, sex, birthday, region, cover) are what later update requests resend alongside the
 * changed value. Each update overwrites its cached field and refreshes the view only after the
 * server reports success; a failed result goes to BaseConfig.retCodeVerify and leaves the cache
 * unchanged.
 */
package com.zenmelia.zenmelia.presenter.presenter.updateinfo;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.dialog.ios.IOSDialogUtil;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.user.FbCity;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.ipresenter.updateinfo.IUpdateInfoPresenter;
import com.zenmelia.zenmelia.presenter.iview.editprofile.IUpdateInfoView;
import com.zenmelia.zenmelia.presenter.presenter.video.publish.picker.SingleOptionsPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class UpdateInfoPresenter implements IUpdateInfoPresenter {

    private static final String TAG = "UpdateInfoPresenter";

    /**
     * Passive view: the presenter reads widgets from it and writes text, colors and images
     * directly.
     */
    private IUpdateInfoView mView;
    private UserInteractor mInteractor;

    /**
     * Last known server values. They start as empty strings and are overwritten by getUpdateInfo
     * and by successful updates; several update calls resend birthday and region from here.
     */
    private String mIcon = "";
    private String mName = "";
    private String mIntroduce = "";
    private String mSex = "";
    private String mSexText = "";
    private String mBirthday = "";
    private String mResideCity = "";
    private String mResideProvince = "";
    private String mCover = "";

    /**
     * Cascading picker data: mMonthList.get(y) holds the months of mYearList.get(y), and
     * mDayList.get(y).get(m) holds the days of that month. Volatile because a background thread
     * replaces all three lists.
     */
    private volatile List<String> mYearList;
    private volatile List<List<String>> mMonthList;
    private volatile List<List<List<String>>> mDayList;

    /**
     * Region picker data filled by resideData. Index i of provinceList lines up with index i of
     * provinceIdList, cityList and cityIdList. The county lists are declared but not filled.
     */
    private List<String> provinceList = new ArrayList<>();
    private List<Integer> provinceIdList = new ArrayList<>();
    private List<List<String>> cityList = new ArrayList<>();
    private List<List<Integer>> cityIdList = new ArrayList<>();
    private List<List<List<String>>> countyList = new ArrayList<>();
    private List<List<List<Integer>>> countyIdList = new ArrayList<>();

    public UpdateInfoPresenter(IUpdateInfoView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI() {
        // getUpdateInfo and resideData return before their responses arrive, and initTime returns
        // before its thread finishes, so the pickers may still see empty data if opened early.
        initView();
        getUpdateInfo();
        initTime();
        resideData();
    }

    private void initView() {
        // A setting type of 2 shows the introduction and cover entries; any other value hides
        // them.
        if (PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingType() == 2){
            mView.getIntroduceBtn().setVisibility(View.VISIBLE);
            mView.getCoverBtn().setVisibility(View.VISIBLE);
        }else {
            mView.getIntroduceBtn().setVisibility(View.GONE);
            mView.getCoverBtn().setVisibility(View.GONE);
        }
    }

    //时间获取
    @SuppressLint("SimpleDateFormat")
    private void initTime() {
        // Empty lists are installed first so birthdayUpdate sees an empty year list, not null,
        // until the thread finishes.
        mYearList = new ArrayList<>();
        mMonthList = new ArrayList<>();
        mDayList = new ArrayList<>();
        new Thread() {
            @Override
            public void run() {
                try {
                    Date date0 = new SimpleDateFormat("yyyy-MM-dd").parse("1900-01-01");
                    Date date1 = new Date(System.currentTimeMillis());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date0);
                    List<String> years = new ArrayList<>();
                    List<List<String>> months = new ArrayList<>();
                    List<List<List<String>>> days = new ArrayList<>();
                    // Walks one day at a time from 1900-01-01 up to the current moment. At the
                    // start of each year the calendar sits on January 1, so each full year yields
                    // 12 months.
                    while (cal.getTime().compareTo(date1) <= 0) {
                        years.add(cal.get(Calendar.YEAR) + "年");
                        List<String> secondList = new ArrayList<>();
                        List<List<String>> thirdList = new ArrayList<>();
                        // Months remaining in the current year, counted from the calendar's month.
                        // For example, in January Calendar.MONTH is 0, so max1 = 12.
                        for (int i = 0, max1 = 12 - cal.get(Calendar.MONTH); i < max1; i++) {
                            secondList.add((cal.get(Calendar.MONTH) + 1) + "月");
                            List<String> dayList = new ArrayList<>();
                            // Days remaining in the month, including the current one. For January
                            // 1, max2 = 31 - 1 = 30, and j runs 0..30, giving 31 labels. Each pass
                            // advances the calendar, so it leaves the loop on the 1st of the next
                            // month.
                            for (int j = 0, max2 = cal.getActualMaximum(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH); j <= max2; j++) {
                                dayList.add(cal.get(Calendar.DAY_OF_MONTH) + "日");
                                cal.add(Calendar.DAY_OF_YEAR, 1);
                                // Stops once the calendar passes now. Today's midnight is still
                                // before the current time, so today is included and the final year
                                // and month are cut short.
                                if (cal.getTime().compareTo(date1) > 0)
                                    break;
                            }
                            thirdList.add(dayList);
                            // Propagates the early stop out of the month loop; the outer while
                            // condition then ends the year loop too.
                            if (cal.getTime().compareTo(date1) > 0)
                                break;
                        }
                        months.add(secondList);
                        days.add(thirdList);
                    }
                    // The year list is published last. birthdayUpdate gates on it being non-empty,
                    // so by then the volatile month and day lists are already in place.
                    mMonthList = months;
                    mDayList = days;
                    mYearList = years;
                } catch (ParseException e) {
                    com.zenmelia.zenmelia.common.utils.log.LogUtils.e(TAG, "时间获取异常");
                }
            }
        }.start();
    }

    private void getUpdateInfo(){
        mView.showLoading();
        mInteractor.getUpdateInfo(new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()){
                    // Non-success codes are handed to BaseConfig.retCodeVerify with the server
                    // message, and the cached fields keep their previous values.
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                    return;
                }

                Map<String,Object> map = result.getData();
                // The profile arrives as a generic map under the "info" key and is converted to
                // User by BeanUtil before its fields are copied.
                Map<String,Object> map1 = (Map<String, Object>)map.get("info");
                User user = BeanUtil.getInstance().map2Bean(map1,User.class);
                LogUtils.d(TAG,"User:"+user.toString());
                mIcon = user.getIcon();
                mName = user.getUsername();
                mIntroduce = user.getDesc();
                mSex = user.getSex();
                mBirthday = user.getBirthday();
                mResideCity = user.getResideCity();
                mResideProvince = user.getResideProvince();
                mCover = user.getBackgroundImg();
                updateUI();
            }

            @Override
            public void onError(Throwable e) {
                // Hides the loading indicator only when the view reports a dialog exists.
                super.onError(e);
                if (mView.getDialog() != null)
                    mView.hideLoading();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void updateUI(){
        // Sex codes map "1" to 保密, "2" to 男 and "3" to 女. Any other code leaves mSexText as it
        // was.
        switch (mSex){
            case "1":
                mSexText = "保密";
                break;
            case "2":
                mSexText = "男";
                break;
            case "3":
                mSexText = "女";
                break;
        }
        ImageUtil.setImageUrlForIcon(mIcon,mView.getUserIconView(),false);
        mView.getUsernameText().setText(mName);
        mView.getSexText().setText(mSexText);
        // An empty birthday shows the 待完善 placeholder in the highlight color (199,168,15). A real
        // value uses grey (164,164,164).
        if (StringUtil.isNullString(mBirthday)){
            mView.getBirthdayText().setTextColor(Color.rgb(199,168,15));
            mView.getBirthdayText().setText("待完善");
        }else{
            mView.getBirthdayText().setTextColor(Color.rgb(164,164,164));
            mView.getBirthdayText().setText(mBirthday);
        }
        // The placeholder appears only when both province and city are empty. Otherwise the text
        // is "province city", even if one part is blank.
        if (StringUtil.isNullString(mResideCity)&&StringUtil.isNullString(mResideProvince)){
            mView.getResideRegionText().setTextColor(Color.rgb(199,168,15));
            mView.getResideRegionText().setText("待完善");
        }else{
            mView.getResideRegionText().setTextColor(Color.rgb(164,164,164));
            mView.getResideRegionText().setText(mResideProvince+" "+mResideCity);
        }
        ImageUtil.setImageUrlForIcon(mCover,mView.getCoverImgView(),false);
    }

    /**
     * Argument order for updateUserInfo, as used throughout: icon, sex, birthday, province, city,
     * introduction, cover. Only the icon path changes here; the cached birthday and region are
     * sent with it. The caller is responsible for showing loading, since this method does not.
     */
    public void iconUpdate(String path) {
        mInteractor.updateUserInfo(path, "", mBirthday, mResideProvince, mResideCity, "", "", new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                if (mView.getDialog() != null)
                    mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()){
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                    return;
                }
                // The local icon and stored icon setting change only after success. The view then
                // shows the new path via setImageUrlForIcon.
                mIcon = path;
                ImageUtil.setImageUrlForIcon(mIcon,mView.getUserIconView(),false);
                PreferenceUtils.getInstance(BaseApplication.getContext()).setSettingIcon(path);
                ToastUtil.showToast("修改成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView.getDialog() != null)
                    mView.hideLoading();
            }
        });
    }

    @Override
    public void usernameUpdate() {
        // Only opens the name dialog, prefilled with the cached name. The request itself is made
        // by usernameUpdate(String).
        mView.showNameDialog(mName);
    }

    public void usernameUpdate(String name) {
        mView.showLoading();
        mInteractor.updateNickName(name, new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                if (mView.getDialog() != null)
                    mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()){
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                    return;
                }
                // Both the on-screen name and the stored name setting are updated, so other
                // screens reading the preference see the new value.
                mName = name;
                mView.getUsernameText().setText(mName);
                PreferenceUtils.getInstance(BaseApplication.getContext()).setSettingUserName(name);
                ToastUtil.showToast("修改成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView.getDialog() != null)
                    mView.hideLoading();
            }
        });
    }

    @Override
    public void introduceUpdate() {
        // Opens the introduction dialog with the cached text. The request is made by
        // introduceUpdate(String).
        mView.showIntrDialog(mIntroduce);
    }

    public void introduceUpdate(String content) {
        mView.showLoading();
        mInteractor.updateUserInfo("", "", mBirthday, mResideProvince, mResideCity, content, "", new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                if (mView.getDialog() != null)
                    mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()){
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                    return;
                }
                // Only the cache changes; no introduction widget is refreshed here.
                mIntroduce = content;
                ToastUtil.showToast("修改成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView.getDialog() != null)
                    mView.hideLoading();
            }
        });
    }

    @Override
    public void sexUpdate() {
        // Offers only 男 and 女, codes "2" and "3". Code "1" (保密) can still come from the server and
        // is displayed by updateUI.
        IOSDialogUtil bottomDialog = new IOSDialogUtil(mView.getActivity())
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        bottomDialog.addSheetItem("男", IOSDialogUtil.SheetItemColor.Blue,
                new IOSDialogUtil.OnSheetItemClickListener() {
                    @Override
                    public void onClick( int which) {
                        updateSex("2");
                    }
                });
        bottomDialog.addSheetItem("女", IOSDialogUtil.SheetItemColor.Blue,
                new IOSDialogUtil.OnSheetItemClickListener() {
                    @Override
                    public void onClick( int which) {
                        updateSex("3");
                    }
                });
        bottomDialog.show();
    }

    private void updateSex(String sex) {
        mView.showLoading();
        mInteractor.updateUserInfo("", sex, mBirthday, mResideProvince, mResideCity, "", "", new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                if (mView.getDialog() != null)
                    mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()){
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                    return;
                }
                // Repeats the mapping used in updateUI, so both switches must change together if
                // codes are added.
                mSex = sex;
                switch (mSex){
                    case "1":
                        mSexText = "保密";
                        break;
                    case "2":
                        mSexText = "男";
                        break;
                    case "3":
                        mSexText = "女";
                        break;
                }
                mView.getSexText().setText(mSexText);
                ToastUtil.showToast("修改成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView.getDialog() != null)
                    mView.hideLoading();
            }
        });
    }

    @Override
    public void birthdayUpdate() {
        LogUtils.d(TAG,mYearList.size()+" "+mMonthList.size()+" "+ mDayList.size());
        // Returns silently while the background build has not yet published its lists.
        if (mYearList.isEmpty())
            return;
        // Preselects the last year, its last month and last day, which is today given how initTime
        // ends the lists.
        int pos1 = mYearList.size() - 1, pos2 = mMonthList.get(pos1).size() - 1;
        int pos3 = mDayList.get(pos1).get(pos2).size() - 1;
        SingleOptionsPicker<String> picker = new SingleOptionsPicker<>(mView.getActivity(), pos1, pos2, pos3, mYearList, mMonthList, mDayList,
                (options1, options2, options3, view) -> {
                    String year = mYearList.get(options1), month = mMonthList.get(options1).get(options2);
                    String day = mDayList.get(options1).get(options2).get(options3);
                    // Strips the 年/月/日 suffixes and zero-pads month and day. For example, "2001年",
                    // "3月" and "7日" become "2001-03-07".
                    String str = year.replace("年", "") + "-" +
                            String.format("%02d", Integer.valueOf(month.replace("月", ""))) + "-" +
                            String.format("%02d", Integer.valueOf(day.replace("日", "")));
                    birthdayUpdate(str);
                    LogUtils.d(TAG,"picker:"+str);
                });
        picker.show();
    }

    private void birthdayUpdate(String birthday) {
        mView.showLoading();
        // Sends the picked date with the cached region. The cache and label update only on
        // success, and the label switches to grey because a value now exists.
        mInteractor.updateUserInfo("", "", birthday, mResideProvince, mResideCity, "", "", new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                if (mView.getDialog() != null)
                    mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()){
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                    return;
                }
                mBirthday = birthday;
                mView.getBirthdayText().setTextColor(Color.rgb(164,164,164));
                mView.getBirthdayText().setText(mBirthday);
                ToastUtil.showToast("修改成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView.getDialog() != null)
                    mView.hideLoading();
            }
        });
    }

    private void resideData() {
        mInteractor.getRegion(new BaseSubscribe<Response<FbCity>>() {
            @Override
            public void onSuccess(Response<FbCity> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()){
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                    return;
                }
                Map<String,Object> map = result.getData();
                // The region tree arrives under "dataList". A null or empty list leaves the picker
                // lists empty.
                List<Map<String,Object>> list = (List<Map<String, Object>>) map.get("dataList");
                if (list == null || list.size() == 0)
                    return;
                List<FbCity> data = BeanUtil.getInstance().map2BeanForList(list,FbCity.class);
                LogUtils.d(TAG,"data:"+data.toString());
                // Lists are appended to, never cleared, so a second call would duplicate every
                // province.
                for (int i=0; i < data.size();i++){
                    provinceList.add(data.get(i).getName());
                    // Ids go through Integer.valueOf, so a non-numeric id throws
                    // NumberFormatException and stops the loop partway.
                    provinceIdList.add(Integer.valueOf(data.get(i).getId()));
                    List<String> tempCityList = new ArrayList<>();
                    List<Integer> tempCityIdList = new ArrayList<>();
                    List<FbCity> childs = data.get(i).getChildList();
                    for (int j=0;j<childs.size();j++){
                        tempCityIdList.add(Integer.valueOf(childs.get(j).getId()));
                        tempCityList.add(childs.get(j).getName());
                    }
                    cityList.add(tempCityList);
                    cityIdList.add(tempCityIdList);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView.getDialog() != null)
                    mView.hideLoading();
            }
        });

    }

    @Override
    public void resideRegionUpdate() {
        // Two-level picker starting at the first province and first city. The selected indices map
        // back into the same provinceList and cityList filled by resideData.
        SingleOptionsPicker<String> picker = new SingleOptionsPicker<>(mView.getActivity(), 0, 0, provinceList, cityList,
                (options1, options2, options3, view) -> {
                    String province = provinceList.get(options1);
                    String city = cityList.get(options1).get(options2);
                    updateProvince(province, city);
                });
        picker.show();
    }

    @SuppressLint("SetTextI18n")
    private void updateProvince(String province, String city) {
        mView.showLoading();
        mInteractor.updateUserInfo("", "", mBirthday, province, city, "", "", new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                if (mView.getDialog() != null)
                    mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()){
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                    return;
                }
                mResideProvince = province;
                mResideCity = city;
                mView.getResideRegionText().setTextColor(Color.rgb(164,164,164));
                // The label is first set to the province alone, then overwritten with "province
                // city" when a city is present. If both are empty, the previous text stays, though
                // now grey.
                if (!StringUtil.isNullString(mResideProvince))
                    mView.getResideRegionText().setText(mResideProvince);
                if (!StringUtil.isNullString(mResideCity))
                    mView.getResideRegionText().setText(mResideProvince+" "+mResideCity);
                ToastUtil.showToast("修改成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView.getDialog() != null)
                    mView.hideLoading();
            }
        });
    }

    public void coverUpdate(String path) {
        // Only the cover path is filled; every other slot, including birthday and region, is sent
        // as an empty string. No loading indicator is hidden on success, matching that none is
        // shown here.
        mInteractor.updateUserInfo("", "", "", "", "", "", path, new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()){
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                    return;
                }
                // The cache updates and the cover image reloads from the new path only after a
                // successful response.
                mCover = path;
                ImageUtil.setImageUrlForIcon(mCover,mView.getCoverImgView(),false);
                ToastUtil.showToast("修改成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView.getDialog() != null)
                    mView.hideLoading();
            }
        });
    }

}
