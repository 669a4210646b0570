/*
 * Applies one upgrade step to an SQLite database: it seeds the sender-number table with a fixed
 * set of records and replaces the default recognition patterns. The static upgrade method builds
 * in-memory id/name/number records, encrypts each number with SimpleAES, and inserts a record only
 * when no row already stores the same encrypted number. It then calls updateRegex, which encrypts
 * two regular expressions and writes them into the t_bill_regex row whose Id is 1.
 */
package com.beltezo.sms.core.db.upgrade;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.beltezo.sms.core.encrypt.SimpleAES;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so no state is kept between calls.
 */
public class Upgrade11{
    private static final String TAG = "Upgrade11";
    /**
     * Expects an open, writable database whose t_bill_phone table takes six values in column
     * order, because the insert names no columns. Records are inserted in list order and the
     * pattern row is updated last; if execSQL throws an SQLException, the remaining steps do not
     * run.
     */
    public static void upgrade(SQLiteDatabase db) {
        // Each entry pairs a fixed id (301 to 397, 97 entries in all) with a display name and a
        // plaintext number. Several names repeat with different numbers, so the number, not the
        // name, is what the insert checks for duplicates.
        List<BillPhoneModel> billPhoneModels = new ArrayList<BillPhoneModel>();
        billPhoneModels.add(new BillPhoneModel(301,"上海银行","1065502196288"));
        billPhoneModels.add(new BillPhoneModel(302,"成都银行","106596511"));
        billPhoneModels.add(new BillPhoneModel(303,"宁波农行","1065752574295599"));
        billPhoneModels.add(new BillPhoneModel(304,"长江银行","10657109000096896"));
        billPhoneModels.add(new BillPhoneModel(305,"济宁银行","1065505370537"));
        billPhoneModels.add(new BillPhoneModel(306,"深圳农商行","1065712039961200"));
        billPhoneModels.add(new BillPhoneModel(307,"深圳农行","106573450295599"));
        billPhoneModels.add(new BillPhoneModel(308,"工商银行","1258395588"));
        billPhoneModels.add(new BillPhoneModel(309,"宁波农行","106590574995599"));
        billPhoneModels.add(new BillPhoneModel(310,"上海农商银行","1065905711000962999"));
        billPhoneModels.add(new BillPhoneModel(311,"农信社","106350096500"));
        billPhoneModels.add(new BillPhoneModel(312,"昆仑银行","106575004006696569"));
        billPhoneModels.add(new BillPhoneModel(313,"上饶银行","106550215678996233"));
        billPhoneModels.add(new BillPhoneModel(314,"广东农行","1065596095599"));
        billPhoneModels.add(new BillPhoneModel(315,"江苏邮政","106573081185"));
        billPhoneModels.add(new BillPhoneModel(316,"农业银行","1065730295599"));
        billPhoneModels.add(new BillPhoneModel(317,"广西农信","966888"));
        billPhoneModels.add(new BillPhoneModel(318,"广州银行","106575552686"));
        billPhoneModels.add(new BillPhoneModel(319,"江苏银行","10659057110009280888"));
        billPhoneModels.add(new BillPhoneModel(320,"汉口银行","106598203896558"));
        billPhoneModels.add(new BillPhoneModel(321,"东莞农商行","106573400311"));
        billPhoneModels.add(new BillPhoneModel(322,"晋商银行","1062895595105588"));
        billPhoneModels.add(new BillPhoneModel(323,"黑龙江农信","10657345096388"));
        billPhoneModels.add(new BillPhoneModel(324,"上海农商银行","10657525748962999"));
        billPhoneModels.add(new BillPhoneModel(325,"中国银行","106575595566"));
        billPhoneModels.add(new BillPhoneModel(326,"广东农行","106573495599"));
        billPhoneModels.add(new BillPhoneModel(327,"安徽农金","96669"));
        billPhoneModels.add(new BillPhoneModel(328,"汉口银行","106550210096558"));
        billPhoneModels.add(new BillPhoneModel(329,"河南农信","106573371169"));
        billPhoneModels.add(new BillPhoneModel(330,"重庆银行","106575257489096899"));
        billPhoneModels.add(new BillPhoneModel(331,"南京银行","106980096400"));
        billPhoneModels.add(new BillPhoneModel(332,"广州农商银行","1065755961111"));
        billPhoneModels.add(new BillPhoneModel(333,"锦州银行","106575120108"));
        billPhoneModels.add(new BillPhoneModel(334,"桂林银行","1065507796299"));
        billPhoneModels.add(new BillPhoneModel(335,"长沙银行","106575257489096511"));
        billPhoneModels.add(new BillPhoneModel(336,"深圳农行","106592010295599"));
        billPhoneModels.add(new BillPhoneModel(337,"农行短信通","1065730195599"));
        billPhoneModels.add(new BillPhoneModel(338,"南海农商银行","106573455588"));
        billPhoneModels.add(new BillPhoneModel(339,"湖南农信","10659057110009096518"));
        billPhoneModels.add(new BillPhoneModel(340,"农业银行","69012"));
        billPhoneModels.add(new BillPhoneModel(341,"贵州农信","10628841"));
        billPhoneModels.add(new BillPhoneModel(342,"内蒙古银行","106575110028"));
        billPhoneModels.add(new BillPhoneModel(343,"北京银行","106575257489601169"));
        billPhoneModels.add(new BillPhoneModel(344,"南充商行","106590256995396869"));
        billPhoneModels.add(new BillPhoneModel(345,"江苏农信","1065902596008"));
        billPhoneModels.add(new BillPhoneModel(346,"徽商银行","106583096588"));
        billPhoneModels.add(new BillPhoneModel(347,"重庆农村商业银行","10659023966866"));
        billPhoneModels.add(new BillPhoneModel(348,"宁波农行","106575257495599"));
        billPhoneModels.add(new BillPhoneModel(349,"东亚银行","106575257489338"));
        billPhoneModels.add(new BillPhoneModel(350,"杭州银行","10657525748996523"));
        billPhoneModels.add(new BillPhoneModel(351,"广西北部湾银行","10655077196288"));
        billPhoneModels.add(new BillPhoneModel(352,"江西农信社","1062962268"));
        billPhoneModels.add(new BillPhoneModel(353,"天津农商银行","106571203896155"));
        billPhoneModels.add(new BillPhoneModel(354,"中国邮政","10665185"));
        billPhoneModels.add(new BillPhoneModel(355,"哈尔滨银行","1065589896358"));
        billPhoneModels.add(new BillPhoneModel(356,"齐商银行","106575370396588"));
        billPhoneModels.add(new BillPhoneModel(357,"汉口银行","10657552006558"));
        billPhoneModels.add(new BillPhoneModel(358,"锦州银行","106575257489996178"));
        billPhoneModels.add(new BillPhoneModel(359,"新疆农信","106309550000"));
        billPhoneModels.add(new BillPhoneModel(360,"九江银行","106575321370"));
        billPhoneModels.add(new BillPhoneModel(361,"江苏银行","1065796098"));
        billPhoneModels.add(new BillPhoneModel(362,"兰州银行","106575696799"));
        billPhoneModels.add(new BillPhoneModel(363,"江苏邮政","106573091185"));
        billPhoneModels.add(new BillPhoneModel(364,"广东邮政","1065755801851111"));
        billPhoneModels.add(new BillPhoneModel(365,"湖北农信社","96568"));
        billPhoneModels.add(new BillPhoneModel(366,"宁波银行","1065752574896528"));
        billPhoneModels.add(new BillPhoneModel(367,"上海银行","1065902196288"));
        billPhoneModels.add(new BillPhoneModel(368,"广东农信","106350096138"));
        billPhoneModels.add(new BillPhoneModel(369,"广州银行","10657525748996699"));
        billPhoneModels.add(new BillPhoneModel(370,"昆仑银行","10655010400696569"));
        billPhoneModels.add(new BillPhoneModel(371,"顺德农商银行","106575555538"));
        billPhoneModels.add(new BillPhoneModel(372,"顺德农商银行","106573455538"));
        billPhoneModels.add(new BillPhoneModel(373,"莱商银行","106980009999"));
        billPhoneModels.add(new BillPhoneModel(374,"广州农商银行","10659201961111"));
        billPhoneModels.add(new BillPhoneModel(375,"大连银行","106575120058"));
        billPhoneModels.add(new BillPhoneModel(376,"济宁银行","1065930537"));
        billPhoneModels.add(new BillPhoneModel(377,"桂林银行","106573296299"));
        billPhoneModels.add(new BillPhoneModel(378,"成都农商银行","1065502896271"));
        billPhoneModels.add(new BillPhoneModel(379,"成都银行","1065756596511"));
        billPhoneModels.add(new BillPhoneModel(380,"九江银行","1065505932593700"));
        billPhoneModels.add(new BillPhoneModel(381,"大连银行","106598052022"));
        billPhoneModels.add(new BillPhoneModel(382,"成都银行","1065502896511"));
        billPhoneModels.add(new BillPhoneModel(383,"海南农信社","106573096588"));
        billPhoneModels.add(new BillPhoneModel(384,"杭州银行","1065752551996523"));
        billPhoneModels.add(new BillPhoneModel(385,"民泰银行","106550577796521"));
        billPhoneModels.add(new BillPhoneModel(386,"包商银行","106980096016"));
        billPhoneModels.add(new BillPhoneModel(387,"江苏银行","1065502596098"));
        billPhoneModels.add(new BillPhoneModel(388,"华融湘江银行","106380096599"));
        billPhoneModels.add(new BillPhoneModel(389,"大连银行","1065752574896699"));
        billPhoneModels.add(new BillPhoneModel(390,"山东农信社","106573016668"));
        billPhoneModels.add(new BillPhoneModel(391,"重庆邮政","1065756311185"));
        billPhoneModels.add(new BillPhoneModel(392,"富滇银行","96533"));
        billPhoneModels.add(new BillPhoneModel(393,"广东南粤银行","106575551804"));
        billPhoneModels.add(new BillPhoneModel(394,"华夏信用卡","106550571609095577"));
        billPhoneModels.add(new BillPhoneModel(395,"徽商银行","1065905596588"));
        billPhoneModels.add(new BillPhoneModel(396,"常熟农商银行","106573980116"));
        billPhoneModels.add(new BillPhoneModel(397,"自定义","1252013612995656"));

        //更新t_bill_phone信息
        String sqlFormat = "INSERT INTO t_bill_phone SELECT %1$s, '%2$s', '%3$s', 0, 1, 1 Where Not Exists(Select * From t_bill_phone Where Phone='%3$s')";
        // For each record, %1$s takes the id, %2$s the name and %3$s the encrypted number. The
        // number is used twice: once as the inserted value and once in the NOT EXISTS check. The
        // trailing 0, 1, 1 are fixed values for the last three columns. When a row with the same
        // stored number exists, the SELECT yields no row and nothing is inserted.
        for (BillPhoneModel billPhoneModel : billPhoneModels) {
            // The number is encrypted before it is stored and before it is compared. The existence
            // check therefore matches only rows that hold exactly the text SimpleAES.encrypt
            // returns for this number.
            String phone = SimpleAES.encrypt(billPhoneModel.getPhone());
            // Each record runs as its own statement, and %s writes the int id as decimal text, so
            // the first record starts SELECT 301, followed by the quoted name and the quoted
            // encrypted number.
            db.execSQL(String.format(sqlFormat, billPhoneModel.getId(), billPhoneModel.getName(), phone));
        }

        //更新t_bill_regex表
        updateRegex(db);
    }

