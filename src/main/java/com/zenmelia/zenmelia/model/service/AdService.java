/*
 * Started service that, on each start command, asks the user interactor for a navigation list and
 * converts the returned maps into Navigation beans. It then copies each bean into a
 * SerializableNavigation. For each entry, a new thread downloads its image URL into bytes and
 * saves the whole shared list to preferences as the ad setting. Binding is not supported, because
 * onBind returns null.
 */
package com.zenmelia.zenmelia.model.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.preferences.nav.SerializableNavigation;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.retrofit.RetrofitWrapper;
import com.zenmelia.zenmelia.model.bean.system.Navigation;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.serviceimpl.user.UserInteractorImpl;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class AdService extends Service {

    private static final String TAG = "AdService";

    /**
     * Set once in onCreate, which runs before any onStartCommand, so getAdDrawable can use it
     * without a null check.
     */
    private UserInteractor mInteractor;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Retrofit retrofit = RetrofitWrapper.getRetrofit();
        mInteractor = new UserInteractorImpl(retrofit.create(IUserService.class),
                retrofit.create(INewsService.class),retrofit.create(ISystemService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG,"Service onStartCommand");
        // Runs on every start, so repeated starts issue repeated requests and start new download
        // threads each time.
        getAdDrawable();
        return super.onStartCommand(intent, flags, startId);
    }

    private void getAdDrawable() {
        mInteractor.getCategory(9,10, new BaseSubscribe<Response<Navigation>>() {
            @Override
            public void onSuccess(Response<Navigation> result) {
                // A non-success response is dropped and nothing is written, so any list stored
                // earlier stays as it was.
                if (!result.isSuccess()){
                   return;
                }
                LogUtils.d(TAG, result.toString());
                // The data is expected to be a map whose dataList entry is a list of maps; a
                // missing key yields null and ends the call at the next check.
                List<Map> maps = (List<Map>)((Map) result.getData()).get("dataList");
                if (maps == null || maps.size() == 0){
                    return;
                }
                List<Navigation> data = BeanUtil.getInstance().map2BeanForList(maps,Navigation.class);
                LogUtils.d(TAG,"nav:"+data.toString());
                final List<SerializableNavigation> navs = new ArrayList<>();
                for (Navigation navigation : data){
                    final SerializableNavigation sNav = new SerializableNavigation();
                    sNav.setImg(navigation.getImg());
                    sNav.setNavType(navigation.getNavType());
                    sNav.setType(navigation.getType());
                    sNav.setParam(navigation.getParam());
                    navs.add(sNav);
                    // One thread per entry, all sharing navs; each writes the whole list after
                    // filling in only its own image, so earlier writes may store entries whose
                    // image data is still empty.
                    new Thread(){
                        @Override
                        public void run() {
                            try{
                                // A malformed URL throws MalformedURLException, a subclass of
                                // IOException, so it is caught below and only that entry is left
                                // without image data.
                                URL url = new URL(sNav.getImg());
                                InputStream inputStream = url.openStream();
                                sNav.setImgData(inputToByte(inputStream));
                                PreferenceUtils.getInstance(getApplicationContext()).setSettingAdBitmap(navs);
                                LogUtils.d(TAG,navs.toString());
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();

                }
            }
        });
    }

    /**
     *将输入流转化为byte[]
     */
    private static byte[] inputToByte(InputStream inputStream)
            throws IOException {
        ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
        byte[] buff = new byte[1024]; //buff用于存放循环读取的临时数据
        int rc = 0;
        // The loop ends once read returns -1 at end of stream (or 0); for example, a 2500-byte
        // stream is copied as 1024, 1024 and 452 bytes.
        while ((rc = inputStream.read(buff, 0, 1024)) > 0) {
            swapStream.write(buff, 0, rc);
        }
        return swapStream.toByteArray();
    }
}
