/*
 * Lets the user write and publish a short post made of text, face images, up to nine pictures,
 * topic and @-mention placeholders, and an optional located address. Toolbar buttons switch
 * between the soft keyboard and three bottom panels (face pager, topic list, local-picture area).
 * Some buttons insert placeholder text that the topic list or the friend picker later replaces.
 * Publishing with pictures compresses them in a background task, uploads them, joins the returned
 * image ids with "|" and then sends the post request; without pictures the post request goes out
 * at once with image id "0". The "bbsinfo" login preference is sent as the authkey on every
 * request, and leaving the screen can show a popup that saves the text as a draft.
 */
package com.zenmelia.ax.ui.person;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.zalravio.alibs.utils.StringUtils;
import cn.zalravio.widget.Utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.commons.FBUtils;
import com.zenmelia.ax.commons.GetPhotoUtil;
import com.zenmelia.ax.commons.NetWorkUtil;
import com.zenmelia.ax.commons.ToastUtil;
import com.zenmelia.ax.commons.utils.IntentJump;
import com.zenmelia.ax.commons.baidu.LocationService;
import com.zenmelia.ax.commons.widget.CaoGaoPopupWindow;
import com.zenmelia.ax.commons.widget.SlidButton;
import com.zenmelia.ax.commons.widget.dialog.MyDialog;
import com.zenmelia.ax.commons.emoji.Face;
import com.zenmelia.ax.commons.emoji.FacePagerAdapter;
import com.zenmelia.ax.commons.emoji.FaceUtil;
import com.zenmelia.ax.commons.emoji.ScrollFace;
import com.zenmelia.ax.db.dao.CaoGaoStorage;
import com.zenmelia.ax.entity.bean.CaoGaoBean;
import com.zenmelia.ax.bussiness.entity.bean.FaceBean;
import com.zenmelia.ax.bussiness.entity.bean.InfoImages;
import com.zenmelia.ax.entity.bean.LocationBean;
import com.zenmelia.ax.entity.bean.Topics;
import com.zenmelia.ax.entity.bean.WeiboPicBean;
import com.zenmelia.ax.ui.froum.FriendWeiBoWritePicAdapter;
import com.zenmelia.ax.ui.froum.PicAlbumActivity;
import com.zenmelia.ax.ui.team.AsyncTaskImageCompress;
import com.zenmelia.ax.ui.team.FileCompressToByte;
import com.zenmelia.ax.ui.team.FilterEmojiEditText;
import com.zenmelia.zenmelia.R;
import com.zenmelia.net.OkHttpUtils;
import com.zenmelia.net.callback.CallBack;
import com.zenmelia.net.param.GeneralParams;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写微博
 */
