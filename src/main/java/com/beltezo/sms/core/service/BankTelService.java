/*
 * Finds the telephone entries of the bank that owns an SMS sender number. Each method first gets
 * the bank id from BankPhoneService, then queries t_bank_tel by that id through the DAO singleton.
 */
package com.beltezo.sms.core.service;

import com.beltezo.sms.core.dao.BankTelDao;
import com.beltezo.sms.core.model.BankTel;

import java.util.ArrayList;
import java.util.List;

public class BankTelService {
    private static BankTelService INSTANCE;
    private BankTelDao bankTelDao;
    private BankPhoneService bankPhoneService;

    public static BankTelService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BankTelService();
        }
        return INSTANCE;
    }

    private BankTelService() {
        bankTelDao = BankTelDao.getInstance();
        bankPhoneService = BankPhoneService.getInstance();
    }

    public List<BankTel> getListByPhone(String phone) {
        List<BankTel> list = new ArrayList<>();
        long bankId = bankPhoneService.getBankIdByPhone(phone);
        // An id of 0 means no bank matched, so the query is skipped and the empty list made above
        // is returned.
        if (bankId != 0) {
            String sql = "Select * From " + "t_bank_tel" + " where " + "BankId" + " = ?";
            String[] para = new String[]{String.valueOf(bankId)};
            list = bankTelDao.getModelList(sql, para);
        }
        return list;
    }

    public int getCountByPhone(String phone) {
        int count = 0;
        long bankId = bankPhoneService.getBankIdByPhone(phone);
        // With no matching bank, the count stays 0 and no query runs.
        if (bankId != 0) {
            String sql = "Select count(*) From " + "t_bank_tel" + " where " + "BankId" + " = ?";
            String[] para = new String[]{String.valueOf(bankId)};
            String countStr = bankTelDao.getField(sql, para);
            // The count(*) result comes back from the DAO as a string and is turned into an int
            // here.
            count = Integer.parseInt(countStr);
        }
        return count;
    }
}
