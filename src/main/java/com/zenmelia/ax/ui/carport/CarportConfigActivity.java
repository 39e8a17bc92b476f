/*
 * Shows one car model's configuration sheet as a single scrolling list with a floating group
 * header above it. initView reads the model id and the title from the launching Intent and queues
 * a Volley GET request. On success the JSON body is parsed with Gson, and setAdapterListData
 * flattens it into 174 rows in a fixed group order before handing them to CarportConfigAdapter.
 * The scroll listener installed by setupContactsListView maps the first visible row index to a
 * group name for the header. At the last row of each group it slides the header upward by giving
 * it a negative top margin. The hard-coded index ranges in onScroll and the row order in
 * setAdapterListData must stay in step with each other.
 */
package com.zenmelia.ax.ui.carport;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.CarConfiguration;
import com.zenmelia.ax.bussiness.entity.bean.CarportConfigBean;
import com.zenmelia.ax.bussiness.entity.bean.CarportConfigBeanList;
import com.zenmelia.ax.commons.ResponseListener;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.zenmelia.R;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so the back arrow in the top bar can register the activity
 * itself as its click handler, which onClick then dispatches by view id.
 */
public class CarportConfigActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Middle slot of the top bar; initView adds the separately inflated title TextView into it.
     */
    protected LinearLayout mMiddleLayout;
    /**
     * Inflated from its own layout rather than found in the content view, so it only appears on
     * screen once it has been added to mMiddleLayout.
     */
    private TextView mTitle;
    /**
     * Launching Intent, kept in a field so its "title" and "cid" extras can be read after the
     * views are bound.
     */
    private Intent intent;
    /**
     * Floating header label; onScroll rewrites it with the group name that matches the current
     * first visible row.
     */
    private TextView mItemName;
    /**
     * Wrapper for the list area, made visible only in setAdapterListData, so it stays in its
     * layout-defined state until a successful response has been turned into rows.
     */
    private RelativeLayout car_list_main;
    private ListView mListView;
    /**
     * Floating header container; onScroll changes only its top margin, setting it to 0 at rest or
     * to a negative value while the next group pushes it up.
     */
    private LinearLayout titleLayout;
    /**
     * Flat rows in display order; a row's position here is the index that onScroll compares
     * against its fixed group ranges.
     */
    private List<CarConfiguration> list;
    private CarportConfigAdapter mAdapter;
    private ImageView mBack;
    private String cid;
    /**
     * Last parsed info payload; a null value means the response carried no info object, and only
     * the "no data" toast is shown in that case.
     */
    private CarportConfigBean mInfo;
    /**
     * Compared against firstVisibleItem in onScroll; it starts at -1, which is below any real list
     * position.
     */
    private int lastFirstVisibleItem = -1;
    /**
     * Makes the page-show analytics event fire once per activity instance, on the first onResume
     * only; resuming after returning from another screen skips it.
     */
    private boolean umIsFirstFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById call there needs the
        // inflated content view.
        setContentView(R.layout.car_configuration_list);
        // initView also queues the network request. Volley delivers responses on the main thread,
        // so setupContactsListView on the next line always runs before any response is handled.
        initView();
        setupContactsListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from the Umeng analytics call is caught and dropped, so analytics cannot
        // interrupt onResume.
        try {
            if (umIsFirstFlag) {
                MobclickAgent.onEvent(this, "Android_count_carport_config_show_page");
                // Cleared only after onEvent returns; if the call throws, the flag stays true and
                // the next onResume tries again.
                umIsFirstFlag = false;
            }
        } catch (Exception e) {

        }
    }
    /**
     * Binds the top bar and list views, reads the Intent extras, creates the empty row list and
     * starts the data request. It must run after setContentView and before setupContactsListView,
     * which uses the mListView, titleLayout and mItemName fields set here.
     */
    private void initView() {
        intent = getIntent();
        // Inflated with a null root, so no parent layout params are applied now; addView on
        // mMiddleLayout later gives it that parent's default params.
        mTitle = (TextView) LayoutInflater.from(this).inflate(R.layout.top_title, null);
        // This text is replaced at the "title" step further down, so the "name" extra is shown
        // only until that line runs.
        mTitle.setText(getIntent().getStringExtra("name"));
        mBack = (ImageView) findViewById(R.id.iv_top_left);
        mBack.setImageResource(R.drawable.head_back);
        mBack.setOnClickListener(this);
        mMiddleLayout = (LinearLayout) findViewById(R.id.ll_top_middle);
        // The title view joins the top bar only here. Adding the same inflated view to a second
        // parent would throw, so this call must run exactly once per view.
        mMiddleLayout.addView(mTitle);
        mListView = (ListView) findViewById(R.id.carconfig_list_view);
        titleLayout = (LinearLayout) findViewById(R.id.config_title_main);
        mItemName = (TextView) findViewById(R.id.title_main);
        car_list_main = (RelativeLayout) findViewById(R.id.car_list_main);
        // Overwrites the text set from "name", so the visible title is the "title" extra. If that
        // extra is absent, getStringExtra returns null and the TextView shows empty text.
        mTitle.setText(intent.getStringExtra("title"));
        // If the "cid" extra is missing this is null, and string concatenation in setListData then
        // sends the literal text "null" as the id.
        cid = intent.getStringExtra("cid");
        // The list must start empty: setAdapterListData only appends, and the scroll ranges assume
        // the first row sits at index 0.
        list = new ArrayList<CarConfiguration>();
        // The request is asynchronous, so the rows and the visible list appear later, inside the
        // response callback.
        setListData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press-down closes the screen. super.onKeyDown is still called and its result
        // returned, so other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Installs the scroll listener that drives the sticky group header. It only reads titleLayout
     * and mItemName, so it can be attached before the adapter exists. Until rows arrive, the first
     * visible index stays 0 and the header shows the basic group.
     */
    private void setupContactsListView() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Scroll state changes are ignored; all header work depends only on which row is first
            // visible.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Inside this block the header first goes back to top margin 0 and then receives
                // its group name. The boundary block below may move it up again within the same
                // call, so the two blocks must run in this order.
                if (firstVisibleItem != lastFirstVisibleItem) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                            .getLayoutParams();
                    params.topMargin = 0;
                    titleLayout.setLayoutParams(params);
                    // Each lower bound is the list index of a group's first row in
                    // setAdapterListData. For example, firstVisibleItem 50 falls in 48 to 53, so
                    // the label becomes the chassis/steering group, matching the six rows starting
                    // with drive type.
                    if (firstVisibleItem >= 14 && firstVisibleItem < 30) {
                        mItemName.setText("车身参数");
                    } else if (firstVisibleItem >= 30 && firstVisibleItem < 45) {
                        mItemName.setText("发动机");
                    } else if (firstVisibleItem >= 45 && firstVisibleItem < 48) {
                        mItemName.setText("变速箱");
                    } else if (firstVisibleItem >= 48 && firstVisibleItem < 54) {
                        mItemName.setText("底盘转向");
                    } else if (firstVisibleItem >= 54 && firstVisibleItem < 60) {
                        mItemName.setText("车轮制动");
                    } else if (firstVisibleItem >= 60 && firstVisibleItem < 73) {
                        mItemName.setText("安全配置");
                    } else if (firstVisibleItem >= 73 && firstVisibleItem < 85) {
                        mItemName.setText("操控配置");
                    } else if (firstVisibleItem >= 85 && firstVisibleItem < 89) {
                        mItemName.setText("外部配置");
                    } else if (firstVisibleItem >= 89 && firstVisibleItem < 99) {
                        mItemName.setText("内部配置");
                    } else if (firstVisibleItem >= 99 && firstVisibleItem < 117) {
                        mItemName.setText("座椅配置");
                    } else if (firstVisibleItem >= 117 && firstVisibleItem < 131) {
                        mItemName.setText("多媒体配置");
                    } else if (firstVisibleItem >= 131 && firstVisibleItem < 141) {
                        mItemName.setText("灯光配置");
                    } else if (firstVisibleItem >= 141 && firstVisibleItem < 157) {
                        mItemName.setText("玻璃/后视镜");
                    } else if (firstVisibleItem >= 157 && firstVisibleItem < 164) {
                        mItemName.setText("空调/冰箱");
                    } else if (firstVisibleItem >= 164) {
                        mItemName.setText("高科技");
                    } else {
                        mItemName.setText("基本参数配置");
                    }
                }
                // Each listed index is the last row of a group, one less than the next group's
                // lower bound above. The header is pushed only while such a row is the top visible
                // row, and adding or removing a row anywhere means shifting every later number
                // here and above.
                if (firstVisibleItem == 13 || firstVisibleItem == 29 || firstVisibleItem == 44
                        || firstVisibleItem == 47 || firstVisibleItem == 53 || firstVisibleItem == 59
                        || firstVisibleItem == 72 || firstVisibleItem == 84 || firstVisibleItem == 88
                        || firstVisibleItem == 98 || firstVisibleItem == 116 || firstVisibleItem == 130
                        || firstVisibleItem == 140 || firstVisibleItem == 156 || firstVisibleItem == 163) {
                    // Child views are numbered from the first visible row, so child 0 is the view
                    // for firstVisibleItem, the last row of the current group.
                    View childView = view.getChildAt(0);
                    // The null check covers a list with no laid-out children; nothing is moved in
                    // that case.
                    if (childView != null) {
                        // Measured height in pixels of the floating header, used as the distance
                        // over which the next group pushes it.
                        int titleHeight = titleLayout.getHeight();
                        // 第一个可见项（当前分组的最后一项）的底部，即下一分组的起始位置
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                .getLayoutParams();
                        // Example: with titleHeight 60 px and bottom 45 px, pushedDistance is -15,
                        // so the header's top margin becomes -15 and it slides up 15 px. Its
                        // bottom edge then lines up with the next group's first row. As bottom
                        // shrinks toward 0, the margin reaches -60 and the header is fully hidden.
                        // The next row then becomes first visible, and the block above resets the
                        // margin to 0 with the new label.
                        if (bottom < titleHeight) {
                            // 下一分组已顶到悬浮条，悬浮条随之上移，上移距离为titleHeight-bottom
                            // 利用ViewGroup.MarginLayoutParams修改titleLayout的距离就能实现往上移动效果了
                            float pushedDistance = bottom - titleHeight;// 注意bottom一直变小，所以负数就变大了

                            // The float is cast back to int; both operands are ints, so no
                            // fraction is lost.
                            params.topMargin = (int) pushedDistance;
                            titleLayout.setLayoutParams(params);
                        } else {
                            // 悬浮条恢复原位置（可能已经移动了，这时候修改又给设为0）
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                titleLayout.setLayoutParams(params);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * 请求车型参数配置数据并填充列表
     */
    public void setListData() {
        // The model id is appended to the query string as is, with no URL encoding, together with
        // a parameter asking for JSON output.
        String url = "https://gw.carport.example/carport/carapi/getmodelinfobycid.php?datatype=json&cid=" + cid;
        // A GET StringRequest takes the success listener and the Volley error listener; neither
        // callback touches the list until it has a parsed, non-null payload.
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, url, new ResponseListener() {
            @Override
            public void onFailed(String result) {
                // The failure text received by onFailed is shown as a long toast; the list stays
                // hidden and no rows are added.
                ToastUtil.showLong(result);
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // Gson maps the body onto CarportConfigBeanList, whose info field holds the
                // CarportConfigBean with one list per configuration item.
                CarportConfigBeanList mBeanList = gson.fromJson(result, CarportConfigBeanList.class);
                mInfo = mBeanList.info;
                // With info present the rows are built and the list shown; otherwise only the
                // toast appears, and car_list_main keeps its layout-defined visibility.
                if (mInfo != null) {
                    setAdapterListData(mInfo);
                } else {
                    Toast.makeText(CarportConfigActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reports transport or HTTP-status failures here; the user sees a short
                // network toast, and the screen keeps no partial data.
                ToastUtil.showShort("网络不给力");
            }
        });

        // The request goes onto the application-wide queue from FBApplication, which performs it
        // off the main thread and calls back on the main thread.
        FBApplication.getInstance().getRequestQueue().add(stringRequest);
    }


    /**
     * Turns the parsed payload into display rows. Each row gets a group name, a label and the
     * first element of the matching getter's list, and rows are appended in a fixed order that
     * defines the indices used in onScroll. Every getter must return a non-null, non-empty list;
     * otherwise get(0) throws before the adapter is attached and the list is not shown. The header
     * text comes from onScroll's own strings, not from these group names.
     */
    private void setAdapterListData(CarportConfigBean mInfo) {
        // Row index 0, the first of the 14 basic parameter rows at indices 0 to 13.
        CarConfiguration c_cszdj = new CarConfiguration();
        c_cszdj.setCongfigBu("基本参数配置");
        c_cszdj.setName("厂商指导价");
        // Only element 0 of each value list is used; any further elements in the response are
        // ignored.
        c_cszdj.setValues(mInfo.getC_cszdj().get(0));
        list.add(c_cszdj);

        CarConfiguration c_pp = new CarConfiguration();
        c_pp.setCongfigBu("基本参数配置");
        c_pp.setName("品牌");
        c_pp.setValues(mInfo.getC_pp().get(0));
        list.add(c_pp);

        CarConfiguration c_lb = new CarConfiguration();
        c_lb.setCongfigBu("基本参数配置");
        c_lb.setName("类别");
        c_lb.setValues(mInfo.getC_lb().get(0));
        list.add(c_lb);

        CarConfiguration c_fdj = new CarConfiguration();
        c_fdj.setCongfigBu("基本参数配置");
        // This row's label matches the engine group's name, but it belongs to the basic group; the
        // group is set by setCongfigBu, not by the label.
        c_fdj.setName("发动机");
        c_fdj.setValues(mInfo.getC_fdj().get(0));
        list.add(c_fdj);

        CarConfiguration c_bsx = new CarConfiguration();
        c_bsx.setCongfigBu("基本参数配置");
        c_bsx.setName("变速箱");
        c_bsx.setValues(mInfo.getC_bsx().get(0));
        list.add(c_bsx);

        CarConfiguration c_ctjg = new CarConfiguration();
        c_ctjg.setCongfigBu("基本参数配置");
        c_ctjg.setName("车体结构");
        c_ctjg.setValues(mInfo.getC_ctjg().get(0));
        list.add(c_ctjg);

        CarConfiguration c_ckg = new CarConfiguration();
        c_ckg.setCongfigBu("基本参数配置");
        c_ckg.setName("长X宽X高(mm)");
        c_ckg.setValues(mInfo.getC_ckg().get(0));
        list.add(c_ckg);

        CarConfiguration c_ssnf = new CarConfiguration();
        c_ssnf.setCongfigBu("基本参数配置");
        c_ssnf.setName("上市年份");
        c_ssnf.setValues(mInfo.getC_ssnf().get(0));
        list.add(c_ssnf);

        CarConfiguration c_zgcs = new CarConfiguration();
        c_zgcs.setCongfigBu("基本参数配置");
        c_zgcs.setName("最高车速(km/h)");
        c_zgcs.setValues(mInfo.getC_zgcs().get(0));
        list.add(c_zgcs);

        CarConfiguration c_0_100jssj = new CarConfiguration();
        c_0_100jssj.setCongfigBu("基本参数配置");
        c_0_100jssj.setName("0-100加速时间(s)");
        c_0_100jssj.setValues(mInfo.getC_0_100jssj().get(0));
        list.add(c_0_100jssj);

        CarConfiguration c_gxbyh = new CarConfiguration();
        c_gxbyh.setCongfigBu("基本参数配置");
        c_gxbyh.setName("工信部油耗(L/100km)");
        c_gxbyh.setValues(mInfo.getC_gxbyh().get(0));
        list.add(c_gxbyh);

        CarConfiguration c_zbzc = new CarConfiguration();
        c_zbzc.setCongfigBu("基本参数配置");
        c_zbzc.setName("质保政策");
        c_zbzc.setValues(mInfo.getC_zbzc().get(0));
        list.add(c_zbzc);

        CarConfiguration c_zdjl = new CarConfiguration();
        c_zdjl.setCongfigBu("基本参数配置");
        c_zdjl.setName("制动距离");
        c_zdjl.setValues(mInfo.getC_zdjl().get(0));
        list.add(c_zdjl);

        // Index 13, the last basic row and the first boundary index in onScroll. When it is the
        // top row, the body group pushes the header up.
        CarConfiguration c_zczbsj = new CarConfiguration();
        c_zczbsj.setCongfigBu("基本参数配置");
        c_zczbsj.setName("整车质保时间");
        c_zczbsj.setValues(mInfo.getC_zczbsj().get(0));
        list.add(c_zczbsj);

        // 车身参数

        CarConfiguration c_cc = new CarConfiguration();
        // Index 14, start of the 16 body rows at indices 14 to 29, matching the range check that
        // starts at 14.
        c_cc.setCongfigBu("车身参数");
        c_cc.setName("车长(mm)");
        c_cc.setValues(mInfo.getC_cc().get(0));
        list.add(c_cc);

        CarConfiguration c_ck = new CarConfiguration();
        c_ck.setCongfigBu("车身参数");
        c_ck.setName("车宽(mm)");
        c_ck.setValues(mInfo.getC_ck().get(0));
        list.add(c_ck);

        CarConfiguration c_cg = new CarConfiguration();
        c_cg.setCongfigBu("车身参数");
        c_cg.setName("车高(mm)");
        c_cg.setValues(mInfo.getC_cg().get(0));
        list.add(c_cg);

        CarConfiguration c_zj = new CarConfiguration();
        c_zj.setCongfigBu("车身参数");
        c_zj.setName("轴重(mm)");
        c_zj.setValues(mInfo.getC_zj().get(0));
        list.add(c_zj);

        CarConfiguration c_cz = new CarConfiguration();
        c_cz.setCongfigBu("车身参数");
        c_cz.setName("车重(mm)");
        c_cz.setValues(mInfo.getC_cz().get(0));
        list.add(c_cz);

        CarConfiguration c_zxldjx = new CarConfiguration();
        c_zxldjx.setCongfigBu("车身参数");
        c_zxldjx.setName("最小离地间隙(mm)");
        c_zxldjx.setValues(mInfo.getC_zxldjx().get(0));
        list.add(c_zxldjx);

        CarConfiguration c_csjg = new CarConfiguration();
        c_csjg.setCongfigBu("车身参数");
        c_csjg.setName("车身结构");
        c_csjg.setValues(mInfo.getC_csjg().get(0));
        list.add(c_csjg);

        CarConfiguration c_cms = new CarConfiguration();
        c_cms.setCongfigBu("车身参数");
        c_cms.setName("车门数");
        c_cms.setValues(mInfo.getC_cms().get(0));
        list.add(c_cms);

        CarConfiguration c_zws = new CarConfiguration();
        c_zws.setCongfigBu("车身参数");
        c_zws.setName("座位数");
        c_zws.setValues(mInfo.getC_zws().get(0));
        list.add(c_zws);

        CarConfiguration c_yxrj = new CarConfiguration();
        c_yxrj.setCongfigBu("车身参数");
        c_yxrj.setName("油箱容积(L)");
        c_yxrj.setValues(mInfo.getC_yxrj().get(0));
        list.add(c_yxrj);

        CarConfiguration c_xlxrj = new CarConfiguration();
        c_xlxrj.setCongfigBu("车身参数");
        c_xlxrj.setName("行李箱容积(L)");
        c_xlxrj.setValues(mInfo.getC_xlxrj().get(0));
        list.add(c_xlxrj);

        CarConfiguration c_xlxzdrj = new CarConfiguration();
        c_xlxzdrj.setCongfigBu("车身参数");
        c_xlxzdrj.setName("行李箱最大容积(L)");
        c_xlxzdrj.setValues(mInfo.getC_xlxzdrj().get(0));
        list.add(c_xlxzdrj);

        CarConfiguration c_jjj = new CarConfiguration();
        c_jjj.setCongfigBu("车身参数");
        c_jjj.setName("接近角(°)");
        c_jjj.setValues(mInfo.getC_jjj().get(0));
        list.add(c_jjj);

        CarConfiguration c_lqj = new CarConfiguration();
        c_lqj.setCongfigBu("车身参数");
        c_lqj.setName("离去角(°)");
        c_lqj.setValues(mInfo.getC_lqj().get(0));
        list.add(c_lqj);

        CarConfiguration c_qlj = new CarConfiguration();
        c_qlj.setCongfigBu("车身参数");
        c_qlj.setName("前轮距");
        c_qlj.setValues(mInfo.getC_qlj().get(0));
        list.add(c_qlj);

        // Index 29, the last body row, listed as a boundary in onScroll.
        CarConfiguration c_hlj = new CarConfiguration();
        c_hlj.setCongfigBu("车身参数");
        c_hlj.setName("后轮距");
        c_hlj.setValues(mInfo.getC_hlj().get(0));
        list.add(c_hlj);

        // 发动机
        CarConfiguration c_fdjxh = new CarConfiguration();
        // Index 30, start of the 15 engine rows at indices 30 to 44.
        c_fdjxh.setCongfigBu("发动机");
        c_fdjxh.setName("发动机型号");
        c_fdjxh.setValues(mInfo.getC_fdjxh().get(0));
        list.add(c_fdjxh);

        CarConfiguration c_pl = new CarConfiguration();
        c_pl.setCongfigBu("发动机");
        c_pl.setName("排量(mL)");
        c_pl.setValues(mInfo.getC_pl().get(0));
        list.add(c_pl);

        CarConfiguration c_jqxs = new CarConfiguration();
        c_jqxs.setCongfigBu("发动机");
        c_jqxs.setName("进气形式");
        c_jqxs.setValues(mInfo.getC_jqxs().get(0));
        list.add(c_jqxs);

        CarConfiguration c_zdgl = new CarConfiguration();
        c_zdgl.setCongfigBu("发动机");
        c_zdgl.setName("最大功率(kW)");
        c_zdgl.setValues(mInfo.getC_zdgl().get(0));
        list.add(c_zdgl);

        CarConfiguration c_zdglzs = new CarConfiguration();
        c_zdglzs.setCongfigBu("发动机");
        c_zdglzs.setName("最大功率转速(rpm)");
        c_zdglzs.setValues(mInfo.getC_zdglzs().get(0));
        list.add(c_zdglzs);

        CarConfiguration c_zdnj = new CarConfiguration();
        c_zdnj.setCongfigBu("发动机");
        c_zdnj.setName("最大扭矩(N·m)");
        c_zdnj.setValues(mInfo.getC_zdnj().get(0));
        list.add(c_zdnj);

        CarConfiguration c_zdnjzs = new CarConfiguration();
        c_zdnjzs.setCongfigBu("发动机");
        c_zdnjzs.setName("最大扭矩转速(rpm)");
        c_zdnjzs.setValues(mInfo.getC_zdnjzs().get(0));
        list.add(c_zdnjzs);

        CarConfiguration c_ry = new CarConfiguration();
        c_ry.setCongfigBu("发动机");
        c_ry.setName("燃油");
        c_ry.setValues(mInfo.getC_ry().get(0));
        list.add(c_ry);

        CarConfiguration c_rybh = new CarConfiguration();
        c_rybh.setCongfigBu("发动机");
        c_rybh.setName("燃油标号");
        c_rybh.setValues(mInfo.getC_rybh().get(0));
        list.add(c_rybh);

        CarConfiguration c_hbbz = new CarConfiguration();
        c_hbbz.setCongfigBu("发动机");
        c_hbbz.setName("环保标准");
        c_hbbz.setValues(mInfo.getC_hbbz().get(0));
        list.add(c_hbbz);

        CarConfiguration c_fdjgyfs = new CarConfiguration();
        c_fdjgyfs.setCongfigBu("发动机");
        c_fdjgyfs.setName("发动机供油方式");
        c_fdjgyfs.setValues(mInfo.getC_fdjgyfs().get(0));
        list.add(c_fdjgyfs);

        CarConfiguration c_qgplxs = new CarConfiguration();
        c_qgplxs.setCongfigBu("发动机");
        c_qgplxs.setName("气缸排列形式");
        c_qgplxs.setValues(mInfo.getC_qgplxs().get(0));
        list.add(c_qgplxs);

        CarConfiguration c_qgs = new CarConfiguration();
        c_qgs.setCongfigBu("发动机");
        c_qgs.setName("气缸数(个)");
        c_qgs.setValues(mInfo.getC_qgs().get(0));
        list.add(c_qgs);

        CarConfiguration c_mqgms = new CarConfiguration();
        c_mqgms.setCongfigBu("发动机");
        c_mqgms.setName("每气缸门数(个)");
        c_mqgms.setValues(mInfo.getC_mqgms().get(0));
        list.add(c_mqgms);

        // Index 44, the last engine row and a boundary index.
        CarConfiguration c_ysb = new CarConfiguration();
        c_ysb.setCongfigBu("发动机");
        c_ysb.setName("压缩比");
        c_ysb.setValues(mInfo.getC_ysb().get(0));
        list.add(c_ysb);

        // 变速箱

        CarConfiguration c_jc = new CarConfiguration();
        // Index 45, start of the smallest group: three gearbox rows at indices 45 to 47, matching
        // the 45 to 48 range check.
        c_jc.setCongfigBu("变速箱");
        c_jc.setName("简称");
        c_jc.setValues(mInfo.getC_jc().get(0));
        list.add(c_jc);

        CarConfiguration c_dwgs = new CarConfiguration();
        c_dwgs.setCongfigBu("变速箱");
        c_dwgs.setName("挡位个数");
        c_dwgs.setValues(mInfo.getC_dwgs().get(0));
        list.add(c_dwgs);

        // Index 47, the last gearbox row. With only three rows, the header is pushed again soon
        // after the previous push.
        CarConfiguration c_bsxlx = new CarConfiguration();
        c_bsxlx.setCongfigBu("变速箱");
        c_bsxlx.setName("变速箱类型");
        c_bsxlx.setValues(mInfo.getC_bsxlx().get(0));
        list.add(c_bsxlx);

        // 底盘转向
        CarConfiguration c_qdfs = new CarConfiguration();
        // Index 48, start of the six chassis/steering rows at indices 48 to 53.
        c_qdfs.setCongfigBu("底盘转向");
        c_qdfs.setName("驱动方式");
        c_qdfs.setValues(mInfo.getC_qdfs().get(0));
        list.add(c_qdfs);

        CarConfiguration c_qxglx = new CarConfiguration();
        c_qxglx.setCongfigBu("底盘转向");
        c_qxglx.setName("前悬挂类型");
        c_qxglx.setValues(mInfo.getC_qxglx().get(0));
        list.add(c_qxglx);

        CarConfiguration c_hxglx = new CarConfiguration();
        c_hxglx.setCongfigBu("底盘转向");
        c_hxglx.setName("后悬挂类型");
        c_hxglx.setValues(mInfo.getC_hxglx().get(0));
        list.add(c_hxglx);

        CarConfiguration c_dpjg = new CarConfiguration();
        c_dpjg.setCongfigBu("底盘转向");
        c_dpjg.setName("底盘结构");
        c_dpjg.setValues(mInfo.getC_dpjg().get(0));
        list.add(c_dpjg);

        CarConfiguration c_fdqlx = new CarConfiguration();
        c_fdqlx.setCongfigBu("底盘转向");
        c_fdqlx.setName("分动器类型");
        c_fdqlx.setValues(mInfo.getC_fdqlx().get(0));
        list.add(c_fdqlx);

        // Index 53, the last chassis row and a boundary index.
        CarConfiguration c_dpzxgyfs = new CarConfiguration();
        c_dpzxgyfs.setCongfigBu("底盘转向");
        c_dpzxgyfs.setName("底盘转向类型");
        c_dpzxgyfs.setValues(mInfo.getC_dpzxgyfs().get(0));
        list.add(c_dpzxgyfs);

        // 车轮制动
        CarConfiguration c_qzdqlx = new CarConfiguration();
        // Index 54, start of the six wheel and brake rows at indices 54 to 59.
        c_qzdqlx.setCongfigBu("车轮制动");
        c_qzdqlx.setName("前制动器类型");
        c_qzdqlx.setValues(mInfo.getC_qzdqlx().get(0));
        list.add(c_qzdqlx);

        CarConfiguration c_hzdqlx = new CarConfiguration();
        c_hzdqlx.setCongfigBu("车轮制动");
        c_hzdqlx.setName("后制动器类型");
        c_hzdqlx.setValues(mInfo.getC_hzdqlx().get(0));
        list.add(c_hzdqlx);

        CarConfiguration c_qltgg = new CarConfiguration();
        c_qltgg.setCongfigBu("车轮制动");
        c_qltgg.setName("前轮胎规格");
        c_qltgg.setValues(mInfo.getC_qltgg().get(0));
        list.add(c_qltgg);

        CarConfiguration c_hltgg = new CarConfiguration();
        c_hltgg.setCongfigBu("车轮制动");
        c_hltgg.setName("后轮胎规格");
        c_hltgg.setValues(mInfo.getC_hltgg().get(0));
        list.add(c_hltgg);

        CarConfiguration c_bt = new CarConfiguration();
        c_bt.setCongfigBu("车轮制动");
        c_bt.setName("备胎");
        c_bt.setValues(mInfo.getC_bt().get(0));
        list.add(c_bt);

        // Index 59, the last wheel and brake row.
        CarConfiguration c_zczdlx = new CarConfiguration();
        c_zczdlx.setCongfigBu("车轮制动");
        c_zczdlx.setName("驻车制动类型");
        c_zczdlx.setValues(mInfo.getC_zczdlx().get(0));
        list.add(c_zczdlx);

        // 安全配置

        CarConfiguration c_jszaqqn = new CarConfiguration();
        // Index 60, start of the 13 safety rows at indices 60 to 72.
        c_jszaqqn.setCongfigBu("安全配置");
        c_jszaqqn.setName("驾驶座安全气囊");
        c_jszaqqn.setValues(mInfo.getC_jszaqqn().get(0));
        list.add(c_jszaqqn);

        CarConfiguration c_fjsaqqn = new CarConfiguration();
        c_fjsaqqn.setCongfigBu("安全配置");
        c_fjsaqqn.setName("副驾驶安全气囊");
        c_fjsaqqn.setValues(mInfo.getC_fjsaqqn().get(0));
        list.add(c_fjsaqqn);

        CarConfiguration c_qptbqn = new CarConfiguration();
        c_qptbqn.setCongfigBu("安全配置");
        c_qptbqn.setName("前排头部气囊");
        c_qptbqn.setValues(mInfo.getC_qptbqn().get(0));
        list.add(c_qptbqn);

        CarConfiguration c_hptbqn = new CarConfiguration();
        c_hptbqn.setCongfigBu("安全配置");
        c_hptbqn.setName("后排头部气囊");
        c_hptbqn.setValues(mInfo.getC_hptbqn().get(0));
        list.add(c_hptbqn);

        CarConfiguration c_qpcqn = new CarConfiguration();
        c_qpcqn.setCongfigBu("安全配置");
        c_qpcqn.setName("前排侧气囊");
        c_qpcqn.setValues(mInfo.getC_qpcqn().get(0));
        list.add(c_qpcqn);

        CarConfiguration c_hpcqn = new CarConfiguration();
        c_hpcqn.setCongfigBu("安全配置");
        c_hpcqn.setName("后排侧气囊");
        c_hpcqn.setValues(mInfo.getC_hpcqn().get(0));
        list.add(c_hpcqn);

        CarConfiguration c_xbqn = new CarConfiguration();
        c_xbqn.setCongfigBu("安全配置");
        c_xbqn.setName("膝部气囊");
        c_xbqn.setValues(mInfo.getC_xbqn().get(0));
        list.add(c_xbqn);

        CarConfiguration c_aqdwxts = new CarConfiguration();
        c_aqdwxts.setCongfigBu("安全配置");
        c_aqdwxts.setName("安全带未系提示");
        c_aqdwxts.setValues(mInfo.getC_aqdwxts().get(0));
        list.add(c_aqdwxts);

        CarConfiguration c_dzfd = new CarConfiguration();
        c_dzfd.setCongfigBu("安全配置");
        c_dzfd.setName("电子防盗");
        c_dzfd.setValues(mInfo.getC_dzfd().get(0));
        list.add(c_dzfd);

        CarConfiguration c_cnzks = new CarConfiguration();
        c_cnzks.setCongfigBu("安全配置");
        c_cnzks.setName("车内中控锁");
        c_cnzks.setValues(mInfo.getC_cnzks().get(0));
        list.add(c_cnzks);

        CarConfiguration c_ykys = new CarConfiguration();
        c_ykys.setCongfigBu("安全配置");
        c_ykys.setName("遥控钥匙");
        c_ykys.setValues(mInfo.getC_ykys().get(0));
        list.add(c_ykys);

        CarConfiguration c_wysqdxt = new CarConfiguration();
        c_wysqdxt.setCongfigBu("安全配置");
        c_wysqdxt.setName("无钥匙启动系统");
        c_wysqdxt.setValues(mInfo.getC_wysqdxt().get(0));
        list.add(c_wysqdxt);

        // Index 72, the last safety row and a boundary index.
        CarConfiguration c_etzyjk = new CarConfiguration();
        c_etzyjk.setCongfigBu("安全配置");
        c_etzyjk.setName("ISO FIX儿童座椅接口");
        c_etzyjk.setValues(mInfo.getC_etzyjk().get(0));
        list.add(c_etzyjk);

        // 操控配置
        CarConfiguration c_absfbs = new CarConfiguration();
        // Index 73, start of the 12 handling rows at indices 73 to 84.
        c_absfbs.setCongfigBu("操控配置");
        c_absfbs.setName("ABS防抱死");
        c_absfbs.setValues(mInfo.getC_absfbs().get(0));
        list.add(c_absfbs);

        CarConfiguration c_cswdkzesp = new CarConfiguration();
        c_cswdkzesp.setCongfigBu("操控配置");
        c_cswdkzesp.setName("车身稳定控制(ESP/DSC)");
        c_cswdkzesp.setValues(mInfo.getC_cswdkzesp().get(0));
        list.add(c_cswdkzesp);

        CarConfiguration c_sjxg = new CarConfiguration();
        c_sjxg.setCongfigBu("操控配置");
        c_sjxg.setName("升降(空气)悬挂");
        c_sjxg.setValues(mInfo.getC_sjxg().get(0));
        list.add(c_sjxg);

        CarConfiguration c_tyjczz = new CarConfiguration();
        c_tyjczz.setCongfigBu("操控配置");
        c_tyjczz.setName("胎压监测装置");
        c_tyjczz.setValues(mInfo.getC_tyjczz().get(0));
        list.add(c_tyjczz);

        CarConfiguration c_ltyjjxs = new CarConfiguration();
        c_ltyjjxs.setCongfigBu("操控配置");
        c_ltyjjxs.setName("零胎压继续行驶");
        c_ltyjjxs.setValues(mInfo.getC_ltyjjxs().get(0));
        list.add(c_ltyjjxs);

        CarConfiguration c_dlsszx = new CarConfiguration();
        c_dlsszx.setCongfigBu("操控配置");
        c_dlsszx.setName("动力随速转向");
        c_dlsszx.setValues(mInfo.getC_dlsszx().get(0));
        list.add(c_dlsszx);

        CarConfiguration c_zdzcspfz = new CarConfiguration();
        c_zdzcspfz.setCongfigBu("操控配置");
        c_zdzcspfz.setName("自动驻车/上坡辅助");
        c_zdzcspfz.setValues(mInfo.getC_zdzcspfz().get(0));
        list.add(c_zdzcspfz);

        CarConfiguration c_zdlfp = new CarConfiguration();
        c_zdlfp.setCongfigBu("操控配置");
        c_zdlfp.setName("制动力分配(EBD/C...)");
        c_zdlfp.setValues(mInfo.getC_zdlfp().get(0));
        list.add(c_zdlfp);

        CarConfiguration c_scfz = new CarConfiguration();
        c_scfz.setCongfigBu("操控配置");
        c_scfz.setName("刹车辅助(EBA/BAS/...)");
        c_scfz.setValues(mInfo.getC_scfz().get(0));
        list.add(c_scfz);

        CarConfiguration c_dphj = new CarConfiguration();
        c_dphj.setCongfigBu("操控配置");
        c_dphj.setName("陡坡缓降");
        c_dphj.setValues(mInfo.getC_dphj().get(0));
        list.add(c_dphj);

        CarConfiguration c_qylkz = new CarConfiguration();
        c_qylkz.setCongfigBu("操控配置");
        c_qylkz.setName("牵引力控制(ASR/TC...)");
        c_qylkz.setValues(mInfo.getC_qylkz().get(0));
        list.add(c_qylkz);

        // Index 84, the last handling row.
        CarConfiguration c_kbxg = new CarConfiguration();
        c_kbxg.setCongfigBu("操控配置");
        c_kbxg.setName("可变悬挂");
        c_kbxg.setValues(mInfo.getC_kbxg().get(0));
        list.add(c_kbxg);

        // 外部配置
        CarConfiguration c_tc = new CarConfiguration();
        // Index 85, start of the four exterior rows at indices 85 to 88.
        c_tc.setCongfigBu("外部配置");
        c_tc.setName("天窗");
        c_tc.setValues(mInfo.getC_tc().get(0));
        list.add(c_tc);

        CarConfiguration c_qjtc = new CarConfiguration();
        c_qjtc.setCongfigBu("外部配置");
        c_qjtc.setName("全景天窗");
        c_qjtc.setValues(mInfo.getC_qjtc().get(0));
        list.add(c_qjtc);

        CarConfiguration c_ydbbw = new CarConfiguration();
        c_ydbbw.setCongfigBu("外部配置");
        c_ydbbw.setName("运动版包围");
        c_ydbbw.setValues(mInfo.getC_ydbbw().get(0));
        list.add(c_ydbbw);

        // Index 88, the last exterior row and a boundary index.
        CarConfiguration c_lhjlg = new CarConfiguration();
        c_lhjlg.setCongfigBu("外部配置");
        c_lhjlg.setName("铝合金轮毂");
        c_lhjlg.setValues(mInfo.getC_lhjlg().get(0));
        list.add(c_lhjlg);

        // 内部配置

        CarConfiguration c_zpfxp = new CarConfiguration();
        // Index 89, start of the ten interior rows at indices 89 to 98.
        c_zpfxp.setCongfigBu("内部配置");
        c_zpfxp.setName("真皮方向盘");
        c_zpfxp.setValues(mInfo.getC_zpfxp().get(0));
        list.add(c_zpfxp);

        CarConfiguration c_fxpsxtj = new CarConfiguration();
        c_fxpsxtj.setCongfigBu("内部配置");
        c_fxpsxtj.setName("方向盘上下调节");
        c_fxpsxtj.setValues(mInfo.getC_fxpsxtj().get(0));
        list.add(c_fxpsxtj);

        CarConfiguration c_fxpqhtj = new CarConfiguration();
        c_fxpqhtj.setCongfigBu("内部配置");
        c_fxpqhtj.setName("方向盘前后调节");
        c_fxpqhtj.setValues(mInfo.getC_fxpqhtj().get(0));
        list.add(c_fxpqhtj);

        // This row reads the multifunction steering wheel list and lands at index 92.
        CarConfiguration dgnfxp = new CarConfiguration();
        dgnfxp.setCongfigBu("内部配置");
        dgnfxp.setName("多功能方向盘");
        dgnfxp.setValues(mInfo.getC_dgnfxp().get(0));
        list.add(dgnfxp);

        CarConfiguration c_fxphd = new CarConfiguration();
        c_fxphd.setCongfigBu("内部配置");
        c_fxphd.setName("方向盘换挡");
        c_fxphd.setValues(mInfo.getC_fxphd().get(0));
        list.add(c_fxphd);

        CarConfiguration c_dsxh = new CarConfiguration();
        c_dsxh.setCongfigBu("内部配置");
        c_dsxh.setName("定速巡航");
        c_dsxh.setValues(mInfo.getC_dsxh().get(0));
        list.add(c_dsxh);

        CarConfiguration c_dcld = new CarConfiguration();
        c_dcld.setCongfigBu("内部配置");
        c_dcld.setName("倒车雷达");
        c_dcld.setValues(mInfo.getC_dcld().get(0));
        list.add(c_dcld);

        CarConfiguration c_dcspyx = new CarConfiguration();
        c_dcspyx.setCongfigBu("内部配置");
        c_dcspyx.setName("倒车视频影像");
        c_dcspyx.setValues(mInfo.getC_dcspyx().get(0));
        list.add(c_dcspyx);

        CarConfiguration c_hudttszxs = new CarConfiguration();
        c_hudttszxs.setCongfigBu("内部配置");
        c_hudttszxs.setName("HUD抬头数字显示");
        c_hudttszxs.setValues(mInfo.getC_hudttszxs().get(0));
        list.add(c_hudttszxs);

        // Index 98, the last interior row.
        CarConfiguration c_xcdnxsp = new CarConfiguration();
        c_xcdnxsp.setCongfigBu("内部配置");
        c_xcdnxsp.setName("行车电脑显示屏");
        c_xcdnxsp.setValues(mInfo.getC_xcdnxsp().get(0));
        list.add(c_xcdnxsp);

        // 座椅配置
        CarConfiguration c_zpzy = new CarConfiguration();
        // Index 99, start of the 18 seat rows at indices 99 to 116, the largest group.
        c_zpzy.setCongfigBu("座椅配置");
        c_zpzy.setName("真皮座椅");
        c_zpzy.setValues(mInfo.getC_zpzy().get(0));
        list.add(c_zpzy);

        CarConfiguration c_zygdtj = new CarConfiguration();
        c_zygdtj.setCongfigBu("座椅配置");
        c_zygdtj.setName("座椅高低调节");
        c_zygdtj.setValues(mInfo.getC_zygdtj().get(0));
        list.add(c_zygdtj);

        CarConfiguration c_ybzctj = new CarConfiguration();
        c_ybzctj.setCongfigBu("座椅配置");
        c_ybzctj.setName("腰部支撑调节");
        c_ybzctj.setValues(mInfo.getC_ybzctj().get(0));
        list.add(c_ybzctj);

        CarConfiguration c_zyddtj = new CarConfiguration();
        c_zyddtj.setCongfigBu("座椅配置");
        c_zyddtj.setName("座椅电动调节");
        c_zyddtj.setValues(mInfo.getC_zyddtj().get(0));
        list.add(c_zyddtj);

        CarConfiguration c_zyjy = new CarConfiguration();
        c_zyjy.setCongfigBu("座椅配置");
        c_zyjy.setName("座椅记忆");
        c_zyjy.setValues(mInfo.getC_zyjy().get(0));
        list.add(c_zyjy);

        CarConfiguration c_qzyjr = new CarConfiguration();
        c_qzyjr.setCongfigBu("座椅配置");
        c_qzyjr.setName("前排座椅加热");
        c_qzyjr.setValues(mInfo.getC_qzyjr().get(0));
        list.add(c_qzyjr);

        CarConfiguration c_hzyjr = new CarConfiguration();
        c_hzyjr.setCongfigBu("座椅配置");
        c_hzyjr.setName("后排座椅加热");
        c_hzyjr.setValues(mInfo.getC_hzyjr().get(0));
        list.add(c_hzyjr);

        CarConfiguration c_qzyam = new CarConfiguration();
        c_qzyam.setCongfigBu("座椅配置");
        c_qzyam.setName("前排座椅按摩");
        c_qzyam.setValues(mInfo.getC_qzyam().get(0));
        list.add(c_qzyam);

        CarConfiguration c_hzyam = new CarConfiguration();
        c_hzyam.setCongfigBu("座椅配置");
        c_hzyam.setName("后排座椅按摩");
        c_hzyam.setValues(mInfo.getC_hzyam().get(0));
        list.add(c_hzyam);

        CarConfiguration c_qzytf = new CarConfiguration();
        c_qzytf.setCongfigBu("座椅配置");
        c_qzytf.setName("前排座椅通风");
        c_qzytf.setValues(mInfo.getC_qzytf().get(0));
        list.add(c_qzytf);

        CarConfiguration c_hzytf = new CarConfiguration();
        c_hzytf.setCongfigBu("座椅配置");
        c_hzytf.setName("后排座椅通风");
        c_hzytf.setValues(mInfo.getC_hzytf().get(0));
        list.add(c_hzytf);

        CarConfiguration c_hpzyztfd = new CarConfiguration();
        c_hpzyztfd.setCongfigBu("座椅配置");
        c_hpzyztfd.setName("后排座椅整体放倒");
        c_hpzyztfd.setValues(mInfo.getC_hpzyztfd().get(0));
        list.add(c_hpzyztfd);

        CarConfiguration c_hpzyablfd = new CarConfiguration();
        c_hpzyablfd.setCongfigBu("座椅配置");
        c_hpzyablfd.setName("后排座椅按比例放倒");
        c_hpzyablfd.setValues(mInfo.getC_hpzyablfd().get(0));
        list.add(c_hpzyablfd);

        CarConfiguration c_dspzy = new CarConfiguration();
        c_dspzy.setCongfigBu("座椅配置");
        c_dspzy.setName("第三排座椅");
        c_dspzy.setValues(mInfo.getC_dspzy().get(0));
        list.add(c_dspzy);

        CarConfiguration c_qzzyfs = new CarConfiguration();
        c_qzzyfs.setCongfigBu("座椅配置");
        c_qzzyfs.setName("前座中央扶手");
        c_qzzyfs.setValues(mInfo.getC_qzzyfs().get(0));
        list.add(c_qzzyfs);

        CarConfiguration c_hzzyfs = new CarConfiguration();
        c_hzzyfs.setCongfigBu("座椅配置");
        c_hzzyfs.setName("后座中央扶手");
        c_hzzyfs.setValues(mInfo.getC_hzzyfs().get(0));
        list.add(c_hzzyfs);

        CarConfiguration c_hpbj = new CarConfiguration();
        c_hpbj.setCongfigBu("座椅配置");
        c_hpbj.setName("后排杯架");
        c_hpbj.setValues(mInfo.getC_hpbj().get(0));
        list.add(c_hpbj);

        // Index 116, the last seat row and a boundary index.
        CarConfiguration c_ddhbx = new CarConfiguration();
        c_ddhbx.setCongfigBu("座椅配置");
        c_ddhbx.setName("电动后备箱");
        c_ddhbx.setValues(mInfo.getC_ddhbx().get(0));
        list.add(c_ddhbx);

        // Index 117, start of the 14 multimedia rows at indices 117 to 130. No section marker
        // precedes it, but the group name set here begins the new group.
        CarConfiguration c_gpsdhxt = new CarConfiguration();
        c_gpsdhxt.setCongfigBu("多媒体配置");
        c_gpsdhxt.setName("GPS导航系统");
        c_gpsdhxt.setValues(mInfo.getC_gpsdhxt().get(0));
        list.add(c_gpsdhxt);

        CarConfiguration c_lyczdh = new CarConfiguration();
        c_lyczdh.setCongfigBu("多媒体配置");
        c_lyczdh.setName("蓝牙/车载电话");
        c_lyczdh.setValues(mInfo.getC_lyczdh().get(0));
        list.add(c_lyczdh);

        CarConfiguration c_czds = new CarConfiguration();
        c_czds.setCongfigBu("多媒体配置");
        c_czds.setName("车载电视");
        c_czds.setValues(mInfo.getC_czds().get(0));
        list.add(c_czds);

        CarConfiguration c_zktcsdp = new CarConfiguration();
        c_zktcsdp.setCongfigBu("多媒体配置");
        c_zktcsdp.setName("中控台彩色大屏");
        c_zktcsdp.setValues(mInfo.getC_zktcsdp().get(0));
        list.add(c_zktcsdp);

        CarConfiguration c_hpyjp = new CarConfiguration();
        c_hpyjp.setCongfigBu("多媒体配置");
        c_hpyjp.setName("后排液晶屏");
        c_hpyjp.setValues(mInfo.getC_hpyjp().get(0));
        list.add(c_hpyjp);

        CarConfiguration c_mp3zc = new CarConfiguration();
        c_mp3zc.setCongfigBu("多媒体配置");
        c_mp3zc.setName("CD支持MP3/WMA");
        c_mp3zc.setValues(mInfo.getC_mp3zc().get(0));
        list.add(c_mp3zc);

        CarConfiguration c_cd = new CarConfiguration();
        c_cd.setCongfigBu("多媒体配置");
        c_cd.setName("单碟CD");
        c_cd.setValues(mInfo.getC_cd().get(0));
        list.add(c_cd);

        CarConfiguration c_cdds = new CarConfiguration();
        c_cdds.setCongfigBu("多媒体配置");
        c_cdds.setName("多碟CD");
        c_cdds.setValues(mInfo.getC_cdds().get(0));
        list.add(c_cdds);

        CarConfiguration c_dvd = new CarConfiguration();
        c_dvd.setCongfigBu("多媒体配置");
        c_dvd.setName("单碟DVD");
        c_dvd.setValues(mInfo.getC_dvd().get(0));
        list.add(c_dvd);

        CarConfiguration c_dvdds = new CarConfiguration();
        c_dvdds.setCongfigBu("多媒体配置");
        c_dvdds.setName("多碟DVD");
        c_dvdds.setValues(mInfo.getC_dvdds().get(0));
        list.add(c_dvdds);

        CarConfiguration c_lbysqsl = new CarConfiguration();
        c_lbysqsl.setCongfigBu("多媒体配置");
        c_lbysqsl.setName("扬声器系统");
        c_lbysqsl.setValues(mInfo.getC_lbysqsl().get(0));
        list.add(c_lbysqsl);

        CarConfiguration c_wjyyjk = new CarConfiguration();
        c_wjyyjk.setCongfigBu("多媒体配置");
        c_wjyyjk.setName("外接音源接口(AUX/...");
        c_wjyyjk.setValues(mInfo.getC_wjyyjk().get(0));
        list.add(c_wjyyjk);

        CarConfiguration c_dwhdff = new CarConfiguration();
        c_dwhdff.setCongfigBu("多媒体配置");
        c_dwhdff.setName("定位互动服务");
        c_dwhdff.setValues(mInfo.getC_dwhdff().get(0));
        list.add(c_dwhdff);

        // Index 130, the last multimedia row.
        CarConfiguration c_nzyp = new CarConfiguration();
        c_nzyp.setCongfigBu("多媒体配置");
        c_nzyp.setName("内置硬盘");
        c_nzyp.setValues(mInfo.getC_nzyp().get(0));
        list.add(c_nzyp);

        // 灯光配置

        CarConfiguration c_xqdd = new CarConfiguration();
        // Index 131, start of the ten lighting rows at indices 131 to 140.
        c_xqdd.setCongfigBu("灯光配置");
        c_xqdd.setName("氙气大灯");
        c_xqdd.setValues(mInfo.getC_xqdd().get(0));
        list.add(c_xqdd);

        CarConfiguration c_rjxcd = new CarConfiguration();
        c_rjxcd.setCongfigBu("灯光配置");
        c_rjxcd.setName("日间行车灯");
        c_rjxcd.setValues(mInfo.getC_rjxcd().get(0));
        list.add(c_rjxcd);

        CarConfiguration c_sdzxdd = new CarConfiguration();
        c_sdzxdd.setCongfigBu("灯光配置");
        c_sdzxdd.setName("随动转向大灯");
        c_sdzxdd.setValues(mInfo.getC_sdzxdd().get(0));
        list.add(c_sdzxdd);

        CarConfiguration c_qwd = new CarConfiguration();
        c_qwd.setCongfigBu("灯光配置");
        c_qwd.setName("前雾灯");
        c_qwd.setValues(mInfo.getC_qwd().get(0));
        list.add(c_qwd);

        CarConfiguration c_hwd = new CarConfiguration();
        c_hwd.setCongfigBu("灯光配置");
        c_hwd.setName("后雾灯");
        c_hwd.setValues(mInfo.getC_hwd().get(0));
        list.add(c_hwd);

        CarConfiguration c_ddgdkt = new CarConfiguration();
        c_ddgdkt.setCongfigBu("灯光配置");
        c_ddgdkt.setName("大灯高度可调");
        c_ddgdkt.setValues(mInfo.getC_ddgdkt().get(0));
        list.add(c_ddgdkt);

        CarConfiguration c_ddqxzz = new CarConfiguration();
        c_ddqxzz.setCongfigBu("灯光配置");
        c_ddqxzz.setName("大灯清洗装置");
        c_ddqxzz.setValues(mInfo.getC_ddqxzz().get(0));
        list.add(c_ddqxzz);

        CarConfiguration c_leddd = new CarConfiguration();
        c_leddd.setCongfigBu("灯光配置");
        c_leddd.setName("LED大灯");
        c_leddd.setValues(mInfo.getC_leddd().get(0));
        list.add(c_leddd);

        CarConfiguration c_zdtd = new CarConfiguration();
        c_zdtd.setCongfigBu("灯光配置");
        c_zdtd.setName("自动头灯");
        c_zdtd.setValues(mInfo.getC_zdtd().get(0));
        list.add(c_zdtd);

        // Index 140, the last lighting row and a boundary index.
        CarConfiguration c_cnfwd = new CarConfiguration();
        c_cnfwd.setCongfigBu("灯光配置");
        c_cnfwd.setName("车内氛围灯");
        c_cnfwd.setValues(mInfo.getC_cnfwd().get(0));
        list.add(c_cnfwd);

        // 玻璃/后视镜
        CarConfiguration c_qddcc = new CarConfiguration();
        // Index 141, start of the 16 glass and mirror rows at indices 141 to 156.
        c_qddcc.setCongfigBu("玻璃/后视镜");
        c_qddcc.setName("前电动车窗");
        c_qddcc.setValues(mInfo.getC_qddcc().get(0));
        list.add(c_qddcc);

        CarConfiguration c_hddcc = new CarConfiguration();
        c_hddcc.setCongfigBu("玻璃/后视镜");
        c_hddcc.setName("后电动车窗");
        c_hddcc.setValues(mInfo.getC_hddcc().get(0));
        list.add(c_hddcc);

        CarConfiguration c_fjsgn = new CarConfiguration();
        c_fjsgn.setCongfigBu("玻璃/后视镜");
        c_fjsgn.setName("防夹手功能");
        c_fjsgn.setValues(mInfo.getC_fjsgn().get(0));
        list.add(c_fjsgn);

        CarConfiguration c_fzwxgrbl = new CarConfiguration();
        c_fzwxgrbl.setCongfigBu("玻璃/后视镜");
        c_fzwxgrbl.setName("防紫外线/隔热玻璃");
        c_fzwxgrbl.setValues(mInfo.getC_fzwxgrbl().get(0));
        list.add(c_fzwxgrbl);

        CarConfiguration c_ddhsj = new CarConfiguration();
        c_ddhsj.setCongfigBu("玻璃/后视镜");
        c_ddhsj.setName("电动后视镜");
        c_ddhsj.setValues(mInfo.getC_ddhsj().get(0));
        list.add(c_ddhsj);

        CarConfiguration c_hsjjr = new CarConfiguration();
        c_hsjjr.setCongfigBu("玻璃/后视镜");
        c_hsjjr.setName("后视镜加热");
        c_hsjjr.setValues(mInfo.getC_hsjjr().get(0));
        list.add(c_hsjjr);

        CarConfiguration c_hsjjy = new CarConfiguration();
        c_hsjjy.setCongfigBu("玻璃/后视镜");
        c_hsjjy.setName("后视镜记忆");
        c_hsjjy.setValues(mInfo.getC_hsjjy().get(0));
        list.add(c_hsjjy);

        CarConfiguration c_hsjddzd = new CarConfiguration();
        c_hsjddzd.setCongfigBu("玻璃/后视镜");
        c_hsjddzd.setName("后视镜电动折叠");
        c_hsjddzd.setValues(mInfo.getC_hsjddzd().get(0));
        list.add(c_hsjddzd);

        CarConfiguration c_cnhsjfxm = new CarConfiguration();
        c_cnhsjfxm.setCongfigBu("玻璃/后视镜");
        c_cnhsjfxm.setName("车内后视镜防眩目");
        c_cnhsjfxm.setValues(mInfo.getC_cnhsjfxm().get(0));
        list.add(c_cnhsjfxm);

        CarConfiguration c_cwhsjfxm = new CarConfiguration();
        c_cwhsjfxm.setCongfigBu("玻璃/后视镜");
        c_cwhsjfxm.setName("车外后视镜防眩目");
        c_cwhsjfxm.setValues(mInfo.getC_cwhsjfxm().get(0));
        list.add(c_cwhsjfxm);

        CarConfiguration c_hfdzyl = new CarConfiguration();
        c_hfdzyl.setCongfigBu("玻璃/后视镜");
        c_hfdzyl.setName("后风挡遮阳帘");
        c_hfdzyl.setValues(mInfo.getC_hfdzyl().get(0));
        list.add(c_hfdzyl);

        CarConfiguration c_hpczyl = new CarConfiguration();
        c_hpczyl.setCongfigBu("玻璃/后视镜");
        c_hpczyl.setName("后排侧遮阳帘");
        c_hpczyl.setValues(mInfo.getC_hpczyl().get(0));
        list.add(c_hpczyl);

        CarConfiguration c_zybhzj = new CarConfiguration();
        c_zybhzj.setCongfigBu("玻璃/后视镜");
        c_zybhzj.setName("遮阳板化妆镜");
        c_zybhzj.setValues(mInfo.getC_zybhzj().get(0));
        list.add(c_zybhzj);

        CarConfiguration c_qgyys = new CarConfiguration();
        c_qgyys.setCongfigBu("玻璃/后视镜");
        c_qgyys.setName("前感应雨刷");
        c_qgyys.setValues(mInfo.getC_qgyys().get(0));
        list.add(c_qgyys);

        CarConfiguration c_hys = new CarConfiguration();
        c_hys.setCongfigBu("玻璃/后视镜");
        c_hys.setName("后雨刷");
        c_hys.setValues(mInfo.getC_hys().get(0));
        list.add(c_hys);

        // Index 156, the last glass and mirror row.
        CarConfiguration c_hpysbl = new CarConfiguration();
        c_hpysbl.setCongfigBu("玻璃/后视镜");
        c_hpysbl.setName("后排隐私玻璃");
        c_hpysbl.setValues(mInfo.getC_hpysbl().get(0));
        list.add(c_hpysbl);

        // 空调/冰箱
        CarConfiguration c_zdkt = new CarConfiguration();
        // Index 157, start of the seven climate and fridge rows at indices 157 to 163.
        c_zdkt.setCongfigBu("空调/冰箱");
        c_zdkt.setName("自动空调");
        c_zdkt.setValues(mInfo.getC_zdkt().get(0));
        list.add(c_zdkt);

        CarConfiguration c_hpcfk = new CarConfiguration();
        c_hpcfk.setCongfigBu("空调/冰箱");
        c_hpcfk.setName("后排出风口");
        c_hpcfk.setValues(mInfo.getC_hpcfk().get(0));
        list.add(c_hpcfk);

        CarConfiguration c_wdfqkz = new CarConfiguration();
        c_wdfqkz.setCongfigBu("空调/冰箱");
        c_wdfqkz.setName("温度分区控制");
        c_wdfqkz.setValues(mInfo.getC_wdfqkz().get(0));
        list.add(c_wdfqkz);

        CarConfiguration c_kqtjhfgl = new CarConfiguration();
        c_kqtjhfgl.setCongfigBu("空调/冰箱");
        c_kqtjhfgl.setName("空气调节/花粉过滤");
        c_kqtjhfgl.setValues(mInfo.getC_kqtjhfgl().get(0));
        list.add(c_kqtjhfgl);

        CarConfiguration c_czbx = new CarConfiguration();
        c_czbx.setCongfigBu("空调/冰箱");
        c_czbx.setName("车载冰箱");
        c_czbx.setValues(mInfo.getC_czbx().get(0));
        list.add(c_czbx);

        CarConfiguration c_sdkt = new CarConfiguration();
        c_sdkt.setCongfigBu("空调/冰箱");
        c_sdkt.setName("手动空调");
        c_sdkt.setValues(mInfo.getC_sdkt().get(0));
        list.add(c_sdkt);

        // Index 163, the last climate row and the last boundary index; after it, the high-tech
        // group covers everything from 164 up.
        CarConfiguration c_hpdlkt = new CarConfiguration();
        c_hpdlkt.setCongfigBu("空调/冰箱");
        c_hpdlkt.setName("后排独立空调");
        c_hpdlkt.setValues(mInfo.getC_hpdlkt().get(0));
        list.add(c_hpdlkt);

        // 高科技
        CarConfiguration c_zdbcrw = new CarConfiguration();
        // Index 164, start of the final ten high-tech rows at indices 164 to 173, for 174 rows in
        // total.
        c_zdbcrw.setCongfigBu("高科技");
        c_zdbcrw.setName("自动泊车入位");
        c_zdbcrw.setValues(mInfo.getC_zdbcrw().get(0));
        list.add(c_zdbcrw);

        CarConfiguration c_bxfz = new CarConfiguration();
        c_bxfz.setCongfigBu("高科技");
        c_bxfz.setName("并线辅助");
        c_bxfz.setValues(mInfo.getC_bxfz().get(0));
        list.add(c_bxfz);

        CarConfiguration c_zdsczdaqxt = new CarConfiguration();
        c_zdsczdaqxt.setCongfigBu("高科技");
        c_zdsczdaqxt.setName("主动刹车/主动安全...");
        c_zdsczdaqxt.setValues(mInfo.getC_zdsczdaqxt().get(0));
        list.add(c_zdsczdaqxt);

        CarConfiguration c_zdzxxt = new CarConfiguration();
        c_zdzxxt.setCongfigBu("高科技");
        c_zdzxxt.setName("整体主动转向系统");
        c_zdzxxt.setValues(mInfo.getC_zdzxxt().get(0));
        list.add(c_zdzxxt);

        CarConfiguration c_ysxt = new CarConfiguration();
        c_ysxt.setCongfigBu("高科技");
        c_ysxt.setName("夜视系统");
        c_ysxt.setValues(mInfo.getC_ysxt().get(0));
        list.add(c_ysxt);

        CarConfiguration c_zkyjpfpxs = new CarConfiguration();
        c_zkyjpfpxs.setCongfigBu("高科技");
        c_zkyjpfpxs.setName("中控液晶屏分屏显示");
        c_zkyjpfpxs.setValues(mInfo.getC_zkyjpfpxs().get(0));
        list.add(c_zkyjpfpxs);

        CarConfiguration c_zsyxh = new CarConfiguration();
        c_zsyxh.setCongfigBu("高科技");
        c_zsyxh.setName("自适应巡航");
        c_zsyxh.setValues(mInfo.getC_zsyxh().get(0));
        list.add(c_zsyxh);

        CarConfiguration c_qjsxt = new CarConfiguration();
        c_qjsxt.setCongfigBu("高科技");
        c_qjsxt.setName("全景摄像头");
        c_qjsxt.setValues(mInfo.getC_qjsxt().get(0));
        list.add(c_qjsxt);

        CarConfiguration c_fdjqtgn = new CarConfiguration();
        c_fdjqtgn.setCongfigBu("高科技");
        c_fdjqtgn.setName("发动机启停功能");
        c_fdjqtgn.setValues(mInfo.getC_fdjqtgn().get(0));
        list.add(c_fdjqtgn);

        // Index 173, the last row. No boundary is listed for it because no group follows.
        CarConfiguration c_cdplyjxt = new CarConfiguration();
        c_cdplyjxt.setCongfigBu("高科技");
        c_cdplyjxt.setName("车道偏离预警系统");
        c_cdplyjxt.setValues(mInfo.getC_cdplyjxt().get(0));
        list.add(c_cdplyjxt);

        // The list area becomes visible only after all rows have been appended without an
        // exception.
        car_list_main.setVisibility(View.VISIBLE);
        // The adapter is created only after the full list is built, so it is first given all 174
        // rows in display order.
        mAdapter = new CarportConfigAdapter(this, list);
        mListView.setAdapter(mAdapter);
    }
    
    @Override
    public void onClick(View v) {
        // Only the top-left back arrow is handled; clicks from any other view with this listener
        // fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.iv_top_left:
                finish();
                break;
            default:
                break;
        }
    }

}
