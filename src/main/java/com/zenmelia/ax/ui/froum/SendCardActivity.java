/*
 * Runs the screen for writing a forum post: a new thread when fromWhere is 2, or a reply when it
 * is 1, possibly reopened from a saved draft. The user types text with inline face images and
 * attaches up to nine pictures from the camera or album, which live in mWeiBoPicList behind the
 * grid adapter. Send checks the input, shows a blocking dialog and disables the send button. With
 * pictures, it compresses them, fetches an upload token, uploads each one and, once all are back,
 * submits the collected picture ids and codes; without pictures it submits at once. Back opens a
 * draft popup whose save writes a CaoGaoBean through CaoGaoDao.
 */
package com.zenmelia.ax.ui.froum;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zalravio.alibs.utils.StringUtils;
import cn.zalravio.alibs.utils.log.ALog;
import cn.zalravio.ifok.Params;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.bussiness.entity.bean.CaoGaoBean;
import com.zenmelia.ax.bussiness.entity.bean.FaceBean;
import com.zenmelia.ax.bussiness.entity.bean.InfoImages;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.commons.emoji.Face;
import com.zenmelia.ax.commons.emoji.FacePagerAdapter;
import com.zenmelia.ax.commons.emoji.FaceUtil;
import com.zenmelia.ax.commons.emoji.ScrollFace;
import com.zenmelia.ax.commons.qiniu.FilePart;
import com.zenmelia.ax.commons.qiniu.QiNiuHolder;
import com.zenmelia.ax.ui.team.AsyncTaskImageCompress;
import com.zenmelia.ax.commons.utils.CaoGaoPopupWindow;
import com.zenmelia.ax.commons.utils.DialogUtil;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.ui.team.FileCompressToByte;
import com.zenmelia.ax.commons.utils.GetPhotoUtil;
import com.zenmelia.ax.commons.utils.GsonUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.FilterEmojiEditText;
import com.zenmelia.ax.commons.widget.SlidButton;
import com.zenmelia.ax.commons.widget.dialog.MyDialogCanNotCancel;
import com.zenmelia.ax.db.dao.CaoGaoDao;
import com.zenmelia.ax.net.IfOkLisenter;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.zenmelia.R;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is its own listener for top-bar and toolbar clicks, picture-grid cell clicks
 * (click), face picks (onSelectFaceListener) and the original-picture switch (OnChanged).
 */
