/*
 * Binds a three-level forum board tree to an expandable list: groups are top-level boards,
 * children are their sub-boards, and a child can reveal a grid of further sub-boards through the
 * nested SubAdapter. Tapping a child row or a grid cell opens the post list for that board.
 * Tapping a star sends a GET request to add or remove the board from favourites; once a response
 * with an errcode arrives, both the icon and the isfavorite flag in the shared bean tree are
 * updated. Only one grid is tracked as open at a time: MySubListener records it in the outer
 * adapter's fields, and getChildView reads them back when rows are recycled. Favourite taps first
 * check a stored login value and send the user to the login screen when that value is empty.
 */
package com.zenmelia.ax.ui.froum;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.commons.widget.MyGridView;
import com.zenmelia.ax.commons.widget.dialog.MyDialog;
import com.zenmelia.ax.entity.PlateBean;
import com.zenmelia.ax.commons.utils.IntentJump;
import com.zenmelia.zenmelia.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data is a list of PlateBean groups. Every group's getSubList must be non-null because counts and
 * children read it directly. A child's own sub-list may be null, which means that child has no
 * grid.
 */
public class MyExpandAdapter extends BaseExpandableListAdapter {
  /**
   * Preferences named login_result; a non-empty bbsinfo entry is what the favourite handlers treat
   * as logged in.
   */
  private SharedPreferences mSharePreferences;
  /**
   * Group and child position of the last arrow tapped; getChildView compares them with the row
   * being bound to decide whether its grid should be open.
   */
  private int lastGroupPosition;
  private int lastChildPosition;
  private Context mContext;

  private LayoutInflater mInflater = null;
  private List<PlateBean> mData = null;
  /**
   * Arrow and grid of the expanded child, set only when a grid is opened, so that MySubListener
   * can collapse it when another child's arrow is tapped.
   */
  private ImageView mLastJianTou;
  private MyGridView mLastSubView;
  /**
   * Shared by every request method: each call replaces it with a new dialog, and each callback
   * dismisses whatever dialog the field holds when the response arrives.
   */
  private ProgressDialog mDialog;
  /**
   * Sent as the authcode query parameter of every favourite request.
   */
  private String mAuthcode;

  /**
   * The list is held rather than copied, so favourite results write straight into the caller's
   * beans. The context is later cast to Activity for navigation, so it must be an Activity.
   */
  public MyExpandAdapter(Context ctx, List<PlateBean> list,String mAuthcode) {
    mSharePreferences =
        ctx.getSharedPreferences("login_result", Context.MODE_PRIVATE);
    mContext = ctx;
    mInflater =
        (LayoutInflater) mContext
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mData = list;
    this.mAuthcode= mAuthcode;
  }

  /**
   * 获取组的个数
   */
  @Override
  public int getGroupCount() {
    return mData.size();
  }

  /**
   * 获取每组中字列表的个数
   */
  @Override
  public int getChildrenCount(int groupPosition) {
    // Throws if the group's sub-list is null, so the data must supply an empty list rather than
    // null.
    return mData.get(groupPosition).getSubList().size();
  }

  /**
   * 获取组中的对象
   */
  @Override
  public PlateBean getGroup(int groupPosition) {
    return mData.get(groupPosition);
  }

  /**
   * 获取子列表中的对象
   */
  @Override
  public PlateBean getChild(int groupPosition, int childPosition) {
    return mData.get(groupPosition).getSubList().get(childPosition);
  }

  /**
   * 获取组的ID
   */
  @Override
  public long getGroupId(int groupPosition) {
    // Ids are just positions, which matches hasStableIds returning false.
    return groupPosition;
  }

  /**
   * 获取自列表的ID
   */
  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  /**
   * 组和子列表是否持有稳定的ID,就是说底层数据的改变是否会影响到他们。
   */
  @Override
  public boolean hasStableIds() {
    return false;
  }

  static class GroupViewHolder {
    TextView mGroupName;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded,
      View convertView, ViewGroup parent) {
    // 获得组的布局
    GroupViewHolder holder;
    // A recycled view already carries its holder in the tag, so findViewById runs only when a row
    // is first inflated.
    if (convertView == null) {
      holder = new GroupViewHolder();
      convertView = mInflater.inflate(R.layout.forum_first_item, null);
      holder.mGroupName =
          (TextView) convertView.findViewById(R.id.forum_fir_item_title);
      convertView.setTag(holder);
    } else {
      holder = (GroupViewHolder) convertView.getTag();
    }
    // 设置组的内容
    holder.mGroupName.setText(mData.get(groupPosition).getName());
    return convertView;
  }

