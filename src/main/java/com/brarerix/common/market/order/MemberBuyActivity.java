/*
 * Confirms and pays for a membership package. It reads a GoBuyComboParam and a source flag from
 * the launching intent, builds the description text and pay-button label, and flattens the module
 * tree into id and code lists. Confirming requires the agreement checkbox; a bottom dialog then
 * picks WeChat or Alipay, and pay(payType) builds a BuyComboReq for the presenter. Results arrive
 * through the PayResultListener that is added in onCreate and removed in onDestroy. Success with
 * listener type 1 or 2 calls coinPaySuccess, which pops the stack back to the source screen and
 * opens the pay result page.
 */
package com.brarerix.common.market.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.base.ActivityManage;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseDialog;
import com.brarerix.common.R;
import com.brarerix.common.login.agreement_new.AgreementNewActivity;
import com.brarerix.common.market.config.adapter.MemberConfigFeatureAdapterNew;
import com.brarerix.common.market.entity.GoBuyComboParam;
import com.brarerix.common.market.entity.req.BuyComboReq;
import com.brarerix.common.market.payresult.PayResultActivity;
import com.brarerix.common.market.purchase.history.PurchaseHistoryActivity;
import com.brarerix.common.market.widget.BottomPayDialog;
import com.brarerix.common.marketnew.configure.mockbean.ModuleTreeListBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.pay.PayListenerUtils;
import com.brarerix.pay.PayResultListener;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * <b>功能描述：</b>会员购买Activity<br>
 */
