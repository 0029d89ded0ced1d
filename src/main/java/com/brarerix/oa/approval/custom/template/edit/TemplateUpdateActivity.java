/*
 * Screen for editing a saved approval template. It shows the name and the content rows, lets the
 * user reorder rows by dragging, and sends delete or save requests through the presenter. Row
 * edits happen on one screen, started for request 0, and settings edits on another, started for
 * request 1. Their returned data is merged back into mData and mCustomData. Saving renumbers the
 * rows in their current drag order, sets them as the template's form data and posts the whole
 * template; each success callback closes this screen.
 */
package com.brarerix.oa.approval.custom.template.edit;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.custom.TemplateContentTypeEnum;
import com.brarerix.oa.approval.custom.create.ApprovalCustomCreateActivity;
import com.brarerix.oa.approval.custom.module.ApprovalCustomTemplateData;
import com.brarerix.oa.approval.custom.module.TemplateContentData;
import com.brarerix.oa.approval.custom.template.create.TemplateCreateActivity;
import com.brarerix.oa.approval.custom.template.setting.TemplateSettingActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 自定义模版编辑
 */
public class TemplateUpdateActivity extends BaseMVPActivity<TemplateUpdateContract.View,
        TemplateUpdatePresenter> implements TemplateUpdateContract.View {
    private EditText mEtName;
    private RecyclerView mRvContent;
    private ConstraintLayout mLayoutOther;
    private TextView mTvEditContent;
    private BaseBottomButton mBtnConfirm;

    private TemplateUpdateAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_acticity_approval_custom_template_edit;
    }

    @Override
    public void getBundle() {
        super.getBundle();
        // The template arrives as JSON under "bean" and its id, which delete sends, under "id". If
        // the template is null, the edit and settings taps do nothing.
        mModuleId = getIntent().getStringExtra("id");
        mCustomData = GsonUtils.toBean(getIntent().getStringExtra("bean"),
                ApprovalCustomTemplateData.class);
    }

    /**
     * mData backs the adapter and is kept as the template's form data; mCustomData is the template
     * being edited.
     */
    private String mModuleId;
    private List<TemplateContentData> mData = new ArrayList<>();
    private ApprovalCustomTemplateData mCustomData;

    @Override
    protected String setTopBarTitle() {
        return "编辑审批单";
    }

    @Override
    protected void initView() {
        mEtName = (EditText) findViewById(R.id.et_name);
        mRvContent = (RecyclerView) findViewById(R.id.recycler_view_content);
        mTvEditContent = (TextView) findViewById(R.id.tv_edit_item);
        mLayoutOther = (ConstraintLayout) findViewById(R.id.layout_other);
        mBtnConfirm = (BaseBottomButton) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        initAdapter();
    }

    /**
     * Copies the template's rows into mData, then binds a draggable adapter on that list. For drag
     * reordering, the ItemTouchHelper built from the drag callback must be attached to the list
     * and passed to enableDragItem.
     */
    private void initAdapter() {
        mData = new ArrayList<>();
        if (mCustomData != null) {
            if (mCustomData.getBasicSetting() != null)
                mEtName.setText(mCustomData.getBasicSetting().getFlowName());
            if (CollectionUtils.isNotEmpty(mCustomData.getFormData())) {
                mData.addAll(mCustomData.getFormData());
            }
        }

        BaseUtils.initRecyclerView(this, mRvContent);
        mAdapter = new TemplateUpdateAdapter(mData);

        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(itemDragAndSwipeCallback);
        helper.attachToRecyclerView(mRvContent);
        mAdapter.enableDragItem(helper);
        mRvContent.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // The delete action asks for confirmation first, and only then sends the id taken from the
        // "id" extra.
        getTopbarView().rightText("删除", ContextCompat.getColor(this, R.color.colorFF3B30), view -> {
            DialogUtils.showWarningDialog(TemplateUpdateActivity.this, "确定删除该模板吗？",
                    () -> mPresenter.deleteModule(mModuleId));
        });

        // Opens the create screen in edit mode with the current name and the rows as JSON; its
        // result arrives as request 0.
        mTvEditContent.setOnClickListener(v -> {
            if (mCustomData != null) {
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                intent.putExtra("name", mEtName.getText().toString());
                intent.putExtra("list", GsonUtils.toString(mData));
                startActivityForResult(intent, TemplateCreateActivity.class, 0);
            }
        });

        // Opens the settings screen in edit mode with the whole template as JSON; its result
        // arrives as request 1.
        mLayoutOther.setOnClickListener(v -> {
            if (mCustomData != null) {
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                intent.putExtra("bean", GsonUtils.toString(mCustomData));
                startActivityForResult(intent, TemplateSettingActivity.class, 1);
            }
        });

        mBtnConfirm.buttonText("保存").setBtnOnClickListener(() -> {
            mCustomData.getBasicSetting().setFlowName(mEtName.getText().toString());
            // Ids and order follow the current list position, counting from 1, so drag order
            // becomes the saved order: the row dragged to the top gets formId 1 and formOrder 1.
            // Default values are blanked, and date rows get an empty options list.
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setFormId(i + 1);
                mData.get(i).setFormOrder(i + 1);
                mData.get(i).setDefaultValue("");
                if (mData.get(i).getTagIcon() == TemplateContentTypeEnum.SPINNER_DATE.getCode()) {
                    mData.get(i).setOptionsData(new ArrayList<>());
                }
            }
            mCustomData.setFormData(mData);
            mPresenter.updateTemplate(mCustomData);
        });
    }

    @Override
    public void deleteModuleSuccess() {
        ToastUtils.show("删除模板成功");
        // Deleting also closes the create screen beneath, with RESULT_OK, unless it is destroyed.
        if (ApprovalCustomCreateActivity.instance != null) {
            ApprovalCustomCreateActivity.instance.setResult(RESULT_OK);
            ApprovalCustomCreateActivity.instance.finish();
        }
        finish();
    }

    @Override
    public void updateTemplateSuccess() {
        ToastUtils.show("编辑模板成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0: {
                //content
                String name = data.getStringExtra("name");
                mCustomData.getBasicSetting().setFlowName(name);
                mEtName.setText(name);
                List<TemplateContentData> list =
                        GsonUtils.toList(data.getStringExtra("list"), TemplateContentData.class);
                // mData is refilled in place rather than replaced, because the adapter was built
                // on this list object.
                mData.clear();
                if (CollectionUtils.isNotEmpty(list)) {
                    mData.addAll(list);
                }
                mCustomData.setFormData(mData);
                mAdapter.notifyDataSetChanged();
            }
            break;
            // Any other request code, here the settings screen's 1, replaces the whole template
            // with the returned JSON. The rows stay in mData, and the save step puts them back as
            // form data.
            default: {
                mCustomData =
                        GsonUtils.toBean(data.getStringExtra("bean"),
                                ApprovalCustomTemplateData.class);
            }
            break;
        }
    }
}