  static class ChildViewHolder {
    TextView mChildName;
    ImageView mCollection;
    RelativeLayout mContentView;
    ImageView mJianTou;
    MyGridView mGridView;
  }

  /**
   * Binds one sub-board row: star state from isfavorite, the name, a row click to the post list,
   * an arrow and grid for a third level, and a star click to add or remove the favourite. The star
   * icon and arrow visibility are set on every call because rows are recycled.
   */
  @Override
  public View getChildView(final int groupPosition,final int childPosition,
      boolean isLastChild, View convertView, ViewGroup parent) {
    ChildViewHolder holder;
    if (convertView == null) {
      holder = new ChildViewHolder();
      convertView = mInflater.inflate(R.layout.child_item_layout, null);
      holder.mChildName = (TextView) convertView.findViewById(R.id.item_name);
      holder.mJianTou = (ImageView) convertView.findViewById(R.id.item_jiantou);
      holder.mCollection =
          (ImageView) convertView
              .findViewById(R.id.forum_sec_item_favorite_child_pic);
      holder.mGridView =
          (MyGridView) convertView.findViewById(R.id.gv_sub_list);
      holder.mContentView =
          (RelativeLayout) convertView.findViewById(R.id.forum_fir_item_unit);
      convertView.setTag(holder);
    }
    else {
      holder = (ChildViewHolder) convertView.getTag();
    }

    // isfavorite is a numeric string. A value of 1 shows the selected star, any other number shows
    // the plain one, and a non-numeric value makes parseInt throw.
    if (Integer.parseInt(getChild(groupPosition, childPosition).getIsfavorite()) == 1) {
      holder.mCollection.setImageResource(R.drawable.tab_collect_selected);
    }
    else {
      holder.mCollection.setImageResource(R.drawable.tab_collect);
    }

    holder.mChildName.setText(getChild(groupPosition, childPosition).getName());
    // Positions are captured as final values at bind time; the listener reads the bean tree again
    // when clicked.
    holder.mContentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("fid", mData.get(groupPosition)
            .getSubList().get(childPosition).getFid());
        // g_fid carries the parent board's fid; grid cells in SubAdapter send no g_fid.
        intent.putExtra("g_fid", mData.get(groupPosition).getFid());
        intent.putExtra("fName", mData.get(groupPosition)
            .getSubList().get(childPosition).getName());
        // The favourite state is read from the icon, not the bean. If the star's drawable shares
        // its constant state with tab_collect the extra is 0, otherwise it is 1, so a row showing
        // tab_collect_selected sends 1.
        intent.putExtra(
            "collection",
            holder.mCollection.getDrawable().getConstantState()
                .equals(mContext.getResources().getDrawable(R.drawable.tab_collect)
                    .getConstantState()) ? 0 : 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentJump.toPostListActivity(intent, (Activity) mContext);
      }
    });

    // The arrow shows only when this sub-board has its own sub-list.
    if (mData.get(groupPosition)
        .getSubList().get(childPosition).getSubList() != null) {
      holder.mJianTou.setVisibility(View.VISIBLE);
    }
    else {
      holder.mJianTou.setVisibility(View.GONE);
    }

    if (mData.get(groupPosition).getSubList().get(childPosition)
        .getSubList() != null) {
      // A fresh SubAdapter per bind ties the grid cells to this group and child, which their
      // favourite callbacks use to find the bean to update.
      final SubAdapter adapter =
          new SubAdapter(mData.get(groupPosition).getSubList()
              .get(childPosition).getSubList(), groupPosition, childPosition);
      holder.mGridView.setAdapter(adapter);
      // Colour 0 is fully transparent, so grid cells show no selection highlight.
      holder.mGridView.setSelector(new ColorDrawable(0));
    }

    // Nothing is restored until some grid has been opened. After that, the row matching the last
    // arrow tap is shown expanded and every other row collapsed, which keeps a recycled view from
    // showing another row's grid state.
    if (mLastSubView != null && mLastJianTou != null) {
      if (lastGroupPosition == groupPosition
          && lastChildPosition == childPosition) {
        holder.mGridView.setVisibility(View.VISIBLE);
        holder.mJianTou.setImageResource(R.drawable.forum_jiantou_close);
        final SubAdapter adapter =
            new SubAdapter(mData.get(groupPosition).getSubList()
                .get(childPosition).getSubList(), groupPosition, childPosition);
        holder.mGridView.setAdapter(adapter);
        holder.mGridView.setSelector(new ColorDrawable(0));
      }
      else {
        holder.mGridView.setVisibility(View.GONE);
        holder.mJianTou.setImageResource(R.drawable.forum_jiantou_open);
      }
    }

    // Captured once per bind for the star listener's request.
    final String fid =
        mData.get(groupPosition).getSubList().get(childPosition)
            .getFid();
    holder.mJianTou.setOnClickListener(new MySubListener(groupPosition,
        childPosition, holder.mJianTou, holder.mGridView));
    holder.mCollection.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        // A missing or empty bbsinfo value counts as logged out and leads to the login screen
        // instead of a request.
        if (mSharePreferences.getString("bbsinfo", "") != null
            && !"".equals(mSharePreferences.getString("bbsinfo", ""))) {
          // The bean flag picks the request: 0 adds the favourite, and any other number removes
          // it.
          if (Integer.parseInt(getChild(groupPosition, childPosition).getIsfavorite()) == 0) {
            requestFaveriteBlock(fid, holder.mCollection, groupPosition,
                childPosition);
          }
          else {
            requestCancleFaveriteBlock(fid, holder.mCollection,
                groupPosition, childPosition);
          }
        }
        else {
          startActivityComponent();
        }
      }
    });
    return convertView;
  }
  
  
  /**
   * Opens the login screen with an empty intent; mContext must be an Activity.
   */
  public void startActivityComponent(){
    Intent intent = new Intent();
    IntentJump.toLoginNewActivity(intent, (Activity)mContext);
  }

  /**
   * 子列表是否可以选中
   */
  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  /**
   * 子列表项的控件缓存
   */
  static class Viewholder {
    TextView tv;
    ImageView mmCollection;
    RelativeLayout mCollectionLayout;
  }

  /**
   * 子列表adapter
   */
  class SubAdapter extends BaseAdapter {

    /**
     * Third-level boards for one child, plus the group and child positions that locate them in
     * mData when a favourite result is written back.
     */
    List<PlateBean> mlist;
    LayoutInflater mInflater;
    int groupPosition;
    int childPosition;

    public SubAdapter(List<PlateBean> list,
        int groupPosition, int childPosition) {
      mlist = list;
      this.groupPosition = groupPosition;
      this.childPosition = childPosition;
      mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
      return mlist.size();
    }

    @Override
    public Object getItem(int position) {
      // Returns the position itself, boxed, not the bean.
      return position;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View
        getView(final int pos, View convertView, ViewGroup parent) {
      Viewholder holder;
      if (convertView == null) {
        holder = new Viewholder();
        convertView = mInflater.inflate(R.layout.forum_thrid_item, null);
        holder.tv =
            (TextView) convertView
                .findViewById(R.id.forum_thi_left_area_title);
        holder.mmCollection =
            (ImageView) convertView
                .findViewById(R.id.forum_thi_left_area_favorite_btn);
        holder.mCollectionLayout =
            (RelativeLayout) convertView
                .findViewById(R.id.forum_thi_left_area_favorite_layout);
        convertView.setTag(holder);
      }
      else {
        holder = (Viewholder) convertView.getTag();
      }
      if (Integer.parseInt(mlist.get(pos).getIsfavorite()) == 1) {
        holder.mmCollection
            .setImageResource(R.drawable.tab_collect_selected);
      }
      else {
        holder.mmCollection.setImageResource(R.drawable.tab_collect);
      }
      holder.tv.setText(mlist.get(pos).getName());
      // Same post-list jump as a child row but without g_fid; the collection extra is again
      // derived from the star drawable.
      convertView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent();
          intent.putExtra("fid", mlist.get(pos).getFid());
          intent.putExtra("fName", mlist.get(pos).getName());
          intent.putExtra(
              "collection",
              holder.mmCollection.getDrawable().getConstantState()
                  .equals(mContext.getResources().getDrawable(R.drawable.tab_collect)
                      .getConstantState()) ? 0 : 1);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          IntentJump.toPostListActivity(intent, (Activity) mContext);
        }
      });

      final String fid = mlist.get(pos).getFid();
      // Listens on the layout around the star. Logged-out users go to login; otherwise the bean
      // flag picks add (0) or remove.
      holder.mCollectionLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
          if (mSharePreferences.getString("bbsinfo", "") != null
              && !"".equals(mSharePreferences.getString("bbsinfo", ""))) {
            if (Integer.parseInt(mlist.get(pos).getIsfavorite()) == 0) {
              requestFaveriteBlockChild(fid, holder.mmCollection, pos);
            }
            else {
              requestCancleFaveriteBlockChild(fid, holder.mmCollection,
                  pos);
            }
          }
          else {
            startActivityComponent();
          }
        }
      });

      return convertView;
    }

    /**
     * Adds a third-level board to favourites. It shows a modal dialog that touching outside cannot
     * cancel, sends a GET through the application's Volley queue, and on response updates the icon
     * and mData[group][child][position].
     */
    public void requestFaveriteBlockChild(String fid,
        final ImageView mCollection, final int position) {

      mDialog = MyDialog.initDialog(mContext);
      MyDialog.showDialog(mDialog, "");
      mDialog.setCanceledOnTouchOutside(false);

      String url =
          "https://gw.forum.example/bbs/bbsapinew/favoritesforums.php?"
              + "fid=" + fid + "&action=add" + "&authcode="
              + mAuthcode + "&formattype=json";

      JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null,
          new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
              mDialog.dismiss();
              try {
                // getInt throws JSONException when errcode is missing or not numeric. The catch
                // then leaves the icon and flag unchanged, though the dialog has already been
                // dismissed.
                int errcode = response.getInt("errcode");
                if (errcode == 0) {
                  mCollection
                      .setImageResource(R.drawable.tab_collect_selected);
                  // Writes through the captured positions, so the next bind of this grid reads the
                  // new flag.
                  mData.get(groupPosition).getSubList()
                      .get(childPosition).getSubList().get(position)
                      .setIsfavorite("1");
                }
                else {
                  mCollection
                      .setImageResource(R.drawable.tab_collect_selected);
                  mData.get(groupPosition).getSubList()
                      .get(childPosition).getSubList().get(position)
                      .setIsfavorite("1");
                }
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
          }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
              // On a network or HTTP error only the dialog is dismissed; the icon and flag stay as
              // they were.
              mDialog.dismiss();
            }
          });
      // Volley delivers both callbacks on the main thread, which lets them touch views directly.
      FBApplication.getInstance().getRequestQueue().add(jr);
    }

    /**
     * Works like the add request but calls the delete endpoint with the board id as delid. On a
     * parsed errcode it shows the plain star and sets the flag to 0.
     */
    public void requestCancleFaveriteBlockChild(String fid,
        final ImageView mCollection, final int position) {

      mDialog = MyDialog.initDialog(mContext);
      MyDialog.showDialog(mDialog, "");
      mDialog.setCanceledOnTouchOutside(false);

      String url =
          "https://gw.forum.example/bbs/bbsapinew/delfavorites.php?"
              + "delid=" + fid + "&action=del" + "&authcode="
              + mAuthcode + "&formattype=json";

      JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null,
          new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
              mDialog.dismiss();
              try {
                int errcode = response.getInt("errcode");
                if (errcode == 0) {
                  mCollection
                      .setImageResource(R.drawable.tab_collect);
                  mData.get(groupPosition).getSubList()
                      .get(childPosition).getSubList().get(position)
                      .setIsfavorite("0");
                }
                else {
                  mCollection
                      .setImageResource(R.drawable.tab_collect);
                  mData.get(groupPosition).getSubList()
                      .get(childPosition).getSubList().get(position)
                      .setIsfavorite("0");
                }
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
          }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
              mDialog.dismiss();
            }
          });
      FBApplication.getInstance().getRequestQueue().add(jr);
    }
  }

  /**
   * 展开自列表的点击事件
   */
  class MySubListener implements View.OnClickListener {
    /**
     * Row positions and views of one child, fixed when getChildView binds it.
     */
    int groupPosition;
    int childPosition;
    ImageView jiantou;
    MyGridView gridview;

    public MySubListener(int groupPosition, int childPosition,
        ImageView jiantou, MyGridView gridview) {
      this.groupPosition = groupPosition;
      this.childPosition = childPosition;
      this.jiantou = jiantou;
      this.gridview = gridview;
    }

    @Override
    public void onClick(View v) {
      // Recorded on every tap, whether it opens or closes the grid.
      lastGroupPosition = groupPosition;
      lastChildPosition = childPosition;

      // 关闭别的二级孩子列表
      if (mLastSubView != null && mLastSubView != gridview
          && mLastJianTou != null) {
        // Collapses the previously opened grid when a different child's arrow is tapped; tapping
        // the same arrow is handled by the toggle below.
        mLastSubView.setVisibility(View.GONE);
        mLastJianTou.setImageResource(R.drawable.forum_jiantou_open);
      }

      // isShown is false if the grid or any ancestor is hidden, so a hidden grid is opened and a
      // shown one is closed.
      if (gridview.isShown()) {
        gridview.setVisibility(View.GONE);
        jiantou.setImageResource(R.drawable.forum_jiantou_open);
      }
      else {
        gridview.setVisibility(View.VISIBLE);
        jiantou.setImageResource(R.drawable.forum_jiantou_close);
        // Only an opened grid becomes the tracked one; closing a grid leaves the fields pointing
        // at it.
        mLastJianTou = jiantou;
        mLastSubView = gridview;
      }
    }
  }

  /**
   * Adds a sub-board to favourites with the same dialog, request and update steps as
   * requestFaveriteBlockChild, but writes to mData[group][child].
   */
  public void requestFaveriteBlock(String fid,
      final ImageView mCollection, final int groupPosition,
      final int child) {
    mDialog = MyDialog.initDialog(mContext);
    MyDialog.showDialog(mDialog, "");
    mDialog.setCanceledOnTouchOutside(false);

    String url =
        "https://gw.forum.example/bbs/bbsapinew/favoritesforums.php?"
            + "fid=" + fid + "&action=add" + "&authcode="
            + mAuthcode + "&formattype=json";

    JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null,
        new Response.Listener<JSONObject>() {
          @Override
          public void onResponse(JSONObject response) {
            mDialog.dismiss();
            try {
              int errcode = response.getInt("errcode");
              if (errcode == 0) {
                mCollection
                    .setImageResource(R.drawable.tab_collect_selected);
                // child is the position within the group, matching getChild's indexing.
                mData.get(groupPosition).getSubList().get(child)
                    .setIsfavorite("1");
              }
              else {
                mCollection
                    .setImageResource(R.drawable.tab_collect_selected);
                mData.get(groupPosition).getSubList().get(child)
                    .setIsfavorite("1");
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }, new Response.ErrorListener() {

          @Override
          public void onErrorResponse(VolleyError error) {
            mDialog.dismiss();
          }
        });
    FBApplication.getInstance().getRequestQueue().add(jr);
  }

  /**
   * Removes a sub-board from favourites. On a parsed errcode it shows tab_collect and sets the
   * bean flag to 0.
   */
  public void requestCancleFaveriteBlock(String fid,
      final ImageView mCollection, final int groupPosition,
      final int child) {

    mDialog = MyDialog.initDialog(mContext);
    MyDialog.showDialog(mDialog, "");
    mDialog.setCanceledOnTouchOutside(false);

    String url =
        "https://gw.forum.example/bbs/bbsapinew/delfavorites.php?"
            + "delid=" + fid + "&authcode="
            + mAuthcode + "&formattype=json";
    // Logs the board id being removed under the TAGcancle tag.
    Log.d("TAGcancle", "delid=" + fid);
    JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null,
        new Response.Listener<JSONObject>() {
          @Override
          public void onResponse(JSONObject response) {
            // Logs the whole response body before errcode is parsed.
            Log.d("TAG", response.toString());

            mDialog.dismiss();
            try {
              int errcode = response.getInt("errcode");
              if (errcode == 0) {
                mCollection
                    .setImageResource(R.drawable.tab_collect);
                mData.get(groupPosition).getSubList().get(child)
                    .setIsfavorite("0");
              }
              else {
                mCollection
                    .setImageResource(R.drawable.tab_collect);
                mData.get(groupPosition).getSubList().get(child)
                    .setIsfavorite("0");
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }, new Response.ErrorListener() {

          @Override
          public void onErrorResponse(VolleyError error) {
            mDialog.dismiss();
          }
        });
    FBApplication.getInstance().getRequestQueue().add(jr);
  }
}