public class MemberBuyActivity extends BaseMVPActivity<MemberBuyContract.View, MemberBuyPresenter>
        implements MemberBuyContract.View, View.OnClickListener, PayResultListener {
    /**
     * 来源的key
     */
    public static final String MEMBER_BUY_FROM = "buy_member_from";
    /**
     * 传递的参数的key
     */
    public static final String TO_BUY_PARAM = "to_buy_param";
    /**
     * 支付按钮确认支付
     */
    private TextView tvBuyConfirm;
    /**
     * 模块列表
     */
    private RecyclerView rvModule;
    /**
     * 专属配置的recyclerView
     */
    private RecyclerView rvExclusive;
    /**
     * 是否勾选同意协议复选框
     */
    private CheckBox cbAgree;
    /**
     * 相关的模块code集合，id集合
     */
    private List<Long> moduleIds = new ArrayList<>();
    /**
     * Parallel to moduleIds: entries are added in pairs, so the code at each index belongs to the
     * id at the same index, parents included.
     */
    private List<String> moduleCodes = new ArrayList<>();
    /**
     * 选中的模块集合
     */
    private List<Long> mSelectModuleIds = new ArrayList<>();

    /**
     * 使用用户协议
     */
    private TextView tvUseProtocol;
    /**
     * 支付参数
     */
    private GoBuyComboParam mParam;
    /**
     * 描述
     */
    private TextView tvVipDesc;

    /**
     * 0:会员套餐详情的购买
     * 1.已购历史的到期续费跳转
     */
    private int mFrom = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Paired with removeListener in onDestroy; between the two, payment outcomes reach
        // onPaySuccess, onPayError and onPayCancel.
        PayListenerUtils.getInstance(this).addListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "会员购买";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_member_buy;
    }

    @Override
    protected void initView() {
        tvBuyConfirm = findViewById(R.id.tv_common_member_buy_pay_confirm);
        rvModule = findViewById(R.id.rv_common_member_buy_module);
        rvExclusive = findViewById(R.id.rv_common_member_buy_exclusive);
        cbAgree = findViewById(R.id.cb_common_member_buy_agree);
        tvUseProtocol = findViewById(R.id.tv_common_member_buy_use_protocol);
        tvVipDesc = findViewById(R.id.tv_buy_member_desc);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        //来源（0.默认从会员套餐列表进入，1.从已购历史到期续费进入）
        mFrom = intent.getIntExtra(MEMBER_BUY_FROM, 0);
        // Without this extra, initData stops here: no description, button label, module list or
        // adapter is set, and submit and pay return early.
        mParam = (GoBuyComboParam) getIntent().getSerializableExtra(TO_BUY_PARAM);
        if (mParam == null) return;
        //1:开通VIP，2:续费会员，3:开通SVIP
        int memberType = mParam.getMemberType();
        // The three branches differ only in the heading and team label; renewal (type 2) still
        // uses the 开通期限 label. Any other member type leaves the description view untouched.
        if (memberType == 1) {//VIP
            StringBuilder sb = new StringBuilder();
            sb.append("开通VIP会员");
            sb.append("\n");
            sb.append("开通团队：");
            sb.append(SharedUtils.getCompanyName());
            Integer buyDuration = mParam.getBuyDuration();//购买时长
            if (buyDuration != null) {
                sb.append("\n");
                sb.append("开通期限：");
                sb.append(buyDuration);
                // A null unit defaults to days, and a unit outside 1–4 adds no suffix. Example:
                // duration 3, unit 2 and max people 10 for a VIP purchase give the lines 开通VIP会员,
                // 开通团队：name, 开通期限：3个月 and 最多支持人数：10人.
                int unit = mParam.getUnitDuration() == null ? 1 : mParam.getUnitDuration();//1.天 2.月 3.季度 4.年
                if (unit == 1) {
                    sb.append("天");
                } else if (unit == 2) {
                    sb.append("个月");
                } else if (unit == 3) {
                    sb.append("个季度");
                } else if (unit == 4) {
                    sb.append("年");
                }
            }
            Integer maxPeople = mParam.getMaxPeople();
            if (maxPeople != null) {
                sb.append("\n");
                sb.append("最多支持人数：");
                sb.append(maxPeople);
                sb.append("人");
            }
            tvVipDesc.setText(sb.toString());
        } else if (memberType == 2) {//续费会员
            StringBuilder sb = new StringBuilder();
            sb.append("续费会员");
            sb.append("\n");
            sb.append("续费团队：");
            sb.append(SharedUtils.getCompanyName());
            Integer buyDuration = mParam.getBuyDuration();//购买时长
            if (buyDuration != null) {
                sb.append("\n");
                sb.append("开通期限：");
                sb.append(buyDuration);
                int unit = mParam.getUnitDuration() == null ? 1 : mParam.getUnitDuration();//1.天 2.月 3.季度 4.年
                if (unit == 1) {
                    sb.append("天");
                } else if (unit == 2) {
                    sb.append("个月");
                } else if (unit == 3) {
                    sb.append("个季度");
                } else if (unit == 4) {
                    sb.append("年");
                }
            }
            Integer maxPeople = mParam.getMaxPeople();
            if (maxPeople != null) {
                sb.append("\n");
                sb.append("最多支持人数：");
                sb.append(maxPeople);
                sb.append("人");
            }
            tvVipDesc.setText(sb.toString());
        } else if (memberType == 3) {//SVIP
            StringBuilder sb = new StringBuilder();
            sb.append("开通SVIP会员");
            sb.append("\n");
            sb.append("开通团队：");
            sb.append(SharedUtils.getCompanyName());
            Integer buyDuration = mParam.getBuyDuration();//购买时长
            if (buyDuration != null) {
                sb.append("\n");
                sb.append("开通期限：");
                sb.append(buyDuration);
                int unit = mParam.getUnitDuration() == null ? 1 : mParam.getUnitDuration();//1.天 2.月 3.季度 4.年
                if (unit == 1) {
                    sb.append("天");
                } else if (unit == 2) {
                    sb.append("个月");
                } else if (unit == 3) {
                    sb.append("个季度");
                } else if (unit == 4) {
                    sb.append("年");
                }
            }
            Integer maxPeople = mParam.getMaxPeople();
            if (maxPeople != null) {
                sb.append("\n");
                sb.append("最多支持人数：");
                sb.append(maxPeople);
                sb.append("人");
            }
            tvVipDesc.setText(sb.toString());
        }
        //支付金额
        Integer useYunCoin = mParam.getUseYunCoin();
        // Coins are shown only when the price is exactly zero and a positive coin amount is used.
        // Example: price 0 with 50 coins gives 确认支付50云币. Price 99.0 gives 确认支付99.0元 even when
        // coins are also used. A zero price without coins leaves the label at its layout text.
        double finalPrice = mParam.getFinalPrice();
        if (finalPrice == 0 && mParam.isUseCoin() && useYunCoin != null
                && useYunCoin > 0) {
            tvBuyConfirm.setText("确认支付" + mParam.getUseYunCoin() + "云币");
        } else {
            if (finalPrice > 0) {
                tvBuyConfirm.setText("确认支付" + mParam.getFinalPrice() + "元");
            }
        }
        //展示模块信息
        rvModule.setLayoutManager(new LinearLayoutManager(this));
        List<ModuleTreeListBean> treeList = mParam.getModuleTreeList();
        // A null tree becomes an empty list, so both the loop and the adapter get a non-null list.
        if (treeList == null) {
            treeList = new ArrayList<>();
        }
        //清空历史模块数据
        mSelectModuleIds.clear();
        moduleIds.clear();
        moduleCodes.clear();
        for (ModuleTreeListBean parent : treeList) {
            List<ModuleTreeListBean.ChildrenBean> children = parent.getChildren();
            long parentModuleId = parent.getModuleId();
            String parentModuleCode = parent.getModuleCode();
            // A parent adds ids only when it has at least one child with a nonzero id; the parent
            // is added once, just before its first such child. Only children go into
            // mSelectModuleIds. Example: parent 10 with children 0, 11 and 12 gives moduleIds [10,
            // 11, 12] and mSelectModuleIds [11, 12].
            if (CollectionUtils.isNotEmpty(children)) {
                boolean shouldRunOnce = false;
                for (ModuleTreeListBean.ChildrenBean child : children) {
                    if (child.getModuleId() == 0) {
                        //跳过模块id为0的项
                        continue;
                    }
                    //父级只添加一次
                    if (!shouldRunOnce) {
                        shouldRunOnce = true;
                        moduleIds.add(parentModuleId);
                        moduleCodes.add(parentModuleCode);
                    }
                    mSelectModuleIds.add(child.getModuleId());

                    moduleIds.add(child.getModuleId());
                    moduleCodes.add(child.getModuleCode());
                }
            }
        }
        // The adapter gets the whole tree, including parents and zero-id children that the id
        // lists leave out.
        MemberConfigFeatureAdapterNew adapter = new MemberConfigFeatureAdapterNew(treeList);
        rvModule.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        rvModule.setNestedScrollingEnabled(false);//关闭嵌套滑动
        rvExclusive.setNestedScrollingEnabled(false);

        tvBuyConfirm.setOnClickListener(this);
        tvUseProtocol.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicked views are matched by resource id.
        if (v.getId() == R.id.tv_common_member_buy_pay_confirm) {
            //确认支付
            submit();
        } else if (v.getId() == R.id.tv_common_member_buy_use_protocol) {//用户协议
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            startActivity(intent, AgreementNewActivity.class);
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // Checked before mParam, so the agreement toast appears even when no package data arrived.
        if (!cbAgree.isChecked()) {
            ToastUtils.show("请先阅读并同意用户服务条款");
            return;
        }
        if (mParam == null) return;
        //支付方式
        new BottomPayDialog.Builder(this)
                .setListener(payType -> {
                    // The dialog reports the chosen type, and pay reads 0 as WeChat and 1 as
                    // Alipay.
                    KLog.d("支付方式：" + payType);
                    pay(payType);
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                .create()
                .show();
    }

    /**
     * 支付
     *
     * @param payType 支付类型：0.微信支付，1.支付宝支付
     */
    private void pay(int payType) {
        if (mParam == null) return;
        BuyComboReq req = new BuyComboReq();
        double finalPrice = mParam.getFinalPrice();
        // A zero price returns here, before any request is built or sent.
        if (finalPrice == 0) {
            return;
        }
        req.setUnitDuration(mParam.getUnitDuration());
        req.setOrderAmount(finalPrice);
        req.setCompanyId(SharedUtils.getCompanyId());
        req.setBuyPeople(mParam.getMaxPeople());
        KLog.d("mParam.getComboId() = " + mParam.getComboId());
        req.setComboId(mParam.getComboId());
        req.setBuyDuration(mParam.getBuyDuration());
        req.setBuyDocumentSpace(mParam.getBuyDoc());
        //固定入参
        req.setBuyType(2);
        //用户id
        req.setUserId(Long.parseLong(SharedUtils.getUserId()));
        // Both ids are parsed from stored strings; a null or non-numeric value makes parseLong
        // throw, and then nothing is sent.
        req.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));// 团队id
        //选中的模块code、id
        req.setModuleCodes(moduleCodes);
        req.setModuleIds(moduleIds);
        // moduleTreeList carries only child ids, while moduleIds and moduleCodes also carry the
        // parents.
        req.setModuleTreeList(mSelectModuleIds);
        // A coin amount is sent only when the param says coins are used; otherwise 0 is sent even
        // if useYunCoin holds a value.
        if (mParam.isUseCoin()) {
            //使用云币金额
            req.setYunCoin(mParam.getUseYunCoin());
        } else {
            //不使用云币
            req.setYunCoin(0);
        }
        req.setYunClassify(2);  // 2-会员
        // WeChat sends pay type 1, or 9 when coins are mixed in; Alipay sends 3, or 7 with coins.
        // The mixed code needs useCoin and a positive coin count. Any other payType sends nothing.
        switch (payType) {
            //微信
            case 0:
                if (mParam.isUseCoin() && finalPrice > 0 && mParam.getUseYunCoin() != null
                        && mParam.getUseYunCoin() > 0) {
                    req.setPayType(9);//云币+微信
                } else {
                    req.setPayType(1);//微信支付
                }
                mPresenter.sendWxPay(req);
                break;
            //支付宝
            case 1:
                if (mParam.isUseCoin() && finalPrice > 0 && mParam.getUseYunCoin() != null
                        && mParam.getUseYunCoin() > 0) {
                    req.setPayType(7);//云币+支付宝
                } else {
                    req.setPayType(3);//支付宝
                }
                mPresenter.sendAliPay(req);
                break;
        }
    }

    @Override
    public void onPaySuccess(int payType) {
        ToastUtils.show("支付成功");
        // Only listener types 1 and 2 continue to coinPaySuccess; any other type shows the toast
        // and leaves this screen open.
        switch (payType) {
            case 1:
                coinPaySuccess();
                break;
            case 2:
                coinPaySuccess();
                break;
        }
    }

    /**
     * 支付成功
     */
    @Override
    public void coinPaySuccess() {
        KLog.d("支付成功：购买会员");
        // mFrom decides which screen the stack is popped back to; any value other than 0 or 1 pops
        // nothing. On the home branch, any exception from the selector or the pop is only printed.
        if (mFrom == 0) {//从会员详情的购买进来
            try {
                ActivityManage.popUntil(ModuleSelect.selectHomeActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mFrom == 1) {//从已购进来
            ActivityManage.popUntil(PurchaseHistoryActivity.class);//已购历史
        }
        // With no param, the stack is still popped but no result page opens.
        if (mParam == null) return;
        //1:开通VIP，2:续费会员，3:开通SVIP
        int grade = mParam.getGrade();
        int memberType = mParam.getMemberType();
        //支付结果页类型，0不跳转
        int scene = 1;
        if (memberType == 1) {
            //会员等级 2:SVIP
            if (grade == 2) {
                scene = 2;
            }
        } else if (memberType == 2) {//续费会员
            scene = 3;
        } else if (memberType == 3) {//SVIP
            scene = 2;
        } else {
            scene = 0;
        }
        if (scene == 0) return;
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("member_pay_result_type", scene);
        // The whole package param goes to the result page as its data.
        intent.putExtra("member_pay_result_data", mParam);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPayError(int payType) {
        ToastUtils.show("支付失败");
    }

    @Override
    public void onPayCancel(int payType) {
        ToastUtils.show("支付取消");
    }
}
