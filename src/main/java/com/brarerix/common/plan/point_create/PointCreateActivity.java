/*
 * Form for creating or editing a plan node, covering name, start and end dates, responsible
 * people, status, ratio and description. When the intent carries a "point_bean", the form is
 * prefilled and submission calls editPoint with that node's id; otherwise it calls addPoint. One
 * shared date picker serves both dates, with the type field deciding which one it fills. People
 * come back as an EventBus SELECT_PERSON event, and status and ratio come from fixed lists in
 * CommonDataUtils. validate runs before commit, and the presenter answers with addSuccess or
 * editSuccess, both of which set RESULT_OK and close.
 */
package com.brarerix.common.plan.point_create;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.CommonDataUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PointAddRequest;
import com.brarerix.common.plan.model.result.PointDetailResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class PointCreateActivity extends BaseMVPActivity<PointCreateContract.View, PointCreatePresenter>
        implements PointCreateContract.View, View.OnClickListener, DateSelectUtils.OnSelectDateListener {
    private EditText mEtPointName;
    private TextView mTvStart, mTvEnd, mTvResponsible, mTvStatus, mTvRatio;
    private EditText mEtDescribe;
    private NoDoubleClickButton mBtnNext;
    /**
     * User ids, as strings, of the chosen responsible people. They are sent as nodeFunctionary and
     * handed to the person picker as its current selection.
     */
    private ArrayList<String> mResponsibleList = new ArrayList<>();
    /**
     * Which date field the next onSelect writes: 1 for start, 2 for end. It is set just before the
     * picker opens.
     */
    private int type = 1;
    /**
     * Null until chosen in a dialog or rebuilt from edit data; only their dictionary ids go into
     * the request.
     */
    private TypeModel statusModel, ratioModel;
    /**
     * Non-null means edit mode, which changes the title, prefills the form and switches submission
     * to editPoint.
     */
    private PointDetailResult pointDetailBean;
    private String planId;

    @Override
    protected int getLayoutId() {
        return R.layout.plan_activity_create_point;
    }

    @Override
    protected String setTopBarTitle() {
        return "新增节点";
    }

    @Override
    protected void initView() {
        mBtnNext = findViewById(R.id.btn_next);
        mEtPointName = findViewById(R.id.et_point_name);
        mTvStart = findViewById(R.id.tv_start);
        mTvEnd = findViewById(R.id.tv_end);
        mTvResponsible = findViewById(R.id.tv_responsible);
        mTvStatus = findViewById(R.id.tv_status);
        mTvRatio = findViewById(R.id.tv_ratio);
        mEtDescribe = findViewById(R.id.et_describe);
        BaseUtils.fixEditTextScrollBug(mEtDescribe);
    }

    @Override
    protected void initData() {
        // Registering here lets person-picker results reach getEventBusData.
        EventBus.getDefault().register(this);
        planId = getIntent().getStringExtra("plan_id");
        pointDetailBean = (PointDetailResult) getIntent().getSerializableExtra("point_bean");
        if (pointDetailBean != null) {
            getTopbarView().title("编辑节点");
            fillData();
        }
    }

    @Override
    protected void initListener() {
        getTopbarView().leftIcon(view -> {
            showWarningDialog();
        });
        mBtnNext.setOnClickListener(this);
        mTvStart.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);
        mTvResponsible.setOnClickListener(this);
        mTvStatus.setOnClickListener(this);
        mTvRatio.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mTvStart.getId()) {
            closeKeyboard();
            type = 1;
            DateSelectUtils.selectDate(this, true, "yyyy/MM/dd", this);
        } else if (view.getId() == mTvEnd.getId()) {
            closeKeyboard();
            type = 2;
            DateSelectUtils.selectDate(this, true, "yyyy/MM/dd", this);
        } else if (view.getId() == mTvResponsible.getId()) {
            closeKeyboard();
            // The picker receives a separate list holding the same ids, not mResponsibleList
            // itself.
            ArrayList<String> teamIds = new ArrayList<>();
            for (String data : mResponsibleList) {
                teamIds.add(data);
            }
            BaseUtils.selectPersons(this, "选择负责人", SharedUtils.getCompanyId(),
                    SharedUtils.getDepartmentId(), 3, teamIds, 0);
        } else if (view.getId() == mTvStatus.getId()) {
            closeKeyboard();
            // The chosen model is looked up again by position in the same status list the dialog
            // was given.
            CommonUtils.showTypeDialog(this, CommonDataUtils.getPointStatusList(), (position, id, extra1, extra2) -> {
                statusModel = CommonDataUtils.getPointStatusList().get(position);
                mTvStatus.setText(statusModel.getDictionaryName());
            });
        } else if (view.getId() == mTvRatio.getId()) {
            closeKeyboard();
            CommonUtils.showTypeDialog(this, CommonDataUtils.getPointRatioList(), (position, id, extra1, extra2) -> {
                ratioModel = CommonDataUtils.getPointRatioList().get(position);
                mTvRatio.setText(ratioModel.getDictionaryName());
            });
        } else if (view.getId() == mBtnNext.getId()) {
            validate();
        }
    }

    private void fillData() {
        mEtPointName.setText(pointDetailBean.getNodeName());
        if (!TextUtils.isEmpty(pointDetailBean.getStartTime())) {
            // Stored times carry hours and minutes. Only the date part is shown, matching the
            // picker's format and the format commit parses.
            mTvStart.setText(DateSelectUtils.format2format(pointDetailBean.getStartTime(), "yyyy-MM-dd HH:mm", "yyyy/MM/dd"));
        }
        if (!TextUtils.isEmpty(pointDetailBean.getEndTime())) {
            mTvEnd.setText(DateSelectUtils.format2format(pointDetailBean.getEndTime(), "yyyy-MM-dd HH:mm", "yyyy/MM/dd"));
        }
        mTvResponsible.setText(pointDetailBean.getNodeFunctionaryName());
        mResponsibleList.addAll(pointDetailBean.getNodeFunctionary());
        mTvStatus.setText(pointDetailBean.getNodeTypeName());
        // Status and ratio models are rebuilt from the stored id and name. This way commit resends
        // them unchanged if the user never reopens those dialogs.
        statusModel = new TypeModel();
        statusModel.setDictionaryId(pointDetailBean.getNodeType());
        statusModel.setDictionaryName(pointDetailBean.getNodeTypeName());
        mTvRatio.setText(pointDetailBean.getNodeProportionName());
        ratioModel = new TypeModel();
        ratioModel.setDictionaryId(pointDetailBean.getNodeProportion());
        ratioModel.setDictionaryName(pointDetailBean.getNodeProportionName());
        mEtDescribe.setText(pointDetailBean.getNodeDescribe());
    }

    /**
     * Checks run in order, and only the first missing item is reported. Status and description are
     * not required here.
     */
    private void validate() {
        if (TextUtils.isEmpty(mEtPointName.getText().toString().trim())) {
            ToastUtils.show("请输入节点名称");
        } else if (TextUtils.isEmpty(mTvStart.getText().toString())) {
            ToastUtils.show("请选择开始时间");
        } else if (TextUtils.isEmpty(mTvEnd.getText().toString())) {
            ToastUtils.show("请选择结束时间");
        } else if (CollectionUtils.isEmpty(mResponsibleList)) {
            ToastUtils.show("请选择负责人");
        } else if (ratioModel == null) {
            ToastUtils.show("请选择节点占比");
        } else {
            commit();
        }
    }

    private void commit() {
        PointAddRequest request = new PointAddRequest();
        request.setPlanId(planId);
        request.setNodeName(mEtPointName.getText().toString().trim());
        // commit is reached only through validate, so both date labels are non-empty and both
        // timestamps are always set. Dates are parsed from the slash display format and sent as
        // strings.
        long startMills = 0;
        if (!TextUtils.isEmpty(mTvStart.getText().toString())) {
            startMills = DateSelectUtils.timeToStamp(mTvStart.getText().toString(), "yyyy/MM/dd");
            request.setStartTime(String.valueOf(startMills));
        }
        if (!TextUtils.isEmpty(mTvEnd.getText().toString())) {
            request.setEndTime(String.valueOf(DateSelectUtils.timeToStamp(mTvEnd.getText().toString(), "yyyy/MM/dd")));
        }

        if (CollectionUtils.isNotEmpty(mResponsibleList)) {
            request.setNodeFunctionary(mResponsibleList);
        }
        if (statusModel != null) {
            request.setNodeType(statusModel.getDictionaryId());
        }
        if (ratioModel != null) {
            request.setNodeProportion(ratioModel.getDictionaryId());
        }
        request.setNodeDescribe(mEtDescribe.getText().toString().trim());
        // Editing adds the existing node id and goes through editPoint; a new node has no id and
        // goes through addPoint.
        if (pointDetailBean != null) {
            request.setNodeId(pointDetailBean.getNodeId());
            mPresenter.editPoint(request);
        } else {
            mPresenter.addPoint(request);
        }
    }

    /**
     * A start later than the current end, or an end earlier than the current start, clears the
     * field being set and shows a toast. The comparison is strict, so equal dates pass. For
     * example, with an end already chosen, picking a start one day after it gives a larger
     * timestamp, so the start is cleared.
     */
    @Override
    public void onSelect(String time) {
        if (type == 1) {
            if (!TextUtils.isEmpty(mTvEnd.getText().toString())
                    && DateSelectUtils.timeToStamp(time, "yyyy/MM/dd") >
                    DateSelectUtils.timeToStamp(mTvEnd.getText().toString(), "yyyy/MM/dd")) {
                ToastUtils.show("开始时间要小于结束时间");
                mTvStart.setText("");
            } else {
                mTvStart.setText(time);
            }
        } else if (type == 2) {
            if (!TextUtils.isEmpty(mTvStart.getText().toString())
                    && DateSelectUtils.timeToStamp(mTvStart.getText().toString(), "yyyy/MM/dd") >
                    DateSelectUtils.timeToStamp(time, "yyyy/MM/dd")) {
                ToastUtils.show("结束时间要大于开始时间");
                mTvEnd.setText("");
            } else {
                mTvEnd.setText(time);
            }
        }
    }

    @Override
    public void addSuccess() {
        ToastNewUtils.show("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void editSuccess() {
        ToastNewUtils.show("编辑成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        //返回选择的员工
        if (eventBusMode != null && eventBusMode.getEventBusType() == EventBusType.SELECT_PERSON) {
            ArrayList<QueryTeamOrgEmpTreeResult> teamOrgEmpList = (ArrayList<QueryTeamOrgEmpTreeResult>) eventBusMode.getMode();
            if (teamOrgEmpList != null && teamOrgEmpList.size() > 0 && eventBusMode.getRequestCode() == 0) {
                mResponsibleList.clear();
                if (CollectionUtils.isEmpty(teamOrgEmpList)) {
                    return;
                }
                String employeeName = "";
                // Collects user ids and builds the display names in the same order, joined by
                // commas. For example, people A and B give "A,B".
                for (QueryTeamOrgEmpTreeResult resultBean : teamOrgEmpList) {
                    mResponsibleList.add(String.valueOf(resultBean.getUserId()));
                    if (TextUtils.isEmpty(employeeName)) {
                        employeeName = employeeName + resultBean.getUserName();
                    } else {
                        employeeName = employeeName + "," + resultBean.getUserName();
                    }
                }
                mTvResponsible.setText(employeeName);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key means the form closes only through the dialog's confirm button.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showWarningDialog() {
        DialogUtils.showWarningDialog(this, "提交的内容尚未保存, 您确定要离开吗?",
                "取消", () -> {
                }, "确定", (WarnDialog.OnSureClickListener) this::finish);
    }
}
