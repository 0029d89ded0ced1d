/*
 * Holds one page of assets the user has received: the total page count and that page's items.
 */
package com.brarerix.oa.approval.asset.received.fragment.recipientassert;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 我领用的资产一页
 */
@Getter
@Setter
public class RecipientRootBean implements Serializable {
    private int totalPages;
    private List<RecipientItemBean> list;
}
