/*
 * Collects or edits the invoice details for one order and submits them. initData parses the order
 * JSON passed in the "bean" extra. If the order has isInvoice == 1, initData switches to edit
 * mode, keeps the existing invoice id and asks the presenter to load the saved invoice, which
 * comes back through selectInvoice and fills the inputs. On commit, onClick copies every input
 * into the string fields, check validates them, and one request goes to updateInvoice or
 * insertInvoice depending on the mode. Either success callback shows a toast and closes the
 * screen.
 */
package com.brarerix.common.market.invoice;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.market.entity.InvoiceVO;
import com.brarerix.common.model.request.InsertInvoiceRequest;
import com.brarerix.common.model.result.ResponseOrderDataVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

public class InvoiceActivity extends BaseMVPActivity<InvoiceContract.View, InvoicePresenter>
        implements InvoiceContract.View, View.OnClickListener {

    private EditText mEtBillingHeader;
    private EditText mEtTaxId;
    private EditText mEtBankAccount;
    private EditText mEtOpenAccountBankName;
    private EditText mEtPhone;
    private EditText mEtCompanyAddress;
    private EditText mEtRemark;

    private NoDoubleClickTextView mTvCommit;

    /**
     * Copied from the inputs on each commit tap and read by check, so they must be refreshed
     * before check runs; companyName holds the company address input's text.
     */
    private String billingHeader, taxId, bankAccount, openAccountBankName, phone, companyName, remark;
    /**
     * Set in initData from the order's isInvoice flag; onClick reads it to choose update or
     * insert.
     */
    private boolean mIsEdit = false;
    /**
     * Order id from the intent; when it is null, initData stops early and the form stays in create
     * mode.
     */
    private Long mOrderId;
    /**
     * Existing invoice id, set only in edit mode and sent as the request id on update.
     */
    private Long mOriginId;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_invoice;
    }

    @Override
    protected void initView() {
        mEtBillingHeader = findViewById(R.id.et_billing_header);
        mEtTaxId = findViewById(R.id.et_tax_Id);
        mEtBankAccount = findViewById(R.id.et_bank_account);
        mEtOpenAccountBankName = findViewById(R.id.et_open_account_bank_name);
        mEtPhone = findViewById(R.id.et_phone);
        mEtCompanyAddress = findViewById(R.id.et_company_address);
        mEtRemark = findViewById(R.id.et_remark);
        mTvCommit = findViewById(R.id.tv_commit);
        SpannableStringUtils.setTextEndRed((TextView) findViewById(R.id.tv_1));
        SpannableStringUtils.setTextEndRed((TextView) findViewById(R.id.tv_2));
        SpannableStringUtils.setTextEndRed((TextView) findViewById(R.id.tv_3));
        SpannableStringUtils.setTextEndRed((TextView) findViewById(R.id.tv_4));
        SpannableStringUtils.setTextEndRed((TextView) findViewById(R.id.tv_5));
        SpannableStringUtils.setTextEndRed((TextView) findViewById(R.id.tv_6));

        // Every input gets setETSelection here, and again in selectInvoice after loaded text
        // replaces the contents.
        CommonUtils.setETSelection(mEtBillingHeader);
        CommonUtils.setETSelection(mEtTaxId);
        CommonUtils.setETSelection(mEtBankAccount);
        CommonUtils.setETSelection(mEtOpenAccountBankName);
        CommonUtils.setETSelection(mEtPhone);
        CommonUtils.setETSelection(mEtCompanyAddress);
        CommonUtils.setETSelection(mEtRemark);
        CommonUtils.fixEditTextScrollBug(mEtBillingHeader);
        CommonUtils.fixEditTextScrollBug(mEtTaxId);
        CommonUtils.fixEditTextScrollBug(mEtBankAccount);
        CommonUtils.fixEditTextScrollBug(mEtOpenAccountBankName);
        CommonUtils.fixEditTextScrollBug(mEtPhone);
        CommonUtils.fixEditTextScrollBug(mEtCompanyAddress);
        CommonUtils.fixEditTextScrollBug(mEtRemark);
        // Only the tax id and bank account inputs get this restriction.
        BaseUtils.setEditTextInhibitInputSpeChat(mEtTaxId);
        BaseUtils.setEditTextInhibitInputSpeChat(mEtBankAccount);
        BaseUtils.setEditTextInhibitInputSpeChat(mEtTaxId);
    }

    @Override
    protected void initData() {
        // Attached before any early return, so it applies even when the intent carries no usable
        // order.
        SoftHideKeyBoardUtil.assistActivity(this);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A null parse result ends setup with the form empty and in create mode.
        ResponseOrderDataVO clearingVO = GsonUtils.toBean(intent.getStringExtra("bean"), ResponseOrderDataVO.class);
        if (clearingVO == null) {
            return;
        }
        mOrderId = clearingVO.getId();
        if (mOrderId == null) {
            return;
        }
        // Edit mode only when isInvoice is exactly 1; null, 0 or any other value gives create
        // mode. The fetch is keyed by the order id, not by mOriginId.
        Integer isInvoice = clearingVO.getIsInvoice();
        if (isInvoice != null && isInvoice == 1) {
            mIsEdit = true;
            mOriginId = clearingVO.getInvoiceId();
            mPresenter.selectInvoice(String.valueOf(mOrderId));
        } else {
            mIsEdit = false;
        }
    }

    @Override
    protected void initListener() {
        mTvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The activity listens only on the commit view, so other ids are ignored.
        if (view.getId() == mTvCommit.getId()) {
            billingHeader = CommonUtils.getStr(mEtBillingHeader);
            taxId = CommonUtils.getStr(mEtTaxId);
            bankAccount = CommonUtils.getStr(mEtBankAccount);
            openAccountBankName = CommonUtils.getStr(mEtOpenAccountBankName);
            phone = CommonUtils.getStr(mEtPhone);
            companyName = CommonUtils.getStr(mEtCompanyAddress);
            remark = CommonUtils.getStr(mEtRemark);

            // No request is built unless every check passes. openAccountBankName maps to
            // bankAccountName and the address maps to teamSite.
            if (check()) {
                InsertInvoiceRequest request = new InsertInvoiceRequest();
                request.setBankAccountNumber(bankAccount);
                request.setBankAccountName(openAccountBankName);
                request.setInvoiceName(billingHeader);
                request.setInvoicePhone(phone);
                request.setInvoiceRemark(remark);
                request.setTaxNumber(taxId);
                request.setTeamSite(companyName);
                request.setOrderId(mOrderId);
                // In edit mode the request also carries mOriginId so the server updates that
                // invoice instead of adding a new one.
                if (mIsEdit) {
                    request.setId(mOriginId);
                    mPresenter.updateInvoice(request);
                } else {
                    mPresenter.insertInvoice(request);
                }
            }
        }
    }

    /**
     * Needs the string fields filled by onClick. All seven are required, then the maximum lengths
     * are checked in order: header 64, tax id 20, bank account 19, bank name 16, phone 16, address
     * 100, remark 200. The first failure shows its toast and returns false. For example, a
     * 21-character tax id with everything else valid stops at the tax id check. Lengths are
     * String.length() counts of UTF-16 chars.
     */
    private boolean check() {
        if (TextUtils.isEmpty(billingHeader) || TextUtils.isEmpty(taxId) || TextUtils.isEmpty(bankAccount)
                || TextUtils.isEmpty(openAccountBankName) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(companyName)
                || TextUtils.isEmpty(remark)) {
            ToastUtils.show("\u8bf7\u5c06\u53d1\u7968\u4fe1\u606f\u586b\u5199\u5b8c\u6574");
            return false;
        }

        if (billingHeader.length() > 64) {
            ToastUtils.show(("\u8bf7\u68c0\u67e5\u5f00\u7968\u62ac\u5934\u662f\u5426\u6709\u8bef"));
            return false;
        }

        if (taxId.length() > 20) {
            ToastUtils.show(("\u8bf7\u68c0\u67e5\u7a0e\u53f7\u662f\u5426\u6709\u8bef"));
            return false;
        }

        if (bankAccount.length() > 19) {
            ToastUtils.show(("\u8bf7\u68c0\u67e5\u94f6\u884c\u8d26\u6237\u662f\u5426\u6709\u8bef"));
            return false;
        }

        if (openAccountBankName.length() > 16) {
            ToastUtils.show(("\u8bf7\u68c0\u67e5\u5f00\u6237\u94f6\u884c\u7684\u540d\u79f0\u662f\u5426\u6709\u8bef"));
            return false;
        }

        if (phone.length() > 16) {
            ToastUtils.show(("\u8bf7\u68c0\u67e5\u7535\u8bdd\u662f\u5426\u6709\u8bef"));
            return false;
        }

        if (companyName.length() > 100) {
            ToastUtils.show(("\u8bf7\u68c0\u67e5\u4f01\u4e1a\u5730\u5740\u662f\u5426\u6709\u8bef"));
            return false;
        }

        if (remark.length() > 200) {
            ToastUtils.show(("\u8bf7\u68c0\u67e5\u5907\u6ce8\u8bf4\u660e\u662f\u5426\u6709\u8bef"));
            return false;
        }

        return true;
    }

    /**
     * Called by the presenter only after the server returns sysCode 200 and code 200.
     */
    @Override
    public void insertInvoiceSuccess() {
        ToastUtils.show(("\u63d0\u4ea4\u6210\u529f"));
        finish();
    }

    @Override
    public void updateInvoiceSuccess() {
        ToastUtils.show("\u4fee\u6539\u6210\u529f");
        finish();
    }

    /**
     * Null data leaves whatever is already typed. After setText, the selection handling is applied
     * again so loaded text is treated the same way as at startup.
     */
    @Override
    public void selectInvoice(InvoiceVO invoiceVO) {
        if (invoiceVO == null) {
            return;
        }

        mEtBillingHeader.setText(invoiceVO.getInvoiceName());
        mEtTaxId.setText(invoiceVO.getTaxNumber());
        mEtBankAccount.setText(invoiceVO.getBankAccountNumber());
        mEtOpenAccountBankName.setText(invoiceVO.getBankAccountName());
        mEtPhone.setText(invoiceVO.getInvoicePhone());
        mEtCompanyAddress.setText(invoiceVO.getTeamSite());
        mEtRemark.setText(invoiceVO.getInvoiceRemark());

        CommonUtils.setETSelection(mEtBillingHeader);
        CommonUtils.setETSelection(mEtTaxId);
        CommonUtils.setETSelection(mEtBankAccount);
        CommonUtils.setETSelection(mEtOpenAccountBankName);
        CommonUtils.setETSelection(mEtPhone);
        CommonUtils.setETSelection(mEtCompanyAddress);
        CommonUtils.setETSelection(mEtRemark);
    }

    /**
     * Title text for the top bar supplied to the base activity.
     */
    @Override
    protected String setTopBarTitle() {
        return "\u586b\u5199\u53d1\u7968\u4fe1\u606f";
    }

}
