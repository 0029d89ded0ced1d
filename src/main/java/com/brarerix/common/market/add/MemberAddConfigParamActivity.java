/*
 * Lets a team buy document storage space. initData asks the presenter for the priced options, and
 * queryDocumentListSuccess builds one "文档" section from them: a header row, then one row per
 * option, with rows whose compareConfig is 1 preselected and their price shown on the pay button.
 * Tapping pay finds the selected row and opens BottomPayDialog, where the choice leads to a WeChat
 * or Alipay order through the presenter. The activity is registered as a PayResultListener between
 * onCreate and onDestroy. On success it posts a MEMBER_DOC_NUM event and opens PayResultActivity
 * with the purchased amount.
 */
package com.brarerix.common.market.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.widget.BaseDialog;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.base.widget.NoPaddingTextView;
import com.brarerix.common.R;
import com.brarerix.common.market.config.adapter.MemberConfigParamAdapter;
import com.brarerix.common.market.entity.ConfigParamEntity;
import com.brarerix.common.market.entity.ConfigParamItem;
import com.brarerix.common.market.entity.ConfigParamItemSub;
import com.brarerix.common.market.entity.GoBuyComboParam;
import com.brarerix.common.market.payresult.PayResultActivity;
import com.brarerix.common.market.widget.BottomPayDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.pay.PayListenerUtils;
import com.brarerix.pay.PayResultListener;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 购买文档空间
 */
