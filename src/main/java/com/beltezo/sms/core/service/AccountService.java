/*
 * Keeps bank-card accounts in table t_account as a master row per card number plus child rows per
 * currency, linked through the ParentId column. addMasterAndChildAccount looks up or creates the
 * master, then looks up or creates a CNY child and, for any other currency, a second child.
 * Lookups parse a single field from AccountDao and turn an empty result into 0, which callers read
 * as "not found". Most setters load the whole row by id, change one field and save it back, while
 * update also reconciles notices, bindings and bill records. The lazily built singleton holds DAO
 * and service singletons obtained at construction.
 */
package com.beltezo.sms.core.service;

import android.text.TextUtils;

import com.beltezo.sms.core.dao.AccountBindDao;
import com.beltezo.sms.core.dao.AccountDao;
import com.beltezo.sms.core.dao.BillSmsDao;
import com.beltezo.sms.core.dao.NoticeDao;
import com.beltezo.sms.core.model.Account;
import com.beltezo.sms.core.model.BillSms;
import com.beltezo.sms.core.util.SmsAnalyzeUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 账户服务类
 */
public class AccountService {
    /**
     * Set on the first getInstance call; every later call returns the same object.
     */
    private static AccountService INSTANCE;
    /**
     * Collaborators are fetched once when the singleton is built, and the methods below delegate
     * all storage to them.
     */
    private AccountDao accountDao = AccountDao.getInstance();
    private BillSmsDao billSmsDao = BillSmsDao.getInstance();
    private NoticeDao noticeDao = NoticeDao.getInstance();
    private BillSmsService billSmsService = BillSmsService.getInstance();
    private AccountBindDao accountBindDao = AccountBindDao.getInstance();

