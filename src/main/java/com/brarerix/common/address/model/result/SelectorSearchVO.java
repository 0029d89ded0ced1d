/*
 * Result of a selector search, split into matching departments and matching users.
 */
package com.brarerix.common.address.model.result;

import com.brarerix.base.model.UserBaseInfoBean;

import java.util.List;

public class SelectorSearchVO {


    /**
     * Both getters return these lists as stored; a list is null when the reply lacked it.
     */
    private List<SearchDeptInfoBean> deptInfoList;
    private List<UserBaseInfoBean> userBaseInfoList;


    public List<SearchDeptInfoBean> getDeptInfoList() {
        return deptInfoList;
    }

    public List<UserBaseInfoBean> getUserBaseInfoList() {
        return userBaseInfoList;
    }

    /**
     * Minimal department entry with just an id and a name.
     */
    public static class SearchDeptInfoBean {
        /**
         * id : string
         * deptName : string
         */
        private String id;
        private String deptName;

        public String getId() {
            return id;
        }

        public String getDeptName() {
            return deptName;
        }
    }
}
