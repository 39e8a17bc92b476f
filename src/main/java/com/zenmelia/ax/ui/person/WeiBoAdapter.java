/*
 * Feeds a list of WeiboBean posts to a list view and gives each post one of two row layouts. The
 * plain layout is used when the post's extension is empty and its followinfo has no extension;
 * every other post gets a layout with a nested block for the shared or original post. Each row
 * renders text through FaceUtil, shows images in a grid through ImagesAdapter, and wires clicks to
 * the detail, forward, comment and zoom screens. Rows whose author matches the stored login
 * username get a delete control, which confirms in a dialog and then runs DelWeibo. DelWeibo and
 * requestDelWeibo call the same delete endpoint with the stored authkey and, on errcode 0, remove
 * the bean from the shared list and refresh the view.
 */
package com.zenmelia.ax.ui.person;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zalravio.alibs.utils.StringUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.commons.FBUtils;
import com.zenmelia.ax.commons.NetWorkUtil;
import com.zenmelia.ax.commons.widget.MyGridView;
import com.zenmelia.ax.commons.widget.dialog.MyDialog;
import com.zenmelia.ax.commons.emoji.FaceUtil;
import com.zenmelia.ax.commons.zoom.ZoomImageActivity;
import com.zenmelia.ax.entity.bean.Extension;
import com.zenmelia.ax.bussiness.entity.bean.WeiboBean;
import com.zenmelia.zenmelia.R;
import com.google.gson.Gson;

