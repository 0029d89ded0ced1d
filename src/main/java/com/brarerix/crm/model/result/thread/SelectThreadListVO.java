/*
 * Holds one page of a clue list: the total page count and the rows, each row carrying a clue id
 * and name, its participant's id and name, and a check flag.
 */
package com.brarerix.crm.model.result.thread;

import java.io.Serializable;
import java.util.List;

public class SelectThreadListVO implements Serializable {

    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String clueId;
        private String clueName;
        private Long joinUser;
        private String joinUserName;
        /*自定义*/
        private boolean isCheck;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getClueId() {
            return clueId;
        }

        public String getClueName() {
            return clueName;
        }

        public Long getJoinUser() {
            return joinUser;
        }

        public String getJoinUserName() {
            return joinUserName;
        }


    }
}
