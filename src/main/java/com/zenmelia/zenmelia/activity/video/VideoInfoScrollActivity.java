/*
 * Hosts a fullscreen, pull-to-refresh list of videos whose loading, scrolling and playback are
 * driven by an injected presenter. Dagger fills mPresenter in setupActivityComponent. initUI then
 * binds the views, reads the videoId, type and param extras and passes them to mPresenter.initUI.
 * The presenter reaches the refresh layout, list and tip image through the getters and calls back
 * into the loading, dialog and navigation methods. Lifecycle events are forwarded to the
 * presenter: pause on both onPause and onStop, resume on onResume, and releaseVideo followed by
 * observerDestroy on onDestroy.
 */
package com.zenmelia.zenmelia.activity.video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.me.info.MyInfoActivity;
import com.zenmelia.zenmelia.activity.user.PersonalMediaActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.fragment.video.comment.ComDialogFragment;
import com.zenmelia.zenmelia.pcomponent.video.DaggerVideoInfoScrollPresenterComponent;
import com.zenmelia.zenmelia.pmodule.video.VideoInfoScrollPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.video.IVideoInfoScrollView;
import com.zenmelia.zenmelia.presenter.presenter.video.VideoInfoScrollPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import javax.inject.Inject;

public class VideoInfoScrollActivity extends BaseActivity implements IVideoInfoScrollView{
    private static String TAG = VideoInfoScrollActivity.class.getSimpleName();

    @Bind(R.id.rl_video)
    SmartRefreshLayout mRefreshLayout;

    @Bind(R.id.rv_video)
    RecyclerView mRv;

    @Bind(R.id.pb_video)
    ProgressBar mLoading;

    @Bind(R.id.img_tip)
    SimpleDraweeView mTip;

    //创建对话框的参数
    private ProgressDialog mDialog;


    @Inject
    VideoInfoScrollPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag is added before setContentView, so the layout is inflated into a
        // window that is already fullscreen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_info_scroll);

        initUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter releases its video before its observer is torn down, and both run after
        // the base class's own onDestroy.
        mPresenter.releaseVideo();
        mPresenter.observerDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pause runs here as well as in onPause, so an ordinary exit from the screen calls the
        // presenter's pause twice in a row.
        mPresenter.pause();
        }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    protected void initUI() {
        //view bind绑定
        ButterKnife.bind(this);

        // This runs after ButterKnife.bind, which fills mTip for setGif below. With no extras, or
        // with a key missing, id and type stay 0 and param stays the empty string, and those
        // defaults reach the presenter unchanged.
        Bundle bundle = getIntent().getExtras();
        int id = 0;
        int type = 0;
        String param = "";
        if (bundle != null) {
            id = bundle.getInt("videoId", 0);
            type = bundle.getInt("type",0);
            param = bundle.getString("param","");
        }

        // mPresenter must already be injected through setupActivityComponent, or this call fails
        // on a null field. initUI is given its arguments before observerCreate starts the
        // presenter's observing.
        mPresenter.initUI(id,type,param);
        mPresenter.observerCreate();
        setGif();

        setOnClick();
    }

    @Override
    protected void setOnClick() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app-wide component plus a module that holds this activity
        // as the view, then injects mPresenter. It has to run before initUI uses the presenter.
        DaggerVideoInfoScrollPresenterComponent.builder()
                .appComponent(appComponent)
                .videoInfoScrollPresenterModule(new VideoInfoScrollPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void showFailedError() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public RecyclerView getRv() {
        return mRv;
    }

    @Override
    public SimpleDraweeView getTip() {
        return mTip;
    }

    /**
     * Shows the comment dialog fragment with the video id and comment count as arguments, tagged
     * "commontFragment" in the support fragment manager.
     */
    @Override
    public void toVideoComFragment( int videoId,int commentNum) {
        Bundle bundle = new Bundle();
        bundle.putInt("videoId",videoId);
        bundle.putInt("commentNum",commentNum);
        ComDialogFragment fragment = new ComDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(),"commontFragment");
    }

    @Override
    public void toPersonalActivity(String userId, int type) {
        // Type 2 opens PersonalMediaActivity with only the user id. Any other type, for example 0
        // or 1, opens MyInfoActivity with the user id and userType fixed at 1.
        if (type == 2){
            Intent intent = new Intent(this,PersonalMediaActivity.class);
            intent.putExtra("userId",userId);
            startActivity(intent);
        }else {
            Intent intent = new Intent(this,MyInfoActivity.class);
            intent.putExtra("userId",userId);
            intent.putExtra("userType",1);
            startActivity(intent);
        }


    }

    @Override
    public void showDialogLoading() {
        // The dialog is indeterminate and not cancelable, so it stays up until hideDialogLoading
        // dismisses it. Each call replaces the reference held in mDialog.
        mDialog = ProgressDialog.show(this,null,"加载中...",true,false);
    }

    @Override
    public void hideDialogLoading() {
        // mDialog is assigned only in showDialogLoading, so that call must have happened first.
        // Only the most recently shown dialog is dismissed.
        mDialog.dismiss();

    }

    private void setGif(){
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true) //自动播放
                .setUri(Uri.parse("res://"+ getPackageName() +"/"+R.drawable.tip_down))
                //设置uri
                .build();
        mTip.setController(mDraweeController);
    }


}
