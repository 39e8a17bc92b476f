// Stand-in for MobTech ShareSDK (cn.sharesdk.framework): the stored account data of a platform.
// No platform client ever signs a user in here, so it stays empty.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public String getToken() {
        return values.get("token");
    }

    public String getUserGender() {
        return values.get("gender");
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    void clear() {
        values.clear();
    }
}
