/*
 * Collects a title, rich text and uploaded picture addresses, then hands the title and the
 * assembled HTML to the presenter. onCreate inflates the layout and runs initUI, which binds the
 * views, sets the title and passes the id and mode to the presenter before wiring the clicks. The
 * insert button opens the system picker. onActivityResult turns the picked Uri into a file path,
 * and upload sends that file and adds the returned address to mImages on the main thread. The
 * submit menu item runs tokenVerify, and then send checks the input and appends one paragraph per
 * picture after the editor HTML.
 */
package com.zenmelia.zenmelia.activity.richeditor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.common.api.file.FileUpload;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.common.widget.richeditor.richeditor.RichEditor;
import com.zenmelia.zenmelia.pcomponent.richeditor.DaggerRichEditorPresenterComponent;
import com.zenmelia.zenmelia.pmodule.richeditor.RichEditorPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.richeditor.IRichEditorView;
import com.zenmelia.zenmelia.presenter.presenter.richeditor.RichEditorPresenter;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Writes a rich post: a title, the text and pictures. Extra "from" 1 posts a forum thread to board
 * "id"; any other value posts an article of class "id". Each picked picture is uploaded at once and
 * goes into the posted HTML after the text.
 */
public class RichEditorActivity extends BaseActivity implements IRichEditorView {

    private static final String TAG = "RichEditorActivity";
    /**
     * Request code for the picture picker; onActivityResult ignores any result that carries a
     * different code.
     */
    private static final int REQUEST_IMAGE = 1001;

    /**
     * Must be injected before initUI runs, because initUI calls it straight away.
     */
    @Inject RichEditorPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.et_tiezi_title) EditText mTitleEdit;
    @Bind(R.id.activity_rich_editor_content) RichEditor mContentEdit;
    @Bind(R.id.activity_rich_editor_insert) TextView mInsertBtn;
    @Bind(R.id.activity_rich_editor_images) TextView mImagesText;

    /**
     * Addresses of the pictures already uploaded, in the order their uploads finished. send
     * appends one img paragraph per entry.
     */
    private List<String> mImages = new ArrayList<>();
    /**
     * Kept in a field so showLoading can see whether a dialog is already up and never stacks a
     * second one.
     */
    private ProgressDialog mDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rich_editor);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        // A missing "from" extra defaults to 1, so the screen is then treated as the forum thread
        // case.
        int from = getIntent().getIntExtra("from", 1);
        String name = getIntent().getStringExtra("name");
        String title = from == 1 ? "发帖" : "发布文章";
        // With a name the title becomes the mode title, then " - ", then the name. A name that
        // StringUtil treats as null leaves the mode title alone.
        setTitle(StringUtil.isNullString(name) ? title : title + " - " + name, mToolbar, mTitleTextView);
        // The presenter gets the raw "id" extra, which is null when the caller did not supply one.
        mPresenter.initUI(getIntent().getStringExtra("id"), from);
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        // throttleFirst drops clicks for 500 ms after one that went through, so a double tap opens
        // the picker only once.
        RxView.clicks(mInsertBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_IMAGE);
        });
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_submit) {
            // send only runs when tokenVerify returns true, but the item is reported as handled
            // either way.
            if (tokenVerify()) {
                send();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A title plus either text or at least one uploaded picture is enough to post.
     */
    private void send() {
        String title = mTitleEdit.getText().toString().trim();
        if (StringUtil.isNullString(title)) {
            ToastUtil.showToast("请输入标题");
            return;
        }
        // Text that is empty after trimming still passes when a picture was uploaded; the body is
        // then the editor HTML plus the picture paragraphs.
        if (StringUtil.isNullString(mContentEdit.getText().trim()) && mImages.isEmpty()) {
            ToastUtil.showToast("请输入内容");
            return;
        }
        // For example, with two uploads the content is the editor's HTML followed by two <p><img
        // src="..."/></p> blocks, in mImages order.
        StringBuilder content = new StringBuilder(mContentEdit.getHtml());
        for (String url : mImages) {
            content.append("<p><img src=\"").append(url).append("\"/></p>");
        }
        mPresenter.send(title, content.toString());
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request code, or an intent with no Uri all return here
        // without any message.
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = getPath(data.getData());
        // getPath gives null when the media store returns no cursor or no row.
        if (path == null) {
            ToastUtil.showToast("无法读取图片");
            return;
        }
        upload(new File(path));
    }

    /**
     * A file URI gives its path directly; a media URI is looked up in the media store.
     */
    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only the DATA column is requested, so the path is column 0 of the first row.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor gives null, and the finally block closes the cursor on both paths.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Uploads the picture the way the media screens do and keeps its address for the post.
     */
    private void upload(File file) {
        // The dialog stays up until one of the callbacks below hides it.
        showLoading();
        // Every view change in the callbacks below goes through runOnUiThread, so the callbacks
        // may arrive on any thread.
        FileUpload.richUploadImage(file, String.valueOf(0), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogUtils.e(TAG, "uploadImage onFailure : " + e.toString());
                runOnUiThread(() -> {
                    hideLoading();
                    ToastUtil.showToast("上传图片失败");
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) throws IOException {
                final String url;
                try {
                    // The body is read before the status check, so the log shows the server's
                    // reply even for an error code.
                    String contentStr = response.body().string();
                    LogUtils.d(TAG, "uploadImage onResponse : " + contentStr);
                    // A status outside 200–299 becomes an IOException, so it takes the same
                    // failure path as a parse error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The reply's "body" field holds JSON of its own, parsed from its string form.
                    // Its "fileName" is appended to the fixed image host.
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(contentStr);
                    Object body = jsonObject.get("body");
                    // A missing "body" makes toString throw a NullPointerException, which the
                    // RuntimeException catch below handles.
                    Object fileName = com.alibaba.fastjson.JSONObject.parseObject(body.toString()).get("fileName");
                    url = "http://img.example/" + fileName;
                } catch (IOException | RuntimeException e) {
                    LogUtils.e(TAG, "uploadImage onResponse : " + e.toString());
                    runOnUiThread(() -> {
                        hideLoading();
                        ToastUtil.showToast("上传图片失败");
                    });
                    return;
                }
                // mImages changes only here, on the main thread, so send always reads it on the
                // same thread that writes it.
                runOnUiThread(() -> {
                    hideLoading();
                    mImages.add(url);
                    mImagesText.setText("已添加" + mImages.size() + "张图片");
                });
            }
        });
    }

    /**
     * Builds the presenter component with this activity as the view, then injects mPresenter.
     */
    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerRichEditorPresenterComponent.builder()
                .appComponent(appComponent)
                .richEditorPresenterModule(new RichEditorPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public Activity getActivity() {
        return this;
    }

    /**
     * The presenter reads the views directly through these getters.
     */
    @Override public EditText getTitleEdit() {
        return mTitleEdit;
    }

    @Override public RichEditor getContentEdit() {
        return mContentEdit;
    }

    @Override public void showLoading() {
        // A new dialog is created only when none is showing. It is indeterminate, and the user
        // cannot cancel it.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = ProgressDialog.show(this, null, "请稍候...", true, false);
        }
    }

    @Override public void hideLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override public void showFailedError() {

    }
}
