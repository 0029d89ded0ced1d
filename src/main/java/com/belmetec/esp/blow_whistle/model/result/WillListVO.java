/*
 * Holds one page of problem matter rows with total and page counts. Nothing in the class writes
 * the fields, which only have getters.
 */
package com.belmetec.esp.blow_whistle.model.result;

import com.belmetec.esp.blow_whistle.model.ProblemMatterBean;

import java.util.List;

public class WillListVO {

    private int total;
    private int pages;
    private List<ProblemMatterBean> list;

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<ProblemMatterBean> getList() {
        return list;
    }

}
