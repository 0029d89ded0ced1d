/*
 * Edits a report template's name, location switch and list of content rows, either building a new
 * template or changing one passed in as JSON. initData picks the mode from the intent and fills
 * reportTemplate and templateData, which the adapter shows. Clicks add rows or open
 * ContentFillingRulesActivity for one row, and that screen's result is copied back into the same
 * row under request code 1. The next button checks the name and every row title. In new mode it
 * then opens SaveTemplateActivity with the template as JSON; in edit mode it returns that JSON to
 * the caller with RESULT_OK and finishes.
 */
package com.brarerix.oa.report.template.create_new_template;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.ReportTemplate;
import com.brarerix.oa.model.result.TemplateDataBean;
import com.brarerix.oa.report.adapter.CreateNewTemplateAdapter;
import com.brarerix.oa.report.template.content_filling_rules.ContentFillingRulesActivity;
import com.brarerix.oa.report.template.save_template.SaveTemplateActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CreateNewTemplateActivity extends BaseMVPActivity<CreateNewTemplateContract.View, CreateNewTemplatePresenter>
        implements CreateNewTemplateContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener
        , CompoundButton.OnCheckedChangeListener {

    private EditText mEtName;
    private LinearLayout mLlAddContent;
    private NoDoubleClickButton mBtnNext;
    private Switch mSwitchReportLocation;
    private CreateNewTemplateAdapter createNewTemplateAdapter;
    /**
     * Rows shown by the adapter; initData replaces this list, and later additions rely on it being
     * the same list the adapter holds.
     */
    private List<TemplateDataBean> templateData = new ArrayList<>();

    private int mode = 0;//0新建，1修改

    /**
     * Template being built; set in initData and serialized whole when the user moves on.
     */
    private ReportTemplate reportTemplate;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_create_new_template;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_create_template);
    }

    @Override
    protected void initView() {
        mEtName = findViewById(R.id.et_name);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mLlAddContent = findViewById(R.id.ll_add_content);
        mSwitchReportLocation = findViewById(R.id.switch_report_location);
        mBtnNext = findViewById(R.id.btn_next);
        SpannableStringUtils.setTextEndRed(((TextView) findViewById(R.id.tv_1)));
        SpannableStringUtils.setTextEndRed(((TextView) findViewById(R.id.tv_2)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter starts on the empty field list; initData hands it the real rows.
        createNewTemplateAdapter = new CreateNewTemplateAdapter(templateData);
        recyclerView.setAdapter(createNewTemplateAdapter);

    }

    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(this);
        Intent intent = getIntent();
        // A missing extra keeps the field default 0, so the screen opens as a new template.
        mode = intent.getIntExtra("mode", this.mode);

        if (mode == 0) {
            reportTemplate = new ReportTemplate();
            // Company id is set only when one is stored; Long.valueOf throws NumberFormatException
            // on a non-numeric value, and the creator id on the next line has no such check.
            if(!TextUtils.isEmpty(SharedUtils.getCompanyId())){
                reportTemplate.setCompanyId(Long.valueOf(SharedUtils.getCompanyId()));
            }
            reportTemplate.setCreateBy(Long.valueOf(SharedUtils.getUserId()));
            // New templates start with ifSite 1, which matches the switch left unchecked.
            reportTemplate.setIfSite(1);
        } else {
            try {
                String bean = intent.getStringExtra("bean");
                // Exceptions while parsing the JSON or filling the fields are caught and printed.
                reportTemplate = GsonUtils.toBean(bean, ReportTemplate.class);
                String templateName = reportTemplate.getTemplateName();
                if (!TextUtils.isEmpty(templateName)) {
                    mEtName.setText(templateName);
                }
                // The switch is checked when ifSite is 0, the same mapping that onCheckedChanged
                // writes back.
                mSwitchReportLocation.setChecked(reportTemplate.getIfSite() == 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An existing row list is reused as is; an empty or null list becomes one blank row, so
        // the list is never empty here.
        List<TemplateDataBean> ts = reportTemplate.getTemplateData();
        if (CollectionUtils.isNotEmpty(ts)) {
            templateData = ts;
        } else {
            templateData = new ArrayList<>();
            templateData.add(new TemplateDataBean());
        }
        // setNewData gives the adapter this list object, which onClick then extends in place.
        createNewTemplateAdapter.setNewData(templateData);
    }

    @Override
    protected void initListener() {
        mLlAddContent.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        createNewTemplateAdapter.setOnItemChildClickListener(this);
        mSwitchReportLocation.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Adds a blank row to the shared list and redraws all rows.
        if (id == mLlAddContent.getId()) {
            templateData.add(new TemplateDataBean());
            createNewTemplateAdapter.notifyDataSetChanged();
        } else if (id == mBtnNext.getId()) {
            // Validation stops at the first problem with a toast: first an empty trimmed name,
            // then the first row without a title. The name is stored on the template before the
            // rows are checked.
            String trim = mEtName.getText().toString().trim();
            if (trim.isEmpty()) {
                ToastUtils.show("请输入模板名称");
                return;
            }
            reportTemplate.setTemplateName(trim);
            for (TemplateDataBean datum : templateData) {
                if (TextUtils.isEmpty(datum.getTemplateTitle())) {
                    ToastUtils.show("请输入模板内容标题");
                    return;
                }
            }
            // Rows are taken from the adapter, which holds the same list as templateData, so rows
            // added or filled in since loading are included.
            reportTemplate.setTemplateData(createNewTemplateAdapter.getData());

            // New mode continues to SaveTemplateActivity; edit mode sends the JSON back to the
            // caller, which EditReportTemplateActivity reads under request code 501.
            if (mode == 0) {
                Intent intent = new Intent();
                intent.putExtra("bean", GsonUtils.toString(reportTemplate));
                startActivity(intent,SaveTemplateActivity.class);
            } else {
                Intent intent = new Intent();
                intent.putExtra("bean", GsonUtils.toString(reportTemplate));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        view.requestFocus();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        if (adapter.equals(createNewTemplateAdapter)) {
            int id = view.getId();
            // Only the type view of a row opens the rules screen. It passes that row as JSON
            // together with its position, so the result can be written back to the same row.
            if (R.id.tv_type == id) {

                Intent intent = new Intent();
                intent.putExtra("bean", GsonUtils.toString(templateData.get(position)));
                intent.putExtra("position", position);
                startActivityForResult(intent, ContentFillingRulesActivity.class, 1);
            }
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked maps to ifSite 0 and unchecked to 1; for example, turning the switch on stores
        // 0.
        reportTemplate.setIfSite(isChecked ? 0 : 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results without data, leave the rows unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                // A missing position defaults to 0, the first row.
                int position = data.getIntExtra("position", 0);
                String bean = data.getStringExtra("bean");
                TemplateDataBean templateDataBean = GsonUtils.toBean(bean, TemplateDataBean.class);
                // A result that does not parse is ignored.
                if (templateDataBean == null) {
                    return;
                }
                // Fields are copied onto the row object already in the list rather than replacing
                // it, so the list and the adapter keep the same element. For position 2, the third
                // row gets the returned type, required flag, data and choice lists, content, ids
                // and title.
                TemplateDataBean templateDataBean1 = createNewTemplateAdapter.getData().get(position);
                templateDataBean1.setType(templateDataBean.getType());
                templateDataBean1.setIsRequired(templateDataBean.getIsRequired());
                templateDataBean1.setDataList(templateDataBean.getDataList());
                templateDataBean1.setChooseArrayList(templateDataBean.getChooseArrayList());
                templateDataBean1.setTemplateContent(templateDataBean.getTemplateContent());
                templateDataBean1.setChooseIdList(templateDataBean.getChooseIdList());
                templateDataBean1.setTemplateId(templateDataBean.getTemplateId());
                templateDataBean1.setId(templateDataBean.getId());
                templateDataBean1.setTemplateTitle(templateDataBean.getTemplateTitle());
                createNewTemplateAdapter.notifyDataSetChanged();
                break;
        }
    }


}
