/*
 * Finds a sender's display name by mapping the phone to a bank id, then looking up the bank name,
 * with a fallback to the bill-phone table.
 */
package com.beltezo.sms.core.service;

import android.text.TextUtils;

import com.beltezo.sms.core.dao.BankDao;

public class BankService {
    private static BankService INSTANCE;
    private BankDao bankDao;

    public static BankService getInstance(){
        if(INSTANCE==null){
            INSTANCE=new BankService();
        }
        return INSTANCE;
    }

    private BankService(){
        bankDao = BankDao.getInstance();
    }

    public String getBankName(String phone){
        long bankId = BankPhoneService.getInstance().getBankIdByPhone(phone);
        String bankName = bankDao.getBankName(bankId);
        // If no bank name is found, including when the id is 0, the name stored for that phone in
        // t_bill_phone is used instead.
        if (TextUtils.isEmpty(bankName)) {
            bankName = BillPhoneService.getInstance().getName(phone);
        }
        return bankName;
    }
}
