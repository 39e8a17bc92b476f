/*
 * Lets the user write either a comment on a post or a forward of it, insert face images and
 * @-mentions into the text, and send it as a GET request whose JSON reply decides whether the
 * screen closes. The mode comes from intent extras: "fromWhere" is "comments" or "zhuanfa" on a
 * fresh launch, and "fromCode_caogao" equal to 1 reopens a saved draft whose text, ids and
 * checkbox marker are restored in initViews. Which checkboxes are visible later tells onClick
 * which request to send. onClick fills the shared fields type and isyw before either request
 * method reads them. back() records the current text and checkbox marker in content and check,
 * which the draft popup's save button then stores.
 */
package com.zenmelia.ax.ui.person;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zalravio.alibs.utils.StringUtils;
import cn.zalravio.alibs.utils.log.ALog;
import cn.zalravio.widget.Utils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.commons.FBUtils;
import com.zenmelia.ax.commons.NetWorkUtil;
import com.zenmelia.ax.commons.ToastUtil;
import com.zenmelia.ax.commons.widget.CaoGaoPopupWindow;
import com.zenmelia.ax.commons.widget.dialog.MyDialog;
import com.zenmelia.ax.commons.emoji.Face;
import com.zenmelia.ax.commons.emoji.FacePagerAdapter;
import com.zenmelia.ax.commons.emoji.FaceUtil;
import com.zenmelia.ax.commons.emoji.ScrollFace;
import com.zenmelia.ax.db.dao.CaoGaoStorage;
import com.zenmelia.ax.entity.bean.CaoGaoBean;
import com.zenmelia.ax.bussiness.entity.bean.FaceBean;
import com.zenmelia.ax.ui.team.FilterEmojiEditText;
import com.zenmelia.zenmelia.R;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view this class registers, including the draft popup's three buttons and the top-left
 * image, sends its clicks to the single onClick below, which dispatches on the view id.
 */
