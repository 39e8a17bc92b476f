package com.zenmelia.ax.net;

/**
 * Callback of an IfOkNet request, delivered on the main thread.
 */
public interface IfOkLisenter {

    /**
     * The request did not reach the server, or its answer was not a {rspInfo, rspData} envelope.
     *
     * @param response the message to show
     */
    void failed(String response);

    /**
     * Any envelope with a numeric rspInfo.rspCode, including error codes: the caller checks
     * rspCode (1000 = success).
     *
     * @param response the whole JSON text of the answer
     * @param info     rspInfo.rspDesc
     * @param rspCode  rspInfo.rspCode
     */
    void success(Object response, String info, int rspCode);
}
