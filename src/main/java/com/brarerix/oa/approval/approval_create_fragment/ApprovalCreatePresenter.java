/*
 * Answers the create-approval view's requests and builds its fixed menu. Each permission query
 * sends one app-module code through BaseUtils.queryAppModelCode and reduces the returned codes to
 * one boolean for the view. The module request fetches custom approval modules over HTTP and
 * reports an empty list on failure, so a completed request reaches the view on both the success
 * and the failure path. getList builds new built-in groups on every call. It adds the CRM group
 * and the custom-create entry only when the matching flag is set.
 */
package com.brarerix.oa.approval.approval_create_fragment;

import android.text.TextUtils;

import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.custom.ApprovalGroupTypeEnum;
import com.brarerix.oa.approval.custom.module.ApprovalCustomModuleData;
import com.brarerix.oa.model.ApprovalListChildModel;
import com.brarerix.oa.model.ApprovalListModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ApprovalCreatePresenter extends BasePresenterImpl<ApprovalContract.View> implements ApprovalContract.Presenter {

    @Override
    public void queryIsHaveCrmLimit() {
        List<String> list = new ArrayList<>();
        list.add("CRM");
        // A null or empty result is still reported as false, so the fragment's three-flag gate can
        // open.
        BaseUtils.queryAppModelCode(mView.getNetTag(), new QueryAppModelCodeRequest(list), (List<QueryAppModelCodeResult> result) -> {
            if (CollectionUtils.isEmpty(result)) {
                mView.queryIsHaveCrmLimitSuccess(false);
                return;
            }
            boolean isHave = false;
            for (QueryAppModelCodeResult data : result) {
                String code = data.getCode();
                // A substring test: any returned code with CRM anywhere in it grants the CRM
                // group.
                if (!TextUtils.isEmpty(code) && code.contains("CRM")) {
                    isHave = true;
                    break;
                }
            }
            mView.queryIsHaveCrmLimitSuccess(isHave);
        });
    }

    @Override
    public void queryIsHaveCustomLimit() {
        List<String> list = new ArrayList<>();
        list.add("OA-M5");
        // Asks for the OA-M5 module, but permission is granted below only by one exact sub-code.
        BaseUtils.queryAppModelCode(mView.getNetTag(), new QueryAppModelCodeRequest(list), (List<QueryAppModelCodeResult> result) -> {
            if (CollectionUtils.isEmpty(result)) {
                mView.queryIsHaveCustomLimitSuccess(false);
                return;
            }
            boolean isHave = false;
            for (QueryAppModelCodeResult data : result) {
                // Exact match, unlike the CRM check, so a result that holds only other OA-M5 codes
                // yields false.
                if (TextUtils.equals(data.getCode(), "OA-M5-P11")) {
                    isHave = true;
                    break;
                }
            }
            mView.queryIsHaveCustomLimitSuccess(isHave);
        });
    }

    @Override
    public void requestApprovalModuleData() {
        // The anonymous TypeToken subclass keeps the full generic type, so the response parses as
        // Response with a list of module data.
        Type type = new TypeToken<Response<List<ApprovalCustomModuleData>>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), type, (Request request, Response<List<ApprovalCustomModuleData>> bean) -> {
            // getData may be null here; the fragment copies it only when it is non-empty.
            mView.requestApprovalModuleDataSuccess(bean.getData());
        }).onFailure(failure -> {
            // A failure is reported as an empty module list, so the menu is still built, just
            // without custom modules.
            mView.requestApprovalModuleDataSuccess(new ArrayList<>());
        }).url("https://api.example/api-oa-approval-process/oa/approve/custom/getApproveModules").get();
    }

    @Override
    public List<ApprovalListModel> getList(boolean isHaveLimit, boolean isHaveCustomLimit) {

        List<ApprovalListModel> list = new ArrayList<>();
        // The adapter launches built-in screens by group code and child index, so the group codes
        // and the child order in each getListN must match its switch.
        list.add(new ApprovalListModel(ApprovalGroupTypeEnum.ATTENDANCE.getCode(), "出勤请假", getList1()));
        list.add(new ApprovalListModel(ApprovalGroupTypeEnum.FINANCE.getCode(), "财务审批", getList2()));
        list.add(new ApprovalListModel(ApprovalGroupTypeEnum.GENERAL.getCode(), "通用审批", getList3()));
        list.add(new ApprovalListModel(ApprovalGroupTypeEnum.HR.getCode(), "人事审批", getList4()));
        list.add(new ApprovalListModel(ApprovalGroupTypeEnum.ADMINISTRATIVE.getCode(), "行政审批", getList5()));
        // Without CRM permission, the customer group is left out entirely rather than added empty.
        if (isHaveLimit)
            list.add(new ApprovalListModel(ApprovalGroupTypeEnum.CRM.getCode(), "客户审批", getList6()));
        // OTHER is always added, even when empty, so the fragment can still merge custom modules
        // into it. The fragment drops it only if it is still empty after the merge.
        if (isHaveCustomLimit) {
            list.add(new ApprovalListModel(ApprovalGroupTypeEnum.OTHER.getCode(), "其他", getList7()));
        } else {
            list.add(new ApprovalListModel(ApprovalGroupTypeEnum.OTHER.getCode(), "其他", new ArrayList<>()));
        }
        return list;
    }

    /**
     * Attendance entries; index 4 (reissue card) is the entry the adapter routes through the
     * clock-rule check.
     */
    private List<ApprovalListChildModel> getList1() {
        List<ApprovalListChildModel> list = new ArrayList<>();
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_qingjia, "请假"));
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_chuchai, "出差"));
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_waichu, "外出"));
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_jiaban, "加班"));
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_bukashenqing, "补卡申请"));
        return list;
    }

    /**
     * Finance entries, indexes 0 to 2, in the order the adapter maps them to screens.
     */
    private List<ApprovalListChildModel> getList2() {
        List<ApprovalListChildModel> list = new ArrayList<>();
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_baoxiao, "报销"));
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_fukuan, "付款"));
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_caigou, "采购"));
        return list;
    }

    /**
     * General entries; reordering them changes which screen each tap opens.
     */
    private List<ApprovalListChildModel> getList3() {
        List<ApprovalListChildModel> list = new ArrayList<>();
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_tongyongshenpi, "通用审批"));
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_bumenxiezuo, "部门协作"));
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_gongzuoqingshi, "工作请示"));
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_lixiangshenqing, "立项申请"));
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_wenjian, "文件审批"));
        return list;
    }

    /**
     * HR entries, indexes 0 to 3.
     */
    private List<ApprovalListChildModel> getList4() {
        List<ApprovalListChildModel> list = new ArrayList<>();
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_zhuanzheng, "转正"));
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_zhaopin, "招聘"));
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_lizhi, "离职"));
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_salary, "发薪审批"));
        return list;
    }

    /**
     * Administrative entries, indexes 0 to 3.
     */
    private List<ApprovalListChildModel> getList5() {
        List<ApprovalListChildModel> list = new ArrayList<>();
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_yongyinshenqing, "用印申请"));
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_beiyongjin, "备用金申请"));
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_zichanlingyong, "资产领用"));
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_zichanguihuan, "资产归还"));
        return list;
    }

    /**
     * Customer entries; their screens are resolved at tap time through ModuleSelect.
     */
    private List<ApprovalListChildModel> getList6() {
        List<ApprovalListChildModel> list = new ArrayList<>();
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_feiyong_new, "费用申请"));
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_fapiao_new, "发票申请"));
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_baoxiao_new, "客户报销"));
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_tuikuan_new, "退款申请"));
        return list;
    }

    /**
     * A single entry at index 0, which the adapter opens as template creation for result.
     */
    private List<ApprovalListChildModel> getList7() {
        List<ApprovalListChildModel> list = new ArrayList<>();
        list.add(new ApprovalListChildModel(R.drawable.ic_approval_custom_create, "自定义审批单"));
        return list;
    }
}
