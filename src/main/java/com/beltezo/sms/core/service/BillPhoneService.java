/*
 * Singleton front for the bill-phone table: add, update and list calls pass straight to
 * BillPhoneDao. The lookups by phone encrypt the number with SimpleAES first, because they compare
 * it against the Phone column.
 */
package com.beltezo.sms.core.service;

import com.beltezo.sms.core.dao.BillPhoneDao;
import com.beltezo.sms.core.encrypt.SimpleAES;
import com.beltezo.sms.core.model.BillPhone;

import java.util.List;

public class BillPhoneService {
    private static BillPhoneService INSTANCE;
    private BillPhoneDao billPhoneDao = BillPhoneDao.getInstance();

    public static BillPhoneService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BillPhoneService();
        }
        return INSTANCE;
    }

    private BillPhoneService() {

    }

    public boolean add(BillPhone model) {
        return billPhoneDao.add(model);
    }

    public boolean update(BillPhone model) {
        return billPhoneDao.update(model);
    }

    public List<String> getPhones() {
        return billPhoneDao.getPhones();
    }

    public List<BillPhone> list() {
        return billPhoneDao.getModelList();
    }

    public boolean isExistPhone(String phone) {
        // The reassigned phone holds the encrypted form, so the existence check matches only if
        // the column stores numbers encrypted the same way.
        phone = SimpleAES.encrypt(phone);
        return billPhoneDao.isExist("Phone", phone);
    }

    public String getName(String phone) {
        // The encrypted number is placed into the SQL text inside quotes instead of being passed
        // as a bound parameter.
        String sql = "Select " + "Name" + " from " + "t_bill_phone" + " Where " + "Phone" + "='" + SimpleAES.encrypt(phone) + "'";
        return billPhoneDao.getField(sql);
    }
}
