/*
 * Resolves notification sound URIs for SMS and repayment reminders from saved preferences, falling
 * back to a sound bundled in the app's raw resources when none is stored.
 */
package com.beltezo.sms.core.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.beltezo.sms.core.util.PreferencesUtils;
import com.pingan.JRManager.R;

/**
 * 自定义声音选择帮助类
 * 
 */
public class SoundHelper {

    public static Uri getDefaultSound(Context context) {
        // Uses the android.resource scheme to point at the packaged raw file directly.
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification);
        return soundUri;
    }

    public static Uri getSoundUri(Context context) {
        Uri soundUri = Uri.parse(PreferencesUtils.getSmsSoundUri());
        if(TextUtils.isEmpty(PreferencesUtils.getSmsSoundUri())) {
            soundUri = getDefaultSound(context);
        }
        // With SMS sound switched off, this returns null even if a URI is stored.
        if(!PreferencesUtils.getIsOpenSmsSound()) {
            soundUri = null;
        }
        return soundUri;
    }

    public static final String SOUND_DEFAULT_TEXT = "卡牛默认声音";

    public static Uri getRepaymentSoundUri(Context context) {
        // Has no on/off check, so it always returns a URI.
        Uri soundUri;
        if(!TextUtils.isEmpty(PreferencesUtils.getRepayRemindSoundUri())) {
            soundUri = Uri.parse(PreferencesUtils.getRepayRemindSoundUri());
        }
        else {
            soundUri = getDefaultSound(context);
        }
        return soundUri;
    }
}
