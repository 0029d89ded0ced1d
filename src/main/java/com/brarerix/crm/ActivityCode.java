/*
 * Named int codes, grouped by business module under the headings below, so the screen that starts
 * another and the code that handles its reply can both compare against one shared name. Each
 * member is a public static final int with a literal value, which makes it a compile-time
 * constant. That lets it serve as a switch case label, and its value is copied into every class
 * that reads it, so a changed number takes effect only once those classes are recompiled. Nothing
 * here keeps values unique, and several repeat across groups, as noted beside them.
 */
package com.brarerix.crm;

/**
 * Has no instance fields and declares no constructor, so an instance would offer nothing beyond
 * the static constants.
 */
public class ActivityCode {

    /**
     * 9111 lies one past the plan block below, which runs from 9101 to 9110 and ends with
     * REQUEST_CODE_SHIFT_CONSUMER.
     */
    public static final int REQUEST_CODE1 = 9111;
    public static final int REQUEST_CODE_PLAN_VIEW_RANGE = 9101;
    public static final int REQUEST_CODE_PLAN_SELECT_DEPARTMENT = 9102;
    public static final int REQUEST_CODE_PLAN_PERFORMANCE_TARGET = 9103;
    /**
     * PLAN1 to PLAN4 follow on from the three named plan codes, so PLANn equals 9103 + n; for
     * example, PLAN4 is 9107.
     */
    public static final int REQUEST_CODE_PLAN1 = 9104;
    public static final int REQUEST_CODE_PLAN2 = 9105;
    public static final int REQUEST_CODE_PLAN3 = 9106;
    public static final int REQUEST_CODE_PLAN4 = 9107;
    public static final int REQUEST_CODE_SELECT_RESPONSE = 9108;
    public static final int REQUEST_CODE_SELECT_TIME = 9109;
    public static final int REQUEST_CODE_SHIFT_CONSUMER = 9110;

    //景气项目管理
    public static final int REQUEST_CODE_THREAD1 = 8006;
    /**
     * THREAD1 to THREAD5 (8006 to 8010) use the same numbers as
     * REQUEST_CODE_CHANCE_SELECT_PRIMARY_CONTACTS and the four CHANCE_DETAIL codes. A single
     * handler that receives results from both groups therefore cannot tell them apart by value
     * alone.
     */
    public static final int REQUEST_CODE_THREAD2 = 8007;
    public static final int REQUEST_CODE_THREAD3 = 8008;
    public static final int REQUEST_CODE_THREAD4 = 8009;
    public static final int REQUEST_CODE_THREAD5 = 8010;
    /**
     * The filter code sits at 8005, just below THREAD1, and no other constant uses 8005.
     */
    public static final int REQUEST_CODE_THREAD_FILTER = 8005;
    /**
     * REQUEST_CODE_CHANCE_ADD, REQUEST_CODE_CHANCE_EDIT and
     * REQUEST_CODE_CHANCE_SELECT_FOLLOW_PERSON reuse 80001, 80002 and 80004. 80003 appears only
     * here.
     */
    public static final int REQUEST_CODE_THREAD_DETAIL = 80001;
    public static final int REQUEST_CODE_THREAD_ADD = 80002;
    public static final int REQUEST_CODE_THREAD_EDIT = 80003;
    public static final int REQUEST_CODE_THREAD_SELECT_FOLLOW_PERSON = 80004;

    //景气项目行总池
    public static final int REQUEST_CODE_THREAD_POOL_1 = 8101;
    /**
     * The pool codes 8101 and 8102 sit in their own hundred-block, apart from the 800x thread
     * values.
     */
    public static final int REQUEST_CODE_THREAD_POOL_2 = 8102;

    //营销项目
    public static final int REQUEST_CODE_CAMPAIGNS_FILTER = 9002;
    /**
     * Campaign codes 9002 and 9003 sit below the 9101 to 9111 plan range and clash with no other
     * constant.
     */
    public static final int REQUEST_CODE_CAMPAIGNS_CREATE = 9003;


    //销售线索
    public static final int REQUEST_CODE_CHANCE_FILTER = 8003;

    public static final int REQUEST_CODE_CHANCE_DETAIL_TASK = 8007;
    public static final int REQUEST_CODE_CHANCE_DETAIL_FOLLOW = 8008;
    public static final int REQUEST_CODE_CHANCE_DETAIL_EDIT_CHANCE = 8009;
    public static final int REQUEST_CODE_CHANCE_DETAIL_ADD_CONTACTS = 8010;
    public static final int REQUEST_CODE_CHANCE_DETAIL_ADD_ORDER = 8011;
    /**
     * 8006 is listed after 8007 to 8011 in this group and is the same number as
     * REQUEST_CODE_THREAD1.
     */
    public static final int REQUEST_CODE_CHANCE_SELECT_PRIMARY_CONTACTS = 8006;
    /**
     * 8012 and 8013 continue the chance sequence and appear nowhere else in the class.
     */
    public static final int REQUEST_CODE_CHANCE_1 = 8012;
    public static final int REQUEST_CODE_CHANCE_ORDER_RECORD = 8013;


