/*
 * Sends account requests to the forum user API: password login, registration with an SMS code,
 * password reset by mobile code, and login, registration or binding keyed by a unionId. Each
 * method fills a new json() Params and posts it through the IfOkNet singleton, and nothing is kept
 * between calls. Any needed order, such as checking a code before using it, is left to callers and
 * the server. login, register, resetPassword and the three unionId methods expect a UserDataBean,
 * while the four methods that send or check codes take a raw callback.
 */
package com.zenmelia.ax.bussiness.remote;

import cn.zalravio.ifok.Params;

import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entitys.UserDataBean;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.ax.net.ServiceCallBack;

public class UserService {
    public void login(String user, String password,ServiceCallBack<UserDataBean> callBack){
        Params params = new Params.Builder().json().build();
        params.put("username", user);
        params.put("password", password);
        IfOkNet.getInstance().post(FBApplication.getInstance(), "https://gw.service.example/bbs/api/user/login", params, callBack, this);
    }

    public void sendRegisterSMS(String phone,ServiceCallBack serviceCallBack){
        Params params = new Params.Builder().json().build();
        // The phone argument is sent under the key mobile, the name each method here uses for the
        // phone number.
        params.put("mobile", phone);
        IfOkNet.getInstance().post(FBApplication.getInstance(), "https://gw.service.example/bbs/api/user/sendRegisterSMS", params, serviceCallBack, this);
    }

    public void verifyRegisterSMSCode(String phone,String code,ServiceCallBack serviceCallBack){
        Params params = new Params.Builder().json().build();
        params.put("mobile", phone);
        params.put("code", code);
        IfOkNet.getInstance().post(FBApplication.getInstance(), "https://gw.service.example/bbs/api/user/verifyRegisterSMSCode", params, serviceCallBack, this);
    }

    /**
     * p fills the password key and mc fills the code key, the same code key that
     * verifyRegisterSMSCode sends alongside mobile.
     */
    public void register(String username,String p,String mc,String mobile,ServiceCallBack<UserDataBean> callBack){
        Params params = new Params.Builder().json().build();
        params.put("username",username);
        params.put("password",p);
        params.put("code",mc);
        params.put("mobile",mobile);
        IfOkNet.getInstance().post(FBApplication.getInstance(), "https://gw.service.example/bbs/api/user/register", params, callBack, this);
    }

    /**
     * First of the reset endpoints: this one takes only the mobile, verifyResetPasswordCode adds
     * the code, and resetPassword sends mobile, code and the new password together.
     */
    public void getResetPasswordCode(String mobile,ServiceCallBack callBack){
        Params params = new Params.Builder().json().build();
        params.put("mobile",mobile);
        IfOkNet.getInstance().post(FBApplication.getInstance(), "https://gw.service.example/bbs/api/user/getResetPasswordCode", params, callBack, this);
    }

    public void verifyResetPasswordCode(String phone,String code,ServiceCallBack callBack){
        Params params = new Params.Builder().json().build();
        params.put("mobile", phone);
        params.put("code", code);
        IfOkNet.getInstance().post(FBApplication.getInstance(), "https://gw.service.example/bbs/api/user/verifyResetPasswordCode", params, callBack, this);
    }

    /**
     * The code is sent again with the new password, so the server gets it on this call as well as
     * on verifyResetPasswordCode.
     */
    public void resetPassword(String phone,String code,String password,ServiceCallBack<UserDataBean> callBack){
        Params params = new Params.Builder().json().build();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("password", password);
        IfOkNet.getInstance().post(FBApplication.getInstance(), "https://gw.service.example/bbs/api/user/resetPassword", params, callBack, this);
    }

    /**
     * Sends only unionId, with no token or password in the request.
     */
    public void wxLogin(String unionId,ServiceCallBack<UserDataBean> callBack){
        Params params = new Params.Builder().json().build();
        params.put("unionId", unionId);
        IfOkNet.getInstance().post(FBApplication.getInstance(), "https://gw.service.example/bbs/api/user/weixinLogin", params, callBack, this);
    }

    /**
     * Unlike register, this sends an email and neither a mobile nor a code.
     */
    public void wxRegister(String unionId,String email,String username,String password,ServiceCallBack<UserDataBean> callBack){
        Params params = new Params.Builder().json().build();
        params.put("unionId",unionId);
        params.put("email",email);
        params.put("username",username);
        params.put("password",password);
        IfOkNet.getInstance().post(FBApplication.getInstance(), "https://gw.service.example/bbs/api/user/weixinRegister", params, callBack, this);
    }
    /**
     * Sends the same fields as wxRegister without email, to a separate bind endpoint.
     */
    public void wxBind(String unionId,String username,String password,ServiceCallBack<UserDataBean> callBack){
        Params params = new Params.Builder().json().build();
        params.put("unionId",unionId);
        params.put("username",username);
        params.put("password",password);
        IfOkNet.getInstance().post(FBApplication.getInstance(), "https://gw.service.example/bbs/api/user/weixinBind", params, callBack, this);
    }

}
