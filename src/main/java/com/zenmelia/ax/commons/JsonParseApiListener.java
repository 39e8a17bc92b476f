/*
 * Adapts ApiListener callbacks into two outcomes. A response whose JSON has rspInfo.rspCode goes
 * to parseSuccess with that code and a description. Everything else goes to parseFailed with a
 * localized message: a network failure, a missing field, a non-numeric code, or a response that is
 * not a String. Start and progress callbacks are ignored.
 */
package com.zenmelia.ax.commons;

import cn.zalravio.alibs.utils.log.ALog;

import com.zenmelia.api.ApiListener;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.zenmelia.R;

import okhttp3.Request;

import org.json.JSONObject;

public abstract class JsonParseApiListener extends ApiListener {

    /**
     * Both messages are read from the application resources when the listener is constructed, so
     * FBApplication must already be initialized.
     */
    private final String JSONPARSE_ERROR = FBApplication.getInstance().getResources().getString(R.string.error_info);
    private final String NET_ERROR = FBApplication.getInstance().getResources().getString(R.string.error_info_net);
    @Override
    public void onStart(Request request) {

    }

    @Override
    public void updateProgress(int rawProgress, long networkSpeed, boolean isFinish) {
    }

    @Override
    public void onFailed(Exception e) {
        e.printStackTrace();
        parseFailed(NET_ERROR);
    }

    @Override
    public void onSuccess(Object response) {
        try {
            ALog.d("======response::"+response);
            JSONObject jsonObject = new JSONObject((String) response);
            JSONObject rspInfo = jsonObject.has("rspInfo") ? jsonObject.getJSONObject("rspInfo") : null;
            if (rspInfo != null) {
                String rspCode = null;
                if (rspInfo.has("rspCode")) {
                    rspCode = rspInfo.getString("rspCode");
                }
                // Falls back to the generic parse error text when rspDesc is absent.
                String errorDesc = rspInfo.has("rspDesc") ? rspInfo.getString("rspDesc") : JSONPARSE_ERROR;
                if (rspCode != null) {
                    // Every numeric code reaches parseSuccess, not only a success value; e.g.
                    // rspCode "1001" gives code 1001, while "abc" throws and ends in parseFailed.
                    int code = Integer.parseInt(rspCode);
                    parseSuccess(response, errorDesc, code);
                } else {
                    parseFailed(JSONPARSE_ERROR);
                }
            } else {
                parseFailed(JSONPARSE_ERROR);
            }
        } catch (Exception e) {
            // parseSuccess runs inside this try, so an exception thrown by it is also reported
            // here as a parse failure.
            parseFailed(JSONPARSE_ERROR);
            e.printStackTrace();
        }
    }


    public abstract void parseFailed(String jsonParseFailedDesc);

    public abstract void parseSuccess(Object response, String errorDesc, int code);
}
