/*
 * Binds each contact record to one row of the contacts item layout, filling name, sex, position,
 * role, company and phone through CRMUtils.setText. It also registers the phone icon so that taps
 * on it reach the activity's onItemChildClick.
 */
package com.brarerix.crm.record.contact;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.add_record.ContactAddRecordVO;

/**
 * Filename:     ContactsRecordAdapter.java
 * description:  相关联系人适配器
 */
public class ContactsRecordAdapter extends BaseQuickAdapter<ContactAddRecordVO.ListEntity, BaseViewHolder> {
    public ContactsRecordAdapter() {
        super(R.layout.contacts_item_add_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactAddRecordVO.ListEntity item) {
        // The top spacer view's visibility depends on whether this row's adapter position is 0, so
        // the first row is laid out differently from the rest.
        helper.setGone(R.id.view_top, (helper.getAdapterPosition() != 0));
        TextView mTvName = (TextView) helper.getView(R.id.tv_contacts_name);   // 联系人名称
        TextView mTvSex = (TextView) helper.getView(R.id.tv_sex);       // 性别
        TextView mTvPosition = (TextView) helper.getView(R.id.tv_position);     //职务
        TextView mTvRoleName = (TextView) helper.getView(R.id.tv_role) ;          //角色
        TextView mTvCompanyName = (TextView) helper.getView(R.id.tv_company);     //所属公司名称
        TextView mTvPhone = (TextView) helper.getView(R.id.tv_phone);
        CRMUtils.setText(mTvName, item.getContactsName());
        CRMUtils.setText(mTvSex, item.getSex());
        CRMUtils.setText(mTvPosition, item.getContactsPosition());
        CRMUtils.setText(mTvRoleName, item.getContactsRoleName());
        CRMUtils.setText(mTvCompanyName, item.getTeamName());
        CRMUtils.setText(mTvPhone, item.getContactsPhone());
        // Makes taps on the phone icon fire the adapter's child click listener instead of the row
        // click.
        helper.addOnClickListener(R.id.iv_phone);
    }
}
