package com.zenmelia.api;

import android.content.Context;

import com.zenmelia.api.net.Header;
import com.zenmelia.api.net.INet;
import com.zenmelia.api.net.NetFactory;
import com.zenmelia.api.utils.ProtocolUtils;

/**
 * api请求入口: {@code Api.getInstance().setHeader(header).request(context, url, params, listener)}
 * POSTs the params, with the system parameters and signature added, as a JSON body. The listener
 * gets the response text in onSuccess, on the main thread.
 */
public class Api {

    private static Api instance;

    private Api() {
    }

    public static synchronized Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }

    /**
     * The headers go with this and every later request.
     */
    public Api setHeader(Header header) {
        NetFactory.getNet().setHeader(header);
        return this;
    }

    /**
     * @param params null sends only the system parameters and signature
     */
    public void request(Context context, String url, ApiParams params, ApiListener listener) {
        if (params == null) {
            params = new ApiParams();
        }
        ProtocolUtils.getParamsMd5(context, params);
        INet net = NetFactory.getNet();
        net.postJson(url, params, listener);
    }
}
