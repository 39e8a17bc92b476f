/*
 * A row holder for a post in a personal forum list, bound in two calls. bindNews stores the view
 * interface, sets the title, fills or hides the image grid and hides the description. bindExt sets
 * the time, the bold comment count and the source forum name, and wires throttled taps on that
 * name to the stored view interface. bindNews must run before the name is tapped, because that
 * handler reads mView.
 */
package com.zenmelia.zenmelia.presenter.adapter.user.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenmelia.zenmelia.common.utils.format.TimeFormat;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.widget.ninegrideview.NineGridView;
import com.zenmelia.zenmelia.common.widget.ninegrideview.bean.NineItem;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.news.NewsImg;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.user.PersonalForumAdapter;
import com.zenmelia.zenmelia.presenter.iview.user.IPersonalForumView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PersonalForumViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private PersonalForumAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * This is set only by bindNews and read by the forum-name click handler that bindExt installs.
     */
    private IPersonalForumView mView;

    //论坛正文
    private TextView mBottomPublishDate;
    private TextView mTitle;
    private TextView mDesc;
    private TextView mFrom;

    private TextView mComNum;

    private NineGridView mNineGridView;


    public PersonalForumViewHolder(View itemView, PersonalForumAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);

        mBottomPublishDate = itemView.findViewById(R.id.item_user_time);

        mTitle = itemView.findViewById(R.id.item_home_default_title);
        mDesc = itemView.findViewById(R.id.item_home_default_desc);

        mComNum = itemView.findViewById(R.id.item_forum_com_text);

        mNineGridView = itemView.findViewById(R.id.item_home_nine_grid_view);
        mFrom = itemView.findViewById(R.id.item_user_from);

        mOnItemClickListener = onItemClickListener;
        itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The position tag is cast to Integer, so the row must carry an Integer or null under
            // tag_pos.
            mOnItemClickListener.onItemClick(view, (String) view.getTag(R.id.tag_home_news_id), (Integer) view.getTag(R.id.tag_pos));
        }
    }

    public void bindNews(IPersonalForumView v, Activity activity, Forum item) {

        mView = v;

        mTitle.setText(item.getTitle());

        List<NewsImg> imgList = item.getImgList();

        //九宫格有图片
        if (imgList != null && imgList.size() > 0) {
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs = new ArrayList<>();
            for (NewsImg imgInfo : imgList) {
                NineItem imgItem = new NineItem();
                // The type read here is discarded; every grid entry is marked IMAGE whatever its
                // source type.
                imgInfo.getType();
                String url = imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();

                imgItem.setType(NineItem.Type.IMAGE);
                imgItem.setUrl(url);
                imgItem.setThumUrl(thum);
                nineImgs.add(imgItem);
            }
            mNineGridView.setData(activity, nineImgs);
        } else {
            // A null or empty image list hides the grid, so a recycled row does not show the
            // previous post's images.
            mNineGridView.setVisibility(View.GONE);
        }

        // The description is hidden on every bind, so no post shows it in this list.
        mDesc.setVisibility(View.GONE);



    }

    @SuppressLint("SetTextI18n")
    public void bindExt(Forum item) {

        long publishDate = item.getGmtCreateLong();
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));

        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));

        //来自xxx版块内容
        String fid = item.getFid();
        String fName = item.getForumName();
        mFrom.setText(fName);

        // throttleFirst passes the first tap and drops any others within the next 500 ms, so a
        // double tap opens the forum once; fid is captured from this bind.
        RxView.clicks(mFrom)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mView.toBlockActivity(fid));

    }

}
