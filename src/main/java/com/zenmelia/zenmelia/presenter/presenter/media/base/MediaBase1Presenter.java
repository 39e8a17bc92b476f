/*
 * Drives the first step of a media-account application form. It collects a mobile number, checks
 * an SMS code with the server as it is typed, uploads two ID-card photos and lets the user pick a
 * province, city and county. The constructor starts a background thread that fills six parallel
 * lists from a bundled JSON asset, and the address picker reads those lists and stores the chosen
 * ids. The watcher set up by init() drives isMsgCodeRight, and the upload callbacks fill mNegImg
 * and mPosImg. nextStep() checks all of these in order before handing off to the subclass's
 * next().
 */
package com.zenmelia.zenmelia.presenter.presenter.media.base;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenmelia.zenmelia.common.api.file.FileUpload;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.timecount.TimeCount;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.ipresenter.media.base.IMediaBase1Presenter;
import com.zenmelia.zenmelia.presenter.iview.media.base.IMediaBase1View;
import com.zenmelia.zenmelia.presenter.presenter.video.publish.picker.SingleOptionsPicker;
import com.nanchen.compresshelper.CompressHelper;
import com.tencent.liteav.basic.log.TXCLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class MediaBase1Presenter implements IMediaBase1Presenter
{
    /**
     * Source of every widget and of the activity; each method reads its input from here and writes
     * its results back here.
     */
    protected IMediaBase1View  mView;
    protected UserInteractor mInteractor;
    protected String mNegImg = "";
    protected String mPosImg = "";
    /**
     * The ids picked in the address dialog; they stay 0 until the picker callback runs.
     */
    protected int provinceId;
    protected int cityId;
    protected int countyId;
    /**
     * Set true only by a successful verifyCodeMedia reply and reset to false on every edit of the
     * code field; nextStep() refuses to continue while it is false.
     */
    protected boolean isMsgCodeRight = false;

    private static final String TAG = "MediaBase1Presenter";

    /**
     * Parallel lists indexed by picker position: provinceList.get(i) and provinceIdList.get(i)
     * describe the same province, cityList.get(i).get(j) is the j-th city of province i, and
     * countyList.get(i).get(j).get(k) is the k-th county of that city. Each Id list has the same
     * shape as its name list.
     */
    private List<String> provinceList = new ArrayList<>();
    private List<Integer> provinceIdList = new ArrayList<>();
    private List<List<String>> cityList = new ArrayList<>();
    private List<List<Integer>> cityIdList = new ArrayList<>();
    private List<List<List<String>>> countyList = new ArrayList<>();
    private List<List<List<Integer>>> countyIdList = new ArrayList<>();

    // Loads the province / city / county tree from assets/city.json for the address picker
    private Thread initCitys = new Thread(){
        // Reads the asset line by line into one string, then walks body.dataList; each province's
        // childList gives its cities and each city's childList gives its counties. Names and ids
        // are added side by side, so the name and id lists keep equal shapes. Any read or parse
        // error is only printed, and the lists keep whatever had been added before it.
        @Override
        public void run() {
            InputStream is = null;
            InputStreamReader isr = null;
            BufferedReader reader = null;
            try {
                is = mView.getActivity().getResources().getAssets().open( "city.json");
                isr = new InputStreamReader(is);
                reader = new BufferedReader(isr);
                StringBuilder sb = new StringBuilder();
                String str;
                while ((str = reader.readLine()) != null && str.length() != 0)
                {
                    sb.append(str);
                }
                // Expects a root of the form {"body": {"dataList": [...]}} where every entry has
                // name, id and childList; a missing key throws a JSONException that the catch
                // below prints.
                JSONObject jsonObject = new JSONObject(sb.toString()).getJSONObject("body");
                JSONArray provinceArray = jsonObject.getJSONArray("dataList");
                for (int i = 0; i < provinceArray.length(); i++)
                {
                    JSONObject province = provinceArray.getJSONObject(i);
                    provinceList.add(province.getString("name"));
                    provinceIdList.add(province.getInt("id"));

                    JSONArray cityArray = province.getJSONArray("childList");
                    List<String> tempCityList = new ArrayList<>();
                    List<Integer> tempCityIdList = new ArrayList<>();
                    List<List<String>> tempCountyList = new ArrayList<>();
                    List<List<Integer>> tempCountyIdList = new ArrayList<>();
                    for (int j = 0; j < cityArray.length(); j++)
                    {
                        JSONObject city = cityArray.getJSONObject(j);
                        tempCityList.add(city.getString("name"));
                        tempCityIdList.add(city.getInt("id"));

                        JSONArray countyArray = city.getJSONArray("childList");
                        List<String> tempTempCountyList = new ArrayList<>();
                        List<Integer> tempTempCountyIdList = new ArrayList<>();
                        for (int k = 0; k < countyArray.length(); k++)
                        {
                            JSONObject county = countyArray.getJSONObject(k);
                            tempTempCountyList.add(county.getString("name"));
                            tempTempCountyIdList.add(county.getInt("id"));
                        }
                        // The county lists for a city are added only after its inner loop
                        // finishes, so each city gets its complete county list in one step.
                        tempCountyList.add(tempTempCountyList);
                        tempCountyIdList.add(tempTempCountyIdList);
                    }
                    // The four outer lists grow together, once per province, which keeps index i
                    // pointing at the same province in all of them.
                    cityList.add(tempCityList);
                    cityIdList.add(tempCityIdList);
                    countyList.add(tempCountyList);
                    countyIdList.add(tempCountyIdList);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Closes the reader first and then the wrappers beneath it; a failure while
                // closing is only printed.
                try {
                    if (reader != null)
                    {
                        reader.close();
                    }
                    if (isr != null)
                    {
                        isr.close();
                    }
                    if (is != null)
                    {
                        is.close();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Stores the view and interactor before starting the loader thread, because run() reads mView.
     * The thread runs at the same time as the rest of the screen setup.
     */
    public MediaBase1Presenter(IMediaBase1View view, UserInteractor interactor) {
        this.mView = view;
        this.mInteractor = interactor;
        initCitys.start();
    }

    /**
     * Attaches a watcher to the code field. Call it once after the view exists, because each call
     * adds another watcher.
     */
    public void init() {
        mView.getMsgCodeEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any edit invalidates an earlier check, so the tick icon is hidden and the flag
                // cleared before a new server reply can set them again.
                isMsgCodeRight = false;
                mView.getMsgCodeRightTipImg().setVisibility(View.INVISIBLE);
                String mobile = mView.getMobileNumEdit().getText().toString().trim();
                String code = mView.getMsgCodeEdit().getText().toString().trim();
                // The server check fires only once six or more characters are present. For
                // example, typing 123456 triggers it on the sixth key, and a seventh key sends a
                // fresh check with all seven characters.
                if (code.length() >= 6)
                {
                    checkMsgCode(mobile, code);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    public void getMsgCode() {
        String mobile = mView.getMobileNumEdit().getText().toString().trim();
        if (mobile.length() <= 0)
        {
            ToastUtil.showToast("请填写手机号码");
            return;
        }
        // 60 * 1000L gives a 60000 ms countdown in 1000 ms steps, so 60 ticks. It starts before
        // the send request has any result.
        new TimeCount(mView.getGetMsgCodeBtn(), mView.getGetMsgCodeText(), 60 * 1000L, 1000L).start();
        mView.getMsgCodeEdit().setFocusable(true);
        mView.getMsgCodeEdit().requestFocus();
        mInteractor.sendCodeMedia(mobile, new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess())
                {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                }
                else
                {
                    ToastUtil.showToast("验证码发送成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void checkMsgCode(String mobile, String code) {
        mInteractor.verifyCodeMedia(mobile, code, new BaseSubscribe<Response<User>>(){
            @Override
            public void onSuccess(Response<User> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess())
                {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                }
                else
                {
                    mView.getMsgCodeRightTipImg().setVisibility(View.VISIBLE);
                    isMsgCodeRight = true;
                }
            }
        });

    }

    @Override
    public void uploadNavImg(String path) {
        mView.showLoading();
        File oldFile = new File(path);
        File file = CompressHelper.getDefault(mView.getActivity()).compressToFile(oldFile);
        FileUpload.richUploadImage(file, String.valueOf(0), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                TXCLog.e(TAG, "uploadImage onFailure : " + e.toString());
                mView.hideLoading();
                ToastUtil.showToast("上传图片失败");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) throws IOException {

                // Expects a body of the form {"body": {"fileName": ...}}. Any other reply hides
                // the loading and ends the upload.
                String contentStr = response.body().string();
                TXCLog.i(TAG, "uploadImage onResponse : " + contentStr);
                Object fileName;
                try {
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(contentStr);
                    Object body = jsonObject.get("body");
                    // The body value is turned back into text and parsed again, and the fileName
                    // key is then read from the result.
                    Object name = com.alibaba.fastjson.JSONObject.parseObject(body.toString());
                    fileName = com.alibaba.fastjson.JSONObject.parseObject(name.toString()).get("fileName");
                } catch (RuntimeException e) {
                    TXCLog.e(TAG, "uploadImage parse error : " + e.toString());
                    mView.hideLoading();
                    // OkHttp runs onResponse on a background thread, so the failure toast is
                    // posted to the UI thread.
                    mView.getActivity().runOnUiThread(() -> ToastUtil.showToast("上传图片失败"));
                    return;
                }
                mNegImg = "http://img.example/" + fileName;
                LogUtils.d(TAG, "negImg " + mNegImg);


                // Image and visibility changes touch views, so they are posted to the main thread
                // from this background callback.
                mView.getActivity().runOnUiThread(() -> {
                    ImageUtil.setImageUrlForSimpleDraweeView(mNegImg, mView.getIdcardNegativeImg());
                    mView.getIdcardNegativeTipLayout().setVisibility(View.INVISIBLE);
                });
                mView.hideLoading();
            }
        });
    }

    @Override
    public void uploadPosImg(String path) {
        mView.showLoading();
        File oldFile = new File(path);
        File file = CompressHelper.getDefault(mView.getActivity()).compressToFile(oldFile);
        FileUpload.richUploadImage(file, String.valueOf(0), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                TXCLog.e(TAG, "uploadImage onFailure : " + e.toString());
                mView.hideLoading();
                ToastUtil.showToast("上传图片失败");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) throws IOException {

                String contentStr = response.body().string();
                TXCLog.i(TAG, "uploadImage onResponse : " + contentStr);
                Object fileName;
                try {
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(contentStr);
                    Object body = jsonObject.get("body");
                    Object name = com.alibaba.fastjson.JSONObject.parseObject(body.toString());
                    fileName = com.alibaba.fastjson.JSONObject.parseObject(name.toString()).get("fileName");
                } catch (RuntimeException e) {
                    TXCLog.e(TAG, "uploadImage parse error : " + e.toString());
                    mView.hideLoading();
                    mView.getActivity().runOnUiThread(() -> ToastUtil.showToast("上传图片失败"));
                    return;
                }
                mPosImg = "http://img.example/" + fileName;


                mView.getActivity().runOnUiThread(() -> {
                    ImageUtil.setImageUrlForSimpleDraweeView(mPosImg, mView.getIdcardPositiveImg());
                    mView.getIdcardPositiveTipLayout().setVisibility(View.INVISIBLE);
                });
                mView.hideLoading();
            }
        });
    }

    @Override
    public void showCitySelectDialog() {
        SingleOptionsPicker<String> pickerView = new SingleOptionsPicker(this.mView.getActivity(), 0, 0 , 0,
                this.provinceList, this.cityList, this.countyList, (options1, option2, options3, v) -> {
                    this.provinceId = this.provinceIdList.get(options1);
                    this.cityId = this.cityIdList.get(options1).get(option2);
                    this.countyId = this.countyIdList.get(options1).get(option2).get(options3);

                    String province = this.provinceList.get(options1);
                    String city = this.cityList.get(options1).get(option2);
                    String county = this.countyList.get(options1).get(option2).get(options3);
                    mView.getAddressText().setText(province + " " + city + " " + county);
                    LogUtils.d(TAG, "picker:" + this.provinceId + " " + this.cityId + " " + this.countyId);
                });
        pickerView.show();
    }

    @Override
    public void nextStep()
    {
        if (mView.getMobileNumEdit().getText().toString().trim().length() <= 0)
        {
            ToastUtil.showToast("请填写手机号码");
            mView.getMobileNumEdit().setFocusable(true);
            mView.getMobileNumEdit().requestFocus();
            return;
        }
        if (mView.getMsgCodeEdit().getText().toString().trim().length() <= 0)
        {
            ToastUtil.showToast("请填写验证码");
            mView.getMsgCodeEdit().setFocusable(true);
            mView.getMsgCodeEdit().requestFocus();
            return;
        }
        // A code that is typed but not yet confirmed by the server fails here, even if it is
        // correct.
        if (!isMsgCodeRight)
        {
            ToastUtil.showToast("验证码错误");
            mView.getMsgCodeEdit().setFocusable(true);
            mView.getMsgCodeEdit().requestFocus();
            return;
        }
        // The upload callbacks fill these only after a reply has been parsed, so an upload still
        // in progress counts as missing.
        if (StringUtil.isNullString(mNegImg))
        {
            ToastUtil.showToast("请上传身份证正面");
            return;
        }
        if (StringUtil.isNullString(mPosImg))
        {
            ToastUtil.showToast("请上传身份证反面");
            return;
        }
        // The picker callback is what fills this text, with the three chosen names.
        if ((mView.getAddressText().getText().toString().trim().length() <= 0))
        {
            ToastUtil.showToast("请选择所在地址");
            mView.getAddressSelectBtn().setFocusable(true);
            mView.getAddressSelectBtn().requestFocus();
            return;
        }
        if (mView.getDetailedAddressEdit().getText().toString().trim().length() <= 0)
        {
            ToastUtil.showToast("请填写详细住址");
            mView.getDetailedAddressEdit().setFocusable(true);
            mView.getDetailedAddressEdit().requestFocus();
            return;
        }
        next();
    }

    /**
     * Called by nextStep() only after every check has passed; the subclass decides where the
     * collected values go.
     */
    public abstract void next();
}
