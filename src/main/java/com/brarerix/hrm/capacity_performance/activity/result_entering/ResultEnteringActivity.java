/*
 * Lets the current user enter result values for the quantified norms of one assessment record and
 * submit them. getBundle takes the CheckFlowResult passed under "bean" and fills
 * resultEnteringList with the norms this user is set to enter. That same list backs
 * ResultEnteringAdapter, whose input fields write each typed value back into its NormColl. On
 * submit, onClick checks that every listed norm has a non-zero value, turns the norms into
 * ResultEnteringList entries and sends them with the record's ids through the presenter. success
 * then returns RESULT_OK and closes the screen.
 */
package com.brarerix.hrm.capacity_performance.activity.result_entering;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.hutool.core.collection.CollectionUtil;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.IndicatorType;
import com.brarerix.hrm.capacity_performance.OpenType;
import com.brarerix.hrm.capacity_performance.model.request.ResultEnteringList;
import com.brarerix.hrm.capacity_performance.model.request.ResultEnteringParams;
import com.brarerix.hrm.capacity_performance.model.result.CheckFlowResult;
import com.brarerix.hrm.capacity_performance.model.result.NormColl;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * 结果录入
 */
public class ResultEnteringActivity extends BaseMVPActivity<ResultEnteringContract.View, ResultEnteringPresenter>
        implements ResultEnteringContract.View, View.OnClickListener {

    /**
     * Assessment record read from the intent in getBundle. Its ids go into the submit request and
     * its user fields fill the header.
     */
    private CheckFlowResult checkFlowResult;
    /**
     * Rebuilt on each submit click, so entries from an earlier attempt that stopped at a missing
     * value are dropped.
     */
    private List<ResultEnteringList> normValueColl;

    private SimpleDraweeView userLogo;
    private TextView userName;
    private TextView userDept;
    private NoDoubleClickButton submit;

    /**
     * Same list object handed to ResultEnteringAdapter, so values typed in its fields are stored
     * on these NormColl objects and read here on submit.
     */
    private List<NormColl> resultEnteringList = new ArrayList<>();

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            checkFlowResult = (CheckFlowResult) intent.getSerializableExtra("bean");
        }
        // Without a record nothing can be shown or sent, so the screen reports an error and
        // closes.
        if (checkFlowResult == null) {
            ToastUtils.show(getString(R.string.system_error));
            finish();
            return;
        }

        getNormColl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_entering;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.result_entering_title);
    }

    @Override
    protected void initView() {
        userLogo = findViewById(R.id.activity_result_entering_userLogo);
        userName = findViewById(R.id.activity_result_entering_userName);
        userDept = findViewById(R.id.activity_result_entering_userDept);
        RecyclerView recyclerView = findViewById(R.id.activity_result_entering_recyclerView);
        submit = findViewById(R.id.activity_result_entering_submit);

        BaseUtils.initRecyclerView(getContext(), recyclerView);
        ResultEnteringAdapter adapter = new ResultEnteringAdapter(R.layout.item_result_entering, resultEnteringList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The base class goes on to initData after getBundle has closed the screen.
        if (isFinishing()) {
            return;
        }
        FrescoUtil.loadImage(userLogo, checkFlowResult.getJoinUserHeadUrl());
        userName.setText(checkFlowResult.getJoinUserName());
        userDept.setText(checkFlowResult.getJoinUserJob());
    }

    @Override
    protected void initListener() {
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (submit.getId() == id) {
            //提交
            normValueColl = new ArrayList<>();
            // Stops at the first norm whose value is null or zero, names it in a toast and sends
            // nothing, so zero counts as not entered. If the list is empty the loop adds nothing
            // and an empty normValueColl is still submitted.
            for (NormColl bean : resultEnteringList) {
                if (bean.getNormUpperLimit() == null || bean.getNormUpperLimit().floatValue() == 0) {
                    ToastUtils.show("请输入" + bean.getNormName() + "下的结果值");
                    return;
                } else {
                    ResultEnteringList entry = new ResultEnteringList();
                    entry.setDimensionId(bean.getDimensionId());
                    entry.setNormId(bean.getNormId());
                    // getNormUpperLimit holds what the user typed, as stored by the adapter's text
                    // watcher.
                    entry.setResultValue(bean.getNormUpperLimit());
                    entry.setNormWeight(bean.getNormWeight());
                    entry.setNormFormula(bean.getNormFormula());
                    normValueColl.add(entry);
                }
            }

            submit();
        }
    }

    /**
     * 提交数据
     */
    private void submit() {
        ResultEnteringParams params = new ResultEnteringParams();
        params.setAssessGroupId(checkFlowResult.getAssessGroupId());
        params.setAssessFlowCurrent(checkFlowResult.getAssessFlowCurrent());
        params.setAssessId(checkFlowResult.getAssessId());

        params.setJoinUser(checkFlowResult.getJoinUser());
        params.setGradeComputationRule(checkFlowResult.getGradeComputationRule());
        params.setNormValueColl(normValueColl);
        mPresenter.submit(params);
    }

    /**
     * Collects the norms whose type is the quantization value, whose result-entry switch is OPEN
     * and whose result-entry user, turned into a string, equals the logged-in user id. For
     * example, an entry user 15 matches a stored id of "15". Dimensions are visited in order, and
     * a dimension with no norms adds nothing.
     */
    private void getNormColl() {
        checkFlowResult.getDimensionColl().forEach(e -> {
            List<NormColl> normColl = e.getNormColl();
            //所有的指标
            if (CollectionUtils.isNotEmpty(normColl)) {
                //过滤量化指标，且设置结果录入
                normColl = normColl.stream().filter(ee -> IndicatorType.QUANTIZATION.getValue()
                        .equals(ee.getNormType()) && OpenType.OPEN == ee.getNormResultEntrySwitch()
                        && TextUtils.equals(SharedUtils.getUserId(), String.valueOf(ee.getNormResultEntryUser()))).collect(Collectors.toList());
            }

            if (CollectionUtil.isNotEmpty(normColl)) {
                resultEnteringList.addAll(normColl);
            }
        });
    }

    /**
     * Called by the presenter once the submit request answers. RESULT_OK lets the calling screen
     * tell a completed submit apart from backing out.
     */
    @Override
    public void success() {
        setResult(Activity.RESULT_OK);
        finish();
    }

}