public class SendCardActivity extends BaseActivity implements
        OnClickListener, FriendWeiBoWritePicAdapter.WeiBoPicCallback,
        ScrollFace.OnSelectFaceListener, SlidButton.OnChangedListener {

    private static final String TAG = "SendCardActivity";
    // top
    private ImageView mLeftImage;
    private ImageView mRightImage;
    private LinearLayout mMiddleLayout;
    private TextView mTitleView;;
    private TextView mRightTv;
    private LinearLayout subjectLayout;
    /**
     * Its state is copied into checkState by OnChanged and handed to the image compressor, so it
     * decides how the pictures are compressed.
     */
    private SlidButton mButton;// 原图开关

    private String content;
    private CaoGaoPopupWindow popupWindow;

    private LinearLayout mPopupWindow;
    private ProgressDialog mPostDialog;

    /**
     * Set by GetPhotoUtil.callCamera just before the camera starts. It is read back in
     * onActivityResult for request code 10, so the path must survive until the camera returns.
     */
    public String mUploadPicPath = null; // 上传的图片地址
    // content
    private FilterEmojiEditText mContent;
    private ImageView mImgCleanContent;// 清除content
    private TextView mWeiBoContentLength; // 内容分字计时
    private GridView mWeiBoPicGridView;// 添加图片后的gridView显示
    private FriendWeiBoWritePicAdapter mWeiBoWritePicAdapter;
    private LinearLayout mllPicLayout;// 展示图片添加的布局
    private ImageButton mCamera, // 拍照
            mPhoto, // 相册
            mFace;// 表情

    private InputMethodManager imm;
    private int fromWhere;// 从哪里输入数据，1表示回帖，2表示发帖
    private LinearLayout mLayoutFace;// 表情GridView的容器
    private ScrollFace mScrollFace;
    private FacePagerAdapter mAdapterFacePager;
    private List<List<FaceBean>> viewPagerList;
    /**
     * Replaced wholesale by the "list" extra of each album result; only its items' paths are kept
     * in mWeiBoPicList.
     */
    private List<InfoImages> temp = new ArrayList<InfoImages>();
    /**
     * Stays empty when no pictures are attached, so a draft saved without pictures stores an empty
     * file string.
     */
    private String photoes = "";

    /**
     * Shared by the grid adapter, the draft save and the compressor. The limit of nine is checked
     * at each place that adds a picture, and the album is asked for only the remaining slots.
     */
    private ArrayList<String> mWeiBoPicList = new ArrayList<String>();
    private String mFid;
    private String mTid;
    private FilterEmojiEditText mTitle;// 主题
    private boolean checkState = false;// 发送原图开关
    private int fromCode;// 从哪个界面调用SendCardActivity，1就是草稿箱界面
    private String mCaogaoFid;
    private String mCaogaoTid;
    private String mCaoContent;
    private String mCaoPhoto;
    private String pid;// 引用的pid
    private int fromCode_id = -1;// 这个是草稿箱的id，数据库中的id，默认为-1;
    private CaoGaoDao mStorage;
    private String title;

    private int position;// 是草稿箱adapter中的position

    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(SendCardActivity.this, "网络不给力", Toast.LENGTH_LONG)
                            .show();
                    break;
            }
        }

        ;

    };
    /**
     * Set to false only while the face panel was opened by its button, so the keyboard layout
     * listener leaves that panel visible; every text-field focus or click sets it back to true.
     */
    private boolean flag = true;// 为true时软键盘弹出会隐藏表情布局
    private LinearLayout ll_sendcard;
    private boolean flag2 = false;
    /**
     * Read from the intent only for replies. A non-empty value sends the post through the quote
     * request requestSubmit instead of the plain reply, both here and after pictures upload.
     */
    private String floor;

    /**
     * 清空内容对话框的监听器
     */
    OnClickListener CleanTextListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // A dialog created through DialogUtil carries itself as the button tag, so any button
            // in it closes the dialog before its own action runs.
            Object obj = v.getTag();
            if (obj != null && obj instanceof Dialog) {
                Dialog dialog = (Dialog) obj;
                dialog.cancel();
            }
            switch (v.getId()) {
                case R.id.clean_weibocontent_confirm: {
                    mContent.setText("");
                    Dialog dl = (Dialog) obj;
                    dl.cancel();
                    break;
                }
            }
        }

    };

    /**
     * 照相上传的监听器
     */
    OnClickListener WeiBoPicListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Object obj = v.getTag();
            if (obj != null && obj instanceof Dialog) {
                Dialog dialog = (Dialog) obj;
                dialog.cancel();
            }

            switch (v.getId()) {
                // 拍照
                case R.id.write_weibo_pic_take:
                    // The returned path is kept so onActivityResult can add the photo after the
                    // camera returns.
                    mUploadPicPath = GetPhotoUtil.callCamera(SendCardActivity.this);
                    break;

                // 从相册选择
                case R.id.write_weibo_pic_album:
                    Intent intent = new Intent();
                    intent.setClass(SendCardActivity.this, PicAlbumActivity.class);
                    // Asks the album for only the free slots, e.g. 3 pictures already attached
                    // gives a photonum of 6.
                    intent.putExtra("photonum", 9 - mWeiBoPicList.size());
                    startActivityForResult(intent, 11);
                    break;
            }
        }
    };

    private int id;

    /**
     * Cancels any pending request tagged with one of the three tag strings assigned in onCreate,
     * then plays the slide-out animation after the activity finishes.
     */
    public void finish() {
        IfOkNet.getInstance().cancel(requestFloor);
        IfOkNet.getInstance().cancel(requestReply);
        IfOkNet.getInstance().cancel(requestSend);
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * The fid and tid extras overwrite the fields only when present. The tag strings are assigned
     * before initViews so that finish and the submit calls always have cancel keys.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_cards);
        mRequestQueue = Volley.newRequestQueue(this);

        if (getIntent().getExtras() != null && getIntent().getExtras().getString("fid") != null) {
            mFid = getIntent().getExtras().getString("fid");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().getString("tid") != null) {
            mTid = getIntent().getExtras().getString("tid");
        }

        pid = getIntent().getStringExtra("pid");
        requestFloor = "requestFloor";
        requestSend = "requestSend";
        requestReply = "requestReply";
        initViews();
        // Resize mode makes the root layout shrink when the keyboard opens, which is the height
        // change the global layout listener in initViews measures.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * Binds the views, sets the title by mode, restores draft extras into the text fields and
     * picture grid, and wires all listeners. The face pages are built last, because the pager
     * adapter needs viewPagerList.
     */
    public void initViews() {
        ll_sendcard = (LinearLayout) findViewById(R.id.ll_sendcard);
        subjectLayout = (LinearLayout) findViewById(R.id.subject);

        mPostDialog = MyDialogCanNotCancel.initDialog(this);
        imm = (InputMethodManager) this.getSystemService(Service.INPUT_METHOD_SERVICE);
        mLeftImage = (ImageView) findViewById(R.id.iv_top_left);
        mMiddleLayout = (LinearLayout) findViewById(R.id.ll_top_middle);
        mRightImage = (ImageView) findViewById(R.id.iv_top_rigth);
        mRightImage.setVisibility(View.GONE);
        mMiddleLayout.setVisibility(View.GONE);
        mLeftImage.setImageResource(R.drawable.login_exit);
        mTitleView = (TextView) findViewById(R.id.tv_top_middle);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setTextColor(getResources().getColor(R.color.color_black));
        mTitleView.setTextSize(20);
        mRightTv = (TextView) findViewById(R.id.tv_top_rigth);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("发送");
        mRightTv.setTextSize(16);
        mRightTv.setVisibility(View.VISIBLE);
        // Missing keys read as 0, which matches neither mode, so the title text and subject row
        // stay as in the layout.
        fromWhere = getIntent().getExtras().getInt("fromwhere");
        fromCode = getIntent().getExtras().getInt("fromCode_caogao");

        // 表情图片
        mLayoutFace = (LinearLayout) findViewById(R.id.facegrid_layout);
        mScrollFace = (ScrollFace) findViewById(R.id.gridview_face);
        // content
        mWeiBoContentLength = (TextView) findViewById(R.id.weibo_tiezi_del_num);// 输入内容字节长度
        mImgCleanContent = (ImageView) findViewById(R.id.weibo_tiezi_del_text);// 清空数据的按钮
        mTitle = (FilterEmojiEditText) findViewById(R.id.et_tiezi_title);
        mContent = (FilterEmojiEditText) findViewById(R.id.et_tiezi_content);// 微博内容框
        mCamera = (ImageButton) findViewById(R.id.weibo_tiezi_bottom_pic_local);// 照相上传
        mPhoto = (ImageButton) findViewById(R.id.weibo_tiezi_xiangce);// 相册
        mFace = (ImageButton) findViewById(R.id.weibo_tiezi_bottom_face);// 小表情
        mWeiBoPicGridView = (GridView) findViewById(R.id.weibo_write_pic_grid);// 图片展示区
        mllPicLayout = (LinearLayout) findViewById(R.id.weibo_write_bottom_loacl_pic_List_layout);// 图片上传区
        mButton = (SlidButton) findViewById(R.id.switch_high_quallity_pic);
        mButton.setOnChangedListener(this);

        // 将标题栏的内容更换为回帖、发帖
        if (fromWhere == 1) {
            mTitleView.setText("回帖");
            subjectLayout.setVisibility(View.GONE);
            floor = getIntent().getStringExtra("floor");
            if (!StringUtils.isEmpty(floor)) {
                mTitle.setText("回复" + floor + "楼的帖子");
            }

        } else if (fromWhere == 2) {
            mTitleView.setText("发帖");
            subjectLayout.setVisibility(View.VISIBLE);
        }
        // 初始化微薄图片adapter
        mWeiBoWritePicAdapter = new FriendWeiBoWritePicAdapter(this, mWeiBoPicList, this);
        mWeiBoPicGridView.setAdapter(mWeiBoWritePicAdapter);

        // 从草稿箱跳转来的时候填写内容
        mCaoContent = getIntent().getStringExtra("fromCode_content");
        mCaoPhoto = getIntent().getStringExtra("fromCode_photo");
        fromCode_id = getIntent().getIntExtra("fromCode_id", -1);
        title = getIntent().getStringExtra("fromCode_title");
        // A draft's pictures, paths joined with "|" by save_caogao, go back into the picture grid.
        if (!TextUtils.isEmpty(mCaoPhoto)) {
            // split takes a regular expression, so the pipe is escaped; "a.jpg|b.jpg" gives two
            // grid entries.
            for (String path : mCaoPhoto.split("\\|")) {
                mWeiBoPicList.add(path);
            }
            mWeiBoWritePicAdapter.notifyDataSetChanged();
            mllPicLayout.setVisibility(View.VISIBLE);
        }
        // Draft content is turned back into face spans; if that conversion throws, the raw text is
        // shown instead. Only the reply mode also restores the draft's thread id.
        if (fromWhere == 1) {
            mCaogaoFid = getIntent().getStringExtra("fromCode_fid");
            mCaogaoTid = getIntent().getStringExtra("fromCode_tid");
            position = getIntent().getIntExtra("position", 0);
            try {
                if (!TextUtils.isEmpty(mCaoContent))
                    mContent.setText(FaceUtil.getFaceSpanRegularNoSpace(this, mCaoContent));
            } catch (Exception e) {
                mContent.setText(mCaoContent);
            }
            mTitle.setText(title);
            mTitleView.setText("回帖");

        } else if (fromWhere == 2) {
            mCaogaoFid = getIntent().getStringExtra("fromCode_fid");
            position = getIntent().getIntExtra("position", 0);
            try {
                if (!TextUtils.isEmpty(mCaoContent))
                    mContent.setText(FaceUtil.getFaceSpanRegularNoSpace(this, mCaoContent));
            } catch (Exception e) {
                mContent.setText(mCaoContent);
            }
            mTitle.setText(title);
            mTitleView.setText("发帖");
        }

        // Focusing either text field closes the picture and face panels and resets flag, so the
        // panels never sit on top of the keyboard.
        mTitle.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                flag = true;
                mllPicLayout.setVisibility(View.GONE);
                mLayoutFace.setVisibility(View.GONE);
            }
        });

        // 草稿箱布局
        mPopupWindow = (LinearLayout) findViewById(R.id.popup_container_writeweibo);
        popupWindow = new CaoGaoPopupWindow(this);
        popupWindow.save.setOnClickListener(this);
        popupWindow.no_save.setOnClickListener(this);
        popupWindow.cancel.setOnClickListener(this);
        // top监听
        mLeftImage.setOnClickListener(this);
        mRightTv.setOnClickListener(this);
        // 内容输入框的监听
        mContent.setOnClickListener(this);
        mTitle.setOnClickListener(this);
        mContent.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                flag = true;
                mllPicLayout.setVisibility(View.GONE);
                mLayoutFace.setVisibility(View.GONE);
            }
        });

        mImgCleanContent.setOnClickListener(this); // 文字清除

        mFace.setOnClickListener(this);
        mScrollFace.setOnSelectFaceListener(SendCardActivity.this);
        mCamera.setOnClickListener(this);
        mPhoto.setOnClickListener(this);
        ll_sendcard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // The root view keeps full height while the resized layout loses the keyboard's
                // height. For example, a root of 1920 and a layout of 1100 give 820, above the 100
                // threshold, so the keyboard counts as shown and the face panel is hidden unless
                // flag is false.
                int heightDiff = ll_sendcard.getRootView().getHeight() - ll_sendcard.getHeight();
                if (heightDiff > 100) { // 软键盘弹出时隐藏表情布局
                    if (flag)
                        mLayoutFace.setVisibility(View.GONE);

                }

            }
        });

        // Must come before the pager adapter is created, since viewPagerList is null until this
        // call.
        initFaceList();
        // 加载表情
        mAdapterFacePager = new FacePagerAdapter(this, viewPagerList);
        mScrollFace.setAdapter(mAdapterFacePager);
    }

    /**
     * 引用楼层回帖请求
     *
     * @param aid
     * @param imgs
     * @param flag
     */
    public synchronized void requestSubmit(String aid, String imgs, int flag) {

        String mMessage = mContent.getText().toString();
        Params params = new Params.Builder()
                .json()
                .build();
        params.put("authcode", UserAccount.getLoginAuthCode());
        params.put("tid", mTid);
        params.put("fid", mFid);
        params.put("pid", pid);
        params.put("number", floor);
        params.put("formattype", "json");
        if (TextUtils.isEmpty(aid) && TextUtils.isEmpty(imgs)) {
            params.put("message", mMessage);
        } else {
            params.put("message", mMessage + imgs);
            params.put("aid", aid);
        }
        String requestUrl = "https://gw.forum.example/api/quote.php";


        IfOkNet.getInstance().post(this, requestUrl, params, new IfOkLisenter() {
            @Override
            public void failed(String response) {
                ToastUtil.showShort(response);
                mRightTv.setClickable(true);
                mPostDialog.dismiss();
            }

            @Override
            public void success(Object response, String info, int rspCode) {
                ToastUtil.showShort(info);
                mRightTv.setClickable(true);
                mPostDialog.dismiss();

                if (rspCode == IfOkNet.SUCCESS_CODE) {
                    finish();
                }
            }
        }, requestFloor);

    }//end requestSubmit

    /**
     * 退出的判断处理
     */
    public void back() {
        content = mContent.getText().toString();
        if ((content != null) || (mTitle.getText().toString() != null)) {

            popupWindow.showAtLocation(mPopupWindow, Gravity.NO_GRAVITY, 0,
                    getWindow().getWindowManager().getDefaultDisplay().getHeight());
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.et_tiezi_title):
                flag = true;
                mllPicLayout.setVisibility(View.GONE);
                mLayoutFace.setVisibility(View.GONE);
                break;
            case (R.id.et_tiezi_content):
                flag = true;
                mllPicLayout.setVisibility(View.GONE);
                mLayoutFace.setVisibility(View.GONE);

                break;

            case (R.id.weibo_tiezi_del_text):
                DialogUtil.CleanWeiBoTextDialog(this, CleanTextListener);
                break;

            // Hides the keyboard and face panel first. At nine pictures the camera is refused,
            // otherwise its output path is kept for onActivityResult.
            case R.id.weibo_tiezi_bottom_pic_local:
                imm.hideSoftInputFromWindow(mllPicLayout.getWindowToken(), 0);
                mLayoutFace.setVisibility(View.GONE);
                if (mWeiBoPicList.size() >= 9) {
                    Toast.makeText(this, "最多选择9张图片!", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    mUploadPicPath = GetPhotoUtil.callCamera(this);
                }
                break;
            // Shows the picture area even when the limit is reached, so the user sees the attached
            // pictures alongside the refusal toast.
            case R.id.weibo_tiezi_xiangce:
                imm.hideSoftInputFromWindow(mllPicLayout.getWindowToken(), 0);

                mLayoutFace.setVisibility(View.GONE);
                mllPicLayout.setVisibility(View.VISIBLE);

                if (mWeiBoPicList.size() >= 9) {
                    Toast.makeText(this, "最多选择9张图片!", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, PicAlbumActivity.class);
                    intent.putExtra("photonum", 9 - mWeiBoPicList.size());
                    startActivityForResult(intent, 11);
                }
                break;

            // The first press hides the keyboard and opens the faces with flag false, so the
            // layout listener keeps them open. A second press toggles the keyboard back and closes
            // the faces.
            case (R.id.weibo_tiezi_bottom_face):
                if (!mLayoutFace.isShown()) {
                    imm.hideSoftInputFromWindow(mFace.getWindowToken(), 0);
                    mllPicLayout.setVisibility(View.GONE);
                    mLayoutFace.setVisibility(View.VISIBLE);
                    flag = false;
                } else {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    mLayoutFace.setVisibility(View.GONE);
                    flag = true;
                }
                break;

            case R.id.iv_top_left:
                imm.hideSoftInputFromWindow(mLeftImage.getWindowToken(), 0);
                back();
                break;
            case (R.id.tv_top_rigth): {
                // Disabled before the checks so a second tap cannot start another send; each early
                // exit and each network outcome re-enables it.
                mRightTv.setClickable(false);
                // A subject is required only for a new thread; replies need only content.
                if (fromWhere == 2 && TextUtils.isEmpty(mTitle.getText().toString())) {
                    mRightTv.setClickable(true);
                    Toast.makeText(SendCardActivity.this, "请输入主题", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(mContent.getText().toString())) {
                    mRightTv.setClickable(true);
                    Toast.makeText(SendCardActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (fromWhere == 1) {
                    MyDialogCanNotCancel.showDialog(mPostDialog, "正在回帖");

                } else {
                    MyDialogCanNotCancel.showDialog(mPostDialog, "正在发帖");
                }

                // Branch order: attached pictures always go through the upload path first.
                // Otherwise a floor means a quote reply, and otherwise a draft opened from the
                // draft box (fromCode 1) posts to the draft's fid and tid rather than the
                // intent's.
                if (mWeiBoPicList.size() != 0) {
                    compressImgAndUpload();

                } else {
                    if (!StringUtils.isEmpty(floor)) {
                        requestSubmit("", "", 1);
                    } else {
                        if (fromCode == 1) {
                            // This overload takes fid then tid and passes them to the
                            // four-argument form in swapped order.
                            requestSubmitBbsTask(mCaogaoFid, mCaogaoTid);
                            Log.d("sendcard", "mCaogaoFid===" + mCaogaoFid);
                        } else {
                            Log.d("sendcard", "mFid===" + mFid);
                            requestSubmitBbsTask(mFid, mTid);
                        }
                    }

                }
                break;
            }
            // Saves the draft as type "3" for a thread or "2" for a reply, with the reply's thread
            // id stored in the tousername field. A draft opened with a database id (fromCode_id
            // other than -1) is updated in place; otherwise a new row is inserted. The screen then
            // closes.
            case R.id.save_caogao: {
                if (mWeiBoPicList.size() != 0) {
                    // Image paths are joined with "|"; opened from the draft, fromCode_photo splits them again.
                    photoes = TextUtils.join("|", mWeiBoPicList);
                }
                if (fromWhere == 2) {
                    mStorage = new CaoGaoDao(this);
                    CaoGaoBean bean = new CaoGaoBean();
                    bean.setUid(UserAccount.getLoginUid());
                    bean.setContent(mContent.getText().toString());
                    bean.setTime(FBUtils.FBUtil.getDateTime().format(new Date()));
                    bean.setName("论坛");
                    bean.setFile(photoes);
                    bean.setType("3");
                    bean.setTheme(mTitle.getText().toString());
                    if (fromCode == 1) {
                        bean.setFid(mCaogaoFid);
                    } else {
                        bean.setFid(mFid);
                    }

                    if (fromCode_id != -1) {
                        bean.setId(fromCode_id);
                        mStorage.update(bean);
                    } else {
                        mStorage.insertNewBean(bean);
                    }

                } else if (fromWhere == 1) {
                    mStorage = new CaoGaoDao(this);
                    CaoGaoBean bean = new CaoGaoBean();
                    bean.setUid(UserAccount.getLoginUid());
                    bean.setContent(mContent.getText().toString());
                    bean.setTime(FBUtils.FBUtil.getDateTime().format(new Date()));
                    bean.setName("论坛");
                    bean.setFile(photoes);
                    bean.setType("2");
                    bean.setTheme(mTitle.getText().toString());
                    if (fromCode == 1) {
                        bean.setFid(mCaogaoFid);
                        bean.setTousername(mCaogaoTid);
                    } else {
                        bean.setFid(mFid);
                        bean.setTousername(mTid);
                    }
                    if (fromCode_id != -1) {
                        bean.setId(fromCode_id);
                        mStorage.update(bean);
                    } else {
                        mStorage.insertNewBean(bean);
                    }
                }
                Toast.makeText(this, "草稿保存成功", Toast.LENGTH_SHORT).show();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                finish();
                break;
            }
            // Discards the text and closes the screen without writing a draft.
            case R.id.no_save_caogao: {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                finish();
                break;
            }
            // Only closes the popup and keeps the user editing.
            case R.id.cancel_caogao:
                popupWindow.dismiss();
                break;

            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return true;
    }

    /**
     * Splits the shared face list into three pages of 21: entries 0–20, 21–41 and 42–62.
     * Face.faceList needs at least 63 entries, or subList throws IndexOutOfBoundsException.
     */
    private void initFaceList() {
        List<FaceBean> gridviewList1 = Face.faceList.subList(0, 21);
        List<FaceBean> gridviewList2 = Face.faceList.subList(21, 42);
        List<FaceBean> gridviewList3 = Face.faceList.subList(42, 63);
        viewPagerList = new ArrayList<List<FaceBean>>();
        viewPagerList.add(gridviewList1);
        viewPagerList.add(gridviewList2);
        viewPagerList.add(gridviewList3);
    }

    @Override
    public void OnChanged(SlidButton wiperSwitch, boolean checkState) {
        switch (wiperSwitch.getId()) {
            case R.id.switch_high_quallity_pic:
                this.checkState = checkState;
                break;

            default:
                break;
        }

    }

    @Override
    public void onSelectFaceListener(int page, int index) {
        // 找到Drawable资源
        // 下面通过DrawableId得到drawable对象
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                viewPagerList.get(page).get(index).getId()); // 找到相同的图片，得到该图片的资源id
        ImageSpan imageSpan = new ImageSpan(this, bitmap);
        SpannableString spannableString = new SpannableString("["
                + viewPagerList.get(page).get(index).getTitle() + "]");

        spannableString.setSpan(imageSpan, 0,
                viewPagerList.get(page).get(index).getTitle().length() + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable edit_text = mContent.getEditableText();
        // 获取光标所在位置
        // 将字符插入指定位置
        int index2 = mContent.getSelectionStart();

        if (index2 < 0 || index2 >= edit_text.length()) {
            edit_text.append(spannableString);
        } else {
            edit_text.insert(index2, spannableString);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10) {
                if (GetPhotoUtil.hasSdcard()) {
                    mllPicLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(mUploadPicPath)) {
                        mWeiBoPicList.add(mUploadPicPath);
                        mWeiBoWritePicAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "未找到SD卡，请插入SD卡",
                            Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 11) {
                // The album returns its selection as a serializable list under "list"; each item's
                // get_data value is the stored path.
                temp = (List<InfoImages>) data.getSerializableExtra("list");
                for (InfoImages url : temp) {
                    mWeiBoPicList.add(url.get_data());
                    mWeiBoWritePicAdapter.notifyDataSetChanged();
                }

            }
        }

    }

    @Override
    public void click(View v, int index) {
        if (index == 0) {
            if (9 <= mWeiBoPicList.size()) {
                Toast.makeText(this, "最多选择9张图片！", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                intent.setClass(this, PicAlbumActivity.class);
                intent.putExtra("photonum", 9 - mWeiBoPicList.size());
                startActivityForResult(intent, 11);
            }
        } else {
            if (index - 1 < mWeiBoPicList.size()) {
                mWeiBoPicList.remove(index - 1);
                mWeiBoWritePicAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 无图片时提交
     *
     * @param fid
     * @param tid
     */
    public void requestSubmitBbsTask(String fid, String tid) {

        requestSubmitBbsTask(null, null, tid, fid);
    }

    /**
     * 图片上传完成后
     *
     * @param aid
     * @param imgs
     * @param tid
     * @param fid
     */
    public void requestSubmitBbsTask(String aid, String imgs, String tid, String fid) {
        String mSubject = "";
        if (fromWhere != 1) {
            mSubject = mTitle.getText().toString();
        }

        String mMessage = mContent.getText().toString();
        Params params = new Params.Builder()
                .json()
                .build();
        params.put("authcode", UserAccount.getLoginAuthCode());
        params.put("fid", fid);
        params.put("formattype", "json");
        params.put("subject", mSubject);
        if (TextUtils.isEmpty(imgs)) {
            params.put("message", "" + mMessage);
        } else {
            params.put("message", mMessage + imgs);
        }
        if (!TextUtils.isEmpty(aid)) {
            params.put("aid", aid);
        }
        String requestUrl = "";
        String requestCancelObj = "";
        // The cancel tag follows the mode, so finish cancels whichever request this call started.
        if (fromWhere == 1) {
            params.put("tid", tid);
            requestUrl = "https://gw.forum.example/api/postreply.php";
            requestCancelObj = requestReply;
        } else {
            requestUrl = "https://gw.forum.example/api/postthread.php";
            requestCancelObj = requestSend;
        }

        IfOkNet.getInstance().post(this, requestUrl, params, new IfOkLisenter() {
            @Override
            public void failed(String response) {
                mRightTv.setClickable(true);
                mPostDialog.dismiss();
                ToastUtil.showShort(response);
            }

            @Override
            public void success(Object response, String info, int rspCode) {
                mRightTv.setClickable(true);
                mPostDialog.dismiss();
                ToastUtil.showShort(info);
                if (rspCode == IfOkNet.SUCCESS_CODE) {
                    if (fromWhere == 1) {
                        Intent intent = new Intent("CAOGAO_UPDATE");
                        intent.putExtra("position", position);
                        intent.putExtra("caogao_return", "caogao_return");
                        SendCardActivity.this.sendBroadcast(intent);
                    } else {
                        Intent intent = new Intent("CAOGAO_UPDATE_SENT");
                        intent.putExtra("position", position);
                        intent.putExtra("caogao_sent", "caogao_sent");
                        SendCardActivity.this.sendBroadcast(intent);
                    }
                    finish();
                }
            }
        }, requestCancelObj);

    }// end request


    @Override
    protected void onDestroy() {
        mRequestQueue.stop();
        super.onDestroy();
    }

    @Override
    protected void finalize() throws Throwable {
        ALog.d("被回收了。。。。呀！");
        super.finalize();
    }


    //================网络请求===================
    private RequestQueue mRequestQueue;// 网络请求队列
    private String requestReply;
    private String requestSend;
    private String requestFloor;
    /**
     * Filled by upload results under keys "pic0", "pic1", …, matching the keys in compressedFiles;
     * both maps are shared with SendCardUpCompletionHandler.
     */
    private HashMap<String, FilePart> filePartMap = null;
    private HashMap<String, FileCompressToByte> compressedFiles = null;

    /**
     * 压缩图片并上传
     */
    private void compressImgAndUpload() {
        AsyncTaskImageCompress taskImageCompress = new AsyncTaskImageCompress(checkState, this, mWeiBoPicList, new AsyncTaskImageCompress.OnImageCompressListener() {
            @Override
            public void imageCompressFinish(List<FileCompressToByte> fileCompressToByteList) {

                compressedFiles = new HashMap<String, FileCompressToByte>();
                for (int i = 0; i < fileCompressToByteList.size(); i++) {
                    compressedFiles.put("pic" + i, fileCompressToByteList.get(i));
                }

                Params params = new Params.Builder()
                        .json()
                        .build();
                params.put("authcode", UserAccount.getLoginAuthCode());
                IfOkNet.getInstance().post(SendCardActivity.this, "https://gw.forum.example/bbs/bbsapinew/gettoken.php", params, new IfOkLisenter() {
                    @Override
                    public void failed(String response) {
                        ToastUtil.showShort(response);
                        mRightTv.setClickable(true);
                        mPostDialog.dismiss();
                    }

                    @Override
                    public void success(Object response, String info, int rspCode) {
                        try {
                            ALog.d(response.toString());
                            if (rspCode == IfOkNet.SUCCESS_CODE) {
                                JSONObject j = new JSONObject(response.toString());
                                String uptoken = j.getJSONObject("rspData").getString("uptoken");

                                // The upload starts only with a non-empty token and at least one
                                // compressed file. filePartMap is cleared first so results from an
                                // earlier attempt cannot count toward completion.
                                if (!TextUtils.isEmpty(uptoken) && compressedFiles != null && compressedFiles.size() > 0) {
                                    if (filePartMap == null) {
                                        filePartMap = new HashMap<>();
                                    }
                                    filePartMap.clear();
                                    for (int i = 0; i < compressedFiles.size(); i++) {
                                        FileCompressToByte file = compressedFiles.get("pic" + i);
                                        // A null key is passed for each upload; the handler's
                                        // index, not the key, ties each result to its picture.
                                        QiNiuHolder.getInstance().uploadToQiNiu(uptoken, null, file.getCompressImageByte(), new SendCardUpCompletionHandler(i), null);
                                    }

                                } else {
                                    ToastUtil.showShort("图片上传失败");
                                    mRightTv.setClickable(true);
                                    mPostDialog.dismiss();
                                }
                            } else {
                                ToastUtil.showShort(info);
                                mRightTv.setClickable(true);
                                mPostDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShort("上传失败");
                            mRightTv.setClickable(true);
                            mPostDialog.dismiss();
                        }
                    }
                }, this);
            }

            @Override
            public void imageCompressFail() {
                ToastUtil.showShort("图片压缩失败");
                mRightTv.setClickable(true);
                mPostDialog.dismiss();
            }
        });
        taskImageCompress.execute();
    }

    /**
     * Receives one picture's upload result. The index it was built with keeps the result in its
     * picture's slot even when uploads finish out of order.
     */
    class SendCardUpCompletionHandler implements UpCompletionHandler {
        private int currentIndex = 0;

        public SendCardUpCompletionHandler(int currentIndex) {
            this.currentIndex = currentIndex;
        }

        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
                if (response != null && !response.has("error")) {
                    // The map update and the completion check are serialized on the activity, the
                    // same monitor requestSubmit uses, so the final submit starts once.
                    synchronized (SendCardActivity.this) {
                        FilePart filePart = GsonUtil.GsonToBean(response.toString(), FilePart.class);

                        // A repeated result for an index is ignored. Submission waits until every
                        // compressed picture has a result, then joins them in index order: three
                        // uploads with ids 11, 12 and 13 give aid "11,12,13" and their image codes
                        // concatenated in the same order.
                        if (!filePartMap.containsKey("pic" + currentIndex)) {
                            filePartMap.put("pic" + currentIndex, filePart);
                            if (filePartMap != null && filePartMap.size() == compressedFiles.size()) {

                                // 全部图片上传完成
                                StringBuilder imgSbbb = new StringBuilder();
                                StringBuilder imgSb = new StringBuilder();
                                for (int i = 0; i < filePartMap.size(); i++) {
                                    imgSbbb.append(filePartMap.get("pic" + i).imgbbcode);//拼接图片标签字符串
                                    imgSb.append(filePartMap.get("pic" + i).aid);//拼接图片编号
                                    if (i != filePartMap.size() - 1) {
                                        imgSb.append(",");
                                    }
                                }
                                // Same choice as the text-only send: a floor means a quote reply;
                                // otherwise the draft's ids or the intent's ids. The four-argument
                                // form takes tid before fid.
                                if (!StringUtils.isEmpty(floor)) {
                                    requestSubmit(imgSb.toString(), imgSbbb.toString(), 0);
                                } else {
                                    if (fromCode == 1) {
                                        requestSubmitBbsTask(imgSb.toString(), imgSbbb.toString(), mCaogaoTid, mCaogaoFid);
                                    } else {
                                        requestSubmitBbsTask(imgSb.toString(), imgSbbb.toString(), mTid, mFid);
                                    }
                                }

                            }
                        }
                    }//synchronized
                } else {
                    // An empty or error response for any single picture shows a failure,
                    // re-enables send and closes the dialog.
                    ToastUtil.showShort("图片上传失败");
                    mRightTv.setClickable(true);
                    mPostDialog.dismiss();
                }
        }
    }


}