    //新建xiaosouxiansuo
    public static final int REQUEST_CODE_CHANCE_ADD = 80001;
    public static final int REQUEST_CODE_CHANCE_EDIT = 80002;
    public static final int REQUEST_CODE_CHANCE_SELECT_FOLLOW_PERSON = 80004;
    /**
     * 80005 is the only value in this group that no thread constant also uses. The two codes below
     * take 70009 and 70010 from the 700xx range used by the contact group.
     */
    public static final int REQUEST_CODE_CHANCE_SELECT_JOIN_USER = 80005;
    public static final int REQUEST_CODE_CHANCE_ADD_RELATED = 70009;
    public static final int REQUEST_CODE_CHANCE_ADD_CONTACT = 70010;


    //联系人/厂
    public static final int REQUEST_CODE_CONTACTS_SELECT_FOLLOW_PERSON = 70003;
    /**
     * Contact codes mix four-digit values (7002, 7005, 7011, 7012) with five-digit 700xx values,
     * and no number in the 7xxx and 70xxx set repeats.
     */
    public static final int REQUEST_CODE_CONTACT_FILTER = 7002;
    public static final int REQUEST_CODE_CONTACT_ADD = 70004;
    public static final int REQUEST_CODE_CONTACT_EDIT = 7005;
    public static final int REQUEST_CODE_CONTACT_ADD_RELATED = 70008;
    /**
     * These two CONSUMER_ codes take 70006 and 70007 from the contact range, not from the 100xx
     * consumer range below.
     */
    public static final int REQUEST_CODE_CONSUMER_ADD_CONTACT = 70006;
    public static final int REQUEST_CODE_CONSUMER_ADD_RELATED = 70007;
    public static final int REQUEST_CODE_CONTACT_FOLLOW = 7012;
    public static final int REQUEST_CODE_CONTACT_ADD_CHANCE = 7011;




    //客户选择页
    public static final int REQUEST_CODE_CONSUMER_FILTER = 10002;
    /**
     * Consumer codes run consecutively from 10002 to 10016, and DETAIL_n equals 10005 + n; for
     * example, DETAIL_9 is 10014.
     */
    public static final int REQUEST_CODE_CONSUMER_INDUSTRY = 10003;
    public static final int REQUEST_CODE_CONSUMER_SELECT_FOLLOW_PERSON = 10004;
    public static final int REQUEST_CODE_CONSUMER_SELECT_UP_CONSUMER = 10005;
    public static final int REQUEST_CODE_CONSUMER_DETAIL_1 = 10006;
    public static final int REQUEST_CODE_CONSUMER_DETAIL_2 = 10007;
    public static final int REQUEST_CODE_CONSUMER_DETAIL_3 = 10008;
    public static final int REQUEST_CODE_CONSUMER_DETAIL_4 = 10009;
    public static final int REQUEST_CODE_CONSUMER_DETAIL_5 = 10010;
    public static final int REQUEST_CODE_CONSUMER_DETAIL_6 = 10011;
    public static final int REQUEST_CODE_CONSUMER_DETAIL_7 = 10012;
    public static final int REQUEST_CODE_CONSUMER_DETAIL_8 = 10013;
    public static final int REQUEST_CODE_CONSUMER_DETAIL_9 = 10014;
    public static final int REQUEST_CODE_CONSUMER_SORT = 10015;
    public static final int REQUEST_CODE_CONSUMER_AREA = 10016;

    //行动任务
    public static final int REQUEST_CODE_TASK_DETAIL = 20001;
    /**
     * Task codes run from 20001 to 20007, and TASK_n equals 20004 + n; for example, TASK_3 is
     * 20007.
     */
    public static final int REQUEST_CODE_TASK_FILTER = 20002;
    public static final int REQUEST_CODE_TASK_SELECT_JOIN_PERSON = 20003;
    public static final int REQUEST_CODE_TASK_SELECT_CHARGE_PERSON = 20004;
    public static final int REQUEST_CODE_TASK_1 = 20005;
    public static final int REQUEST_CODE_TASK_2 = 20006;
    public static final int REQUEST_CODE_TASK_3 = 20007;


    //活动
    public static final int EVENT_CODE_SELECT_PERSON = 90001;
    /**
     * The EVENT_CODE_ constants have the same int type as the request codes and run from 90001 to
     * 90006, a range no other group uses.
     */
    public static final int EVENT_CODE_ACTIVITY_SELECT_CHARGE_PERSON = 90002;
    public static final int EVENT_CODE_ACTIVITY_SELECT_JOIN_PERSON = 90003;
    public static final int EVENT_CODE_SELECT_REIMBURSE_DEPARTMENT = 90004;
    public static final int EVENT_CODE_PAYMENT_MANAGE_SELECT_NOTICE_PERSON = 90005;
    public static final int EVENT_CODE_ADD_COOPERATION_SELECTPERSON = 90006;
    /**
     * ACTIVITY_n equals 33000 + n; for example, ACTIVITY_9 is 33009.
     */
    public static final int REQUEST_CODE_ACTIVITY_1 = 33001;
    public static final int REQUEST_CODE_ACTIVITY_2 = 33002;
    public static final int REQUEST_CODE_ACTIVITY_3 = 33003;
    public static final int REQUEST_CODE_ACTIVITY_4 = 33004;
    public static final int REQUEST_CODE_ACTIVITY_5 = 33005;
    public static final int REQUEST_CODE_ACTIVITY_6 = 33006;
    public static final int REQUEST_CODE_ACTIVITY_7 = 33007;
    public static final int REQUEST_CODE_ACTIVITY_8 = 33008;
    public static final int REQUEST_CODE_ACTIVITY_9 = 33009;