public class CFWeiboAct extends BaseActivity implements View.OnClickListener {
    /**
     * Full display size in pixels, measured in onCreate; only used by the 1080x1920 comparison
     * when the face pages are built.
     */
    private int width, height;
    private Intent intent;
    private FilterEmojiEditText edit_content;
    private LinearLayout delete;
    private TextView delete_num;
    private ScrollFace gridview_face;
    /**
     * True while the face grid is shown (set by showFace) and false after showKeyboard.
     */
    private Boolean flag;
    private ImageButton ibtn_keyboard, ibtn_insert, ibtn_at, ibtn_face;
    private CheckBox checkbox_comment_forward, checkbox_comment_toOriginator,
            checkbox_forward_ToSB;
    private String from;
    private String tid;
    private String forwardTid;
    private String uname;
    /**
     * "1" or "-1", chosen in onClick from the checkbox states and sent as the isyw query
     * parameter.
     */
    public String isyw;
    private String type;
    private int position;
    private List<List<FaceBean>> viewPagerList;
    /**
     * Text captured by back() so a later tap on the popup's save button stores exactly what was on
     * screen when leaving began.
     */
    private String content;
    /**
     * Marker "有" or "无" for checkbox_comment_forward, captured by back() and compared with head or
     * saved into a draft.
     */
    private String check;
    private static final int SELECT_USER = 6;
    /**
     * 1 when reopened from the draft box (extra "fromCode_caogao"), otherwise 0.
     */
    private int fromCode;
    /**
     * Checkbox marker and text stored in the reopened draft; back() compares against them to
     * decide if anything changed.
     */
    private String head;
    private String content_from;
    private static final int DIALOG_SAVE = 0;
    private static final int DIALOG_CLEAN = 1;
    private CaoGaoStorage mStorage;
    /**
     * Row id of the reopened draft; -1 means no draft row, so saving inserts instead of updating.
     */
    private int fromCode_id = -1;
    private LinearLayout mPopupWindow;
    private CaoGaoPopupWindow popupWindow;
    private SharedPreferences mSharedPreferences;
    /**
     * Loading dialog shared by both request methods; each send replaces it, and the response
     * callbacks dismiss whichever one is current.
     */
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the input box and
        // button bar are resized rather than covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.cf_weibo);
        // This preference file supplies "bbsinfo", sent as authkey, and "uid", stored in drafts.
        mSharedPreferences = getSharedPreferences("login_result", MODE_PRIVATE);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        flag = false;
        // Must run before the fromCode check below, because initViews is what reads fromCode from
        // the intent and finds the views used by both mode branches.
        initViews();
        intent = getIntent();
        from = getIntent().getStringExtra("fromWhere");
        tid = getIntent().getStringExtra("tid");
        // A reopened draft has already set forwardTid from the "forwardTid" extra; only fresh
        // launches read the lowercase "forwardtid" key.
        if (fromCode != 1) {
            forwardTid = getIntent().getStringExtra("forwardtid");
        }
        // Comment mode leaves checkbox_comment_forward visible, and that visibility is what makes
        // onClick send a comment rather than a forward.
        if ("comments".equals(from)) {
            setTitle(R.string.comment_weibo);
            mLeftImage.setImageResource(R.drawable.login_exit);
            mLeftImage.setOnClickListener(this);
            mTopMiddleLayout.setVisibility(View.GONE);
            mTopTitle.setVisibility(View.VISIBLE);
            mRightImage.setVisibility(View.GONE);
            mRightText.setVisibility(View.VISIBLE);
            mRightText.setText("发送");
            checkbox_forward_ToSB.setVisibility(View.GONE);
            // 回复时预填“回复@作者 :”
            String author = getIntent().getStringExtra("original_comment_auth");
            if (author != null) {
                String showStr = "回复" + "@" + author + " :";
                edit_content.setText(showStr);
                edit_content.setSelection(showStr.length());
            }
        } else if ("zhuanfa".equals(from)) {
            setTitle(R.string.zf_weibo);
            mLeftImage.setImageResource(R.drawable.login_exit);
            mLeftImage.setOnClickListener(this);
            mTopMiddleLayout.setVisibility(View.GONE);
            mTopTitle.setVisibility(View.VISIBLE);
            mRightImage.setVisibility(View.GONE);
            mRightText.setVisibility(View.VISIBLE);
            mRightText.setText("发送");
            checkbox_comment_forward.setVisibility(View.GONE);
            checkbox_comment_toOriginator.setVisibility(View.GONE);
            uname = getIntent().getStringExtra("username");
            checkbox_forward_ToSB.setText("同时评论给" + uname);
            // A forwardTid of "0" is replaced with tid before any send; any other value, including
            // null, is kept.
            if ("0".equals(forwardTid)) {
                forwardTid = tid;
            } else {
                forwardTid = forwardTid;
            }
        }
        // Attached only after the mode setup; the top-left image gets its listener inside the mode
        // branches or the draft path instead.
        setListeners();
    }

    /**
     * Finds the views and, for a reopened draft, restores text, checkbox and title the same way
     * onCreate does for fresh launches. It then sizes the face panel, splits the face list into
     * pages and wires face selection into the text box.
     */
    public void initViews() {
        mPopupWindow = (LinearLayout) findViewById(R.id.popup_container_shareweibo);
        // Clicks on the popup's save, no-save and cancel buttons are handled by onClick.
        popupWindow = new CaoGaoPopupWindow(this);
        popupWindow.save.setOnClickListener(this);
        popupWindow.no_save.setOnClickListener(this);
        popupWindow.cancel.setOnClickListener(this);
        checkbox_comment_forward = (CheckBox) findViewById(R.id.checkbox_comment_forward);
        checkbox_comment_forward.setVisibility(View.VISIBLE);
        edit_content = (FilterEmojiEditText) findViewById(R.id.edit_content);
        // Read here, before onCreate's own check, so every later step can tell a draft reopen (1)
        // from a fresh launch (0).
        fromCode = getIntent().getIntExtra("fromCode_caogao", 0);
        fromCode_id = getIntent().getIntExtra("fromCode_id", -1);
        ibtn_at = (ImageButton) findViewById(R.id.ibtn_at);
        ibtn_face = (ImageButton) findViewById(R.id.ibtn_face);
        ibtn_keyboard = (ImageButton) findViewById(R.id.ibtn_keyboard);
        ibtn_insert = (ImageButton) findViewById(R.id.ibtn_insert);
        checkbox_comment_toOriginator = (CheckBox) findViewById(R.id.checkbox_comment_toOriginator);
        checkbox_forward_ToSB = (CheckBox) findViewById(R.id.checkbox_forward_ToSB);
        delete = (LinearLayout) findViewById(R.id.word_del);
        delete_num = (TextView) findViewById(R.id.del_num);
        gridview_face = (ScrollFace) findViewById(R.id.gridview_face);
        if (fromCode == 1) {
            position = getIntent().getIntExtra("position", 0);
            tid = getIntent().getStringExtra("tid");
            forwardTid = getIntent().getStringExtra("forwardTid");
            head = getIntent().getStringExtra("fromCode_head");
            content_from = getIntent().getStringExtra("fromCode_content");
            // Draft text is rebuilt with face spans; if that conversion throws, the raw text is
            // shown instead.
            try {
                if (!TextUtils.isEmpty(content_from))
                    edit_content.setText(FaceUtil.getFaceSpanRegularNoSpace(this,
                            content_from));
            } catch (Exception e) {
                edit_content.setText(content_from);
            }
            // Only the exact marker "有" re-checks the box; any other value, including null, leaves
            // it unchecked.
            if ("有".equals(head)) {
                checkbox_comment_forward.setChecked(true);
            } else {
                checkbox_comment_forward.setChecked(false);
            }
            // In a draft, a null forwardTid means the draft was a comment, so the comment layout
            // is used; otherwise the forward layout is built as in onCreate.
            if (forwardTid == null) {
                setTitle(R.string.comment_weibo);
                mLeftImage.setImageResource(R.drawable.login_exit);
                mLeftImage.setOnClickListener(this);
                mTopMiddleLayout.setVisibility(View.GONE);
                mTopTitle.setVisibility(View.VISIBLE);
                mRightImage.setVisibility(View.GONE);
                mRightText.setVisibility(View.VISIBLE);
                mRightText.setText("发送");
                checkbox_forward_ToSB.setVisibility(View.GONE);
                // 回复时预填“回复@作者 :”
                String author = getIntent().getStringExtra(
                        "original_comment_auth");
                if (author != null) {
                    String showStr = "回复" + "@" + author + " :";
                    edit_content.setText(showStr);
                    edit_content.setSelection(showStr.length());
                }
            } else {
                setTitle(R.string.zf_weibo);
                mLeftImage.setImageResource(R.drawable.login_exit);
                mLeftImage.setOnClickListener(this);
                mTopMiddleLayout.setVisibility(View.GONE);
                mTopTitle.setVisibility(View.VISIBLE);
                mRightImage.setVisibility(View.GONE);
                mRightText.setVisibility(View.VISIBLE);
                mRightText.setText("发送");
                checkbox_comment_forward.setVisibility(View.GONE);
                checkbox_comment_toOriginator.setVisibility(View.GONE);
                uname = getIntent().getStringExtra("username");
                checkbox_forward_ToSB.setText("同时评论给" + uname);
                // forwardTid is known to be non-null in this branch, so calling equals on it
                // directly cannot throw.
                if (forwardTid.equals("0")) {
                    forwardTid = tid;
                } else {
                    forwardTid = forwardTid;
                }
            }
        }
        // Chooses a panel height from the raw display height, e.g. 800 falls in the 480–960 band
        // and gives 334.
        int hi = getWindowManager().getDefaultDisplay().getHeight();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) gridview_face
                .getLayoutParams();
        if (hi <= 320) {
            linearParams.height = 250;
        } else if (hi >= 320 && hi <= 480) {
            linearParams.height = 200;
        } else if (hi > 480 && hi <= 960) {
            linearParams.height = 334;
        } else if (hi > 960) {
            linearParams.height = 610;
        }
        // This assignment runs last, so the panel height applied is always 200 dp converted to
        // pixels.
        linearParams.height = (int) Utils.dp2px(getResources(), 200);
        gridview_face.setLayoutParams(linearParams);
        // Both branches split the face list into three pages of 21: indices 0–20, 21–41 and 42–62.
        // subList throws unless Face.faceList holds at least 63 entries.
        if (width == 1080 && height == 1920) {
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
        FacePagerAdapter pagerAdapter = new FacePagerAdapter(this, viewPagerList);
        gridview_face.setAdapter(pagerAdapter);
        // arg1 is the page index and arg2 the position within that page in viewPagerList.
        gridview_face
                .setOnSelectFaceListener(new ScrollFace.OnSelectFaceListener() {

                    @Override
                    public void onSelectFaceListener(int arg1, int arg2) {
                        Bitmap bitmap = BitmapFactory.decodeResource(
                                getResources(),
                                (viewPagerList.get(arg1).get(arg2).getId()));
                        ImageSpan imageSpan = new ImageSpan(
                                CFWeiboAct.this, bitmap);
                        // The face is stored as its title in brackets with the bitmap span over
                        // all of it, e.g. title "smile" gives "[smile]" and a span from 0 to 5 + 2
                        // = 7.
                        SpannableString spannableString = new SpannableString(
                                "[" + viewPagerList.get(arg1).get(arg2)
                                        .getTitle() + "]");
                        spannableString.setSpan(
                                imageSpan,
                                0,
                                viewPagerList.get(arg1).get(arg2).getTitle()
                                        .length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int index = edit_content.getSelectionStart();
                        Editable edit_text = edit_content.getEditableText();
                        // A cursor that is missing (negative) or at the end appends; otherwise the
                        // face is inserted at the cursor, e.g. cursor 2 in "hello" gives
                        // "he[smile]llo".
                        if (index < 0 || index >= edit_text.length()) {
                            edit_text.append(spannableString);
                        } else {
                            edit_text.insert(index, spannableString);
                        }
                    }
                });

    }

    /**
     * The send label mRightText is registered here; clicks on it reach onClick as
     * R.id.tv_top_rigth.
     */
    private void setListeners() {
        ibtn_at.setOnClickListener(this);
        ibtn_face.setOnClickListener(this);
        ibtn_keyboard.setOnClickListener(this);
        ibtn_insert.setOnClickListener(this);
        edit_content.setOnClickListener(this);
        delete.setOnClickListener(this);
        mRightText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Inserts the same @ placeholder as the @ button, then switches from the face panel
            // back to the keyboard button state.
            case R.id.ibtn_insert:
                insertWords(R.id.ibtn_at);
                showKeyboard();
                break;
            // The placeholder is inserted and selected before the friend list opens, so
            // onActivityResult can recognise the six-character selection and replace it with the
            // chosen name.
            case R.id.ibtn_at:
                insertWords(R.id.ibtn_at);
                Intent userinfoIntent = new Intent(
                        this,
                        PersonalFriendsActivity.class);
                userinfoIntent.putExtra("from", 2);
                startActivityForResult(userinfoIntent,
                        SELECT_USER);
                break;
            // Hides the soft keyboard, then back() either finishes or shows the draft popup.
            case R.id.iv_top_left:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mLeftImage.getWindowToken(), 0);
                back();
                break;
            case R.id.tv_top_rigth:
                // Plain text is read here; the encoded copy below is what goes into the request
                // URL.
                String content = edit_content.getText().toString();
                // Without a network only a toast is shown; nothing is sent and the text stays.
                if (!NetWorkUtil.isNetWorkEnable()) {
                    ToastUtil.showShort(R.string.network_no);
                } else {
                    content=content.trim();
                    // Empty or all-space text stops a comment with a toast, while a forward gets
                    // the default text "转发微博" written into the box and sent.
                    if (StringUtils.isEmpty(content)) {
                        if ("comments".equals(from)) {
                            ToastUtil.showShort("评论不能为空或者空格");
                            break;
                        }else {
                            edit_content.setText("转发微博");
                            content = edit_content.getText().toString();
                        }
                    }
                    try {
                        // Content is appended to a query string, so it is URL-encoded, e.g. "a b"
                        // becomes "a+b". If encoding throws, the exception is printed and the raw
                        // text is sent.
                        content = URLEncoder.encode(content, "utf-8");
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }
                    // Visibility of this checkbox marks comment mode; in forward mode it was set
                    // to GONE, so the else branch sends a forward.
                    if (checkbox_comment_forward.getVisibility() == View.VISIBLE) {
                        // Comment mapping: both boxes checked gives both/1, forward only gives
                        // both/-1, originator only gives reply/1, and neither gives reply/-1.
                        if (checkbox_comment_forward.isChecked()
                                && checkbox_comment_toOriginator.isChecked()) {
                            type = "both";
                            isyw = "1";
                        } else if (checkbox_comment_forward.isChecked()) {
                            type = "both";
                            isyw = "-1";
                        } else if (checkbox_comment_toOriginator.isChecked()) {
                            type = "reply";
                            isyw = "1";
                        } else {
                            type = "reply";
                            isyw = "-1";
                        }
                        // requestAddcommentTask reads the type and isyw fields, so they must be
                        // set above first; the authkey is "" when "bbsinfo" is missing.
                        requestAddcommentTask(mSharedPreferences.getString("bbsinfo", ""), content);
                    } else {
                        // Forward mapping: checked gives both/-1, unchecked gives forward/1.
                        if (checkbox_forward_ToSB.isChecked()) {
                            type = "both";
                            isyw = "-1";
                        } else {
                            type = "forward";
                            isyw = "1";
                        }
                        requestAddForwardTask(mSharedPreferences.getString("bbsinfo", ""), isyw, tid,
                                forwardTid, content, type);
                    }
                }
                break;
            case R.id.ibtn_face:
                showFace();

                break;
            case R.id.word_del:
                clean();
                break;
            case R.id.ibtn_keyboard:
                showKeyboard();
                break;
            // Tapping the text box hides the face grid and shows the face button again.
            case R.id.edit_content:
                gridview_face.setVisibility(View.GONE);
                ibtn_keyboard.setVisibility(View.GONE);
                ibtn_face.setVisibility(View.VISIBLE);
                break;
            // Saves this.content and check as captured by back(), not the text at tap time.
            // forwardTid goes into the file field, tid into fid, and type "1" is written.
            case R.id.save_caogao:
                mStorage = new CaoGaoStorage(this);
                CaoGaoBean bean = new CaoGaoBean();
                bean.setName("微博");
                bean.setFile(forwardTid);
                bean.setFid(tid);
                bean.setUid(mSharedPreferences.getString("uid", ""));
                bean.setContent(this.content);
                bean.setTime(FBUtils.FBUtil.getDateTime().format(new Date()));
                bean.setIsselected(check);
                bean.setType("1");
                // A draft reopen carries its row id, so the existing row is updated; otherwise a
                // new row is inserted.
                if (fromCode_id == -1) {
                    mStorage.insertNewBean(bean); // 1.判断是不是从草稿箱跳过来
                    // 是的话更新，不是的话保存
                } else {
                    bean.setId(fromCode_id);
                    mStorage.update(bean);
                }
                Toast.makeText(this, "草稿保存成功", Toast.LENGTH_SHORT).show();
                finishCurrentAct();
                break;
            // Leaves without saving anything.
            case R.id.no_save_caogao:
                finishCurrentAct();
                break;
            // Only closes the popup; the screen and its text remain.
            case R.id.cancel_caogao:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Only a RESULT_OK reply to SELECT_USER is handled; data is expected to carry "userName".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case SELECT_USER:
                        Editable edit_text = edit_content.getEditableText();
                        int mstart = Selection.getSelectionStart(edit_text);
                        int mend = Selection.getSelectionEnd(edit_text);
                        String at = data.getStringExtra("userName");
                        // A selection exactly 6 wide is taken to be the placeholder from
                        // insertWords. For example, "hi@请输入用户名" with selection 3–9 and name "tom"
                        // becomes "hi@tom ", with the cursor at 3 + 4 = 7.
                        if (mstart != -1 && mend != -1
                                && (mend - mstart) == 6) {
                            edit_text.replace(mstart, mend, at + " ");
                            int myend = mstart + (at + " ").length();
                            Selection.setSelection(edit_text, myend, myend);
                        } else {
                            // Otherwise the name and a space are inserted at the cursor, and any
                            // placeholder still in the text stays.
                            int index = edit_content.getSelectionStart();
                            edit_text.insert(index, at + " ");
                        }
                        break;
                }

                break;

        }
    }

    /**
     * Managed dialogs: the activity calls this once per id through showDialog and reuses the
     * created dialog after that.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder;
        Dialog mDialog = null;
        switch (id) {
            // Confirmation that finishes the activity, or keeps it open through disappearDialog on
            // cancel.
            case DIALOG_SAVE:
                builder = new AlertDialog.Builder(this).setTitle("注意")
                        .setMessage("评论尚未提交, 确定返回 ?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                disappearDialog(dialog);
                            }
                        });
                mDialog = builder.create();
                break;
            // Any id other than DIALOG_SAVE also gets the clear-text dialog.
            case DIALOG_CLEAN:
            default:
                builder = new AlertDialog.Builder(this).setTitle("注意")
                        .setMessage("清除文字 ?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Setting null text leaves the box empty.
                                edit_content.setText(null);
                            }
                        })
                        .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                disappearDialog(dialog);
                            }
                        });
                mDialog = builder.create();
                break;
        }
        return mDialog;
    }

    /**
     * 自定义的关闭AlertDialog的方法
     */
    private void disappearDialog(DialogInterface dialog) {
        try {
            Field field = dialog.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The clear dialog is offered only when there is text to clear.
     */
    private void clean() {
        if (!edit_content.getText().toString().equals("")) {
            showDialog(DIALOG_CLEAN);
        }
    }

    /**
     * Only the ibtn_at id is handled. The placeholder is added only if the text does not already
     * contain it anywhere, so repeated taps do not stack copies.
     */
    private void insertWords(int id) {
        switch (id) {
            case R.id.ibtn_at:
                String at = "@请输入用户名";
                int index = edit_content.getSelectionStart();
                Editable edit_text = edit_content.getEditableText();
                if (index < 0 || index >= edit_text.length()) {
                    if (edit_content.getText().toString().indexOf(at) < 0) {
                        edit_text.append(at);
                        int end = edit_content.getSelectionStart();
                        // "@请输入用户名" is 7 characters; with the cursor after the inserted text, end
                        // − 6 selects the six characters after the @. For example, appending to
                        // "hi" gives end 9 and selection 3–9.
                        int sart = end - 6;
                        Selection.setSelection(edit_text, sart, end);
                    }
                } else {
                    if (edit_content.getText().toString().indexOf(at) < 0) {
                        edit_text.insert(index, at);
                        int end = edit_content.getSelectionStart();
                        int sart = end - 6;
                        Selection.setSelection(edit_text, sart, end);
                    }
                }
                break;
        }

    }

    /**
     * Hides the soft keyboard first, then shows the face grid and swaps the face button for the
     * keyboard button.
     */
    private void showFace() {
        // 隐藏输入法键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ibtn_face.getWindowToken(), 0);
        gridview_face.setVisibility(View.VISIBLE);
        flag = true;
        ibtn_face.setVisibility(View.GONE);
        ibtn_keyboard.setVisibility(View.VISIBLE);
        // The adapter is normally already set in initViews; this only fills it in if it is
        // missing.
        if (gridview_face.getAdapter() == null) {
            gridview_face.setAdapter(new FacePagerAdapter(this, viewPagerList));
        }

    }

    /**
     * Hides the face grid, clears flag and swaps the buttons back; the input method call below is
     * hideSoftInputFromWindow.
     */
    private void showKeyboard() {
        gridview_face.setVisibility(View.GONE);
        flag = false;
        ibtn_keyboard.setVisibility(View.GONE);
        ibtn_face.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ibtn_keyboard.getWindowToken(), 0);

    }

    /**
     * Back goes through back(), so unsaved text is offered for saving instead of the activity
     * simply finishing.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Captures text and checkbox marker into fields before deciding, because the popup's save
     * button stores those fields later.
     */
    private void back() {
        content = edit_content.getText().toString();
        if (checkbox_comment_forward.isChecked()) {
            check = "有";
        } else {
            check = "无";
        }
        // Fresh launch: any non-empty text shows the draft popup; empty text finishes at once.
        if (fromCode == 0) {
            if (!content.equals("")) {// 1.输入框文字不为空的话弹出提示框
                // The popup is anchored to the container at x 0 and y equal to the display height.
                popupWindow
                        .showAtLocation(
                                mPopupWindow,
                                Gravity.NO_GRAVITY,
                                0,
                                getWindow().getWindowManager()
                                        .getDefaultDisplay().getHeight());
            } else {
                finishCurrentAct();
            }
        } else {
            // Draft reopen: the screen finishes without asking when the text is empty or unchanged
            // and the checkbox marker still matches head. For example, text equal to content_from
            // with check "有" and head "有" finishes; any difference shows the popup.
            if ((content.equals("") || content_from.equals(content))
                    && check.equals(head)) {// 2.从草稿箱点跳过来的跟草稿箱原来的该字段有相同的，判断文字和选中状态。都一样就结束，不一样弹出提示框
                finishCurrentAct();
            } else {
                popupWindow
                        .showAtLocation(
                                mPopupWindow,
                                Gravity.NO_GRAVITY,
                                0,
                                getWindow().getWindowManager()
                                        .getDefaultDisplay().getHeight());
            }
        }
    }

    /**
     * Sends the values it is given rather than the fields; content must already be URL-encoded by
     * the caller.
     */
    public void requestAddForwardTask(String authkey, String isyw, String tid, String forwardtid,
                                      String content, String type) {
        // Checks the network again here and shows a different toast than onClick.
        if (!NetWorkUtil.isNetWorkEnable()) {
            ToastUtil.showShort(R.string.service_busy);
        } else {
            // The loading dialog cannot be dismissed by touching outside it; only the callbacks
            // below close it.
            mDialog = MyDialog.initDialog(this);
            mDialog.setCanceledOnTouchOutside(false);
            MyDialog.showDialog(mDialog, getResources().getString(R.string.is_loading));
            // The query string is built by concatenation; only content is encoded beforehand, and
            // authkey, tid and the other values are inserted as they are.
            String url = "https://gw.api-gateway.example/fb/openapi/index.php?code=addforward&mod=doweibo&fbtype=json" +
                    "&fromtype=FROMTYPE_PLACEHOLDER&authkey="
                    + authkey
                    + "&tid="
                    + tid
                    + "&forwardtid="
                    + forwardtid
                    + "&content="
                    + content + "&type=" + type + "&isyw=" + isyw;
            // The logged URL has the authkey segment removed.
            ALog.e("url__________" + url.replace("&authkey=" + authkey, ""));
            JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET,
                    url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                int errcode = response.getInt("errcode");
                                // Success needs errcode 0 and non-empty "data". It returns result
                                // code 3 with extra "result" 2 on the launching intent, then
                                // finishes.
                                if (errcode == 0) {
                                    if (!StringUtils.isEmpty(response.getString("data"))) {
                                        mDialog.dismiss();
                                        setResult(3, intent.putExtra("result", 2));
                                        Toast.makeText(CFWeiboAct.this, "转发成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                } else {
                                    // A non-zero errcode closes the dialog and keeps the screen
                                    // open so the user can retry.
                                    mDialog.dismiss();
                                    ToastUtil.showShort("转发失败，请稍后重试");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP failures reported by Volley close the dialog and show the
                    // same failure toast.
                    mDialog.dismiss();
                    ToastUtil.showShort("转发失败，请稍后重试");
                }
            });
            // Runs on the app-wide Volley queue; Volley delivers these callbacks on the main
            // thread, so they can touch views directly.
            FBApplication.getInstance().getRequestQueue().add(jr);
        }
    }

    /**
     * Uses the fields tid, type and isyw, which onClick set before calling.
     */
    public void requestAddcommentTask(String authkey, String content) {
        if (!NetWorkUtil.isNetWorkEnable()) {
            ToastUtil.showShort(R.string.service_busy);
        } else {
            mDialog = MyDialog.initDialog(this);
            mDialog.setCanceledOnTouchOutside(false);
            MyDialog.showDialog(mDialog, getResources().getString(R.string.is_loading));// 显示加载中
            // Same URL layout as the forward request but without forwardtid; content arrives
            // already encoded.
            String url = "https://gw.api-gateway.example/fb/openapi/index.php?code=addcomment&mod=doweibo&fbtype=json" +
                    "&fromtype=FROMTYPE_PLACEHOLDER&authkey="
                    + authkey
                    + "&tid="
                    + tid
                    + "&content="
                    + content + "&type=" + type + "&isyw=" + isyw;
            JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET,
                    url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            ALog.d("response" + response);
                            try {
                                int errcode = response.getInt("errcode");
                                if (errcode == 0) {
                                    if (!StringUtils.isEmpty(response.getString("data"))) {
                                        mDialog.dismiss();
                                        // The field intent, the one that launched this screen,
                                        // returns result 1 and the unencoded box text under result
                                        // code 2.
                                        intent.putExtra("result", 1);
                                        intent.putExtra("content", edit_content.getText().toString());
                                        setResult(2, intent);
                                        ToastUtil.showShort("评论成功");
                                        // This local intent shadows the field; it is a separate
                                        // "UPDATE_WEIBO" broadcast carrying position, which is
                                        // read from the extras only for a draft reopen and is 0
                                        // otherwise.
                                        Intent intent = new Intent("UPDATE_WEIBO");
                                        intent.putExtra("caogao_weibo","caogao_weibo");
                                        intent.putExtra("position",position);
                                        sendBroadcast(intent);
                                        finish();
                                    }
                                } else {
                                    mDialog.dismiss();
                                    ToastUtil.showShort("评论失败，请稍后重试");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mDialog.dismiss();
                    ToastUtil.showShort("评论失败，请稍后重试");
                }
            });
            FBApplication.getInstance().getRequestQueue().add(jr);
        }
    }
    /**
     * Every exit path (no-save, draft saved, empty text, unchanged draft) finishes through this
     * method.
     */
    public void finishCurrentAct() {
        finish();
    }
}
