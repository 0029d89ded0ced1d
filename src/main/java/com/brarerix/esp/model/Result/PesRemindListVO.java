/*
 * One page of performance reminders, with accessors generated by Lombok.
 */
package com.brarerix.esp.model.Result;

import java.util.List;

import lombok.Data;

/**
 * 绩效（PES）提醒列表的一页：records 为这一页的提醒，pages 为总页数
 */
@Data
public class PesRemindListVO {
    private int pages;
    private List<PesRemindListBean> records;
}
