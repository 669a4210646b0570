/*
 * Maps rows of t_bank_phone to BankPhone objects, copying the row id, phone text, bank id and
 * sub-bank id by column name. It adds no queries of its own, so lookups go through the inherited
 * methods with this table name. getInstance creates one instance on first use and reuses it.
 */
package com.beltezo.sms.core.dao;

import android.database.Cursor;

import com.beltezo.sms.core.model.BankPhone;

public class BankPhoneDao extends AbsBaseDao<BankPhone> {
    private static BankPhoneDao INSTANCE = null;

    public static BankPhoneDao getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new BankPhoneDao();
        }
        return INSTANCE;
    }

    private BankPhoneDao() {
    }
    @Override
    protected BankPhone toModel(Cursor c) {
        BankPhone model = new BankPhone();
        model.setId(c.getLong(c
                .getColumnIndex("Id")));
        model.setPhone(c.getString(c
                .getColumnIndex("Phone")));
        model.setBankId(c.getLong(c
                .getColumnIndex("BankId")));
        model.setSubBankId(c.getLong(c
                .getColumnIndex("SubBankId")));
        return model;
    }
    @Override
    protected String getTableName() {
        return "t_bank_phone";
    }

}
