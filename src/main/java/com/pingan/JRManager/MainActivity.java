package com.pingan.JRManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beltezo.sms.service.CoreService;
import com.beltezo.sms.service.SmsScanService;

/**
 * 启动界面：开启短信监听服务和首次短信扫描
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, CoreService.class));
        startService(new Intent(this, SmsScanService.class));
    }
}
