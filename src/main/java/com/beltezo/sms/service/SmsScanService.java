package com.beltezo.sms.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.beltezo.sms.core.helper.SmsHelper;
import com.beltezo.sms.core.model.SmsAnalyzeResult;
import com.beltezo.sms.core.model.SmsModel;
import com.beltezo.sms.core.util.DebugUtil;
import com.beltezo.sms.smsanalyze.SmsParseHelper;

import java.util.List;

/*
 * 短信扫描服务
 */
public class SmsScanService extends Service {
    private static final String TAG = "SmsScanService";
    private static final int SCAN_SMS_COUNT = 5;
    private Context mContext = this;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(TAG, "onCreate");
        // The scan begins 3000 ms after creation rather than inside onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new SmsScanTask().execute();
            }
        }, 3000);
    }


    /*
     * 短信扫描任务
     */
    private class SmsScanTask extends AsyncTask<Void, Void, Void> {
        private List<SmsModel> smsModelList;
        private int accountCount = 0;
        private int billCount = 0;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground; SCAN_SMS_COUNT (5) is passed as the
            // count, and this list is used by both later callbacks.
            smsModelList = SmsHelper.getSystemSmsList(mContext, null, SCAN_SMS_COUNT, null);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // One try covers the whole loop, so an exception on one message skips the rest while
            // the counts keep what was reached.
            try {
                for (int i = 0; i < smsModelList.size(); i++) {
                    SmsModel sms = smsModelList.get(i);
                    String smsPhone = sms.getAddress();
                    String smsBody = sms.getBody();
                    long smsTime = sms.getDate();
                    boolean bNotification = false;
                    // The scan parses with notification off and bToFeidee on.
                    boolean bToFeidee = true;
                    SmsAnalyzeResult parseResult = SmsParseHelper.smsParse(mContext,
                            smsPhone, smsBody, smsTime, bNotification, bToFeidee);
                    DebugUtil.debug(TAG, smsBody);
                    DebugUtil.debug(TAG, "新解析：" + parseResult.specialAnalyzeResult);
                    DebugUtil.debug(TAG, "新解析：" + parseResult.specialAnalyzeMsg.toString());
                    DebugUtil.debug(TAG, "旧解析：" + parseResult.commonAnalyzeMsg);
                    DebugUtil.debug(TAG, "插入备注：" + parseResult.insertDatabaseMsg);
                    // Only messages the parser reports as added are counted, not every scanned
                    // message.
                    if (parseResult.addAccountSuccess) {
                        accountCount++;
                    }
                    if (parseResult.addSmsSuccess) {
                        billCount++;
                    }
                }
            } catch (Exception e) {
                DebugUtil.debug(TAG, "error:" + e.toString());
                Log.e(TAG, "异常为：", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            StringBuilder sb = new StringBuilder();
            sb.append("本次扫描总短信：").append(smsModelList.size()).append(" 条\n");
            sb.append("本次账户短信：").append(accountCount).append(" 条\n");
            sb.append("本次流水短信：").append(billCount).append(" 条\n");
            // The service stops itself only when the task ends, including after the loop threw.
            stopSelf();
        }
    }
}
