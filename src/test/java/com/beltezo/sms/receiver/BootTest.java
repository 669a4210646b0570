package com.beltezo.sms.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.beltezo.sms.service.CoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class BootTest {

    @Test
    public void bootStartsTheSmsWatchAndTheCloseTagStopsIt() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CoreService.class.getName(), started.getComponent().getClassName());

        ServiceController<CoreService> service = Robolectric.buildService(CoreService.class, started).create().startCommand(0, 1);
        Uri sms = Uri.parse("content://sms/#");
        assertEquals(1, shadowOf(app.getContentResolver()).getContentObservers(sms).size());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        service.withIntent(new Intent(app, CoreService.class).putExtra(CoreService.CLOSE_SERVICE_TAG, true)).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(0, shadowOf(app.getContentResolver()).getContentObservers(sms).size());
    }
}
