package com.zenmelia.api.net;

import com.zenmelia.api.ApiListener;
import com.zenmelia.api.ApiParams;

/**
 * The HTTP client behind Api (NetFactory.getNet()).
 */
public interface INet {

    /**
     * POSTs params.params as a JSON body.
     */
    void postJson(String url, ApiParams params, ApiListener listener);

    /**
     * POSTs params.params as JSON together with the attached files.
     */
    void upload(String url, ApiParams params, ApiListener listener);

    /**
     * Stores the file at url in the directory storeDirPath.
     */
    void download(String url, String storeDirPath, ApiListener listener);

    void cancel(String tag);

    /**
     * Headers sent with every later request.
     */
    INet setHeader(Header header);
}
