/*
 * Shows a contact's data card as read-only text fields. newInstance stores the contact id in the
 * arguments, and initData reads it back. When a company id is saved, initData asks the presenter
 * for the detail and passes that company id as the team id. The result comes back through
 * setContactsDetail, which fills the fields in one pass.
 */
package com.brarerix.crm.contacts.data_detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.contacts.model.result.ContactsDetailBean;
import com.brarerix.mvp.BaseMVPFragment;

/**
 * 联系人资料卡片页面
 */
public class DataDetailFragment extends BaseMVPFragment<DataDetailContract.View, DataDetailPresenter>
        implements DataDetailContract.View {
    // 姓名
    private TextView mName;
    // 所属客户
    private TextView mConsumer;
    // 角色
    private TextView mRole;
    // 手机号
    private TextView mPhone;
    // 所在地区
    private TextView mRegion;
    // 详情地址
    private TextView mAddress;
    // 备注
    private TextView mRemark;
    // 编号
    private TextView mOrder;
    // 创建人
    private TextView mCreated;
    // 所属部门
    private TextView mDepartment;
    // 创建时间
    private TextView mCreateTime;
    // 更新时间
    private TextView mUpdateTime;
    // 最新跟进
    private TextView mLastedFollow;
    // 下次跟进
    private TextView mNextFollow;
    // 最近关联联系人
    private TextView mLastedContact;
    // 联系人ID
    private String contactsId;

    /**
     * Use this factory rather than the constructor: initData calls getArguments() and reads the id
     * under the same contact_id key.
     */
    public static DataDetailFragment newInstance(String contactId) {
        Bundle args = new Bundle();
        DataDetailFragment fragment = new DataDetailFragment();
        args.putString("contact_id", contactId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contacts_fragment_data_detail;
    }

    /**
     * Binds each field to its view id in the layout; these lookups must run before
     * setContactsDetail writes to the fields.
     */
    @Override
    protected void initView(android.view.View view) {
        mName = view.findViewById(R.id.name);
        mConsumer = view.findViewById(R.id.consumer);
        mRole = view.findViewById(R.id.role);
        mPhone = view.findViewById(R.id.phone);
        mRegion = view.findViewById(R.id.region);
        mAddress = view.findViewById(R.id.address);
        mRemark = view.findViewById(R.id.remark);
        mOrder = view.findViewById(R.id.order);
        mCreated = view.findViewById(R.id.created);
        mDepartment = view.findViewById(R.id.department);
        mCreateTime = view.findViewById(R.id.create_time);
        mUpdateTime = view.findViewById(R.id.update_time);
        mLastedFollow = view.findViewById(R.id.lasted_follow);
        mNextFollow = view.findViewById(R.id.next_follow);
        mLastedContact = view.findViewById(R.id.lasted_contact);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        contactsId = getArguments().getString("contact_id");
        // Without a saved company id no request is sent, so setContactsDetail is never called and
        // the fields keep whatever the layout shows.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId()))
            mPresenter.queryContactsDetail(contactsId, SharedUtils.getCompanyId());
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setContactsDetail(ContactsDetailBean bean) {
        // A null result, such as a response without data, leaves the fields as they were.
        if (bean == null) return;

        CRMUtils.setText(mName, bean.getContactsName());
        CRMUtils.setText(mName, bean.getContactsName());
        CRMUtils.setText(mConsumer, bean.getCustomerName());
        CRMUtils.setText(mRole, bean.getViewContactsRole());
        CRMUtils.setText(mPhone, bean.getContactsPhone());
        CRMUtils.setText(mRegion, bean.getContactsRegion());

        // Joins the coarse address and the accurate address with no separator and skips empty
        // parts; if both parts are empty the field gets an empty string.
        String address = "";
        if (!TextUtils.isEmpty(bean.getContactsAddress())) {
            address += bean.getContactsAddress();
        }
        if (!TextUtils.isEmpty(bean.getContactsAccurateAddress())) {
            address += bean.getContactsAccurateAddress();
        }
        CRMUtils.setText(mAddress, address);
        CRMUtils.setText(mRemark, bean.getContactsCommont());
        CRMUtils.setText(mOrder, bean.getContactsId());
        CRMUtils.setText(mCreated, bean.getCreateUserName());
        CRMUtils.setText(mDepartment, bean.getCreateOrganizationName());
        CRMUtils.setText(mCreateTime, bean.getCreateTime());
        CRMUtils.setText(mUpdateTime, bean.getUpdateTime());
        CRMUtils.setText(mLastedFollow, bean.getLastFollowTime());
        CRMUtils.setText(mNextFollow, bean.getNextFollowTime());
        CRMUtils.setText(mLastedContact, bean.getLateFinishTime());
    }
}
