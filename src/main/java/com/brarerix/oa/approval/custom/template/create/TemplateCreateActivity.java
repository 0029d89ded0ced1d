/*
 * Screen for building or re-editing the content rows of an approval template, in one of two modes
 * read from the "type" extra. The rows live in mContentData, which the adapter shows. The screen
 * adds, removes and replaces rows there, and the adapter's title watchers write labels into them.
 * Tapping a row's type opens a detail screen whose result replaces that row. The next button
 * checks the name and every label. In new mode it then passes the template as JSON to the settings
 * screen; in edit mode it returns the name and rows to the caller.
 */
package com.brarerix.oa.approval.custom.template.create;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.custom.TemplateContentTypeEnum;
import com.brarerix.oa.approval.custom.module.ApprovalCustomTemplateData;
import com.brarerix.oa.approval.custom.module.TemplateBasicData;
import com.brarerix.oa.approval.custom.module.TemplateContentData;
import com.brarerix.oa.approval.custom.template.content_detail.TemplateContentDetailActivity;
import com.brarerix.oa.approval.custom.template.setting.TemplateSettingActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class TemplateCreateActivity extends BaseMVPActivity<TemplateCreateContract.View, TemplateCreatePresenter> implements TemplateCreateContract.View {
    private TemplateContentAdapter mContentAdapter;
    private BaseBottomButton mBtnNext;
    private RecyclerView mRvContent;
    private EditText mEtName;

    /**
     * Static handle to the live screen, set in initView. onDestroy clears it only when it still
     * points at this instance, so a newer instance is not unset.
     */
    public static TemplateCreateActivity instance = null;

    private List<TemplateContentData> mContentData = new ArrayList<>();

    private int mType;// 0:新建，1：编辑详情

    /**
     * Row whose type label was tapped; onActivityResult writes the returned row back at this
     * index.
     */
    private int mContentPosition;
    private TextView mTvAddItem;

    @Override
    public void getBundle() {
        super.getBundle();
        mType = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_acticity_approval_custom_template_create;
    }

    @Override
    protected String setTopBarTitle() {
        if (mType == 1) {
            return "编辑审批单";
        } else {
            return "创建审批单";
        }
    }

    @Override
    protected void initView() {
        instance = this;
        SoftHideKeyBoardUtil.assistActivity(this);
        mEtName = (EditText) findViewById(R.id.et_name);
        mRvContent = (RecyclerView) findViewById(R.id.recycler_view_content);
        mTvAddItem = (TextView) findViewById(R.id.tv_add_item);
        mBtnNext = (BaseBottomButton) findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {
        initAdapter();
        if (mType == 1) {
            mEtName.setText(getIntent().getStringExtra("name"));
        }

    }

    @Override
    protected void initListener() {
        // Adds a single-line text row, capped at 80 rows: with 80 rows present, a tap only shows a
        // toast.
        mTvAddItem.setOnClickListener(v -> {
            AppUtils.hideSoftInput(this);
            if (mContentData.size() >= 80) {
                ToastUtils.show("最多可增加80个内容");
                return;
            }
            mContentData.add(new TemplateContentData(TemplateContentTypeEnum.EDIT_TEXT_SINGLE));
            mContentAdapter.notifyDataSetChanged();
        });

        // Delete refuses to remove the last remaining row. Any other child click, which is the
        // type label, opens that row's detail for request code 0.
        mContentAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (view.getId() == R.id.layout_del) {
                if (mContentData.size() == 1) {
                    ToastNewUtils.show("至少存在一条");
                    return;
                }
                mContentAdapter.remove(position);
            } else {
                mContentPosition = position;
                Intent intent = new Intent();
                intent.putExtra("bean", mContentData.get(position));
                startActivityForResult(intent, TemplateContentDetailActivity.class, 0);
            }
        });

        mBtnNext.buttonText("下一步").setBtnOnClickListener(() -> {
            if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                ToastUtils.show("请输入模板名称");
                return;
            }
            // A label that is null, empty or only whitespace stops the check at the first such
            // row, with a toast.
            for (TemplateContentData bean : mContentData) {
                if (TextUtils.isEmpty(bean.getLabel()) || TextUtils.isEmpty(bean.getLabel().trim())) {
                    ToastUtils.show("请输入内容标题");
                    return;
                }
            }
            // New mode wraps the trimmed name and the rows into a template and hands it on as
            // JSON. Edit mode returns the same name and rows as the "name" and "list" extras with
            // RESULT_OK and closes.
            if (mType == 0) {
                ApprovalCustomTemplateData approvalCustomTemplateData = new ApprovalCustomTemplateData();
                TemplateBasicData basicData = new TemplateBasicData();
                basicData.setFlowName(mEtName.getText().toString().trim());
                approvalCustomTemplateData.setBasicSetting(basicData);
                approvalCustomTemplateData.setFormData(mContentData);
                Intent intent = new Intent();
                intent.putExtra("bean", GsonUtils.toString(approvalCustomTemplateData));
                startActivity(intent, TemplateSettingActivity.class);
            } else {
                Intent intent = new Intent();
                intent.putExtra("list", GsonUtils.toString(mContentData));
                intent.putExtra("name", mEtName.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Mode 0 starts with one single-line text row. Mode 1 parses the JSON "list" extra, and a null
     * or empty parse result leaves no rows.
     */
    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvContent);
        mContentData = new ArrayList<>();

        if (mType == 0) {
            TemplateContentData templateContentData = new TemplateContentData(TemplateContentTypeEnum.EDIT_TEXT_SINGLE);
            mContentData.add(templateContentData);
        } else {
            List<TemplateContentData> list = GsonUtils.toList(getIntent().getStringExtra("list"), TemplateContentData.class);
            if (CollectionUtils.isNotEmpty(list)) mContentData.addAll(list);
        }

        mContentAdapter = new TemplateContentAdapter();
        mRvContent.setAdapter(mContentAdapter);
        mContentAdapter.setNewData(mContentData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                // Replaces the row at the remembered index with the edited row, which comes back
                // as a Serializable "bean" extra.
                mContentData.set(mContentPosition, (TemplateContentData) data.getSerializableExtra("bean"));
                mContentAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
