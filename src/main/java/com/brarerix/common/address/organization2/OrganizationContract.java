/*
 * Declares the contract between the new organization-structure screen and its presenter, with the
 * tree query methods and the selection-editing methods the presenter must offer. The View side
 * gets results back as lists of QueryTeamOrgEmpTreeResult. Each of the three Presenter query
 * methods has a View callback with the same name. The Presenter holds no selection state of its
 * own in this contract. The caller passes the current selection, the tree and the remembered
 * department-id paths into each call as list arguments.
 */
package com.brarerix.common.address.organization2;

import android.widget.TextView;

import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.address.adapter.OrganizationAdapter2;
import com.brarerix.common.address.adapter.OrganizationBar2Adapter;
import com.brarerix.common.model.request.QueryTeamOrgEmpTreeRequest;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织架构(新)
 * 接口定义 - 视图接口、模型接口和行为接口
 * 规定了所实现的功能、数据访问接口（模型接口）以及用户事件响应各接口（行为接口）。
 */

class OrganizationContract {
    /**
     * Takes request objects together with the SmartRefreshLayout tied to the load, so one call
     * carries both the query and the refresh widget it serves. There are parallel method sets for
     * plain selection, department-only selection (addDept, removeDept, setSelectDeptList) and
     * mixed person-and-department selection (the PersonnelDepartmentMixing methods). A boolean
     * flags argument picks add or remove in the set-methods. back reports through its boolean
     * result whether it handled the step back, using the breadcrumb bar adapter and the list
     * adapter. setButtonTextView takes the selection, a size and a type, and updates the two
     * confirm text views from them.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 设置异步网络请求回的数据
         **/
        void queryTeamOrgEmpTree(QueryTeamOrgEmpTreeRequest queryTeamOrgEmpTreeRequest, SmartRefreshLayout refreshLayout);

        /**
         * 状态恢复
         */
        void recoveryChoice(ArrayList<String> deptIdListPath, List<QueryTeamOrgEmpTreeResult> treeList, List<QueryTeamOrgEmpTreeResult> selectList);

        /**
         * 设置异步网络请求回的数据
         **/
        void queryTeamOrgTree(QueryTeamOrgEmpTreeRequest queryTeamOrgEmpTreeRequest, SmartRefreshLayout refreshLayout);

        /**
         * 设置异步网络请求回的数据（人员部门接口并集）
         **/
        void queryTeamOrgEmpTreeByOrganizationId(String organizationId, SmartRefreshLayout refreshLayout);

        /**
         * 检查有没有选中状态
         */
        void checkTreeMapSelectNull(List<QueryTeamOrgEmpTreeResult> list);

        /**
         * true 层级子级有一个属于 选中或者半选 状态
         */
        boolean getCurrentListCheck(List<QueryTeamOrgEmpTreeResult> selectList);

        /**
         * 添加
         */
        void add(List<QueryTeamOrgEmpTreeResult> selectList, List<QueryTeamOrgEmpTreeResult> addList);

        /**
         * 移除
         */
        void remove(List<QueryTeamOrgEmpTreeResult> removeTempList, List<QueryTeamOrgEmpTreeResult> selectList);

        /**
         * 类型:人员部门 添加
         */
        void addPersonnelDepartmentMixingData(List<QueryTeamOrgEmpTreeResult> allList, List<QueryTeamOrgEmpTreeResult> currentList);

        /**
         * 类型:人员部门 移除
         */
        void removePersonnelDepartmentMixingData(List<QueryTeamOrgEmpTreeResult> removeTempList, List<QueryTeamOrgEmpTreeResult> selectList);

        /**
         * 人员部门添加/移除
         */
        void setPersonnelDepartmentMixingSelectList(boolean flags, QueryTeamOrgEmpTreeResult bean, List<QueryTeamOrgEmpTreeResult> selectList);

        /**
         * 类型:部门 添加
         */
        void addDept(List<QueryTeamOrgEmpTreeResult> selectList, List<QueryTeamOrgEmpTreeResult> list);

        /**
         * 类型:部门 移除
         */
        void removeDept(List<QueryTeamOrgEmpTreeResult> removeTempList, List<QueryTeamOrgEmpTreeResult> selectList);

        /**
         * 状态恢复
         */
        void recoveryPersonnelDepartmentMixingChoice(List<QueryTeamOrgEmpTreeResult> allList, List<QueryTeamOrgEmpTreeResult> currentList, ArrayList<String> choice);

        /**
         * 状态恢复 (勾选数据，全选)
         */
        void recoveryChoiceSelectSS(ArrayList<String> deptIdListPath, List<QueryTeamOrgEmpTreeResult> allList);

        /**
         * 添加/移除
         */
        void setSelectList(boolean flags, QueryTeamOrgEmpTreeResult bean, List<QueryTeamOrgEmpTreeResult> selectList);

        /**
         * 设置 所有下属数据 id集合
         */
        void setSubordinateSelectData(List<QueryTeamOrgEmpTreeResult> subordinateList, QueryTeamOrgEmpTreeResult bean);

        /**
         * 类型:部门 添加/移除
         */
        void setSelectDeptList(boolean flags, QueryTeamOrgEmpTreeResult bean, List<QueryTeamOrgEmpTreeResult> selectList);

        /***
         * 后退操作
         */
        boolean back(OrganizationBar2Adapter barAdapter, OrganizationAdapter2 mAdapter);

        /***
         * 修改 按钮状态
         */
        void setButtonTextView(ArrayList<QueryTeamOrgEmpTreeResult> selectList, int size, TextView mTvOk, NoDoubleClickTextView tvOk, int type);
    }

    /**
     * The callbacks differ only by which query produced them: the full tree with people, the
     * departments only, or the people-and-departments result for one organization id.
     */
    interface View extends BaseView {
        /***
         * 回调数据
         */
        void queryTeamOrgEmpTree(List<QueryTeamOrgEmpTreeResult> queryTeamOrgEmpTreeList);

        /***
         * 回调数据(仅部门数据)
         */
        void queryTeamOrgTree(List<QueryTeamOrgEmpTreeResult> queryTeamOrgEmpTreeList);

        /**
         * 人员部门回调
         */
        void queryTeamOrgEmpTreeByOrganizationId(List<QueryTeamOrgEmpTreeResult> queryTeamOrgEmpTreeList);
    }
}
