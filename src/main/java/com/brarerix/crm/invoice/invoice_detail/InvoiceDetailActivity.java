/*
 * Shows one invoice's details and lets the user open its customer or order, edit the invoice, or
 * delete it. initData reads the invoice id from the intent and asks the presenter for the detail.
 * setInvoiceDetail fills the text views and stores the bean that the click handlers then read.
 * Screens opened for result with request codes 38001 to 38003 trigger a reload when they return
 * OK, and an edit return also posts a list-refresh event. Deleting goes through a confirm dialog,
 * and success finishes the activity with RESULT_OK.
 */
package com.brarerix.crm.invoice.invoice_detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.invoice.invoice_create.InvoiceCreateActivity;
import com.brarerix.crm.invoice.model.result.InvoiceDetailBean;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;

import org.greenrobot.eventbus.EventBus;

public class InvoiceDetailActivity extends BaseMVPActivity<InvoiceDetailContract.View, InvoiceDetailPresenter> implements InvoiceDetailContract.View,View.OnClickListener {

    private TextView mCreateTime;
    private TextView mUpdateTime;
    private LinearLayout mLlEdit;
    private LinearLayout mLlDelete;
    private TextView mRemark;

    @Override
    protected int getLayoutId() {
        return R.layout.invoice_activity_invoice_detail;
    }

    @Override
    protected void initView() {
        // Looks up every detail view by id; the click targets wired in initListener are among the
        // views found here.
        mOrderTitle = (TextView) findViewById(R.id.order_title);
        mInvoiceDate = (TextView) findViewById(R.id.invoice_date);
        mInvoiceAmount = (TextView) findViewById(R.id.invoice_amount);
        mInvoiceNumber = (TextView) findViewById(R.id.invoice_number);
        mOrderBelongto = (TextView) findViewById(R.id.order_belongto);
        mInvoiceBelongto = (TextView) findViewById(R.id.invoice_belongto);
        mInvoiceDate1 = (TextView) findViewById(R.id.invoice_date1);
        mInvoiceAmount1 = (TextView) findViewById(R.id.invoice_amount1);
        mCustomer = (TextView) findViewById(R.id.customer);
        mOrder = (TextView) findViewById(R.id.order);
        mInvoiceType = (TextView) findViewById(R.id.invoice_type);
        mInvoiceContent = (TextView) findViewById(R.id.invoice_content);
        mInvoiceNumber1 = (TextView) findViewById(R.id.invoice_number1);
        mInvoiceBelongto1 = (TextView) findViewById(R.id.invoice_belongto1);
        mOrderBelongto1 = (TextView) findViewById(R.id.order_belongto1);
        mRecordPerson1 = (TextView) findViewById(R.id.record_person1);
        mCreateTime = (TextView) findViewById(R.id.create_time);
        mUpdateTime = (TextView) findViewById(R.id.update_time);
        mLlEdit = (LinearLayout) findViewById(R.id.ll_edit);
        mLlDelete = (LinearLayout) findViewById(R.id.ll_delete);
        mRemark = (TextView) findViewById(R.id.remark);
    }

    /**
     * Kept from the launching intent, so reloads after a returning screen and the delete request
     * use the same id.
     */
    private String invoiceId;
    @Override
    protected void initData() {
        // The extra key is "invoice_id"; if it is absent, the null from getStringExtra is passed
        // to the presenter as is.
        invoiceId = getIntent().getStringExtra("invoice_id");
        mPresenter.queryInvoiceDetail(invoiceId);
    }

    @Override
    protected void initListener() {
        mCustomer.setOnClickListener(this);
        mOrder.setOnClickListener(this);
        mLlEdit.setOnClickListener(this);
        mLlDelete.setOnClickListener(this);
    }

