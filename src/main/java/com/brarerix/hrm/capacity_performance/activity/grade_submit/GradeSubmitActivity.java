/*
 * Grading screen for one assessment step. getBundle reads the CheckFlowResult passed as "bean",
 * flattens the indicators of all its dimensions and copies the gradable ones into the request
 * list. The user enters feedback text and picks attachments. On confirm, attachments are uploaded
 * first, and only the returned file info is attached before the presenter submits. A total-grade
 * field is shown, and required, only in superior evaluation when the rule is not indicator
 * grading. A successful submit returns RESULT_OK and closes.
 */
package com.brarerix.hrm.capacity_performance.activity.grade_submit;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hutool.core.collection.CollectionUtil;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.StarTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.FlowType;
import com.brarerix.hrm.capacity_performance.GradeRuleType;
import com.brarerix.hrm.capacity_performance.adapter.AccessoryAdapter;
import com.brarerix.hrm.capacity_performance.model.request.ResultEnteringList;
import com.brarerix.hrm.capacity_performance.model.request.ResultEnteringParams;
import com.brarerix.hrm.capacity_performance.model.result.CheckFlowResult;
import com.brarerix.hrm.capacity_performance.model.result.NormColl;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 评分
 */
public class GradeSubmitActivity extends BaseMVPActivity<GradeSubmitContract.View, GradeSubmitPresenter> implements GradeSubmitContract.View, View.OnClickListener {

