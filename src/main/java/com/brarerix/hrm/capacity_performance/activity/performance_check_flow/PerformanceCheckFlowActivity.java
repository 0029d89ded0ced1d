/*
 * Shows one participant's performance assessment flow and lets the user act on its current node.
 * After getBundle reads and checks the ids, initData sends two permission queries and then
 * httpRequest; the presenter answers through success, which stores the response in checkFlowResult
 * and assessFlowCurrent and fills the result panel, user header, flow bar, indicator list, log and
 * bottom buttons. combinationButton moves the adjust-goal and care codes, plus reset when
 * permitted, into a top-bar manage menu, and setBottomButton picks a one-, two- or three-button
 * layout from the codes that remain. Buttons and menu items open child screens with request code 1
 * or call the presenter, and a RESULT_OK child result or a presenter success callback re-runs
 * httpRequest, so the screen is rebuilt from a fresh response after each action.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hutool.core.util.NumberUtil;

import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.widget.FollowIosPopupWindow;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.FlowButtonType;
import com.brarerix.hrm.capacity_performance.FlowType;
import com.brarerix.hrm.capacity_performance.GradeRuleType;
import com.brarerix.hrm.capacity_performance.IndicatorType;
import com.brarerix.hrm.capacity_performance.OpenType;
import com.brarerix.hrm.capacity_performance.activity.agree.AgreeActivity;
import com.brarerix.hrm.capacity_performance.activity.communication.CommunicationActivity;
import com.brarerix.hrm.capacity_performance.activity.formulate_target.FormulateTargetActivity;
import com.brarerix.hrm.capacity_performance.activity.grade_submit.GradeSubmitActivity;
import com.brarerix.hrm.capacity_performance.activity.mutual_evaluation.MutualEvaluationActivity;
import com.brarerix.hrm.capacity_performance.activity.reject.RejectActivity;
import com.brarerix.hrm.capacity_performance.activity.result_entering.ResultEnteringActivity;
import com.brarerix.hrm.capacity_performance.model.request.CareParams;
import com.brarerix.hrm.capacity_performance.model.result.CheckFlowResult;
import com.brarerix.hrm.capacity_performance.model.result.DimensionColl;
import com.brarerix.hrm.capacity_performance.model.result.FlowInfo;
import com.brarerix.hrm.capacity_performance.model.result.FormulateTargetResult;
import com.brarerix.hrm.capacity_performance.model.result.LogColl;
import com.brarerix.hrm.capacity_performance.model.result.NormColl;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 绩效考核流程
 */
