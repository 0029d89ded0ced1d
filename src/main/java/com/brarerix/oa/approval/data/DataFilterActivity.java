/*
 * Shows a filter screen where the user picks one approval type from grouped checkable entries and
 * returns the choice to the caller. initData builds a fixed set of groups in typeList, binds it to
 * the adapter, then fetches custom modules and appends each usable one to the group with the same
 * group id. Success and failure both end in that merge step, which then pre-checks the type passed
 * in through the intent. typeList is the single shared model: onSelect, reset and setDefault
 * change check flags on it and then refresh the adapter. Complete returns the first checked id and
 * name as a RESULT_OK intent, and close finishes without a result.
 */
package com.brarerix.oa.approval.data;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.custom.ApprovalGroupTypeEnum;
import com.brarerix.oa.approval.custom.module.ApprovalCustomModuleData;
import com.brarerix.oa.approval.filter.ApprovalFilterTypeAdapter;
import com.brarerix.oa.model.ApprovalFilterModel;
import com.brarerix.oa.model.ApprovalFilterTypeModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DataFilterActivity extends BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>> implements View.OnClickListener, ApprovalFilterTypeAdapter.OnSelectListener {
    private ImageView mImgClose;
    private RecyclerView mRecyclerViewType;
    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvComplete;

    /**
     * Starts as the intent's approvalTypeId extra and is used by setDefault. Reset and complete
     * overwrite it, and complete returns the new value to the caller.
     */
    private String approvalTypeId;
    /**
     * Filled only when complete is pressed, and left empty when nothing is checked.
     */
    private String approvalTypeName;

    /**
     * Groups shown by the adapter, each holding its own mutable child list; the static groups are
     * added first and server modules are appended into them in place.
     */
    private List<ApprovalFilterTypeModel> typeList = new ArrayList<>();
    private ApprovalFilterTypeAdapter typeAdapter;

    @Override
    protected String setTopBarTitle() {
        // No title is needed because initView hides the top bar.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_data_filter;
    }


    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        mImgClose = (ImageView) findViewById(R.id.img_close);
        mRecyclerViewType = (RecyclerView) findViewById(R.id.recyclerView_type);
        mTvReset= (NoDoubleClickTextView) findViewById(R.id.tv_reset);
        mTvComplete= (NoDoubleClickTextView) findViewById(R.id.tv_complete);
    }

    @Override
    protected void initData() {
        // The static groups must exist before the adapter gets typeList, so they show right away,
        // before the module request returns.
        getTypeList();
        typeAdapter = new ApprovalFilterTypeAdapter(this);
        mRecyclerViewType.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewType.setAdapter(typeAdapter);
        typeAdapter.setNewData(typeList);
        // Read before the request is sent, because setDefault runs from the request callbacks and
        // needs this id.
        approvalTypeId = getIntent().getStringExtra("approvalTypeId");

        HttpClient.request(getNetTag(), new TypeToken<Response<List<ApprovalCustomModuleData>>>() {
        }.getType(), (request, response) -> {
            requestApprovalModuleDataSuccess(response.getData());
        }).onFailure(httpFailure -> {
            // A failed request still goes through the merge with an empty list, so the static
            // groups keep their entries and the incoming type is still pre-checked.
            requestApprovalModuleDataSuccess(new ArrayList<>());
        }).url("https://api.oa.example/api-oa-approval-process/oa/approve/custom/getApproveModules").get();
    }

    /**
     * Merges server modules into matching groups: for each group whose id equals a module group's
     * id, every module with a non-zero isAdmin or an enabled flag is appended as a new entry keyed
     * by module id and flow name. For example, a module with isAdmin 0 and enable false is
     * skipped, while one with isAdmin 1 and enable false is still added. Entries are appended, so
     * each call adds to the lists already there.
     */
    private void requestApprovalModuleDataSuccess(List<ApprovalCustomModuleData> data) {
        //表单数据合并
        for (ApprovalFilterTypeModel filterTypeModel : typeList) {
            for (ApprovalCustomModuleData groupItem : data) {
                if (filterTypeModel.getGroupId() == groupItem.getGroupId()) {
                    // Groups whose module list is null or empty add nothing.
                    if (!CollectionUtils.isEmpty(groupItem.getModuleList())) {
                        for (ApprovalCustomModuleData.ModuleData approvalData : groupItem.getModuleList()) {
                            if (approvalData.getIsAdmin() != 0
                                    || approvalData.isEnable()) {
                                ApprovalFilterModel childItem = new ApprovalFilterModel(approvalData.getModuleId(), approvalData.getFlowName());
                                filterTypeModel.getTypeList().add(childItem);
                            }
                        }
                    }

                }
            }
        }
        // The whole list is handed to the adapter again, since entries may have been added inside
        // several groups.
        typeAdapter.setNewData(typeList);
        setDefault();

    }

    private void setDefault() {
        // A null or empty id leaves everything unchecked.
        if (TextUtils.isEmpty(approvalTypeId)) {
            return;
        }
        // Every entry whose id matches is checked, across all groups, including module entries
        // added by the merge.
        for (ApprovalFilterTypeModel approvalFilterTypeModel : typeList) {
            for (ApprovalFilterModel approvalFilterModel : approvalFilterTypeModel.getTypeList()) {
                if (TextUtils.equals(approvalFilterModel.getId(), approvalTypeId)) {
                    approvalFilterModel.setChecked(true);
                }
            }
        }
        typeAdapter.notifyDataSetChanged();

    }

    /**
     * Builds six groups of built-in types plus a final group with an empty list. Each group is
     * tagged with an ApprovalGroupTypeEnum code, which the merge step matches against server group
     * ids.
     */
    private void getTypeList() {
        List<ApprovalFilterModel> typeChild1 = new ArrayList<>();
        ApprovalFilterModel typeModel1_1 = new ApprovalFilterModel("1565750481490059", "请假");

        ApprovalFilterModel typeModel1_2 = new ApprovalFilterModel("1565750481620095", "出差");

        ApprovalFilterModel typeModel1_3 = new ApprovalFilterModel("1565750481980168", "外出");

        ApprovalFilterModel typeModel1_4 = new ApprovalFilterModel("1565750481460278", "加班");
        ApprovalFilterModel typeModel1_5 = new ApprovalFilterModel("1565750481760200", "补卡申请");

        typeChild1.add(typeModel1_1);
        typeChild1.add(typeModel1_2);
        typeChild1.add(typeModel1_3);
        typeChild1.add(typeModel1_4);
        typeChild1.add(typeModel1_5);

        ApprovalFilterTypeModel typeModelChild = new ApprovalFilterTypeModel();
        typeModelChild.setTitle("出勤请假");
        typeModelChild.setGroupId(ApprovalGroupTypeEnum.ATTENDANCE.getCode());
        typeModelChild.setTypeList(typeChild1);

        typeList.add(typeModelChild);

        List<ApprovalFilterModel> typeChild2 = new ArrayList<>();
        ApprovalFilterModel typeModel2_1 = new ApprovalFilterModel("1565750481670480", "报销");

        ApprovalFilterModel typeModel2_2 = new ApprovalFilterModel("1565750481960533", "付款");

        ApprovalFilterModel typeModel2_3 = new ApprovalFilterModel("1565750481590522", "采购");

        typeChild2.add(typeModel2_1);
        typeChild2.add(typeModel2_2);
        typeChild2.add(typeModel2_3);

        ApprovalFilterTypeModel typeModel2 = new ApprovalFilterTypeModel();
        typeModel2.setTitle("财务审批");
        typeModel2.setGroupId(ApprovalGroupTypeEnum.FINANCE.getCode());
        typeModel2.setTypeList(typeChild2);

        typeList.add(typeModel2);

        List<ApprovalFilterModel> typeChild3 = new ArrayList<>();

        ApprovalFilterModel typeModel3_1 = new ApprovalFilterModel("1565750481330619", "通用审批");

        ApprovalFilterModel typeModel3_2 = new ApprovalFilterModel("1565750481530628", "部门申请");

        ApprovalFilterModel typeModel3_3 = new ApprovalFilterModel("1565750481870652", "工作请示");

        ApprovalFilterModel typeModel3_4 = new ApprovalFilterModel("1565750481340734", "立项申请");
        ApprovalFilterModel typeModel3_5 = new ApprovalFilterModel("1565750481410818", "文件审批");

        typeChild3.add(typeModel3_1);
        typeChild3.add(typeModel3_2);
        typeChild3.add(typeModel3_3);
        typeChild3.add(typeModel3_4);
        typeChild3.add(typeModel3_5);


        ApprovalFilterTypeModel typeModel3 = new ApprovalFilterTypeModel();
        typeModel3.setTitle("通用审批");
        typeModel3.setGroupId(ApprovalGroupTypeEnum.GENERAL.getCode());
        typeModel3.setTypeList(typeChild3);

        typeList.add(typeModel3);

        List<ApprovalFilterModel> typeChild4 = new ArrayList<>();
        ApprovalFilterModel typeModel4_1 = new ApprovalFilterModel("1565750481870350", "转正");
        ApprovalFilterModel typeModel4_2 = new ApprovalFilterModel("1565750481060454", "招聘");

        ApprovalFilterModel typeModel4_3 = new ApprovalFilterModel("1565750481030441", "离职");

        ApprovalFilterModel typeModel4_4 = new ApprovalFilterModel("1565750481980171", "发薪审批");

        typeChild4.add(typeModel4_1);
        typeChild4.add(typeModel4_2);
        typeChild4.add(typeModel4_3);
        typeChild4.add(typeModel4_4);

        ApprovalFilterTypeModel typeModel4 = new ApprovalFilterTypeModel();
        typeModel4.setTitle("人事审批");
        typeModel4.setGroupId(ApprovalGroupTypeEnum.HR.getCode());
        typeModel4.setTypeList(typeChild4);

        typeList.add(typeModel4);

        List<ApprovalFilterModel> typeChild5 = new ArrayList<>();
        ApprovalFilterModel typeModel5_1 = new ApprovalFilterModel("1565750481790776", "用印申请");
        ApprovalFilterModel typeModel5_2 = new ApprovalFilterModel("1565750481410817", "备用金申请");
        ApprovalFilterModel typeModel5_3 = new ApprovalFilterModel("1565750481980169", "资产领用");

        ApprovalFilterModel typeModel5_4 = new ApprovalFilterModel("1565750481980170", "资产归还");

        typeChild5.add(typeModel5_1);
        typeChild5.add(typeModel5_2);
        typeChild5.add(typeModel5_3);
        typeChild5.add(typeModel5_4);

        ApprovalFilterTypeModel typeModel5 = new ApprovalFilterTypeModel();
        typeModel5.setTitle("行政审批");
        typeModel5.setGroupId(ApprovalGroupTypeEnum.ADMINISTRATIVE.getCode());
        typeModel5.setTypeList(typeChild5);

        typeList.add(typeModel5);

        List<ApprovalFilterModel> typeChild6 = new ArrayList<>();
        ApprovalFilterModel typeModel6_1 = new ApprovalFilterModel("1565750481980173", "费用申请");
        ApprovalFilterModel typeModel6_2 = new ApprovalFilterModel("1565750481980174", "发票申请");

        ApprovalFilterModel typeModel6_3 = new ApprovalFilterModel("1565750481980175", "客户报销");

        ApprovalFilterModel typeModel6_4 = new ApprovalFilterModel("1565750481980172", "退款申请");
        typeChild6.add(typeModel6_1);
        typeChild6.add(typeModel6_2);
        typeChild6.add(typeModel6_3);
        typeChild6.add(typeModel6_4);

        ApprovalFilterTypeModel typeModel6 = new ApprovalFilterTypeModel();
        typeModel6.setTitle("客户审批");
        typeModel6.setGroupId(ApprovalGroupTypeEnum.CRM.getCode());
        typeModel6.setTypeList(typeChild6);

        typeList.add(typeModel6);


        // The last group starts with no entries, so anything it shows comes only from server
        // modules whose group id matches its code.
        ApprovalFilterTypeModel typeModel7 = new ApprovalFilterTypeModel();
        typeModel7.setTitle("其他");
        typeModel7.setGroupId(ApprovalGroupTypeEnum.OTHER.getCode());

        // An empty list is set rather than none, because the merge, setDefault, reset and onSelect
        // all iterate each group's list.
        typeModel7.setTypeList(new ArrayList<ApprovalFilterModel>());
        typeList.add(typeModel7);

    }

    @Override
    protected void initListener() {
        mImgClose.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Close finishes without setting a result.
        if (v.getId() == mImgClose.getId()) {
            finish();
        }else  if (v.getId() == mTvReset.getId()) {
            // Reset clears the choice and every check mark but keeps the screen open; nothing is
            // returned until complete is pressed.
            approvalTypeId = "";
            approvalTypeName = "";
            for (ApprovalFilterTypeModel typeModel : typeList) {
                for (ApprovalFilterModel dataBean : typeModel.getTypeList()) {
                    dataBean.setChecked(false);
                }
            }
            typeAdapter.notifyDataSetChanged();
        }else  if (v.getId() == mTvComplete.getId()) {
            // Both values are cleared first, so with nothing checked the caller receives empty
            // strings rather than the id passed in.
            approvalTypeId = "";
            approvalTypeName = "";

            // the first checked item wins
            search:
            for (ApprovalFilterTypeModel approvalGroupModel : typeList) {
                for (ApprovalFilterModel childBean : approvalGroupModel.getTypeList()) {
                    if (childBean.isChecked()) {
                        approvalTypeId = childBean.getId();
                        approvalTypeName = childBean.getTypeName();
                        break search;
                    }
                }

            }
            // The id is returned under the same extra key that initData reads on start.
            Intent intent = new Intent();
            intent.putExtra("approvalTypeId", approvalTypeId);
            intent.putExtra("approvalTypeName", approvalTypeName);
            setResult(RESULT_OK, intent);
            finish();

        }
    }

    /**
     * Keeps a single selection across all groups: every entry is unchecked first, then the entry
     * at groupPosition and childPosition is checked.
     */
    @Override
    public void onSelect(int groupPosition, int childPosition) {
        //在这里面处理选中问题
        for (ApprovalFilterTypeModel typeModel : typeList) {
            for (ApprovalFilterModel dataBean : typeModel.getTypeList()) {
                dataBean.setChecked(false);
            }
        }

        // All entries were just cleared, so this test always passes; tapping an already checked
        // entry leaves it checked rather than clearing it.
        if (!typeList.get(groupPosition).getTypeList().get(childPosition).isChecked()) {
            typeList.get(groupPosition).getTypeList().get(childPosition).setChecked(true);
        }

        // One notify redraws both the cleared and the new check marks.
        typeAdapter.notifyDataSetChanged();

    }
}
