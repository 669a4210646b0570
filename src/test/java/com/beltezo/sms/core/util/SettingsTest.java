package com.beltezo.sms.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.beltezo.sms.core.app.MyApplication;
import com.beltezo.sms.core.helper.CommonHelper;
import com.beltezo.sms.core.helper.SoundHelper;
import com.pingan.JRManager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void preferencesKeepDefaultsAndPersist() {
        assertEquals(2, PreferencesUtils.getRepayRemindDaysAgo());
        assertTrue(PreferencesUtils.getIsOpenRepayRemind());

        PreferencesUtils.setRepayRemindDaysAgo(5);
        PreferencesUtils.setIsOpenRepayRemind(false);
        PreferencesUtils.setLastSmsTime(1402554000000L);
        assertEquals(5, PreferencesUtils.getRepayRemindDaysAgo());
        assertFalse(PreferencesUtils.getIsOpenRepayRemind());
        assertEquals(1402554000000L, PreferencesUtils.getLastSmsTime());
    }

    @Test
    public void smsSoundIsTheDefaultAChosenOneOrNone() {
        PreferencesUtils.setIsOpenSmsSound(true);
        PreferencesUtils.setSmsSoundUri("");
        Uri sound = SoundHelper.getSoundUri(MyApplication.context);
        assertEquals("android.resource://com.pingan.JRManager/" + R.raw.notification, sound.toString());

        PreferencesUtils.setSmsSoundUri("content://media/internal/audio/media/12");
        assertEquals("content://media/internal/audio/media/12", SoundHelper.getSoundUri(MyApplication.context).toString());

        PreferencesUtils.setIsOpenSmsSound(false);
        assertNull(SoundHelper.getSoundUri(MyApplication.context));
        assertFalse(PreferencesUtils.getIsOpenSmsSound());
    }

    @Test
    public void bankIconFollowsTheNumber() {
        assertEquals(R.drawable.account_icon_zs, CommonHelper.getBankIcon("1065795555"));
        assertEquals(R.drawable.account_icon_zx, CommonHelper.getBankIcon("9555801"));
        assertEquals(R.drawable.account_icon_default, CommonHelper.getBankIcon("10690000123456"));
    }
}
