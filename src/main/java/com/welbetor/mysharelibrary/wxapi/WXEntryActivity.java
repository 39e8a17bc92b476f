package com.welbetor.mysharelibrary.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信分享后的回调activity
 */
public class WXEntryActivity extends WXCallbackActivity {
}
