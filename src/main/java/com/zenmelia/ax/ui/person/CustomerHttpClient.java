/*
 * Provides one lazily built, shared Apache HttpClient and two blocking helpers, post and get, that
 * send a request through HttpInstrumentation.execute and return the body as a UTF-8 string. Both
 * helpers turn a non-200 status and transport failures into FBException, so callers get the body
 * text, null when the response has no entity, or that exception. The client is created once under
 * the class lock and reused by every later call, including concurrent ones, through its
 * thread-safe connection manager.
 */
package com.zenmelia.ax.ui.person;

import com.zenmelia.ax.exception.FBException;

import io.bugtags.agent.instrumentation.HttpInstrumentation;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * 自定义异步加载HttpClient 实例类
 */
public class CustomerHttpClient {
    /**
     * Single shared instance; stays null until the first getHttpClient call builds it.
     */
    private static HttpClient customerHttpClient;

    private CustomerHttpClient() {

    }



    /**
     * 获取HttpClient实例
     */
    public static synchronized HttpClient getHttpClient() {
        // Being synchronized on the class keeps two threads from building two clients at once;
        // later calls return the existing one.
        if (null == customerHttpClient) {
            HttpParams params = new BasicHttpParams();
            // 设置一些基本参数及超时
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            // CHARSET is declared further down, which is fine because references from method
            // bodies do not depend on declaration order.
            HttpProtocolParams.setContentCharset(params, CHARSET);
            HttpProtocolParams.setUseExpectContinue(params, true);
            // 5000 ms each for waiting on a pooled connection, for connecting, and for socket
            // reads.
            ConnManagerParams.setTimeout(params, 5000);
            HttpConnectionParams.setConnectionTimeout(params, 5000);
            HttpConnectionParams.setSoTimeout(params, 5000);

            // 注册HTTP和HTTPS模式
            SchemeRegistry schReg = new SchemeRegistry();
            // Plain http on port 80 and https on port 443, checked against the system's trusted
            // certificates.
            schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

            // 使用线程安全的连接管理来创建HttpClient
            ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);
            customerHttpClient = new DefaultHttpClient(conMgr, params);
        }
        return customerHttpClient;
    }

    private static final String CHARSET = "UTF-8";

    /**
     * 发送post请求
     * @param uri 请求url
     * @param nameValuePairs post参数
     * @return 响应内容
     */
    public static String post(String uri, List<NameValuePair> nameValuePairs) {
        HttpResponse response = null;
        String result = null;
        try {
            // Form-encodes the pairs as the request body; e.g. pairs a=1 and b=x y become
            // a=1&b=x+y.
            HttpEntity entity = new UrlEncodedFormEntity(nameValuePairs, CHARSET);
            HttpPost request = new HttpPost(uri);
            request.setEntity(entity);
            response = HttpInstrumentation.execute(getHttpClient(), request);
            // Any status other than 200, including other 2xx codes, aborts the request so its
            // connection is released, then fails with FBException.
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                request.abort();
                throw new FBException("请求失败");
            }
            HttpEntity resEntity = response.getEntity();
            // Reading the whole entity consumes it; a response without one leaves result null.
            if (resEntity != null) {
                result = EntityUtils.toString(resEntity, CHARSET);
            }
        } catch (UnsupportedEncodingException e) {
        } catch (ClientProtocolException e) {
            throw new FBException("连接失败",e);
        } catch (IOException e) {
            throw new FBException("连接失败",e);
        }
        return result;
    }

    /**
     * 发送get请求
     * @param uri 请求url
     * @return 响应内容
     */
    public static String get(String uri) {
        HttpResponse response = null;
        String result = null;
        try {
            HttpGet request = new HttpGet();
            // new URI rejects a malformed string with URISyntaxException, which becomes
            // FBException below before the client is used.
            request.setURI(new URI(uri));
            response = HttpInstrumentation.execute(getHttpClient(), request);
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                request.abort();
                throw new FBException("请求失败");
            }
            HttpEntity resEntity = response.getEntity();
            if (resEntity != null) {
                result = EntityUtils.toString(resEntity, CHARSET);
            }
        } catch (UnsupportedEncodingException e) {
        } catch (ClientProtocolException e) {
            throw new FBException("连接失败",e);
        } catch (IOException e) {
            throw new FBException("连接失败",e);
        } catch (URISyntaxException e) {
            throw new FBException("请求失败",e);
        }
        return result;
    }

}
