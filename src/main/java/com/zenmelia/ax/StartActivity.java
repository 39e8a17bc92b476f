/*
 * Splash screen that shows a cover image, syncs the channel list and then counts down to the main
 * screen. The cover URL saved on the last launch is shown at once in onStart, and a fresh URL is
 * fetched and passed to a handler that stores it for the next launch. Column sync runs
 * requestDataTime, then possibly requestDataColumn; every path ends in initColumnAndJump, which
 * seeds default channels if none are selected and starts a 5-second progress animation. When the
 * animation ends, jump opens MainActivity if canJump still holds. The lifecycle methods, clicks
 * and shake() toggle canJump and isShake to stop or restart that countdown.
 */
package com.zenmelia.ax;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.zalravio.alibs.utils.StringUtils;
import cn.zalravio.alibs.utils.log.ALog;
import cn.zalravio.alibs.utils.pref.PreferenceHelper;
import cn.zalravio.widget.CircleProgress;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.api.Api;
import com.zenmelia.api.ApiListener;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.ChannelItemBean;
import com.zenmelia.ax.bussiness.entitys.wrap.ChannelsWrap;
import com.zenmelia.ax.bussiness.local.ColumnService;
import com.zenmelia.ax.bussiness.remote.ChannelService;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.PullColumnParser;
import com.zenmelia.ax.db.SQLiteDBHelperImp;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.ax.ui.InnerWebActivity;
import com.zenmelia.zenmelia.R;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欢迎界面
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message code for the cover URL and link that getLaunchCover sends to the handler.
     */
    private static final int MSG_FINISH_IMG = 0x0001;
    private ImageView mIVAdavert;
    private ImageView mIVBackArrow;
    /**
     * Preferences file "advert_path", key "advert", holds the last cover URL; the handler writes
     * the same file name and key.
     */
    private SharedPreferences advertPreferences;
    /**
     * Stays null until a cover response arrives; clicking the cover does nothing while it is
     * empty.
     */
    private String adLink = null;
    /**
     * When true (intent extra "fromMain"), the back arrow replaces the skip progress and no
     * countdown is started.
     */
    private boolean fromMain = false;
    private String mLogo;
    private CircleProgress adProgress = null;
    /**
     * Countdown animator; null until timerTaskForJump runs, and set back to null once it has
     * jumped.
     */
    private ObjectAnimator oa = null;
    /**
     * Gates the jump at animation end: true only between onResume and onPause, and set false
     * before any click or shake cancels the countdown.
     */
    private boolean canJump = false;
    /**
     * Preference file and key that store the last channel update time; cl_time is that stored
     * value, compared with the server's updateTime.
     */
    private String storeTime = "column_sp";
    private String key_time = "cl_time";
    private String cl_time = "";
    /**
     * Created lazily by initOpenHelper; the channel methods build their own SQLiteDBHelperImp
     * instances instead.
     */
    private SQLiteDBHelperImp mHelper;
    /**
     * Set by shake(); once true, onResume no longer restarts the countdown and back press exits
     * the app.
     */
    private boolean isShake = false;
    private PushAgent mPushAgent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置没有标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置不显示手机的顶部状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        isShake = false;
        // Read here so that cl_time is loaded before onStart calls requestDataTime, which compares
        // against it.
        cl_time = PreferenceHelper.readString(this, storeTime, key_time, "");
        openUmengPush();//开启友盟推送
        PushAgent.sendSoTimeout(StartActivity.this, 600);
        // initData must run before initViews, because initViews reads fromMain to choose which
        // controls are visible.
        initData();
        initViews();
    }

    /**
     * Stops the countdown for good: canJump false blocks the jump from the cancel's end callback,
     * isShake keeps onResume from restarting it, and the back arrow replaces the progress; returns
     * true.
     */
    @Override
    public boolean shake() {
        canJump = false;
        isShake = true;
        if(oa != null && oa.isRunning()) {
            oa.cancel();
        }
        mIVBackArrow.setVisibility(View.VISIBLE);
        adProgress.setVisibility(View.GONE);
        return true;
    }

    private void openUmengPush() {
        //初始化推送Agent
        mPushAgent = PushAgent.getInstance(FBApplication.getInstance());
        // The registration callback only logs the string it receives.
        mPushAgent.enable(new IUmengRegisterCallback() {
            @Override
            public void onRegistered(String s) {
                ALog.d(s);
            }
        });
    }

    private void initData() {
        fromMain = getIntent().getBooleanExtra("fromMain", false);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mIVAdavert = (ImageView) findViewById(R.id.iv_start_advert);
        mIVBackArrow = (ImageView) findViewById(R.id.iv_start_toleft);
        adProgress = (CircleProgress) findViewById(R.id.ad_progress);
        advertPreferences = getSharedPreferences("advert_path", MODE_PRIVATE);

        mIVAdavert.setOnClickListener(this);
        mIVBackArrow.setOnClickListener(this);
        // Opened from main: back arrow shown, skip progress hidden; otherwise the reverse.
        mIVBackArrow.setVisibility(fromMain ? View.VISIBLE : View.GONE);
        adProgress.setVisibility(fromMain ? View.GONE : View.VISIBLE);
        adProgress.setOnClickListener(this);
        // The progress circle doubles as the skip button handled in onClick.
        adProgress.setClickable(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shows the cover saved on an earlier launch straight away, reading it from disk-cached
        // source data rather than memory.
        mLogo = advertPreferences.getString("advert", "");
        if(!StringUtils.isEmpty(mLogo)) {
            Glide.with(this)
                    .load(mLogo)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mIVAdavert);
        }
        initOpenHelper();
        // Column sync runs on every onStart; its result decides when the countdown begins.
        requestDataTime();

        // The cover refresh is skipped entirely when there is no network.
        if(NetWorkUtil.isNetWorkEnable()) {
            getLaunchCover();
        }
    }

    @Override
    protected void onResume() {
        canJump = true;
        if(!isShake) {
            // Starts the animator only if it exists and is not already started. If it ended while
            // paused, no jump happened and it was kept, so resuming replays the full 5 seconds
            // from 0.
            if (oa != null && !oa.isStarted()) {
                oa.start();
            }
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Keeps a countdown that ends while the screen is not in front from jumping.
        canJump = false;
        super.onPause();
    }

    //============================== 点击 ===============================
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_start_advert://点击跳转至广告页面
                if(!StringUtils.isEmpty(adLink)) {
                    // canJump is cleared before cancel because ObjectAnimator.cancel also fires
                    // onAnimationEnd, which would otherwise call jump as well.
                    canJump = false;
                    if(oa != null) {
                        if(oa.isRunning())
                            oa.cancel();
                    }
                    Intent intent = new Intent();
                    intent.setClass(this, InnerWebActivity.class);
                    intent.putExtra("url", adLink);
                    intent.putExtra("from", 1);
                    startActivity(intent);

                    // finish removes the splash, so going back from the web page does not return
                    // here.
                    finish();
                }
                break;

            case R.id.iv_start_toleft://从首页跳过来的话点击返回
                // jump does not finish this activity, so the splash stays beneath MainActivity.
                jump();
                break;
                
            case R.id.ad_progress://点击跳过直接跳转主页
                // Cleared before cancel for the same reason as the cover click; jump is then
                // called directly, once.
                canJump = false;
                if(oa != null) {
                    if(oa.isRunning())
                        oa.cancel();
                }
                jump();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the end callback from jumping after the activity is destroyed.
        if(oa != null) {
            if(oa.isRunning())
                oa.cancel();
        }
        Glide.get(FBApplication.getInstance()).clearMemory();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored in all other cases, since super is not called; only after a shake on a
        // normal launch does it exit the app.
        if(isShake && !fromMain) {
            FBApplication.getInstance().exit();
            finish();
        }
    }

    /**
     * 跳转定时
     */
    private void timerTaskForJump() {
        // 屏幕显示秒计时
        // 跳转到主页
        adProgress.setClickable(true);

        String JUMPER = "progress";
        // Drives the "progress" property of the CircleProgress from 0 to 100 over 5000 ms, about
        // 20 units per second, through the view's progress setter.
        oa = ObjectAnimator.ofInt(adProgress,JUMPER,0,100).setDuration(5 * 1000);
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Setting oa to null before jump means a later onResume finds no animator and does
                // not start the countdown again.
                if(canJump) {
                    oa = null;
                    jump();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        oa.start();
    }


    /**
     * 跳转到主界面
     */
    private void jump() {
        Intent intent = new Intent(StartActivity.this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * 默认栏目信息
     */
    private void initColumns() {
        // Seeds channels from the bundled column.xml. Any exception is printed and swallowed, so
        // if it fails nothing is saved and startup continues.
        try {
            InputStream is = getAssets().open("column.xml");
            PullColumnParser mParser = new PullColumnParser();
            ArrayList<ChannelItemBean> mColumnList = mParser.parse(is);
            ColumnService.getManager(new SQLiteDBHelperImp(this)).saveAllChannel(mColumnList);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initOpenHelper() {
        // Creates at most one helper, so repeated onStart calls reuse it.
        if (mHelper==null)
            mHelper=new SQLiteDBHelperImp(this);
    }
    /**
     * 获取开机封面及广告地址
     */
    private void getLaunchCover() {
        Api api = Api.getInstance();
        api.setHeader(ApplicationHolder.getApplication().getHeader())
                .request(StartActivity.this,"https://gw.covers.example/cms_web/ajax.php?c=getCoverImage", null, new ApiListener() {
            @Override
            public void onFailed(Exception e) {

            }

            @Override
            public void onSuccess(Object obj) {
                ALog.d(obj.toString());
                JSONObject dataJson = null;
                try {
                    dataJson = new JSONObject((String) obj);
                    JSONObject resData = dataJson.getJSONObject("rspData");
                    // getString throws JSONException when a key is missing; the catch then drops
                    // the whole response.
                    String _mLogo = resData.getString("coverImageUrl");
                    String _adLink = resData.getString("adLink");
                    ALog.d(_mLogo);
                    ALog.d(_adLink);
                    // Only a non-empty cover URL is passed on; an empty adLink is still sent with
                    // it.
                    if(!StringUtils.isEmpty(_mLogo)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("logo", _mLogo);
                        bundle.putString("link", _adLink);
                        Message msg = new Message();
                        msg.what = MSG_FINISH_IMG;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private Handler handler = new MyHandler(this);

    /**
     * Static, holding the activity through a WeakReference, so a pending message does not keep a
     * finished activity alive; messages that arrive after it is collected are dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<StartActivity> mActivityReference;

        MyHandler(StartActivity activity) {
            mActivityReference= new WeakReference<StartActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case MSG_FINISH_IMG:
                    if(mActivityReference.get() != null) {
                        Bundle b = msg.getData();
                        String logo = b.getString("logo");
                        mActivityReference.get().adLink = b.getString("link");
                        // Stored even when it equals the current URL, so the next launch's onStart
                        // shows the latest cover.
                        PreferenceHelper.write(FBApplication.getInstance(), "advert_path", "advert", logo);
                        // The image is reloaded only when the URL differs from the one onStart
                        // already loaded, so the same picture is not fetched twice.
                        if(!StringUtils.isEmpty(logo) && !logo.equals(mActivityReference.get().mLogo)) {
                            Glide.with(FBApplication.getInstance())
                                    .load(logo)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(mActivityReference.get().mIVAdavert);
                        }
                    }

                    break;
            }
            super.handleMessage(msg);
        }
    }

    public void requestDataTime() {
        ChannelService channelService = new ChannelService();
        channelService.getLastUpdateTime(new ServiceCallBack() {
            @Override
            public void failed(int code, String errorInfo, String source) {
                initColumnAndJump();
            }

            @Override
            public void success(RespBean bodys, Response payload) {
                try {
                    JSONObject object = new JSONObject(payload.body().toString());
                    // getJSONObject throws JSONException when rspData is missing, which the catch
                    // below handles.
                    JSONObject rspData = object.getJSONObject("rspData");
                    String dateTime = rspData.getString("updateTime");
                    // Example: on first launch cl_time is "", so any non-empty server time
                    // triggers a channel download. An empty server time, or one equal to the
                    // stored time, skips it.
                    if(!StringUtils.isEmpty(dateTime) && !cl_time.equals(dateTime)) {
                        requestDataColumn(dateTime);
                    } else {
                        initColumnAndJump();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    initColumnAndJump();
                }

            }
        });

    }

    public void requestDataColumn(final String dataTime) {
        ChannelService channelService = new ChannelService();
        channelService.getChannels(new ServiceCallBack<ChannelsWrap>() {
            @Override
            public void failed(int code, String errorInfo, String source) {
                initColumnAndJump();
            }

            @Override
            public void success(RespBean bodys, Response<ChannelsWrap> payload) {
                // Channels and their update time are saved only when the list is non-null;
                // otherwise the stored time stays old, so the next launch tries again. The
                // countdown starts either way.
                List<ChannelItemBean> channels = payload.body().channels;
                if(channels != null) {
                    ColumnService.getManager(new SQLiteDBHelperImp(StartActivity.this)).saveAllChannel(channels);
                    PreferenceHelper.write(StartActivity.this, storeTime, key_time, dataTime);
                }
                initColumnAndJump();
            }
        });
    }

    public void initColumnAndJump() {
        ColumnService service = ColumnService.getManager(new SQLiteDBHelperImp(ApplicationHolder.getApplication()));
        List<ChannelItemBean> slected = service.getSelectedChannels();
        // Assumes getSelectedChannels returns a list, possibly empty. Defaults from assets are
        // written only when no channel is selected.
        if(slected.size() <= 0) {
            initColumns();
        }
        // On a normal launch this is the only place the countdown starts; when opened from main,
        // the user leaves through the back arrow instead.
        if(!fromMain) {
            timerTaskForJump();
        }
    }
}
