/*
 * Lets the user pick the input kind for one template field and set whether it is required. The
 * field arrives as JSON under "bean" together with its list position. The presenter turns it into
 * six selectable rows, and tapping a row makes it the only selected one. Saving writes the choice
 * back into the bean and returns it as JSON with the same position.
 */
package com.brarerix.oa.report.template.content_filling_rules;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.ContentFillingRulesModel;
import com.brarerix.oa.model.result.AddTemplateDataSelectVo;
import com.brarerix.oa.model.result.TemplateDataBean;
import com.brarerix.oa.report.adapter.ContentFillingRulesAdapter;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ContentFillingRulesActivity extends BaseMVPActivity<ContentFillingRulesContract.View, ContentFillingRulesPresenter> implements
        ContentFillingRulesContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Decoded from the incoming intent in initData and edited in place on save, so it must be set
     * before any click reaches onClick.
     */
    private TemplateDataBean templateDataBean;
    private ContentFillingRulesAdapter contentFillingRulesAdapter;
    private Switch mSwitchRequired;
    private NoDoubleClickButton mBtnSaveContentField;
    /**
     * Index of this field in the caller's list, echoed back unchanged in the result; it is 0 when
     * the intent carries none.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_content_filling_rules;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_content_filling_rules);
    }

    @Override
    protected void initView() {
        mSwitchRequired = findViewById(R.id.switch_required);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mBtnSaveContentField = findViewById(R.id.btn_save_content_field);
        contentFillingRulesAdapter = new ContentFillingRulesAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(contentFillingRulesAdapter);
    }

    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(ContentFillingRulesActivity.this);
        Intent intent = getIntent();
        String string = intent.getStringExtra("bean");
        templateDataBean = GsonUtils.toBean(string, TemplateDataBean.class);
        position = intent.getIntExtra("position", 0);
        List<ContentFillingRulesModel> contentFillingRulesModels = mPresenter.getListModel(templateDataBean);
        //设置列表数据
        contentFillingRulesAdapter.setNewData(contentFillingRulesModels);
        //设置必填开关
        boolean isRequired = TextUtils.equals(templateDataBean.getIsRequired(), "0");
        // Required is stored as the string "0", so any other value, including null, leaves the
        // switch off.
        mSwitchRequired.setChecked(isRequired);
    }

    @Override
    protected void initListener() {
        mBtnSaveContentField.setOnClickListener(this);
        contentFillingRulesAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBtnSaveContentField.getId()) {
            // The switch maps back the same way: checked writes "0" and unchecked writes "1".
            templateDataBean.setIsRequired(mSwitchRequired.isChecked() ? "0" : "1");
            List<ContentFillingRulesModel> data = contentFillingRulesAdapter.getData();
            // Only the first selected row is saved; if no row is selected the click does nothing
            // and the screen stays open.
            for (int i = 0; i < data.size(); i++) {
                ContentFillingRulesModel contentFillingRulesModel = data.get(i);
                if (contentFillingRulesModel.isSelect()) {
                    int type = contentFillingRulesModel.getType();
                    templateDataBean.setType(type);
                    // Types 3 and 4 are the dropdown and multi-select rows. They need at least one
                    // option, each with non-empty content, and a single blank option blocks the
                    // save with a toast.
                    if (type == 3 || type == 4) {
                        List<AddTemplateDataSelectVo> contentList = contentFillingRulesModel.getContentList();
                        if (CollectionUtils.isEmpty(contentList)) {
                            ToastUtils.show("请输入内容");
                            return;
                        }
                        for (AddTemplateDataSelectVo addTemplateDataSelectVo : contentList) {
                            if (TextUtils.isEmpty(addTemplateDataSelectVo.getContent())) {
                                ToastUtils.show("请输入内容");
                                return;
                            }
                        }
                    }
                    // The selected row's content list is copied for every type, not only for 3 and
                    // 4.
                    templateDataBean.setDataList(contentFillingRulesModel.getContentList());
                    Intent intent = new Intent();
                    String string = GsonUtils.toString(templateDataBean);
                    intent.putExtra("bean", string);
                    intent.putExtra("position", position);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
            }
        }
    }

    /**
     * Here position is the tapped row and hides the field of the same name. All rows are cleared
     * first so exactly one stays selected, and rows 3, 4 and 5 also get their bottom area marked.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ContentFillingRulesModel> data = contentFillingRulesAdapter.getData();
        if (CollectionUtils.isEmpty(data)) return;
        for (ContentFillingRulesModel listBean : data) {
            listBean.setSelect(false);
            listBean.setHaveBottom(false);
        }
        data.get(position).setSelect(true);
        if (position == 3 || position == 4 || position == 5) {
            data.get(position).setHaveBottom(true);
            contentFillingRulesAdapter.notifyDataSetChanged();
        }
        contentFillingRulesAdapter.notifyDataSetChanged();
    }
}
