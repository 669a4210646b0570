package com.beltezo.sms.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.beltezo.sms.core.app.MyApplication;
import com.beltezo.sms.core.dao.BillRegexDao;
import com.beltezo.sms.core.model.BillRegex;
import com.beltezo.sms.core.service.BillRegexService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startCopiesTheAssetAndUpgradesItToThirty() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        SQLiteDatabase db = MyApplication.dbHelper.getDatabase();
        assertEquals(30, db.getVersion());

        BillRegex regex = BillRegexService.getInstance().getByPhone("10690000000000");
        assertEquals("缺省", regex.getName());
        assertEquals("a", regex.getPhone());
        assertEquals("(存入|存额|存现|提现|取额|取款|还款).*(元|￥|人民币|RMB|美元|美金)", regex.getTransferRegex());
        assertTrue(regex.getExpendRegex().startsWith("(支出|消费|交易|支付|转出"));
    }

    @Test
    public void secondOpenKeepsTheData() {
        SQLiteDatabase db = MyApplication.dbHelper.getDatabase();
        db.execSQL("UPDATE t_bill_regex SET Name='keep' WHERE Id=2");
        MyApplication.dbHelper.close();

        db = MyApplication.dbHelper.getDatabase();
        assertEquals(30, db.getVersion());
        assertEquals("keep", BillRegexDao.getInstance().getModel(2L).getName());
    }

    @Test
    public void failedCopyLeavesNoEmptyDatabase() throws Exception {
        MyApplication.dbHelper.close();
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "noasset");
        Context noAsset = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Resources getResources() {
                return Resources.getSystem();
            }

            @Override
            public File getDatabasePath(String name) {
                return new File(folder, name);
            }
        };
        Constructor<MySQLiteOpenHelper> create = MySQLiteOpenHelper.class.getDeclaredConstructor(Context.class);
        create.setAccessible(true);
        try {
            create.newInstance(noAsset).getDatabase();
            fail("an empty database was opened");
        } catch (SQLiteException expected) {
        }
        assertFalse(new File(folder, "mymoneysms.db").exists());
    }
}
