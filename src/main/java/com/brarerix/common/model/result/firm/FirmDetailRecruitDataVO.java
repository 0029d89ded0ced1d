/*
 * Carries one page of the company profile's recruitment list: total and pages give the paging
 * totals, and list holds the postings, each a ListBean of preformatted strings such as city,
 * salary range and hire type.
 */
package com.brarerix.common.model.result.firm;

import java.util.ArrayList;
import java.util.List;

/**
 *   我的公司-公司详情-公司简介-招聘列表
 */

public class FirmDetailRecruitDataVO {

    /**
     * total : 1
     * pages : 1
     * list : [{"id":1191937784805501000,"needDeptName":"组织名称需求2","workExperienceName":"1-2年","workCityName":"北京","name":"招聘职位2","wageScopeName":"20k-30k","hireTypeName":"全职"}]
     */

    private int total;
    private int pages;
    /**
     * list starts as an empty ArrayList, so getList returns an empty list rather than null when
     * nothing replaces it.
     */
    private List<ListBean> list = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * ListBean is a non-static inner class, so each instance holds a reference to an enclosing
     * FirmDetailRecruitDataVO and can only be built through one.
     */
    public class ListBean{
        /**
         * id : 1191937784805501000
         * needDeptName : 组织名称需求2
         * workExperienceName : 1-2年
         * workCityName : 北京
         * name : 招聘职位2
         * wageScopeName : 20k-30k
         * hireTypeName : 全职
         */

        private String id;
        private String needDeptName;
        private String workExperienceName;
        private String workCityName;
        private String name;
        private String wageScopeName;
        private String hireTypeName;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHireTypeName() {
            return hireTypeName;
        }

        public String getWorkCityName() {
            return workCityName;
        }

        public String getNeedDeptName() {
            return needDeptName;
        }

        public String getWageScopeName() {
            return wageScopeName;
        }

        public String getWorkExperienceName() {
            return workExperienceName;
        }


    }
}
