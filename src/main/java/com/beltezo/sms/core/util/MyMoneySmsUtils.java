/*
 * Static helpers that probe the device's installed packages through the PackageManager of the
 * static MyApplication.context, plus fixed regex patterns and transaction-type codes for reading
 * amounts out of SMS text. Every package probe calls getPackageInfo and treats
 * NameNotFoundException as not installed, so a missing package never escapes as an exception. The
 * companion-app lookups check three variant packages before the base package, so when several are
 * installed the first variant found wins. MyApplication.context must be set before any package
 * probe runs, since each one dereferences it.
 */
package com.beltezo.sms.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.beltezo.sms.core.app.MyApplication;

public final class MyMoneySmsUtils {

    /**
     * Reports whether one fixed package is installed: result starts true and is cleared only when
     * the lookup throws NameNotFoundException.
     */
    public static boolean IsInstallCiticApp() {
        boolean result = true;
        Context context = MyApplication.context;
        PackageManager packageManager = context.getPackageManager();
        String packageName = "com.citiccard.mobilebank";
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            result = false;
        }

        return result;
    }

    public static long getCurrentTimeInMills() {
        return System.currentTimeMillis();
    }

    /**
     * Shifting milliseconds right by 11 divides by 2048 and drops the remainder, then the cast
     * keeps the low 32 bits; for example 4,096,000 ms gives 2000.
     */
    public static int getTimestamp() {
        return (int) (getCurrentTimeInMills() >> 11);
    }

    /**
     * Content-provider authority strings returned by getMyMymoneyAuthorities; the VIP one is
     * chosen when any of the three variant packages is present.
     */
    private static final String MY_MONEY_AUTHORITIES = "com.beltezo.provider.MyMoney";
    private static final String MY_MONEY_AUTHORITIES_VIP = "com.beltezo.vip.provider.MyMoney";

    /**
     * True exactly when getMyMymoneyAuthorities returns a non-empty string, that is, when any of
     * the four probed packages is found.
     */
    public static boolean isInstallMyMoney(Context context) {
        boolean packageValue = TextUtils.isEmpty(getMyMymoneyAuthorities()) ? false
                : true;
        return packageValue;
    }

    /**
     * Probes three variant packages in order and returns the VIP authority at the first hit; only
     * when none is installed does it try the base package, returning the plain authority if found
     * and an empty string otherwise.
     */
    public static String getMyMymoneyAuthorities() {
        Context context = MyApplication.context;
        PackageManager packageManager = context.getPackageManager();

        String packageName = "com.beltezo.meizuvip";
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return MY_MONEY_AUTHORITIES_VIP;
        } catch (PackageManager.NameNotFoundException e) {
        }

        packageName = "com.beltezo.ophonevip";
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return MY_MONEY_AUTHORITIES_VIP;
        } catch (PackageManager.NameNotFoundException e) {
        }

        packageName = "com.beltezo.lephonevip";
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return MY_MONEY_AUTHORITIES_VIP;
        } catch (PackageManager.NameNotFoundException e) {
        }

        String authorities = "";
        packageName = "com.beltezo";
        // This last probe catches any Exception, not just NameNotFoundException, so any failure
        // here leaves authorities empty.
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            authorities = MY_MONEY_AUTHORITIES;
        } catch (Exception e) {
        }

        return authorities;
    }

    /**
     * Returns the versionCode of the first package found, in the same order as
     * getMyMymoneyAuthorities, so a variant's version wins over the base package's; 0 means none
     * of the four is installed.
     */
    public static int getMymoneyVersionCode() {
        Context context = MyApplication.context;
        PackageManager packageManager = context.getPackageManager();

        String packageName = "com.beltezo.meizuvip";
        try {
            PackageInfo packageinfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return packageinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        packageName = "com.beltezo.ophonevip";
        try {
            PackageInfo packageinfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return packageinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        packageName = "com.beltezo.lephonevip";
        try {
            PackageInfo packageinfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return packageinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        int version = 0;
        packageName = "com.beltezo";
        try {
            PackageInfo packageinfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            version = packageinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return version;
    }

    /**
     * Counts how many of the four packages are installed, from 0 to 4; unlike the lookups above,
     * every probe runs, and each hit adds one.
     */
    public static int getMyMymoneyCount() {
        int feideeAppCount = 0;
        Context context = MyApplication.context;
        PackageManager packageManager = context.getPackageManager();

        String packageName = "com.beltezo.meizuvip";
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            feideeAppCount++;
        } catch (PackageManager.NameNotFoundException e) {
        }

        packageName = "com.beltezo.ophonevip";
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            feideeAppCount++;
        } catch (PackageManager.NameNotFoundException e) {
        }

        packageName = "com.beltezo.lephonevip";
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            feideeAppCount++;
        } catch (PackageManager.NameNotFoundException e) {
        }

        packageName = "com.beltezo";
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            feideeAppCount++;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return feideeAppCount;
    }

    /**
     * Returns this app's own versionCode, or -1 when getPackageInfo yields null.
     */
    public static int getCurrentVersionCode() {
        int versionCode = -1;
        PackageInfo info = getPackageInfo();
        if (info != null) {
            versionCode = info.versionCode;
        }
        return versionCode;
    }

    /**
     * Looks up this app's own package with flags 0, returning null instead of throwing when the
     * lookup fails.
     */
    private static PackageInfo getPackageInfo() {
        Context context = MyApplication.context;
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return info;
    }

    public static String getCurrentVersionName() {
        // Fixed fallback label, returned only when the package lookup fails; otherwise the app's
        // versionName is returned.
        String versionName = "最新";
        PackageInfo info = getPackageInfo();
        if (info != null) {
            versionName = info.versionName;
        }
        return versionName;
    }


    // 带货币单位或关键字（前缀或后缀）的金额。
    public static final String MONEY_REGEX = "((￥|RMB|人民币|人民币元|美元|美金|消费)(((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?))|((((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?)(元|人民币|美元|美金))";

    // 整数、小数。分组，数字，小数点，小数部分
    public static final String COST_REGEX = "(((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?)";
    // COST_REGEX复合分组。带人民币单位，美元不带。
    public static final String COST_REGEX_WITH_UNIT = "(￥|人民币)?(((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?)元?";
    // 金额的最大值
    public static final double MAX_MONEY = 99999999;

    // 余额正则表达式。含有余额字样，其后可跟一个任意字符。
    public static final String BALANCE_REGEX = "余额(.)?(((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?)(元|美元)?";

    // 金额相关的关键字
    public static final String SMS_ACTION_REGEX = "(到账通知|支出|消费|交易|支付|转出|取款|扣款|发生|现支|转支|转取|转账|取现|支取|个贷还款|代扣|社保扣|预付|现取|提现|电费|减少了|划出|扣费额|工资|存入|奖金|收到|转入|收入|报销|津贴|汇入|扣收贷款|存款|还款|发其它|转存|存现|现存|代发|发住房公积金|到帐|补贴|圈存|结息|代收|电话费|认购|直付宝|手续费|扣年费|劳务费|交易费|货款|材料款|还借款|电子批量)";

    /**
     * Narrower keyword set: every keyword here also appears in SMS_ACTION_REGEX, so any text in
     * which this pattern finds a match also contains a match for that one.
     */
    public static final String SMS_LIKETRANSFER_ACTION_REGEX = "(转出|取款|扣款|转支|转取|转账|取现|支取|个贷还款|代扣|社保扣|现取|提现|划出|转入|汇入|存款|还款|转存)";

    // 银行名称
    public static final String SMS_BANK_REGEX = "(\\[|【|［).{1,5}(银行|信用卡|农行|农信|邮政)(\\]|】|］)";

    /**
     * Transaction type codes: payout, income and transfer take 0, 1 and 2, while -1 marks an
     * unknown type.
     */
    public static final int TRANS_TYPE_PAYOUT = 0;
    public static final int TRANS_TYPE_INCOME = 1;
    public static final int TRANS_TYPE_TRANSFER = 2;
    public static final int TRANS_TYPE_UNKNOWN = -1;
}
