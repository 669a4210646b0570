/*
 * Maps an SMS sender number to a bank id through a lazily created singleton that queries
 * t_bank_phone with a bound parameter.
 */
package com.beltezo.sms.core.service;

import android.text.TextUtils;

import com.beltezo.sms.core.dao.BankPhoneDao;

public class BankPhoneService {
    private static BankPhoneService INSTANCE;
    private BankPhoneDao bankPhoneDao = BankPhoneDao.getInstance();

    public static BankPhoneService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BankPhoneService();
        }
        return INSTANCE;
    }

    private BankPhoneService() {
    }

    public long getBankIdByPhone(String phone) {
        String sql = "Select " + "BankId" + " From " + "t_bank_phone" + " where " + "Phone" + "=?";
        String[] para = new String[]{phone};
        String bankId = bankPhoneDao.getField(sql, para);
        // An empty or missing field yields 0, which BankTelService reads as "no bank".
        return TextUtils.isEmpty(bankId) ? 0 : Long.parseLong(bankId);
    }
}
