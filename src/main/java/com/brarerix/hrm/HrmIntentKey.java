/*
 * Holds string keys for extras passed between OKR screens: the cycle filter, add, edit and delete
 * flags, target and key-result identifiers, and a preview item.
 */
package com.brarerix.hrm;

public class HrmIntentKey {

    /**
     * Sender and receiver must use the same constant, and extras are looked up by the value, so no
     * two keys may share a value.
     */
    public static final String OKR_MANAGER_FILTER = "okr_manager_filter";
    //筛选的周期名称
    public static final String OKR_MANAGER_SELECT_CYCLE_NAME = "okr_manager_select_cycle_name";
    //筛选的周期id
    public static final String OKR_MANAGER_SELECT_CYCLE_ID = "okr_manager_select_cycle_id";
    //是否发起添加OKR功能
    public static final String OKR_MANAGER_IS_ADD = "okr_is_can_add";
    //是否编辑OKR功能
    public static final String OKR_MANAGER_EDIT = "okr_manager_edit";
    //是否删除OKR功能
    public static final String OKR_MANAGER_EDIT_DELETE = "okr_manager_edit_delete";
    //筛选的周期
    public static final String OKR_MANAGER_SELECT_CYCLE_FILTER = "okr_manager_select_cycle_filter";

    //跳转的目标id
    public static final String OKR_OBJECTIVE_TARGET_ID = "okr_objective_target_id";

    /**
     * Paired with the next key: one carries the id, the other the name.
     */
    public static final String OKR_OBJECTIVE_UP_TARGET_ID = "okr_objective_up_target_id";

    public static final String OKR_OBJECTIVE_UP_TARGET_NAME = "okr_objective_up_target_name";
    //目标详情是否进入编辑
    public static final String OKR_OBJECTIVE_EDIT = "okr_objective_edit";

    public static final String OKR_OBJECTIVE_KEY_ADD = "okr_objective_key_add";

    //跳转到关键结果更新进度
    public static final String OKR_KEY_UPDATE_PROGRESS = "okr_key_update_progress";

    //关键结果id
    public static final String OKR_KEY_RESULT_ID = "okr_key_result_id";
    //关键结果编号
    public static final String OKR_KEY_RESULT_NUM = "okr_key_result_num";
    //关键结果名称
    public static final String OKR_KEY_RESULT_KEY = "okr_key_result_key";

    /**
     * The receiver must read this extra with the same type the sender stored.
     */
    public static final String OKR_FILE_PREVIEW_BEAN = "okr_file_preview_bean";

}