    /**
     * Starts as a new empty bean rather than null, so until setInvoiceDetail runs, onClick decides
     * each branch from that bean's default values.
     */
    private InvoiceDetailBean invoiceDetailBean = new InvoiceDetailBean();

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One intent is filled by whichever branch matches; the delete branch does not use it.
        Intent intent = new Intent();
        if (id == mCustomer.getId()) {
            // Opens the customer screen only when the customer id is non-empty and customer status
            // is 0, the same status under which setInvoiceDetail shows the customer name.
            if (invoiceDetailBean != null && !TextUtils.isEmpty(invoiceDetailBean.getCustomerId()) && invoiceDetailBean.getCustomerStatus() == 0){
                intent.putExtra("source_code",2);
                intent.putExtra("consumer_id",invoiceDetailBean.getCustomerId());
                // Request code 38003 comes back to onActivityResult, which reloads the detail on
                // RESULT_OK.
                startActivityForResult(intent, ConsumerDetailActivity.class,38003);
            }
        }else if (id == mOrder.getId()) {
            // Status 0 matches the case where the order name is shown; unlike the customer branch,
            // there is no check that the order id is non-empty.
            if (invoiceDetailBean != null && invoiceDetailBean.getOrderStatus() == 0){
                intent.putExtra("order_id",invoiceDetailBean.getOrderId());
                startActivityForResult(intent, OrderDetailActivity.class,38002);
            }
        }else if (id == mLlEdit.getId()) {
            if (invoiceDetailBean != null){
                // The whole bean goes to the create screen for editing; returning with 38001
                // reloads the detail and also broadcasts a list refresh.
                intent.putExtra("invoice_bean",invoiceDetailBean);
                startActivityForResult(intent, InvoiceCreateActivity.class,38001);
            }
        }else if (id == mLlDelete.getId()) {
            deleteDialog();
        }
    }


    private TextView mOrderTitle;
    private TextView mInvoiceDate;
    private TextView mInvoiceAmount;
    private TextView mInvoiceNumber;
    private TextView mOrderBelongto;
    private TextView mInvoiceBelongto;
    private TextView mInvoiceDate1;
    private TextView mInvoiceAmount1;
    private TextView mCustomer;

    private TextView mOrder;
    private TextView mInvoiceType;
    private TextView mInvoiceNumber1;
    private TextView mInvoiceBelongto1;
    private TextView mOrderBelongto1;
    private TextView mRecordPerson1;
    private TextView mInvoiceContent;

    @Override
    public void setInvoiceDetail(InvoiceDetailBean bean) {
        // A null result leaves the stored bean and all views unchanged.
        if (bean == null)return;
        // Stored before the views are filled, so later clicks act on the loaded invoice.
        this.invoiceDetailBean = bean;
        CRMUtils.setText(mOrderTitle,bean.getOrderName());
        CRMUtils.setText(mInvoiceDate,bean.getInvoiceDate());
        CRMUtils.setMoneyText(mInvoiceAmount,true,bean.getInvoiceAmount());
        CRMUtils.setText(mInvoiceNumber,bean.getInvoiceNumber());
        CRMUtils.setText(mOrderBelongto,bean.getOrderBelongtoDesc());
        CRMUtils.setText(mInvoiceBelongto,bean.getInvoiceBelongtoDesc());
        CRMUtils.setText(mInvoiceDate1,bean.getInvoiceDate());
        // The second amount view gets the raw value, while the first is written through
        // setMoneyText.
        CRMUtils.setText(mInvoiceAmount1,bean.getInvoiceAmount());
        // Status 0 shows the customer name in the field and as the top bar title; any other status
        // blanks the field and sets the title to a dash.
        if (bean.getCustomerStatus() == 0){
            CRMUtils.setText(mCustomer,bean.getCustomerName());
            getTopbarView().title(bean.getCustomerName());
        }else {
            CRMUtils.setText(mCustomer,"");
            getTopbarView().title("—");
        }
        // The order field follows the same rule: it shows the name only for status 0, otherwise it
        // is blank.
        if (bean.getOrderStatus() == 0){
            CRMUtils.setText(mOrder,bean.getOrderName());
        }else {
            CRMUtils.setText(mOrder,"");
        }
        CRMUtils.setText(mInvoiceType,bean.getInvoiceTypeDesc());
        CRMUtils.setText(mInvoiceNumber1,bean.getInvoiceNumber());
        CRMUtils.setText(mInvoiceBelongto1,bean.getInvoiceBelongtoDesc());
        CRMUtils.setText(mOrderBelongto1,bean.getOrderBelongtoDesc());
        CRMUtils.setText(mInvoiceContent,bean.getInvoiceContent());
        CRMUtils.setText(mRecordPerson1,bean.getCreateByDesc());
        CRMUtils.setText(mCreateTime,bean.getCreateTime());
        CRMUtils.setText(mUpdateTime,bean.getUpdateTime());
        CRMUtils.setText(mRemark,bean.getInvoiceRemark());
    }

    @Override
    protected String setTopBarTitle() {
        // No fixed title is supplied here; setInvoiceDetail sets the top bar title once the detail
        // arrives.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other non-OK results are ignored for all three request codes.
        if (RESULT_OK != resultCode)return;
        if (requestCode == 38001){
            mPresenter.queryInvoiceDetail(invoiceId);
            // Only an edit return posts CRM_REFRESH_INVOICE_LIST; order and customer returns only
            // reload this screen.
            EventBusMode mode = new EventBusMode<>(EventBusType.CRM_REFRESH_INVOICE_LIST);
            EventBus.getDefault().post(mode);
        }else if (requestCode == 38002){
            mPresenter.queryInvoiceDetail(invoiceId);
        }else if (requestCode == 38003){
            mPresenter.queryInvoiceDetail(invoiceId);
        }
    }

    private void deleteDialog() {
        // The cancel button does nothing; only confirming calls the presenter's delete with the
        // stored invoice id.
        DialogUtils.showWarningDialog(this, "确定删除此发票吗?", getString(R.string.crm_cancel), new WarnDialog.OnCancelClickListener() {
            @Override
            public void onLeftClick() {

            }
        }, getString(R.string.crm_sure), new WarnDialog.OnSureClickListener() {
            @Override
            public void onRightClick() {
                mPresenter.deleteInvoice(invoiceId);
            }
        });
    }

    @Override
    public void deleteInvoiceSuccess() {
        // The caller receives RESULT_OK and then the activity closes, so the screen that opened it
        // can react to the removal.
        ToastNewUtils.show("删除成功");
        setResult(RESULT_OK);
        finish();
    }
}
