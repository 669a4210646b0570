/*
 * Stores and queries bank and bill SMS records in the t_bill_sms table through a lazily created
 * singleton that hands persistence to BillSmsDao. Most queries are built as SQL text here, add an
 * IsDelete=0 filter so soft-deleted rows are skipped, and pass bind arguments to the DAO's
 * getModel, getModelList or getField. Money totals first turn a card number or master account id
 * into a child account id through AccountService, then sum income and expense rows. The balance
 * also adds the amount from the latest balance-change record. getListByBillDay builds monthly
 * credit-card billing periods from a card's earliest SMS up to the current time.
 */
package com.beltezo.sms.core.service;

import android.text.TextUtils;

import com.beltezo.sms.core.dao.BillSmsDao;
import com.beltezo.sms.core.model.BillSms;
import com.beltezo.sms.core.model.CreditCardBillPeriod;
import com.beltezo.sms.core.model.YearMonthKV;
import com.beltezo.sms.core.util.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class BillSmsService {
	/**
	 * Created on the first getInstance call and reused after that; the constructor is private, so
	 * this is the only way to obtain the service.
	 */
	private static BillSmsService INSTANCE;
	/**
	 * 账单短信
	 */
	private BillSmsDao billSmsDao;

	public static BillSmsService getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new BillSmsService();
		}
		return INSTANCE;
	}

	private BillSmsService() {
		this.billSmsDao = BillSmsDao.getInstance();
	}

	/**
	 * 添加
	 * 
	 * @param model
	 * @param isNotice
	 *            是否通知(true=通知)
	 * @return
	 */
	public boolean add(BillSms model, boolean isNotice) {
		boolean success = billSmsDao.add(model);
		return success;
	}

	/**
	 * 
	 * @param masterAccountId
	 * @param childAccountId
	 * @param smsPhone
	 * @param smsBody
	 * @param smsTime
	 * @param cardNo
	 * @param money
	 * @param transType
	 * @param isNotice
	 * @return
	 */
	public boolean addBillSms(long masterAccountId, long childAccountId, String smsPhone, String smsBody,
			long smsTime, String cardNo, BigDecimal money, int transType, boolean isNotice) {
		// An SMS with the same phone, body and time is never stored twice. The method returns
		// false both for such a duplicate and for a failed insert.
		boolean isExist = isExist(smsPhone, smsBody, smsTime);
		if (!isExist) {
			BillSms billSms = new BillSms();
			billSms.setPhone(smsPhone);
			billSms.setBody(smsBody);
			billSms.setCreateDate(smsTime);
			billSms.setAccount(cardNo);
			billSms.setMoney(money);
			billSms.setTransType(transType);
			// New rows are flagged as new; getNewByAccount counts rows with IsNew=1 and
			// updateIsNew clears the flag.
			billSms.setIsNew(BillSms.NEW);
			billSms.setMasterAccountId(masterAccountId);
			billSms.setChildAccountId(childAccountId);
			return add(billSms, isNotice);
		} else {
			return false;
		}
	}

	/**
	 * 更新
	 * 
	 * @param model
	 * @return
	 */
	public boolean update(BillSms model) {
		boolean success = billSmsDao.update(model);
		return success;
	}

	/**
	 * 删除所有记录
	 */
	public void deleteAll() {
		billSmsDao.delete(null);
	}

	/**
	 * 获取卡的最后一条短信
	 * 
	 * @param cardNo
	 * @return
	 */
	public BillSms getLastModel(String cardNo) {
		String strSql = "SELECT * FROM t_bill_sms WHERE ";
		String[] args = null;
		// A null or empty cardNo drops the account condition, so the newest SMS across all cards
		// is returned. TransType >= 0 leaves out rows with negative transaction types.
		if (!TextUtils.isEmpty(cardNo)) {
			strSql += " ACCOUNT=? AND TransType >=0";
			args = new String[] { cardNo };
		} else {
			strSql += "TransType >=0";
		}

		strSql = strSql.concat(" AND IsDelete=0");
		// Newest first with LIMIT 1, so at most one row reaches getModel.
		strSql += " ORDER BY CREATEDATE DESC LIMIT 1";
		return billSmsDao.getModel(strSql, args);
	}

	/**
	 * 获取卡的第一条短信
	 * 
	 * @param cardNo
	 * @return
	 */
	public BillSms getFirstModel(String cardNo) {
		String strSql = "Select * from t_bill_sms where Account=?";

		strSql = strSql.concat(" AND IsDelete=0");
		strSql += " ORDER BY CREATEDATE LIMIT 1";
		// String.valueOf turns a null cardNo into the text "null", which is then matched literally
		// against Account.
		return billSmsDao.getModel(strSql, new String[] { String.valueOf(cardNo) });
	}

	/**
	 * 获取信用卡账单的月金额
	 * 
	 * @return
	 */
	public BillSms getCreditCardBillOfMonth(String cardNo, long startTime, long endTime) {
		StringBuilder strSql = new StringBuilder();
		strSql.append("Select * From ").append("t_bill_sms");
		strSql.append(" Where ");
		strSql.append("Account").append(" =? And ");
		strSql.append("TransType").append(" = ").append(BillSms.TYPE_CREDITCARD_BILL).append(" And ");
		strSql.append("CreateDate").append(" >=? And ");
		// The window is half-open, CreateDate in [startTime, endTime). When several bill SMS fall
		// inside it, the one with the highest Id wins, not the latest CreateDate.
		strSql.append("CreateDate").append(" <? ");
		strSql.append(" AND IsDelete=0");
		strSql.append(" Order by ").append("Id").append(" Desc Limit 1");
		return billSmsDao.getModel(strSql.toString(), new String[] { cardNo, String.valueOf(startTime), String.valueOf(endTime) });
	}

	/**
	 * 获取账户的账单金额
	 * 
	 * @param cardNo
	 *            账号卡号
	 * @param startTime
	 *            开始时间
	 * @param endTime
	 *            结束时间
	 * @return
	 */
	public BigDecimal getAccountBillAmount(String cardNo, long startTime, long endTime) {
		// 得到收入金额
		BigDecimal inMoney = getSumMoney(cardNo, BillSms.TYPE_INCOME, startTime, endTime);

		// 得到支出金额
		BigDecimal outMoney = getSumMoney(cardNo, BillSms.TYPE_EXPEND, startTime, endTime);
		// Net flow = income - expense for the window. For example, income 500 and expense 320 give
		// 180; a negative result means more was spent. This overload always sums the card's CNY
		// child account.
		return inMoney.subtract(outMoney);
	}

	/**
	 * 获得年分组
	 * 
	 * @return
	 */
	public List<Integer> getYearGroup(String cardNo) {
		return billSmsDao.getYearGroup(cardNo);
	}

	/**
	 * 获得年月分组
	 * 
	 * @return
	 */
	public List<YearMonthKV> getMonthGroup(String cardNo) {
		return billSmsDao.getMonthGroup(cardNo);
	}

	/**
	 * 根据对账日获得信用卡账单
	 * 
	 * @param cardNo
	 * @param billDay
	 * @return
	 */
	public List<CreditCardBillPeriod> getListByBillDay(String cardNo, int billDay) {
		List<CreditCardBillPeriod> billList = null;
		BillSms billSms = getFirstModel(cardNo);
		// A card with no SMS yields null rather than an empty list, so callers must check for
		// null.
		if (billSms == null) {
			return null;
		}
		billList = new ArrayList<CreditCardBillPeriod>();
		long firstSmsTime = billSms.getCreateDate();
		// 年如果小于2000年，则来源有问题，默认从2011年开始
		int firstSmsYear = DateUtils.getYear(firstSmsTime);
		// A first year before 2000 is treated as a bad timestamp, and the periods start from
		// 2011-01-01 instead.
		if (firstSmsYear < 2000) {
			firstSmsTime = DateUtils.getDateBeginTime(2011, 1, 1);
		}
		// 新的日期
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(firstSmsTime);
		// 天为对账日
		calendar.set(Calendar.DATE, billDay);
		firstSmsTime = calendar.getTimeInMillis();

		long endTime = System.currentTimeMillis();
		// Iteration starts one month before the first bill day, so the period holding the earliest
		// SMS is covered.
		long newTime = DateUtils.addMonth(firstSmsTime, -1);
		CreditCardBillPeriod creditCardBillPeriod;
		do {
			int firstYear = DateUtils.getYear(newTime);
			int firstMonth = DateUtils.getMonth(newTime) + 1;
			// The start label is plain concatenation with no zero padding. For example, year 2015,
			// month 3 and bill day 5 give "2015-3-5".
			String startDateStr = firstYear + "-" + firstMonth + "-" + billDay;
			creditCardBillPeriod = new CreditCardBillPeriod();
			creditCardBillPeriod.setStartDate(startDateStr);// 开始时间
			// 结束时间
			String endDateStr = DateUtils.formatDateTime(DateUtils.addDays(DateUtils.getDatetime(firstYear, firstMonth,
					billDay), -1));
			creditCardBillPeriod.setEndDate(endDateStr);
			creditCardBillPeriod.setStartTime(DateUtils.getDatetime(firstYear, firstMonth - 1, billDay));
			creditCardBillPeriod.setEndTime(DateUtils.getDatetime(firstYear, firstMonth, billDay));
			billList.add(creditCardBillPeriod);
			newTime = DateUtils.addMonth(newTime, 1);
		} while (newTime < endTime); // 账单开始时间小于endTime则累加

		// Periods are built oldest first and reversed so the caller gets the newest period first.
		Collections.reverse(billList);

		return billList;
	}

	/**
	 * 获得所有账户名称分组
	 * 
	 * @return
	 */
	public List<String> getAccountGroup() {
		return billSmsDao.getAccountGroup();
	}

	public BillSms getById(long id) {
		return billSmsDao.getModel(id);
	}

	/**
	 * 获得列表显示
	 * 
	 * @return
	 */
	public List<BillSms> getListView() {
		// The left join keeps SMS rows whose phone has no entry in t_bill_phone; their name column
		// comes back null.
		String strSql = "select a.*,b.name from t_bill_sms as a left join t_bill_phone as b on a.phone=b.phone ";

		strSql = strSql.concat(" WHERE a.IsDelete=0");
		strSql = strSql.concat(" order by a.CreateDate desc");
		return billSmsDao.getModelList(strSql);
	}

	/**
	 * 根据时间查找列表
	 * 
	 * @param startTime
	 * @return
	 */
	public List<BillSms> getListByTimeToFeidee(long childAccountId, Long startTime) {
		StringBuilder strSql = new StringBuilder();
		strSql.append("SELECT * FROM ").append("t_bill_sms");
		strSql.append(" WHERE ").append("ChildAccountId").append(" = ?");
		strSql.append(" AND ").append("CreateDate").append(" > ?");
		// Only rows strictly after startTime with a non-negative TransType are returned, in no
		// particular order.
		strSql.append(" AND ").append("TransType").append(" >=0 ");
		strSql.append(" AND IsDelete=0");
		return billSmsDao.getModelList(strSql.toString(), new String[] {String.valueOf(childAccountId),String.valueOf(startTime)});
	}

	/**
	 * 根据时间得到条数
	 * 
	 * @param startTime
	 * @return
	 */
	public int getCountByTimeToFeidee(Long startTime) {
		StringBuilder strSql = new StringBuilder();
		strSql.append("SELECT COUNT(*) FROM ").append("t_bill_sms");
		strSql.append(" WHERE ");
		strSql.append("CreateDate").append(" > ?");
		strSql.append(" AND ").append("TransType").append(" >=0 ");
		strSql.append(" AND IsDelete=0");
		String countStr = billSmsDao.getField(strSql.toString(),new String[] {String.valueOf(startTime)});
		// There is no empty check here; a null or non-numeric field makes parseInt throw
		// NumberFormatException.
		return Integer.parseInt(countStr);
	}

	/**
	 * 根据年份，获取信用卡年份列表
	 * 
	 * @param year
	 * @return
	 */
	public List<BillSms> getListByYear(String cardNo, int year) {
		String strSql = "select * from t_bill_sms";
		strSql = strSql.concat(" where account=?");
		if (year > 0) {
			// CreateDate is stored in milliseconds, so it is divided by 1000 for SQLite's
			// unixepoch modifier, and the year is taken in local time. A year of 0 or less returns
			// every year.
			strSql = strSql.concat(" and STRFTIME('%Y',CreateDate/1000,'unixepoch','localtime')='"
					+ year + "'");
		}

		strSql = strSql.concat(" AND IsDelete=0");
		strSql = strSql.concat(" order by CreateDate desc");

		return billSmsDao.getModelList(strSql, new String[] { String.valueOf(cardNo) });
	}

	/**
	 * 根据时间查找列表
	 * 
	 * @param startTime
	 * @return
	 */
	public List<BillSms> getListByTime(long startTime) {
		StringBuilder strSql = new StringBuilder();
		strSql.append("SELECT * FROM ").append("t_bill_sms");
		strSql.append(" WHERE ").append("CreateDate").append(" > ?");
		strSql.append(" AND ").append("TransType").append(" >=0 ");
		strSql.append(" AND IsDelete=0");
		strSql.append(" ORDER BY ").append("CreateDate").append(" DESC");
		return billSmsDao.getModelList(strSql.toString(), new String[] {String.valueOf(startTime)});
	}

	/**
	 * 根据ID删除
	 * 
	 * @param id
	 */
	public void delete(long id, boolean isNotify) {
		// Soft delete through modifyToDelete; the other queries here filter on IsDelete=0, so the
		// row stops showing in them.
		billSmsDao.modifyToDelete(id, true);
	}

	/**
	 * 更新账单类型
	 * 
	 * @param id
	 * @param type
	 *            类型：收入或支出
	 */
	public void updateBillType(long id, int type, boolean isNotify) {
		// The given type is written straight into TransType. The getSumMoney javadocs give 0 as
		// expense and 1 as income; negative values drop the row from the TransType >= 0 queries.
		billSmsDao.update(id, "TransType", type);
	}

	/**
	 * 根据 Passed=1(属于账单短信) 获取 所有的数据
	 * 
	 * @return
	 */
	public int getCountByPassed() {
		StringBuilder strSql = new StringBuilder();
		strSql.append("Select Count(*) from ").append("t_bill_sms");
		// Counts only rows with Passed = 1; updatePassed writes 1 to un-ignore a row and 2 to
		// ignore it.
		strSql.append(" Where ").append("Passed").append(" = ").append(1);
		strSql.append(" AND IsDelete=0");
		return Integer.parseInt(billSmsDao.getField(strSql.toString()));
	}

	/**
	 * 忽略或解除忽略
	 * 
	 * @param id
	 * @param status
	 *            解除忽略1,或忽略2
	 */
	public void updatePassed(long id, int status, boolean isNotify) {
		billSmsDao.update(id, "Passed", status);
	}

	/**
	 * 取消新标记
	 */
	public void updateIsNew(int isNew) {
		billSmsDao.updateIsNew(isNew);
	}

	public int getNewByAccount(String account) {
		String s = "select Count(*) from t_bill_sms where Account=? and IsNew=1";
		s = s.concat(" AND IsDelete=0");
		String result = billSmsDao.getField(s, new String[] { String.valueOf(account) });
		// An empty DAO result is read as zero instead of being parsed.
		return TextUtils.isEmpty(result) ? 0 : Integer.parseInt(result);
	}

	public int getCountByStartTime(long startTime) {
		// startTime is formatted into the SQL as a number and not bound. The comparison is strict,
		// so rows at exactly startTime are not counted.
		String s = String.format("SELECT Count(*) FROM %s WHERE %s>%s", "t_bill_sms",
				"CreateDate", startTime);
		s = s.concat(" AND IsDelete=0");
		String result = billSmsDao.getField(s);
		return !TextUtils.isEmpty(result) ? Integer.parseInt(result) : 0;
	}

	public boolean isExist(String smsPhone, long smsTime) {
		return billSmsDao.isExist(smsPhone, smsTime);
	}

	public boolean isExist(String smsPhone, String smsBody) {
		return billSmsDao.isExist(smsPhone, smsBody);
	}

	public boolean isExist(String smsPhone, String smsBody, long smsTime) {
		return billSmsDao.isExist(smsPhone, smsBody, smsTime);
	}

	public String getPhoneByAccount(String account) {
		String strSql = "select Phone from t_bill_sms where Account=?";
		strSql = strSql.concat(" AND IsDelete=0");
		return billSmsDao.getField(strSql, new String[] { String.valueOf(account) });
	}

	public String getPhoneByChildAccountId(long childAccountId) {
		String strSql = "select Phone from t_bill_sms where ChildAccountId=?";

		strSql = strSql.concat(" AND IsDelete=0");
		return billSmsDao.getField(strSql, new String[] { String.valueOf(childAccountId) });
	}

	public int getCount() {
		String strSql = "Select Count(*) from t_bill_sms";
		strSql = strSql.concat(" WHERE TransType >=0 ");
		strSql = strSql.concat(" AND IsDelete=0");
		return Integer.parseInt(billSmsDao.getField(strSql));
	}

	/**
	 * 获取某一日期以后的金额
	 * 
	 * @param childAccountId
	 *            子账户ID
	 * @param type
	 *            账户流水类型(0支出，1收入)
	 * @param lastChangeBalanceTime
	 *            修改余额的时间（大于）
	 * @return
	 */
	public BigDecimal getSumMoney(long childAccountId, int type, long lastChangeBalanceTime) {
		return billSmsDao.getSumMoney(childAccountId, type, lastChangeBalanceTime);
	}

	/**
	 * 获取某一日期以后的金额
	 * 
	 * @param masterAccountId
	 *            主账户ID
	 * @param currency
	 * @param type
	 *            账户流水类型(0支出，1收入)
	 * @param lastChangeBalanceTime
	 *            修改余额的时间（大于）
	 * @return
	 */
	public BigDecimal getSumMoney(long masterAccountId, String currency, int type, long lastChangeBalanceTime) {
		// An empty currency falls back to CNY before the child account lookup.
		currency = TextUtils.isEmpty(currency) ? "CNY" : currency;
		long childAccountId = AccountService.getInstance().getChildAccountId(masterAccountId, currency);

		return billSmsDao.getSumMoney(childAccountId, type, lastChangeBalanceTime);
	}

	/**
	 * 获取cardAccountName账户type类型的指定开始时间startTime和结束时间endTime之间的账单金额总和
	 * 
	 * @param cardNo
	 *            条件：账号卡号
	 * @param type
	 *            条件：账户流水类型(0支出，1收入）
	 * @param startTime
	 *            条件：开始时间
	 * @param endTime
	 *            条件：结束时间
	 * @return
	 */
	public BigDecimal getSumMoney(String cardNo, int type, long startTime, long endTime) {
		long masterAccountId = AccountService.getInstance().getMasterAccountId(cardNo);
		// The card's master account is resolved first, and then always its CNY child account;
		// other currencies are not summed here.
		long childAccountId = AccountService.getInstance().getChildAccountId(masterAccountId, "CNY");
		return billSmsDao.getSumMoney(childAccountId, type, startTime, endTime);
	}

	/**
	 * 获取cardAccountName账户type类型指定开始时间startTime和结束时间endTime之间的账单金额总和
	 * 
	 * @param masterAccountId
	 *            条件：主账户ID
	 * @param currency
	 * @param type
	 *            条件：账户流水类型(0支出，1收入）
	 * @param startTime
	 *            条件：开始时间
	 * @param endTime
	 *            条件：结束时间
	 * @return
	 */
	public BigDecimal getSumMoney(long masterAccountId, String currency, int type, long startTime, long endTime) {
		// Unlike the other overloads, this one does not default the currency; it is passed to
		// AccountService as given.
		long childAccountId = AccountService.getInstance().getChildAccountId(masterAccountId, currency);
		return billSmsDao.getSumMoney(childAccountId, type, startTime, endTime);
	}

	/**
	 * 
	 * @param masterAccountId
	 * @param currency
	 * @return
	 */
	public BigDecimal getAccountBalance(long masterAccountId, String currency) {
		currency = TextUtils.isEmpty(currency) ? "CNY" : currency;
		long childAccountId = AccountService.getInstance().getChildAccountId(masterAccountId, currency);
		return getAccountBalance(childAccountId);
	}

	/**
	 * 获得账户余额
	 * 
	 * @param childAccountId
	 * @return
	 */
	public BigDecimal getAccountBalance(long childAccountId) {
		// 最后修改余额的时间
		long lastChangeBalanceTime = 0;
		// 原始余额
		BigDecimal initAccountBalance = BigDecimal.ZERO;
		// 得到最后更改余额的短信
		BillSms lastChangeBalanceModel = billSmsDao.getLastChangeBalanceTime(childAccountId);
		// With no balance-change record, the balance starts at zero and every row after time 0 is
		// summed.
		if (lastChangeBalanceModel != null) {
			// lastChangeBalanceTime = 最后修改余额时间
			lastChangeBalanceTime = lastChangeBalanceModel.getCreateDate();
			// initAccountBalance = 原始余额
			initAccountBalance = lastChangeBalanceModel.getMoney();
		}

		// 得到收入金额
		BigDecimal inMoney = getSumMoney(childAccountId, BillSms.TYPE_INCOME, lastChangeBalanceTime);
		// 得到支出金额
		BigDecimal outMoney = getSumMoney(childAccountId, BillSms.TYPE_EXPEND, lastChangeBalanceTime);

		// Balance = income - expense after the last balance change + that record's amount. For
		// example, a 1000 balance record, followed by 200 income and 50 expense, gives 1150.
		return inMoney.subtract(outMoney).add(initAccountBalance);
	}

	/**
	 * 判断startTime到endTime的时间段内是否存在补登记账信息，
	 * 
	 * @param startTime
	 *            开始时间
	 * @param endTime
	 *            结束时间
	 */
	public boolean isExistMakeUp(String cardNo, long startTime, long endTime) {
		StringBuilder strSql = new StringBuilder();
		strSql.append("Select count(*) From ").append("t_bill_sms");
		strSql.append(" Where ").append("Account").append("=?");
		strSql.append(" And ").append("SubType").append("=?");
		// Both bounds are inclusive and are inlined as numbers. SubType is bound to
		// TYPE_SUB_MAKEUP so that only make-up entries are counted.
		strSql.append(" And ").append("CreateDate").append(">=").append(startTime);
		strSql.append(" And ").append("CreateDate").append("<=").append(endTime);
		strSql.append(" AND IsDelete=0");
		String[] args = { cardNo, String.valueOf(BillSms.TYPE_SUB_MAKEUP) };
		int count = Integer.parseInt(billSmsDao.getField(strSql.toString(), args));
		return count > 0;
	}

	public boolean isExistMakeUp(String cardNo, long curTime) {
		StringBuilder strSql = new StringBuilder();
		strSql.append("Select count(*) From ").append("t_bill_sms");
		strSql.append(" Where ").append("Account").append("=?");
		strSql.append(" And ").append("SubType").append("=?");
		// Matches an exact CreateDate. This query has no IsDelete filter, so soft-deleted make-up
		// rows also count.
		strSql.append(" And ").append("CreateDate").append("=").append(curTime);
		String[] args = { cardNo, String.valueOf(BillSms.TYPE_SUB_MAKEUP) };
		int count = Integer.parseInt(billSmsDao.getField(strSql.toString(), args));
		return count > 0;
	}
}
