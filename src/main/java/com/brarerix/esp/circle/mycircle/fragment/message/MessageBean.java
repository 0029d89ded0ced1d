/*
 * A Lombok data holder; data uses the DataBean of this same package.
 */
package com.brarerix.esp.circle.mycircle.fragment.message;

import java.util.List;

import lombok.Data;

/**
 * 朋友圈消息列表的一页
 */
@Data
public class MessageBean {
    private int pages;
    private List<DataBean> data;
}
