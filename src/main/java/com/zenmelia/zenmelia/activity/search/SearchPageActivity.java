/*
 * Shows a search field above a list of past search words, which are stored in preferences as one
 * comma-separated string. initUI builds the adapter over mHistory once, and onResume refills that
 * same list and notifies the adapter, so the adapter must keep wrapping mHistory. The keyboard
 * search action and a tap on a list row both lead to toSearchResultActivity. The clear button
 * wipes both the stored string and the list.
 */
package com.zenmelia.zenmelia.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The search page: the search field and the earlier search words (kept by the result screen). A
 * word opens the results, news first. It has no presenter, so no component is built.
 */
public class SearchPageActivity extends BaseActivity {

    @Bind(R.id.rl_search) View mSearchBar;
    @Bind(R.id.et_found_search) EditText mContentEdit;
    @Bind(R.id.tv_search_cancel) TextView mTvCancel;
    @Bind(R.id.activity_search_page_history) ListView mHistoryList;
    @Bind(R.id.activity_search_page_clear) TextView mClearBtn;

    /**
     * The adapter wraps this exact list object, so the list is cleared and refilled in place,
     * never replaced.
     */
    private List<String> mHistory = new ArrayList<>();
    private ArrayAdapter<String> mHistoryAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_page);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        // Status-bar-height top padding keeps the search bar below the status bar.
        mSearchBar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        mHistoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mHistory);
        mHistoryList.setAdapter(mHistoryAdapter);
        setOnClick();
    }

    /**
     * The words are read again each time the page shows, since the result screen adds to them.
     */
    @Override protected void onResume() {
        super.onResume();
        mHistory.clear();
        String keys = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingSearchKey();
        // A null or empty string leaves the list empty. Otherwise, for example, "a,b,c" gives
        // three rows in stored order.
        if (!StringUtil.isNullString(keys)) {
            mHistory.addAll(Arrays.asList(keys.split(",")));
        }
        mHistoryAdapter.notifyDataSetChanged();
        // The clear button shows only when there is something to clear.
        mClearBtn.setVisibility(mHistory.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override protected void setOnClick() {
        RxView.clicks(mTvCancel).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> finish());
        RxView.clicks(mClearBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // Stores an empty string, which onResume then reads back as no history.
            PreferenceUtils.getInstance(BaseApplication.getContext()).setSettingSearchKey("");
            mHistory.clear();
            mHistoryAdapter.notifyDataSetChanged();
            mClearBtn.setVisibility(View.GONE);
        });
        // The position indexes mHistory directly, because the adapter shows the list unchanged.
        mHistoryList.setOnItemClickListener((parent, view, position, id) -> toSearchResultActivity(mHistory.get(position)));
        mContentEdit.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Both the keyboard search action and a hardware Enter key-down count. Returning true
            // consumes them, and false lets other actions pass through.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                String keyword = mContentEdit.getText().toString().trim();
                // An empty keyword shows a toast and stays on this page.
                if (StringUtil.isNullString(keyword)) {
                    ToastUtil.showToast("请输入搜索内容");
                } else {
                    toSearchResultActivity(keyword);
                }
                return true;
            }
            return false;
        });
    }

    private void toSearchResultActivity(String keyword) {
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        // Index 0 opens the results on the first tab.
        intent.putExtra("index", 0);
        startActivity(intent);
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {

    }
}