    /**
     * Holder for one seed record, used only inside upgrade to carry the id, name and plaintext
     * number to the insert loop.
     */
    private static class BillPhoneModel{
        private int id;
        private String phone;
        private String name;

        /**
         * Parameters come in the order id, name, phone, which differs from the order the fields
         * are declared; the list entries in upgrade follow this constructor order.
         */
        public BillPhoneModel(int id,String name,String phone){
            this.id = id;
            this.phone = phone;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    //更新默认的交易类型和金额识别正则
    private static void updateRegex(SQLiteDatabase db) {
        //默认交易类型识别正则[Id=1]
        String defaultIncomeRegex = "(工资|存入|奖金|收到|转入|收入|报销|津贴|汇入|存款|还款|发其它|转存|存现|现存|代发|发住房公积金|到帐|补贴|圈存)" + ".*(元|￥|人民币|RMB|美元|美金)";
        // The income pattern needs one of the listed inflow keywords followed, anywhere later in
        // the text, by a currency word or symbol, because of the .* between the two groups. A
        // keyword with no currency after it does not match. The plaintext pattern is replaced by
        // its encrypted form before it is stored.
        defaultIncomeRegex = SimpleAES.encrypt(defaultIncomeRegex);
        //默认交易金额识别正则[Id=1]
        String defaultAmountRegex = "((￥|RMB|人民币|人民币元|美元|美金|消费)(((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?))|((((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?)(元| 元|人民币|美元|美金))";
        // The amount pattern has two alternatives: a currency marker or spending word before a
        // number, or a number before a unit word, where one unit option allows a single space
        // before it. The number part accepts three-comma-group forms, two-group forms, digits with
        // a non-zero first digit, or a lone 0, each optionally followed by a dot and one or more
        // digits. For 1,234.50 followed by a unit, \d{1,3},\d{3} takes 1,234 and the decimal group
        // takes .50.
        defaultAmountRegex = SimpleAES.encrypt(defaultAmountRegex);

        ContentValues cv = new ContentValues();
        cv.put("IncomeRegex", defaultIncomeRegex);
        cv.put("AmountRegex", defaultAmountRegex);
        // Only the row whose Id is 1 changes, and only its two pattern columns. If that row does
        // not exist, no row is updated and nothing is inserted, and the returned count is not
        // checked.
        db.update("t_bill_regex", cv, "Id=?",new String[]{"1"});
    }
}
