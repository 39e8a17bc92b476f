/*
 * Shares a picture with a title and link in two network steps. upLoad saves the title and path,
 * then DownloadTileToCacheTask fetches the picture through Glide on a background thread. Back on
 * the main thread, it posts the picture as a multipart upload with the "bbsinfo" preference as
 * authkey, and falls back to the bundled icon.png when the fetch failed. Each numeric key in the
 * upload reply's data object becomes mImgId, and requestFBTask then sends a Volley GET carrying
 * that id, the encoded title and path, and coordinates taken from the weather preferences or from
 * fixed fallback values. The fields carry state between these asynchronous steps, so a new upLoad
 * on the same instance overwrites what a pending share will later read.
 */
package com.zenmelia.ax.commons;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.zenmelia.ax.FBApplication;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/*
 FileName: ShareToZiLiuDi
 Description: 分享到自留地
*/
public class ShareToZiLiuDi {
	
	private static final String TAG = "ShareToZiLiuDi";
	private SharedPreferences mSharedPreferences;
	private SharedPreferences mWeatherPreferences;
	private RequestQueue mRequestQueue;
	protected Context mContext;
	private String mShareTitle;
	private String mSharePath;
	private String path;
	private int mImgId;

	public ShareToZiLiuDi(SharedPreferences msharedPreferences,SharedPreferences weatherSharedPreferences,Context context) {
		this.mSharedPreferences = msharedPreferences;
		this.mWeatherPreferences = weatherSharedPreferences;
		this.mContext = context;
		// One Volley queue is created per instance, and every requestFBTask call on this instance
		// is sent through it.
		mRequestQueue = Volley.newRequestQueue(mContext);
	}
	
	
	/** 
	*@Description:通过Glide把自留地图片分享
	 */ 
	public void upLoad(String picurl,String url,String title,String path){
		// These are kept in fields because requestFBTask reads them only after both the download
		// and the upload callbacks have run.
		mShareTitle = title;
		mSharePath = path;
		ToastUtil.showShort("正在分享...");
		// picurl is the picture to fetch and url is the upload endpoint; the task reads them as
		// params[0] and params[1].
		new DownloadTileToCacheTask().execute(picurl,url);
	}
	
