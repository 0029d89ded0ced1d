/*
 * Runs the screen that creates or edits one performance indicator. The user picks a classification
 * and a type, fills one of three panels (quantitative, behaviour value, or bonus/deduction), picks
 * tags and people, then confirms. getBundle reads the page mode, the starting type and, in edit
 * mode, the existing IndicatorResult. initData then either refills the form through refreshUi or
 * prepares a fresh form through setIndicatorType. Choices are kept in fields such as
 * indicatorTypeCode, gradePersonId and selectTagList, which pickers and activity results update.
 * On confirm, onClick validates by type, groupSubmitData builds AddIndicatorParams, and the page
 * mode decides whether the presenter edits, the presenter submits, or the params go back to the
 * caller.
 */
package com.brarerix.hrm.capacity_performance.activity.add_indicator;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import cn.hutool.core.bean.BeanUtil;

import com.brarerix.base.InputFilterMinMax;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.GradeType;
import com.brarerix.hrm.capacity_performance.IndicatorType;
import com.brarerix.hrm.capacity_performance.OpenType;
import com.brarerix.hrm.capacity_performance.ResultSourceType;
import com.brarerix.hrm.capacity_performance.Utils;
import com.brarerix.hrm.capacity_performance.activity.select_tag.SelectTagActivity;
import com.brarerix.hrm.capacity_performance.model.request.AddIndicatorParams;
import com.brarerix.hrm.capacity_performance.model.result.IndicatorClassifyResult;
import com.brarerix.hrm.capacity_performance.model.result.IndicatorFieldResult;
import com.brarerix.hrm.capacity_performance.model.result.IndicatorResult;
import com.brarerix.hrm.capacity_performance.model.result.QuantizationColl;
import com.brarerix.hrm.capacity_performance.model.result.TagResult;
import com.brarerix.hrm.capacity_performance.model.result.UserInfo;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * @focus 添加指标 Activity
 */