    //跟进管理
    public static final int REQUEST_CODE_FOLLOW_1 = 32001;
    /**
     * The blocks for follow, cost, invoice, payment, payment plan, reimburse, refund, order,
     * product and public sea each own one thousand-block from 30xxx to 40xxx. No value within
     * those blocks repeats.
     */
    public static final int REQUEST_CODE_FOLLOW_2 = 32002;
    public static final int REQUEST_CODE_FOLLOW_3 = 32003;
    public static final int REQUEST_CODE_FOLLOW_4 = 32004;
    public static final int REQUEST_CODE_FOLLOW_LIST_REMIND = 32005;
    public static final int REQUEST_CODE_NEXT_FOLLOW_LIST_REMIND = 32006;

    //审核管理
    public static final int REQUEST_CODE_COST_MANAGE_1 = 37001;
    public static final int REQUEST_CODE_COST_MANAGE_2 = 37002;
    public static final int REQUEST_CODE_COST_MANAGE_3 = 37003;
    public static final int REQUEST_CODE_COST_MANAGE_4 = 37004;
    public static final int REQUEST_CODE_COST_MANAGE_5 = 37005;

    //发票管理
    public static final int REQUEST_CODE_INVOICE_MANAGE_1 = 38001;
    public static final int REQUEST_CODE_INVOICE_MANAGE_2 = 38002;
    public static final int REQUEST_CODE_INVOICE_MANAGE_3 = 38003;

    //回款管理
    public static final int REQUEST_CODE_PAYMENT_MANAGE_1 = 36001;
    public static final int REQUEST_CODE_PAYMENT_MANAGE_2 = 36002;
    public static final int REQUEST_CODE_PAYMENT_MANAGE_3 = 36003;
    public static final int REQUEST_CODE_PAYMENT_MANAGE_4 = 36004;

    //回款计划
    public static final int REQUEST_CODE_PAYMENT_PLAN_1 = 35001;
    public static final int REQUEST_CODE_PAYMENT_PLAN_2 = 35002;
    public static final int REQUEST_CODE_PAYMENT_PLAN_3 = 35003;
    //费用报销管理
    public static final int REQUEST_CODE_REIMBURSE_MANAGE_1 = 34001;
    public static final int REQUEST_CODE_REIMBURSE_MANAGE_2 = 34002;
    public static final int REQUEST_CODE_REIMBURSE_MANAGE_3 = 34003;
    public static final int REQUEST_CODE_REIMBURSE_MANAGE_4 = 34004;
    //退款管理
    public static final int REQUEST_CODE_REFUND_MANAGE_1 = 39001;
    public static final int REQUEST_CODE_REFUND_MANAGE_2 = 39002;
    public static final int REQUEST_CODE_REFUND_MANAGE_3 = 39003;
    public static final int REQUEST_CODE_REFUND_MANAGE_4 = 39004;
    //订单
    public static final int REQUEST_CODE_ORDER_1 = 31001;
    /**
     * ORDER_n equals 31000 + n, so ORDER_10 is 31010.
     */
    public static final int REQUEST_CODE_ORDER_2 = 31002;
    public static final int REQUEST_CODE_ORDER_3 = 31003;
    public static final int REQUEST_CODE_ORDER_4 = 31004;
    public static final int REQUEST_CODE_ORDER_5 = 31005;
    public static final int REQUEST_CODE_ORDER_6 = 31006;
    public static final int REQUEST_CODE_ORDER_7 = 31007;
    public static final int REQUEST_CODE_ORDER_8 = 31008;
    public static final int REQUEST_CODE_ORDER_9 = 31009;
    public static final int REQUEST_CODE_ORDER_10 = 31010;
    //产品
    public static final int REQUEST_CODE_PRODUCT_1 = 30001;
    public static final int REQUEST_CODE_PRODUCT_2 = 30002;
    public static final int REQUEST_CODE_PRODUCT_3 = 30003;
    public static final int REQUEST_CODE_PRODUCT_4 = 30004;
    //公海管理
    public static final int REQUEST_CODE_PUBLIC_SEA_MANAGE_1 = 40001;
    public static final int REQUEST_CODE_PUBLIC_SEA_MANAGE_2 = 40002;
    public static final int REQUEST_CODE_PUBLIC_SEA_MANAGE_3 = 40003;


}
