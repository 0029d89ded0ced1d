/*
 * Shows a saved report template for editing. initData asks the presenter to load it by id, and
 * getTemplate fills the name, the location switch and a drag-reorderable row list, and turns the
 * template's scope, receiver and administrator entries into id lists. reportTemplate is the shared
 * state: typing and the switch write into it. Content and other settings are edited in
 * CreateNewTemplateActivity or SaveTemplateActivity in mode 1, whose JSON result under request
 * code 501 replaces it. Saving first sends the update request with type 2 and then saves; deleting
 * asks for confirmation and sends it with type 1. Both end by returning to ReportMainActivity.
 */
package com.brarerix.oa.report.template.edit_template;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.ReceiverBean;
import com.brarerix.oa.model.result.ReportTemplate;
import com.brarerix.oa.model.result.TemplateDataBean;
import com.brarerix.oa.report.adapter.EditReportTemplateAdapter;
import com.brarerix.oa.report.main.ReportMainActivity;
import com.brarerix.oa.report.template.create_new_template.CreateNewTemplateActivity;
import com.brarerix.oa.report.template.save_template.SaveTemplateActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class EditReportTemplateActivity extends BaseMVPActivity<EditReportTemplateContract.View, EditReportTemplatePresenter> implements EditReportTemplateContract.View
        , View.OnClickListener, TextWatcher, WarnDialog.OnSureClickListener, CompoundButton.OnCheckedChangeListener {

    private TextView mTvTopRight;
    private NoDoubleClickButton mBtnSaveTemplate;
    private EditText mEtTemplateName;
    private RecyclerView mRecyclerView;
    private NoDoubleClickTextView mTvEditTemplate;
    private Switch mSwitchReportLocation;
    private LinearLayout mLlTemplateOtherSetting;
    private EditReportTemplateAdapter editReportTemplateAdapter;
    /**
     * Id of the shown template; read from the intent, then replaced with the id the server
     * returns.
     */
    private long templateId;
    /**
     * Null until getTemplate delivers a template; the click, text and switch handlers do nothing
     * while it is null.
     */
    private ReportTemplate reportTemplate;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_edit_report_template;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_custom_report_templates);
    }

    @Override
    protected void initView() {
        // The top bar's right text acts as the delete action and is shown in red.
        mTvTopRight = getTopbarView().findViewById(R.id.tv_top_right);
        mBtnSaveTemplate = findViewById(R.id.btn_save_template);
        mEtTemplateName = findViewById(R.id.et_template_name);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTvEditTemplate = findViewById(R.id.tv_edit_template);
        mSwitchReportLocation = findViewById(R.id.switch_report_location);
        mLlTemplateOtherSetting = findViewById(R.id.ll_template_other_setting);

        mTvTopRight.setTextColor(getResources().getColor(R.color.colorFF3B30));
        mTvTopRight.setText("删除");

        SpannableStringUtils.setTextEndRed(((TextView) findViewById(R.id.tv_1)));
        SpannableStringUtils.setTextEndRed(((TextView) findViewById(R.id.tv_2)));
        mEtTemplateName.setSelection(mEtTemplateName.getText().toString().trim().length());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached to the list only in getTemplate, once data arrives.
        editReportTemplateAdapter = new EditReportTemplateAdapter();
    }

    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(this);
        Intent intent = getIntent();
        // A missing id becomes 0 and is still sent to the presenter.
        templateId = intent.getLongExtra("id", 0);
        mPresenter.getTemplate(templateId);
    }

    @Override
    protected void initListener() {
        mBtnSaveTemplate.setOnClickListener(this);
        mTvTopRight.setOnClickListener(this);
        mTvEditTemplate.setOnClickListener(this);
        mLlTemplateOtherSetting.setOnClickListener(this);
        mEtTemplateName.addTextChangedListener(this);
        mSwitchReportLocation.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        if(reportTemplate==null){
            return;
        }
        // Rows are copied from the adapter first, so any drag reordering is carried into the save
        // request or into the JSON sent to the next screen.
        reportTemplate.setTemplateData(editReportTemplateAdapter.getData());
        int id = view.getId();
        if (id == mBtnSaveTemplate.getId()) {    //保存模板
            // Save starts with the update request for this id with type 2. That type comes back
            // through deleteTemplate, which then calls saveTemplate.
            mPresenter.deleteTemplate(templateId,2);

        } else if (id == mTvTopRight.getId()) {  //删除模板

            // Deletion waits for the dialog's confirm button, which calls onRightClick.
            DialogUtils.showWarningDialog(this, "确定删除该模板吗？", this);

        } else if (id == mTvEditTemplate.getId()) {  //模板内容
            Intent intent = new Intent();
            intent.putExtra("bean", GsonUtils.toString(reportTemplate));
            intent.putExtra("mode", 1);
            // Both editing screens get the whole template in mode 1 and return it under request
            // code 501.
            startActivityForResult(intent, CreateNewTemplateActivity.class,501);

        } else if (id == mLlTemplateOtherSetting.getId()) {  //模板其他设置
            Intent intent = new Intent();
            intent.putExtra("bean", GsonUtils.toString(reportTemplate));
            intent.putExtra("mode", 1);
            startActivityForResult(intent, SaveTemplateActivity.class,501);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (reportTemplate == null) {
            return;
        }
        // Keeps the template name in step with the field, trimmed.
        reportTemplate.setTemplateName(mEtTemplateName.getText().toString().trim());
    }


    @Override
    public void getTemplate(ReportTemplate reportTemplate) {
        // Stored before the null check, so a failed load leaves the field null and the handlers
        // inert.
        this.reportTemplate = reportTemplate;
        if (reportTemplate == null) {
            ToastUtils.show("查询模板失败");
            return;
        }
        templateId = reportTemplate.getId();
        String templateName = reportTemplate.getTemplateName();
        if (!TextUtils.isEmpty(templateName)) {
            mEtTemplateName.setText(templateName);
        }
        // Checked means ifSite 0, matching onCheckedChanged.
        mSwitchReportLocation.setChecked(reportTemplate.getIfSite() == 0);
        List<TemplateDataBean> templateData = reportTemplate.getTemplateData();

        editReportTemplateAdapter.setNewData(templateData);

        // Drag support is wired here, after the rows are set, and only now is the adapter attached
        // to the list.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(editReportTemplateAdapter));
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        editReportTemplateAdapter.enableDragItem(itemTouchHelper);
        mRecyclerView.setAdapter(editReportTemplateAdapter);

        // Each of the three receiver lists is turned into a list of receiver ids; for example, two
        // receivers with ids 5 and 9 give [5, 9]. An empty or null list leaves the matching id
        // list on the template as it was.
        List<ReceiverBean> reportScopeList = reportTemplate.getReportScopeList();
        List<Long> scopeId = new ArrayList<>();
        if (reportScopeList != null && reportScopeList.size() != 0) {
            for (ReceiverBean receiverBean : reportScopeList) {
                scopeId.add(receiverBean.getReceiverId());
            }
            this.reportTemplate.setScopeTemplateList(scopeId);
        }

        List<ReceiverBean> reportReceiverList = reportTemplate.getReportReceiverList();
        List<Long> sendById = new ArrayList<>();
        if (reportReceiverList != null && reportReceiverList.size() != 0) {
            for (ReceiverBean receiverBean : reportReceiverList) {
                sendById.add(receiverBean.getReceiverId());
            }
            this.reportTemplate.setSendByList(sendById);
        }

        List<ReceiverBean> reportAdministratorList = reportTemplate.getReportAdministratorList();
        List<Long> administratorId = new ArrayList<>();
        if (reportAdministratorList != null && reportAdministratorList.size() != 0) {
            for (ReceiverBean receiverBean : reportAdministratorList) {
                administratorId.add(receiverBean.getReceiverId());
            }
            this.reportTemplate.setAdministratorList(administratorId);
        }
    }

    @Override
    public void deleteTemplate(int type) {
        // Type 1 follows a confirmed delete and leaves the screen; type 2 follows the first step
        // of saving and now posts the save.
        if (type == 1) {
            backToReportMain();
        } else if (type == 2) {
            mPresenter.saveTemplate(reportTemplate);
        }
    }


    @Override
    public void saveTemplate() {
        backToReportMain();
    }


    private void backToReportMain() {
        Intent intent = new Intent();
        intent.putExtra("BACK_TO_WRITE_REPORT", true);
        // If ReportMainActivity is already in the task, CLEAR_TOP removes the activities above it,
        // and this screen then finishes itself as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, ReportMainActivity.class, 5001);
        finish();
    }

    @Override
    public void onRightClick() {
        // Sends the update request with type 1, whose callback returns to the report main screen.
        mPresenter.deleteTemplate(templateId,1);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (reportTemplate == null) {
            return;
        }
        // Checked stores 0 and unchecked stores 1.
        reportTemplate.setIfSite(isChecked ? 0 : 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 501:
                String bean = data.getStringExtra("bean");
                // The returned JSON replaces reportTemplate entirely, and the rows, name and
                // switch are redrawn from it. setText also fires afterTextChanged, which writes
                // the trimmed name back into the new template.
                reportTemplate = GsonUtils.toBean(bean, ReportTemplate.class);
                if (reportTemplate == null) {
                    return;
                }
                List<TemplateDataBean> templateData = reportTemplate.getTemplateData();
                editReportTemplateAdapter.setNewData(templateData);
                String templateName = reportTemplate.getTemplateName();
                mEtTemplateName.setText(templateName);
                mSwitchReportLocation.setChecked(reportTemplate.getIfSite() == 0);

        }
    }
}