import io.bugtags.agent.instrumentation.HttpInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiBoAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list itself, not a copy. getCount and getView read it, while deletions and
     * addWeiBoList change it in place, so the caller's reference sees the same changes.
     */
    private List<WeiboBean> weibolist;
    private String from;
    /**
     * Progress dialog used by both delete paths. Each path assigns a new dialog before showing it,
     * and its response handler dismisses whatever dialog the field holds at that moment.
     */
    private ProgressDialog mDialog;
    /**
     * Login preferences; both delete paths read the "bbsinfo" value from here as the authkey query
     * parameter.
     */
    private SharedPreferences preferences;

    public WeiBoAdapter(Context context, List<WeiboBean> weibolist, String from) {
        this.context = context;
        this.weibolist = weibolist;
        this.from = from;
        // Opened once at construction so the background thread in DelWeibo can read the authkey
        // without going back through the context.
        preferences=context.getSharedPreferences("login_result", context.MODE_PRIVATE);
    }

    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of throwing.
        return weibolist == null ? 0 : weibolist.size();
    }

    public WeiboBean getItem(int position) {
        // Positions outside the list throw IndexOutOfBoundsException; the list view asks only for
        // positions below getCount.
        return weibolist.get(position);
    }

    public long getItemId(int position) {
        // The row index serves as the id, so ids move when an earlier item is removed.
        return position;
    }

    /**
     * Inflates a new row on every call instead of reusing convertView, because the layout is
     * chosen per item and the two layouts differ. The dateline is parsed as a long before any null
     * check, so a non-numeric dateline throws NumberFormatException.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final WeiboBean weibo = weibolist.get(position);
        Long datatime = Long.parseLong(weibo.getDateline());
        if (weibo != null) {
            HomeListViewItem homeListViewItem= null;
            // Picks the layout. The plain layout is used only when the extension is exactly "" and
            // the followinfo extension is null. For example, extension "" with followinfo
            // extension "{...}" takes the second layout, and so does a null extension, because
            // "".equals(null) is false. Followinfo must be non-null whenever the extension is "",
            // since it is dereferenced without a check.
            if ("".equals(weibo.getExtension()) && weibo.getFollowinfo().getExtension() == null) {
                homeListViewItem = new HomeListViewItem();
                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.personal_detial_item, null);
                homeListViewItem.datetime = (TextView) convertView.findViewById(R.id.tv_postdate);
                homeListViewItem.rl_item = (LinearLayout) convertView.findViewById(R.id.rl_item);
                homeListViewItem.content = (TextView) convertView.findViewById(R.id.tv_content);
                homeListViewItem.title = (TextView)convertView.findViewById(R.id.tv_title);
                homeListViewItem.iv_photo = (MyGridView)convertView.findViewById(R.id.iv_photo);
                homeListViewItem.from = (TextView) convertView.findViewById(R.id.tv_from);
                homeListViewItem.ll_forwards = (LinearLayout) convertView.findViewById(R.id.ll_forwards);
                homeListViewItem.ll_comments = (LinearLayout) convertView.findViewById(R.id.ll_comments);
                homeListViewItem.forward = (TextView) convertView.findViewById(R.id.tv_forwards);
                homeListViewItem.comment = (TextView) convertView.findViewById(R.id.tv_comments);
                homeListViewItem.del = (TextView) convertView.findViewById(R.id.del);
                homeListViewItem.deltwo = (LinearLayout) convertView.findViewById(R.id.ll_forward);
                homeListViewItem.rl_container_del = (RelativeLayout) convertView.findViewById(R.id.rl_container_del);
                convertView.setTag(homeListViewItem);

                // image_small_m holds URLs joined by '|'; for example
                // "a/images/1.jpg|a/images/2.jpg" splits into two entries. The value must be
                // non-null because split is called on it directly.
                String imageUrl  = weibo.getImage_small_m();
                String[] imageArray =  imageUrl.split("\\|");
                homeListViewItem.datetime.setText(FBUtils.FBUtil.getTimeStr(datatime));
                String content = weibo.getContent();
                // For sort "4" the content is a JSON object with content, title and photo keys.
                // getString throws on a missing key, and the catch abandons the keys that follow,
                // so a post with no title also skips its photo.
                if (weibo.getSort().equals("4")) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        String str = FaceUtil.filterHtml(jsonObject.getString("content"));
                        FaceUtil.replaceFace(context, str, homeListViewItem.content);
                        String title = jsonObject.getString("title");
                        if (!StringUtils.isEmpty(title)) {
                            String ti = FaceUtil.filterHtml(title);
                            FaceUtil.replaceFace(context, ti, homeListViewItem.title);
                            homeListViewItem.title.setVisibility(View.VISIBLE);
                        }
                        String photo = jsonObject.getString("photo");
                        if (!StringUtils.isEmpty(photo)) {
                         // A non-empty photo replaces the split array with a single-element array.
                         // The grid still appears only if the original image_small_m string
                         // contains "images".
                         imageArray = new String[]{photo};
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String str = FaceUtil.filterHtml(content);
                    FaceUtil.replaceFace(context, str, homeListViewItem.content);
                    homeListViewItem.title.setVisibility(View.GONE);
                }
                homeListViewItem.from.setText("来自  " + weibo.getFrom());
                String forwardsNum = weibo.getForwards();
                String commentsNum = weibo.getReplys();
                homeListViewItem.ll_forwards.setVisibility(View.VISIBLE);
                homeListViewItem.forward.setText(forwardsNum);
                homeListViewItem.ll_comments.setVisibility(View.VISIBLE);
                homeListViewItem.comment.setText(commentsNum);
                SharedPreferences preferences = context.getSharedPreferences("login_result",Context.MODE_PRIVATE);
                // The delete control appears only when the post's username equals the stored login
                // username. With nothing stored the default is "", which matches only an empty
                // author name. getUsername must not return null here.
                if ((weibo.getUsername()).equals(preferences.getString("username", ""))) {
                    homeListViewItem.deltwo.setVisibility(View.VISIBLE);
                    homeListViewItem.deltwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row position goes to showDialog so the delete broadcast can say
                            // which row was removed.
                            showDialog(weibo,position);
                        }
                    });
                } else {
                    homeListViewItem.deltwo.setVisibility(View.GONE);
                }
                // The grid appears only when imageUrl contains "images". For example,
                // "a/images/1.jpg|a/images/2.jpg" gives two cells, while a URL without that
                // substring hides the grid even though the array is non-empty.
                if(null != imageArray && imageArray.length > 0 && imageUrl.contains("images")){
                final ArrayList<String> imageList = new ArrayList<String>();
                // These are final copies the click listener can capture. The ArrayList form is
                // what the zoom screen receives as its "images" extra.
                final String[] imageUrls =  imageArray;
                for (int i = 0; i < imageArray.length; i++) {
                    imageList.add(imageArray[i]);
                }
                homeListViewItem.iv_photo.setVisibility(View.VISIBLE);
                ImagesAdapter mGridViewImageAdapter = new ImagesAdapter(context, imageArray);
                homeListViewItem.iv_photo.setAdapter(mGridViewImageAdapter);
                homeListViewItem.iv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context, ZoomImageActivity.class);
                        intent.putExtra("path", imageUrls[position]);
                        intent.putExtra("images", imageList);
                        intent.putExtra("flag", "weibo");
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });
                } else {
                    homeListViewItem.iv_photo.setVisibility(View.GONE);
                }
                // A roottid of "0" hides rl_container_del; any other value, including null, shows
                // it.
                if (!"0".equals(weibo.getRoottid())) {
                    homeListViewItem.rl_container_del.setVisibility(View.VISIBLE);
                } else {
                    homeListViewItem.rl_container_del.setVisibility(View.GONE);
                }
            } else {
                // Layout for posts that carry extension data on themselves or on their followinfo.
                // It adds the rl_container block and an originalContent view, and its title view
                // belongs to that nested block.
                homeListViewItem = new HomeListViewItem();
                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.personal_detial_item_two, null);
                homeListViewItem.datetime = (TextView) convertView.findViewById(R.id.tv_postdate);
                homeListViewItem.rl_container = (RelativeLayout)convertView.findViewById(R.id.rl_container);
                homeListViewItem.title = (TextView)convertView.findViewById(R.id.tv_original_title);
                homeListViewItem.rl_item = (LinearLayout) convertView.findViewById(R.id.rl_item);
                homeListViewItem.content = (TextView) convertView.findViewById(R.id.tv_content);
                homeListViewItem.originalContent = (TextView) convertView.findViewById(R.id.tv_original_content);
                homeListViewItem.iv_photo = (MyGridView)convertView.findViewById(R.id.iv_photo);
                homeListViewItem.from = (TextView) convertView.findViewById(R.id.tv_from);
                homeListViewItem.ll_forwards = (LinearLayout) convertView.findViewById(R.id.ll_forwards);
                homeListViewItem.ll_comments = (LinearLayout) convertView.findViewById(R.id.ll_comments);
                homeListViewItem.forward = (TextView) convertView.findViewById(R.id.tv_forwards);
                homeListViewItem.comment = (TextView) convertView.findViewById(R.id.tv_comments);
                homeListViewItem.del = (TextView) convertView.findViewById(R.id.del);
                homeListViewItem.deltwo = (LinearLayout) convertView.findViewById(R.id.ll_forward);
                homeListViewItem.datetime.setText(FBUtils.FBUtil.getTimeStr(datatime));
                String str = FaceUtil.filterHtml(weibo.getContent());
                FaceUtil.replaceFace(context, str, homeListViewItem.content);
                // Turns off the paint's underline flag so rendered content text is not drawn
                // underlined.
                homeListViewItem.content.getPaint().setUnderlineText(false);
                String imageUrls = null;
                // Case where only the shared post has an extension. Gson decodes the followinfo
                // extension into an Extension, which supplies the nested block's title, intro and
                // photo.
                if ("".equals(weibo.getExtension()) && weibo.getFollowinfo().getExtension() != null) {
                    Extension extension = new Gson().fromJson(weibo.getFollowinfo().getExtension(), Extension.class);
                    if (extension != null && (extension.getTitle() != null)) {
                        FaceUtil.replaceFace(context, extension.getTitle(), homeListViewItem.title);
                    }
                    if (!dealNotNull(weibo.getFollowinfo().getContent()) || !weibo.getFollowinfo().getContent().contains("@")) {
                        homeListViewItem.rl_container.setVisibility(View.VISIBLE);
                    } else {
                        homeListViewItem.rl_container.setVisibility(View.GONE);
                    }
                    // originalContent is shown only for a non-null, non-empty intro. The ternary
                    // inside repeats the null checks so replaceFace is never handed null.
                    if ((extension != null && extension.getIntro() != null) && !"".equals(extension.getIntro())) {
                        homeListViewItem.originalContent.setVisibility(View.VISIBLE);
                        FaceUtil.replaceFace(context, (extension != null && extension.getIntro() != null) ? (extension.getIntro()) : "", homeListViewItem.originalContent);
                    } else {
                        homeListViewItem.originalContent.setVisibility(View.GONE);
                    }
                    // imageUrls stays null when the extension has no photo; showImage then hides
                    // the grid.
                    imageUrls = (extension != null && extension.getPhoto() != null) ? extension.getPhoto() : null;
                }
                homeListViewItem.rl_container.setVisibility(!dealNotNull(weibo.getFollowinfo().getContent()) || !weibo.getContent().contains("@") ? View.VISIBLE : View.GONE);
                // Runs only when the post has its own non-empty extension, so it never overlaps
                // the block above. It decodes the post's extension the same way.
                if (!"".equals(weibo.getExtension())) {
                    Extension extension = new Gson().fromJson(weibo.getExtension(), Extension.class);
                    if (extension != null && (extension.getTitle() != null)) {
                        FaceUtil.replaceFace(context, extension.getTitle(), homeListViewItem.title);
                    }
                    // The extension must be non-null here, because getIntro is called on it before
                    // any null check.
                    if (!"".equals(extension.getIntro()) && extension.getIntro() != null) {
                        homeListViewItem.originalContent.setVisibility(View.VISIBLE);
                        FaceUtil.replaceFace(context,(extension != null && extension.getIntro() !=null) ? (extension.getIntro()):"", homeListViewItem.originalContent);
                    } else {
                        homeListViewItem.originalContent.setVisibility(View.GONE);
                    }
                    imageUrls =(extension != null && extension.getPhoto() !=null) ? extension.getPhoto():null;
                }
                // This call runs last among those setting rl_container's visibility, so it decides
                // the result. The block is shown when the post's own content is empty or has no
                // "@"; for example, content "@bob hi" hides it and "hi" shows it.
                homeListViewItem.rl_container.setVisibility(!dealNotNull(weibo.getContent()) || !weibo.getContent().contains("@") ? View.VISIBLE : View.GONE);
                // Reaching the else branch needs both extensions to equal "" exactly. A null
                // followinfo extension is not equal to "", so it goes to showImage with whatever
                // imageUrls holds, possibly null, which hides the grid.
                if(!("").equals(weibo.getExtension()) || !"".equals(weibo.getFollowinfo().getExtension())){
                    showImage(imageUrls, homeListViewItem,weibo);
                } else {
                    // Falls back to the followinfo's own fields. The title becomes "@" plus the
                    // shared author's username, the followinfo content is filtered and rendered,
                    // and its image string feeds the grid.
                    if (weibo.getFollowinfo().getUsername() != null) {
                        homeListViewItem.originalContent.setVisibility(View.VISIBLE);
                        homeListViewItem.title.setText("@" + weibo.getFollowinfo().getUsername());
                        String folloStr = FaceUtil.filterHtml(weibo.getFollowinfo().getContent());
                        FaceUtil.replaceFace(context,folloStr,homeListViewItem.originalContent);
                        String imageUrl = weibo.getFollowinfo().getImage_small_m();
                        // An image string equal to this fixed root URL counts as no image and
                        // hides the grid. The string must be non-null, because equals is called on
                        // it.
                        if (!imageUrl.equals("http://www.forum.example/")) {
                            showImage(imageUrl, homeListViewItem, weibo);
                        } else {
                        homeListViewItem.iv_photo.setVisibility(View.GONE);}
                    } else {
                        homeListViewItem.originalContent.setVisibility(View.GONE);
                    }
                }
                homeListViewItem.from.setText("来自  " + weibo.getFrom());
                String forwardsNum = weibo.getForwards();
                String commentsNum = weibo.getReplys();
                homeListViewItem.ll_forwards.setVisibility(View.VISIBLE);
                homeListViewItem.forward.setText(forwardsNum);
                homeListViewItem.ll_comments.setVisibility(View.VISIBLE);
                homeListViewItem.comment.setText(commentsNum);
                SharedPreferences preferences = context.getSharedPreferences("login_result",Context.MODE_PRIVATE);
                Log.d("Tag","weibo.getUsername()"+weibo.getUsername());
                if ((weibo.getUsername()).equals(preferences.getString("username", ""))) {
                    homeListViewItem.deltwo.setVisibility(View.VISIBLE);
                    homeListViewItem.deltwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                          showDialog(weibo,position);
                        }
                    });
                } else {
                    homeListViewItem.deltwo.setVisibility(View.GONE);
                }
                // Set after showImage, so this listener replaces the one showImage may have
                // attached. Both open the detail screen with this post's tid.
                homeListViewItem.rl_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String tid = weibo.getTid();
                        Intent intent = new Intent(context,WeiboDetailAct.class);
                        intent.putExtra("tid", tid);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });
            }
            // Shared by both layouts. Forward opens CFWeiboAct in "zhuanfa" mode with the post's
            // tid, the shared post's tid as forwardtid, and the author's username.
            homeListViewItem.ll_forwards.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent Intent = new Intent(context, CFWeiboAct.class);
                    Intent.putExtra("tid", weibo.getTid());
                    Intent.putExtra("fromWhere", "zhuanfa");
                    String ftid = "0";
                    // forwardtid stays "0" for posts without followinfo; it becomes null if the
                    // followinfo's tid is null.
                    if (weibo.getFollowinfo() != null) {
                        ftid = weibo.getFollowinfo().getTid();
                    }
                    Intent.putExtra("forwardtid", ftid);
                    Intent.putExtra("username", weibo.getUsername());
                    context.startActivity(Intent);
                }
            });
            // Comment opens the same CFWeiboAct in "comments" mode, passing only the post's tid.
            homeListViewItem.ll_comments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent Intent = new Intent(context, CFWeiboAct.class);
                    Intent.putExtra("fromWhere", "comments");
                    Intent.putExtra("tid", weibo.getTid());
                    context.startActivity(Intent);
                }
            });

            // Tapping anywhere on the row opens the detail screen. The cast to Activity for the
            // transition requires the adapter's context to be an Activity.
            homeListViewItem.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tid = weibo.getTid();
                    Intent intent = new Intent(context,WeiboDetailAct.class);
                    intent.putExtra("tid", tid);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
        }
        return convertView;
    }

    /**
     * Binds a pipe-separated image string to the grid and wires clicks to the zoom screen; a null
     * or empty string hides the grid.
     */
    private void showImage(final String imageUrl, HomeListViewItem homeListViewItem, final WeiboBean weibo) {
        String [] imageArray2=null;
        // Null and empty strings are rejected before splitting. A string made only of separators,
        // such as "|", splits to an empty array once trailing empty entries are dropped, and so
        // also hides the grid.
        if (imageUrl!=null && !"".equals(imageUrl)) {
            imageArray2 =  imageUrl.split("\\|");
        }
        if (null != imageArray2 && imageArray2.length > 0){
            // Once images exist, tapping the nested block opens the post's detail screen, just as
            // the listener set later in getView does.
            homeListViewItem.rl_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tid = weibo.getTid();
                    Intent intent = new Intent(context,WeiboDetailAct.class);
                    intent.putExtra("tid", tid);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
            final ArrayList<String> imageList = new ArrayList<String>();
            // This is the captured array the item listener indexes by the clicked grid position.
            // imageList carries the whole set to the zoom screen.
            final String[] imageUrls =  imageArray2;
            for (int i = 0; i < imageArray2.length; i++) {
                imageList.add(imageArray2[i]);
            }

            homeListViewItem.iv_photo.setVisibility(View.VISIBLE);
            ImagesAdapter mGridViewImageAdapter = new ImagesAdapter(context, imageArray2);
            homeListViewItem.iv_photo.setAdapter(mGridViewImageAdapter);
            homeListViewItem.iv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    imageUrl.split("\\|");
                    Intent intent = new Intent(context, ZoomImageActivity.class);
                    intent.putExtra("path", imageUrls[position]);
                    intent.putExtra("images", imageList);
                    intent.putExtra("flag", "weibo");
                    // When the post has its own extension, its decoded title is sent as "name" to
                    // the zoom screen. Posts whose image came from the followinfo send no name.
                    if (!StringUtils.isEmpty(weibo.getExtension())) {
                        Extension extension = new Gson().fromJson(weibo.getExtension(), Extension.class);
                        String name = extension.getTitle();
                        intent.putExtra("name", name);
                    }
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
        } else {
            homeListViewItem.iv_photo.setVisibility(View.GONE);
        }
    }

    /**
     * True only for a non-null, non-empty string; a string of whitespace counts as content.
     */
    private boolean dealNotNull(String content) {
        if (content != null && !"".equals(content)) {
            return true;
        }

        return false;
    }


    /**
     * Asks for confirmation before deleting. On confirm it starts DelWeibo and at once broadcasts
     * "weibodel" with the row position, so the broadcast goes out before the server has answered.
     */
    private void showDialog (final WeiboBean weibo, final int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage("确认删除这条微博吗？");

        // Set up the buttons
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // AsyncTask.execute must be called on the main thread, which holds here because
                // dialog callbacks run there.
                new DelWeibo(weibo).execute();
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("weibodel");
                intent.putExtra("position",position);
                context.sendBroadcast(intent);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog1 = dialog.create();
        dialog1.show();

    }
    /**
     * Volley variant of the delete. It builds the same GET URL from the stored authkey and the
     * bean's tid and adds it to the application's shared request queue. Volley delivers both
     * listeners on the main thread, where the list and adapter can be changed.
     */
    public void requestDelWeibo(final WeiboBean bean) {
        mDialog = MyDialog.initDialog(context);
        MyDialog.showDialog(mDialog,"正在删除");
        // Keeps the progress dialog up until a response or error handler dismisses it.
        mDialog.setCanceledOnTouchOutside(false);
        String url = "https://gateway.forum.example/fb/openapi/index.php?mod=doweibo&fromtype=FROMTYPE_PLACEHOLDER&fbtype=json&code=delcontent&authkey="
                + preferences.getString("bbsinfo", "") + "&tid=" + bean.getTid()+"";
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // errcode 0 counts as success: the bean is removed from the shared list by
                    // equals and notifyDataSetChanged redraws the rows. Any other code shows a
                    // failure toast and leaves the list unchanged.
                    int errcode = response.getInt("errcode");
                    if (errcode == 0) {
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        // remove(Object) drops the first element equal to the bean, which is not
                        // necessarily the same position that was tapped.
                        weibolist.remove(bean);
                        notifyDataSetChanged();
                        mDialog.dismiss();
                    } else {
                        Toast.makeText(context, "删除失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures land here; the list is left unchanged and the progress
                // dialog is closed.
                Toast.makeText(context, "删除失败，请稍后再试", Toast.LENGTH_SHORT).show();
                mDialog.dismiss();
            }
        });
        FBApplication.getInstance().getRequestQueue().add(jr);
    }


    /**
     * Moves the elements rather than copying them: each one is appended to weibolist and then
     * removed from the source through the iterator, so the source ends empty. The source must
     * support Iterator.remove. The view is not refreshed here.
     */
    public void addWeiBoList(List<WeiboBean> list) {
        Iterator<WeiboBean> it = list.iterator();
        while (it.hasNext()) {
            WeiboBean bean = it.next();
            weibolist.add(bean);
            it.remove();
        }
    }

    /**
     * Holds the view references for one row. Fields a layout does not assign stay null;
     * rl_container and originalContent are set only in the second layout, and rl_container_del
     * only in the first.
     */
    class HomeListViewItem {

        TextView title;
        TextView content;
        TextView originalContent;
        TextView datetime;
        TextView from;
        ImageView friendHead;
        RelativeLayout rightPart;
        MyGridView iv_photo;
        RelativeLayout rlFriendInfo;
        TextView tvFriendUser;
        TextView tvFriendTime;
        TextView forward;
        TextView comment;
        TextView del;
        LinearLayout rl_item;
        LinearLayout ll_forwards;
        LinearLayout ll_comments;
        RelativeLayout rl_container;
        LinearLayout deltwo;
        RelativeLayout rl_container_del;

    }


    /**
     * Performs the delete started from the confirm dialog. onPreExecute shows a spinner on the
     * main thread, doInBackground sends the GET and parses the body as JSON, and onPostExecute
     * applies the result back on the main thread.
     */
    class DelWeibo extends AsyncTask<String, Void, JSONObject> {

        private WeiboBean bean;
        public DelWeibo(WeiboBean bean) {
            this.bean = bean;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog = new ProgressDialog(context);
            mDialog.setMessage("正在删除...");
            mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mDialog.setCancelable(false);
            mDialog.show();
            // The network check only shows a toast. The request still runs, fails in the
            // background and ends in the failure toast from onPostExecute.
            if (!NetWorkUtil.isNetWorkEnable()) {
                Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected JSONObject doInBackground(String... arg0) {
            InputStream is = null;
            StringBuilder sb = new StringBuilder();
            try {
                URL url = new URL("https://gateway.forum.example/fb/openapi/index.php?mod=doweibo&fromtype=FROMTYPE_PLACEHOLDER&fbtype=json&code=delcontent&authkey="
                        + preferences.getString("bbsinfo", "") + "&tid=" + bean.getTid());
                // Opens the connection through HttpInstrumentation's wrapper and casts it to
                // HttpURLConnection; connect and getInputStream perform the GET.
                HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
                conn.connect();
                is = conn.getInputStream();
                // Reads the body in 1024-byte chunks, decoding each chunk with the platform
                // default charset and appending it to sb.
                byte[] buffer = new byte[1024];
                int len1 = -1;
                while ((len1 = is.read(buffer)) != -1){
                    sb.append(new String(buffer, 0, len1));
                }
                is.close();
                // The body must be a JSON object. URL, IO and parse failures are only logged, and
                // the method then returns null.
                return new JSONObject(sb.toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // The spinner is dismissed before the result is inspected, so it closes on success and
            // on failure.
            mDialog.dismiss();
            // A null result means the request or parsing failed and leads to the failure toast.
            if (result != null){

                try {
                    // errcode 0 counts as success. A missing errcode throws JSONException, which
                    // is only logged and leaves the list unchanged.
                    int errcode = result.getInt("errcode");
                    if (errcode == 0 ){
                        Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
                        // Runs on the main thread, where changes to the shared list and
                        // notifyDataSetChanged must happen for the list view to redraw
                        // consistently.
                        weibolist.remove(bean);
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(context,"删除失败，请稍后再试",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(context,"删除失败，请稍后再试",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
