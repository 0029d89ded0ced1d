/*
 * Shows one work plan's details and manages the plans related to it, as the view half of an MVP
 * pair whose presenter makes the network calls. initData reads the plan id and type, builds the
 * adapters, then asks for the plan detail and the relation list; the presenter answers through
 * setPlanDetail and getRelationListSuccess, which fill the lists and grids. Relating, unrelating
 * and returning from a related plan all end by fetching the relation list again, so that list is
 * always rebuilt from the server. planRelatedList is shared between the adapter, the delete-mode
 * toggle and the plan selection screen.
 */
package com.brarerix.common.plan.plan_detail.detail.work_plan_detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.adapter.PersonMoreAdapter;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanDetailRequest;
import com.brarerix.common.plan.model.request.PlanRelateRequest;
import com.brarerix.common.plan.model.request.PlanWorkDTO;
import com.brarerix.common.plan.model.request.RelationPlanListRequest;
import com.brarerix.common.plan.model.result.PlanChargeVO;
import com.brarerix.common.plan.model.result.PlanDeleteRelateRequest;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.common.plan.model.result.PlanListBean;
import com.brarerix.common.plan.model.result.PlanScopeVO;
import com.brarerix.common.plan.model.result.PlanVisibleBean;
import com.brarerix.common.plan.model.result.RelationPlanListResult;
import com.brarerix.common.plan.model.result.TargetData;
import com.brarerix.common.plan.plan_detail.detail.PlanRelatedNewAdapter;
import com.brarerix.common.plan.select_my_plan.SelectPlanActivity;
import com.brarerix.common.plan.work_plan_detail.WorkPlanDetailActivity;
import com.brarerix.common.task.task_create.TakerAdapterBean;
import com.brarerix.common.task.task_detail.base_info.PersonListDetailActivity;
import com.brarerix.common.task.task_detail.base_info.TakerAdapter;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class WorkPlanDetailFragment extends BaseMVPFragment<WorkPlanDetailContract.View, WorkPlanDetailPresenter> implements
        WorkPlanDetailContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * planId and planType come from the fragment arguments; period is only known after
     * setPlanDetail runs and is then passed to the plan selection screen.
     */
    private String planId, planType, period;
    // 参与人
    private RecyclerView mRvPlanParticipant;
    private PlanRelatedNewAdapter planRelatedAdapter;
    // 关联计划集合
    private List<RelationPlanListResult> planRelatedList = new ArrayList<>();
    /**
     * Filled from the "list" extra returned by SelectPlanActivity (request code 1) and turned into
     * plan ids by relatePlan.
     */
    private List<PlanListBean> planList = new ArrayList<>();
    private ImageView mIvMore;
    /**
     * Holds the delete mode of the related-plan list, which onClick flips and copies onto the
     * adapter.
     */
    private boolean isShowDelete = false;
    private SwipeRecyclerView mRvRelated;
    private TakerAdapter participantAdapter;
    private TextView mTvPlanName, mTvPlanPeriod, mTvPlanContent, mTvCreateTime, mTvRelatedPlan;
    private RecyclerView mRvPlanScope, mRvPlanCharge;
    private PersonMoreAdapter mScopeAdapter, mChargeAdapter;
    /**
     * Rebuilt on each detail response and handed in full to the "all persons or departments"
     * screen when the "more" cell is tapped.
     */
    private List<PersonOrDepartmentBean> planScopeList = new ArrayList<>();
    private List<PersonOrDepartmentBean> planChargeList = new ArrayList<>();
    /**
     * Raw participants from the last detail response; getList trims them for the grid and
     * changeList converts all of them for the full list screen.
     */
    private List<PlanVisibleBean> participantList = new ArrayList<>();
    private List<TargetData> targetList = new ArrayList<>();
    private TextView mTvTarget;

    /**
     * The two argument keys written here are the ones initData reads back, so they must stay in
     * step.
     */
    public static WorkPlanDetailFragment newInstance(String planId,String planType) {
        Bundle args = new Bundle();
        WorkPlanDetailFragment fragment = new WorkPlanDetailFragment();
        args.putString("plan_id", planId);
        args.putString("plan_type", planType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.plan_fragment_plan_work_detail;
    }

    @Override
    protected void initView(View view) {
        mIvMore = view.findViewById(R.id.iv_more);
        mRvRelated = view.findViewById(R.id.rv_relate);
        mTvPlanName = view.findViewById(R.id.tv_plan_name);
        mTvPlanPeriod = view.findViewById(R.id.tv_plan_period);
        mRvPlanParticipant = view.findViewById(R.id.rv_plan_participant);
        mTvPlanContent = view.findViewById(R.id.tv_plan_content);
        mTvCreateTime = view.findViewById(R.id.tv_create_time);
        mTvRelatedPlan = view.findViewById(R.id.tv_relate_plan);
        mRvPlanScope = view.findViewById(R.id.rv_plan_scope);
        mRvPlanCharge = view.findViewById(R.id.rv_plan_charge);
        mTvTarget = view.findViewById(R.id.tv_target);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        planId = getArguments().getString("plan_id");
        planType = getArguments().getString("plan_type");
        initRecyclerView();
        getPlanDetail();
        getRelationList();
    }

    @Override
    protected void initListener() {
        mIvMore.setOnClickListener(this);
        planRelatedAdapter.setOnItemClickListener(this);
        planRelatedAdapter.setOnItemChildClickListener(this);
        participantAdapter.setOnItemClickListener(this);
        mTvRelatedPlan.setOnClickListener(this);
        mScopeAdapter.setOnItemClickListener(this);
        mChargeAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Opens plan selection with the current plan, its period and the already related plans;
        // the chosen plans come back in onActivityResult under request code 1.
        if (id == R.id.tv_relate_plan) {
            Intent intent = new Intent();
            intent.putExtra("plan_id",planId);
            intent.putExtra("plan_period",period);
            intent.putExtra("plan_type",planType);
            intent.putExtra("plan_related_list",(Serializable) planRelatedList);
            startActivityForResult(intent, SelectPlanActivity.class,1);
        } else if (id == R.id.iv_more) {
            // Delete mode can only be switched on when at least one plan is related; otherwise a
            // toast asks the user to relate a plan first.
            if (CollectionUtils.isNotEmpty(planRelatedList)){
                isShowDelete = !isShowDelete;
                planRelatedAdapter.isShowDelete = isShowDelete;
                planRelatedAdapter.notifyDataSetChanged();
            }else {
                ToastUtils.show("请先关联计划");
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        if (adapter == planRelatedAdapter){
            intent.putExtra("plan_id", planRelatedAdapter.getItem(position).getPlanId());
            intent.putExtra("plan_type", planType);
            startActivityForResult(intent, WorkPlanDetailActivity.class, 2);
        } else if (adapter == participantAdapter){
            // The "more" cell built by getList opens the full participant list, sent as JSON of
            // every participant rather than only the four shown.
            if (participantAdapter.getData().get(position).isMore()){
                intent.putExtra("plan_participant_list", GsonUtils.toString(changeList()));
                startActivity(intent, PersonListDetailActivity.class);
            }else {
                BaseUtils.jump2SingleChatUserInfoActivity(getContext(),String.valueOf(participantAdapter.getData().get(position).getUserId()));
            }
        } else if (adapter == mScopeAdapter){
            if (mScopeAdapter.getData().get(position).isMore()){
                BaseUtils.jumpToAllPersonOrDepartmentActivity((BaseMVPActivity) getActivity(),"计划范围",false, planScopeList);
            }else if (mScopeAdapter.getData().get(position).getType() == 2){
                BaseUtils.jump2SingleChatUserInfoActivity(getContext(),String.valueOf(mScopeAdapter.getData().get(position).getId()));
            }
        }
        else if (adapter == mChargeAdapter){
            if (mChargeAdapter.getData().get(position).isMore()){
                BaseUtils.jumpToAllPersonOrDepartmentActivity((BaseMVPActivity) getActivity(),"负责人",false, planChargeList);
            }else if (mChargeAdapter.getData().get(position).getType() == 2){
                BaseUtils.jump2SingleChatUserInfoActivity(getContext(),String.valueOf(mChargeAdapter.getData().get(position).getId()));
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == planRelatedAdapter){
            // Only a tap on the rl1 child starts unrelating, and it goes through a confirmation
            // dialog first.
            if (view.getId() == R.id.rl1) {
                deleteDialog(planRelatedAdapter.getItem(position).getRelationId());
            }
        }
    }

    /**
     * Asks the presenter for the plans related to this plan, which is used as the parent id; the
     * answer arrives in getRelationListSuccess.
     */
    private void getRelationList(){
        RelationPlanListRequest request = new RelationPlanListRequest();
        request.setPlanParentId(planId);
        mPresenter.searchRelateList(request);
    }

    @Override
    public void setPlanDetail(PlanDetailResult result) {
        if (result == null){
            return;
        }
        // Saved so a later tap on the related-plan button can send the plan's period to the
        // selection screen.
        period = result.getTargetPeriod();
        CommonUtils.setText(mTvPlanName,result.getPlanName());
        CommonUtils.setText(mTvPlanPeriod,result.getTargetPeriod());
        if (!TextUtils.isEmpty(result.getCreateTime())){
            // Only the separators change: dashes in the date become slashes, and the time part
            // stays the same.
            String createTime = DateSelectUtils.format2format(result.getCreateTime(),"yyyy-MM-dd HH:mm","yyyy/MM/dd HH:mm");
            CommonUtils.setText(mTvCreateTime,createTime);
        }
        List<String> nameList = result.getVisibleScopeName();
        String names = "";
        if (nameList != null){
            for (String item:nameList){
                if (TextUtils.isEmpty(names)){
                    names += item;
                }else {
                    names += ","+item;
                }
            }
        }

        // 计划范围
        planScopeList = new ArrayList<>();
        // The scope adapter is only refreshed when the response has scope entries; an empty list
        // replaces the field but not what the grid shows.
        if (CollectionUtils.isNotEmpty(result.getScopeList())){
            for (PlanScopeVO scopeVo:result.getScopeList()){
                PersonOrDepartmentBean personOrDepartmentBean = new PersonOrDepartmentBean(scopeVo.getItemId(),scopeVo.getItemName()
                        ,scopeVo.getHeadUrl(),scopeVo.getType());
                planScopeList.add(personOrDepartmentBean);
            }
            BaseUtils.setPersonMoreAdapter(mScopeAdapter,planScopeList);
        }
        // 计划负责人
        planChargeList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(result.getFunctionaryInfoList())){
            for (PlanChargeVO chargeVo:result.getFunctionaryInfoList()){
                // Charge people are always built with type 2, so tapping any of them in
                // onItemClick opens that user's profile.
                PersonOrDepartmentBean personOrDepartmentBean = new PersonOrDepartmentBean(String.valueOf(chargeVo.getUserId()),chargeVo.getUserName(),
                        chargeVo.getUserHeadUrl(),2);
                planChargeList.add(personOrDepartmentBean);
            }
            BaseUtils.setPersonMoreAdapter(mChargeAdapter,planChargeList);
        }

        // 参与人
        if (CollectionUtils.isNotEmpty(result.getUserInfoList())){
            // The old participants are cleared only when new ones arrive, so the grid and the full
            // list stay in step with each other.
            participantList.clear();
            participantList.addAll(result.getUserInfoList());
            participantAdapter.setNewData(getList());
        }

        // Only the first work entry's content is shown.
        if (CollectionUtils.isNotEmpty(result.getPlanWordEntityList()) && result.getPlanWordEntityList().get(0) != null){
            CommonUtils.setText(mTvPlanContent,result.getPlanWordEntityList().get(0).getWorkContent());
        }

        targetList = new ArrayList<>();
        // Each name is added with a leading comma, and the first character is cut off afterwards.
        if (CollectionUtils.isNotEmpty(result.getTargetList())){
            targetList.addAll(result.getTargetList());
            String text = "";
            for (TargetData targetData :targetList){
                // 类型为 1 的目标单独显示
                if (targetData.getType() == 1){
                    // A type 1 target throws away any names gathered so far and stops the loop.
                    // For A (type 0), B (type 1), C the text is ",B", shown as "B"; with no type 1
                    // target, A and C give ",A,C", shown as "A,C".
                    text = "," + targetData.getTargetName();
                    break;
                }else {
                    text += "," + targetData.getTargetName();
                }
            }
            // The length check keeps a lone comma, left by a target with an empty name, from being
            // shown as an empty label.
            if (!TextUtils.isEmpty(text) && text.length()>1){
                mTvTarget.setText(text.substring(1));
            }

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
        planRelatedList.clear();
        if (CollectionUtils.isEmpty(result) || result == null){
            mIvMore.setVisibility(View.GONE);
            mRvRelated.setVisibility(View.GONE);
            return;
        }
        if (CollectionUtils.isNotEmpty(result) && result.size() > 0){
            mIvMore.setVisibility(View.VISIBLE);
            mRvRelated.setVisibility(View.VISIBLE);
        }
        // planRelatedList holds its own copy of the entries, while the adapter is given the result
        // list itself.
        planRelatedList.addAll(result);
        planRelatedAdapter.setNewData(result);
    }

    /**
     * Public so it can be called from outside the fragment as well as from onActivityResult; the
     * response comes back through setPlanDetail.
     */
    public void getPlanDetail(){
        PlanDetailRequest request = new PlanDetailRequest();
        request.setPlanId(planId);
        mPresenter.queryPlanDetail(request);
    }

    /**
     * The scope, charge and participant grids use five columns, and getList limits the participant
     * cells to five to fit one row.
     */
    private void initRecyclerView(){
        mScopeAdapter = new PersonMoreAdapter(false,4);
        mRvPlanScope.setLayoutManager(new GridLayoutManager(getContext(),5));
        mRvPlanScope.setAdapter(mScopeAdapter);

        mChargeAdapter = new PersonMoreAdapter(false,4);
        mRvPlanCharge.setLayoutManager(new GridLayoutManager(getContext(),5));
        mRvPlanCharge.setAdapter(mChargeAdapter);

        // 参与人
        participantAdapter = new TakerAdapter();
        participantAdapter.setOnItemClickListener(this);
        mRvPlanParticipant.setLayoutManager(new GridLayoutManager(getContext(),5));
        mRvPlanParticipant.setAdapter(participantAdapter);

        // 关联计划
        planRelatedAdapter = new PlanRelatedNewAdapter();
        mRvRelated.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvRelated.setAdapter(planRelatedAdapter);
        // Starts the related-plan adapter on the field list, which is empty until
        // getRelationListSuccess replaces its data.
        planRelatedAdapter.setNewData(planRelatedList);
    }

    /**
     * Builds the participant cells. Five or fewer participants are all shown. With seven, the
     * first four are shown and a fifth "more" cell carries the size 7, which the adapter can show
     * as a count.
     */
    private List<TakerAdapterBean> getList(){

        List<PlanVisibleBean> participantListCopy = new ArrayList<>();
        List<TakerAdapterBean> participantListNew = new ArrayList<>();
        participantListCopy.addAll(participantList);
        // A null participant still takes a cell, as an empty bean.
        if (participantListCopy.size() <= 5){
            TakerAdapterBean takerAdapterBean = null;
            for (PlanVisibleBean item:participantListCopy){
                takerAdapterBean = new TakerAdapterBean();
                if (null != item){
                    if (!TextUtils.isEmpty(item.getUserId())) {
                        takerAdapterBean.setUserId(Long.parseLong(item.getUserId()));
                    }
                    takerAdapterBean.setUserName(item.getUserName());
                    takerAdapterBean.setIconUrl(item.getUserHeadUrl());
                }
                participantListNew.add(takerAdapterBean);
            }
        }else{
            // 只显示前 4 个，最后一项为“更多”
            for (int i=0;i<4;i++){
                PlanVisibleBean item = participantListCopy.get(i);
                TakerAdapterBean takerAdapterBean = new TakerAdapterBean();
                if (null != item){
                    if (!TextUtils.isEmpty(item.getUserId())) {
                        takerAdapterBean.setUserId(Long.parseLong(item.getUserId()));
                    }
                    takerAdapterBean.setUserName(item.getUserName());
                    takerAdapterBean.setIconUrl(item.getUserHeadUrl());
                }
                participantListNew.add(takerAdapterBean);
            }
            // This "more" cell is what onItemClick checks with isMore to open the full list.
            TakerAdapterBean item = new TakerAdapterBean();
            item.setMore(true);
            item.setSize(participantListCopy.size());
            participantListNew.add(item);
        }
        return participantListNew;
    }

    /**
     * Converts every participant, with no limit, in the same way getList converts each cell, for
     * the full participant screen.
     */
    private List<TakerAdapterBean> changeList(){
        List<PlanVisibleBean> participantListCopy = new ArrayList<>();
        participantListCopy.addAll(participantList);
        List<TakerAdapterBean> participantListNew = new ArrayList<>();
        for (PlanVisibleBean item:participantListCopy){
            TakerAdapterBean takerAdapterBean = new TakerAdapterBean();
            if (null != item){
                if (!TextUtils.isEmpty(item.getUserId())) {
                    takerAdapterBean.setUserId(Long.parseLong(item.getUserId()));
                }
                takerAdapterBean.setUserName(item.getUserName());
                takerAdapterBean.setIconUrl(item.getUserHeadUrl());
            }
            participantListNew.add(takerAdapterBean);
        }
        return participantListNew;
    }

    /**
     * The cancel button does nothing; confirming sends the delete request, and its success comes
     * back to deleteRelateSuccess.
     */
    private void deleteDialog(String relationId) {
        DialogUtils.showWarningDialog(getContext(), "确定解除关联吗?", getString(R.string.common_cancel)
                , new WarnDialog.OnCancelClickListener() {
                    @Override
                    public void onLeftClick() {
                    }
                }, getString(R.string.common_confirm), new WarnDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        PlanDeleteRelateRequest request = new PlanDeleteRelateRequest();
                        request.setRelationId(relationId);
                        mPresenter.deleteRelation(request);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // Request code 0 reloads the detail and posts a refresh event so plan lists elsewhere
        // update.
        if (requestCode == 0){
            getPlanDetail();
            EventBusMode mode = new EventBusMode<>(EventBusType.CM_REFRESH_PLAN_LIST);
            EventBus.getDefault().post(mode);
        } else if (requestCode == 1){
            // The selection screen returns the chosen plans as a serializable list under "list".
            planList = (List<PlanListBean>) data.getSerializableExtra("list");
            relatePlan();
        }else if (requestCode == 2){
            getRelationList();
        }
    }

    /**
     * Sends the chosen plan ids to be related to this plan, which is the parent; relateSuccess
     * then reloads the list.
     */
    private void relatePlan(){
        PlanRelateRequest request = new PlanRelateRequest();
        request.setPlanParentId(planId);
        // With no chosen plans, no plan ids are set and the request is still sent.
        if (CollectionUtils.isNotEmpty(planList)){
            List<String> id = new ArrayList<>();
            for (PlanListBean item:planList){
                id.add(item.getPlanId());
            }
            request.setPlanId(id);
        }
        mPresenter.relatePlan(request);
    }

    /**
     * Gives outside code access to the related-plan adapter, for example to change its delete
     * mode.
     */
    public PlanRelatedNewAdapter getPlanRelatedAdapter() {
        return planRelatedAdapter;
    }

    /**
     * Changes only the fragment's flag; the adapter keeps its own flag until the next toggle in
     * onClick.
     */
    public void setShowDelete(boolean showDelete) {
        this.isShowDelete = showDelete;
    }
}
