package com.beltezo.sms.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltezo.sms.service.CoreService;

import java.util.Random;

/**
 * 拦截短信广播
 */
public class SmsInterceptorReceiver extends BroadcastReceiver {
	private static final String TAG = "SmsInterceptorReceiver";
	private Context mContext;

	private PendingIntent mPendingIntent;
    public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    public static final String GSM_SMS_RECEIVED_ACTION = "android.provider.Telephony.GSM_SMS_RECEIVED";

    private final Random mRandom = new Random();

    private static SmsInterceptorReceiver sInstance;

    public static SmsInterceptorReceiver getInstance() {
        if (sInstance == null) {
            sInstance = new SmsInterceptorReceiver();
        }
        return sInstance;
    }
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// 启动核心服务
		Intent i = new Intent(context,CoreService.class);
		context.startService(i);
		
		this.mContext = context;
	}
}
