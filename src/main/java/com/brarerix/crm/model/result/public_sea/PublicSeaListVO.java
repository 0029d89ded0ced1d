package com.brarerix.crm.model.result.public_sea;

import java.util.List;

/**
 * The public seas (customer pools) of the team.
 */
public class PublicSeaListVO {

    private List<PublicSeaListBean> list;
    private int total;
    private int pages;

    public List<PublicSeaListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }
}