	/** 
	*@Description:分享请求
	*@param authkey
	*@param longtude
	*@param latitude
	*@param location
	 */ 
	public void requestFBTask(String authkey,String longtude,String latitude,String location){
		// The title and path are joined before encoding, so title "A" and path "/b" are sent as
		// the single content value "A%2Fb".
		String content = null;
		try {
			content = URLEncoder.encode(mShareTitle + mSharePath,"utf-8");
			location = URLEncoder.encode(location,"utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// mImgId has to be set by the upload response before this URL is built. The authkey is
		// appended as given, without encoding.
		String url = "https://gw.share-gateway.example/fb/openapi/index.php?mod=doweibo" +
				"&code=add" +
				"&fromtype=FROMTYPE_PLACEHOLDER" +
				"&map=google" +
				"&fbtype=json" +
				"&authkey=" +
				authkey +
				"&imgid=" +
				mImgId +
				"&content=" +
				content +
				"&jing_lng=" +
				longtude +
				"&wei_lat=" +
				latitude +
				"&locality=" +
				location;
        // The share counts as successful only when the reply's errcode is 0; a reply without
        // errcode throws JSONException and shows the failure toast.
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url,null,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            	try {
					int errcode = response.getInt("errcode");
					if (errcode == 0) {
						ToastUtil.showShort("分享成功");
					}else{
						ToastUtil.showShort("分享失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showShort("分享失败");
				}
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            	// Volley transport and HTTP errors arrive here and show the same failure toast.
            	ToastUtil.showShort("分享失败");
            }
        });
        mRequestQueue.add(jr);
	}
	
	
	/** 
	 *@Description: 异步线程加载 
	 */ 
	private class DownloadTileToCacheTask extends AsyncTask<String, Void, File> {

		AsyncHttpClient client;
		RequestParams params;
		String url;

		@Override
		protected File doInBackground(String... params) {
			// downloadOnly returns a future, and future.get() blocks until Glide has the file,
			// which is why this runs in doInBackground rather than on the main thread.
			FutureTarget<File> future = Glide.with(FBApplication.getInstance())
					.load(params[0])
					.downloadOnly(256, 256);
			// This is saved in a field because onPostExecute receives only the File result.
			url = params[1];  
			File cacheFile = null; 
			// Any download error is swallowed and yields null, which onPostExecute turns into the
			// icon.png fallback.
			try {  
				cacheFile = future.get();  
			} catch (Exception e) {  
				e.printStackTrace();  
			}  
			return cacheFile;  
		}

		@Override  
		protected void onPostExecute(final File cacheFile) {  
			super.onPostExecute(cacheFile);
			// With no network, the upload is skipped and only a toast is shown.
			if (NetWorkUtil.isNetWorkEnable()) {
				try {
					client = new AsyncHttpClient();
					params = new RequestParams();
					params.put("fromtype", "FROMTYPE_PLACEHOLDER");
					params.put("authkey", mSharedPreferences.getString("bbsinfo", ""));
					params.put("fbtype", "json");
					//图片下载失败时上传默认图标
					if (cacheFile != null) {
						params.put("topic[]",cacheFile);	
					}else {
						// Opening the asset can throw IOException, which the catch blocks below
						// report as a failed share.
						params.put("topic[]", mContext.getAssets().open("icon.png"));
					}
					client.post(url,params,new AsyncHttpResponseHandler(){
						//成功走下面的回调
						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								// Only a 200 status is parsed; the reply must then hold errcode 0
								// and a data object whose keys are image ids.
								if (statusCode == 200) {
									JSONObject reqeustResult = new JSONObject(content);
									if (reqeustResult != null) {
										if (reqeustResult.getInt("errcode") == 0) {
											JSONObject dataJson = reqeustResult.getJSONObject("data");
											Iterator iterator = dataJson.keys();
											// requestFBTask runs once per key, each time with that
											// key as mImgId; a non-numeric key makes
											// Integer.valueOf throw, and the outer catch shows the
											// failure toast.
											while(iterator.hasNext()){
												String key = iterator.next().toString();
												mImgId = Integer.valueOf(key);
												// The weather coordinates and location are used only
												// when all three preference values are non-empty;
												// otherwise fixed longitude, latitude and location
												// values are sent.
												if (!TextUtils.isEmpty(mWeatherPreferences.getString("longtude", "")) && !TextUtils.isEmpty(mWeatherPreferences.getString("latitude", "")) && !TextUtils.isEmpty(mWeatherPreferences.getString("location", ""))) {
													requestFBTask(mSharedPreferences.getString("bbsinfo", ""), mWeatherPreferences.getString("longtude",""), mWeatherPreferences.getString("latitude",""), mWeatherPreferences.getString("location",""));
												}else{
													requestFBTask(mSharedPreferences.getString("bbsinfo", ""), "116.352282", "39.982465", "北京市");
												}
											}
										} else {
											ToastUtil.showShort("分享失败");
										}
									} else {
										ToastUtil.showShort("分享失败");
									}
								} else {
									ToastUtil.showShort("分享失败");
								}
							} catch (Exception e){
								e.printStackTrace();
								ToastUtil.showShort("分享失败");
							}
						}
						//失败走下面的回调
						@Override
						public void onFailure(int statusCode, Header[] headers,byte[] errorResponse, Throwable e) {
							// Upload failures show a network-failure toast rather than the
							// share-failure toast.
							super.onFailure(statusCode, headers, errorResponse, e);
							ToastUtil.showShort("网络请求失败");
						}
					});
				}
				catch (FileNotFoundException e) {
					e.printStackTrace();
					ToastUtil.showShort("分享失败");
				} 
				catch (IOException e) {
					e.printStackTrace();
					ToastUtil.showShort("分享失败");
				}
			} 
			else{
				ToastUtil.showShort("网络不给力");
			}
		}
	}
	
}
