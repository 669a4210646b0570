/*
 * Finds the bill-parsing regex record for an SMS sender phone, falling back to a shared default
 * record when the phone has none. Phones are stored encrypted, so getByPhone encrypts its input
 * with SimpleAES before querying t_bill_regex. The default record is read from the DAO by a fixed
 * id and kept in CacheHelper under a fixed key, so later fallbacks reuse it.
 */
package com.beltezo.sms.core.service;

import com.beltezo.sms.core.dao.BillRegexDao;
import com.beltezo.sms.core.encrypt.SimpleAES;
import com.beltezo.sms.core.helper.CacheHelper;
import com.beltezo.sms.core.model.BillRegex;

import java.util.List;

public class BillRegexService {
    private static BillRegexService INSTANCE;

    private BillRegexDao billRegexDao;

    private static final String TAG = BillRegexService.class.getSimpleName();
    private static final int DEFAULT_SMS_REGEX_ID = 1;
    private static final String DEFAULT_SMS_KEY = "default_sms_key";

    public static BillRegexService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BillRegexService();
        }
        return INSTANCE;
    }

    private BillRegexService() {
        billRegexDao = BillRegexDao.getInstance();
    }

    public boolean add(BillRegex model) {
        return billRegexDao.add(model);
    }

    public boolean update(BillRegex model) {
        return billRegexDao.update(model);
    }

    public List<BillRegex> list() {
        return billRegexDao.getModelList();
    }

    public BillRegex getByPhone(String phone) {
        // The Phone column holds encrypted values, so a plaintext phone would never match.
        phone = SimpleAES.encrypt(phone);
        String sql = "select * from " + "t_bill_regex" + " where " + "Phone" + "=?";
        BillRegex billRegex = billRegexDao.getModel(sql, new String[]{phone});
        if (billRegex == null) {
            billRegex = getDefaultSmsModel();
        }
        return billRegex;
    }

    private BillRegex getDefaultSmsModel() {
        // Only a null cache entry triggers a load. If the default row is absent, the DAO is
        // queried again on every fallback.
        if (CacheHelper.getObject(DEFAULT_SMS_KEY) == null) {
            CacheHelper.setObject(DEFAULT_SMS_KEY, billRegexDao.getModel(DEFAULT_SMS_REGEX_ID));
        }
        return (BillRegex) CacheHelper.getObject(DEFAULT_SMS_KEY);
    }
}
