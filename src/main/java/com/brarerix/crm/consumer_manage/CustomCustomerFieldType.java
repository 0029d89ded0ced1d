package com.brarerix.crm.consumer_manage;

/**
 * 自定义字段类型
 */
public interface CustomCustomerFieldType {
    /**
     * Field type codes run from 1 to 10 with no gaps.
     */
    int SINGLE_INPUT_COMMON = 1;//单行输入框-普通
    int MULTI_INPUT = 2;//多行输入框
    int SINGLE_INPUT_NUMBER = 3;//单行输入框-数字
    int SINGLE_INPUT_AMOUNT =4;//单行输入框-金额
    int MULTI_SELECT = 5;//多选
    int SINGLE_SELECT = 6;//单选
    int DATE_SELECT = 7;//日期
    int IMAGE_SELECT = 8;//图片
    int ATTACHMENT_SELECT = 9;//附件
    int AREA_SELECT = 10;//地区
}
