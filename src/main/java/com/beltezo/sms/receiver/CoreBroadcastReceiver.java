package com.beltezo.sms.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.beltezo.sms.service.CoreService;

public class CoreBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("开机服务", "开机启动核心服务");
		 Intent i = new Intent(context,CoreService.class);
		 context.startService(i);
	}
}
