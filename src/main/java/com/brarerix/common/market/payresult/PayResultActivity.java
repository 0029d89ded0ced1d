/*
 * Shows the outcome screen after a purchase, choosing what to display from two intent extras: an
 * int result type and a serialized GoBuyComboParam. Types 1 and 2 reveal the member section and
 * fill its texts from the two placeholder templates with the team and package names. Type 3
 * reveals the renewal section, 4 the user count section and 5 the document size section; any other
 * value shows only the base layout. Each section has its own record button, and all four buttons
 * open the purchase history and close this screen.
 */
package com.brarerix.common.market.payresult;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.market.entity.GoBuyComboParam;
import com.brarerix.common.market.purchase.history.PurchaseHistoryActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.socks.library.KLog;

/**
 * 支付结果
 */

public class PayResultActivity extends BaseMVPActivity<PayResultContract.View, PayResultPresenter> implements PayResultContract.View, View.OnClickListener {
    private TextView tvResultMessage;
    private LinearLayout llMember;
    private LinearLayout llRenewal;
    private LinearLayout llPeople;
    private LinearLayout llDoc;
    private TextView tvContent;
    private TextView tvResultUserRemark;
    private TextView tvPeopleNum;
    private TextView tvDocNum;
    private NoDoubleClickTextView tvLookRecord1;
    private NoDoubleClickTextView tvLookRecord2;
    private NoDoubleClickTextView tvLookRecord3;
    private NoDoubleClickTextView tvLookRecord4;


    private static final String TAG = "PayResultActivity";

    /**
     * Templates whose literal tokens teamName and vipName are swapped for the company and package
     * names in initData; for company Alpha and package Gold the first becomes
     * 您的团队Alpha已正式成为我们的Gold会员 followed by the rest of the sentence.
     */
    private static String buyVIPDesc = "您的团队teamName已正式成为我们的vipName会员；您可以通过首页右上角的项应用管理页面查看套餐";
    private static String useVipDesc = "您的“teamName”已可以开始使用vipName会员的所有功能模块了，您可以通过项目管理页下面的【我的团队】查看到该条购买记录，您还可以设置购买模块显示及使用人员。也可以通过下面按钮直接看到购买记录。";

