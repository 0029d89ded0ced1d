/*
 * A Lombok data holder; data uses the DataBean of this same package.
 */
package com.brarerix.esp.circle.mycircle.fragment.fans;

import java.util.List;

import lombok.Data;

/**
 * 我的粉丝列表的一页
 */
@Data
public class FansBean {
    private int pages;
    private List<DataBean> data;
}
