package com.zenmelia.ax.net;

/**
 * The payload of a successful ServiceCallBack request.
 */
public class Response<T> {

    /**
     * Stored as given; body() hands back this same reference.
     */
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    /**
     * rspData read into the callback's type, or the whole JSON text for an untyped callback.
     */
    public T body() {
        return body;
    }
}