public class AddIndicatorActivity extends BaseMVPActivity<AddIndicatorContract.View, AddIndicatorPresenter>
        implements AddIndicatorContract.View, View.OnClickListener, TextWatcher {

    /**
     * The picker labels show the chosen names, while the chosen codes are kept separately in
     * indicatorClassifyCode and indicatorTypeCode.
     */
    private NoDoubleClickTextView indicatorClassify, indicatorType;

    private EditText indicatorName;

    private NoDoubleClickTextView tagContent;//标签

    //定量指标
    private ConstraintLayout quantizationLayout;
    private EditText quantizationInputCheckStandard, quantizationInputWeigh, quantizationInputRemarks;//考核标准、权重、备注
    private NoDoubleClickTextView quantizationResultSourceContent;//成绩来源
    private NoDoubleClickTextView quantizationAssignMemberContent;//指定录入成员
    private ConstraintLayout quantizationAssignMemberLayout;//指定录入成员布局
    private Switch quantizationAssignGradePersonSwitch;//指定评分人开关
    private NoDoubleClickTextView quantizationSelectGradePersonContent;//定量指标 选择的评分人
    private ConstraintLayout quantizationSelectGradePersonLayout;//定量指标 选择评分人布局
    private RecyclerView quantizationRecyclerView;

    //行为值
    private ConstraintLayout behaviorValueLayout;
    private EditText behaviorValueInputCheckStandard, behaviorValueInputWeigh, behaviorValueInputRemarks;

    //加分、扣分
    private ConstraintLayout minuteLayout;
    private EditText minuteStandard, minuteLimit, minuteRemarks;//考核标准，考核上限，备注
    private TextView minuteTitle, minuteLimitTitle;
    private Switch minuteAssignGradePersonSwitch;//指定评分人开关
    private NoDoubleClickTextView minuteSelectGradePersonContent;//选择的评分人
    private ConstraintLayout minuteSelectGradePersonLayout;//选择评分人布局

    private NoDoubleClickButton confirm;//提交按钮

    /**
     * Decides which panel is visible and which branch getStandard, getMinuteRemarks,
     * selectGradePerson and the confirm checks take. getBundle fills it from the intent and
     * defaults to QUANTIZATION, so it is set before any of those run.
     */
    private Integer indicatorTypeCode;//指标类型CODE
    private Long indicatorClassifyCode;//指标分类CODE
    /**
     * One grade-person slot is shared by the quantitative and bonus/deduction panels.
     * setIndicatorType clears it, so changing the type drops a person chosen earlier.
     */
    private String gradePersonName;//评分人名称
    private Long gradePersonId;//评分人USERId

    private QuantizationContentAdapter quantizationContentAdapter;
    /**
     * Backs the adapter. queryQuantizationSuccess replaces it with a filtered list, and
     * groupSubmitData copies its items into the request.
     */
    private List<IndicatorFieldResult> quantizationContentList = new ArrayList<>();
    /**
     * Only mode 0 lets the type picker open. groupSubmitData sends mode 1 to compile and mode 2
     * back to the caller, and any other value to submit.
     */
    private int type = 0;//0=正常添加，1=编辑，2=添加后返回上一页
    private IndicatorResult managementResult;//编辑指标管理返回结果数据
    /**
     * Sent only while quantizationResultSourceCode is ASSIGN_CHECK_MEMBER_ENTERING. It is kept
     * when the source changes, but it is then not sent.
     */
    private Long quantizationResultSourceUserId;//成绩来源 指定录入 成员ID
    private Integer quantizationResultSourceCode;//定量指标 成绩来源的CODE
    private String title;//页面标题

    /**
     * Handed to the tag screen and replaced with whatever that screen returns. Its tag ids become
     * normTags when the list is not empty.
     */
    private ArrayList<TagResult> selectTagList = new ArrayList<>();//已选的标签集合


    /**
     * Reads the launch extras: the mode under "type", the starting indicator type (QUANTIZATION
     * when absent), an optional title and, in edit mode, the IndicatorResult under "bean". Edit
     * mode without a bean shows a system-error toast and finishes.
     */
    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (null != intent) {
            this.type = intent.getIntExtra("type", 0);
            this.indicatorTypeCode = intent.getIntExtra("indicator_type", IndicatorType.QUANTIZATION.getValue());
            this.title = intent.getStringExtra("title");
            if (1 == type) {
                managementResult = (IndicatorResult) intent.getSerializableExtra("bean");
                if (null == managementResult) {
                    ToastUtils.show(getString(R.string.system_error));
                    finish();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_indicator;
    }

    @Override
    protected String setTopBarTitle() {
        // A null or empty title falls back to the add_indicator string.
        return TextUtils.isEmpty(title) ? getString(R.string.add_indicator) : title;
    }

    /**
     * Binds every field used later. Each weight input gets a min-max filter, and the field list is
     * shown through a RecyclerView.
     */
    @Override
    protected void initView() {
        indicatorClassify = findViewById(R.id.activity_add_indicator_classifyContent);
        indicatorType = findViewById(R.id.activity_add_indicator_typeContent);

        indicatorName = findViewById(R.id.activity_add_indicator_nameContent);

        tagContent = findViewById(R.id.activity_add_indicator_tagContent);

        quantizationLayout = findViewById(R.id.activity_add_indicator_quantizationLayout);
        quantizationRecyclerView = findViewById(R.id.activity_add_indicator_quantizationRecyclerView);
        quantizationInputCheckStandard = findViewById(R.id.activity_add_indicator_quantization_inputCheckStandard);
        quantizationInputWeigh = findViewById(R.id.activity_add_indicator_quantization_inputWeigh);
        quantizationInputRemarks = findViewById(R.id.activity_add_indicator_quantization_inputRemarks);
        quantizationInputRemarks = findViewById(R.id.activity_add_indicator_quantization_inputRemarks);
        quantizationResultSourceContent = findViewById(R.id.activity_add_indicator_quantizationResultSourceContent);
        quantizationAssignMemberContent = findViewById(R.id.activity_add_indicator_quantizationAssignMemberContent);
        quantizationAssignMemberLayout = findViewById(R.id.activity_add_indicator_quantizationAssignMemberLayout);
        quantizationAssignGradePersonSwitch = findViewById(R.id.activity_add_indicator_quantizationAssignGradePersonSwitch);
        quantizationSelectGradePersonContent = findViewById(R.id.activity_add_indicator_quantizationSelectGradePersonContent);
        quantizationSelectGradePersonLayout = findViewById(R.id.activity_add_indicator_quantizationSelectGradePersonLayout);

        // The quantitative weight input gets an InputFilterMinMax built with bounds 0 and 100. The
        // behaviour-value weight below gets the same filter.
        quantizationInputWeigh.setFilters(new InputFilter[]{new InputFilterMinMax(0.0F, 100.0F)});

        BaseUtils.initRecyclerView(getContext(), quantizationRecyclerView);
        // The adapter starts on the empty list. queryQuantizationSuccess later gives it the
        // fetched fields.
        quantizationRecyclerView.setAdapter(quantizationContentAdapter = new QuantizationContentAdapter(R.layout.item_quantization_content, quantizationContentList));

        behaviorValueInputCheckStandard = findViewById(R.id.activity_add_indicator_behavior_value_inputCheckStandard);
        behaviorValueInputWeigh = findViewById(R.id.activity_add_indicator_behavior_value_inputWeigh);
        behaviorValueInputRemarks = findViewById(R.id.activity_add_indicator_behavior_value_inputRemarks);
        behaviorValueLayout = findViewById(R.id.activity_add_indicator_behavior_valueLayout);
        behaviorValueInputWeigh.setFilters(new InputFilter[]{new InputFilterMinMax(0.0F, 100.0F)});

        minuteTitle = findViewById(R.id.activity_add_indicator_minuteTitle);
        minuteStandard = findViewById(R.id.activity_add_indicator_inputMinuteStandard);
        minuteLimit = findViewById(R.id.activity_add_indicator_inputMinuteLimit);
        minuteLimitTitle = findViewById(R.id.activity_add_indicator_minuteLimitTitle);
        minuteRemarks = findViewById(R.id.activity_add_indicator_inputMinuteRemarks);
        minuteAssignGradePersonSwitch = findViewById(R.id.activity_add_indicator_minuteAssignGradePersonSwitch);
        minuteSelectGradePersonContent = findViewById(R.id.activity_add_indicator_minuteSelectGradePersonContent);
        minuteSelectGradePersonLayout = findViewById(R.id.activity_add_indicator_minuteSelectGradePersonLayout);
        minuteLayout = findViewById(R.id.activity_add_indicator_minuteLayout);

        confirm = findViewById(R.id.activity_add_indicator_confirm);
    }

    /**
     * A fresh form resolves the display name for the starting type and hands both to
     * setIndicatorType. For example, an ACTION code gives ACTION.getName(), and only the behaviour
     * panel becomes visible.
     */
    @Override
    protected void initData() {
        // getBundle may have closed the screen; the base class still calls initData.
        if (isFinishing()) {
            return;
        }
        if (1 == type) {
            refreshUi();
        } else {
            String typeName;
            if (IndicatorType.ACTION.getValue().equals(indicatorTypeCode)) {
                typeName = IndicatorType.ACTION.getName();
            } else if (IndicatorType.AWARDED.getValue().equals(indicatorTypeCode)) {
                typeName = IndicatorType.AWARDED.getName();
            } else if (IndicatorType.DEDUCT.getValue().equals(indicatorTypeCode)) {
                typeName = IndicatorType.DEDUCT.getName();
            } else {
                typeName = IndicatorType.QUANTIZATION.getName();
                // A fresh quantitative form starts with result source NO_ENTERING, so the
                // assign-member check on confirm applies only after the user picks
                // ASSIGN_CHECK_MEMBER_ENTERING. This branch also asks the presenter for the field
                // list, which arrives in queryQuantizationSuccess.
                quantizationResultSourceContent.setText(ResultSourceType.NO_ENTERING.getValue());
                quantizationResultSourceCode = ResultSourceType.NO_ENTERING.getCode();
                mPresenter.queryQuantization();
            }
            setIndicatorType(indicatorTypeCode, typeName);
        }
    }

    /**
     * Routes clicks on pickers, switches, person rows, tags and confirm to onClick. The activity
     * is also registered as the text watcher of the behaviour and bonus/deduction inputs.
     */
    @Override
    protected void initListener() {
        indicatorClassify.setOnClickListener(this);
        indicatorType.setOnClickListener(this);
        confirm.setOnClickListener(this);

        tagContent.setOnClickListener(this);

        behaviorValueInputCheckStandard.addTextChangedListener(this);
        behaviorValueInputRemarks.addTextChangedListener(this);
        behaviorValueInputWeigh.addTextChangedListener(this);

        minuteLimit.addTextChangedListener(this);
        minuteRemarks.addTextChangedListener(this);
        minuteStandard.addTextChangedListener(this);
        minuteAssignGradePersonSwitch.setOnClickListener(this);
        minuteSelectGradePersonContent.setOnClickListener(this);


        quantizationAssignMemberContent.setOnClickListener(this);
        quantizationResultSourceContent.setOnClickListener(this);
        quantizationAssignGradePersonSwitch.setOnClickListener(this);
        quantizationSelectGradePersonContent.setOnClickListener(this);
    }

    /**
     * Compares the clicked view's id with the views of several independent if chains. A switch's
     * click listener runs after the switch has toggled, so isChecked already holds the new state
     * and drives the visibility of the person row.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (indicatorClassify.getId() == id) {
            mPresenter.getIndicatorClassify();
        } else if (indicatorType.getId() == id) {
            if (0 == type) {//编辑时不能修改指标类型
                getIndicatorType();
            }
        }

        if (minuteAssignGradePersonSwitch.getId() == id) {//选择自定义评分人
            minuteSelectGradePersonLayout.setVisibility(minuteAssignGradePersonSwitch.isChecked() ? View.VISIBLE : View.GONE);
        }
        if (minuteSelectGradePersonContent.getId() == id) {
            // Both the bonus/deduction row and the quantitative row call selectGradePerson(0). The
            // label that receives the name is chosen inside by the current indicator type.
            selectGradePerson(0);
        } else if (quantizationAssignMemberContent.getId() == id) {
            selectGradePerson(1);//选择指定录入成员
        } else if (quantizationAssignGradePersonSwitch.getId() == id) {//选择自定义评分人
            quantizationSelectGradePersonLayout.setVisibility(quantizationAssignGradePersonSwitch.isChecked() ? View.VISIBLE : View.GONE);
        }
        if (quantizationSelectGradePersonContent.getId() == id) {
            selectGradePerson(0);
        } else if (quantizationResultSourceContent.getId() == id) {
            selectResultSource();
        } else if (tagContent.getId() == id) {
            selectTag();
        } else if (confirm.getId() == id) {
            // Checks run in a fixed order: classification, type, name, then the fields of the
            // current type. The first failure shows a toast and returns before any params are
            // built.
            if (null == indicatorClassifyCode) {
                ToastUtils.show("请选择指标分类");
                return;
            }
            if (null == indicatorTypeCode) {
                ToastUtils.show("请选择指标类型");
                return;
            }
            if (TextUtils.isEmpty(getIndicatorName())) {
                ToastUtils.show("请输入指标名称");
                return;
            }
            if (indicatorTypeCode.equals(IndicatorType.QUANTIZATION.getValue())) {//定量
                // getStandard trims the standard of every type, so input of only spaces fails
                // this check.
                if (TextUtils.isEmpty(getStandard())) {
                    ToastUtils.show("请输入考核标准");
                    return;
                }
                if (TextUtils.isEmpty(getQuantizationInputWeigh())) {
                    ToastUtils.show("请输入权重");
                    return;
                }
                // For the quantitative type, a grade person is needed only while its assign switch
                // is on. An entry member is needed only when the result source is
                // ASSIGN_CHECK_MEMBER_ENTERING.
                if (quantizationAssignGradePersonSwitch.isChecked() && null == gradePersonId) {
                    ToastUtils.show("请选择评分人");
                    return;
                }
                if (ResultSourceType.ASSIGN_CHECK_MEMBER_ENTERING.getCode().equals(quantizationResultSourceCode)//定量指标，指定录入，录入人
                        && null == quantizationResultSourceUserId) {
                    ToastUtils.show("请选择指定成员");
                    return;
                }
            } else if (indicatorTypeCode.equals(IndicatorType.ACTION.getValue())) {//行为值
                if (TextUtils.isEmpty(getStandard())) {
                    ToastUtils.show("请输入考核标准");
                    return;
                }
                if (TextUtils.isEmpty(getBehaviorValueInputWeigh())) {
                    ToastUtils.show("请输入权重");
                    return;
                }
            } else if (indicatorTypeCode.equals(IndicatorType.AWARDED.getValue()) || indicatorTypeCode.equals(IndicatorType.DEDUCT.getValue())) {//加分或扣分
                if (TextUtils.isEmpty(getStandard())) {
                    ToastUtils.show(indicatorTypeCode.equals(IndicatorType.AWARDED.getValue()) ? "请输入加分标准" : "请输入扣分标准");
                    return;
                }
                // The trimmed limit is tested, so a limit made only of spaces fails here.
                // getMinuteLimit trims it before parsing.
                if (TextUtils.isEmpty(getMinuteLimit())) {
                    ToastUtils.show("请输入上限");
                    return;
                }
                // Bonus and deduction always require gradePersonId here, whatever the state of
                // minuteAssignGradePersonSwitch.
                if (null == gradePersonId) {
                    ToastUtils.show("请选择评分人");
                    return;
                }
            }
            // Reached only when every check for the current type has passed.
            groupSubmitData();
        }
    }

    /**
     * Offers the Utils.getResultSource options, stores the picked code and label, and shows the
     * member row only for ASSIGN_CHECK_MEMBER_ENTERING.
     */
    private void selectResultSource() {
        Utils.optionsPickerView(getContext(), Utils.getResultSource(), (result) -> {
            quantizationResultSourceContent.setText(result.getName());
            quantizationResultSourceCode = result.getCode();
            quantizationAssignMemberLayout.setVisibility(ResultSourceType.ASSIGN_CHECK_MEMBER_ENTERING.getCode().equals(quantizationResultSourceCode) ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Passes the current selection under "list" with request code 1. onActivityResult reads the
     * reply using that same code.
     */
    private void selectTag() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("list", selectTagList);
        startActivityForResult(intent, SelectTagActivity.class, 1);
    }

    /**
     * Fills the fields shared by every type, then the fields of the current type.
     * normResultEntrySwitch is always set to CLOSE here. The remark comes from the remark input of
     * the visible panel.
     */
    private void groupSubmitData() {
        AddIndicatorParams params = new AddIndicatorParams();
        params.setNormClassifyId(indicatorClassifyCode);
        params.setNormName(getIndicatorName());
        params.setNormType(indicatorTypeCode);
        params.setNormGradeStandard(getStandard());
        params.setNormRemark(getMinuteRemarks());
        params.setNormResultEntrySwitch(OpenType.CLOSE);

        if (CollectionUtils.isNotEmpty(selectTagList)) {
            // Maps each selected tag to its id; for example, tags with ids 3 and 7 give [3, 7].
            // normTags stays unset when no tag is selected.
            params.setNormTags(selectTagList.stream().map(TagResult::getTagId).collect(Collectors.toList()));//标签Id集合
        }

        if (indicatorTypeCode.equals(IndicatorType.QUANTIZATION.getValue())) {//定量指标
            if (CollectionUtils.isNotEmpty(quantizationContentList)) {
                List<QuantizationColl> quantizations = new ArrayList<>();
                quantizationContentList.forEach((result) -> {
                    // hutool's BeanUtil.copyProperties builds a new QuantizationColl from each
                    // IndicatorFieldResult, matching properties by name.
                    QuantizationColl quantizationColl = BeanUtil.copyProperties(result, QuantizationColl.class);
                    quantizations.add(quantizationColl);
                });
                params.setQuantization(quantizations);
            }
            // The weight text was checked as non-empty on confirm and is parsed as a BigDecimal,
            // so "12.5" becomes 12.5. The quantitative grade type is fixed to DIRECT_GRADE.
            params.setNormWeight(new BigDecimal(getQuantizationInputWeigh()));//权重
            params.setNormGradeType(GradeType.DIRECT_GRADE.getCode());
            params.setNormResultEntryUserSource(quantizationResultSourceCode);//成绩来源
            // The entry-member id is attached only for the assign-member source, even if an id was
            // picked under an earlier source.
            if (ResultSourceType.ASSIGN_CHECK_MEMBER_ENTERING.getCode().equals(quantizationResultSourceCode)) {
                params.setNormResultEntryUser(quantizationResultSourceUserId);//指定录入成员ID
            }
            // The grade user is sent only with the switch OPEN. Otherwise the switch is sent as
            // CLOSE with no user.
            if (quantizationAssignGradePersonSwitch.isChecked()) {
                params.setNormAssignGradeSwitch(OpenType.OPEN);
                params.setNormAssignGradeUser(gradePersonId);
            } else {
                params.setNormAssignGradeSwitch(OpenType.CLOSE);
            }

        } else if (indicatorTypeCode.equals(IndicatorType.ACTION.getValue())) {//行为值
            // A behaviour-value indicator sends its parsed weight and always sets the assign-grade
            // switch to CLOSE.
            params.setNormWeight(new BigDecimal(getBehaviorValueInputWeigh()));
            params.setNormAssignGradeSwitch(OpenType.CLOSE);
        } else {//加分，扣分
            // The upper limit is sent only when its trimmed text is non-empty; for example, " 20 "
            // becomes 20. Validation on confirm has already required that text for both bonus and
            // deduction.
            if (!TextUtils.isEmpty(minuteLimit.getText().toString().trim())) {
                params.setNormUpperLimit(new BigDecimal(getMinuteLimit()));
            }
            if (minuteAssignGradePersonSwitch.isChecked()) {
                params.setNormAssignGradeSwitch(OpenType.OPEN);
                params.setNormAssignGradeUser(gradePersonId);
            } else {
                params.setNormAssignGradeSwitch(OpenType.CLOSE);
            }
        }

        // Edit mode attaches the normId of the indicator being edited and calls compile.
        // submitSuccess handles the reply.
        if (1 == type) {//当前页为 编辑指标
            params.setNormId(managementResult.getNormId());
            mPresenter.compile(params);
            return;
        }

        // Mode 2 makes no server call. The params, with the full TagResult list attached, go back
        // to the caller as the Serializable "bean" with RESULT_OK.
        if (2 == type) {//当前页为 添加后返回上一页
            params.setTagResults(selectTagList);
            Intent intent = new Intent();
            intent.putExtra("bean", (Serializable) params);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        // Every mode other than 1 and 2 submits a new indicator through the presenter.
        mPresenter.submit(params);
    }

    /**
     * Offers the Utils.getIndicatorFiltrate options. Picking the current type again returns early,
     * so the chosen grade person and switch states survive.
     */
    private void getIndicatorType() {
        Utils.optionsPickerView(getContext(), Utils.getIndicatorFiltrate(), (result) -> {
            Integer code = result.getCode();
            if (indicatorTypeCode.equals(code))
                return;
            setIndicatorType(code, result.getName());
        });
    }

    /**
     * Stores the code, shows the name, clears the shared grade person and shows the panel that
     * matches the type. Quantitative turns its assign switch off and hides the person row. Bonus
     * and deduction turn their switch on, show the row and set their own titles and hints. A code
     * that is none of the four known types changes only the bonus/deduction switch, row and label,
     * and leaves panel visibility as it was.
     */
    private void setIndicatorType(Integer indicatorTypeCode, String indicatorTypeName) {
        this.indicatorTypeCode = indicatorTypeCode;//指标类型
        indicatorType.setText(indicatorTypeName);
        gradePersonName = null;
        gradePersonId = null;
        if (IndicatorType.QUANTIZATION.getValue().equals(this.indicatorTypeCode)) {//定量
            quantizationAssignGradePersonSwitch.setChecked(false);
            quantizationSelectGradePersonLayout.setVisibility(View.GONE);
            // gradePersonName was just set to null, so this clears the quantitative person label.
            quantizationSelectGradePersonContent.setText(gradePersonName);
            quantizationLayout.setVisibility(View.VISIBLE);
            behaviorValueLayout.setVisibility(View.GONE);
            minuteLayout.setVisibility(View.GONE);
        } else if (IndicatorType.ACTION.getValue().equals(indicatorTypeCode)) {//行为值
            quantizationLayout.setVisibility(View.GONE);
            behaviorValueLayout.setVisibility(View.VISIBLE);
            minuteLayout.setVisibility(View.GONE);
        } else {//加分或扣分
            minuteAssignGradePersonSwitch.setChecked(true);
            minuteSelectGradePersonContent.setText(gradePersonName);
            minuteSelectGradePersonLayout.setVisibility(View.VISIBLE);
            if (IndicatorType.AWARDED.getValue().equals(this.indicatorTypeCode)) {//加分
                quantizationLayout.setVisibility(View.GONE);
                behaviorValueLayout.setVisibility(View.GONE);
                minuteLayout.setVisibility(View.VISIBLE);
                minuteTitle.setText("加分标准");
                minuteLimit.setHint("请输入加分上限");
                minuteStandard.setHint("请输入加分标准");
                minuteLimitTitle.setText("加分上限");
            } else if (IndicatorType.DEDUCT.getValue().equals(this.indicatorTypeCode)) {//扣分
                quantizationLayout.setVisibility(View.GONE);
                behaviorValueLayout.setVisibility(View.GONE);
                minuteLayout.setVisibility(View.VISIBLE);
                minuteTitle.setText("扣分标准");
                minuteLimit.setHint("请输入扣分上限");
                minuteStandard.setHint("请输入扣分标准");
                minuteLimitTitle.setText("扣分上限");
            }
        }
    }

    /**
     * 查询定量指标
     */
    @Override
    public void queryQuantizationSuccess(List<IndicatorFieldResult> result) {
        // Keeps only the fields whose getIsOpen() is OpenType.OPEN and shows them. For example, 3
        // fields with 2 open leave 2 rows, and groupSubmitData sends those 2. A null or empty
        // result leaves the current list and adapter untouched.
        if (CollectionUtils.isNotEmpty(result)) {
            quantizationContentList = result.stream().filter((data) -> data.getIsOpen() == OpenType.OPEN).collect(Collectors.toList());
            quantizationContentAdapter.setNewData(quantizationContentList);
        }
    }

    /**
     * 获取指标分类 返回结果
     */
    @Override
    public void getIndicatorClassify(List<IndicatorClassifyResult> result) {
        // Receives the classification list from the presenter and opens a picker over it. The
        // picked item's id and name become the stored code and the label.
        Utils.optionsPickerView(getContext(), result, (item) -> {
            indicatorClassifyCode = item.getNormClassifyId();
            indicatorClassify.setText(item.getNormClassifyName());
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Called after the presenter finishes compile or submit. Edit mode moves to indicator
     * management through Utils; otherwise the screen returns RESULT_OK and closes.
     */
    @Override
    public void submitSuccess(AddIndicatorParams params) {
        if (1 == type) {//编辑
            Utils.jumpToIndicatorManagement(this);
        } else {//新增
            setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * Trimmed, so a name made only of spaces counts as empty on confirm.
     */
    private String getIndicatorName() {
        return indicatorName.getText().toString().trim();
    }

    /**
     * Reads the standard input of the panel that matches indicatorTypeCode. Any type that is
     * neither quantitative nor behaviour reads the bonus/deduction input.
     */
    private String getStandard() {//考核标准
        if (indicatorTypeCode.equals(IndicatorType.QUANTIZATION.getValue())) {//定量
            return quantizationInputCheckStandard.getText().toString().trim();
        } else if (indicatorTypeCode.equals(IndicatorType.ACTION.getValue())) {//行为值
            return behaviorValueInputCheckStandard.getText().toString().trim();
        } else {//加分或扣分
            return minuteStandard.getText().toString().trim();
        }
    }

    private String getMinuteLimit() {//考核上限
        return minuteLimit.getText().toString().trim();
    }

    /**
     * Returns the trimmed remark of the current type's panel, with the same branching as
     * getStandard.
     */
    private String getMinuteRemarks() {//备注
        if (indicatorTypeCode.equals(IndicatorType.QUANTIZATION.getValue())) {//定量
            return quantizationInputRemarks.getText().toString().trim();
        } else if (indicatorTypeCode.equals(IndicatorType.ACTION.getValue())) {//行为值
            return behaviorValueInputRemarks.getText().toString().trim();
        } else {//加分或扣分
            return minuteRemarks.getText().toString().trim();
        }
    }

    private String getBehaviorValueInputWeigh() {
        return behaviorValueInputWeigh.getText().toString().trim();
    }

    private String getQuantizationInputWeigh() {
        return quantizationInputWeigh.getText().toString().trim();
    }

    /**
     * 选择评分人
     *
     * @param type 0=请选择评分人，1=成绩来源为 指定录入时，选择录入人
     */
    private void selectGradePerson(int type) {
        // Opens the single-member organization picker. The parameter shadows the page-mode field.
        // Value 0 fills the shared grade-person slot and the label of the current type's panel.
        // Value 1 fills the entry-member id and label for the quantitative result source.
        JumpToOrganizationManage.selectSingleTeamSingleMember(this, (member) -> {
            String name = member.getUserName();
            Long id = member.getUserId();
            if (0 == type) {
                gradePersonName = name;
                gradePersonId = id;
                if (indicatorTypeCode.equals(IndicatorType.QUANTIZATION.getValue()))//定量
                    quantizationSelectGradePersonContent.setText(gradePersonName);
                else
                    minuteSelectGradePersonContent.setText(gradePersonName);
            } else if (1 == type) {
                quantizationResultSourceUserId = id;
                quantizationAssignMemberContent.setText(name);
            }
        });
    }

    /**
     * 刷新UI，回显数据
     */
    private void refreshUi() {
        // setIndicatorType resets the switches and clears the grade person, so it must run before
        // showDataToIndicatorType restores the saved values. The local type is the indicator's
        // type code, not the page mode.
        indicatorClassifyCode = managementResult.getNormClassifyId();
        indicatorClassify.setText(managementResult.getNormClassifyName());
        Integer type = managementResult.getNormType();
        setIndicatorType(type, managementResult.getNormTypeTag());
        indicatorName.setText(managementResult.getNormName());
        showDataToIndicatorType(type);
        setTag();
    }

    /**
     * Copies the saved indicator into the panel of its type. For bonus/deduction, the grade person
     * is restored only when the saved assign switch is OPEN.
     */
    private void showDataToIndicatorType(Integer type) {
        if (IndicatorType.QUANTIZATION.getValue().equals(type)) {//定量
            compileQuantization();
        } else if (IndicatorType.ACTION.getValue().equals(type)) {//行为值
            behaviorValueInputCheckStandard.setText(managementResult.getNormGradeStandard());
            behaviorValueInputWeigh.setText(BaseUtils.getBigDecimal(managementResult.getNormWeight()));
            behaviorValueInputRemarks.setText(managementResult.getNormRemark());
        } else {//加减分
            minuteStandard.setText(managementResult.getNormGradeStandard());
            minuteLimit.setText(BaseUtils.getBigDecimal(managementResult.getNormUpperLimit()));
            minuteRemarks.setText(managementResult.getNormRemark());
            if (managementResult.getNormAssignGradeSwitch().equals(OpenType.OPEN)) {
                minuteAssignGradePersonSwitch.setChecked(true);
                minuteSelectGradePersonLayout.setVisibility(View.VISIBLE);
                UserInfo userInfo = managementResult.getAssignGradeUserInfo();
                gradePersonName = userInfo.getUserName();
                gradePersonId = userInfo.getUserId();
                minuteSelectGradePersonContent.setText(gradePersonName);
            } else {
                minuteAssignGradePersonSwitch.setChecked(false);
            }
        }
    }

    /**
     * Adopts the saved tags as the current selection. When the list is non-empty the label shows
     * its size; otherwise the label keeps its layout text.
     */
    private void setTag() {
        selectTagList = managementResult.getNormTags();
        if (CollectionUtils.isNotEmpty(selectTagList)) {
            tagContent.setText(getString(R.string.select_join_check_group_num, selectTagList.size()));
        }
    }

    /**
     * Handles only the reply to selectTag (request code 1) with RESULT_OK and data. An empty
     * returned list shows the empty string; otherwise the label shows the count.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1 && null != data) {
            selectTagList = data.getParcelableArrayListExtra("list");
            if (CollectionUtils.isEmpty(selectTagList)) {
                tagContent.setText(getString(R.string.empty));
            } else {
                tagContent.setText(getString(R.string.select_join_check_group_num, selectTagList.size()));
            }
        }
    }

    /**
     * 定量指标回显数据
     */
    private void compileQuantization() {
        // Restores the quantitative standard, weight, remark and result source. Any saved source
        // other than ASSIGN_CHECK_MEMBER_ENTERING shows the QUILT_CHECK_MEMBER_ENTERING label,
        // while the code itself is kept as loaded.
        quantizationInputCheckStandard.setText(managementResult.getNormGradeStandard());
        quantizationInputWeigh.setText(String.valueOf(managementResult.getNormWeight()));
        quantizationInputRemarks.setText(managementResult.getNormRemark());
        quantizationResultSourceCode = managementResult.getNormResultEntryUserSource();
        if (ResultSourceType.ASSIGN_CHECK_MEMBER_ENTERING.getCode().equals(quantizationResultSourceCode)) {//指定录入成员
            quantizationResultSourceContent.setText(ResultSourceType.ASSIGN_CHECK_MEMBER_ENTERING.getValue());
            quantizationAssignMemberLayout.setVisibility(View.VISIBLE);
            UserInfo userInfo = managementResult.getResultEntryUserInfo();
            quantizationResultSourceUserId = userInfo.getUserId();
            quantizationAssignMemberContent.setText(userInfo.getUserName());
        } else {
            quantizationResultSourceContent.setText(ResultSourceType.QUILT_CHECK_MEMBER_ENTERING.getValue());
            quantizationAssignMemberLayout.setVisibility(View.GONE);
        }

        Integer normAssignGradeSwitch = managementResult.getNormAssignGradeSwitch();
        // The assign switch and the person row follow the saved normAssignGradeSwitch. The grade
        // person is restored only when that value is OPEN.
        quantizationAssignGradePersonSwitch.setChecked(OpenType.OPEN == normAssignGradeSwitch);
        quantizationSelectGradePersonLayout.setVisibility(OpenType.OPEN == normAssignGradeSwitch ? View.VISIBLE : View.GONE);
        if (OpenType.OPEN == normAssignGradeSwitch) {
            UserInfo userInfo = managementResult.getAssignGradeUserInfo();
            gradePersonName = userInfo.getUserName();
            gradePersonId = userInfo.getUserId();
            quantizationSelectGradePersonContent.setText(gradePersonName);
        }
    }
}