    public static AccountService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AccountService();
        }
        return INSTANCE;
    }

    private AccountService() {
    }

    /**
     * 添加账户等信息
     * @param model 账户信息
     * @param isNotice 当账务类型更改时，账务是否提醒
     * @return 新增账户的Id，小于等于0新增失败
     */
    public long add(Account model,boolean isNotice) {
        long accountId = accountDao.add(model);
        return accountId;
    }

    public void deleteAll() {
        accountDao.delete(null);
    }

    /**
     * 新增主子账户
     * @param phone
     * @param cardNo
     * @param body
     * @param currency
     * @param isNotice 账务是否提醒
     * @return masterAccountId,cnyChildAccountId,otherChildAccountId
     */
    public AccountResult addMasterAndChildAccount(String phone,String cardNo,String body,String currency,boolean isNotice) {
        AccountResult result=new AccountResult();
        // A result of 0 means no master row exists yet for this card number.
        long masterAccountId = getMasterAccountId(cardNo);

        long cnyChildAccountId = 0;
        long otherChildAccountId = 0;

        // A master is created only when none was found, so isAddSuccess marks that a new master
        // was inserted, not that the whole call succeeded; it stays false for an existing card.
        if (masterAccountId == 0) {
            masterAccountId = addMasterAccount(phone, cardNo,body, isNotice);
            result.isAddSuccess = masterAccountId > 0;
        }
        // A failed insert (id at most 0) skips child handling, leaving both child ids at 0 in the
        // result.
        if (masterAccountId > 0) {
            cnyChildAccountId = getChildAccountId(masterAccountId, "CNY");
            if (cnyChildAccountId == 0) {
                cnyChildAccountId = addChildAccount(masterAccountId, "CNY", false);
            }
            // currency must be non-null because equals is called on it. For CNY no second child is
            // made and otherChildAccountId stays 0; for example, USD yields a CNY child and a USD
            // child under the same master.
            if (!currency.equals("CNY")) {
                otherChildAccountId = getChildAccountId(masterAccountId, currency);
                if (otherChildAccountId == 0) {
                    otherChildAccountId = addChildAccount(masterAccountId, currency, false);
                }
            }
        }

        result.masterAccountId=masterAccountId;
        result.cnyChildAccountId=cnyChildAccountId;
        result.otherChildAccountId=otherChildAccountId;

        return result;
    }

    /**
     * The master always gets default limit, bill day and repayment day, and starts as a savings
     * card. Its own currency is fixed to CNY, whatever currency the SMS carried.
     */
    public long addMasterAccount(String smsPhone, String cardNo, String body, boolean isNotice) {
        Account account = new Account();
        account.setPhone(smsPhone);
        account.setCardNo(cardNo);
        account.setRemark("");
        account.setCreditMaxAmount(new BigDecimal(Account.MAXAMOUNT_DEFAULT));
        account.setIsVisible(Account.VISIBLE_SHOW);
        account.setType(Account.TYPE_BANKCARD);  //储蓄卡
        account.setBillDay(Account.BILLDAY_DEFAULT);
        account.setRepaymentDay(Account.REPAYMENTDAY_DEFAULT);
        account.setAutoProof(Account.AUTOPROOF_OPEN);
        // Only the SMS body decides the card type; the first argument is passed as null.
        boolean isRepayAccount = SmsAnalyzeUtil.isCreditCard(null, body);
        if (isRepayAccount) {
            account.setType(Account.TYPE_CREDITCARD);  //信用卡
        }
        account.setCurrency("CNY");
        // The MASTER marker is what the ParentId filters in the lookups below match on.
        account.setParentId(Account.ParentIdType.MASTER);
        long masterAccountId = add(account,isNotice);

        return masterAccountId;
    }

    public long addChildAccount(long masterAccountId, String currency, boolean isNotice) {
        // A null or empty currency falls back to CNY, so it joins the CNY child instead of
        // creating a new one.
        if (TextUtils.isEmpty(currency)) {
            currency = "CNY";
        }
        long childAccountId = accountDao.addChildAccount(masterAccountId, currency);
        return childAccountId;
    }

    /**
     * Matches ParentId = MASTER and the card number. A null or empty field gives 0; anything else
     * is parsed as a long, so a non-numeric value would throw NumberFormatException.
     */
    public long getMasterAccountId(String cardNo) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ").append("ID");
        sql.append(" FROM ").append("t_account");
        sql.append(" WHERE ").append("ParentId").append("=?");
        sql.append(" AND ").append("CardNo").append("=?");

        String[] para = {String.valueOf(Account.ParentIdType.MASTER), cardNo};
        String masterId = accountDao.getField(sql.toString(), para);
        return TextUtils.isEmpty(masterId) ? 0 : Long.parseLong(masterId);
    }

    /**
     * Reads the ParentId column of the given row, which for a child row is its master id. A master
     * row instead yields the MASTER marker value, and an absent row yields 0.
     */
    public long getMasterAccountId(long childAccountId) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ").append("ParentId");
        sql.append(" FROM ").append("t_account");
        sql.append(" WHERE ").append("Id").append("=?");

        String[] para = {String.valueOf(childAccountId)};
        String masterId = accountDao.getField(sql.toString(), para);
        return TextUtils.isEmpty(masterId) ? 0 : Long.parseLong(masterId);
    }

    /**
     * Returns the master record, not the child row itself.
     */
    public Account getAccountByChildAccountId(long childAccountId) {
        long masterAccountId = getMasterAccountId(childAccountId);
        return getModel(masterAccountId);
    }

    /**
     * Loads the row by the given id directly rather than through its master, and reports CNY when
     * no row is found.
     */
    public String getCurrencyByChildAccountId(long accountId) {
        Account account = getModel(accountId);
        return account != null ? account.getCurrency() : "CNY";
    }

    /**
     * Children are matched by master id and currency. A 0 result is the signal
     * addMasterAndChildAccount uses to create the missing child.
     */
    public long getChildAccountId(long masterAccountId, String currency) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ").append("ID");
        sql.append(" FROM ").append("t_account");
        sql.append(" WHERE ").append("ParentId").append("=?");
        sql.append(" AND ").append("Currency").append("=?");

        String[] para = {String.valueOf(masterAccountId), currency};
        String childId = accountDao.getField(sql.toString(), para);
        return TextUtils.isEmpty(childId) ? 0 : Long.parseLong(childId);
    }

    public boolean isExistAccount(String cardNo) {
        return accountDao.isExist("CardNo", cardNo);
    }

    /**
     * Runs the same query as getMasterAccountId(String), so both return the same id for a card.
     */
    public long queryAccountIdByCardNo(String cardNo) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ").append("ID");
        sql.append(" FROM ").append("t_account");
        sql.append(" WHERE ").append("ParentId").append("=?");
        sql.append(" AND ").append("CardNo").append("=?");

        String[] para = {String.valueOf(Account.ParentIdType.MASTER), cardNo};
        String accountIdStr = accountDao.getField(sql.toString(), para);
        return TextUtils.isEmpty(accountIdStr) ? 0 : Long.parseLong(accountIdStr);
    }

    public List<Account> list() {
        return accountDao.getModelList();
    }

    public List<Account> list(String where) {
        return accountDao.getModelList(where);
    }
    
    /**
     * Values are concatenated into the SQL rather than bound, and isHidden maps to 1 or 0 in the
     * IsHidden column.
     */
    public List<Account> queryAccountList(boolean isHidden) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT").append(" *");
        sql.append(" FROM ").append("t_account");
        sql.append(" WHERE ").append("ParentId").append("=").append(Account.ParentIdType.MASTER);
        sql.append(" AND ").append("IsHidden").append(" = ").append(isHidden ? 1 : 0);

        List<Account> accountList = accountDao.getModelList(sql.toString());
        return accountList;
    }

    /**
     * Returns master rows whether hidden or not.
     */
    public List<Account> queryAccountList() {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT").append(" *");
        sql.append(" FROM ").append("t_account");
        sql.append(" WHERE ").append("ParentId").append("=").append(Account.ParentIdType.MASTER);

        List<Account> accountList = accountDao.getModelList(sql.toString());
        return accountList;
    }

    public String getCurrency(long masterId) {
        Account account = getModel(masterId);
        return account != null ? account.getCurrency() : "CNY";
    }

    /**
     * No ParentId filter is applied, so any row of credit-card type with the visible flag matches,
     * child rows included.
     */
    public List<Account> getCreditRepayAccountList() {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT").append(" *");
        sql.append(" FROM ").append("t_account");
        sql.append(" WHERE ").append("Type").append(" = ").append(Account.TYPE_CREDITCARD);
        sql.append(" AND ").append("IsHidden").append(" = ").append(Account.ISHIDDEN_SHOW);

        List<Account> accountList = accountDao.getModelList(sql.toString());
        return accountList;
    }

    public Account getModel(String cardNo) {
        // Unlike getModelByCardNo this query has no limit clause. If several rows share a card
        // number, AccountDao.getModel picks the result.
        String sql = "Select * from " + "t_account" + " where " + "cardNo" + "=?";
        return accountDao.getModel(sql, new String[]{cardNo});
    }

    public Account getModel(long masterId) {
        return accountDao.getModel(masterId);
    }

    public Account getModelByPhone(String phone) {
        String sql = "Select * from " + "t_account" + " where " + "Phone" + "=?" + " limit 1";
        return accountDao.getModel(sql, new String[]{phone});
    }

    public Account getModelByCardNo(String cardNo) {
        String sql = "Select * from " + "t_account" + " where " + "CardNo" + "=?" + " limit 1";
        return accountDao.getModel(sql, new String[]{cardNo});
    }

    /**
     * Saves an edited master and then reconciles dependent data in order. It marks the type as
     * user-updated, writes the row, syncs notice visibility for the card, drops bindings when the
     * account is hidden and clears make-up bills. It then either drops balance-change bills for a
     * credit card or records a balance-adjustment bill. The return value is true whatever the DAO
     * calls report.
     */
    public boolean update(Account model,long childAccountId) {
        //标记账户类型已更新
        model.setTypeHasUpdate(Account.TYPE_VALUE_HASUPDATE);
        accountDao.update(model);
        // Notices are matched by card number, so the hidden flag reaches every notice of this
        // card.
        noticeDao.setHiddenNoticeForCardNo(model.getCardNo(), model.isHidden());
        if (model.isHidden()) {
            accountBindDao.deleteByMasterAccountId(model.getId());
        }
        billSmsDao.deleteForMakeup(model.getCardNo());
        // Credit cards get no adjustment bill; their balance-change bills are removed instead.
        if (model.getType() == Account.TYPE_CREDITCARD) {
            billSmsDao.deleteForBalanceChange(model.getCardNo());
        } else {
            // Both the stored balance and model.getBalance() must be non-null, since their
            // doubleValue is read next.
            BigDecimal oldBalance = billSmsService.getAccountBalance(model.getId(), model.getCurrency());
            // Compared as doubles, so 10 and 10.00 count as equal and add no bill. For example, an
            // old balance of 100.00 and a new one of 150 give a bill whose body mentions 100.00
            // and 150 and whose money is 150, the new balance rather than the difference.
            if (oldBalance.doubleValue() != model.getBalance().doubleValue()) {
                BillSms billSms = new BillSms();
                billSms.setAccount(model.getCardNo());
                billSms.setPhone(model.getPhone());
                billSms.setMasterAccountId(model.getId());
                // The child id comes from the caller, not from the model.
                billSms.setChildAccountId(childAccountId);
                billSms.setBody("余额调整," + oldBalance.toString() + "调整成" + model.getBalance().toString());
                // The bill is stamped with the adjustment time in epoch milliseconds.
                billSms.setCreateDate(System.currentTimeMillis());
                billSms.setMoney(model.getBalance());
                billSms.setTransType(BillSms.TYPE_BALANCE);

                billSmsDao.add(billSms);
            }
        }
        return true;
    }

    /**
     * 更新账户是否隐藏
     * @param masterAccountId 主账号ID
     * @param isHidden 是否隐藏
     * @return 是否成功
     */
    public boolean updateAccountHidden(long masterAccountId, Boolean isHidden) {
        return accountDao.updateAccountHidden(masterAccountId, isHidden);
    }

    /**
     * 更新账户类型
     * @param masterAccountId 主账号ID
     * @param type 账户类型
     * @param isCalculateBillDay 当账务类型更改时，账务是否提醒
     * @return 是否成功
     */
    public boolean updateAccountType(long masterAccountId, int type, boolean isCalculateBillDay) {
        // If getModel returns null for an unknown id, setType throws NullPointerException. The
        // same read-modify-write pattern and precondition hold for the other single-field updaters
        // below.
        Account account = accountDao.getModel(masterAccountId);
        account.setType(type);
        return accountDao.update(account);
    }

    /**
     * 更新是否为常用账户
     * @param masterAccountId 主账号ID
     * @param isVisible 是否为常用账户
     * @return 是否成功
     */
    public boolean updateAccountVisible(long masterAccountId, int isVisible) {
        Account account = accountDao.getModel(masterAccountId);
        account.setIsVisible(isVisible);
        return accountDao.update(account);
    }

    /**
     * 更新账户还款日
     * @param masterAccountId
     * @param repaymentDay
     * @param isCalculateBillDay
     * @return 是否成功
     */
    public boolean updateAccountRepaymentDay(long masterAccountId, int repaymentDay, boolean isCalculateBillDay) {
        Account account = accountDao.getModel(masterAccountId);
        account.setRepaymentDay(repaymentDay);
        return accountDao.update(account);
    }

    /**
     * 更新账户信用卡额度
     * @param masterAccountId 账户IDs
     * @param creditMaxAmount 信用卡总额度
     * @return 返回是否成功
     */
    public boolean updateAccountCreditMaxAmount(long masterAccountId, BigDecimal creditMaxAmount) {
        Account account = accountDao.getModel(masterAccountId);
        account.setCreditMaxAmount(creditMaxAmount);
        return accountDao.update(account);
    }

    public boolean updateAccountBillDay(long masterAccountId, int billDay, boolean isCalculateBillDay) {
        Account account = accountDao.getModel(masterAccountId);
        account.setBillDay(billDay);
        boolean result = accountDao.update(account);
        return result;
    }

    public boolean isExistPhone(String phone) {
        return accountDao.isExist("Phone", phone);
    }

    public boolean updateAccountRemark(long masterAccountId, String remark) {
        Account account = accountDao.getModel(masterAccountId);
        account.setRemark(remark);
        return accountDao.update(account);
    }

    /**
     * Counts visible rows of the given type, masters and children alike, because no ParentId
     * filter is applied.
     */
    public long getCount(int type) {
        StringBuilder sql = new StringBuilder();
        sql.append("Select count(*) From ").append("t_account");
        sql.append(" Where ").append("Type").append(" = ").append(type);
        sql.append(" And ").append("IsHidden").append("=").append(Account.ISHIDDEN_SHOW);
        String countString = accountDao.getField(sql.toString());
        return TextUtils.isEmpty(countString) ? 0 : Long.parseLong(countString);
    }

    /**
     * 根据账务是否隐藏获取账户数量
     * @param isHidden 是否隐藏
     * @return 账户数量
     */
    public int getCount(boolean isHidden) {
        // Counts master and child rows together, with the hidden flag written as 1 or 0.
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT COUNT(*) FROM ").append("t_account");
        sql.append(" WHERE ").append("IsHidden").append("=").append(isHidden ? 1 : 0);

        String countStr = accountDao.getField(sql.toString());
        return !TextUtils.isEmpty(countStr) ? Integer.parseInt(countStr) : 0;
    }

    /**
     * 获取母账户数量
     *
     * @param isHidden 隐藏表示
     * @return 母账户数量
     */
    public int getMasterAccountCount(boolean isHidden) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT COUNT(*) FROM ").append("t_account");
        // The ParentId filter keeps currency children out of the count.
        sql.append(" WHERE ").append("ParentId").append("=").append(Account.ParentIdType.MASTER);
        sql.append(" AND ").append("IsHidden").append("=").append(isHidden ? 1 : 0);

        String countStr = accountDao.getField(sql.toString());
        return !TextUtils.isEmpty(countStr) ? Integer.parseInt(countStr) : 0;
    }

    public long getCount() {
        StringBuilder sql = new StringBuilder();
        sql.append("Select count(*) From ").append("t_account");
        // Counts visible rows of both kinds, using the ISHIDDEN_SHOW constant rather than a
        // literal.
        sql.append(" Where ").append("IsHidden").append("=").append(Account.ISHIDDEN_SHOW);
        String countString = accountDao.getField(sql.toString());
        return TextUtils.isEmpty(countString) ? 0 : Long.parseLong(countString);
    }

    public int getAllAccountCount() {
        StringBuilder sql = new StringBuilder();
        // Counts every row, hidden or not, masters and children.
        sql.append("Select count(*) From ").append("t_account");
        String countString = accountDao.getField(sql.toString());
        return TextUtils.isEmpty(countString) ? 0 : Integer.parseInt(countString);
    }

    public List<Long> getAllVisibleChildAccountList() {
        StringBuilder sql = new StringBuilder(128);
        sql.append("SELECT ").append("Id");
        sql.append(" FROM ");
        sql.append("t_account");
        sql.append(" WHERE ");
        // Rows whose ParentId is greater than the MASTER value are taken as children. The hidden
        // filter is a literal 0, and the newest ids come first.
        sql.append("ParentId").append(">").append(Account.ParentIdType.MASTER);
        sql.append(" AND IsHidden=0");
        sql.append(" ORDER BY ID DESC");

        // The query runs through accountBindDao, whose helper also removes duplicate ids from the
        // result.
        return accountBindDao.getFieldsAndRemoveDuplicate(sql.toString());
    }

    /**
     * 账户是否被隐藏
     * @param cardNo 卡号
     * @return
     */
    public boolean isHidden(String cardNo) {
        // Tests for a row with this card number whose IsHidden column equals the string 1.
        return accountDao.isExist("CardNo", cardNo, "IsHidden", "1");
    }

    public List<String> getHiddenAccountCardNoList() {
        return accountDao.getHiddenAccountCardNoList();
    }

    /**
     * 新增主子账户结果实体类
     */
    public class AccountResult {
        /** 主账户ID */
        public long masterAccountId;
        /** 人民币子账户ID */
        public long cnyChildAccountId;
        /** 外币子账户ID */
        public long otherChildAccountId;
        /** 是否新增了主账户 */
        public boolean isAddSuccess=false;

    }

}
