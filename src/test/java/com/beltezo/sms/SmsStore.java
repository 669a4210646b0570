package com.beltezo.sms;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.beltezo.sms.core.app.MyApplication;
import com.beltezo.sms.core.util.PreferencesUtils;

import org.robolectric.Robolectric;

/**
 * The phone's SMS store (content://sms) for tests: an inbox in memory that tells its observers of each new SMS.
 */
public class SmsStore extends ContentProvider {
    private SQLiteDatabase db;

    /** Registers an empty store and forgets the newest SMS that the app has already read. */
    public static void install() {
        Robolectric.setupContentProvider(SmsStore.class, "sms");
        PreferencesUtils.setLastSmsId(0);
        PreferencesUtils.setLastSmsTime(0);
        MyApplication.dbHelper.getDatabase().execSQL("DELETE FROM t_bill_sms");
        MyApplication.dbHelper.getDatabase().execSQL("DELETE FROM t_account");
        MyApplication.dbHelper.getDatabase().execSQL("DELETE FROM t_money_sms");
    }

    /** Delivers an SMS to the inbox, as the phone does when one arrives. */
    public static void receive(String address, String body, long date) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("body", body);
        values.put("date", date);
        values.put("type", 1);
        MyApplication.context.getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, address TEXT, body TEXT, date INTEGER, type INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("sms", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri row = ContentUris.withAppendedId(uri, db.insert("sms", null, values));
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("sms", values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("sms", selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
