package com.zenmelia.ax.commons.callback;

import com.android.volley.Response;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.zenmelia.R;

import org.json.JSONObject;

/**
 * Volley listener for the JSON object answers of the forum openapi: an answer counts as a
 * success when errcode or errno is 0; otherwise onFailed gets errdesc, or bbsinfo, as the
 * message (or the generic error text when neither is given).
 */
public abstract class JsonObjLisenter implements Response.Listener<JSONObject> {

    /**
     * Read once when the listener is built, so the application must be set up before any listener
     * is created.
     */
    private final String JSONPARSE_ERROR = FBApplication.getInstance().getResources().getString(R.string.error_info);

    @Override
    public void onResponse(JSONObject response) {
        if (response == null) {
            onFailed(JSONPARSE_ERROR);
            return;
        }
        String info = response.optString("bbsinfo", null);
        if (response.has("errdesc")) {
            // errdesc, when the answer has it, replaces bbsinfo as the failure message.
            info = response.optString("errdesc", info);
        }
        // optString turns a number 0 into "0", so a code sent as 0 or "0" counts the same; a
        // missing key stays null and never matches.
        String newResult = response.has("errcode") ? response.optString("errcode") : null;
        String oldResult = response.has("errno") ? response.optString("errno") : null;
        // Either code being 0 is enough; a non-zero errcode with errno 0 still succeeds.
        if ("0".equals(newResult) || "0".equals(oldResult)) {
            onSuccess(response);
        } else {
            onFailed(info == null ? JSONPARSE_ERROR : info);
        }
    }

    /**
     * Called on the UI thread with the whole answer.
     */
    public abstract void onSuccess(JSONObject response);

    /**
     * Called on the UI thread with the server's message.
     */
    public abstract void onFailed(String response);
}
