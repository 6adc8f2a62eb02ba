/*
 * Holds the fields of one notification to be shown. Body and title fall back to the JSON payload
 * when no explicit text is set, and the id lives in a shared IdHolder that is created lazily.
 */
package app.push;

import android.content.Context;
import android.net.Uri;

import java.security.SecureRandom;

import org.json.JSONObject;

public class NotificationBuilder {
    public Context context;

    public NotificationDisplay.IdHolder idHolder;

    public Integer notificationId;
    public boolean vibrateFlag;
    public boolean lockScreenFlag;
    public CharSequence alertText;
    public CharSequence titleText;
    public Uri largeIconUri;
    public Uri bigPictureUri;
    public boolean silentFlag;
    public JSONObject payload;
    public Long expireTime;

    public NotificationBuilder(Context context) {
        this.context = context;
    }

    /**
     * On first use this creates the holder and a SecureRandom int, which may be negative. Later
     * calls return that same id.
     */
    public Integer getOrCreateId() {
        if (idHolder == null) {
            idHolder = new NotificationDisplay.IdHolder();
        }
        if (idHolder.id == null) {
            idHolder.id = new SecureRandom().nextInt();
        }
        return idHolder.id;
    }

    /**
     * Unlike getOrCreateId, this never creates an id and returns -1 when none is set, although a
     * random id can also be -1.
     */
    public int getId() {
        Integer id = idHolder != null ? idHolder.id : null;
        if (id != null) {
            return id;
        }
        return -1;
    }

    public CharSequence getBody() {
        if (alertText != null) {
            return alertText;
        }
        // payload must be non-null whenever alertText is null. A missing key yields null.
        return payload.optString("alert", null);
    }

    public CharSequence getTitle() {
        if (titleText != null) {
            return titleText;
        }
        return payload.optString("title", null);
    }
}
