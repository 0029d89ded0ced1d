package com.brarerix.common.address.editorialdepartment;

import com.brarerix.common.address.model.result.DepartmentDetailVO;
import com.brarerix.common.model.request.EditOrganizationDTORequest;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * @ClassName EditorialDepartmentContract
 * @Description 编辑/查看部门
 */
class EditorialDepartmentContract {
    /**
     * Presenter side of the department page. Each call reports success through the View method
     * with the same purpose.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 回显部门详情
         *
         * @param teamId
         * @param departmentId
         */
        void requestDeptDetail(String teamId, String departmentId);

        /**
         * 创建部门
         *
         * @param requestBody
         */
        void addOrganization(EditOrganizationDTORequest requestBody);

        /**
         * 编辑部门
         *
         * @param requestBody
         */
        void editOrganization(EditOrganizationDTORequest requestBody);

        /**
         * 删除部门
         *
         * @param teamId
         * @param departmentId
         */
        void requestDeleteDepartment(String teamId, String departmentId);
    }

    /**
     * Success callbacks only. The activity ignores the Object passed to the create, edit and
     * delete callbacks.
     */
    interface View extends BaseView {
        /**
         * 回显部门详情
         *
         * @param departmentDetailVO
         */
        void requestDeptDetailSuccess(DepartmentDetailVO departmentDetailVO);

        /**
         * 创建部门
         *
         * @param o
         */
        void addOrganization(Object o);

        /**
         * 编辑部门
         *
         * @param o
         */
        void editOrganization(Object o);

        /**
         * 删除部门
         *
         * @param o
         */
        void requestDeleteDepartmentSuccess(Object o);
    }
}
