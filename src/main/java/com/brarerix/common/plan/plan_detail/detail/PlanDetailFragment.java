/*
 * Shows one plan's detail as a sales section, a work section and a list of related plans, each in
 * its own RecyclerView. On start it reads the plan id and type from its arguments and asks the
 * presenter for the detail and the relation list. The presenter answers through the View
 * callbacks, which fill the adapters. Relating, unrelating and opening items go through other
 * screens or a confirm dialog. Their results come back through onActivityResult with request codes
 * 0, 1 and 2, and each of those codes starts a fresh query.
 */
package com.brarerix.common.plan.plan_detail.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanDetailRequest;
import com.brarerix.common.plan.model.request.PlanPerformanceDTO;
import com.brarerix.common.plan.model.request.PlanPerformanceTurnover;
import com.brarerix.common.plan.model.request.PlanRelateRequest;
import com.brarerix.common.plan.model.request.PlanWorkDTO;
import com.brarerix.common.plan.model.request.RelationPlanListRequest;
import com.brarerix.common.plan.model.result.PlanDeleteRelateRequest;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.common.plan.model.result.PlanListBean;
import com.brarerix.common.plan.model.result.RelationPlanListResult;
import com.brarerix.common.plan.plan_detail.PlanDetailActivity;
import com.brarerix.common.plan.plan_detail.detail.sell_plan_department.DepartmentMemberPlanActivity;
import com.brarerix.common.plan.plan_detail.detail.sell_plan_detail.DepartmentSellPlanAdapter;
import com.brarerix.common.plan.plan_detail.detail.work_plan_department.WorkPlanDetailActivity;
import com.brarerix.common.plan.plan_detail.detail.work_plan_detail.DepartmentWorkPlanAdapter;
import com.brarerix.common.plan.select_my_plan.SelectPlanActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the MVP view and as the click and item-click listener for all three adapters, telling
 * them apart by reference in the handlers.
 */