    /**
     * Zero, the default when the extra is absent, matches no case, so no section is made visible.
     */
    private int mResultType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_pay_result;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_pay_result);
    }

    @Override
    protected void initView() {
        tvResultMessage = (TextView) findViewById(R.id.tv_common_pay_result_message);
        llMember = (LinearLayout) findViewById(R.id.ll_buy_member);
        llRenewal = (LinearLayout) findViewById(R.id.ll_buy_renewal);
        llPeople = (LinearLayout) findViewById(R.id.ll_buy_people);
        llDoc = (LinearLayout) findViewById(R.id.ll_buy_doc);
        tvContent = (TextView) findViewById(R.id.tv_common_pay_result_content);
        tvResultUserRemark = (TextView) findViewById(R.id.tv_common_pay_result_use_remark);
        tvPeopleNum = (TextView) findViewById(R.id.tv_buy_people_num);
        tvDocNum = (TextView) findViewById(R.id.tv_buy_doc_num);
        tvLookRecord1 = (NoDoubleClickTextView) findViewById(R.id.tv_common_pay_record);
        tvLookRecord2 = (NoDoubleClickTextView) findViewById(R.id.tv_common_pay_record_renewal);
        tvLookRecord3 = (NoDoubleClickTextView) findViewById(R.id.tv_common_pay_record_people);
        tvLookRecord4 = (NoDoubleClickTextView) findViewById(R.id.tv_common_pay_record_doc);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // These keys must match the ones used by whoever starts this screen; the data extra may be
        // null, and each case that reads it checks for that first.
        mResultType = intent.getIntExtra("member_pay_result_type", 0);
        GoBuyComboParam mGoBuyComboParam = (GoBuyComboParam) getIntent().getSerializableExtra("member_pay_result_data");

        switch (mResultType) {
            case 1:
                tvResultMessage.setText("恭喜您，已开通VIP！");
                llMember.setVisibility(View.VISIBLE);
                if (mGoBuyComboParam != null) {
                    String companyName = mGoBuyComboParam.getCompanyName();
                    String comboName = mGoBuyComboParam.getComboName();//套餐名称

                    // The null checks only log; the replacements below still run with the same
                    // values.
                    if (companyName == null) {
                        KLog.d("companyName = " + companyName);
                    }
                    if (comboName == null) {
                        KLog.d("comboName = " + comboName);
                    }
                    // Placeholders are replaced through replaceAll, so each token is matched as a
                    // regular expression and every occurrence is replaced.
                    String contentDesc = buyVIPDesc.replaceAll("teamName", companyName).replaceAll("vipName", comboName) ;
                    tvContent.setText(contentDesc);

                    String userRemarkDesc = useVipDesc.replaceAll("teamName", companyName).replaceAll("vipName", comboName);
                    tvResultUserRemark.setText(userRemarkDesc);
                }
                break;
            // Same filling as type 1, with a different headline and without the null logging.
            case 2:
                tvResultMessage.setText("恭喜您，已开通SVIP！");
                llMember.setVisibility(View.VISIBLE);
                if (mGoBuyComboParam != null) {
                    String companyName = mGoBuyComboParam.getCompanyName();
                    String comboName = mGoBuyComboParam.getComboName();//套餐名称

                    String contentDesc = buyVIPDesc.replaceAll("teamName", companyName).replaceAll("vipName", comboName) ;
                    tvContent.setText(contentDesc);
                    String userRemarkDesc = useVipDesc.replaceAll("teamName", companyName).replaceAll("vipName", comboName);
                    tvResultUserRemark.setText(userRemarkDesc);
                }
                break;
            case 3:
                tvResultMessage.setText("恭喜您，续费成功！");
                // Renewal shows only the headline and its section; the passed data is not read.
                llRenewal.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvResultMessage.setText("恭喜您，使用人数已增加！");
                llPeople.setVisibility(View.VISIBLE);
                if (mGoBuyComboParam != null) {
                    Integer maxPeople = mGoBuyComboParam.getMaxPeople();
                    // A missing limit shows as 0; a limit of 5 shows as 5人.
                    int num = maxPeople != null ? maxPeople : 0;
                    tvPeopleNum.setText(num + "人");
                }
                break;
            case 5:
                tvResultMessage.setText("恭喜您，文档参数配置成功！");
                llDoc.setVisibility(View.VISIBLE);
                if (mGoBuyComboParam != null) {
                    Integer buyDoc = mGoBuyComboParam.getBuyDoc();
                    // A missing size shows as 0; a value of 10 shows as 10G.
                    int num = buyDoc != null ? buyDoc : 0;
                    tvDocNum.setText(num + "G");
                }
                break;
            default:
                break;
        }
        tvContent.setText(Html.fromHtml(""));
    }

    @Override
    protected void initListener() {
        // All four record buttons share this activity as their listener, and onClick tells them
        // apart by view id.
        tvLookRecord1.setOnClickListener(this);
        tvLookRecord2.setOnClickListener(this);
        tvLookRecord3.setOnClickListener(this);
        tvLookRecord4.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every button leads to the same place; finishing removes this result screen, so going
        // back from the history skips it.
        if (view.getId() == tvLookRecord1.getId()) {
            //查看记录 查看购买历史列表
            startActivity(PurchaseHistoryActivity.class);
            finish();
        } else if (view.getId() == tvLookRecord2.getId()) {
            //查看记录 查看购买历史列表
            startActivity(PurchaseHistoryActivity.class);
            finish();
        } else if (view.getId() == tvLookRecord3.getId()) {
            //查看记录 查看购买历史列表
            startActivity(PurchaseHistoryActivity.class);
            finish();
        } else if (view.getId() == tvLookRecord4.getId()) {
            //查看记录 查看购买历史列表
            startActivity(PurchaseHistoryActivity.class);
            finish();
        }
    }
}
