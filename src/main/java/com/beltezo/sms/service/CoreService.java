package com.beltezo.sms.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import com.beltezo.sms.core.helper.SmsHelper;
import com.beltezo.sms.core.model.SmsModel;
import com.beltezo.sms.core.util.DebugUtil;

/**
 * Watches the SMS content provider and hands each new message to SmsReceiverService; a start
 * intent with CLOSE_SERVICE_TAG set to true stops it instead.
 */
public class CoreService extends Service {
	private static final String TAG="CoreService";
	public static final String CLOSE_SERVICE_TAG= "CloseServiceTag";
	private Context mContext;
	/**
	 * Static, so the last forwarded message outlives a recreated service instance within the same
	 * process.
	 */
	private static SmsModel mLastSmsModel=new SmsModel();
	
	private SmsContentObserver mSmsobserver=new SmsContentObserver(
			new Handler());
	@Override
	public void onCreate() {
		super.onCreate();
		mContext=getApplicationContext();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if(intent!=null){
			boolean flag=intent.getBooleanExtra(CLOSE_SERVICE_TAG, false);
			if(flag){
				//关闭服务
				getContentResolver().unregisterContentObserver(mSmsobserver);
				stopSelf();
				DebugUtil.debug(TAG, "stopSelf");
			}else{
				// Unregistering first means repeated starts never leave the same observer
				// registered twice, which would deliver each change more than once.
				getContentResolver().unregisterContentObserver(mSmsobserver);
				getContentResolver().registerContentObserver(Uri.parse("content://sms/#"), true,
						mSmsobserver);
			}
		}else{
			// 监听短信数据库变化
			getContentResolver().unregisterContentObserver(mSmsobserver);
			getContentResolver().registerContentObserver(Uri.parse("content://sms/#"), true,
					mSmsobserver);
		}
		
		DebugUtil.debug(TAG, "onStart");
	}
	 
	@Override 
	public void onDestroy() {
		getContentResolver().unregisterContentObserver(mSmsobserver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private static PowerManager.WakeLock mStartingService;
	private static final Object mStartingServiceSync = new Object();

	public static void beginStartingService(Context context, Intent intent) {
		synchronized (mStartingServiceSync) {
			if (mStartingService == null) {
				PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
				mStartingService = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
						"StartingAlertService");
				// Not reference counted: one release frees the lock however many acquire calls
				// came before it.
				mStartingService.setReferenceCounted(false);
			}
			// Acquired before startService so the device stays awake until the started service
			// calls finishStartingService.
			mStartingService.acquire();
			context.startService(intent);
		}
	}
	
	public static void finishStartingService(Service service, int startId) {
		synchronized (mStartingServiceSync) {
			if (mStartingService != null) {
				// Released only when stopSelfResult confirms startId was the latest start, so a
				// newer pending start keeps the lock.
				if (service.stopSelfResult(startId)) {
					mStartingService.release();
				}
			}
		}
	}

	private class SmsContentObserver extends ContentObserver {
		public SmsContentObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			try {
				DebugUtil.debug(TAG, "开始读取数据库最新消息");
				SmsModel model=SmsHelper.getFirstNewSystemSms(mContext);
				if(model!=null){
					String phone=model.getAddress();
					String body=model.getBody();
					long time=model.getDate();
					// One incoming message can fire onChange several times, so a change whose
					// address, body and date all match the last forwarded message is dropped.
					if(mLastSmsModel.getAddress().equals(phone) 
							&& mLastSmsModel.getBody().equals(body) 
							&& mLastSmsModel.getDate()==time){
						return;//和上次读取重复
					}else{
						//保存本次，并解析
						mLastSmsModel.setAddress(phone);
						mLastSmsModel.setBody(body);
						mLastSmsModel.setDate(time);
						Intent intent= new Intent(mContext,SmsReceiverService.class);
						intent.putExtra("phone", phone);
						intent.putExtra("body", body);
						intent.putExtra("time", time);
						CoreService.beginStartingService(mContext,intent);
					}
				}
			} catch (Exception e) {
				DebugUtil.debug(TAG, e.getMessage());
				DebugUtil.exception(TAG, e);
			}
		}
	}
}
