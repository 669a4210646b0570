/*
 * Opens the app's SQLite database as a single shared helper and connection. When no database file
 * exists yet, it copies a prepared file from assets before opening. SQLiteOpenHelper then compares
 * the stored version with DB_VERSION and calls onUpgrade when it is lower. onUpgrade applies each
 * step from oldVersion+1 to newVersion in turn, so every step sees the schema the step before it
 * left. getDatabase is the entry point: it keeps one open connection in a static field and reopens
 * it after it has been closed.
 */
package com.beltezo.sms.core.db;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.beltezo.sms.core.db.upgrade.Upgrade10;
import com.beltezo.sms.core.db.upgrade.Upgrade11;
import com.beltezo.sms.core.db.upgrade.Upgrade12;
import com.beltezo.sms.core.db.upgrade.Upgrade13;
import com.beltezo.sms.core.db.upgrade.Upgrade14;
import com.beltezo.sms.core.db.upgrade.Upgrade15;
import com.beltezo.sms.core.db.upgrade.Upgrade16;
import com.beltezo.sms.core.db.upgrade.Upgrade17;
import com.beltezo.sms.core.db.upgrade.Upgrade18;
import com.beltezo.sms.core.db.upgrade.Upgrade19;
import com.beltezo.sms.core.db.upgrade.Upgrade20;
import com.beltezo.sms.core.db.upgrade.Upgrade21;
import com.beltezo.sms.core.db.upgrade.Upgrade22;
import com.beltezo.sms.core.db.upgrade.Upgrade23;
import com.beltezo.sms.core.db.upgrade.Upgrade24;
import com.beltezo.sms.core.db.upgrade.Upgrade25;
import com.beltezo.sms.core.db.upgrade.Upgrade26;
import com.beltezo.sms.core.db.upgrade.Upgrade27;
import com.beltezo.sms.core.db.upgrade.Upgrade28;
import com.beltezo.sms.core.db.upgrade.Upgrade29;
import com.beltezo.sms.core.db.upgrade.Upgrade30;
import com.beltezo.sms.core.db.upgrade.Upgrade8;
import com.beltezo.sms.core.db.upgrade.Upgrade9;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MySQLiteOpenHelper extends SQLiteOpenHelper {
    /**
     * Log tag used when the asset copy starts.
     */
    private String TAG = "SmsSQLiteOpenHelper";
    /** The DB name. */
    private static final String DATABASE_NAME = "mymoneysms.db";
    /** The version of the DB. */
    private static final int DB_VERSION = 30;
    /**
     * Built from the Context given to the first getInstance call; later calls reuse it and ignore
     * their argument.
     */
    private static MySQLiteOpenHelper helper;
    /**
     * Static, so every caller of getDatabase shares this one connection until it is closed.
     */
    private static SQLiteDatabase mSQLiteDatabase;

    /**
     * The parent folder of the framework's database path, with a trailing "/", so adding
     * DATABASE_NAME gives the full file path used by the copy.
     */
    private String mDatabasesPath;
    private Resources mResources;

    /**
     * DB_VERSION is passed to the framework, which runs onUpgrade when the version stored in the
     * file is lower.
     */
    private MySQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);
        mDatabasesPath = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
        mResources = context.getResources();
    }

    public static MySQLiteOpenHelper getInstance(Context context) {
        if (helper == null) {
            helper = new MySQLiteOpenHelper(context);
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Starts one past the stored version. With oldVersion 28 and newVersion 30, step 29 runs
        // and then step 30; versions with no case, such as those below 7, just pass through the
        // loop.
        int version = oldVersion + 1;
        while (version <= newVersion) {
            // Each step goes to the static upgrade method of the class with the same number; step
            // 7 is written inline in this class.
            switch (version) {
                case 7:
                    upgrade7(db);
                    break;
                case 8:
                    Upgrade8.upgrade(db);
                    break;
                case 9:
                    Upgrade9.upgrade(db);
                    break;
                case 10:
                    Upgrade10.upgrade(db);
                    break;
                case 11:
                    Upgrade11.upgrade(db);
                    break;
                case 12:
                    Upgrade12.upgrade(db);
                    break;
                case 13:
                    Upgrade13.upgrade(db);
                    break;
                case 14:
                    Upgrade14.upgrade(db);
                    break;
                case 15:
                    Upgrade15.upgrade(db);
                    break;
                case 16:
                    Upgrade16.upgrade(db);
                    break;
                case 17:
                    Upgrade17.upgrade(db);
                    break;
                case 18:
                    Upgrade18.upgrade(db);
                    break;
                case 19:
                    Upgrade19.upgrade(db);
                    break;
                case 20:
                    Upgrade20.upgrade(db);
                    break;
                case 21:
                    Upgrade21.upgrade(db);
                    break;
                case 22:
                    Upgrade22.upgrade(db);
                    break;
                case 23:
                    Upgrade23.upgrade(db);
                    break;
                case 24:
                    Upgrade24.upgrade(db);
                    break;
                case 25:
                    Upgrade25.upgrade(db);
                    break;
                case 26:
                    Upgrade26.upgrade(db);
                    break;
                case 27:
                    Upgrade27.upgrade(db);
                    break;
                case 28:
                    Upgrade28.upgrade(db);
                    break;
                case 29:
                    Upgrade29.upgrade(db);
                    break;
                case 30:
                    Upgrade30.upgrade(db);
                    break;
            }
            // Advances after every step, whether or not a case matched, so the loop always ends
            // once newVersion has been applied.
            version++;
        }
    }

    /**
     * Step 7 rebuilds three tables and seeds them. It needs a t_id_factory table to exist already,
     * because a row is inserted into it without creating it.
     */
    private void upgrade7(SQLiteDatabase db) {
        // DROP IF EXISTS lets the step run whether or not the table exists, and any rows it held
        // are discarded.
        db.execSQL("DROP TABLE IF EXISTS " + "t_hassend_sms");
        db.execSQL("CREATE TABLE " + "t_hassend_sms" + " ("
                        + "Id" + " INTEGER NOT NULL,"
                        + "Phone" + " TEXT NOT NULL,"
                        + "Body" + " TEXT NOT NULL,"
                        + "CreateDate" + " TEXT NOT NULL,"
                        + "PRIMARY KEY (" + "Id" + ")" + ")");

        // Registers t_hassend_sms in t_id_factory with the starting value '1'. The values are
        // positional, so t_id_factory must have exactly two columns.
        db.execSQL("INSERT INTO " + "t_id_factory" + " VALUES ('t_hassend_sms', '1')");

        db.execSQL("DROP TABLE IF EXISTS " + "t_bill_regex");
        db.execSQL("CREATE TABLE " + "t_bill_regex" + " ("
                        + "Id" + " INTEGER NOT NULL,"
                        + "Name" + " TEXT NOT NULL,"
                        + "Phone" + " TEXT NOT NULL,"
                        + "ExpendRegex" + " TEXT NOT NULL,"
                        + "IncomeRegex" + " TEXT NOT NULL,"
                        + "AmountRegex" + " TEXT NOT NULL,"
                        + "CardRegex" + " TEXT NOT NULL,"
                        + "TransferRegex" + " TEXT NOT NULL,"
                        + "CreateDate" + " TEXT NOT NULL,"
                        + "TypeId" + " INTEGER NOT NULL,"
                        + "Version" + " INTEGER NOT NULL," + "PRIMARY KEY (" + "Id"
                        + " ASC)" + ")");
        // Seeds the default rule with Id 1. The values follow the column order of the CREATE
        // above: Id, Name, Phone 'a', five regex columns, CreateDate, TypeId 0 and Version 1. The
        // doubled backslashes are Java escapes, so the stored text holds single ones such as \d.
        db.execSQL("INSERT INTO "
                        + "t_bill_regex"
                        + " VALUES ('1', '缺省', 'a', '(支出|消费|交易|支付|转出|取款|扣款|发生一笔).*(元|￥|人民币|RMB|美元|美金)', '(工资|存入|奖金|收到|转入|收入|报销).*(元|￥|人民币|RMB|美元|美金)', '((￥|RMB|人民币|美元|美金)(((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?))|((((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?)(元|人民币|美元|美金))', '(贵卡|尾号|尾号为|卡号|尾数为|末四位|帐户|账户|(您的[一-龥]{2,5}卡)|(您[一-龥]{2,5}卡))(\\*)?\\d{3,}', '(存入|存额|存现|提现|取额|取款|还款).*(元|￥|人民币|RMB|美元|美金)', '1312871616843', '0', '1')");
        // Sender-number table. Unlike t_bill_regex, its Version column may be null.
        db.execSQL("DROP TABLE IF EXISTS " + "t_bill_phone");
        db.execSQL("CREATE TABLE " + "t_bill_phone" + " ("
                        + "Id" + " INTEGER NOT NULL,"
                        + "Name" + " TEXT NOT NULL,"
                        + "Phone" + " TEXT NOT NULL,"
                        + "TypeId" + " INTEGER NOT NULL,"
                        + "CreateDate" + " TEXT NOT NULL,"
                        + "Version" + " INTEGER," + "PRIMARY KEY ("
                        + "Id" + " ASC)" + ")");
        // Every seeded row gives Id, Name, Phone, TypeId 0, the same CreateDate and Version 1. The
        // Ids are grouped in tens, and some Names own several numbers, such as Ids 20, 21 and 22.
        // The quoted numbers go into INTEGER columns, where SQLite's type affinity stores them as
        // integers.
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('10', '中国银行', '95566', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('20', '农业银行', '95599', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('21', '农业银行贷记卡', '1069095599', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('22', '农业银行', '1065502195599', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('30', '工商银行', '95588', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('40', '建设银行', '95533', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('41', '建设银行信用卡', '106980095533', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO " + "t_bill_phone"
                        + " VALUES ('50', '招商银行', '95555', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('51', '招商银行信用卡', '1065795555', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('52', '招商银行信用卡', '1065502010095555', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('60', '民生银行', '95568', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('61', '民生银行信用卡', '10657109009556800', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('70', '兴业银行', '95561', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('80', '光大银行', '95595', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('90', '交通银行', '95559', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('91', '交通银行信用卡', '1065507712269888', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('100', '中信信用卡', '106980095558', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('101', '中信实业银行', '95558', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('110', '华夏银行', '95577', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('111', '华夏银行信用卡', '106575257489095577', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('120', '平安银行', '10657924365', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('121', '平安银行', '95511', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('122', '平安银行', '106575596120', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('130', '广发银行', '95508', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('140', '深圳发展银行', '95501', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('150', '上海浦东发展银行', '95528', '0', '1312871616843', '1')");
        db.execSQL("INSERT INTO "
                        + "t_bill_phone"
                        + " VALUES ('160', '邮政储蓄', '95580', '0', '1312871616843', '1')");
    }

    /**
     * Synchronized, so two threads cannot both find no file and copy it, or open two connections.
     */
    public synchronized SQLiteDatabase getDatabase() {
        // Also reopens when a caller has closed the shared connection.
        if (mSQLiteDatabase == null || !mSQLiteDatabase.isOpen()) {
            String dbFilePath = mDatabasesPath + DATABASE_NAME;
            File file = new File(mDatabasesPath);
            // Creates the databases folder if it is missing, because FileOutputStream cannot
            // create parent directories.
            file.mkdirs();
            file = new File(dbFilePath);
            // The copy runs only when the file is absent, on first use or after a failed copy
            // removed it.
            if (file.exists()) {
                mSQLiteDatabase = getWritableDatabase();
            } else {// 若不存在数据库，则从assets中拷贝。
                int length = 0;
                byte[] buffer = new byte[1024];
                InputStream is = null;
                OutputStream os = null;
                try {
                    Log.d(TAG, "copy data");
                    is = mResources.getAssets().open(DATABASE_NAME);
                    os = new FileOutputStream(dbFilePath);
                    // read returns -1 at end of stream, which ends the loop, and each pass writes
                    // exactly the bytes read, up to 1024.
                    while ((length = is.read(buffer)) > 0) {
                        os.write(buffer, 0, length);
                    }
                    os.close();
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    try {
                        if (os != null) os.close();
                        if (is != null) is.close();
                    } catch (IOException ignored) {
                    }
                    // The partial file is removed, so the next call finds no file and tries the
                    // copy again rather than opening a truncated database.
                    file.delete();
                    // Rethrown as an unchecked SQLiteException, so getDatabase callers see the
                    // failure without a checked exception.
                    throw new SQLiteException("copy data failed", e);
                }
                // Opening the copied file lets the framework run onUpgrade when the version stored
                // in the asset is below DB_VERSION.
                mSQLiteDatabase = getWritableDatabase();
                mSQLiteDatabase.getVersion();
            }
        }
        return mSQLiteDatabase;
    }

}
