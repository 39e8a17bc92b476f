/*
 * A list adapter that turns posts into rows showing time, text with emoji, an image grid, source
 * and forward/reply counts, and lets the logged-in author delete their own post. getView picks one
 * of two layouts depending on whether the post carries a JSON extension string. Rows open an image
 * viewer, a detail screen or the login screen. Deletion goes from showDialog to the DelWeibo task,
 * which calls the server and then drops the post from weibolist. Login data is read from the
 * "login_result" preferences: "username" decides delete rights, and "bbsinfo" serves as both the
 * login check and the auth key.
 */
package com.zenmelia.ax.ui.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmelia.ax.commons.TimeUtil;
import com.zenmelia.ax.commons.widget.CircleImageView;
import com.zenmelia.ax.commons.widget.MyGridView;
import com.zenmelia.ax.commons.emoji.FaceUtil;
import com.zenmelia.ax.entity.bean.Extension;
import com.zenmelia.ax.entity.bean.WeiboBean;
import com.zenmelia.ax.ui.person.ImageListScrollAct;
import com.zenmelia.ax.ui.person.ImagesAdapter;
import com.zenmelia.ax.ui.person.IntentJump;
import com.zenmelia.ax.ui.person.WeiboDetailAct;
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

public class WeiBoAdapter extends BaseAdapter{
	private Context context;
    private ArrayList<WeiboBean> weibolist;
    private String from;
    /**
     * Opened in the constructor from "login_result" and read again when a row is clicked and when
     * the delete request is built.
     */
    private SharedPreferences preferences;
    /**
     * Set and shown in DelWeibo.onPreExecute and dismissed in onPostExecute, so the spinner
     * belongs to the task that created it most recently.
     */
    private ProgressDialog mDialog;