public class PerformanceCheckFlowActivity extends BaseMVPActivity<PerformanceCheckFlowContract.View, PerformanceCheckFlowPresenter>
        implements PerformanceCheckFlowContract.View, View.OnClickListener {

    //绩效结果
    private LinearLayout resultLayout;
    private LinearLayout perfLevelLayout;
    private TextView resultContent;
    private TextView perfLevelContent;
    //用户信息
    private SimpleDraweeView userLogo;
    private TextView userName;
    private TextView userDeptName;
    //流程
    private RecyclerView barRecyclerView;
    private FlowBarAdapter flowBarAdapter;
    private List<FlowInfo> flowBarList = new ArrayList<>();
    //考核流程
    private CheckFlowAdapter checkFlowAdapter;
    private List<DimensionColl> checkFlowList = new ArrayList<>();
    //流程日志
    private LogAdapter logAdapter;
    private List<LogColl> logList = new ArrayList<>();
    private ConstraintLayout logLayout;
    //流程数据
    private ConstraintLayout flowLayout;
    /**
     * Written only by verifyGrade and read right after it in onClick; true means no required
     * indicator is missing a score.
     */
    private boolean isJumpToGrade;
    /**
     * Sum of every indicator weight in checkFlowList, rebuilt from null on each response; stays
     * null when there are no dimensions.
     */
    private BigDecimal totalWeightNum;
    /**
     * Last non-null response from success; passed whole as the "bean" extra to every child screen.
     */
    private CheckFlowResult checkFlowResult;
    private String strTitle;
    /**
     * The three Long ids below come from the intent with -1 as the "missing" value, and getBundle
     * finishes the screen if any of them is -1.
     */
    private Long assessId;
    private Long assessGroupId;
    /**
     * Filled from the response's joinUser in success and sent as "user_id" by jumpToIntent, while
     * other calls use joinUserId from the intent.
     */
    private Long checkUserId;
    private Long joinUserId;
    /**
     * Code of the node the assessment is at, taken from the response; it picks button labels, the
     * routes in onClick and the grading exemptions in verifyGrade.
     */
    private Integer assessFlowCurrent;
    //106=我的绩效详情
    private int type;
    private TextView bottomTotalWeight;
    //底部按钮（单按钮）
    private NoDoubleClickTextView singletonCommunication;
    //底部按钮（两按钮）
    private Group twoGroup;
    private NoDoubleClickTextView twoGrade;
    private NoDoubleClickTextView twoCommunication;
    //底部按钮（三按钮）
    private Group threeGroup;
    private NoDoubleClickTextView threeAgree;
    private NoDoubleClickTextView threeReject;
    private NoDoubleClickTextView threeCommunication;
    //是否包含重置权限
    private boolean containResetPermission;
    /**
     * Set when the HRM-M12-P1 query returns any entry; lets success show the result panel even
     * when the result is not published.
     */
    private boolean haveCheckFlowLimit;

    /**
     * Defaults for a screen opened without extras; getBundle overwrites type when an intent is
     * present.
     */
    public PerformanceCheckFlowActivity() {
        type = 0;
        isJumpToGrade = false;
    }

    /**
     * Reads the screen arguments. With no intent at all it returns and leaves the ids null; with
     * an intent, any absent id comes back as -1 and the screen shows an error toast and closes.
     */
    @Override
    public void getBundle() {

        Intent intent = getIntent();
        if (intent == null) {

            return;
        }
        type = intent.getIntExtra("type", 0);
        strTitle = intent.getStringExtra("title");
        // getLongExtra returns -1 for an absent key, and the value is boxed into the Long field.
        assessId = intent.getLongExtra("id", -1);
        assessGroupId = intent.getLongExtra("p_id", -1);
        joinUserId = intent.getLongExtra("user_id", -1);

        // Comparing the int -1 with a Long unboxes it, so this is a numeric check. Example: no
        // "p_id" extra gives assessGroupId -1, which shows the toast and finishes.
        if (-1 == assessId ||
                -1 == assessGroupId ||
                -1 == joinUserId) {

            ToastUtils.show(getString(R.string.system_error));
            finish();
            return;
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_performance_check_flow;
    }

    /**
     * The title comes straight from the "title" extra and is null when that extra is absent.
     */
    @Override
    protected String setTopBarTitle() {

        return strTitle;
    }

    @Override
    protected void initView() {

        // The top-bar back icon goes through back(), the same as the hardware back key, so the
        // caller always gets RESULT_OK.
        getTopbarView().leftIcon(v -> back());

        resultLayout = (LinearLayout) findViewById(R.id.activity_performance_check_resultLayout);
        perfLevelLayout = (LinearLayout) findViewById(R.id.activity_performance_check_perfLevelLayout);
        resultContent = (TextView) findViewById(R.id.activity_performance_check_resultContent);
        perfLevelContent = (TextView) findViewById(R.id.activity_performance_check_perfLevelContent);

        userLogo = (SimpleDraweeView) findViewById(R.id.activity_performance_check_flow_userLogo);
        userName = (TextView) findViewById(R.id.activity_performance_check_flow_userName);
        userDeptName = (TextView) findViewById(R.id.activity_performance_check_flow_userDeptName);

        barRecyclerView = (RecyclerView) findViewById(R.id.activity_performance_check_flow_barRecyclerView);
        RecyclerView checkFlowRecyclerView = (RecyclerView) findViewById(R.id.activity_performance_check_flow_recyclerView);
        RecyclerView logRecyclerView = (RecyclerView) findViewById(R.id.activity_performance_check_flow_logRecyclerView);

        logLayout = (ConstraintLayout) findViewById(R.id.activity_performance_check_flow_logLayout);
        flowLayout = (ConstraintLayout) findViewById(R.id.activity_performance_check_flowLayout);

        bottomTotalWeight = (TextView) findViewById(R.id.activity_performance_check_flow_bottomTotalWeight);

        //底部按钮（单按钮）
        singletonCommunication = (NoDoubleClickTextView) findViewById(R.id.activity_performance_check_flow_singletonCommunication);

        //底部按钮（两按钮）
        twoGroup = (Group) findViewById(R.id.activity_performance_check_flow_twoGroup);
        twoGrade = (NoDoubleClickTextView) findViewById(R.id.activity_performance_check_flow_twoGrade);
        twoCommunication = (NoDoubleClickTextView) findViewById(R.id.activity_performance_check_flow_twoCommunication);

        //底部按钮（三按钮）
        threeGroup = (Group) findViewById(R.id.activity_performance_check_flow_threeGroup);
        threeAgree = (NoDoubleClickTextView) findViewById(R.id.activity_performance_check_flow_threeAgree);
        threeReject = (NoDoubleClickTextView) findViewById(R.id.activity_performance_check_flow_threeReject);
        threeCommunication = (NoDoubleClickTextView) findViewById(R.id.activity_performance_check_flow_threeCommunication);

        //流程
        BaseUtils.initRecyclerView(getContext(), barRecyclerView, RecyclerView.HORIZONTAL);
        // Each adapter starts with an empty list; success later swaps in the lists from the
        // response through setNewData.
        flowBarAdapter = new FlowBarAdapter(R.layout.item_flow_bar, flowBarList);
        barRecyclerView.setAdapter(flowBarAdapter);
        //考核流程
        BaseUtils.initRecyclerView(getContext(), checkFlowRecyclerView);
        checkFlowAdapter = new CheckFlowAdapter(R.layout.item_check_flow, checkFlowList);
        checkFlowRecyclerView.setAdapter(checkFlowAdapter);
        //流程日志轨迹
        BaseUtils.initRecyclerView(getContext(), logRecyclerView);
        logAdapter = new LogAdapter(R.layout.item_performance_check_flow_log, logList, this);
        logRecyclerView.setAdapter(logAdapter);
    }

    @Override
    protected void initData() {

        SoftHideKeyBoardUtil.assistActivity(this);

        // The two permission answers arrive through callbacks that set fields. success reads those
        // fields when it runs, so an answer that lands after the first response only takes effect
        // at the next reload.
        queryPermission();

        httpRequest();
    }

    /**
     * Sends two separate requests tagged with getNetTag(), one for the reset menu entry and one
     * for the result-panel rule.
     */
    private void queryPermission() {

        // 重置权限--- 无则右上角不显示“重置考核流程”
        List<String> list = new ArrayList<>();
        list.add("HRM-M12-P3-E1");
        QueryAppModelCodeRequest request = new QueryAppModelCodeRequest(list);
        request.setTeamId(SharedUtils.getCompanyId());
        // True only when the response contains this exact code, as checked by
        // BaseUtils.isContainPermission.
        BaseUtils.queryAppModelCode(getNetTag(), request, baseResult -> containResetPermission = BaseUtils.isContainPermission("HRM-M12-P3-E1", baseResult));

        // 考核流程限制权限--- 绩效结果、绩效等级 展示规则：有则都展示，无则根据发布状态展示
        List<String> list1 = new ArrayList<>();
        list1.add("HRM-M12-P1");
        QueryAppModelCodeRequest request1 = new QueryAppModelCodeRequest(list1);
        request1.setTeamId(SharedUtils.getCompanyId());
        // Any non-empty response counts as having the permission; its entries are not inspected.
        BaseUtils.queryAppModelCode(getNetTag(), request1, baseResult -> haveCheckFlowLimit = CollectionUtils.isNotEmpty(baseResult));
    }

    /**
     * Wires each bottom button to onClick, which tells them apart by view id. The two adapter
     * listeners handle flow-bar taps and log avatar taps.
     */
    @Override
    protected void initListener() {

        userLogo.setOnClickListener(this);
        //底部按钮（单按钮）
        singletonCommunication.setOnClickListener(this);
        //底部按钮（两按钮）
        twoGrade.setOnClickListener(this);
        twoCommunication.setOnClickListener(this);
        //底部按钮（三按钮）
        threeCommunication.setOnClickListener(this);
        threeReject.setOnClickListener(this);
        threeAgree.setOnClickListener(this);

        //流程
        flowBarAdapter.setOnItemClickListener((adapter, view, position) -> {

            // position indexes the adapter's current data, which after success is the response's
            // flow list.
            FlowInfo flow = flowBarAdapter.getData().get(position);

            Integer assessFlowNode = flow.getAssessFlowNode();
            //结束不可操作
            if (FlowType.END.getCode().equals(assessFlowNode)) {

                // Tapping the END node does nothing and shows no message.
                return;
            }
            //执行中不可操作
            if (FlowType.EXECUTE.getCode().equals(assessFlowNode)) {

                // The EXECUTE node only explains itself in a dialog and opens nothing.
                DialogUtils.showWarningDialog(this, "“执行中”是员工在目标确认后，努力达成目标的一个过程，直到管理员发起评分。" +
                        " 管理员如何发起评分：返回上级页面<考核详情>，点击\"开始评分\"按钮发起", "知道了");
                return;
            }

            // Every other node is opened only after a fresh permission check.
            queryClickPermission(assessFlowNode);
        });
        //流程日志轨迹
        logAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Only taps on a log item's avatar are handled, and they open the chat profile of that
            // entry's operationUser.
            if (R.id.item_performance_check_flow_log_userLogo == view.getId()) {

                LogColl logColl = logList.get(position);
                BaseUtils.jump2SingleChatUserInfoActivity(getContext(), String.valueOf(logColl.getOperationUser()));
            }
        });
    }

    /**
     * Queries HRM-M12-P1 again on each tap instead of reading haveCheckFlowLimit. A non-empty
     * answer opens MutualEvaluationActivity with the response as "bean" and the tapped node code
     * as "id"; an empty answer does nothing and shows no message.
     */
    private void queryClickPermission(Integer assessFlowNode) {

        List<String> list = new ArrayList<>();
        list.add("HRM-M12-P1");
        QueryAppModelCodeRequest request = new QueryAppModelCodeRequest(list);
        request.setTeamId(SharedUtils.getCompanyId());
        BaseUtils.queryAppModelCode(getNetTag(), request, baseResult -> {

            if (CollectionUtils.isNotEmpty(baseResult)) {

                Intent intent = new Intent();
                intent.putExtra("bean", checkFlowResult);
                intent.putExtra("id", assessFlowNode);
                // Request code 1, like every child screen here, so a RESULT_OK return reloads the
                // data.
                startActivityForResult(intent, MutualEvaluationActivity.class, 1);
            }
        });
    }

    /**
     * Every child screen is started with request code 1. Only RESULT_OK with that code triggers
     * httpRequest; a cancelled child leaves the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK != resultCode) {

            return;
        }
        if (1 == requestCode) {

            httpRequest();
        }
    }

    /**
     * Rebuilds the whole screen from one response. Both httpRequest branches end here. Fields are
     * updated before views that depend on them: assessFlowCurrent before
     * setBarRecyclerViewPosition, and checkFlowList before setTotalWeight and the button layout.
     */
    @Override
    public void success(CheckFlowResult result) {

        // A null response is treated as fatal: the screen shows a toast and closes.
        if (result == null) {

            ToastUtils.show(getString(R.string.system_error));
            finish();
            return;
        }
        checkFlowResult = result;

        // Used later by jumpToIntent as the participant id for the communication screen.
        checkUserId = result.getJoinUser();
        assessFlowCurrent = result.getAssessFlowCurrent();

        //绩效结果
        boolean isShowResult = FlowType.END.getCode().equals(assessFlowCurrent) ||
                FlowType.APPROVE.getCode().equals(assessFlowCurrent);
        //无考核流程限制权限且绩效结果未发布，则不展示绩效结果
        if (isShowResult && (101 == result.getIsPublicity() || haveCheckFlowLimit)) {

            // Shown only at END or APPROVE and only when getIsPublicity() is 101 or
            // haveCheckFlowLimit is set. Example: at APPROVE, with publicity not 101 and no limit
            // permission, the panel stays GONE.
            resultLayout.setVisibility(View.VISIBLE);
            //绩效结果
            BigDecimal assessResult = result.getAssessResult();
            if (assessResult == null) {

                resultContent.setText("暂无结果");
            } else {

                // The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 85.50
                // shows as 85.5 and 90.00 as 90.
                resultContent.setText(NumberUtil.decimalFormat("#.##", assessResult));
            }
            //绩效等级
            String assessPerfLevel = result.getAssessPerfLevel();
            if (TextUtils.isEmpty(assessPerfLevel)) {

                // A null or empty level hides only the level row; the result row stays visible.
                perfLevelLayout.setVisibility(View.GONE);
            } else {

                perfLevelLayout.setVisibility(View.VISIBLE);
                perfLevelContent.setText(assessPerfLevel);
            }
        } else {

            resultLayout.setVisibility(View.GONE);
        }

        //用户信息
        FrescoUtil.loadImage(userLogo, result.getJoinUserHeadUrl());
        userName.setText(result.getJoinUserName());
        userDeptName.setText(result.getJoinUserJob());

        //流程
        flowBarList = result.getFlowInfo();
        // flowBarList now refers to the response's list, which the flow-bar click handler reads
        // through getData().
        flowBarAdapter.setNewData(flowBarList);
        // Must follow the assignments of flowBarList and assessFlowCurrent, since it searches one
        // for the other.
        setBarRecyclerViewPosition();

        //考核流程
        checkFlowList = result.getDimensionColl();

        //流程日志轨迹
        logList = result.getLogColl();
        // A null or empty log hides the section, and the adapter is not updated in that case.
        if (CollectionUtils.isEmpty(logList)) {

            logLayout.setVisibility(View.GONE);
        } else {

            logLayout.setVisibility(View.VISIBLE);
            logAdapter.setNewData(logList);
        }

        //流程按钮
        List<Integer> buttonCode = result.getButtonCode();

        // With dimensions present, the adapter gets the current node only when buttonCode contains
        // the GRADE code, and null otherwise. It gets the full response before setNewData.
        if (CollectionUtils.isNotEmpty(checkFlowList)) {

            setTotalWeight();
            if (buttonCode.stream().anyMatch(code -> FlowButtonType.GRADE.getCode().equals(code))) {

                checkFlowAdapter.setAssessFlowCurrent(assessFlowCurrent);
            } else {

                checkFlowAdapter.setAssessFlowCurrent(null);
            }
            checkFlowAdapter.setCheckFlowResult(result);
            checkFlowAdapter.setNewData(checkFlowList);
        } else {

            // With no dimensions the total is reset to null, and the label is rebuilt in the same
            // format as setTotalWeight uses.
            totalWeightNum = null;
            bottomTotalWeight.setText(getString(R.string.total_weight, BaseUtils.getBigDecimal(totalWeightNum) + "%"));
            checkFlowAdapter.setNewData(new ArrayList<>());
        }

        // The bottom layout counts only the codes left after the adjust-goal and care codes move
        // to the top-bar menu. Example: three codes, one of them CARE, leave two, which gives the
        // two-button layout.
        List<Integer> array = combinationButton(buttonCode);
        setBottomButton(array);
    }

    /**
     * Each presenter success callback below reloads the whole screen instead of patching local
     * state.
     */
    @Override
    public void targetSubmitSuccess() {
        httpRequest();
    }

    @Override
    public void careSuccess() {
        httpRequest();
    }

    @Override
    public void resetFlowSuccess() {
        httpRequest();
    }

    /**
     * Scrolls the flow bar to the first node whose code equals assessFlowCurrent, or to 0 when
     * none matches. Example: nodes A, B and C with C as the current node scroll to index 2.
     */
    private void setBarRecyclerViewPosition() {

        int index = 0;
        for (int i = 0; i < flowBarList.size(); i++) {

            if (assessFlowCurrent.equals(flowBarList.get(i).getAssessFlowNode())) {

                index = i;
                break;
            }
        }
        //滚动到当前节点
        barRecyclerView.smoothScrollToPosition(index);
    }

    //合计所有指标权重
    private void setTotalWeight() {

        // Reset before summing so reloads do not add on top of the previous total. Example:
        // weights 30 and 30 in one dimension and 40 in another sum to 100 before formatting.
        totalWeightNum = null;
        checkFlowList.forEach(dimensionColl -> {

            List<NormColl> normColl = dimensionColl.getNormColl();
            // A dimension without indicators adds nothing; this return only leaves the lambda for
            // that dimension.
            if (CollectionUtils.isEmpty(normColl)) {

                return;
            }
            normColl.forEach(nc -> totalWeightNum = NumberUtil.add(totalWeightNum, nc.getNormWeight()));
        });

        bottomTotalWeight.setText(getString(R.string.total_weight, BaseUtils.getBigDecimal(totalWeightNum) + "%"));
    }

    /**
     * The list holds the codes left after combinationButton. Its size alone picks the layout, and
     * the two- and three-button layouts also relabel their buttons by assessFlowCurrent.
     */
    private void setBottomButton(List<Integer> array) {

        // A count of 0 hides every bottom button group. A count above 3 matches no branch and
        // leaves every bottom button group as it was.
        int count = array.size();
        if (0 == count) {

            singletonCommunication.setVisibility(View.GONE);
            twoGroup.setVisibility(View.GONE);
            threeGroup.setVisibility(View.GONE);

            return;
        }
        if (1 == count) {

            singletonCommunication.setVisibility(View.VISIBLE);
            twoGroup.setVisibility(View.GONE);
            threeGroup.setVisibility(View.GONE);

            return;
        }
        if (2 == count) {

            singletonCommunication.setVisibility(View.GONE);
            twoGroup.setVisibility(View.VISIBLE);
            threeGroup.setVisibility(View.GONE);

            // At RESULT_INPUT the grade button takes that node's label, and onClick sends it to
            // ResultEnteringActivity instead of grading.
            if (FlowType.RESULT_INPUT.getCode().equals(assessFlowCurrent)) {

                twoGrade.setText(FlowType.RESULT_INPUT.getValue());
            } else {

                twoGrade.setText(getString(R.string.grade));
            }
            return;
        }
        if (3 == count) {

            singletonCommunication.setVisibility(View.GONE);
            twoGroup.setVisibility(View.GONE);
            threeGroup.setVisibility(View.VISIBLE);

            //目标制定节点特殊处理
            if (FlowType.TARGET_FORMULATE.getCode().equals(assessFlowCurrent)) {

                // At TARGET_FORMULATE the reject and agree buttons become submit and formulate.
                // onClick tests the same node, so each label and its action stay paired.
                threeReject.setText(getString(R.string.submit));
                threeAgree.setText(getString(R.string.formulate_target));
            } else {

                threeReject.setText(getString(R.string.reject));
                threeAgree.setText(getString(R.string.agree));
            }

            return;
        }
    }

    /**
     * Routes taps by view id, checking the avatar first, then the communication, grade, agree and
     * reject buttons. Each branch returns, so only one action runs per tap.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (userLogo.getId() == id) {

            // Uses joinUserId from the intent, not the response's joinUser.
            BaseUtils.jump2SingleChatUserInfoActivity(getContext(), String.valueOf(joinUserId));

            return;
        }

        //单按钮底部沟通
        if (singletonCommunication.getId() == id) {

            // All three communication buttons open the same screen with the same extras from
            // jumpToIntent.
            startActivityForResult(jumpToIntent(), CommunicationActivity.class, 1);
            return;
        }

        //二按钮底部沟通
        if (twoCommunication.getId() == id) {

            startActivityForResult(jumpToIntent(), CommunicationActivity.class, 1);
            return;
        }

        //三按钮底部沟通
        if (threeCommunication.getId() == id) {

            startActivityForResult(jumpToIntent(), CommunicationActivity.class, 1);
            return;
        }

        //二按钮底部评分/录入结果
        if (twoGrade.getId() == id) {

            // A grade tap with no dimensions loaded only shows an error toast.
            if (CollectionUtils.isEmpty(checkFlowList)) {

                ToastUtils.show(getString(R.string.system_error));
                return;
            }
            //录入结果
            if (FlowType.RESULT_INPUT.getCode().equals(assessFlowCurrent)) {

                // Result entry skips the score check that grading needs.
                jump(ResultEnteringActivity.class);
                return;
            }
            // verifyGrade sets isJumpToGrade synchronously, so the flag read next reflects this
            // tap.
            verifyGrade();
            //已经评分，则跳转评分页面
            if (isJumpToGrade) {

                jump(GradeSubmitActivity.class);
            }
            return;
        }

        //三按钮底部制定目标/同意
        if (threeAgree.getId() == id) {

            //制定目标（type: 0=制定目标，1=调整目标）
            if (FlowType.TARGET_FORMULATE.getCode().equals(assessFlowCurrent)) {

                jumpToFormulateTarget(0);
            } else {

                //反馈确认同意指标
                jump(AgreeActivity.class);
            }
            return;
        }

        if (threeReject.getId() == id) {

            //提交目标
            if (FlowType.TARGET_FORMULATE.getCode().equals(assessFlowCurrent)) {

                // At TARGET_FORMULATE this button submits the targets instead of rejecting.
                submitTarget();
            } else {

                //反馈确认拒绝指标
                jump(RejectActivity.class);
            }
            return;
        }
    }

    /**
     * After confirmation, gathers every indicator from every dimension, in list order, into one
     * list. It sends that list to the presenter with the intent ids and the current node;
     * targetSubmitSuccess then reloads. checkFlowList is read when the user confirms, not when the
     * dialog opens.
     */
    private void submitTarget() {

        DialogUtils.showWarningDialog(getContext(), "请确认提交制定的指标，提交后不可再修改", getString(R.string.confirm), getString(R.string.cancel), () -> {

            List<NormColl> list = new ArrayList<>();
            checkFlowList.forEach(dimensionColl -> {

                List<NormColl> normColl = dimensionColl.getNormColl();
                if (CollectionUtils.isNotEmpty(normColl)) {

                    list.addAll(normColl);
                }
            });

            FormulateTargetResult logParam = new FormulateTargetResult();
            logParam.setAssessId(assessId);
            logParam.setAssessGroupId(assessGroupId);
            logParam.setJoinUser(joinUserId);
            logParam.setNormColl(list);
            logParam.setAssessFlowCurrent(assessFlowCurrent);

            mPresenter.targetSubmit(logParam);
        });
    }

    /**
     * The back key is consumed and routed through back(), so the caller receives RESULT_OK here as
     * well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            back();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * With type 106 the presenter call takes no ids; any other type loads the flow by the three
     * intent ids.
     */
    private void httpRequest() {

        if (106 == type) {

            mPresenter.getMyPerformanceDetail();
        } else {

            mPresenter.getCheckFlow(assessId, assessGroupId, joinUserId);
        }
    }

    /**
     * Walks every indicator and stops both loops through the labelled break at the first required
     * indicator without a score. That leaves isJumpToGrade false and shows one toast naming the
     * indicator.
     */
    private void verifyGrade() {

        // Starts true and becomes false only when a required score is missing. Example: if the
        // second dimension's first indicator is required and has no score, one toast names it and
        // the loops end there.
        isJumpToGrade = true;
        next:
        for (DimensionColl dimensionColl : checkFlowList) {

            List<NormColl> normColl = dimensionColl.getNormColl();
            if (CollectionUtils.isEmpty(normColl)) {

                continue;
            }
            // The rule flags computed below depend only on the node and the response, so they are
            // the same for every indicator; only the allow-evaluation, assign and type checks read
            // nc.
            for (NormColl nc : normColl) {

                //上级评分且评分规则不是指标评分
                boolean isIndicatorPermission = assessFlowCurrent.equals(FlowType.SUPERIOR_EVALUATION.getCode()) &&
                        checkFlowResult != null &&
                        checkFlowResult.getSuperiorEvaluationRule() != null &&
                        !GradeRuleType.INDICATOR_GRADE.equals(checkFlowResult.getSuperiorEvaluationRule());
                //上级评分且评分规则为总分评分
                boolean isTotalAllowPermission = assessFlowCurrent.equals(FlowType.SUPERIOR_EVALUATION.getCode()) &&
                        checkFlowResult != null &&
                        checkFlowResult.getSuperiorEvaluationRule() != null &&
                        GradeRuleType.TOTAL_GRADE.equals(checkFlowResult.getSuperiorEvaluationRule());
                //上级评分、评分规则不是总分评分且指标允许评价
                boolean isIndicatorAllowPermission = assessFlowCurrent.equals(FlowType.SUPERIOR_EVALUATION.getCode()) &&
                        checkFlowResult != null &&
                        checkFlowResult.getSuperiorEvaluationRule() != null &&
                        !GradeRuleType.TOTAL_GRADE.equals(checkFlowResult.getSuperiorEvaluationRule()) &&
                        nc.getIsAllowEvaluation() != null && nc.getIsAllowEvaluation().equals(102);
                //非上级评分且指标允许评价
                boolean isOtherAllowPermission = !assessFlowCurrent.equals(FlowType.SUPERIOR_EVALUATION.getCode()) &&
                        nc.getIsAllowEvaluation() != null && nc.getIsAllowEvaluation().equals(102);
                //满足以上情况，则该指标无需校验评分
                boolean isNotRequired = isTotalAllowPermission || (!isIndicatorPermission && (isIndicatorAllowPermission || isOtherAllowPermission));

                //他评时，非指定本人评分或行动类指标无需校验评分
                boolean otherFlag = assessFlowCurrent.equals(FlowType.OTHER_EVALUATION.getCode()) &&
                        (OpenType.OPEN != nc.getNormAssignGradeSwitch() ||
                                !TextUtils.equals(SharedUtils.getUserId(), String.valueOf(nc.getNormAssignGradeUser())) ||
                                IndicatorType.ACTION.getValue().equals(nc.getNormType()));
                // A missing score blocks grading only when no exemption applies. At
                // SUPERIOR_EVALUATION, TOTAL_GRADE exempts every indicator; with any other rule
                // that does not equal INDICATOR_GRADE, isIndicatorPermission forces isNotRequired
                // to false, so every indicator needs a score. In other cases an allow flag of 102
                // exempts the indicator. At
                // OTHER_EVALUATION, otherFlag also exempts it unless the assign switch is 101, the
                // assigned user is the signed-in user and the type is not ACTION.
                if (!isNotRequired && !otherFlag) {

                    if (nc.getEvaluationValue() == null) {

                        isJumpToGrade = false;
                        ToastUtils.show("请输入" + nc.getNormName() + "下的评分");
                        break next;
                    }
                }
            }
        }
    }

    /**
     * Carries the response's participant id as "user_id", so it is only meaningful after success
     * has run.
     */
    private Intent jumpToIntent() {

        Intent intent = new Intent();
        intent.putExtra("id", assessId);
        intent.putExtra("p_id", assessGroupId);
        intent.putExtra("user_id", checkUserId);
        return intent;
    }

    //type：0=制定目标，1=调整目标
    private void jumpToFormulateTarget(int type) {

        // Passes the whole response and the screen title; the type argument tells
        // FormulateTargetActivity whether to create or adjust targets.
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("bean", checkFlowResult);
        intent.putExtra("title", strTitle);
        startActivityForResult(intent, FormulateTargetActivity.class, 1);
    }

    //组合按钮返回底部需要的数据
    private List<Integer> combinationButton(List<Integer> buttonCode) {

        // Menu labels go in this order: reset first when permitted, then adjust-goal and care in
        // the order they appear in buttonCode.
        List<String> deal = new ArrayList<>();
        //有重置权限
        if (containResetPermission) {

            deal.add(FlowButtonType.RESET.getValue());
        }
        //后台返回的底部按钮集合剔除调目标/关怀
        List<Integer> copy = new ArrayList<>(buttonCode.size());
        // Items are removed from this copy while forEach walks the original, since removing from
        // the list being iterated would break that iteration. Example: codes x, ADJUST_GOAL and y
        // with reset permission give the menu RESET and ADJUST_GOAL and the bottom codes x and y.
        copy.addAll(buttonCode);
        //判断是否有【调目标】，【关怀】，与重置一起放入右上角管理
        buttonCode.forEach(code -> {

            if (FlowButtonType.ADJUST_GOAL.getCode().equals(code)) {

                deal.add(FlowButtonType.ADJUST_GOAL.getValue());
                // code is an Integer, so this is remove(Object) and drops the first equal element
                // instead of treating code as an index.
                copy.remove(code);
            } else if (FlowButtonType.CARE.getCode().equals(code)) {

                deal.add(FlowButtonType.CARE.getValue());
                copy.remove(code);
            }
        });

        // With no menu entries the right text is hidden, which also clears a menu set by an
        // earlier response.
        if (CollectionUtils.isNotEmpty(deal)) {

            getTopbarView().rightText(getString(R.string.manage), view -> clickRightIcon(deal));
        } else {

            getTopbarView().hideRightText();
        }
        return copy;
    }

    /**
     * Opens a popup anchored to flowLayout that lists the labels; the tapped label string is
     * handed to clickRightItem.
     */
    private void clickRightIcon(List<String> rights) {

        new FollowIosPopupWindow(getContext(), flowLayout).setData(rights).setOnItemClickListener((item, position) -> clickRightItem(item));
    }

    /**
     * Matches the tapped entry by its display text, the same getValue strings that
     * combinationButton put into the menu.
     */
    private void clickRightItem(String title) {

        //调目标
        if (FlowButtonType.ADJUST_GOAL.getValue().equals(title)) {

            jumpToFormulateTarget(1);
            return;
        }
        //关怀员工
        if (FlowButtonType.CARE.getValue().equals(title)) {

            care();
            return;
        }
        //重置考核流程
        if (FlowButtonType.RESET.getValue().equals(title)) {

            // Reset runs only after confirmation and sends the intent ids with the current node;
            // resetFlowSuccess then reloads.
            DialogUtils.showWarningDialog(getContext(), "是否重置考核流程?", getString(R.string.confirm), getString(R.string.cancel), () -> {

                CareParams param = new CareParams();
                param.setJoinUser(joinUserId);
                param.setAssessGroupId(assessGroupId);
                param.setAssessId(assessId);
                param.setAssessFlowCurrent(assessFlowCurrent);

                mPresenter.resetFlow(param);
            });
            return;
        }
    }

    /**
     * Opens a picker for a single member. A null pick or a pick equal to the participant shows a
     * toast and sends nothing; any other member goes to careSubmit.
     */
    private void care() {

        JumpToOrganizationManage.selectSingleTeamSingleMember(PerformanceCheckFlowActivity.this, true, organizationMember -> {

            if (organizationMember == null) {

                ToastUtils.show("转交人不能为空");
                return;
            }
            Long userId = organizationMember.getUserId();
            if (joinUserId.equals(userId)) {

                ToastUtils.show("转交人不能是本人");
                return;
            }
            careSubmit(userId);
        });
    }

    /**
     * Sends the hand-over with the signed-in user, parsed from SharedUtils, as transferUser and
     * the picked member as targetUser; careSuccess then reloads.
     */
    private void careSubmit(Long targetUserId) {

        CareParams param = new CareParams();
        param.setAssessId(assessId);
        param.setAssessFlowCurrent(assessFlowCurrent);
        param.setAssessGroupId(assessGroupId);
        param.setJoinUser(joinUserId);
        param.setTransferUser(Long.parseLong(SharedUtils.getUserId()));
        param.setTargetUser(targetUserId);

        mPresenter.careSubmit(param);
    }

    /**
     * Opens the given screen with the whole response as "bean" and request code 1, so a RESULT_OK
     * return reloads.
     */
    private void jump(Class clazz) {

        Intent intent = new Intent();
        intent.putExtra("bean", checkFlowResult);
        startActivityForResult(intent, clazz, 1);
    }

    /**
     * Every exit through here reports RESULT_OK, even when nothing changed.
     */
    private void back() {

        setResult(RESULT_OK);
        finish();
    }
}
