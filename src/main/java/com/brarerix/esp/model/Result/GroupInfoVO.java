/*
 * Carries a page count and one page of GroupInformResult entries, read through getters only.
 */
package com.brarerix.esp.model.Result;

import java.util.List;

public class GroupInfoVO {


    /**
     * list : [{"id":"1162625515998183426","teamName":"天才","groupId":"1162024500686635009","createTime":"2019-08-20 22:06:22","jurisdiction":1},{"id":"1162625110463127553","teamName":"天才","groupId":"1162024500686635009","createTime":"2019-08-20 22:04:46","jurisdiction":0}]
     * pages : 1
     */

    private int pages;
    /**
     * This is null when no list was filled, and getList returns it as is, so check it before
     * iterating.
     */
    private List<GroupInformResult> list;

    public int getPages() {
        return pages;
    }

    public List<GroupInformResult> getList() {
        return list;
    }

}
