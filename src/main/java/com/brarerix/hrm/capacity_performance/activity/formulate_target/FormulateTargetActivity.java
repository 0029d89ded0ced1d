/*
 * Lets a user set or adjust performance indicators for one assessed person, grouped by dimension
 * into tabs, and submit them. The assessment record arrives in the launching intent, and its
 * dimension list drives both the tab strip and the indicator list. The field index ties the
 * selected tab to the matching dimension. Indicators come back from the selection and add screens
 * through onActivityResult and are appended to the current dimension's list, which the adapter
 * shows directly. Confirm checks per-dimension counts, asks for confirmation, validates every
 * indicator and then sends the flattened list through the presenter, closing with RESULT_OK on
 * success.
 */
package com.brarerix.hrm.capacity_performance.activity.formulate_target;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.NumberUtil;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.IndicatorType;
import com.brarerix.hrm.capacity_performance.OpenType;
import com.brarerix.hrm.capacity_performance.activity.add_indicator.AddIndicatorActivity;
import com.brarerix.hrm.capacity_performance.activity.select_indicator.SelectIndicatorActivity;
import com.brarerix.hrm.capacity_performance.model.request.AddIndicatorParams;
import com.brarerix.hrm.capacity_performance.model.result.CheckFlowResult;
import com.brarerix.hrm.capacity_performance.model.result.DimensionColl;
import com.brarerix.hrm.capacity_performance.model.result.FormulateTargetResult;
import com.brarerix.hrm.capacity_performance.model.result.FormulateTargetTab;
import com.brarerix.hrm.capacity_performance.model.result.IndicatorListResult;
import com.brarerix.hrm.capacity_performance.model.result.NormColl;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;

/*
* 制定指标
* */
public class FormulateTargetActivity extends BaseMVPActivity<FormulateTargetContract.View, FormulateTargetPresenter> implements FormulateTargetContract.View, View.OnClickListener {
    private SimpleDraweeView userLogo;
    private TextView userName;
    private TextView userDeptName;
    private TextView title;
    private TabLayout tabLayout;
    private ConstraintLayout addLayout;
    private ConstraintLayout addIndicator;
    private ConstraintLayout selectIndicator;
    private NoDoubleClickButton confirm;
    private TextView totalWeight;
    private ConstraintLayout totalWeightLayout;

    /**
     * Built by getTabTitle in the same order as dimensionCollList, so one position indexes both
     * lists.
     */
    private List<FormulateTargetTab> tabTitleList = new ArrayList<>();
    private List<DimensionColl> dimensionCollList = new ArrayList<>();
    /**
     * Points at the current dimension's own indicator list, assigned from getNormColl, so edits
     * through the adapter or setNormColl change the dimension's data as well.
     */
    private List<NormColl> formulateTargetList = new ArrayList<>();

    private FormulateTargetAdapter formulateTargetAdapter;
    /**
     * Position of the selected tab, which is also the position of the current dimension in
     * dimensionCollList. It starts at 0, so initData shows the first dimension.
     */
    private int index = 0;
    /**
     * Status of the current tab, copied from its dimension's customization switch; setAddIndicator
     * compares it with OpenType.OPEN.
     */
    private int addIndicatorStatus;
    private Integer currentIndicatorType;
    private Long dimensionId;
    /**
     * Validation outcome: submit sets it true, getNormColl sets it false on the first failure, and
     * submit sends only when it is still true.
     */
    private boolean isFlag;

    private CheckFlowResult checkFlowResult;
    /**
     * 0 selects the formulate flow (title, confirm label, goal-setting endpoint); any other value
     * selects the adjust flow.
     */
    private int type;
    private String strTitle;
    /**
     * Indicators collected across all dimensions by getNormColl, sent as the request body when
     * validation passes.
     */
    private List<NormColl> normCollList;

