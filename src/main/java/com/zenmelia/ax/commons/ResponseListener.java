/*
 * Volley string listener that parses a JSON reply and passes it to onSuccess with the raw text or
 * to onFailed with a message. A reply counts as a success when errcode or errno equals "0".
 * Otherwise the message is errdesc if present, else bbsinfo, else null. Text that is not valid
 * JSON gives the localized generic error.
 */
package com.zenmelia.ax.commons;

import cn.zalravio.alibs.utils.StringUtils;
import cn.zalravio.alibs.utils.log.ALog;

import com.android.volley.Response;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.zenmelia.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json格式化异常解析，错误信息统一
 */
public abstract class ResponseListener implements Response.Listener<String> {

    /**
     * Read from resources once, when the listener is constructed.
     */
    private final String JSONPARSE_ERROR = FBApplication.getInstance().getResources().getString(R.string.error_info);


    @Override
    public void onResponse(String response) {
        try {
            ALog.d(response);
            JSONObject jsonObject = new JSONObject(response);
            // errdesc, when present, overrides bbsinfo as the failure message.
            String bbsinfo = jsonObject.has("bbsinfo") ? jsonObject.getString("bbsinfo") : null;
            if (jsonObject.has("errdesc")) {
                bbsinfo = jsonObject.getString("errdesc");
            }
            String newResult = null;
            if (jsonObject.has("errcode")) {
                newResult = jsonObject.getString("errcode");
            }
            String oldResult = null;
            if (jsonObject.has("errno")) {
                oldResult = jsonObject.getString("errno");
            }
            // 统一当errcode,errno有一个校验成功时则为成功
            if (!StringUtils.isEmpty(newResult) || !StringUtils.isEmpty(oldResult)) {
                // Either field equal to "0" is enough; e.g. errcode "5" with errno "0" still calls
                // onSuccess.
                if ("0".equals(newResult)|| "0".equals(oldResult)) {
                    onSuccess(response);
                } else {
                    onFailed(bbsinfo);
                }
            } else {
                // Reached when both fields are absent or empty; the message may then be null.
                onFailed(bbsinfo);
            }
        } catch (JSONException e) {
            // Only JSONException is caught here; other exception types, including ones thrown by
            // the callbacks, propagate to the caller.
            onFailed(JSONPARSE_ERROR);
            e.printStackTrace();
        }
    }

    /**
     * 成功回调，注意在此回调中此次回调和页面之间只有UI线程，耗时等操作需要在另一线程操作
     *
     * @param response 请求到的数据
     */
    public abstract void onSuccess(String response);

    /**
     * 失败回调，注意在此回调中此次回调和页面之间只有UI线程，耗时等操作需要在另一线程操作
     *
     * @param error_info 失败信息
     */
    public abstract void onFailed(String error_info);
}
