package com.brarerix;

/**
 * 资金簿 收入/支出 类型
 */
public class FinanceBook {

    //    收入项
    public static int income_dingdanjine = 202;//订单金额
    /**
     * None of these fields is final, so they are not compile-time constants and cannot serve as
     * switch case labels.
     */
    public static int income_huikuanjine = 203;//回款金额
    public static int outcome_kehufeiyong = 207;//客户费用
    public static int income_tuikuanjine = 216;//退款金额
    public static int income_daihuikuanjine = 217;//待回款金额
    public static int income_chaoqidaihuikuan = 218;//超期待回款

    //    支出费用
    public static int outcome_feiyongbaoxiao = 219;//费用报销
    public static int outcome_qitabaoxiao = 220;//其他报销
    public static int outcome_caigou = 221;//采购费用
    public static int outcome_fukuan = 222;//付款费用
    public static int outcome_faxin = 223;//发薪费用

}
