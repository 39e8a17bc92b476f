package com.zenmelia.ax.commons.qiniu;

import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

/**
 * The one Qiniu upload manager of the app. Pictures are sent to Qiniu's upload host with a
 * token that the forum server hands out (bbsapinew/gettoken.php); Qiniu answers with the JSON
 * body that the token asks for, which the caller reads into a {@link FilePart}.
 */
public class QiNiuHolder {

    /**
     * Built on first use; getInstance is synchronized, so two threads can't build two managers.
     */
    private static QiNiuHolder sInstance;
    private final UploadManager mUploadManager;

    private QiNiuHolder() {
        // Qiniu's upload host by name, resolved by the system (no DNS of the SDK's own)
        mUploadManager = new UploadManager(new Configuration.Builder().dns(null)
                .zone(new Zone(new ServiceAddress("http://upload.qiniu.com"), new ServiceAddress("http://up.qiniu.com")))
                .build());
    }

    public static synchronized QiNiuHolder getInstance() {
        // Lives for the whole process once created.
        if (sInstance == null) {
            sInstance = new QiNiuHolder();
        }
        return sInstance;
    }

    /**
     * Uploads data under key (null: Qiniu names it by its hash) with the given token; the result
     * goes to handler on the main thread.
     */
    public void uploadToQiNiu(String token, String key, byte[] data, UpCompletionHandler handler, UploadOptions options) {
        // put takes data, key, token, which is not the order of this method's parameters; swapping
        // them sends the token as the key.
        mUploadManager.put(data, key, token, handler, options);
    }
}