public class WriteWeiboActivity extends BaseActivity
        implements FriendWeiBoWritePicAdapter.WeiBoPicCallback, ScrollFace.OnSelectFaceListener, SlidButton.OnChangedListener {
    public static final String TAG = "WriteWeiboAct";
    /**
     * Draft-list position read from the fromCode_position extra when opened from a draft. It is
     * sent back in the UPDATE_CAOGAO broadcast after a successful post, and is 0 otherwise.
     */
    private int position;
    /**
     * Anchor view for the draft popup that back() shows at the bottom of the screen.
     */
    private LinearLayout mPopupWindow;
    /**
     * Save-draft popup. Its save, no_save and cancel buttons are bound to clickListener in
     * initViews, which handles all three by id.
     */
    private CaoGaoPopupWindow popupWindow;
    private ImageButton keyboard, face, at, pic, topic, picLocal;
    private LinearLayout delete;
    /**
     * 1 when the screen was opened from a saved draft (fromCode_caogao extra), default 0. back()
     * uses it to decide whether the draft popup is needed even for empty text.
     */
    private int fromCode;
    private String content_from;
    /**
     * Stays -1 for a new post, so saving a draft inserts a row. Any other value is the id of the
     * draft being edited, so saving updates that row instead.
     */
    private int fromCode_id = -1;
    private Bitmap bitmap = null;
    /**
     * Location client created in onCreate. The listener is registered on it, and the client is
     * then wrapped by locationService.
     */
    private LocationClient mLocationClient = null;//baidu
    /**
     * Created with the activity so the same instance can be registered in onCreate and
     * unregistered in onDestroy.
     */
    private MyLocationListenner myListener = new MyLocationListenner();
    public LocationService locationService;
    /**
     * Spinner shown in place of the address button while a location request is pending;
     * onReceiveLocation hides it again.
     */
    private ProgressBar weibo_write_bottom_location_waiting;
    private Button weibo_write_location;
    private static final int DIALOG_SAVE = 0;
    private static final int DIALOG_CLEAN = 1;
    private ImageView iv_addr;
    // 二维码
    private String encode;

    /**
     * Post text. Face images are stored as ImageSpans over "[title]" text, so toString() sends the
     * bracketed titles.
     */
    private FilterEmojiEditText weibo_write_edit;

    /**
     * Sets up the location client and the login preferences before initViews. setListeners runs
     * last because it attaches listeners to views that initViews looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.write_weibo);

        // The listener must be registered before locationService.start() is called from the
        // address button, or the fix would never reach the UI.
        mLocationClient = new LocationClient(getApplicationContext());     //baidu
        mLocationClient.registerLocationListener(myListener);    //baidu
        locationService = new LocationService(mLocationClient);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The "login_result" file holds "bbsinfo", which postWeibo checks for login and every
        // request sends as authkey.
        mSharedPreferences = getSharedPreferences("login_result", MODE_PRIVATE);

        initViews();

        setListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Three bottom panels shown one at a time. showFace, showTopic, showSelLocalPic, showKeyboard
     * and hide each set their visibility.
     */
    private LinearLayout trendListLayout, loaclPicListLayout;
    private ListView trendList;
    private ScrollFace faceGrid;
    private TextView delete_num;
    private String defaultText;
    /**
     * Switch whose on/off value OnChanged copies into checkState; that value is handed to the
     * image compressor.
     */
    private SlidButton hdBt;

    private String caogao_photoes = "";
    private GridView weiboWritePicGrid;
    private FriendWeiBoWritePicAdapter mWeiBoWritePicAdapter;

    /**
     * 初始化控件
     */
    private void initViews() {
        // The header shows the title and a right-hand "发送" text that posts through clickListener.
        // The middle layout and right image are hidden.
        setTitle(R.string.fabiao_weibo);
        mLeftImage.setImageResource(R.drawable.login_exit);
        mTopMiddleLayout.setVisibility(View.GONE);
        mTopTitle.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("发送");

        // Extras describing where the screen was opened from: draft photos, the "encode" marker
        // for the QR-code case, and the draft flag.
        caogao_photoes = getIntent().getStringExtra("fromCode_photo");

        encode = getIntent().getStringExtra("encode");
        fromCode = getIntent().getIntExtra("fromCode_caogao", 0);

        mPopupWindow = (LinearLayout) findViewById(R.id.popup_container_writeweibo);
        // One popup instance is reused for every back press. Its three buttons share clickListener
        // and are told apart by view id.
        popupWindow = new CaoGaoPopupWindow(WriteWeiboActivity.this);
        popupWindow.save.setOnClickListener(clickListener);
        popupWindow.no_save.setOnClickListener(clickListener);
        popupWindow.cancel.setOnClickListener(clickListener);

        weibo_write_bottom_location_waiting = (ProgressBar) findViewById(R.id.weibo_write_bottom_location_waiting);

        weibo_write_edit = (FilterEmojiEditText) findViewById(R.id.weibo_write_edit);
        // Restores a draft's text. FaceUtil turns face codes back into image spans; if that
        // conversion throws, the raw text is shown instead.
        if (fromCode == 1) {
            content_from = getIntent().getStringExtra("fromCode_content");
            fromCode_id = getIntent().getIntExtra("fromCode_id", -1);
            try {
                if (!TextUtils.isEmpty(content_from)) {
                    weibo_write_edit.setText(FaceUtil.getFaceSpanRegularNoSpace(WriteWeiboActivity.this, content_from));
                }
            } catch (Exception e) {
                weibo_write_edit.setText(content_from);
            }

            // Draft position, kept for the broadcast sent after a successful post.
            position = getIntent().getIntExtra("fromCode_position", 0);
        }

        if (!StringUtils.isEmpty(defaultText))
            weibo_write_edit.setText(defaultText);

        delete_num = (TextView) findViewById(R.id.weibo_write_del_num);
        face = (ImageButton) findViewById(R.id.weibo_write_bottom_face);
        delete = (LinearLayout) findViewById(R.id.weibo_write_del);
        weibo_write_location = (Button) findViewById(R.id.weibo_write_location);
        keyboard = (ImageButton) findViewById(R.id.weibo_write_bottom_keyboard);
        at = (ImageButton) findViewById(R.id.weibo_write_bottom_at);
        topic = (ImageButton) findViewById(R.id.weibo_write_bottom_topic);
        pic = (ImageButton) findViewById(R.id.weibo_write_bottom_pic);
        picLocal = (ImageButton) findViewById(R.id.weibo_write_bottom_pic_local);
        iv_addr = (ImageButton) findViewById(R.id.weibo_write_bottom_addr);
        trendListLayout = (LinearLayout) findViewById(R.id.weibo_write_bottom_trendsList_layout);
        trendList = (ListView) findViewById(R.id.weibo_write_bottom_trendsList);
        loaclPicListLayout = (LinearLayout) findViewById(R.id.weibo_write_bottom_loacl_pic_List_layout);
        faceGrid = (ScrollFace) findViewById(R.id.gridview_face);
        hdBt = (SlidButton) findViewById(R.id.hd_bt);
        weiboWritePicGrid = (GridView) findViewById(R.id.weibo_write_pic_grid);
        LinearLayout.LayoutParams trendListLayoutLayoutParams = (LinearLayout.LayoutParams) trendListLayout
                .getLayoutParams();
        int displayHeight = getWindowManager().getDefaultDisplay().getHeight();

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) faceGrid.getLayoutParams();

        LinearLayout.LayoutParams loaclPicListLayoutLayoutParams = (LinearLayout.LayoutParams) loaclPicListLayout
                .getLayoutParams();
        if (displayHeight <= 320) {
            linearParams.height = 250;
            trendListLayoutLayoutParams.height = 250;
            loaclPicListLayoutLayoutParams.height = 250;
        } else if (displayHeight >= 320 && displayHeight <= 480) {
            linearParams.height = 200;
            trendListLayoutLayoutParams.height = 200;
            loaclPicListLayoutLayoutParams.height = 200;
        } else if (displayHeight > 480 && displayHeight <= 960) {
            linearParams.height = 334;
            trendListLayoutLayoutParams.height = 334;
            loaclPicListLayoutLayoutParams.height = 334;
        } else if (displayHeight > 960) {
            linearParams.height = 610;
            trendListLayoutLayoutParams.height = 610;
            loaclPicListLayoutLayoutParams.height = 610;
        }
        // All three bottom panels end up 200dp tall, converted to pixels for the current screen
        // density.
        linearParams.height = (int) Utils.dp2px(getResources(), 200);
        trendListLayoutLayoutParams.height = (int) Utils.dp2px(getResources(), 200);
        loaclPicListLayoutLayoutParams.height = (int) Utils.dp2px(getResources(), 200);
        // The changed params are set back on each view so the new heights take effect.
        faceGrid.setLayoutParams(linearParams);
        trendListLayout.setLayoutParams(trendListLayoutLayoutParams);
        loaclPicListLayout.setLayoutParams(loaclPicListLayoutLayoutParams);
        if (width == 1080 && height == 1920) {
            // Splits the first 63 faces into three pages of 21 (indices 0–20, 21–41, 42–62).
            // Face.faceList must hold at least 63 entries, or subList throws.
            List<FaceBean> gridviewList1 = Face.faceList.subList(0, 21);
            List<FaceBean> gridviewList2 = Face.faceList.subList(21, 42);
            List<FaceBean> gridviewList3 = Face.faceList.subList(42, 63);
            viewPagerList = new ArrayList<List<FaceBean>>();
            viewPagerList.add(gridviewList1);
            viewPagerList.add(gridviewList2);
            viewPagerList.add(gridviewList3);
        } else {
            List<FaceBean> gridviewList1 = Face.faceList.subList(0, 21);
            List<FaceBean> gridviewList2 = Face.faceList.subList(21, 42);
            List<FaceBean> gridviewList3 = Face.faceList.subList(42, 63);
            viewPagerList = new ArrayList<List<FaceBean>>();
            viewPagerList.add(gridviewList1);
            viewPagerList.add(gridviewList2);
            viewPagerList.add(gridviewList3);
        }

        // Receives the upload results. It must exist before the upload callback calls
        // mList.clear().
        mList = new ArrayList<WeiboPicBean>();
        FacePagerAdapter pagerAdapter = new FacePagerAdapter(WriteWeiboActivity.this, viewPagerList);
        // onSelectFaceListener looks faces up in viewPagerList by page and index, so this adapter
        // and that list must use the same pages.
        faceGrid.setAdapter(pagerAdapter);

        // The activity passes itself as WeiBoPicCallback, so taps on grid cells arrive in click().
        // The activity changes mWeiBoPicList and then calls notifyDataSetChanged.
        mWeiBoWritePicAdapter = new FriendWeiBoWritePicAdapter(this, mWeiBoPicList, this);
        weiboWritePicGrid.setAdapter(mWeiBoWritePicAdapter);


        // 带链接的二维码过来
        if ("encode".equals(encode)) {
            // In the QR-code case the hint changes and the link extra is kept in url_encode.
            weibo_write_edit.setHint("扫描我的二维码，加关注吧");
            url_encode = getIntent().getStringExtra("encode_url");
        }
        if (fromCode == 1) {
            try {
                if (!TextUtils.isEmpty(content_from)) {
                    weibo_write_edit.setText(FaceUtil.getFaceSpanRegularNoSpace(WriteWeiboActivity.this, "" + content_from));
                }
            } catch (Exception e) {
                weibo_write_edit.setText("" + content_from);
            }
            if (caogao_photoes != null && !"".equals(caogao_photoes)) {
            }
        }
    }

    private InputMethodManager imm;

    /**
     * Every button and the text field share clickListener, which branches on view id. The trend
     * list, HD switch and face pager report to their own callbacks.
     */
    private void setListeners() {
        mLeftImage.setOnClickListener(clickListener);
        delete.setOnClickListener(clickListener);
        face.setOnClickListener(clickListener);
        keyboard.setOnClickListener(clickListener);
        at.setOnClickListener(clickListener);
        topic.setOnClickListener(clickListener);
        pic.setOnClickListener(clickListener);
        picLocal.setOnClickListener(clickListener);
        iv_addr.setOnClickListener(clickListener);
        weibo_write_location.setOnClickListener(clickListener);
        mRightText.setOnClickListener(clickListener);
        weibo_write_edit.setOnClickListener(clickListener);
        // Topic choices replace the "#...#" placeholder that insertWords put into the text.
        trendList.setOnItemClickListener(itemClickListener);
        // Switch changes arrive in OnChanged, which records them in checkState.
        hdBt.setOnChangedListener(this);
        // A tapped face arrives in onSelectFaceListener as a page index and a face index.
        faceGrid.setOnSelectFaceListener(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Puts the chosen topic into the text at the cursor, or over the selected placeholder name.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Editable edit_text = weibo_write_edit.getEditableText();
            // Selection ends are -1 when the text has no selection span.
            int selectionStart = Selection.getSelectionStart(edit_text);
            int selectionEnd = Selection.getSelectionEnd(edit_text);
            switch (parent.getId()) {
                case R.id.weibo_write_bottom_trendsList:
                    String trend = (String) trendList.getAdapter().getItem(position);

                    // A selection exactly 7 long is taken to be the selected "请输入话题名称" placeholder
                    // name, and the topic replaces it. Any other selection inserts the topic at
                    // the cursor start.
                    if (selectionStart == -1 || selectionEnd == -1 || (selectionEnd - selectionStart) != 7) {
                        int index = weibo_write_edit.getSelectionStart();
                        edit_text.insert(index, trend);
                    } else {
                        edit_text.replace(selectionStart, selectionEnd, trend);
                        // The +1 moves the cursor past the placeholder's closing "#". Example:
                        // placeholder name at 1..8 and topic "abc" → replaced at 1..4, cursor set
                        // to 5, after the "#".
                        int myend = selectionStart + trend.length() + 1;
                        Selection.setSelection(edit_text, myend, myend);

                    }

                    // Closes the topic panel once a choice has been made.
                    if (trendListLayout.isShown())
                        trendListLayout.setVisibility(View.GONE);
                    break;
            }

        }
    };

    /**
     * Handles every button by view id, including the draft popup's save, no_save and cancel
     * buttons.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_top_left:
                    // Hides the soft keyboard before back(), so it does not stay open over the
                    // popup or the next screen.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mLeftImage.getWindowToken(), 0);
                    back();
                    break;
                // Header "发送" text; postWeibo validates the text and login first.
                case R.id.tv_top_rigth:
                    postWeibo();

                    break;

                case R.id.weibo_write_del:
                    clean();
                    break;
                case R.id.weibo_write_bottom_face:
                    showFace();
                    break;
                // Saves the current text as a draft of type "4" named "微博", stamped with the
                // current time and the stored uid.
                case R.id.save_caogao:
                    mStorage = new CaoGaoStorage(WriteWeiboActivity.this);
                    CaoGaoBean bean = new CaoGaoBean();
                    bean.setName("微博");
                    bean.setContent(weibo_write_edit.getText().toString());
                    bean.setTime(FBUtils.FBUtil.getDateTime().format(new Date()));
                    bean.setType("4");
                    bean.setUid(FBApplication.mUserPreferences.getString("uid", ""));
                    // A new post inserts a row; an opened draft overwrites its own row through
                    // fromCode_id.
                    if (fromCode_id == -1) {
                        mStorage.insertNewBean(bean);
                    } else {
                        bean.setId(fromCode_id);
                        mStorage.update(bean);
                    }
                    Toast.makeText(WriteWeiboActivity.this, "草稿保存成功", Toast.LENGTH_SHORT).show();
                    // The screen closes after saving, so the popup does not need to be dismissed
                    // separately.
                    finishCurrentActivity();
                    break;
                case R.id.no_save_caogao:
                    finishCurrentActivity();
                    break;
                case R.id.cancel_caogao:
                    popupWindow.dismiss();
                    break;
                case R.id.weibo_write_edit:
                    showKeyboard();
                    break;
                case R.id.weibo_write_bottom_pic:

                    // Caps pictures at 9 before the camera opens.
                    if (mWeiBoPicList.size() >= 9) {
                        Toast.makeText(WriteWeiboActivity.this, "最多选择9张图片!", Toast.LENGTH_SHORT).show();
                    } else {
                        // callCamera returns the target file path. It is kept in mUploadPicPath
                        // and added to the list in onActivityResult only after a successful
                        // capture.
                        mUploadPicPath = GetPhotoUtil.callCamera(WriteWeiboActivity.this);
                    }
                    break;

                case R.id.weibo_write_bottom_pic_local:
                    showSelLocalPic();
                    break;
                case R.id.weibo_write_bottom_addr:
                    // Closes the bottom panels, then refuses to locate without a network.
                    hide();
                    if (!NetWorkUtil.isNetWorkEnable()) {
                        Toast.makeText(WriteWeiboActivity.this, getString(R.string.network_no),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Swaps the address button for the spinner until onReceiveLocation reports
                    // back.
                    weibo_write_bottom_location_waiting.setVisibility(View.VISIBLE);
                    iv_addr.setVisibility(View.GONE);
                    locationService.start();// 定位SDK
                    break;
                case R.id.weibo_write_bottom_topic:
                    // Inserts and selects the "#请输入话题名称#" placeholder, then opens the topic panel
                    // so a choice can replace it.
                    insertWords(R.id.weibo_write_bottom_topic);
                    showTopic();
                    showKeyboard();

                    break;
                case R.id.weibo_write_bottom_at:
                    // Inserts and selects "@请输入用户名", then opens the friend list. The chosen user
                    // name comes back under request code SELECT_USER.
                    hide();
                    insertWords(R.id.weibo_write_bottom_at);

                    Intent userinfoIntent = new Intent(WriteWeiboActivity.this, PersonalFriendsActivity.class);
                    userinfoIntent.putExtra("from", 2);
                    startActivityForResult(userinfoIntent, SELECT_USER);

                    break;
                case R.id.weibo_write_bottom_keyboard:
                    showKeyboard();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Activity回传值处理
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only results with RESULT_OK are handled; a cancelled camera, picker or album leaves the
        // text and the picture list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // Camera return. The picture is added only when external storage is present and a
                // path was recorded when the camera was launched.
                case 10:
                    // 相机返回
                    if (GetPhotoUtil.hasSdcard()) {
                        if (!TextUtils.isEmpty(mUploadPicPath)) {
                            mWeiBoPicList.add(mUploadPicPath);
                            mWeiBoWritePicAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "未找到SD卡，请插入SD卡", Toast.LENGTH_SHORT).show();
                    }

                    break;
                // Friend-picker return. The data must carry a "userName" extra.
                case SELECT_USER:
                    Editable edit_text = weibo_write_edit.getEditableText();
                    int selectionStart = Selection.getSelectionStart(edit_text);
                    int selectionEnd = Selection.getSelectionEnd(edit_text);
                    String at = data.getStringExtra("userName");
                    // A selection exactly 6 long is taken to be the "请输入用户名" placeholder and is
                    // replaced by the name. Otherwise the name is inserted at the cursor.
                    if (selectionStart == -1 || selectionEnd == -1 || (selectionEnd - selectionStart) != 6) {
                        int index = weibo_write_edit.getSelectionStart();
                        edit_text.insert(index, at);
                    } else {
                        edit_text.replace(selectionStart, selectionEnd, at);
                        // Puts the cursor right after the inserted name.
                        int myend = selectionStart + at.length();
                        Selection.setSelection(edit_text, myend, myend);
                    }
                    break;
                // Album return: each InfoImages path in the "list" extra is appended to the
                // picture list in order.
                case 11:
                    //发贴获取到的本地图片-批量显示

                    temp = (List<InfoImages>) data.getSerializableExtra("list");
                    for (InfoImages url : temp) {
                        mWeiBoPicList.add(url.get_data());
                        mWeiBoWritePicAdapter.notifyDataSetChanged();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    private List<InfoImages> temp = new ArrayList<InfoImages>();
    /**
     * Local file paths of the chosen pictures, in display and upload order. The button handlers
     * and click() limit it to 9.
     */
    private ArrayList<String> mWeiBoPicList = new ArrayList<String>();

    /**
     * Shows the local-picture area and opens the album for at most the number of remaining picture
     * slots.
     */
    private void showSelLocalPic() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(face.getWindowToken(), 0);
        trendListLayout.setVisibility(View.GONE);
        faceGrid.setVisibility(View.GONE);
        loaclPicListLayout.setVisibility(View.VISIBLE);

        if (mWeiBoPicList.size() > 9) {
            Toast.makeText(this, "最多选择9张图片!", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setClass(this, PicAlbumActivity.class);
            // photonum is the number of free slots. Example: 4 pictures already chosen → the album
            // may return at most 5.
            intent.putExtra("photonum", 9 - mWeiBoPicList.size());
            startActivityForResult(intent, 11);
        }
    }

    private List<List<FaceBean>> viewPagerList;

    /**
     * Replaces the keyboard with the face pager and swaps the face button for the keyboard button.
     */
    private void showFace() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(face.getWindowToken(), 0);
        trendListLayout.setVisibility(View.GONE);
        loaclPicListLayout.setVisibility(View.GONE);
        faceGrid.setVisibility(View.VISIBLE);
        face.setVisibility(View.GONE);
        keyboard.setVisibility(View.VISIBLE);
        // Rebuilds the pager adapter from viewPagerList if none is set.
        if (faceGrid.getAdapter() == null) {
            faceGrid.setAdapter(new FacePagerAdapter(WriteWeiboActivity.this,
                    viewPagerList));
        }
    }

    /**
     * Builds the dialogs shown through showDialog. DIALOG_SAVE confirms leaving, DIALOG_CLEAN
     * clears text and location, and any other id removes location info.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder;
        switch (id) {
            case DIALOG_SAVE:
                builder = new AlertDialog.Builder(this)
                        .setTitle("注意")
                        .setMessage("微博尚未提交, 确定返回 ?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Confirming closes the screen without saving a draft.
                                finishCurrentActivity();
                            }
                        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                disappearDialog(dialog);
                            }
                        });
                break;
            case DIALOG_CLEAN:
                builder = new AlertDialog.Builder(this)
                        .setTitle("注意")
                        .setMessage("是否清除所有文字包括定位信息 ?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Clearing also drops locationBean, so the next post is sent
                                // without the locality parameter.
                                weibo_write_edit.setText(null);
                                weibo_write_location.setVisibility(View.GONE);
                                locationBean = null;

                            }
                        })
                        .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                disappearDialog(dialog);
                            }
                        });
                break;
            // Used for any id other than 0 and 1, such as CLEAN_LOCATION (4).
            default:
                builder = new AlertDialog.Builder(this).setTitle("注意")
                        .setMessage("是否删除地理信息 ?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // 清除定位信息
                                locationBean = null;
                                weibo_write_location.setText(null);
                                weibo_write_location.setVisibility(View.GONE);
                                // Deletes the first "我在这里:#...#" tag. The prefix is 6 characters,
                                // so the search for the closing "#" starts just after the opening
                                // one. Example: "hi 我在这里:#A-B#" → start 3, closing "#" at 12,
                                // delete(3, 13) leaves "hi ".
                                int start = weibo_write_edit.getText().toString().indexOf("我在这里:#");
                                if (start >= 0) {
                                    int end = weibo_write_edit.getText().toString().indexOf("#", start + 6);
                                    if (end > 0) {
                                        weibo_write_edit.getText().delete(start, end + 1);
                                    }
                                }
                            }
                        })
                        .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                /*
								 * User clicked Cancel button
								 */
                                disappearDialog(dialog);
                            }
                        });
                break;
        }
        return builder.create();
    }

    /**
     * Uses reflection to set the field named mShowing, looked up on the dialog's superclass, to
     * true. Any failure, such as the field not existing, is printed and ignored.
     */
    private void disappearDialog(DialogInterface dialog) {
        try {
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation only when there is text; with empty text the button does nothing.
     */
    private void clean() {
        if (!weibo_write_edit.getText().toString().equals("")) {
            showDialog(DIALOG_CLEAN);
        }
    }

    /**
     * Hides all three bottom panels without changing the face/keyboard toggle buttons.
     */
    private void hide() {
        trendListLayout.setVisibility(View.GONE);
        faceGrid.setVisibility(View.GONE);
        loaclPicListLayout.setVisibility(View.GONE);
    }

    /**
     * Inserts placeholder text chosen by the button id and selects the part a later choice should
     * replace.
     */
    private void insertWords(int ResourceId) {

        String text = null;

        if (ResourceId == R.id.weibo_write_bottom_at) {
            text = "@请输入用户名";
            int index = weibo_write_edit.getSelectionStart();
            Editable edit_text = weibo_write_edit.getEditableText();

            // A cursor that is missing or at the end appends; otherwise the text is inserted at
            // the cursor.
            if (index < 0 || index >= edit_text.length()) {
                // The placeholder is not inserted again while one is still in the text, so
                // repeated taps leave a single placeholder.
                if (weibo_write_edit.getText().toString().indexOf(text) < 0) {
                    edit_text.append(text);

                    int end = weibo_write_edit.getSelectionStart();
                    // Assuming the cursor ends after the inserted text, this selects its last 6
                    // characters, the "请输入用户名" part. Example: empty text → "@请输入用户名" (7 chars),
                    // cursor 7, selection 1..7.
                    int sart = end - 6;
                    Selection.setSelection(edit_text, sart, end);
                }

            } else {
                if (weibo_write_edit.getText().toString().indexOf(text) < 0) {
                    edit_text.insert(index, text);

                    int end = weibo_write_edit.getSelectionStart();
                    int sart = end - 6;
                    Selection.setSelection(edit_text, sart, end);
                }
            }

            // 内容编码
            try {
                URLEncoder.encode(edit_text.toString(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


        } else if (ResourceId == R.id.weibo_write_bottom_topic) {
            text = "#请输入话题名称#";
            int index = weibo_write_edit.getSelectionStart();

            Editable edit_text = weibo_write_edit.getEditableText();

            if (index < 0 || index >= edit_text.length()) {// 插入的地方没有字符
                if (weibo_write_edit.getText().toString().indexOf(text) < 0) {
                    edit_text.append(text);
                    // The -1 skips the closing "#", and 7 back covers the placeholder name.
                    // Example: empty text → 9 chars appended, cursor 9, selection 1..8 over
                    // "请输入话题名称".
                    int end = weibo_write_edit.getSelectionStart() - 1;
                    int sart = end - 7;
                    Selection.setSelection(edit_text, sart, end);
                }
            } else {
                if (weibo_write_edit.getText().toString().indexOf(text) < 0) {
                    edit_text.insert(index, text);
                    int end = weibo_write_edit.getSelectionStart() - 1;
                    int sart = end - 7;
                    Selection.setSelection(edit_text, sart, end);
                }
            }

            // 内容编码
            try {
                URLEncoder.encode(edit_text.toString(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


        } else if (ResourceId == R.id.weibo_write_bottom_addr) {
            if (locationBean.getZone() != null && "".equals(locationBean.getZone())) {
                text = "我在这里:#" + locationBean.getCity() + "-" + locationBean.getZone() + "#";
            } else {
                return;
            }
            int index = weibo_write_edit.getSelectionStart();
            Editable edit_text = weibo_write_edit.getEditableText();

            // Same placement rule as the other placeholders: append when the cursor is outside the
            // text, else insert at the cursor.
            if (index < 0 || index >= edit_text.length()) {
                edit_text.append(text);
            } else {
                edit_text.insert(index, text);
            }

            // 内容编码
            try {
                URLEncoder.encode(edit_text.toString(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the keyboard and other panels with the topic panel and shows the face button again.
     */
    private void showTopic() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(topic.getWindowToken(), 0);
        loaclPicListLayout.setVisibility(View.GONE);
        faceGrid.setVisibility(View.GONE);
        keyboard.setVisibility(View.GONE);
        face.setVisibility(View.VISIBLE);
        trendListLayout.setVisibility(View.VISIBLE);
        if (trendList.getAdapter() == null) {
        }
    }


    /**
     * 获取话题列表数据
     */
    public void requestTopicListDataLoader(int page) {
        // Builds a GET URL for one page of topics, with the stored authkey and page as query
        // parameters.
        String url = "https://gw.forum-app.example/openapi/index.php?" + "code=tag_menu&mod=dotopic&fbtype=json&fromtype=YOUR_FROMTYPE"
                + "&authkey=" + mSharedPreferences.getString("bbsinfo", "") + "&page=" + page;

        JsonObjectRequest jr = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request shows a toast and dismisses mDialog.
                ToastUtil.showShort("发表失败");
                mDialog.dismiss();

            }
        });
        // Sent through the application-wide Volley queue; the callbacks run on the main thread.
        FBApplication.getInstance().getRequestQueue().add(jr);
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        // Shows the soft keyboard for the text field, closes every bottom panel and restores the
        // face button.
        imm.showSoftInput(weibo_write_edit, 0);

        faceGrid.setVisibility(View.GONE);
        trendListLayout.setVisibility(View.GONE);

        keyboard.setVisibility(View.GONE);
        loaclPicListLayout.setVisibility(View.GONE);
        face.setVisibility(View.VISIBLE);
    }

    /**
     * 判断是从草稿箱跳过来的还是直接写微博的
     */
    private void back() {
        // For a new post, leaving with empty text just closes the screen; non-empty text shows the
        // save-draft popup.
        if (fromCode == 0) {
            content = weibo_write_edit.getText().toString();
            if (!content.equals("")) {
                // The popup is anchored at x 0 and y equal to the display height, so it appears at
                // the bottom edge.
                popupWindow.showAtLocation(mPopupWindow, Gravity.NO_GRAVITY, 0,
                        getWindow().getWindowManager().getDefaultDisplay().getHeight());
            } else {
                finishCurrentActivity();
            }
        } else {
            // From a draft the popup is shown even for empty text, so the user chooses whether to
            // save the draft.
            content = weibo_write_edit.getText().toString();
            popupWindow.showAtLocation(mPopupWindow, Gravity.NO_GRAVITY, 0,
                    getWindow().getWindowManager().getDefaultDisplay().getHeight());
        }
    }

    /**
     * 设置相关参数
     */
    private void setLocationOption() {
        // Builds a location option set (GPS on, coordinate type, scan span, priority) and applies
        // it to mLocationClient directly.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(500);
        option.setPriority(2);
        mLocationClient.setLocOption(option);
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Runs after locationService.start(). It restores the address button, keeps a usable fix
         * and then stops the service.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The spinner is hidden and the address button restored on every callback, including
            // failures.
            weibo_write_bottom_location_waiting.setVisibility(View.GONE);
            iv_addr.setVisibility(View.VISIBLE);
            // Only GPS, network, offline, cache and offline-network-fail results are accepted. A
            // null location or any other type just shows a toast.
            if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
                    && location.getLocType() != BDLocation.TypeNetWorkLocation
                    && location.getLocType() != BDLocation.TypeOffLineLocation
                    && location.getLocType() != BDLocation.TypeCacheLocation
                    && location.getLocType() != BDLocation.TypeOffLineLocationNetworkFail)) {
                Toast.makeText(WriteWeiboActivity.this, "暂时无法定位", Toast.LENGTH_SHORT).show();
            } else {
                // Keeps the fix in locationBean. requestPostWeiboTask then adds a locality of
                // province-city-zone-road.
                locationBean = new LocationBean();
                locationBean.setLatitude(location.getLatitude() + "");
                locationBean.setLongitude(location.getLongitude() + "");
                locationBean.setProvince(location.getProvince());
                locationBean.setCity(location.getCity());
                locationBean.setZone(location.getDistrict());
                locationBean.setRoad(location.getAddrStr());
                weibo_write_location.setVisibility(View.VISIBLE);
                weibo_write_location.setText(location.getAddrStr());
                // Appends "#我的位置：address#" to the current text as plain text.
                weibo_write_edit.setText(weibo_write_edit.getText() + "#我的位置：" + location.getAddrStr() + "#");
            }
            // Stops the service after each callback, whether or not a fix was accepted; another
            // fix needs another tap on the address button.
            locationService.stop(); // 定位SDK
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * Picture-grid callback. Cell 0 opens the album for the free slots; cell n removes picture
     * n-1. Example: index 3 removes mWeiBoPicList[2]. Indexes past the list are ignored.
     */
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
        } else if (index - 1 < mWeiBoPicList.size()) {
            mWeiBoPicList.remove(index - 1);
            mWeiBoWritePicAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Inserts the chosen face as its "[title]" text covered by an ImageSpan of the face bitmap, so
     * the image shows but the text sent keeps the title.
     */
    @Override
    public void onSelectFaceListener(int pageIndex, int faceIndex) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), viewPagerList.get(pageIndex)
                .get(faceIndex).getId());
        ImageSpan imageSpan = new ImageSpan(WriteWeiboActivity.this,
                bitmap);
        SpannableString spannableString = new SpannableString("["
                + viewPagerList.get(pageIndex).get(faceIndex)
                .getTitle() + "]");
        // The span covers the title plus both brackets. Example: a 2-character title gives "[xx]",
        // spanned 0..4.
        spannableString.setSpan(imageSpan, 0,
                viewPagerList.get(pageIndex).get(faceIndex)
                        .getTitle().length() + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Editable edit_text = weibo_write_edit.getEditableText();
        int index = weibo_write_edit.getSelectionStart();

        // Same placement rule as insertWords: append when the cursor is outside the text, else
        // insert at the cursor.
        if (index < 0 || index >= edit_text.length()) {
            edit_text.append(spannableString);
        } else {
            edit_text.insert(index, spannableString);
        }
    }

    /**
     * Last value reported by the hd_bt switch, false until it changes. It is passed to
     * AsyncTaskImageCompress when posting.
     */
    private boolean checkState;

    /**
     * Only the hd_bt switch is recorded; other switches are ignored.
     */
    @Override
    public void OnChanged(SlidButton wiperSwitch, boolean checkState) {
        switch (wiperSwitch.getId()) {
            case R.id.hd_bt:
                this.checkState = checkState;
                break;

            default:
                break;
        }

    }

    private Topics topics;
    private int width, height;
    /**
     * 要上传的地址
     */
    public String mUploadPicPath = null;
    private String key;
    private List<WeiboPicBean> mList;
    /**
     * Progress dialog shared by the upload and post requests. requestPostWeiboTask replaces it
     * with a new one, so the upload dialog is dismissed first.
     */
    private ProgressDialog mDialog;

    /**
     * Checks that there is text and an authkey, then either uploads the pictures and posts with
     * their ids or posts at once with image id "0".
     */
    @SuppressLint("NewApi")
    private void postWeibo() {
        final String content = weibo_write_edit.getText().toString();
        // Text made only of whitespace counts as empty.
        if (StringUtils.isEmpty(content.trim())) {
            Toast.makeText(getApplicationContext(), "您还没有输入任何内容", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(mSharedPreferences.getString("bbsinfo", ""))) {
            Intent intent = new Intent();
            IntentJump.toLoginNewActivity(intent, this);
        } else {
            if (mWeiBoPicList.size() != 0) {

                mDialog = MyDialog.initDialog(this);
                MyDialog.showDialog(mDialog, "正在上传，请稍候...");
                mDialog.setCanceledOnTouchOutside(false);

                // Compresses every listed picture off the main thread. The result list reports
                // either compressed bytes or the original file for each picture.
                AsyncTaskImageCompress asyncTaskImageCompress = new AsyncTaskImageCompress(checkState, WriteWeiboActivity.this, mWeiBoPicList, new AsyncTaskImageCompress.OnImageCompressListener() {
                    @Override
                    public void imageCompressFinish(List<FileCompressToByte> fileCompressToByteList) {
                        GeneralParams generalParams = new GeneralParams();
                        // Each picture becomes one "topic[]" multipart part: compressed bytes with
                        // the file name when present, otherwise the uncompressed file.
                        for (int i = 0; i < fileCompressToByteList.size(); i++) {
                            if (fileCompressToByteList.get(i).getCompressImageByte() != null) {
                                generalParams.put("topic[]", fileCompressToByteList.get(i).getFileName(), fileCompressToByteList.get(i).getCompressImageByte());
                            } else {
                                generalParams.put("topic[]", fileCompressToByteList.get(i).getNotCompressFile());
                            }
                        }
                        generalParams.put("authkey", mSharedPreferences.getString("bbsinfo", ""));

                        // Multipart POST through OkHttpUtils. The callbacks below handle failure,
                        // the JSON result and progress.
                        OkHttpUtils.getInstance().post("https://gw.forum-app.example/openapi/index.php?" + "code=addpicmuliti&mod=doweibo" + "&fbtype=json&fromtype=" + "YOUR_FROMTYPE", generalParams, new CallBack() {
                            @Override
                            public void onStart(Request request) {

                            }

                            @Override
                            public void onFail(Exception e) {
                                ToastUtil.showShort(R.string.service_busy);
                                // Network failure shows the busy message and closes the upload
                                // dialog; the text stays for another try.
                                mDialog.dismiss();
                            }

                            @Override
                            public void onSuccess(Object o) {
                                // Results are parsed only when the body is non-empty; errcode 0
                                // means the upload succeeded.
                                if (o != null && !TextUtils.isEmpty(o.toString())) {
                                    String result = o.toString();
                                    if (result != null) {
                                        try {
                                            int errcode = new JSONObject(result).getInt("errcode");
                                            if (errcode == 0) {
                                                // The upload dialog is closed here because
                                                // requestPostWeiboTask opens its own.
                                                mDialog.dismiss();
                                                JSONObject object = new JSONObject(result).getJSONObject("data");
                                                List<String> list = new ArrayList<String>();
                                                // "data" is an object keyed by upload; its keys are
                                                // collected first and then each entry is read.
                                                Iterator<String> keys = object.keys();
                                                while (keys.hasNext()) {
                                                    key = keys.next();
                                                    list.add(key);
                                                }

                                                WeiboPicBean weiboPicBean;
                                                // Cleared so ids from an earlier upload attempt are
                                                // not posted again.
                                                mList.clear();
                                                for (int i = 0; i < list.size(); i++) {
                                                    JSONObject jsonObject = object.getJSONObject(list.get(i));
                                                    weiboPicBean = new WeiboPicBean();
                                                    weiboPicBean.setImageId(jsonObject.getString("imgid"));
                                                    weiboPicBean.setImageTp(jsonObject.getString("imgtp"));
                                                    weiboPicBean.setImgname(jsonObject.getString("imgname"));
                                                    mList.add(weiboPicBean);
                                                }
                                                // Joins the image ids with "|" and drops the last
                                                // separator. Example: ids 12 and 34 → "12|34|" →
                                                // "12|34".
                                                StringBuffer sb = new StringBuffer();
                                                for (int i = 0; i < mList.size(); i++) {
                                                    sb.append(mList.get(i).getImageId());
                                                    sb.append("|");
                                                }
                                                requestPostWeiboTask(weibo_write_edit.getText().toString(), sb.substring(0, sb.length() - 1).toString(), mSharedPreferences.getString("bbsinfo", ""));
                                            } else {
                                                // A non-zero errcode shows the server's "data"
                                                // string as the message.
                                                ToastUtil.showShort(new JSONObject(result).getString("data"));
                                                mDialog.dismiss();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void updateProgress(int progress, long bytes, boolean done) {

                            }
                        });
                    }

                    @Override
                    public void imageCompressFail() {
                        ToastUtil.showShort("上传图片失败");
                        mDialog.dismiss();
                    }
                });
                // Starts compression; everything after the upload runs inside the callbacks above.
                asyncTaskImageCompress.execute();

            } else {
                // Without pictures the post is sent directly with image id "0".
                requestPostWeiboTask(content, "0", mSharedPreferences.getString("bbsinfo", ""));
            }
        }
    }

    /**
     * Sends the post as a GET request with the URL-encoded text, image ids and authkey, plus the
     * locality when a location is set.
     */
    public void requestPostWeiboTask(String content, String imgid, String authkey) {

        // Opens its own progress dialog, which cannot be dismissed by touching outside it.
        mDialog = MyDialog.initDialog(this);
        mDialog.setCanceledOnTouchOutside(false);
        MyDialog.showDialog(mDialog, getResources().getString(R.string.is_loading));

        // Without a network the dialog is closed again and nothing is sent.
        if (!NetWorkUtil.isNetWorkEnable()) {
            ToastUtil.showShort(R.string.service_busy);
            mDialog.dismiss();
        } else {
            String sContent = null;
            // 内容编码
            try {
                // Text and image ids are UTF-8 URL-encoded so characters such as "|", "#" and
                // spaces survive the query string.
                sContent = URLEncoder.encode(content, "utf-8");
                imgid = URLEncoder.encode(imgid, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String url;
            // locationBean is null until a location fix arrives, and again after the user clears
            // it.
            if (locationBean == null) {
                url = "https://gw.forum-app.example/openapi/index.php?" + "code=add&mod=doweibo" + "&fbtype=json&fromtype=" + "YOUR_FROMTYPE" + "&content=" + sContent + "&imgid=" + imgid + "&authkey=" + authkey;
            } else {
                // Locality is province-city-zone-road joined with "-" and then encoded. Example:
                // "P-C-Z-R" becomes "P-C-Z-R", since "-" needs no encoding.
                String s = locationBean.getProvince() + "-" + locationBean.getCity() + "-" + locationBean.getZone() + "-" + locationBean.getRoad();
                try {
                    s = URLEncoder.encode(s, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                url = "https://gw.forum-app.example/openapi/index.php?" + "code=add&mod=doweibo" + "&fbtype=json&fromtype=" + "YOUR_FROMTYPE" + "&content=" + sContent + "&imgid=" + imgid + "&map=google" + "&locality=" + s + "&authkey=" + authkey;
            }
            // authkey is left out of the log
            System.out.println("发表微博++++++++++++++++++" + url.substring(0, url.indexOf("&authkey=")));

            // The JSON reply's errcode decides success, and its "data" holds the new post id.
            JsonObjectRequest jr = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    try {
                        int errcode = response.getInt("errcode");
                        if (errcode == 0) {
                            mDialog.dismiss();
                            ToastUtil.showShort("发表成功");
                            // On success the screen closes, the new post's detail screen opens,
                            // and an UPDATE_CAOGAO broadcast carries the draft position.
                            finishCurrentActivity();
                            Intent intent = new Intent(WriteWeiboActivity.this, WeiboDetailAct.class);
                            intent.putExtra("tid", response.getString("data"));
                            startActivity(intent);
                            Intent intent2 = new Intent("UPDATE_CAOGAO");
                            intent2.putExtra("caogao", "caogao");
                            intent2.putExtra("position", position);
                            sendBroadcast(intent2);
                        } else {
                            // A server error shows a failure toast and closes the dialog, leaving
                            // the text in place.
                            ToastUtil.showShort("发表失败");
                            mDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or parse errors from Volley get the same failure toast.
                    ToastUtil.showShort("发表失败");
                    mDialog.dismiss();

                }
            });
            FBApplication.getInstance().getRequestQueue().add(jr);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener created with the activity so location callbacks stop reaching
        // this destroyed screen.
        if (locationService != null && myListener != null) {
            locationService.unregisterListener(myListener);
        }
        super.onDestroy();
    }

    /**
     * Draft store, created on each save.
     */
    private CaoGaoStorage mStorage;
    /**
     * Text read in back() when deciding whether to show the draft popup.
     */
    private String content;
    private SharedPreferences mSharedPreferences;
    /**
     * Last accepted location fix, or null when no location should be posted.
     */
    private LocationBean locationBean;// 定位信息

    private String url_encode;
    /**
     * Request code for the friend picker, matched in onActivityResult.
     */
    private static final int SELECT_USER = 6;
    /**
     * Its value 4 matches neither DIALOG_SAVE nor DIALOG_CLEAN, so showDialog with it builds the
     * remove-location dialog.
     */
    private static final int CLEAN_LOCATION = 4;
    private ContentResolver resolver;

}
