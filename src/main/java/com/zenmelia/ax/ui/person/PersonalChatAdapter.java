/*
 * Supplies rows for a chat message list view, one row per PersonalChatBean in the list given to
 * the constructor. getView inflates a row or reuses one, keeps its child views in a ViewHolder
 * stored as the row's tag, and then shows either the left or the right bubble. The choice depends
 * on whether the message was addressed to the logged-in user. Each row shows a time formatted by
 * getDate, an avatar that Glide loads from the sender's uid, and the message text parsed as HTML.
 * ToDBC is a separate static text helper.
 */
package com.zenmelia.ax.ui.person;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.PersonalChatBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.zenmelia.R;

import java.sql.Date;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 消息聊天界面适配器
 */
public class PersonalChatAdapter extends BaseAdapter {

    /**
     * 填充的List集合
     */
    private List<PersonalChatBean> mList;
    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 构造函数
     *
     * @param context
     * @param list
     */
    public PersonalChatAdapter(Context context, List<PersonalChatBean> list) {
        super();
        mContext = context;
        mList = list;
    }

    /**
     * Returns the same list the constructor stored, so edits made through it change what the
     * adapter shows.
     */
    public List<PersonalChatBean> getmList() {
        return mList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows and getItem is never reached
        // with a null list.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not follow its message when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available. The holder is built once and kept
        // in the tag, so later reuse skips the findViewById calls.
        if (convertView == null) {
            convertView = ((LayoutInflater) mContext.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.personal_chat_item, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.message_talk_date = (TextView) convertView
                    .findViewById(R.id.message_talk_date);
            viewHolder.message_left_item = (RelativeLayout) convertView
                    .findViewById(R.id.message_left_item);
            viewHolder.message_left_photo = (ImageView) convertView
                    .findViewById(R.id.message_left_photo);
            viewHolder.message_left_count = (TextView) convertView
                    .findViewById(R.id.message_left_count);
            viewHolder.message_right_item = (RelativeLayout) convertView
                    .findViewById(R.id.message_right_item);
            viewHolder.message_right_photo = (ImageView) convertView
                    .findViewById(R.id.message_right_photo);
            viewHolder.message_right_count = (TextView) convertView.findViewById(R.id.message_right_count);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PersonalChatBean chatBean = mList.get(position);
        if (chatBean != null) {
            viewHolder.message_talk_date.setText(getDate(chatBean.getDate_now()));

            String toUsername = chatBean.getTo_username();

            // The avatar always comes from the sender's uid, on both sides of the conversation.
            StringBuffer uid = new StringBuffer(mList.get(position).getFrom_uid());
            String urlPhoto = FBUtils.getUserIcon(uid).toString();
            // A message addressed to the logged-in user goes on the left; any other message goes
            // on the right.
            if (toUsername.equals(UserAccount.getLoginUserName())) {// 若为别人发过来
                // Both visibilities are set each time because a recycled row may still show the
                // other side.
                viewHolder.message_left_item.setVisibility(View.VISIBLE);
                viewHolder.message_right_item.setVisibility(View.GONE);
                // Glide is bound to FBApplication.getInstance() rather than mContext. If the load
                // fails, personal_icon is shown.
                Glide.with(FBApplication.getInstance())
                        .load(urlPhoto)
                        .dontAnimate()
                        .error(R.drawable.personal_icon)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(viewHolder.message_left_photo);
                viewHolder.message_left_count.setText(Html.fromHtml(chatBean.getMsg_message()));
            } else {
                viewHolder.message_left_item.setVisibility(View.GONE);
                viewHolder.message_right_item.setVisibility(View.VISIBLE);
                Glide.with(FBApplication.getInstance())
                        .load(urlPhoto)
                        .dontAnimate()
                        .error(R.drawable.personal_icon)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(viewHolder.message_right_photo);
                viewHolder.message_right_count.setText(Html.fromHtml(chatBean.getMsg_message()));

            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView message_talk_date;

        RelativeLayout message_left_item;
        ImageView message_left_photo;
        TextView message_left_count;

        RelativeLayout message_right_item;
        ImageView message_right_photo;
        TextView message_right_count;
    }

    /**
     * Takes a Unix time in seconds as a decimal string, so "60" becomes 60000 ms. A null gives an
     * empty string, and non-numeric text makes Long.valueOf throw NumberFormatException. The
     * pattern leaves out the year and uses the default time zone.
     */
    private String getDate(String publishtime) {
        String s = "";
        if (publishtime != null) {
            Date date = new Date(Long.valueOf(publishtime) * 1000);
            Format myFormatter = new SimpleDateFormat("MM-dd HH:mm:ss",
                    Locale.CHINA);
            s = myFormatter.format(date);
        }
        return s;
    }

    /**
     * Converts full-width characters to half-width. The ideographic space 12288 becomes a plain
     * space, and each code from 65281 to 65374 drops by 65248, so full-width A at 65313 becomes
     * 65, which is 'A'. Other characters are kept, and a null input throws.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
}
