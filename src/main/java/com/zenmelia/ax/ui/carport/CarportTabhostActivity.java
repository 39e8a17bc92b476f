/*
 * Fills the series header from the intent extras, then puts three fragments in a ViewPager linked
 * to a sliding tab bar. The news and photo tabs load lazily: loadTab sends a broadcast the first
 * time each is shown and records it in mLoaded, so a tab is never asked twice. It runs for the
 * first tab once the pager has laid out, and after that on every page change. ModelListFragment
 * loads without waiting for a broadcast, asking the server for the models of the "words" extra as
 * soon as its view is created.
 */
package com.zenmelia.ax.ui.carport;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.SlidingTabLayout;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.commons.ResponseListener;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.ui.froum.FragmentViewPagerAdapter;
import com.zenmelia.zenmelia.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A car series: its photo, name, size and price range over three tabs, the series' news, its
 * photos and its models (a model opens its spec sheet in CarportConfigActivity). Extras:
 * "words" (the series key the tabs ask the server with), "name", "size", "photo" (or "image"),
 * "fid" and "price" ("min-max" in ten thousands).
 */
public class CarportTabhostActivity extends BaseActivity {

    /**
     * Tab captions in the same order as the fragments list; its length also sets how many pages
     * the pager keeps off screen.
     */
    private final String[] mTitles = new String[]{"资讯", "图片", "参数"};
    /**
     * One flag each for tab 0 (news) and tab 1 (photos); the models tab needs none.
     */
    private final boolean[] mLoaded = new boolean[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ax_activity_carport_tabhost);

        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String photo = intent.getStringExtra("photo");
        // "image" is only read when "photo" is missing or empty.
        if (TextUtils.isEmpty(photo)) {
            photo = intent.getStringExtra("image");
        }
        String size = intent.getStringExtra("size");
        String price = intent.getStringExtra("price");

        findViewById(R.id.iv_top_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_top_middle)).setText(name);
        ((TextView) findViewById(R.id.tv_carseries_name)).setText(name);
        ((TextView) findViewById(R.id.tv_carseries_price)).setText(TextUtils.isEmpty(price) ? "" : price + "万");
        ((TextView) findViewById(R.id.ax_carport_tabhost_size)).setText(TextUtils.isEmpty(size) ? "" : size);
        ImageView photoView = (ImageView) findViewById(R.id.iv_carseries_photo);
        // A null or failing photo address shows the placeholder background instead.
        Glide.with(FBApplication.getInstance()).load(photo).dontAnimate()
                .placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
                .error(R.drawable.homepage_jxtj_listitem_imgbg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(photoView);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CarportInformationFragment());
        fragments.add(new CarportPicsAppearanceFragment());
        fragments.add(new ModelListFragment());
        final ViewPager viewPager = (ViewPager) findViewById(R.id.ax_carport_tabhost_pager);
        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 3 with three pages keeps every fragment alive as the user swipes, so a tab
        // that was sent its broadcast keeps its content.
        viewPager.setOffscreenPageLimit(mTitles.length);
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.ax_carport_tabhost_tabs);
        tabLayout.setViewPager(viewPager, mTitles);
        tabLayout.setCurrentTab(0);
        // The listener only fires when the page changes, so it never loads the tab shown first.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                loadTab(position);
            }
        });
        // after the first layout, when the pager has made the tabs' fragments
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                // Loads the tab the pager shows first, normally 0.
                loadTab(viewPager.getCurrentItem());
            }
        });
    }

    /**
     * The news and photo tabs load when they are first shown: each waits for its broadcast
     * ("INFORMATIONFRAGMENT", "PICSFRAGMENT1"). The model list loads by itself.
     */
    private void loadTab(int position) {
        // Positions above 1 mean the models tab and return early, which also keeps the index
        // inside the two-slot array. An already loaded tab is skipped.
        if (position > 1 || mLoaded[position]) {
            return;
        }
        // The flag is set before sending, so switching back and forth sends each broadcast at most
        // once per screen.
        mLoaded[position] = true;
        sendBroadcast(new Intent(position == 0 ? "INFORMATIONFRAGMENT" : "PICSFRAGMENT1"));
    }

    /**
     * The models of the series ("model" list of getmodelalllist, each with cid and name); a tap
     * opens the model's spec sheet.
     */
    public static class ModelListFragment extends Fragment {

        /**
         * mNames and mCids are parallel lists: entry i of both belongs to the same model. The
         * adapter wraps mNames itself, so refilling it and notifying updates the list.
         */
        private final List<String> mNames = new ArrayList<>();
        private final List<String> mCids = new ArrayList<>();
        private ArrayAdapter<String> mAdapter;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            ListView listView = new ListView(getActivity());
            mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mNames);
            listView.setAdapter(mAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), CarportConfigActivity.class);
                    // The tapped row's position indexes both parallel lists.
                    intent.putExtra("cid", mCids.get(position));
                    intent.putExtra("title", mNames.get(position));
                    intent.putExtra("name", mNames.get(position));
                    startActivity(intent);
                }
            });
            // The series key comes from the hosting activity's "words" extra.
            requestModels(getActivity().getIntent().getStringExtra("words"));
            return listView;
        }

        private void requestModels(String words) {
            // Offline, no request is sent and the list stays empty.
            if (!NetWorkUtil.isNetWorkEnable()) {
                ToastUtil.showShort(R.string.error_info_net);
                return;
            }
            String url = "https://gw.carport.example/carport/carapi/getmodelalllist.php?datatype=json&words=" + words;
            StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        // optJSONArray gives null for a missing "model" key, so the loop does not
                        // run and the list ends up empty.
                        JSONArray models = new JSONObject(response).optJSONArray("model");
                        mNames.clear();
                        mCids.clear();
                        for (int i = 0; models != null && i < models.length(); i++) {
                            JSONObject model = models.getJSONObject(i);
                            // optString gives "" for a missing key, so a model without cid or name
                            // still takes a row.
                            mCids.add(model.optString("cid"));
                            mNames.add(model.optString("name"));
                        }
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        ToastUtil.showShort("服务器异常");
                    }
                }

                @Override
                public void onFailed(String error_info) {
                    ToastUtil.showShort(error_info);
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley network or HTTP errors get the generic network message.
                    ToastUtil.showShort(R.string.error_info_net);
                }
            });
            // The application's shared Volley queue sends the request and calls the listeners back
            // on the main thread.
            FBApplication.getInstance().getRequestQueue().add(request);
        }
    }
}