    @Override
    public void getBundle() {
        // Reads the assessment record, the mode and the heading text from the launching intent.
        // Without the record the screen shows an error toast and closes, because initData reads
        // everything from it.
        Intent intent = getIntent();
        if (intent != null) {
            checkFlowResult = (CheckFlowResult) intent.getSerializableExtra("bean");
            type = intent.getIntExtra("type", 0);
            strTitle = intent.getStringExtra("title");
            if (checkFlowResult == null) {
                ToastUtils.show(getString(R.string.system_error));
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_formulate_target;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(type == 0 ? R.string.formulate_target : R.string.adjustment_target);
    }

    @Override
    protected void initView() {
        userLogo = findViewById(R.id.activity_formulate_target_userLogo);
        userName = findViewById(R.id.activity_formulate_target_userName);
        userDeptName = findViewById(R.id.activity_formulate_target_userDeptName);
        title = findViewById(R.id.activity_formulate_target_title);
        tabLayout = findViewById(R.id.activity_formulate_target_tabLayout);
        confirm = findViewById(R.id.activity_formulate_target_confirm);
        RecyclerView recyclerView = findViewById(R.id.activity_formulate_target_recyclerView);
        addLayout = findViewById(R.id.activity_formulate_target_addLayout);
        selectIndicator = findViewById(R.id.activity_formulate_target_selectIndicator);
        addIndicator = findViewById(R.id.activity_formulate_target_addIndicator);
        totalWeight = findViewById(R.id.activity_formulate_target_totalWeight);
        totalWeightLayout = findViewById(R.id.activity_formulate_target_totalWeightLayout);

        // Mode 0 shows the plain confirm label; the adjust mode shows the confirm-and-agree label.
        confirm.setText(getString(type == 0 ? R.string.confirm : R.string.confirm_agree));

        BaseUtils.initRecyclerView(getContext(), recyclerView);
        formulateTargetAdapter = new FormulateTargetAdapter(R.layout.item_formulate_target, formulateTargetList, this);
        recyclerView.setAdapter(formulateTargetAdapter);

    }

    @Override
    protected void initData() {
        // getBundle may have closed the screen; the base class still calls initData.
        if (isFinishing()) {
            return;
        }
        // 解决键盘遮盖问题
        SoftHideKeyBoardUtil.assistActivity(this);

        FrescoUtil.loadImage(userLogo, checkFlowResult.getJoinUserHeadUrl());
        userName.setText(checkFlowResult.getJoinUserName());
        userDeptName.setText(checkFlowResult.getJoinUserJob());
        title.setText(strTitle);

        // Each dimension becomes one tab. This list needs at least one entry, since the entry at
        // position 0 is read right after.
        dimensionCollList = checkFlowResult.getDimensionColl();

        getTabTitle();
        createTab();

        // setAddIndicator has to run before setTotalWeight, which reads the add area's visibility
        // to decide whether to hide the whole weight row.
        addIndicatorStatus = tabTitleList.get(index).getStatus();
        setAddIndicator();

        formulateTargetList = dimensionCollList.get(index).getNormColl();
        currentIndicatorType = dimensionCollList.get(index).getDimensionType();
        dimensionId = dimensionCollList.get(index).getDimensionId();

        setTotalWeight();
        formulateTargetAdapter.setIsChangeTotalWeight(isChangeTotalWeight());
        formulateTargetAdapter.setNewData(formulateTargetList);
    }

    /*
     * 当前维度是否未设置总权重
     * */
    private boolean isChangeTotalWeight() {
        // True when the current dimension has no positive total weight, for example null or 0; the
        // result is handed to the adapter on load and on each tab change.
        BigDecimal normSumWeight = dimensionCollList.get(index).getNormSumWeight();
        return null == normSumWeight || normSumWeight.floatValue() <= 0;
    }

    @Override
    protected void initListener() {
        addIndicator.setOnClickListener(this);
        selectIndicator.setOnClickListener(this);
        confirm.setOnClickListener(this);

        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs repeats initData's steps for the chosen dimension, rebinding the
                // adapter to that dimension's list.
                index = tab.getPosition();
                addIndicatorStatus = tabTitleList.get(index).getStatus();
                setAddIndicator();

                formulateTargetList = dimensionCollList.get(index).getNormColl();
                currentIndicatorType = dimensionCollList.get(index).getDimensionType();
                dimensionId = dimensionCollList.get(index).getDimensionId();
                setTotalWeight();
                formulateTargetAdapter.setIsChangeTotalWeight(isChangeTotalWeight());
                formulateTargetAdapter.setNewData(formulateTargetList);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        // The lambda's index is the row position, not the tab field. The row is removed through
        // the adapter, then any indicator with the same norm id is removed from the dimension
        // whose id matches the row's dimension id, and the weight line is refreshed.
        formulateTargetAdapter.setOnItemChildClickListener((adapter, view, index) -> {
            if (R.id.item_formulate_target_del == view.getId()) {
                NormColl normColl = formulateTargetList.get(index);
                formulateTargetAdapter.remove(index);
                Long id = normColl.getDimensionId();
                Long normId = normColl.getNormId();
                Optional<DimensionColl> optional = dimensionCollList.stream()
                        .filter(dimensionColl -> dimensionColl.getDimensionId().equals(id))
                        .findFirst();
                if (optional.isPresent()) {
                    optional.get().getNormColl()
                            .removeIf(normColl1 -> normColl1.getNormId().equals(normId));
                }
                setTotalWeight();
            }
        });

    }

    private void createTab() {
        tabTitleList.forEach(formulateTargetTab -> {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(formulateTargetTab.getTitle());
            tabLayout.addTab(tab);
        });
    }

    private void getTabTitle() {
        dimensionCollList.forEach(dimensionColl -> {
            FormulateTargetTab formulateTargetTab = new FormulateTargetTab();
            // Each title is formatted from the dimension name and its indicator count at load
            // time.
            formulateTargetTab.setTitle(getString(R.string.formulate_target_tab_title, dimensionColl.getDimensionName(), dimensionColl.getNormColl().size()));
            formulateTargetTab.setStatus(dimensionColl.getCustomizationAddNormSwitch());
            tabTitleList.add(formulateTargetTab);
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (addIndicator.getId() == id) {
            // Adding and selecting go ahead while the current dimension holds fewer indicators
            // than its nonzero limit. Submitting needs every such dimension to hold exactly that
            // many.
            if (canAddIndicator()) {
                Intent intent = new Intent();
                // The add form receives 2 under "type" and the indicator type under its own key,
                // while the selection screen below receives the indicator type under "type".
                intent.putExtra("type", 2);
                // 指标类型
                intent.putExtra("indicator_type", currentIndicatorType);
                startActivityForResult(intent, AddIndicatorActivity.class, 2);
            }
        } else if (selectIndicator.getId() == id) {
            if (canAddIndicator()) {
                Intent intent = new Intent();
                // 指标类型
                intent.putExtra("type", currentIndicatorType);

                // Ids of indicators already in this dimension are sent as strings; the extra is
                // left out when the list is empty.
                if (CollectionUtils.isNotEmpty(formulateTargetList)) {
                    ArrayList<String> tagIdList = new ArrayList<>();
                    formulateTargetList.forEach(normColl -> tagIdList.add(String.valueOf(normColl.getNormId())));
                    intent.putStringArrayListExtra("list", tagIdList);
                }
                startActivityForResult(intent, SelectIndicatorActivity.class, 1);
            }
        } else if (confirm.getId() == id) {
            // Confirm runs in three stages: the exact-count check here, the confirmation dialog,
            // then field validation inside submit. A failure at any stage shows a toast and sends
            // nothing.
            if (setMaxIndicatorNum()) {
                DialogUtils.showWarningDialog(getContext(),
                        "请确认提交制定的指标，提交后不可再修改",
                        getString(R.string.confirm),
                        getString(R.string.cancel),
                        this::submit);
            }
        }
    }

    private void submit() {
        // Reset before validation so an earlier failed attempt does not block this one.
        isFlag = true;
        FormulateTargetResult formulateTargetResult = new FormulateTargetResult();
        formulateTargetResult.setAssessId(checkFlowResult.getAssessId());
        formulateTargetResult.setAssessGroupId(checkFlowResult.getAssessGroupId());
        formulateTargetResult.setJoinUser(checkFlowResult.getJoinUser());
        formulateTargetResult.setAssessFlowCurrent(checkFlowResult.getAssessFlowCurrent());

        // 校验指标
        getNormColl();

        // getNormColl may have cleared isFlag. Only a fully valid set is sent, to the goal-setting
        // endpoint when type is 0 and to the adjust-goal endpoint otherwise.
        if (isFlag) {
            formulateTargetResult.setNormColl(normCollList);
            if (type == 0) {
                mPresenter.submit("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationGoalSetting", formulateTargetResult);
            } else {
                mPresenter.submit("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationAdjustGoal", formulateTargetResult);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 is the selection screen, returning a list of chosen indicators; request 2 is
        // the add form, returning one filled-in indicator. Both paths append to the current tab's
        // dimension.
        if (Activity.RESULT_OK == resultCode) {
            if (1 == requestCode && data != null) {
                ArrayList<IndicatorListResult> list = data.getParcelableArrayListExtra("list");
                if (CollectionUtils.isNotEmpty(list)) {
                    list.forEach(indicatorListResult -> setNormColl(BeanUtil.copyProperties(indicatorListResult, NormColl.class)));
                }
            } else if (2 == requestCode && data != null) {
                AddIndicatorParams addIndicatorParams = (AddIndicatorParams) data.getSerializableExtra("bean");
                // Properties are copied by name; the tags are set separately because they are read
                // from getTagResults.
                NormColl normColl = BeanUtil.copyProperties(addIndicatorParams, NormColl.class);
                normColl.setNormTags(addIndicatorParams.getTagResults());
                setNormColl(normColl);
            }
            // Runs after either path so the new rows and the total weight appear.
            formulateTargetAdapter.notifyDataSetChanged();
            setTotalWeight();
        }
    }

    private void setNormColl(NormColl normColl) {
        // Stamps the current dimension id and the next sort number: with two indicators already
        // listed, the new one gets 3.
        normColl.setDimensionId(dimensionId);
        normColl.setNormSort(formulateTargetList.size() + 1);
        formulateTargetList.add(normColl);
        // Writes the list back onto the current dimension so it holds the same list the adapter
        // shows.
        dimensionCollList.get(index).setNormColl(formulateTargetList);
    }

    /*
     * 校验添加的指标
     * */
    private void getNormColl() {
        // Walks every dimension in order and checks each indicator for a name, then for a score
        // upper limit (deduct and award types) or a weight (all other types), then for a grading
        // standard. The first failure shows a toast naming the dimension, clears isFlag and stops.
        // Indicators that pass are collected into normCollList.
        normCollList = new ArrayList<>();
        for (DimensionColl dimensionColl : dimensionCollList) {

            BigDecimal normSumWeight = dimensionColl.getNormSumWeight();
            List<NormColl> normColl = dimensionColl.getNormColl();
            String dimensionName = dimensionColl.getDimensionName();

            if (CollectionUtils.isNotEmpty(normColl)) {
                // Sum of weights for weighted indicators only; deduct and award indicators don't
                // add to it, and it stays null if the dimension has none.
                BigDecimal weight = null;
                for (NormColl coll : normColl) {
                    // 校验指标名称
                    if (TextUtils.isEmpty(coll.getNormName())) {
                        ToastUtils.show("请输入" + dimensionName + "下的指标名称");
                        isFlag = false;
                        return;
                    }

                    Integer normType = coll.getNormType();
                    if (IndicatorType.DEDUCT.getValue().equals(normType) || IndicatorType.AWARDED.getValue().equals(normType)) {
                        // 校验分数上限
                        BigDecimal normUpperLimit = coll.getNormUpperLimit();
                        // Zero counts as missing, the same as null.
                        if (normUpperLimit == null || normUpperLimit.floatValue() == 0) {
                            ToastUtils.show("请输入" + dimensionName + "下的分数上限");
                            isFlag = false;
                            return;
                        }
                    } else {
                        // 校验权重
                        BigDecimal normWeight = coll.getNormWeight();
                        if (normWeight == null || normWeight.floatValue() == 0) {
                            ToastUtils.show("请输入" + dimensionName + "下的权重");
                            isFlag = false;
                            return;
                        } else {
                            weight = NumberUtil.add(weight, normWeight);
                        }
                    }

                    // 校验考核标准
                    if (TextUtils.isEmpty(coll.getNormGradeStandard())) {
                        ToastUtils.show("请输入" + dimensionName + "下的考核标准");
                        isFlag = false;
                        return;
                    }

                    normCollList.add(coll);
                }


                // When the dimension has a positive total weight, the weighted indicators must add
                // up to it exactly: a total of 100 with weights 40 and 60 passes, while 40 and 50
                // give 90 and are rejected. compareTo ignores scale, so 100.00 matches 100. The
                // break ends the loop with isFlag false, like the returns above.
                if (normSumWeight != null && normSumWeight.floatValue() > 0 && (weight == null || normSumWeight.compareTo(weight) != 0)) {
                    ToastUtils.show(dimensionName + "下所有指标权重要与当前总权重相等");
                    isFlag = false;
                    break;
                }
            }
        }
    }

    // 设置添加指标
    private void setAddIndicator() {
        // The add area is shown only when the current tab's status equals OpenType.OPEN.
        addLayout.setVisibility(Integer.valueOf(OpenType.OPEN).equals(addIndicatorStatus) ? View.VISIBLE : View.GONE);
    }

    // 设置总权重
    public void setTotalWeight() {
        // Total weight is shown only for quantization and action dimensions. For example, weights
        // 30 and 45.5 sum to 75.5, formatted with "#.##" and shown as 75.5%.
        if (IndicatorType.QUANTIZATION.getValue().equals(currentIndicatorType) || IndicatorType.ACTION.getValue().equals(currentIndicatorType)) {
            totalWeight.setVisibility(View.VISIBLE);
            BigDecimal sumWeight = getTotalWeight(formulateTargetList);
            String weight = sumWeight == null ? "" : NumberUtil.decimalFormat("#.##", sumWeight);
            if (TextUtils.isEmpty(weight)) {
                totalWeight.setText(getString(R.string.indicator_totalWeight, ""));
            } else {
                totalWeight.setText(getString(R.string.indicator_totalWeight, weight + "%"));
            }
        } else {
            totalWeight.setVisibility(View.GONE);
        }

        // The whole row hides only when both the total and the add area are hidden, so addLayout's
        // visibility must already be set for the current tab.
        if (totalWeight.getVisibility() == View.GONE && addLayout.getVisibility() == View.GONE) {
            totalWeightLayout.setVisibility(View.GONE);
        } else {
            totalWeightLayout.setVisibility(View.VISIBLE);
        }
    }

    // 计算总权重
    private BigDecimal getTotalWeight(List<NormColl> normCollList) {
        // Starts as null and stays null for an empty list, which setTotalWeight shows as a blank
        // value.
        BigDecimal totalWeight = null;
        for (NormColl normColl : normCollList) {
            // 指标总权重
            totalWeight = NumberUtil.add(totalWeight, normColl.getNormWeight());
        }
        return totalWeight;
    }

    // 判断指标数量
    private boolean setMaxIndicatorNum() {
        for (DimensionColl dimensionColl : dimensionCollList) {
            List<NormColl> normColl = dimensionColl.getNormColl();
            // 指标数量 0：不限制个数
            int normNumLimit = dimensionColl.getNormNumLimit();
            // Non-zero limits must be met exactly on submit: a limit of 3 with 2 indicators shows
            // the must-have-3 toast and stops at the first such dimension. A missing list counts
            // as 0.
            if (0 != normNumLimit) {
                int normNum = CollectionUtils.isEmpty(normColl) ? 0 : normColl.size();
                if (normNumLimit != normNum) {
                    ToastUtils.show(dimensionColl.getDimensionName() + "下必须有" + normNumLimit + "个指标");
                    return false;
                }
            }
        }
        return true;
    }

    // 判断当前维度能否再添加指标
    private boolean canAddIndicator() {
        DimensionColl dimensionColl = dimensionCollList.get(index);
        // 指标数量 0：不限制个数
        int normNumLimit = dimensionColl.getNormNumLimit();
        // With a limit of 3 and 3 indicators already listed, both add and select are refused with
        // an at-most-3 toast.
        if (0 != normNumLimit && formulateTargetList.size() >= normNumLimit) {
            ToastUtils.show(dimensionColl.getDimensionName() + "下最多" + normNumLimit + "个指标");
            return false;
        }
        return true;
    }

    @Override
    public void submitSuccess() {
        // Tells the calling screen the submission went through, then closes.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
