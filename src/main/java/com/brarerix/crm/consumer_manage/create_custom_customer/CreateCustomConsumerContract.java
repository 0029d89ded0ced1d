/*
 * Declares the MVP contract for creating or editing a customer with custom fields. The presenter
 * runs each query or save request, and the view gets each result through a matching callback. The
 * name-repeat check is the only request with a failure callback.
 */
package com.brarerix.crm.consumer_manage.create_custom_customer;

import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.consumer_manage.ComsumerNameQueryRepeatDTO;
import com.brarerix.crm.model.request.consumer_manage.ConsumerCreateDTO;
import com.brarerix.crm.model.request.consumer_manage.ConsumerEditDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class CreateCustomConsumerContract {

    interface View extends BaseView {
        // 查询自定义字段成功
        void queryCustomFieldSuccess(CustomFieldVO body);

        // 查询选项成功
        void queryTypeListSuccess(String type, List<TypeModel> body);

        // 查询企业名称列表成功
        void queryFirmNameListSuccess(List<String> body);

        // 验证名称重复
        void queryNameRepeatSuccess(boolean isCreate);
        /**
         * Called from the repeat check's failure handler. It gets the same isCreate flag as the
         * success callback, so the view can tell which flow (create or edit) started the check.
         */
        void queryNameRepeatFailure(boolean isCreate);

        // 新建客户成功
        void createCustomerSuccess(String data);

        // 编辑客户成功
        void editCustomerSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        // 查询自定义字段
        void queryCustomField();

        // 查询选项
        void queryAllType(String type);

        // 查询企业名称列表
        void queryFirmNameList(String firmName);

        // 验证名称重复
        void queryRepeat(boolean isCreate, ComsumerNameQueryRepeatDTO dto);

        // 新建客户
        void createCustomer(ConsumerCreateDTO dto);

        // 编辑客户
        void editCustomer(ConsumerEditDTO dto);
    }
}
