package com.beltezo.sms.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.beltezo.sms.smsanalyze.SmsParseHelper;

/*
 * 新短信解析服务：解析CoreService读到的最新短信，入库并通知
 */
public class SmsReceiverService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        SmsParseHelper.smsParse(this, intent.getStringExtra("phone"), intent.getStringExtra("body"),
                intent.getLongExtra("time", 0), true, true);
        CoreService.finishStartingService(this, startId);
    }
}
