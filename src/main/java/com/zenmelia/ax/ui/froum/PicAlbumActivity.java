/*
 * Lets the user browse the device's photo albums, pick up to a limit of images and hand the picks
 * back to the caller. onCreate binds the views, wires the click listeners, builds adapters over
 * three shared lists and fills the album list. Tapping an album loads its images into a grid and
 * swaps the album panel for the grid panel. Tapping an image toggles its chosen flag and its place
 * in mDataChoose, and resizes the strip of chosen thumbnails to match. The confirm bar returns
 * mDataChoose under "list" with RESULT_OK, while the top-right icon closes with no result.
 */
package com.zenmelia.ax.ui.froum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.bussiness.entity.InfoBucket;
import com.zenmelia.ax.bussiness.entity.bean.InfoImages;
import com.zenmelia.ax.commons.utils.GetPhotoUtil;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;

/**
 *
 * <p/>
 * 图片相册类
 */
public class PicAlbumActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView mTitleView;
    private LinearLayout mMiddleLayout;
    private ImageView mRightImage;
    private GridView mGrd, mChoiceGrd;
    private RelativeLayout mLinGrd;
    private LinearLayout mLinLst;
    private ListView mLst;
    private PicAlbumListAdapter mAdpLst;
    private PciAlbumGridAdapter mAdpGrd, mAdpChoiceGrd;
    private TextView mChoicePicNum;
    private LinearLayout mLLChoiceConfirm;
    /**
     * These lists are handed to the adapters by reference, so adding to or removing from them and
     * then calling notifyDataSetChanged is what refreshes the matching view.
     */
    private ArrayList<InfoBucket> mLstBucketData = new ArrayList<>();
    private ArrayList<InfoImages> mGrdData = new ArrayList<>(), mDataChoose = new ArrayList<>();
    private Intent mIntent;
    /**
     * Selection limit; the 9 here is always overwritten in initVars by the "photonum" extra.
     */
    private int mTotalImgnumber = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picalbum);
        // findViews must run before setListeners, which attaches listeners to mLst, mGrd and
        // mLLChoiceConfirm, and initVars runs last because loadBucketData notifies mAdpLst.
        findViews();
        setListeners();
        initVars();
    }

    public void findViews() {
        mLinLst = (LinearLayout) findViewById(R.id.my_cloth_multi_upload_main1);
        mLst = (ListView) findViewById(R.id.my_cloth_multi_upload_lst_main);
        mLinGrd = (RelativeLayout) findViewById(R.id.my_cloth_multi_upload_main2);
        mGrd = (GridView) findViewById(R.id.my_cloth_multi_upload_grd_main);
        mChoiceGrd = (GridView) findViewById(R.id.show_choice_pic);
        mChoicePicNum = (TextView) findViewById(R.id.write_weibo_pic_choice_num);
        mLLChoiceConfirm = (LinearLayout) findViewById(R.id.write_weibo_pic_choice);
    }

    public void setListeners() {
        mTitleView = (TextView) findViewById(R.id.tv_top_middle);
        mTitleView.setText("相册");
        mTitleView.setVisibility(View.VISIBLE);
        mMiddleLayout = (LinearLayout) findViewById(R.id.ll_top_middle);
        mMiddleLayout.setVisibility(View.GONE);
        mRightImage = (ImageView) findViewById(R.id.iv_top_rigth);
        mRightImage
                .setImageResource(R.drawable.login_exit);
        mRightImage.setOnClickListener(this);
        mLst.setOnItemClickListener(this);
        mGrd.setOnItemClickListener(this);
        mLLChoiceConfirm.setOnClickListener(this);
    }

    public void initVars() {
        // Falls back to 0 when the extra is absent, and with a limit of 0 every tap on an
        // unselected image shows the limit toast.
        mTotalImgnumber = getIntent().getIntExtra("photonum", 0);
        mAdpLst = new PicAlbumListAdapter(this, mLstBucketData);
        mLst.setAdapter(mAdpLst);
        mAdpGrd = new PciAlbumGridAdapter(this, mGrdData);
        mGrd.setAdapter(mAdpGrd);
        mAdpChoiceGrd = new PciAlbumGridAdapter(this, mDataChoose, "choice");
        mChoiceGrd.setAdapter(mAdpChoiceGrd);
        loadBucketData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top_rigth:
                finish();
                break;
            case R.id.write_weibo_pic_choice:
                mIntent = new Intent();
                mIntent.putExtra("list", mDataChoose);
                // -1 is the value of Activity.RESULT_OK.
                setResult(-1, mIntent);
                finish();
                break;
        }
    }

    public void loadBucketData() {
        // Appends the albums to the shared list, then notifies the adapter so the list redraws.
        mLstBucketData.addAll(GetPhotoUtil.loadAllBucketList(this));
        mAdpLst.notifyDataSetChanged();
    }

    /**
     * Called from an album tap, it appends that album's images to the grid list and then shows the
     * grid panel in place of the album list.
     */
    public void loadImageData(String bucketId) {
        mGrdData.addAll(GetPhotoUtil.loadAllImagesList(this, bucketId));
        mAdpGrd.notifyDataSetChanged();
        mLinGrd.setVisibility(View.VISIBLE);
        mLinLst.setVisibility(View.GONE);
        updateChoiceNum();
    }

    public void updateChoiceNum() {
        if (mDataChoose != null && mDataChoose.size() > 0) {
            // Shows the remaining picks over the limit, so a limit of 9 with 2 chosen reads "7/9".
            mChoicePicNum.setText((mTotalImgnumber - mDataChoose.size()) + "/" + mTotalImgnumber);
        } else {
            mChoicePicNum.setText("0/" + mTotalImgnumber);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.my_cloth_multi_upload_lst_main:
                loadImageData(mLstBucketData.get(position).getBucketId());
                break;
            case R.id.my_cloth_multi_upload_grd_main:
                InfoImages info = mGrdData.get(position);
                // The tick icon of the tapped cell is changed in place instead of waiting for the
                // adapter to rebind it.
                ImageView mPicview = (ImageView) view.findViewById(R.id.duigou);
                if (info.isChoose()) {
                    info.setChoose(false);
                    mDataChoose.remove(info);
                    mPicview.setImageResource(R.drawable.ic_multiupload_duigouwhite);
                } else {
                    // The limit is checked only when adding, so removing a pick is always allowed.
                    if (mDataChoose.size() >= mTotalImgnumber) {
                        Toast.makeText(getApplicationContext(), "最多选择" + mTotalImgnumber + "张图片", 0).show();
                        return;
                    }
                    info.setChoose(true);
                    mDataChoose.add(info);
                    mPicview.setImageResource(R.drawable.ic_multiupload_duiyoured);
                }
                ViewGroup.LayoutParams params = mChoiceGrd.getLayoutParams();
                // The chosen strip is 70dp wide per pick with one column each, so 3 picks give a
                // 210dp-wide strip in px with 3 columns.
                params.width = GetPhotoUtil.getPxFromDip(this, 70.0F) * mDataChoose.size();
                mChoiceGrd.setLayoutParams(params);
                mChoiceGrd.setNumColumns(mDataChoose.size());
                mAdpChoiceGrd.notifyDataSetChanged();
                // Removes the item and reinserts the same object at the same index, so the grid
                // order stays the same.
                mGrdData.remove(position);
                mGrdData.add(position, info);
                updateChoiceNum();
                break;
        }
    }
}