public class MemberAddConfigParamActivity extends BaseMVPActivity<MemberAddConfigParamContract.View, MemberAddConfigParamPresenter>
        implements MemberAddConfigParamContract.View, View.OnClickListener, PayResultListener {
    private RecyclerView rvParam;
    private MemberConfigParamAdapter mAdapter;
    private NoDoubleClickTextView tvSubmit;
    private NoPaddingTextView tvIsHighConfig;
    /**
     * Set by preselection or by the adapter's check callback, and read only by updatePriceView.
     * toPayDoc reads the select flags in the adapter data instead.
     */
    private ConfigParamItem mSelectedParam;
    /**
     * Saved when the pay dialog opens, so the asynchronous onPaySuccess can report which amount
     * was bought.
     */
    private int mPayedDocNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with removeListener in onDestroy, so callbacks stop once the
        // screen is destroyed.
        PayListenerUtils.getInstance(this).addListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_member_config_param;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_member_doc_config_param);
    }

    @Override
    protected void initView() {
        rvParam = (RecyclerView) findViewById(R.id.rv_common_config_param_list);
        tvSubmit = (NoDoubleClickTextView) findViewById(R.id.tv_confirm_pay);
        tvIsHighConfig = (NoPaddingTextView) findViewById(R.id.tv_is_high_config);
    }

    @Override
    protected void initData() {
        // 查询文档列表以及价格
        mPresenter.queryDocumentList();
    }

    @Override
    protected void initListener() {
        tvSubmit.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvParam.setLayoutManager(layoutManager);
        // The adapter starts empty; rows arrive later from queryDocumentListSuccess.
        mAdapter = new MemberConfigParamAdapter(new ArrayList<>());
        mAdapter.setOnItemCheckChangedListener(new MemberConfigParamAdapter.OnItemCheckChangedListener() {
            @Override
            public void onChanged(ConfigParamItem item) {
                // 选中状态发生改变 暂存选中项 变化总价
                mSelectedParam = item;
                updatePriceView();
            }
        });
        rvParam.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    @Override
    public void queryDocumentListSuccess(List<ConfigParamItemSub> list) {
        List<ConfigParamEntity> data = new ArrayList<>();
        ConfigParamEntity entity = new ConfigParamEntity();
        entity.setTitle("文档");

        List<ConfigParamItem> configParamItems = new ArrayList<>();
        // 显示头
        configParamItems.add(new ConfigParamItem(true, "存储空间", 0));

        boolean hasHighConfig = false;
        if (CollectionUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                ConfigParamItemSub item = list.get(i);

                // Each row is rebuilt from three fields, so it carries its own select flag instead
                // of sharing the server object.
                ConfigParamItemSub itemSub = new ConfigParamItemSub();
                itemSub.setConfigParam(item.getConfigParam());
                itemSub.setCurrentPrice(item.getCurrentPrice());
                itemSub.setCompareConfig(item.getCompareConfig());

                // Every option flagged 1 is marked selected, but mSelectedParam keeps only the
                // last one, and toPayDoc's loop likewise ends on the last selected row.
                if (item.getCompareConfig() != null && item.getCompareConfig() == 1) {
                    itemSub.setSelect(true);
                    mSelectedParam = new ConfigParamItem(itemSub, 0);
                    // The high-config label appears only when the preselected option is the final
                    // entry, e.g. with 3 options flagged at index 2, but not at index 1.
                    if (i == list.size() - 1) {
                        hasHighConfig = true;
                    }
                    configParamItems.add(mSelectedParam);
                } else {
                    configParamItems.add(new ConfigParamItem(itemSub, 0));
                }
            }

            // 刷新一次价格
            updatePriceView();
        }

        if (hasHighConfig) {
            tvIsHighConfig.setVisibility(View.VISIBLE);
        }

        entity.setList(configParamItems);
        data.add(entity);
        mAdapter.setNewData(data);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == tvSubmit.getId()) {
            toPayDoc();
        }
    }


    private void updatePriceView() {
        if (mSelectedParam == null || mSelectedParam.t == null) {
            return;
        }

        // A null price is shown as 0; for a price of 30 the button reads "确认支付30元".
        Integer currentPrice = mSelectedParam.t.getCurrentPrice();
        if (currentPrice == null) {
            currentPrice = 0;
        }
        tvSubmit.setText("确认支付" + currentPrice + "元");
    }

    private void toPayDoc() {
        if (mAdapter == null) {
            return;
        }

        List<ConfigParamEntity> data = mAdapter.getData();
        if (CollectionUtils.isEmpty(data)) {
            return;
        }

        // Only the first section is searched, matching the single section built in
        // queryDocumentListSuccess.
        List<ConfigParamItem> list = data.get(0).getList();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        ConfigParamItemSub selectedItem = null;
        // The whole list is scanned, so if several rows are selected the last one wins.
        for (ConfigParamItem item : list) {
            if (item.t == null) {
                continue;
            }
            if (item.t.isSelect()) {
                selectedItem = item.t;
            }
        }

        // 必须选中条目
        if (selectedItem == null) {
            ToastUtils.show("请选择存储空间大小");
            return;
        }


        // A selected row missing its size or price ends silently, with no toast.
        if (selectedItem.getConfigParam() == null || selectedItem.getCurrentPrice() == null) {
            return;
        }

        // After the check above the value is never null here, so the fallback to 0 is not reached.
        mPayedDocNum = selectedItem.getConfigParam() != null ? selectedItem.getConfigParam() : 0;
        // The Integer price is widened to double for the order, e.g. 30 becomes 30.0.
        double amount = selectedItem.getCurrentPrice();

        new BottomPayDialog.Builder(this)
                .setListener(type -> {
                    KLog.d("支付方式：" + type);
                    // Dialog type 0 means WeChat Pay and type 1 means Alipay; any other value does
                    // nothing.
                    if (type == 0) {
                        // 微信支付
                        mPresenter.sendWxPay(mPayedDocNum, amount);
                    } else if (type == 1) {
                        // 支付宝支付
                        mPresenter.sendAliPay(mPayedDocNum, amount);
                    }

                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                .create()
                .show();
    }

    @Override
    public void onPaySuccess(int type) {
        KLog.d("支付成功：购买参数");
        // 通知文档数量变化
        EventBusMode<Integer> mode = new EventBusMode<>(EventBusType.MEMBER_DOC_NUM);
        EventBus.getDefault().post(mode);

        GoBuyComboParam param = new GoBuyComboParam();
        param.setBuyDoc(mPayedDocNum);

        Intent intent = new Intent(this, PayResultActivity.class);
        // Result type 5 and the GoBuyComboParam holding mPayedDocNum tell PayResultActivity what
        // was bought.
        intent.putExtra("member_pay_result_type", 5);
        intent.putExtra("member_pay_result_data", param);
        startActivity(intent);
    }

    @Override
    public void onPayError(int type) {
        ToastUtils.show("支付失败");
    }

    @Override
    public void onPayCancel(int type) {
        ToastUtils.show("支付已取消");
    }
}
