/*
 * Lets the user pick one approval group from a fixed list of seven group types and returns the
 * choice to the caller. getBundle reads any preselected id, initData builds the list from the enum
 * codes and names, checks the matching entry and hands the list to GroupAdapter. The item click
 * handler keeps exactly one entry checked, and the confirm button returns the checked entry's id
 * and name with RESULT_OK, or two empty strings when nothing is checked.
 */
package com.brarerix.oa.approval.custom.template.setting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.custom.ApprovalGroupTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class ApprovalGroupActivity extends BaseMVPActivity {
    private BaseBottomButton mBtnConfirm;
    private RecyclerView mRvGroup;
    private List<TypeModel> mData = new ArrayList<>();
    private GroupAdapter mAdapter;
    private String mGroupId;

    @Override
    public void getBundle() {
        super.getBundle();
        // The preselection in initData only works if this id is read before initData runs; a
        // missing extra leaves it null, which initData treats like an empty id.
        mGroupId = getIntent().getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_approval_custom_template_setting_group;
    }

    @Override
    protected void initView() {
        mBtnConfirm = (BaseBottomButton) findViewById(R.id.btn_confirm);
        mRvGroup = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        // Each entry's id is the enum code turned into a string with + "", so it can be compared
        // as text with the incoming id and returned as the "id" extra.
        mData = new ArrayList<>();
        mData.add(new TypeModel(ApprovalGroupTypeEnum.ATTENDANCE.getCode() + "", ApprovalGroupTypeEnum.ATTENDANCE.getValue()));
        mData.add(new TypeModel(ApprovalGroupTypeEnum.FINANCE.getCode() + "", ApprovalGroupTypeEnum.FINANCE.getValue()));
        mData.add(new TypeModel(ApprovalGroupTypeEnum.GENERAL.getCode() + "", ApprovalGroupTypeEnum.GENERAL.getValue()));
        mData.add(new TypeModel(ApprovalGroupTypeEnum.HR.getCode() + "", ApprovalGroupTypeEnum.HR.getValue()));
        mData.add(new TypeModel(ApprovalGroupTypeEnum.ADMINISTRATIVE.getCode() + "", ApprovalGroupTypeEnum.ADMINISTRATIVE.getValue()));
        mData.add(new TypeModel(ApprovalGroupTypeEnum.CRM.getCode() + "", ApprovalGroupTypeEnum.CRM.getValue()));
        mData.add(new TypeModel(ApprovalGroupTypeEnum.OTHER.getCode() + "", ApprovalGroupTypeEnum.OTHER.getValue()));

        BaseUtils.initRecyclerView(this, mRvGroup);
        mAdapter = new GroupAdapter();
        mRvGroup.setAdapter(mAdapter);

        // Only the first entry whose id equals the incoming id is checked; an id that matches no
        // code leaves every entry unchecked, and both branches still bind the same list.
        if (!TextUtils.isEmpty(mGroupId)) {
            for (TypeModel datum : mData) {
                if (TextUtils.equals(datum.getDictionaryId(), mGroupId)) {
                    datum.setChecked(true);
                    break;
                }
            }
            mAdapter.setNewData(mData);
            return;
        }
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        // Scans for the first checked entry, so the result is either that entry's id and name or
        // the two empty strings set just below.
        mBtnConfirm.buttonText("确定").setBtnOnClickListener(() -> {
            String groupId = "";
            String groupName = "";
            for (TypeModel datum : mData) {
                if (datum.isChecked()) {
                    groupId = datum.getDictionaryId();
                    groupName = datum.getDictionaryName();
                    break;
                }
            }
            Intent intent = new Intent();
            intent.putExtra("id",groupId);
            intent.putExtra("name",groupName);
            setResult(RESULT_OK,intent);
            finish();
        });
        // Single selection: every entry is cleared, the tapped one is checked, and
        // notifyDataSetChanged redraws all rows so the old check box turns off; position indexes
        // mData directly.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (TypeModel datum : mData) {
                datum.setChecked(false);
            }
            mData.get(position).setChecked(true);
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Binds each TypeModel row to its name and a checked or unchecked box image taken from
     * isChecked.
     */
    public static class GroupAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

        GroupAdapter() {
            super(R.layout.oa_item_approval_custom_template_setting_group);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeModel item) {
            helper.setText(R.id.tv_name, item.getDictionaryName());
            helper.setImageResource(R.id.iv_check_box, item.isChecked() ? R.drawable.ic_base_checkbox_check : R.drawable.ic_base_checkbox_uncheck);
            // Here mData is the adapter's own data list, so the flag is true for every row except
            // the last, e.g. with seven rows only position 6 gets false and its divider is treated
            // differently.
            helper.setGone(R.id.view_line, helper.getAdapterPosition() != mData.size() - 1 ? true : false);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "选择分组";
    }
}
