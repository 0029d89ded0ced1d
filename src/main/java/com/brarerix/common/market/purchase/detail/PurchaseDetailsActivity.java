/*
 * Shows the details of one purchased order. The screen loads the order by id or by order number,
 * then fills two row lists and an optional member section. The detail response also stores the
 * combo id, the contact phone and the purchase object. These stored values drive the renew button
 * and the customer-service dialog, so they act only after a detail response has arrived. The work
 * is split between this activity as the view and a presenter that issues the requests and calls
 * back into it.
 */
package com.brarerix.common.market.purchase.detail;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.login.agreement_new.AgreementNewActivity;
import com.brarerix.common.market.config.MemberConfigActivity;
import com.brarerix.common.market.config.adapter.MemberConfigFeatureAdapter;
import com.brarerix.common.market.config.adapter.MemberVipExclusiveAdapter;
import com.brarerix.common.market.entity.ComboMessageBean;
import com.brarerix.common.market.entity.ModuleEntity;
import com.brarerix.common.market.entity.PayMessageBean;
import com.brarerix.common.market.entity.TeamMessageBean;
import com.brarerix.common.market.entity.VipExclusiveEntity;
import com.brarerix.common.market.purchase.adapter.PurchaseDetailContentAdapter;
import com.brarerix.common.market.purchase.adapter.PurchaseDetailContentModel;
import com.brarerix.common.market.widget.CustomerCommonDialog;
import com.brarerix.common.model.result.PurchaseDetailResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PurchaseDetailsActivity extends BaseMVPActivity<PurchaseDetailsContract.View, PurchaseDetailsPresenter> implements PurchaseDetailsContract.View, View.OnClickListener, CustomerCommonDialog.OnItemClickListener {

    /**
     * Adapter 1 holds the team and package rows and adapter 2 holds the payment rows; both only
     * ever gain rows through addData and are never cleared here.
     */
    private PurchaseDetailContentAdapter purchaseDetailContentAdapter1, purchaseDetailContentAdapter2;
    private RecyclerView mRvExclusiveVipService, mRvIncludedFunctions;
    private NoDoubleClickTextView mTvContactCustomerService, mTvRenew, mTvMemberBuyUseProtocol;
    private LinearLayout mLlMemberButton, mRlMemberLayout;
    /**
     * Set from the team message; while it is null or empty the customer-service button does
     * nothing.
     */
    private String mTelPhone;
    private TextView tvVipServicesTitle, tvModuleTitle;
    /**
     * Null until a team message arrives; while it is null or 0 the renew flow stops after the
     * order-status check.
     */
    private Long mComboId;
    /**
     * Purchase object code from the team message; 1 or 2 shows the member section, and 3 or 4
     * blocks the jump to member configuration.
     */
    private Integer mPuyObject;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_purchase_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_purchase_detail);
    }

    @Override
    protected void initView() {
        mTvContactCustomerService = findViewById(R.id.tv_contact_customer_service);
        mTvRenew = findViewById(R.id.tv_renew);
        mLlMemberButton = findViewById(R.id.ll_member_button);
        RecyclerView rvContent1 = findViewById(R.id.rv_content1);
        RecyclerView rvContent2 = findViewById(R.id.rv_content2);
        mRvExclusiveVipService = findViewById(R.id.rv_exclusive_vip_service);
        // Nested scrolling is turned off on both member lists so that they scroll with the
        // enclosing page.
        mRvExclusiveVipService.setNestedScrollingEnabled(false);
        mRvIncludedFunctions = findViewById(R.id.rv_included_functions);
        mRvIncludedFunctions.setNestedScrollingEnabled(false);
        mTvMemberBuyUseProtocol = findViewById(R.id.tv_member_buy_use_protocol);
        mRlMemberLayout = findViewById(R.id.rl_member_layout);
        tvVipServicesTitle = findViewById(R.id.tv_member_vip_exclusive_title);
        tvModuleTitle = findViewById(R.id.tv_module_title);
        //设置adapter
        rvContent1.setLayoutManager(new LinearLayoutManager(this));
        purchaseDetailContentAdapter1 = new PurchaseDetailContentAdapter();
        rvContent1.setAdapter(purchaseDetailContentAdapter1);

        rvContent2.setLayoutManager(new LinearLayoutManager(this));
        purchaseDetailContentAdapter2 = new PurchaseDetailContentAdapter();
        rvContent2.setAdapter(purchaseDetailContentAdapter2);

        mRvExclusiveVipService.setLayoutManager(new LinearLayoutManager(this));
        mRvIncludedFunctions.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // An order id takes priority over an order number; if both extras are empty, no request is
        // made and the screen stays blank.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String orderId = intent.getStringExtra("order_id");
        String orderNum = intent.getStringExtra("order_num");
        if (!TextUtils.isEmpty(orderId)) {
            mPresenter.selectOrderDetailData(orderId);
        } else if (!TextUtils.isEmpty(orderNum)) {
            mPresenter.queryOrderByNO(orderNum);
        }
    }

    @Override
    protected void initListener() {
        mTvContactCustomerService.setOnClickListener(this);
        mTvRenew.setOnClickListener(this);
        mTvMemberBuyUseProtocol.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvContactCustomerService.getId()) {
            consulting();
        } else if (v.getId() == mTvRenew.getId()) {
            // Renewal first asks the presenter whether an unused order exists; the answer returns
            // in selectOrderStatusSuccess.
            mPresenter.selectOrderStatusIsTwo();
        } else if (v.getId() == mTvMemberBuyUseProtocol.getId()) {
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            startActivity(intent, AgreementNewActivity.class);
        }
    }

    @Override
    public void selectOrderDetailData(PurchaseDetailResult result) {
        if (result == null) {
            return;
        }
        PayMessageBean payMessage = result.getPayMessage();
        ComboMessageBean comboMessage = result.getComboMessage();
        TeamMessageBean teamMessage = result.getTeamMessage();
        getPayMessageBean(payMessage);
        getTeamMessageBean(comboMessage, teamMessage);
    }

    private void getTeamMessageBean(ComboMessageBean comboMessage, TeamMessageBean teamMessage) {
        // Returning here also skips the member-section step, so that section keeps its layout
        // visibility and mComboId stays null.
        if (teamMessage == null) {
            return;
        }
        mComboId = teamMessage.getComboId();
        mTelPhone = teamMessage.getTelePhone();
        // A null purchase object counts as 0, which selects the upper-limit wording for the user
        // count.
        int puyObject = teamMessage.getPuyObject() == null ? 0 : teamMessage.getPuyObject();
        if (!TextUtils.isEmpty(teamMessage.getCompanyName())) {
            PurchaseDetailContentModel model = new PurchaseDetailContentModel("选购团队：", teamMessage.getCompanyName());
            purchaseDetailContentAdapter1.addData(model);
        }
        if (!TextUtils.isEmpty(teamMessage.getComboName())) {
            PurchaseDetailContentModel model = new PurchaseDetailContentModel("购买项目：", teamMessage.getComboName());
            purchaseDetailContentAdapter1.addData(model);
        }
        if (teamMessage.getBuyPeople() != null) {
            // For example, with 5 buyers, object 4 shows the value as an addition of 5 people, and
            // any other object shows 5 people as the upper limit.
            if (puyObject == 4) {
                PurchaseDetailContentModel model = new PurchaseDetailContentModel("使用人数：", "新增" + teamMessage.getBuyPeople() + "人");
                purchaseDetailContentAdapter1.addData(model);
            } else {
                PurchaseDetailContentModel model = new PurchaseDetailContentModel("使用人数：", "上限" + teamMessage.getBuyPeople() + "人");
                purchaseDetailContentAdapter1.addData(model);
            }
        }
        if (teamMessage.getBuyConfig() != null) {
            PurchaseDetailContentModel model = new PurchaseDetailContentModel("云盘存储空间：", teamMessage.getBuyConfig() + "G");
            purchaseDetailContentAdapter1.addData(model);
        }
        if (teamMessage.getBuyDuration() != null) {
            PurchaseDetailContentModel model = new PurchaseDetailContentModel("使用期限：", teamMessage.getBuyDuration() + "个月");
            purchaseDetailContentAdapter1.addData(model);
        }

        getComboMessageBean(comboMessage, teamMessage);
    }

    //套餐信息
    private void getComboMessageBean(ComboMessageBean comboMessage, TeamMessageBean teamMessageBean) {
        // The field is written before the checks, so renewal later sees the same purchase object
        // even when comboMessage is null.
        Integer puyObject = teamMessageBean.getPuyObject();
        mPuyObject = puyObject;
        if (puyObject != null && comboMessage != null && (puyObject == 1 || mPuyObject == 2)) {
            mRlMemberLayout.setVisibility(View.VISIBLE);
            mLlMemberButton.setVisibility(View.VISIBLE);
            List<String> vipServices = comboMessage.getVipServices();
            // The title and the list are hidden together so that no empty header is shown.
            if (CollectionUtils.isEmpty(vipServices)) {
                tvVipServicesTitle.setVisibility(View.GONE);
                mRvExclusiveVipService.setVisibility(View.GONE);
            } else {
                List<VipExclusiveEntity> vipExclusiveEntities = new ArrayList<>();
                mRvExclusiveVipService.setVisibility(View.VISIBLE);
                tvVipServicesTitle.setVisibility(View.VISIBLE);
                for (String vipService : vipServices) {
                    // Empty service strings are dropped, so a list of only blanks still shows the
                    // title over an empty list.
                    if (!TextUtils.isEmpty(vipService)) {
                        vipExclusiveEntities.add(new VipExclusiveEntity(vipService));
                    }
                }
                mRvExclusiveVipService.setAdapter(new MemberVipExclusiveAdapter(vipExclusiveEntities));
            }
            List<ModuleEntity> moduleTreeList = comboMessage.getModuleTreeList();
            if (CollectionUtils.isEmpty(moduleTreeList)) {
                tvModuleTitle.setVisibility(View.GONE);
                mRvIncludedFunctions.setVisibility(View.GONE);
            } else {
                tvModuleTitle.setVisibility(View.VISIBLE);
                mRvIncludedFunctions.setVisibility(View.VISIBLE);
                mRvIncludedFunctions.setAdapter(new MemberConfigFeatureAdapter(moduleTreeList));
            }
        } else if (mPuyObject != null && (mPuyObject == 3 || mPuyObject == 4)) {
            mRlMemberLayout.setVisibility(View.GONE);
            mLlMemberButton.setVisibility(View.GONE);

        } else {
            mRlMemberLayout.setVisibility(View.GONE);
            mLlMemberButton.setVisibility(View.GONE);
        }
    }

    private void getPayMessageBean(PayMessageBean payMessage) {
        if (payMessage == null) {
            return;
        }
        Double payAmount = payMessage.getPayAmount();
        String userName = payMessage.getUserName();
        String userPhone = payMessage.getUserPhone();
        Integer payType = payMessage.getPayType();
        String payTime = payMessage.getPayTime();
        String orderNumber = payMessage.getOrderNumber();
        Integer isInvoice = payMessage.getIsInvoice();

        if (payAmount != null) {
            // A missing pay type is set to 0 only when an amount exists. The payment-method row
            // below then shows an empty value; without an amount, no method row is added at all.
            if (payType == null) payType = 0;
            String amount;
            // Type 5 picks the coin unit and every other type picks the currency unit. The Double
            // is concatenated as is, so 100 becomes "100.0".
            if (payType == 5) {
                amount = payAmount + "云币";
            } else {
                amount = payAmount + "元";
            }
            PurchaseDetailContentModel model = new PurchaseDetailContentModel("实付：", amount);
            purchaseDetailContentAdapter2.addData(model);
        }
        if (payType != null) {
            String successPayType;
            // Codes 1, 3, 5 and 6 have names; any other code, including 0, gives an empty value.
            // The default being listed first does not change the matching.
            switch (payType) {
                default:
                    successPayType = "";
                    break;
                case 1:
                    successPayType = "微信";
                    break;
                case 3:
                    successPayType = "支付宝";
                    break;
                case 5:
                    successPayType = "云币";
                    break;
                case 6:
                    successPayType = "线下";
                    break;
            }
            PurchaseDetailContentModel model = new PurchaseDetailContentModel("支付方式：", successPayType);
            purchaseDetailContentAdapter2.addData(model);
        }
        if (!TextUtils.isEmpty(orderNumber)) {
            PurchaseDetailContentModel model = new PurchaseDetailContentModel("订单编号：", orderNumber);
            purchaseDetailContentAdapter2.addData(model);
        }
        if (!TextUtils.isEmpty(payTime)) {
            PurchaseDetailContentModel model = new PurchaseDetailContentModel("下单时间：", payTime);
            purchaseDetailContentAdapter2.addData(model);
        }
        if (!TextUtils.isEmpty(userPhone)) {
            PurchaseDetailContentModel model = new PurchaseDetailContentModel("下单手机：", userPhone);
            purchaseDetailContentAdapter2.addData(model);
        }
        if (!TextUtils.isEmpty(userName)) {
            PurchaseDetailContentModel model = new PurchaseDetailContentModel("下单人姓名：", userName);
            purchaseDetailContentAdapter2.addData(model);
        }
        if (isInvoice != null) {
            String title;
            switch (isInvoice) {
                case 1:
                    title = "未开发票";
                    break;
                case 2:
                    title = "已开发票";
                    break;
                case 3:
                    title = "开发票时间已过";
                    break;
                default:
                    title = "";
                    break;
            }
            // The invoice state is placed in the label column with an empty value; an unknown code
            // adds a row with a blank label.
            PurchaseDetailContentModel model = new PurchaseDetailContentModel(title, "");
            purchaseDetailContentAdapter2.addData(model);
        }
    }

    @Override
    public void selectOrderStatusSuccess(Boolean aBoolean) {
        if (aBoolean) {
            ToastUtils.show("您有未启用的订单，不能再次购买");
            return;
        }
        if (mComboId == null || mComboId == 0) {
            return;
        }
        // Only purchase objects other than 3 and 4 open member configuration, with member type 2,
        // the stored combo id and the object as the grade.
        if (mPuyObject != null && mPuyObject != 3 && mPuyObject != 4) {
            Intent intent = new Intent();
            intent.putExtra("ext_member_type", 2);
            intent.putExtra("ext_comboid", mComboId);
            intent.putExtra("member_buy_grade", mPuyObject);
            startActivity(intent, MemberConfigActivity.class);
        }
    }

    private void consulting() {
        // Without a phone there is nothing to copy or dial, so no dialog opens.
        if (TextUtils.isEmpty(mTelPhone)) {
            return;
        }
        new CustomerCommonDialog.Builder(this)
                .setListener(this)
                .show();
    }

    @Override
    public void onClick(int position) {
        if (position == 0) {
            StringUtils.copy(getContext(), mTelPhone);
            ToastUtils.show("已复制到剪切板");
        } else {
            AppUtils.callPhone(getContext(), mTelPhone);
        }
    }
}