    public WeiBoAdapter(Context context, ArrayList<WeiboBean> weibolist, String from) {
        super();
        this.context = context;
        this.weibolist = weibolist;
        this.from = from;
		preferences = context.getSharedPreferences("login_result", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
    	// A null list counts as empty, so the list view shows nothing instead of failing.
    	return weibolist == null ? 0 : weibolist.size();
    }

    @Override
    public WeiboBean getItem(int position) {
        return weibolist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it moves when a post before it is removed.
        return position;
    }
    
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        HomeListViewItem homeListViewItem = null;
        // Every non-null post inflates a new row view, so the incoming convertView is replaced
        // rather than rebound.
        final WeiboBean weibo = weibolist.get(position);
        // The post's dateline must be a numeric string; Long.parseLong throws
        // NumberFormatException otherwise, before the null check below runs.
        Long datatime = Long.parseLong(weibo.getDateline());
        String picurl = "";
        
        
		
        if (weibo != null) {
			// A non-empty extension string selects the richer layout with a title and an optional
			// intro, all parsed from that JSON.
			if(weibo.getExtension()!= null && !"".equals(weibo.getExtension())){
				homeListViewItem = new HomeListViewItem();
			    convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.personal_detial_item_two, null);
	            homeListViewItem.datetime = (TextView) convertView.findViewById(R.id.tv_postdate);
	            homeListViewItem.title = (TextView) convertView.findViewById(R.id.tv_original_title);
	            homeListViewItem.rl_item = (LinearLayout) convertView.findViewById(R.id.rl_item);
	            homeListViewItem.content = (TextView) convertView.findViewById(R.id.tv_content);
	            homeListViewItem.originalContent = (TextView) convertView.findViewById(R.id.tv_original_content);
	            homeListViewItem.iv_photo = (MyGridView) convertView.findViewById(R.id.iv_photo);
	            homeListViewItem.from = (TextView) convertView.findViewById(R.id.tv_from);
	            homeListViewItem.ll_forwards = (LinearLayout) convertView.findViewById(R.id.ll_forwards);
	            homeListViewItem.ll_comments = (LinearLayout) convertView.findViewById(R.id.ll_comments);
	            homeListViewItem.forward = (TextView) convertView.findViewById(R.id.tv_forwards);
	            homeListViewItem.comment = (TextView) convertView.findViewById(R.id.tv_comments);
	            homeListViewItem.del = (TextView) convertView.findViewById(R.id.del);
	            homeListViewItem.deltwo = (LinearLayout) convertView.findViewById(R.id.ll_forward);
	            homeListViewItem.datetime.setText(TimeUtil.getTimeStr(datatime));
	            FaceUtil.replaceFace(context, weibo.getContent(), homeListViewItem.content);
	            homeListViewItem.content.getPaint().setUnderlineText(false); 
	            
	            // The extension JSON is parsed into an Extension again for each field read; title,
	            // intro and photo each come from a separate parse of the same string.
	            FaceUtil.replaceFace(context, new Gson().fromJson(weibo.getExtension(), Extension.class).getTitle(), homeListViewItem.title);
	            
	            // The intro line is shown only when the parsed intro is non-null and non-empty;
	            // otherwise it is collapsed with GONE so it takes no space.
	            if(new Gson().fromJson(weibo.getExtension(), Extension.class).getIntro()!= null && !"".equals(new Gson().fromJson(weibo.getExtension(), Extension.class).getIntro())){
	            	homeListViewItem.originalContent.setVisibility(View.VISIBLE);
	            	FaceUtil.replaceFace(context, new Gson().fromJson(weibo.getExtension(), Extension.class).getIntro(), homeListViewItem.originalContent);
	            }else{
	            	homeListViewItem.originalContent.setVisibility(View.GONE);
	            }
	            
	            final String imageUrl = new Gson().fromJson(weibo.getExtension(), Extension.class).getPhoto();
		        // Photo URLs are joined with "|" (escaped because split takes a regex), so
		        // "a.jpg|b.jpg" gives two grid cells; a null or empty photo gives an empty array
		        // and hides the grid.
		        String[] imageArray = (imageUrl == null || imageUrl.isEmpty()) ? new String[0] : imageUrl.split("\\|");
		        if(imageArray != null && imageArray.length > 0){
		        	for (int i = 0; i < imageArray.length; i++) {
		        		Log.d("Tag", "person_url" + imageArray[i]);
					}
		        	homeListViewItem.iv_photo.setVisibility(View.VISIBLE);
		        	ImagesAdapter mGridViewImageAdapter = new ImagesAdapter(context, imageArray);
		        	for(int i = 0; i<imageArray.length;i++){
		        		Log.d("Tag", "person_url" + imageArray[i]);
		        	}
		    		homeListViewItem.iv_photo.setAdapter(mGridViewImageAdapter);
		        	homeListViewItem.iv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
		    			@Override
		    			public void onItemClick(AdapterView<?> parent, View view,
		    					int position, long id) {
		    				// The inner position is the clicked grid cell, not the list row, and
		    				// it becomes the viewer's starting index; the array is split again
		    				// from the captured imageUrl.
		    				String[] imageArray = imageUrl.split("\\|");
		    				Intent intent = new Intent(context, ImageListScrollAct.class);
		    				intent.putExtra("current", position);
		    				intent.putExtra("imageArray", imageArray);
		    				intent.putExtra("flag", "weibo");
		    				// The viewer's name extra is the extension's title, which is parsed
		    				// again at click time.
		    				intent.putExtra("name", new Gson().fromJson(weibo.getExtension(), Extension.class).getTitle());
		    				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    				context.startActivity(intent);
		    				((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		    			}
		    		});
		        }else{
		        	homeListViewItem.iv_photo.setVisibility(View.GONE);
		        }
		        // The source label is a fixed prefix, a double space and the post's from value.
		        homeListViewItem.from.setText("来自 " + " " + weibo.getFrom());
		        String forwards = weibo.getForwards();
				String replys = weibo.getReplys();
				homeListViewItem.ll_forwards.setVisibility(View.VISIBLE);
				homeListViewItem.forward.setText(forwards);
				homeListViewItem.ll_comments.setVisibility(View.VISIBLE);
				homeListViewItem.comment.setText(replys);
							

			    // This local lookup shadows the preferences field with the same store, so both
			    // reads see the same "username".
			    SharedPreferences preferences = context.getSharedPreferences("login_result", Context.MODE_PRIVATE);
			    
				Log.d("Tag", "weibo.getUsername()"+weibo.getUsername());
				// Only the logged-in author may delete the post
				if(weibo.getUsername().equals(preferences.getString("username", ""))){
					// The delete control is the ll_forward container, and a click on it opens the
					// confirmation dialog for this post and row index.
					homeListViewItem.deltwo.setVisibility(View.VISIBLE);
					homeListViewItem.deltwo.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							showDialog(weibo,position);
						}

					});
				}else{
					homeListViewItem.deltwo.setVisibility(View.GONE);
				}
	        
			}else{
	        	homeListViewItem = new HomeListViewItem();
	            // Posts without an extension use the simpler layout, with images taken from the
	            // small and original image fields rather than from JSON.
	            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.personal_detial_item, null);
	            homeListViewItem.datetime = (TextView) convertView.findViewById(R.id.tv_postdate);
	            homeListViewItem.rl_item = (LinearLayout) convertView.findViewById(R.id.rl_item);
	            homeListViewItem.content = (TextView) convertView.findViewById(R.id.tv_content);
	            homeListViewItem.iv_photo = (MyGridView) convertView.findViewById(R.id.iv_photo);
	            homeListViewItem.from = (TextView) convertView.findViewById(R.id.tv_from);
	            homeListViewItem.ll_forwards = (LinearLayout) convertView.findViewById(R.id.ll_forwards);
	            homeListViewItem.ll_comments = (LinearLayout) convertView.findViewById(R.id.ll_comments);
	            homeListViewItem.forward = (TextView) convertView.findViewById(R.id.tv_forwards);
	            homeListViewItem.comment = (TextView) convertView.findViewById(R.id.tv_comments);
	            homeListViewItem.del = (TextView) convertView.findViewById(R.id.del);
	            homeListViewItem.deltwo = (LinearLayout) convertView.findViewById(R.id.ll_forward);
	            convertView.setTag(homeListViewItem);  
	            
	            // The small image field must be non-null here, because split is called on it
	            // directly.
	            picurl = weibo.getImage_small_m();
		        String[] imageArray = picurl.split("\\|");
		        // Splitting "" still yields one empty entry, so the check that the text contains
		        // "images" is what hides the grid for posts without pictures.
		        if(imageArray != null && imageArray.length > 0 && picurl.contains("images")){
		        	homeListViewItem.iv_photo.setVisibility(View.VISIBLE);
		        	for (int i = 0; i < imageArray.length; i++) {
					}
		        	ImagesAdapter mGridViewImageAdapter = new ImagesAdapter(context, imageArray);
		    		homeListViewItem.iv_photo.setAdapter(mGridViewImageAdapter);
		        	homeListViewItem.iv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
		    			@Override
		    			public void onItemClick(AdapterView<?> parent, View view,
		    					int position, long id) {
		    				// A cell click opens the original-size images from
		    				// getImage_original_m, so both lists must be in the same order for the
		    				// index to match.
		    				String[] imageArray = weibo.getImage_original_m().split("\\|");
		    				Intent intent = new Intent(context, ImageListScrollAct.class);
		    				intent.putExtra("current", position);
		    				intent.putExtra("imageArray", imageArray);
		    				intent.putExtra("flag", "weibo");
		    				// In this branch the extension string itself is passed as the viewer's
		    				// name.
		    				intent.putExtra("name", weibo.getExtension());
		    				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    				context.startActivity(intent);
		    				((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		    			}
		    		});
		        }else{
		        	homeListViewItem.iv_photo.setVisibility(View.GONE);
		        }
	            
	            homeListViewItem.datetime.setText(TimeUtil.getTimeStr(datatime));
				String content = weibo.getContent();
				FaceUtil.replaceFace(context, content, homeListViewItem.content);
				homeListViewItem.content.getPaint().setUnderlineText(false); 
				
				homeListViewItem.from.setText("来自 " + " " + weibo.getFrom());
				String forwards = weibo.getForwards();
				String replys = weibo.getReplys();
				homeListViewItem.ll_forwards.setVisibility(View.VISIBLE);
				homeListViewItem.forward.setText(forwards);
				homeListViewItem.ll_comments.setVisibility(View.VISIBLE);
				homeListViewItem.comment.setText(replys);
							

			    SharedPreferences preferences = context.getSharedPreferences("login_result", Context.MODE_PRIVATE);
			    
				Log.d("Tag", "weibo.getUsername()"+weibo.getUsername());
				// Only the logged-in author may delete the post
				if(weibo.getUsername().equals(preferences.getString("username", ""))){
					homeListViewItem.deltwo.setVisibility(View.VISIBLE);
					homeListViewItem.deltwo.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							showDialog(weibo,position);
						}

					});
				}else{
					homeListViewItem.deltwo.setVisibility(View.GONE);
				}
			}
    
			// A tap anywhere on the row needs a stored bbsinfo value: without one the login screen
			// opens, otherwise the detail screen opens for this post's tid.
			homeListViewItem.rl_item.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String tid = weibo.getTid();
					
					if(preferences.getString("bbsinfo", "") == null || "".equals(preferences.getString("bbsinfo", ""))){
						startActivityComponent();
					}else{
						Intent intent = new Intent(context, WeiboDetailAct.class);
						intent.putExtra("tid", tid);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
						((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					}
					
				}
			});
        } else {
            // Reached only for a null post; the holder is read back from the recycled view's tag,
            // and that view is returned unchanged.
            homeListViewItem = (HomeListViewItem) convertView.getTag();
        }
               return convertView;
    }
    
    
    
    /**
     * Sends the user to the login screen through IntentJump with an empty intent, so the context
     * must again be an Activity.
     */
    public void startActivityComponent() {
		Intent intent = new Intent();
		IntentJump.toLoginNewActivity(intent, (Activity) context);
	}
    
	
	/**
	 * Builds a two-button confirmation; only the positive button acts, and the negative one just
	 * closes the dialog.
	 */
	private void showDialog(final WeiboBean weibo,final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("确认删除这条微博吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The delete request starts in the background, and the "weibodel" broadcast
				// carrying the row position goes out right away, before the server has answered.
				new DelWeibo(weibo).execute();
				dialog.dismiss();
				Intent intent=new Intent();
				intent.setAction("weibodel");
				intent.putExtra("position", position);
				context.sendBroadcast(intent);
			}

		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
	
		});

    
        AlertDialog dialog = builder.create();
        dialog.show();
	}

    /**
     * Runs one delete request for the post it was created with: a modal spinner on the UI thread,
     * the HTTP call off it, then the result handled back on the UI thread.
     */
    class DelWeibo extends AsyncTask<String, Void, JSONObject>{
    	private WeiboBean bean;
    	
    	public DelWeibo(WeiboBean bean){
    		this.bean = bean;
    	}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog = new ProgressDialog(context);
			mDialog.setMessage("正在删除...");
			mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the user cannot dismiss the spinner while the request is in
			// flight.
			mDialog.setCancelable(false);
			mDialog.show();
		}


		@Override
		protected JSONObject doInBackground(String... params) {
			InputStream inputStream = null;
			StringBuilder sb = new StringBuilder();
			try {
				// The stored bbsinfo value is URL-encoded and sent as the authkey, and the post's
				// tid picks which post to delete.
				URL url = new URL("http://weibo-api.example/openapi/index.php?mod=doweibo&fromtype=YOUR_FROM_TYPE&fbtype=json&code=delcontent&authkey="+Uri.encode(preferences.getString("bbsinfo", ""))+"&tid="+bean.getTid());
				HttpURLConnection connection = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
				connection.connect();
				inputStream = connection.getInputStream();
				byte[] bytes = new byte[1024];
				int b = 0;
				// The response is read in 1024-byte chunks until read returns -1, each chunk
				// appended as text, and the whole body is then parsed as one JSON object.
				while ((b = inputStream.read(bytes)) != -1) {
					sb.append(new String(bytes, 0, b));
				}
				inputStream.close();
				return new JSONObject(sb.toString());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Any URL, network or JSON parse failure is printed and turned into a null result,
			// which onPostExecute reports as a failure.
			return null;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);
			// The spinner is dismissed first, so it closes whether the delete worked or not.
			mDialog.dismiss();
			
			if(result != null){
				try {
					// The server reports success with errcode 0; a missing errcode throws
					// JSONException, which is printed with no toast shown.
					int status = result.getInt("errcode");
					if(status == 0){
						Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
						// Removal uses WeiboBean equality, and notifyDataSetChanged then redraws
						// the list without the deleted post.
						weibolist.remove(bean);
						WeiBoAdapter.this.notifyDataSetChanged();
					}else{
						Toast.makeText(context, "删除失败，请稍后再试", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}else{
				Toast.makeText(context, "删除失败，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		}
    	
    }
    

    
    /**
     * Holds the views found in a freshly inflated row so getView can fill them in by name.
     */
    class HomeListViewItem {
		RelativeLayout rlFriendInfo, rightPart;
        CircleImageView friendHead;
        TextView tvFriendUser, tvFriendTime, content, datetime, title, originalContent, from, forward, comment, del;
        LinearLayout rl_item, ll_forwards, ll_comments, deltwo;
        MyGridView iv_photo;
	}
    
    /**
     * Moves every post from the given list into weibolist and removes each one through the
     * iterator, so the caller's list ends up empty. The list's iterator must support remove, and
     * weibolist must be non-null.
     */
    public void addWeiBoList(List<WeiboBean> list){
    	Iterator<WeiboBean> i = list.iterator();
    	WeiboBean d;
    	while(i.hasNext()){
    		d = i.next();
    		weibolist.add(d);
	         i.remove();
    		
    	}
    }


}
