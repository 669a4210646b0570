/*
 * Keeps the application context and a database helper in static fields, set once when the
 * application starts; on termination it closes the helper and clears the field.
 */
package com.beltezo.sms.core.app;

import android.app.Application;
import android.content.Context;

import com.beltezo.sms.core.db.MySQLiteOpenHelper;

public class MyApplication extends Application {
	public static Context context;

	public static MySQLiteOpenHelper dbHelper;
	
	@Override
	public void onCreate() {
		if(context == null)
			context = this.getApplicationContext();
		if(dbHelper == null)
			 dbHelper = MySQLiteOpenHelper.getInstance(context);
	}
	
	@Override
	public void onTerminate() {
		if(dbHelper != null){
			dbHelper.close();
			dbHelper = null;
		}
	}
}
