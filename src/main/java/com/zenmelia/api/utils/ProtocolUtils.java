/*
 * Adds a systemParameterInfo block to outgoing ApiParams, holding device details, app version and
 * request time, then signs the params with ApiTools.md5 and stores the result under "sign".
 */
package com.zenmelia.api.utils;

import android.content.Context;

import cn.zalravio.alibs.utils.log.ALog;
import cn.zalravio.alibs.utils.net.NetWorkUtil;
import cn.zalravio.alibs.utils.phone.DeviceUtil;
import cn.zalravio.alibs.utils.phone.PhoneUtil;

import com.zenmelia.api.ApiParams;
import com.zenmelia.api.mode.ClientInfo;
import com.zenmelia.api.mode.SystemParameterInfo;
import com.zenmelia.protocal.ApiTools;

/**
 * @描述： 生成系统参数类
 */
public class ProtocolUtils {


    /**
     * 添加系统参数并附加MD5签名
     */
    public static ApiParams getParamsMd5(Context mContext,ApiParams mApiParams) {

        // Time in whole seconds. The same value goes into reqTime and into the md5 call, so the
        // signature is tied to the reported request time.
        long time = System.currentTimeMillis()/1000;
        ClientInfo mClientInfo = new ClientInfo();
        mClientInfo.deviceBrand = PhoneUtil.getPhoneBrand();
        mClientInfo.deviceMode = PhoneUtil.getPhoneModel();
        mClientInfo.clientIp = NetWorkUtil.getLocalIpAddress();
        try {
            // Reading the IMEI can throw SecurityException when the permission is missing. In that
            // case a fixed ID string is sent instead of failing.
            mClientInfo.deviceId =DeviceUtil.getImei(mContext);
        }catch (SecurityException e){
            mClientInfo.deviceId = "00000000000";
        }

        mClientInfo.os = "Android"+PhoneUtil.getVersionWithPhone();
        mClientInfo.screenHeight = String.valueOf(DeviceUtil.getHeigh(mContext));
        mClientInfo.screenWidth = String.valueOf(DeviceUtil.getWidth(mContext));

        SystemParameterInfo mSystemParameterInfo = new SystemParameterInfo();
        mSystemParameterInfo.reqTime = String.valueOf(time);
        mSystemParameterInfo.clientInfo = mClientInfo;
        mSystemParameterInfo.version = "1.0.0";
        mSystemParameterInfo.appVersion = DeviceUtil.getVersionName(mContext);
        mSystemParameterInfo.refId = "XXX";
        // This has to be added before signing so that the signature covers the system parameters.
        mApiParams.put("systemParameterInfo",mSystemParameterInfo);

        ApiTools mApiTools = new ApiTools();
        ALog.d(GsonUtil.GsonString(mApiParams));
        // The signature is computed over the params JSON before "sign" is inserted, so the sign
        // value itself is never part of the signed text.
        String md5= mApiTools.md5(GsonUtil.GsonString(mApiParams.params),time);
        mApiParams.put("sign",md5);
        return mApiParams;
    }
}
