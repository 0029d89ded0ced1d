/*
 * A Lombok data holder; data holds this page's rows as the DataBean of this package.
 */
package com.brarerix.esp.circle.mycircle.fragment.attention;

import java.util.List;

import lombok.Data;

/**
 * 我关注的人列表的一页
 */
@Data
public class AttentionBean {
    private int pages;
    private List<DataBean> data;
}
