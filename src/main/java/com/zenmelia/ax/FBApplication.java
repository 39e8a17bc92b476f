package com.zenmelia.ax;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zenmelia.api.Contact;
import com.zenmelia.api.net.Header;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.db.SQLiteDBHelperImp;

import java.util.ArrayList;
import java.util.List;

/**
 * Application of the older layer. The one application object of the process is a
 * {@link com.zenmelia.zenmelia.common.application.BaseApplication}, which extends this class, so
 * getInstance, ApplicationHolder and the zenmelia BaseApplication all hand out the same instance.
 */
public class FBApplication extends Application {

    private static FBApplication instance;

    /**
     * The "login_result" preferences, where the login screens write the uid.
     */
    public static SharedPreferences mUserPreferences;

    /**
     * Set once the shake-feedback hint has been stopped; it stays set for the rest of the process.
     */
    public static boolean isStopSensor = false;

    /**
     * Helper of the local database (channels, car list, drafts, recent items).
     */
    public SQLiteDBHelperImp mHelper;

    private RequestQueue mRequestQueue;

    private String device_token;

    /**
     * The activities of the older layer, in the order they were created; BaseActivity adds and
     * removes itself.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ApplicationHolder.setApplication(this);
        mUserPreferences = getSharedPreferences("login_result", Context.MODE_PRIVATE);
        mHelper = new SQLiteDBHelperImp(this);
    }

    public static FBApplication getInstance() {
        return instance;
    }

    /**
     * The Volley queue shared by every request of the older layer; made on first use.
     */
    public synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    /**
     * The authcode of the logged-in user, or "" when nobody is logged in.
     */
    public String getAuthCode() {
        return UserAccount.getLoginAuthCode();
    }

    public boolean isLogin() {
        return UserAccount.isLogin();
    }

    /**
     * The FBl-* headers that the gateway calls carry, built anew for each request.
     */
    public Header getHeader() {
        Header header = new Header();
        header.put(Contact.FBL_AppVersion, getVersionName());
        header.put(Contact.FBL_Authcode, getAuthCode());
        header.put(Contact.FBL_DeviceToken, device_token == null ? "" : device_token);
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        header.put(Contact.FBL_IdentifierForVendor, androidId == null ? "" : androidId);
        header.put(Contact.FBL_NetType, getNetType());
        header.put(Contact.FBL_ProtocolVersion, "1.0.0");
        header.put(Contact.FBL_RequestTime, String.valueOf(System.currentTimeMillis() / 1000));
        header.put(Contact.FBL_SystemModel, Build.MODEL == null ? "" : Build.MODEL);
        header.put(Contact.FBL_SystemPlatform, "android");
        header.put(Contact.FBL_SystemVersion, Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
        header.put(Contact.FBL_User_Agent, "zenmelia/" + getVersionName() + " (Android " + Build.VERSION.RELEASE + ")");
        return header;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * The activity created last and not yet finished, or null when there is none.
     */
    public Activity getCurrentActivity() {
        if (mActivities.isEmpty()) {
            return null;
        }
        return mActivities.get(mActivities.size() - 1);
    }

    /**
     * Leaves the app: every activity of the older layer is finished, and the Volley queue stopped.
     */
    public void exit() {
        List<Activity> activities = new ArrayList<>(mActivities);
        mActivities.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }

    private String getVersionName() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private String getNetType() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
