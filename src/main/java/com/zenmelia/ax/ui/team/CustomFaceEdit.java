/*
 * A comment input bar where the user types text or inserts face images, then passes the text to an
 * OnClickSend callback. showEdit clears the fields, stores the reply target and opens the soft
 * keyboard; hideEdit hides the view and the keyboard. The isFace flag records which input is
 * active. The toggle button switches between the paged face panel and the keyboard, and tapping
 * the text field returns to keyboard mode. A face picked in the panel goes in at the cursor as
 * "[title]" text covered by an image span.
 */
package com.zenmelia.ax.ui.team;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmelia.ax.commons.emoji.Face;
import com.zenmelia.ax.commons.emoji.FacePagerAdapter;
import com.zenmelia.ax.commons.emoji.ScrollFace;
import com.zenmelia.ax.bussiness.entity.bean.FaceBean;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;
import java.util.List;

public class CustomFaceEdit extends FrameLayout implements View.OnClickListener, ScrollFace.OnSelectFaceListener {
    private List<List<FaceBean>> viewPagerList;
    private FacePagerAdapter mAdapterFacePager;
    /**
     * True while the face panel is the active input; the toggle in onClick reads it to decide
     * which way to switch.
     */
    private boolean isFace = false;
    private ImageView iv_faceedit_faceorkeyboard;
    private LinearLayout ll_faceedit_layout;
    private ScrollFace sf_faceedit_face;
    private TextView tv_faceedit_replyname;
    private RelativeLayout rl_faceedit_bg;
    private LinearLayout ll_faceedit_popup;
    private FilterEmojiEditText et_faceedit_comment;
    public TextView tv_faceedit_send;
    private Context context;
    private InputMethodManager mInputKeyboard;
    private OnClickSend onClickSend;
    /**
     * Set by showEdit and passed unchanged to send. initState and hideEdit do not clear it, so it
     * keeps its last value until the next showEdit.
     */
    private String reply_pid;

    public CustomFaceEdit(Context context) {
        super(context);
        this.context = context;
        // Each constructor inflates the same layout into this view before initView, because
        // initView's findViewById calls need the inflated children.
        LayoutInflater.from(context).inflate(R.layout.custom_faceedit, this);
        initView();
    }