    /**
     * Together with assessFlowCurrent, decides whether the total-grade field is shown and
     * required.
     */
    private Integer superiorEvaluationRule;
    Integer assessFlowCurrent;
    private AccessoryAdapter accessoryAdapter;
    private ConstraintLayout totalGradeLayout;
    private EditText totalGradeContent;
    private StarTextView totalGradeTitle;
    private TextView title;
    private EditText inputContent;
    private ImageView addAccessory;
    private NoDoubleClickButton confirm;
    /**
     * The same list is given to AccessoryAdapter and to setNewData, so the adapter and the upload
     * step work from one list.
     */
    private List<AttachmentFileModel> accessoryList = new ArrayList<>();
    /**
     * Per-indicator payload, filled once by fillNormValueColl during getBundle.
     */
    private List<ResultEnteringList> normValueColl = new ArrayList<>();
    private CheckFlowResult checkFlowResult;
    /**
     * Indicators of all dimensions flattened into one list, in dimension order.
     */
    private List<NormColl> resultEnteringList = new ArrayList<>();

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            checkFlowResult = (CheckFlowResult) intent.getSerializableExtra("bean");
            // With no bean the screen cannot build a request, so it shows an error and closes
            // before any field is read.
            if (checkFlowResult == null) {
                ToastUtils.show(getString(R.string.system_error));
                finish();
                return;
            }
            superiorEvaluationRule = checkFlowResult.getSuperiorEvaluationRule();
            assessFlowCurrent =checkFlowResult.getAssessFlowCurrent();
            getNormColl();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agree;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.grade);
    }

    @Override
    protected void initView() {
        totalGradeLayout = findViewById(R.id.activity_agree_totalGradeLayout);
        totalGradeContent = findViewById(R.id.activity_agree_totalGradeContent);
        totalGradeTitle = findViewById(R.id.activity_agree_totalGradeTitle);
        // Same condition as the check in onClick. A field shown here is one the confirm button
        // requires.
        if (FlowType.SUPERIOR_EVALUATION.getCode().equals(assessFlowCurrent)) {
            if (!GradeRuleType.INDICATOR_GRADE.equals(superiorEvaluationRule)) {
                totalGradeLayout.setVisibility(View.VISIBLE);
            }
        }
        title = findViewById(R.id.activity_agree_title);
        title.setText("评分内容");
        inputContent = findViewById(R.id.activity_agree_inputContent);
        inputContent.setHint("请输入评分内容");
        RecyclerView accessoryRecyclerView = findViewById(R.id.activity_agree_accessoryRecyclerView);
        addAccessory = findViewById(R.id.activity_agree_addAccessory);
        confirm = findViewById(R.id.activity_agree_confirm);
        BaseUtils.initRecyclerView(getContext(), accessoryRecyclerView);
        accessoryAdapter = new AccessoryAdapter(R.layout.item_accessory, accessoryList);
        accessoryRecyclerView.setAdapter(accessoryAdapter);
        BaseUtils.fixEditTextScrollBug(inputContent);
    }

    @Override
    protected void initListener() {
        addAccessory.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // A deletion always makes the add button visible again, since the count drops back under
        // the limit.
        accessoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_accessory_del) {
                accessoryAdapter.remove(position);
                if (addAccessory.getVisibility() != View.VISIBLE) {
                    addAccessory.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (addAccessory.getId() == id) {
            selectAttachment(list -> {
                accessoryList.addAll(list);
                accessoryAdapter.setNewData(accessoryList);
                // The check runs after the picked files are added. The add button hides once nine
                // or more are attached, e.g. 8 plus 1 picked gives 9 and it hides.
                if (accessoryList.size() > 8) {
                    addAccessory.setVisibility(View.GONE);
                } else {
                    if (addAccessory.getVisibility() != View.VISIBLE) {
                        addAccessory.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if (confirm.getId() == id) {
            // Confirm is refused with a toast only when the total-grade field is visible and
            // blank. Otherwise it submits directly.
            if (FlowType.SUPERIOR_EVALUATION.getCode().equals(assessFlowCurrent)) {
                if (!GradeRuleType.INDICATOR_GRADE.equals(superiorEvaluationRule)) {
                    if (TextUtils.isEmpty(totalGradeContent.getText().toString().trim())) {
                        ToastUtils.show(getString(R.string.input_total_grade));
                        return;
                    }
                }
            }
            submit();
        }
    }

    /**
     * 参数封装
     */
    private void fillNormValueColl() {
        resultEnteringList.forEach(bean -> {
            // Only indicators whose isAllowEvaluation is 101 are sent. Each one becomes a new
            // ResultEnteringList holding its ids, value, explanation, type, weight and grade type.
            if (101 == bean.getIsAllowEvaluation()) {
                ResultEnteringList child = new ResultEnteringList();
                child.setDimensionId(bean.getDimensionId());
                child.setNormId(bean.getNormId());
                child.setEvaluationValue(bean.getEvaluationValue());
                child.setGradeExplain(bean.getGradeExplain());
                child.setNormType(bean.getNormType());
                child.setNormWeight(bean.getNormWeight());
                child.setNormGradeType(bean.getNormGradeType());
                normValueColl.add(child);
            }
        });
    }

    /**
     * 获取指标数据
     */
    private void getNormColl() {
        // Dimensions with a null or empty indicator list add nothing.
        checkFlowResult.getDimensionColl().forEach(bean -> {
            List<NormColl> normColl = bean.getNormColl();
            if (CollectionUtil.isNotEmpty(normColl)) {
                resultEnteringList.addAll(normColl);
            }
        });
        // The copy happens here, when the screen opens. The values sent are the ones the
        // indicators held at that moment.
        if (CollectionUtils.isNotEmpty(resultEnteringList)) {
            fillNormValueColl();
        }
    }

    /**
     * 提交
     */
    private void submit() {

        ResultEnteringParams params = new ResultEnteringParams();
        // selfScoreWeight is sent only in the self-evaluation step.
        if (FlowType.SELF_EVALUATION.getCode().equals(assessFlowCurrent)) {
            params.setSelfScoreWeight(checkFlowResult.getSelfScoreWeight());
        }
        params.setAssessFlowCurrent(assessFlowCurrent);
        params.setAssessId(checkFlowResult.getAssessId());
        params.setJoinUser(checkFlowResult.getJoinUser());
        params.setAssessGroupId(checkFlowResult.getAssessGroupId());
        params.setGradeComputationRule(checkFlowResult.getGradeComputationRule());
        // Blank feedback is left unset instead of being sent as an empty string.
        if (!TextUtils.isEmpty(getContent())) {
            params.setFeedbackContent(getContent());
        }
        params.setNormValueColl(normValueColl);
        //有附件
        if (CollectionUtils.isNotEmpty(accessoryList)) {
            // With attachments, the submit waits for the upload callback. If the upload returns an
            // empty list, an error toast is shown and nothing is submitted.
            SendMsgUtils.upLoadFile(getContext(),
                    getNetTag(),
                    accessoryList,
                    "https://hrm.example/api-plug/v1/base/oss/multiFileUpload",
                    list -> {
                        if (CollectionUtils.isEmpty(list)) {
                            ToastUtils.show(getString(R.string.system_error));
                            return;
                        }
                        params.setFeedbackAccessoryInfo(list);
                        mPresenter.submit(params, checkFlowResult.getAssessFlowCurrent());

                    });
        } else {
            // Without attachments, the presenter is called right away with no feedback file info.
            mPresenter.submit(params, checkFlowResult.getAssessFlowCurrent());
        }
    }

    private String getContent() {
        return inputContent.getText().toString().trim();
    }

    @Override
    public void success() {
        setResult(RESULT_OK);
        finish();
    }
}