public class PlanDetailFragment extends BaseMVPFragment<PlanDetailContract.View, PlanDetailPresenter> implements
        PlanDetailContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private ImageView mIvRelated;
    private ImageView mIvMore;
    private RecyclerView mRvRelated;
    private RecyclerView mRvSell;
    private RecyclerView mRvWork;
    private TextView mTvSellPeriod;
    private TextView mTvWorkPeriod;

    /**
     * Id of the shown plan, from the "plan_id" argument; used as the parent id for the detail,
     * relate and relation-list requests.
     */
    private String planId;
    private DepartmentSellPlanAdapter departmentSellPlanAdapter;
    private DepartmentWorkPlanAdapter departmentWorkPlanAdapter;
    private PlanRelatedAdapter planRelatedAdapter;
    /**
     * Copy of the last relation list received; decides whether delete mode may be toggled and is
     * sent to the selection screen as "plan_related_list".
     */
    private List<RelationPlanListResult> planRelatedList = new ArrayList<>();
    /**
     * Initial empty backing lists; once setPlanDetail hands a result list to an adapter, the
     * adapter holds that list instead.
     */
    private List<PlanPerformanceDTO> performanceList = new ArrayList<>();
    private List<PlanWorkDTO> planWorkList = new ArrayList<>();
    /**
     * Plans picked on the selection screen, read from the result under "list"; source of the ids
     * sent by relatePlan.
     */
    private List<PlanListBean> planList = new ArrayList<>();
    /**
     * Fragment-side delete mode flag; copied into planRelatedAdapter on each iv_more toggle, not
     * by setShowDelete.
     */
    private boolean isShowDelete = false;
    /**
     * Target period from the last detail result; shown in both section headers and passed to the
     * screens opened from here; null until the detail arrives.
     */
    private String period;
    private ConstraintLayout mClSell;
    private ConstraintLayout mClWork;
    private String planType;//计划类型

    public PlanDetailFragment() {
    }

    /**
     * 计划详情
     * plan_id 传递的Id
     * plan_type 计划类型
     */
    public static PlanDetailFragment newInstance(String planId, String planType) {
        // These keys must match the ones read back in initData.
        Bundle args = new Bundle();
        PlanDetailFragment fragment = new PlanDetailFragment();
        args.putString("plan_id", planId);
        args.putString("plan_type", planType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.plan_fragment_plan_detail;
    }

    @Override
    protected void initView(android.view.View root) {
        mIvRelated = root.findViewById(R.id.iv_relate);
        mIvMore = root.findViewById(R.id.iv_more);
        mRvRelated = root.findViewById(R.id.rv_relate);
        mRvSell = root.findViewById(R.id.rv_sell);
        mRvWork = root.findViewById(R.id.rv_work);
        mTvSellPeriod = root.findViewById(R.id.tv_sell_period);
        mTvWorkPeriod = root.findViewById(R.id.tv_work_period);
        mClSell = root.findViewById(R.id.cl_sell);
        mClWork = root.findViewById(R.id.cl_work);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Precondition: the arguments must be set, as newInstance does.
        planId = getArguments().getString("plan_id");
        planType = getArguments().getString("plan_type");
        // Adapters are created first because the presenter callbacks and initListener call into
        // them.
        initRecyclerView();
        getPlanDetail();
        getRelationList();
    }

    /**
     * Requests the relations whose parent is this plan; the answer arrives in
     * getRelationListSuccess. Also re-run after a relate, an unrelate or a return from a related
     * plan's detail.
     */
    private void getRelationList() {
        RelationPlanListRequest relationPlanListRequest = new RelationPlanListRequest();
        relationPlanListRequest.setPlanParentId(planId);
        mPresenter.searchRelateList(relationPlanListRequest);
    }

    @Override
    protected void initListener() {
        mIvRelated.setOnClickListener(this);
        mIvMore.setOnClickListener(this);
        departmentSellPlanAdapter.setOnItemClickListener(this);
        departmentWorkPlanAdapter.setOnItemClickListener(this);
        planRelatedAdapter.setOnItemClickListener(this);
        planRelatedAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void setPlanDetail(PlanDetailResult result) {
        // A null detail leaves both sections as they were.
        if (result == null) {
            return;
        }
        period = result.getTargetPeriod();
        // Each section is shown only when its list has entries; otherwise it is set GONE so no
        // empty header appears.
        if (CollectionUtils.isNotEmpty(result.getPlanPerformanceList()) && result.getPlanPerformanceList().size() > 0) {
            mClSell.setVisibility(android.view.View.VISIBLE);
            mTvSellPeriod.setText(period);
            // setNewData hands the result's list to the adapter, which then no longer uses
            // performanceList.
            departmentSellPlanAdapter.setNewData(result.getPlanPerformanceList());
        } else {
            mClSell.setVisibility(android.view.View.GONE);
        }

        if (CollectionUtils.isNotEmpty(result.getPlanWordEntityList()) && result.getPlanWordEntityList().size() > 0) {
            mClWork.setVisibility(android.view.View.VISIBLE);
            mTvWorkPeriod.setText(period);
            departmentWorkPlanAdapter.setNewData(result.getPlanWordEntityList());
        } else {
            mClWork.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void relateSuccess() {
        ToastNewUtils.show("关联成功");
        getRelationList();
    }

    @Override
    public void deleteRelateSuccess() {
        ToastNewUtils.show("解除关联成功");
        getRelationList();
    }

    @Override
    public void getRelationListSuccess(List<RelationPlanListResult> result) {
        // A null list keeps the current relations both on screen and in planRelatedList.
        if (result == null) {
            return;
        }
        // planRelatedList is refreshed in place while the adapter takes the result list itself, so
        // both hold the same items afterwards.
        planRelatedList.clear();
        planRelatedList.addAll(result);
        planRelatedAdapter.setNewData(result);
    }

    /**
     * The answer arrives in setPlanDetail. Also called when a work plan detail screen returns OK
     * (request code 0).
     */
    public void getPlanDetail() {
        PlanDetailRequest request = new PlanDetailRequest();
        request.setPlanId(planId);
        mPresenter.queryPlanDetail(request);
    }

    /**
     * Each list gets a vertical LinearLayoutManager and starts on an empty field list until the
     * server answers.
     */
    private void initRecyclerView() {
        //关联计划
        planRelatedAdapter = new PlanRelatedAdapter();
        mRvRelated.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvRelated.setAdapter(planRelatedAdapter);
        planRelatedAdapter.setNewData(planRelatedList);

        //销售计划
        departmentSellPlanAdapter = new DepartmentSellPlanAdapter();
        mRvSell.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvSell.setAdapter(departmentSellPlanAdapter);
        departmentSellPlanAdapter.setNewData(performanceList);

        //工作计划
        departmentWorkPlanAdapter = new DepartmentWorkPlanAdapter();
        mRvWork.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvWork.setAdapter(departmentWorkPlanAdapter);
        departmentWorkPlanAdapter.setNewData(planWorkList);
    }

    @Override
    public void onClick(android.view.View v) {
        int id = v.getId();
        if (id == R.id.iv_relate) {
            //关联计划
            Intent intent = new Intent();
            intent.putExtra("plan_id", planId);
            intent.putExtra("plan_period", period);
            intent.putExtra("plan_type", planType);
            // ArrayList is Serializable, so this cast holds for the list the fragment owns. With
            // request code 1, the chosen plans come back in onActivityResult and are related
            // there.
            intent.putExtra("plan_related_list", (Serializable) planRelatedList);
            startActivityForResult(intent, SelectPlanActivity.class, 1);
        } else if (id == R.id.iv_more) {
            //解除关联计划
            if (CollectionUtils.isNotEmpty(planRelatedList)) {
                isShowDelete = !isShowDelete;
                planRelatedAdapter.isShowDelete = isShowDelete;
                planRelatedAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.show("请先关联计划");
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        Intent intent = new Intent();
        if (adapter == departmentSellPlanAdapter) {
            // position indexes the adapter's current data, which is the performance list from the
            // last detail result.
            List<PlanPerformanceTurnover> employeePerformanceTurnoverList = departmentSellPlanAdapter.getData().get(position).getEmployeePerformanceTurnoverList();
            // Opens the member breakdown only when the row has employee entries; an empty or null
            // list shows a toast instead.
            if (CollectionUtils.isNotEmpty(employeePerformanceTurnoverList)) {
                intent.putExtra("plan_period", period);
                intent.putExtra("name", departmentSellPlanAdapter.getData().get(position).getFunctionaryName());
                intent.putExtra("plan_target", (Serializable) employeePerformanceTurnoverList);
                startActivity(intent, DepartmentMemberPlanActivity.class);
            } else {
                ToastUtils.show("暂未设置部门人员业绩 无法查看");
            }
        } else if (adapter == departmentWorkPlanAdapter) {
            //工作计划
            intent.putExtra("plan_work_department", departmentWorkPlanAdapter.getItem(position));
            // Request code 0: an OK result reloads this detail and broadcasts a plan-list refresh.
            startActivityForResult(intent, WorkPlanDetailActivity.class, 0);
        } else if (adapter == planRelatedAdapter) {
            //查看关联计划详情
            intent.putExtra("plan_id", planRelatedAdapter.getItem(position).getPlanId());
            // The related plan opens with this plan's type. Request code 2 refreshes the relation
            // list on any OK return.
            intent.putExtra("plan_type", planType);
            startActivityForResult(intent, PlanDetailActivity.class, 2);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // rl1 is the only child view registered for clicks in PlanRelatedAdapter.convert, and it
        // is visible only in delete mode.
        if (adapter == planRelatedAdapter && view.getId() == R.id.rl1) {
            // Removal is keyed by the relation id, not by the related plan's id.
            deleteDialog(planRelatedAdapter.getItem(position).getRelationId());
        }
    }

    private void deleteDialog(String relationId) {
        // Cancel does nothing. Confirm sends the delete, and its success shows a toast and reloads
        // the relation list.
        DialogUtils.showWarningDialog(getContext(), "确定解除关联吗?", getString(R.string.common_cancel), new WarnDialog.OnCancelClickListener() {
            @Override
            public void onLeftClick() {
            }
        }, getString(R.string.common_confirm), new WarnDialog.OnSureClickListener() {
            @Override
            public void onRightClick() {
                PlanDeleteRelateRequest deleteRelateRequest = new PlanDeleteRelateRequest();
                deleteRelateRequest.setRelationId(relationId);
                mPresenter.deleteRelation(deleteRelateRequest);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a back press, is ignored for all three request
        // codes.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 0) {
            getPlanDetail();
            // 刷新计划列表
            EventBusMode mode = new EventBusMode(EventBusType.CM_REFRESH_PLAN_LIST);
            EventBus.getDefault().post(mode);
        } else if (requestCode == 1) {
            //选择关联计划成功
            planList = (List<PlanListBean>) data.getSerializableExtra("list");
            relatePlan();
        } else if (requestCode == 2) {
            //查看关联计划详情
            getRelationList();
        }
    }

    /**
     * Builds one request that relates every chosen plan to this one. For example, picks with ids a
     * and b give planParentId = planId and planId = [a, b]. With no picks, the request goes out
     * with only the parent id set. Success leads to relateSuccess, which reloads the list.
     */
    private void relatePlan() {
        PlanRelateRequest planRelateRequest = new PlanRelateRequest();
        planRelateRequest.setPlanParentId(planId);
        if (CollectionUtils.isNotEmpty(planList)) {
            List<String> idList = new ArrayList<>();
            for (PlanListBean planListBean : planList) {
                idList.add(planListBean.getPlanId());
            }
            planRelateRequest.setPlanId(idList);
        }
        mPresenter.relatePlan(planRelateRequest);
    }

    //获取关联adapter
    public PlanRelatedAdapter getPlanRelatedAdapter() {
        return planRelatedAdapter;
    }

    /**
     * Changes only the fragment's flag; the adapter keeps its own value until the next iv_more
     * toggle flips from this one. For example, setShowDelete(true) followed by a toggle turns
     * delete mode off.
     */
    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }
}
