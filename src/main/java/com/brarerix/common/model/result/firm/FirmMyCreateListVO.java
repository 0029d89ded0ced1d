/*
 * One page of created firms: a page count and a list of FirmInfoBean entries, both read-only here.
 */
package com.brarerix.common.model.result.firm;

import com.brarerix.common.model.firm.FirmInfoBean;
import java.util.List;

/**
 * 我创建的公司号的分页列表。
 */
public class FirmMyCreateListVO {
    private int pages;
    private List<FirmInfoBean> list;

    public int getPages() {
        return pages;
    }

    public List<FirmInfoBean> getList() {
        return list;
    }
}
