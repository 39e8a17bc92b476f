package com.zenmelia.ax.net;

import com.zenmelia.ax.bussiness.entity.bean.RespBean;

/**
 * Callback of a business request sent through IfOkNet, delivered on the main thread. The type
 * argument of the (anonymous) implementation is the type that rspData is read into; an
 * implementation without one gets the whole JSON text as the body.
 */
public interface ServiceCallBack<T> {

    /**
     * @param code      rspInfo.rspCode when the server refused the request, -1 when the request
     *                  did not get an answer, -2000 when the answer could not be read
     * @param errorInfo the message to show
     * @param source    the requested URL
     */
    void failed(int code, String errorInfo, String source);

    /**
     * rspCode was 1000.
     *
     * @param resp    the envelope's rspInfo
     * @param payload rspData read into T (null when the answer has none)
     */
    void success(RespBean resp, Response<T> payload);
}
