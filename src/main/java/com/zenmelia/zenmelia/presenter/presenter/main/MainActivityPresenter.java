/*
 * Runs the main screen's version check and forum-state refresh. initUI fetches the server's newest
 * and minimum version codes and compares them with the installed code. Below the minimum it shows
 * a dialog that cannot be dismissed and exits the app when refused; below the newest it shows a
 * dismissable dialog. Both dialogs request storage read and write permissions before starting the
 * APK download. updateForumState fetches system info and stores the forum state, title and content
 * in preferences.
 */
package com.zenmelia.zenmelia.presenter.presenter.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.common.utils.version.VersionUtil;
import com.zenmelia.zenmelia.model.bean.version.Version;
import com.zenmelia.zenmelia.model.interactor.version.VersionInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.ipresenter.main.IMainActivityPresenter;
import com.zenmelia.zenmelia.presenter.iview.main.IMainView;

import java.util.Map;

import rx.Observer;

public class MainActivityPresenter implements IMainActivityPresenter
{
    private static final String TAG = "MainActivityPresenter";
    private IMainView mIMainView;
    private VersionInteractor mInteractor;
    /**
     * Captured once from the view in the constructor; the dialogs, the download and the exit paths
     * all use this instance.
     */
    private Activity mActivity;

    public MainActivityPresenter(IMainView iMainView, VersionInteractor versionInteractor)
    {
        this.mIMainView = iMainView;
        this.mInteractor = versionInteractor;
        this.mActivity = iMainView.getActivity();
    }

    @Override
    public void initUI()
    {
        mIMainView.showLoading();
        mInteractor.getVersion(new BaseSubscribe<Response<Version>>()
        {
            @Override
            public void onSuccess(Response<Version> result)
            {
                mIMainView.hideLoading();

                // A reply that is not a success stops here, so no update dialog is shown.
                if(!result.isSuccess()){
                    ToastUtil.showToast("获取版本失败");
                    return;
                }
                Map<String, Object> param = (Map) result.getData();
                // The (int) casts unbox Integer values from the map: "last" is compared as the
                // newest code, "min" as the lowest code still allowed.
                int nowVer = (int) param.get("last");
                int minVer = (int) param.get("min");

                int code = VersionUtil.getVerCode(BaseApplication.getContext());
                LogUtils.d("code",""+code);
                // Worked example: with min 5 and last 8, installed code 4 forces the update, 6
                // offers the optional dialog, and 8 or higher shows nothing.
                if (code < minVer)
                {
                    //强制更新
                    showUpdateDialogForMin();
                }
                else
                {
                    //非强制更新
                    if (code < nowVer)
                    {
                        showUpdateDialog();
                    }
                }
            }

            @Override
            public void onError(Throwable e)
            {
                // The base subscriber's error handling runs first, then the indicator is hidden
                // and the same failure toast as for an unsuccessful reply is shown.
                super.onError(e);
                mIMainView.hideLoading();
                ToastUtil.showToast("获取版本失败");
            }
        });
    }

    /**
     * 可以取消更新弹窗.
     */
    @Override
    public void showUpdateDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("版本升级");
        builder.setMessage("检测到最新版本，请及时更新");
        //下载新版本
        builder.setPositiveButton("确定", (dialog, which) -> mIMainView.getPermissions()
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // request answers once for both permissions: true when write and read are
                        // both granted, so one download starts.
                        if(granted){
                            //同意权限时的逻辑
                            VersionUtil.downLoadApk(mActivity);
                        }else{
                            //不同意时的逻辑
                            ToastUtil.showToast("未获得读写内存权限，无法下载更新");
                        }
                    }
                }));
        // Cancel only closes the dialog, so the app keeps running on the installed version.
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 不可以取消更新弹窗.
     */
    @Override
    public void showUpdateDialogForMin()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("版本升级");
        builder.setMessage("已不支持当前版本，请及时更新");
        // Same permission request as in showUpdateDialog; only the refusal branch differs, exiting
        // the app.
        builder.setPositiveButton("确定", (dialog, which) -> mIMainView.getPermissions()
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // one answer for both permissions, as in showUpdateDialog: one download or one exit
                        if(granted){
                            //同意权限时的逻辑
                            VersionUtil.downLoadApk(mActivity);
                        }else{
                            //不同意时的逻辑
                            ToastUtil.showToast("未获得读写内存权限，无法下载更新");
                            // The two-second delay keeps the toast on screen before finish and
                            // System.exit end the process.
                            new Handler().postDelayed(() -> {
                                mActivity.finish();
                                System.exit(0);

                            }, 2000);
                            //延迟两秒退出
                        }

                    }
                }));
        // Non-cancelable, so neither back press nor an outside tap dismisses it; the user has to
        // choose one of the two buttons.
        builder.setCancelable(false);
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
            // Cancel here ends the app instead of just closing the dialog, because the installed
            // version is below the minimum.
            mActivity.finish();
            System.exit(0);
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void updateForumState()
    {
        // The System bean is fully qualified so it does not clash with java.lang.System, which
        // showUpdateDialogForMin uses to exit.
        mInteractor.getSystemInfo(new BaseSubscribe<Response<com.zenmelia.zenmelia.model.bean.system.System>>()
        {
            @Override
            public void onSuccess(Response<com.zenmelia.zenmelia.model.bean.system.System> result)
            {
                mIMainView.hideLoading();
                if (!result.isSuccess())
                {
                    ToastUtil.showToast("获取论坛状态失败");
                    return;
                }
                // Reads the "info" map from the payload; systemValue arrives as a String and is
                // parsed into the integer forum state.
                Map<String, Object> param = (Map<String, Object>) ((Map) result.getData()).get("info");
                LogUtils.d(TAG, param.toString());
                PreferenceUtils p = PreferenceUtils.getInstance(mIMainView.getActivity());

                // parseInt runs first, so a missing or non-numeric systemValue throws before any
                // write and leaves all three settings unchanged; a cast failure on a later value
                // keeps the writes already made.
                try
                {
                    p.setSettingForumState(Integer.parseInt((String) param.get("systemValue")));
                    p.setSettingForumTitle((String) param.get("extraValue"));
                    p.setSettingForumContent((String) param.get("extraValueTwo"));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }
}