    public CustomFaceEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_faceedit, this);
        initView();
    }

    public CustomFaceEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_faceedit, this);
        initView();
    }

    public void setOnClickSend(OnClickSend onClickSend) {
        this.onClickSend = onClickSend;
    }

    private void showFace() {
        iv_faceedit_faceorkeyboard.setImageResource(R.drawable.comment_keyboard);
        try {
            if (mInputKeyboard != null) {
                mInputKeyboard.hideSoftInputFromWindow(et_faceedit_comment.getWindowToken(), 0);
            }
        } catch (Exception e) {

        }
        ll_faceedit_layout.setVisibility(VISIBLE);
        // A new adapter over the same three pages is created every time the panel opens.
        mAdapterFacePager = new FacePagerAdapter(context, viewPagerList);
        sf_faceedit_face.setAdapter(mAdapterFacePager);
    }

    private void showKeyBoard() {
        // Focus is requested first so that showSoftInput has a focused view to attach the keyboard
        // to.
        et_faceedit_comment.requestFocus();
        iv_faceedit_faceorkeyboard.setImageResource(R.drawable.comment_face);
        try {
            if (mInputKeyboard != null) {
                mInputKeyboard.showSoftInput(et_faceedit_comment, 0);
            }
        } catch (Exception e) {

        }
        ll_faceedit_layout.setVisibility(GONE);
    }

    private void initState() {
        if (et_faceedit_comment != null) {
            et_faceedit_comment.setText("");
            tv_faceedit_replyname.setText("");
        }
        // Only the flag is reset here; the panel visibility and toggle icon stay as they were.
        // showEdit follows with showKeyBoard, which resets them.
        isFace = false;
    }

    public void showEdit(String replyName, String reply_pid) {
        initState();
        this.reply_pid = reply_pid;
        if (!TextUtils.isEmpty(replyName)) {
            // The label becomes the reply prefix, the name and a full-width colon. send later
            // receives this whole label text as replyName, not the raw name.
            tv_faceedit_replyname.setText("回复" + replyName + "：");
        } else {
            tv_faceedit_replyname.setText("");
        }
        setVisibility(VISIBLE);
        showKeyBoard();
    }

    public void hideEdit() {
        // Hidden first, then the text is cleared and the keyboard dismissed using the edit text's
        // window token.
        setVisibility(GONE);
        initState();
        try {
            if (mInputKeyboard != null) {
                mInputKeyboard.hideSoftInputFromWindow(et_faceedit_comment.getWindowToken(), 0);
            }
        } catch (Exception e) {

        }
    }

    private void initView() {
        rl_faceedit_bg = (RelativeLayout) findViewById(R.id.rl_faceedit_bg);
        ll_faceedit_popup = (LinearLayout) findViewById(R.id.ll_faceedit_popup);
        tv_faceedit_replyname = (TextView) findViewById(R.id.tv_faceedit_replyname);
        et_faceedit_comment = (FilterEmojiEditText) findViewById(R.id.et_faceedit_comment);
        iv_faceedit_faceorkeyboard = (ImageView) findViewById(R.id.iv_faceedit_faceorkeyboard);
        tv_faceedit_send = (TextView) findViewById(R.id.tv_faceedit_send);
        ll_faceedit_layout = (LinearLayout) findViewById(R.id.ll_faceedit_layout);
        sf_faceedit_face = (ScrollFace) findViewById(R.id.sf_faceedit_face);
        try {
            // If this fails, mInputKeyboard stays null, and each keyboard call checks for null and
            // does nothing.
            mInputKeyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Exception e) {

        }
        initFaceList();
        sf_faceedit_face.setOnSelectFaceListener(this);

        tv_faceedit_send.setOnClickListener(this);
        rl_faceedit_bg.setOnClickListener(this);
        iv_faceedit_faceorkeyboard.setOnClickListener(this);
        et_faceedit_comment.setOnClickListener(this);

        // Registering the listener makes the popup clickable. Its id falls to the default case, so
        // taps on it are consumed and do nothing.
        ll_faceedit_popup.setOnClickListener(this);


    }

    /**
     * 初始化表情
     */
    private void initFaceList() {
        // Splits the shared face list into three pages of 21: indices 0–20, 21–41 and 42–62.
        // Face.faceList needs at least 63 entries or subList throws IndexOutOfBoundsException, and
        // entries past index 62 are never shown.
        List<FaceBean> gridviewList1 = Face.faceList.subList(0, 21);
        List<FaceBean> gridviewList2 = Face.faceList.subList(21, 42);
        List<FaceBean> gridviewList3 = Face.faceList.subList(42, 63);
        viewPagerList = new ArrayList<>();
        viewPagerList.add(gridviewList1);
        viewPagerList.add(gridviewList2);
        viewPagerList.add(gridviewList3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_faceedit_bg:
                // Tapping the background closes the editor and clears its text, so any unsent
                // draft is discarded.
                hideEdit();
                break;
            case R.id.et_faceedit_comment:
                // Tapping the field puts the toggle back into keyboard mode: flag, icon and face
                // panel are all reset.
                isFace = false;
                iv_faceedit_faceorkeyboard.setImageResource(R.drawable.comment_face);
                ll_faceedit_layout.setVisibility(GONE);
                break;

            case R.id.tv_faceedit_send:
                if (onClickSend != null) {
                    // Sends the displayed reply label, the typed text (faces appear as "[title]"
                    // text) and the stored reply_pid. The editor is neither cleared nor hidden
                    // here.
                    onClickSend.send(tv_faceedit_replyname.getText().toString(), et_faceedit_comment.getText().toString(), reply_pid);
                }
                break;
            case R.id.iv_faceedit_faceorkeyboard:
                if (!isFace) {
                    isFace = true;
                    showFace();
                } else {
                    isFace = false;
                    showKeyBoard();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectFaceListener(int pageIndex, int faceIndex) {
        // FaceBean.getId() is used directly as a drawable resource id.
        Bitmap b = BitmapFactory.decodeResource(getResources(),
                viewPagerList.get(pageIndex).get(faceIndex).getId());
        ImageSpan imageSpan = new ImageSpan(context, b);
        SpannableString spannableString = new SpannableString("["
                + viewPagerList.get(pageIndex).get(faceIndex).getTitle() + "]");
        // The span ends at the title length plus 2 for the brackets, so it covers the whole
        // string. For a title "smile", the text is "[smile]" and the span runs from 0 to 7.
        spannableString.setSpan(imageSpan, 0, viewPagerList.get(pageIndex).get(faceIndex)
                .getTitle().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Editable edit_text = et_faceedit_comment.getEditableText();
        int index = et_faceedit_comment.getSelectionStart();
        // With no cursor (negative selection) or the cursor at the end, the face is appended;
        // otherwise it is inserted at the cursor. Appending at the end gives the same result as
        // inserting there.
        if (index < 0 || index >= edit_text.length()) {
            edit_text.append(spannableString);
        } else {
            edit_text.insert(index, spannableString);
        }
    }

    /**
     * replyName is the displayed label text, which is empty when no reply name was given.
     */
    public interface OnClickSend {
        void send(String replyName, String content, String reply_pid);
    }


}
