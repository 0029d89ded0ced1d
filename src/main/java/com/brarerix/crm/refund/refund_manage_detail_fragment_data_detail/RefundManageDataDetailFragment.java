/*
 * Shows the read-only data page of a refund's detail. initView binds the layout's text fields and
 * attachment list, initData installs the attachment adapter, and initListener makes the customer,
 * order and contact fields clickable. The hosting code pushes a RefundDetailVO in through
 * fillData, which writes each field, parses the attachment JSON into the list and keeps the object
 * in mResult. onClick later reads the ids stored in mResult to open the matching customer, order
 * or contact detail screen, so the links only work once fillData has run with a record that
 * carries those ids.
 */
package com.brarerix.crm.refund.refund_manage_detail_fragment_data_detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity;
import com.brarerix.crm.model.result.refund.RefundDetailVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.mvp.BaseView;
import com.brarerix.upLoadFile.SelectFile;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class RefundManageDataDetailFragment extends BaseMVPFragment<BaseView, BasePresenterImpl<BaseView>> implements View.OnClickListener {

    /**
     * Last record given to fillData; it starts as an empty RefundDetailVO, and onClick reads it to
     * pick the id for the linked detail screen.
     */
    private RefundDetailVO mResult;
    private TextView mTvRefundDate;
    private TextView mTvRefundMoney;
    private TextView mTvConnectConsumer;
    private TextView mTvConnectOrder;
    private TextView mTvContact;
    private TextView mTvRefundStyle, mTvPaymentStyle;
    private TextView mTvRechargePersonName;
    private TextView mTvRefundDesc;
    private LinearLayout mLlAttachment;
    private RecyclerView mRvAttachment;
    private TextView mTvSystemNo;
    private TextView mTvCreatePersonName;
    private TextView mTvBelongDepartment;
    private TextView mTvCreateTime;
    public boolean isHaveFocus;
    private AttachmentAdapter mAttachAdapter;

    public RefundManageDataDetailFragment() {
        mResult = new RefundDetailVO();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.refund_manage_fragment_detail_data_detail;
    }

    @Override
    protected void initView(View view) {
        mTvRefundDate = (TextView) view.findViewById(R.id.tv_refund_date);
        mTvRefundMoney = (TextView) view.findViewById(R.id.tv_refund_money);
        mTvConnectConsumer = (TextView) view.findViewById(R.id.tv_connect_consumer);
        mTvConnectOrder = (TextView) view.findViewById(R.id.tv_connect_order);
        mTvContact = (TextView) view.findViewById(R.id.tv_contact);
        mTvRefundStyle = (TextView) view.findViewById(R.id.tv_refund_style);
        mTvPaymentStyle = (TextView) view.findViewById(R.id.tv_payment_style);
        mTvRechargePersonName = (TextView) view.findViewById(R.id.tv_recharge_person_name);
        mTvRefundDesc = (TextView) view.findViewById(R.id.tv_refund_desc);
        mLlAttachment = (LinearLayout) view.findViewById(R.id.ll_attachment);
        mRvAttachment = (RecyclerView) view.findViewById(R.id.rv_attachment);
        mTvSystemNo = (TextView) view.findViewById(R.id.tv_system_no);
        mTvCreatePersonName = (TextView) view.findViewById(R.id.tv_create_person_name);
        mTvBelongDepartment = (TextView) view.findViewById(R.id.tv_belong_department);
        mTvCreateTime = (TextView) view.findViewById(R.id.tv_create_time);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        isHaveFocus = true;
        mAttachAdapter = new AttachmentAdapter();
        mRvAttachment.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvAttachment.setAdapter(mAttachAdapter);
    }

    @Override
    protected void initListener() {
        mTvConnectConsumer.setOnClickListener(this);
        mTvConnectOrder.setOnClickListener(this);
        mTvContact.setOnClickListener(this);
    }

    /**
     * Needs initView and initData to have run first, because it writes into the bound views and
     * into mAttachAdapter. getRefundAmount must be non-null, since toString is called on it
     * directly.
     */
    public void fillData(RefundDetailVO result) {
        mResult = result;
        // Only the first ten characters of the refund date are shown, so a value shaped like
        // "yyyy-MM-dd HH:mm:ss" is cut to its date part. A non-empty value shorter than ten
        // characters would make substring throw.
        if (!TextUtils.isEmpty(result.getRefundDate())) {
            CRMUtils.setText(mTvRefundDate, result.getRefundDate().substring(0, 10));
        }
        CRMUtils.setMoneyText(mTvRefundMoney, true, result.getRefundAmount().toString());
        CRMUtils.setText(mTvConnectConsumer, result.getCustomerName());
        CRMUtils.setText(mTvConnectOrder, result.getOrderName());
        CRMUtils.setText(mTvContact, result.getContactsName());

        CRMUtils.setText(mTvRefundStyle, result.getRefundTypeDesc());
        CRMUtils.setText(mTvPaymentStyle, result.getRefundTypeDesc());
        CRMUtils.setText(mTvRechargePersonName, result.getRefundBelongtoDesc());
        CRMUtils.setText(mTvRefundDesc, result.getRefundContent());
        CRMUtils.setText(mTvSystemNo, result.getRefundId());
        CRMUtils.setText(mTvCreatePersonName, result.getCreateByDesc());
        CRMUtils.setText(mTvBelongDepartment, result.getOrganizationDesc());
        CRMUtils.setText(mTvCreateTime, result.getCreateTime());

        // The attachment field holds a JSON array of ImageResultModel. The section appears only
        // when the text is non-empty and parses to at least one entry; otherwise the whole block
        // is hidden.
        if (!TextUtils.isEmpty(result.getRefundEnclosureUrl())) {
            List<ImageResultModel> images = GsonUtils.toList(result.getRefundEnclosureUrl(), ImageResultModel.class);
            if (CollectionUtils.isNotEmpty(images)) {
                mAttachAdapter.setNewData(images);
                mLlAttachment.setVisibility(View.VISIBLE);
            } else {
                mLlAttachment.setVisibility(View.GONE);
            }
        } else {
            mLlAttachment.setVisibility(View.GONE);
        }
    }

    /**
     * Renders each attachment as a read-only row: the add and delete buttons are hidden, and the
     * name, formatted size and a type icon chosen from the file name suffix are filled in.
     */
    private class AttachmentAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {

        public AttachmentAdapter() {
            super(R.layout.follow_item_attachment);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageResultModel item) {
            if (item == null) {
                return;
            }
            // setGone with false hides the view, so neither the add nor the delete control shows
            // in this detail view.
            helper.setGone(R.id.img_add, false);
            helper.setGone(R.id.img_delete, false);
            ConstraintLayout clAttachment = (ConstraintLayout) helper.getView(R.id.cl_attachment);
            ImageView imgLogo = (ImageView) helper.getView(R.id.img_logo);
            clAttachment.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.img_delete);
            // An entry without an absolute path stops here, so its card is shown with no name,
            // size or icon set by this call.
            if (TextUtils.isEmpty(item.getAbsolutePath())) {
                return;
            }
            helper.setText(R.id.tv_name, item.getOriginalFileName());
            helper.setText(R.id.tv_size, SelectFile.formatFileSize(item.getFileSize()));
            String fileName = item.getOriginalFileName();
            if (TextUtils.isEmpty(fileName)) {
                return;
            }

            // Suffix checks are case-sensitive, so "A.PDF" gets no icon here. Presentations and
            // unknown types show no icon.
            imgLogo.setImageDrawable(null);
            // Only the ending is tested, so "report.final.pdf" gets the PDF icon while
            // "scan.pdf.zip" gets none.
            if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
                imgLogo.setImageResource(R.drawable.ic_office_word);
            } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
                imgLogo.setImageResource(R.drawable.ic_office_excel);
            } else if (fileName.endsWith(".ppt") || fileName.endsWith(".pptx")) {
                // no dedicated icon for presentations
            } else if (fileName.endsWith(".pdf")) {
                imgLogo.setImageResource(R.drawable.ic_office_pdf);
            } else if (fileName.endsWith(".png") || fileName.endsWith(".jpg") || fileName.endsWith(".jpeg")) {
                imgLogo.setImageResource(R.drawable.ic_office_tupian);
            }
        }
    }

    /**
     * Each of the three links returns without navigating when mResult or the id it needs is empty.
     * Otherwise the id goes into the extra the target screen reads, and that screen is started for
     * a result with its own request code.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (v.getId() == mTvConnectConsumer.getId()) {
            if (mResult == null || TextUtils.isEmpty(mResult.getCustomerId())) {
                return;
            }
            // The customer and contact screens both receive source_code 2 alongside their id; the
            // order screen gets only order_id.
            intent.putExtra("source_code", 2);
            intent.putExtra("consumer_id", mResult.getCustomerId());
            startActivityForResult(intent, ConsumerDetailActivity.class, 36001);
        } else if (v.getId() == mTvConnectOrder.getId()) {
            if (mResult == null || TextUtils.isEmpty(mResult.getOrderId())) {
                return;
            }
            intent.putExtra("order_id", mResult.getOrderId());
            startActivityForResult(intent, OrderDetailActivity.class, 36002);
        } else if (v.getId() == mTvContact.getId()) {
            // The contact link uses the record's primary contact id, not the contact name shown in
            // the field.
            if (mResult == null || TextUtils.isEmpty(mResult.getPrimaryContact())) {
                return;
            }
            intent.putExtra("source_code", 2);
            intent.putExtra("contact_id", mResult.getPrimaryContact());
            startActivityForResult(intent, ContactsDetailActivity.class, 32004);
        }
    }
}
