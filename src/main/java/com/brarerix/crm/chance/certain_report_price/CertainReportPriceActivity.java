/*
 * Shows a quote-confirmation screen. It reads a product list from intent extras as JSON, turns
 * each product into an editable row, and keeps the summary views in step as counts and quoted
 * prices change. The source code extra decides which JSON extra initData reads and which original
 * bean save copies back, so mList stays index-aligned with mProductList or mProductRecordList. Row
 * watchers and the plus/minus buttons write into the row beans and call calculatePrice, which
 * rewrites the count, quote-total and standard-total views. save reads those views back, strips
 * their suffix and prefix characters, and hands a ProductRecordBean to the presenter; saveSuccess
 * then navigates according to the same source code.
 */
package com.brarerix.crm.chance.certain_report_price;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.chance.chance_detail.ChanceDetailActivity;
import com.brarerix.crm.chance.product_record.ProductRecordActivity;
import com.brarerix.crm.model.ProductRecordBean;
import com.brarerix.crm.model.ProductRecordListBean;
import com.brarerix.crm.model.result.product.ProductListVO;
import com.brarerix.oa.util.CashierInputFilter;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 描述 ：确认报价页面
 * 包名 ：com.brarerix.crm.chance.certain_report_price
 */
public class CertainReportPriceActivity extends BaseMVPActivity<CertainReportPriceContract.View, CertainReportPricePresenter> implements CertainReportPriceContract.View {


    //来源code
    private int sourceCode;
    private RecyclerView mRvProduct;
    private EditText mEtAllReportPrice;
    private NoDoubleClickTextView mTvSave;
    private MyAdapter mAdapter;
    /**
     * Filled only for source codes 1, 2, 4, 6 and 7. Row i of mList is built from element i, and
     * save relies on that order to copy the matching original product back.
     */
    private List<ProductListVO.ListBean> mProductList = new ArrayList<>();
    /**
     * Filled only for source codes 3, 5 and 8, with the same index alignment to mList.
     */
    private List<ProductRecordListBean> mProductRecordList = new ArrayList<>();
    /**
     * Row models passed to the adapter through setNewData, so edits made by the row watchers and
     * the plus/minus buttons land here. validate, calculatePrice and save all read this list.
     */
    private List<CertainReportPriceAdapterBean> mList = new ArrayList<>();
    private TextView mTvProductRecordNum;
    /**
     * Its text, for example "3个", is parsed back in save by dropping the last character, so the
     * unit suffix must stay exactly one character.
     */
    private TextView mTvProductAllNum;
    /**
     * save drops the first character of this view's text to recover the number, so it expects the
     * one-character currency prefix that setMoneyText is called to add.
     */
    private TextView mTvProductAllMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.product_activity_certain_report_price;
    }

    @Override
    protected void initView() {
        // initData writes into these views straight away, so they must be looked up before it
        // runs.
        mTvProductRecordNum = (TextView) findViewById(R.id.tv_product_record_num);
        mTvProductAllNum = (TextView) findViewById(R.id.tv_product_all_num);
        mTvProductAllMoney = (TextView) findViewById(R.id.tv_product_all_money);
        mEtAllReportPrice = (EditText) findViewById(R.id.et_all_report_price);
        mTvSave = (NoDoubleClickTextView) findViewById(R.id.tv_save);
        mRvProduct = (RecyclerView) findViewById(R.id.rv_product);
    }


    //销售订单id
    private String orderId;
    //原始产品列表
    private List<ProductRecordListBean> originalList;
    //商机id
    private String chanceId;

    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(this);
        // Defaults to 1 when the extra is absent, which takes the freshly-picked-products branch
        // below.
        sourceCode = getIntent().getIntExtra("source_code", 1);
        orderId = getIntent().getStringExtra("order_id");
        String originalListString = getIntent().getStringExtra("order_have_own_list_bean");
        // Products the order already holds. save appends them to the request only for sources 2,
        // 4, 6 and 7.
        originalList = GsonUtils.toList(originalListString, ProductRecordListBean.class);
        chanceId = getIntent().getStringExtra("chance_id");
        // Sources 1, 2, 4, 6 and 7 start from newly picked products with count 1 and no quote.
        // Sources 3, 5 and 8 reload saved records with their count, quoted price and remark. Any
        // other code leaves mList empty, so the empty view shows.
        switch (sourceCode) {
            case 1:
            case 2:
            case 4:
            case 6:
            case 7:
                String list = getIntent().getStringExtra("product_list");
                mProductList = GsonUtils.toList(list, ProductListVO.ListBean.class);
                // Both labels start from the number of products. The calculatePrice call at the
                // end of initData replaces the second label with the summed quantities.
                mTvProductRecordNum.setText(mProductList.size() + "条");
                mTvProductAllNum.setText(mProductList.size() + "个");
                for (ProductListVO.ListBean listBean : mProductList) {
                    CertainReportPriceAdapterBean bean = new CertainReportPriceAdapterBean();
                    bean.setProductName(listBean.getProductName());
                    bean.setSinglePrice(listBean.getProductStandardPrice());
                    bean.setNum("1");
                    mList.add(bean);
                }
                break;
            case 3:
            case 5:
            case 8:
                String productRecordListBeanStr = getIntent().getStringExtra("order_list_bean");
                mProductRecordList = GsonUtils.toList(productRecordListBeanStr, ProductRecordListBean.class);
                mTvProductRecordNum.setText(mProductRecordList.size() + "条");
                mTvProductAllNum.setText(mProductRecordList.size() + "个");
                for (ProductRecordListBean recordListBean : mProductRecordList) {
                    CertainReportPriceAdapterBean bean = new CertainReportPriceAdapterBean();
                    bean.setProductName(recordListBean.getProductName());
                    bean.setSinglePrice(recordListBean.getProductStandardPrice());
                    bean.setReportPrice(recordListBean.getProductRealPrice());
                    bean.setNum(String.valueOf(recordListBean.getProductCount()));
                    bean.setRemark(recordListBean.getProductComment());
                    mList.add(bean);
                }
                break;
        }
        mAdapter = new MyAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无数据"));
        mRvProduct.setLayoutManager(new LinearLayoutManager(this));
        mRvProduct.setAdapter(mAdapter);
        // BaseQuickAdapter keeps the list it is given, so mAdapter.getData() and mList are the
        // same rows.
        mAdapter.setNewData(mList);
        //计算合价
        calculatePrice();
    }

    @Override
    protected void initListener() {
        mTvSave.setOnClickListener(v -> {
            // validate runs first, so save only sees rows with a positive count and a non-empty
            // quote.
            if (!validate()) return;
            save();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes the adapter data, which is mList itself.
            CertainReportPriceAdapterBean bean = mAdapter.getData().get(position);
            if (view.getId() == R.id.tv_sub) {
                // Minus never goes below 1. An empty count, or a count of 1, shows a toast and
                // returns before the row is refreshed or the totals are recalculated.
                if (TextUtils.isEmpty(bean.getNum())) {
                    ToastUtils.show("不能再减了");
                    return;
                }
                int num = Integer.parseInt(bean.getNum());
                if (num > 1) {
                    bean.setNum(num - 1 + "");
                } else {
                    ToastUtils.show("不能再减了");
                    return;
                }
            } else if (view.getId() == R.id.tv_add) {
                // Plus treats an empty count as 0, so it becomes "1"; a count of "4" becomes "5".
                if (TextUtils.isEmpty(bean.getNum())) {
                    bean.setNum("1");
                } else {
                    int num = Integer.parseInt(bean.getNum());
                    bean.setNum(num + 1 + "");
                }
            }
            // Rebinding the row re-runs convert, which refreshes the count field and the row total
            // from the bean without firing the row's old watcher.
            mAdapter.notifyItemChanged(position);
            //计算合价
            calculatePrice();
        });
    }

    /**
     * 保存数据校验
     */
    private boolean validate() {
        // Stops at the first failing row, so only one toast shows. Each row needs a count of at
        // least 1 and any non-empty quote; the remark is optional.
        for (CertainReportPriceAdapterBean bean : mList) {
            if (TextUtils.isEmpty(bean.getNum()) || Integer.parseInt(bean.getNum()) <= 0) {
                ToastUtils.show("产品数量至少为1");
                return false;
            }
            if (TextUtils.isEmpty(bean.getReportPrice())) {
                ToastUtils.show("请输入报价");
                return false;
            }
        }
        return true;
    }

    private void save() {
        ProductRecordBean recordBean = new ProductRecordBean();
        // The team and organisation ids are set only when the stored values are non-empty, and
        // each must parse as a long.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            recordBean.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            recordBean.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        }
        // For example, "5个" becomes "5".
        String num = mTvProductAllNum.getText().toString();
        //产品数量（去除个）
        recordBean.setProductIdsTotalNumber(num.substring(0, num.length() - 1));
        //订单合计价
        recordBean.setOrderTotalPrice(mEtAllReportPrice.getText().toString());
        //订单标准总价格（去除￥）
        recordBean.setOrderStandardPrice(mTvProductAllMoney.getText().toString().substring(1));
        // Sources 6, 7 and 8 tie the quote to the opportunity id with from-type 0. Every other
        // source ties it to the order id with from-type 1.
        if (sourceCode == 6 || sourceCode == 7 || sourceCode == 8) {
            recordBean.setChanceFromType(0);
            recordBean.setChanceId(chanceId);
        } else {
            recordBean.setChanceFromType(1);
            recordBean.setOrderId(orderId);
        }
        List<ProductRecordListBean> list = new ArrayList<>();
        // Each row's source bean is round-tripped through JSON into a new ProductRecordListBean.
        // Fields whose names match carry over, and count, row total, quoted price and remark are
        // then overwritten from the edited row.
        for (int i = 0; i < mList.size(); i++) {
            CertainReportPriceAdapterBean adapterBean = mList.get(i);
            ProductRecordListBean bean = null;
            switch (sourceCode) {
                case 1:
                case 2:
                case 4:
                case 6:
                case 7:
                    bean = GsonUtils.toBean(GsonUtils.toString(mProductList.get(i)), ProductRecordListBean.class);
                    break;
                case 3:
                case 5:
                case 8:
                    bean = GsonUtils.toBean(GsonUtils.toString(mProductRecordList.get(i)), ProductRecordListBean.class);
                    break;
            }
            // For example, a single price of "12.5" with count "2" gives a row total of 25, before
            // keep2No formatting.
            bean.setProductCount(Integer.parseInt(adapterBean.getNum()));
            //合价
            bean.setProductTotalPrice(calculateItemAllPrice(adapterBean.getSinglePrice(), adapterBean.getNum()));
            bean.setProductRealPrice(adapterBean.getReportPrice());
            bean.setProductComment(adapterBean.getRemark());
            list.add(bean);
        }
        // For sources 2, 4, 6 and 7 the products already on the order are appended after the
        // edited rows, so the request carries the full list. Other sources send only the edited
        // rows.
        if (sourceCode == 2 || sourceCode == 4 || sourceCode == 6 || sourceCode == 7) {
            List<ProductRecordListBean> listBeans = new ArrayList<>();
            listBeans.addAll(list);
            if (CollectionUtils.isNotEmpty(originalList)) {
                listBeans.addAll(originalList);
            }
            recordBean.setQueryOrderQuoteVOList(listBeans);
        } else {
            recordBean.setQueryOrderQuoteVOList(list);
        }
        // The presenter posts the bean and calls back saveSuccess when a response arrives.
        mPresenter.save(recordBean);
    }

    @Override
    public void saveSuccess(ProductRecordBean bean) {
        Intent intent = new Intent();
        // SINGLE_TOP together with CLEAR_TOP brings an existing instance of the target activity to
        // the front and closes the screens above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Only sources 6, 7 and 8 navigate; after saving from any other source the screen stays
        // open.
        switch (sourceCode) {
            case 6:
                //跳转到商机详情
                startActivity(intent, ChanceDetailActivity.class);
                break;
            case 7:
            case 8:
                //跳转到跟单记录
                EventBusMode<Object> eventBusMode = new EventBusMode<>(EventBusType.CRM_REFRESH_CHANCE_INFORMATION);
                EventBus.getDefault().post(eventBusMode);
                startActivity(intent, ProductRecordActivity.class);
                break;
        }
    }

    /**
     * Sums over every row and skips empty fields. Counts go to the count label, quotes go to the
     * quote-total field, and single price times count goes to the standard total. For example,
     * rows (10 × 2, quote 18) and (5 × 1, quote 5) give 3个, a quote total of 23 and a standard
     * total of 25. Because it rewrites the quote-total field on every call, a hand-typed total is
     * replaced by the next row edit.
     */
    private void calculatePrice() {
        BigDecimal numAll = new BigDecimal("0");
        BigDecimal reportPriceAll = new BigDecimal("0.00");
        BigDecimal allPrice = new BigDecimal("0.00");
        for (CertainReportPriceAdapterBean bean : mList) {
            if (!TextUtils.isEmpty(bean.getNum())) {
                numAll = numAll.add(new BigDecimal(bean.getNum()));
            }
            if (!TextUtils.isEmpty(bean.getReportPrice())) {
                reportPriceAll = reportPriceAll.add(new BigDecimal(bean.getReportPrice()));
            }
            if (!TextUtils.isEmpty(bean.getSinglePrice()) && !TextUtils.isEmpty(bean.getNum())) {
                allPrice = allPrice.add(new BigDecimal(calculateItemAllPrice(bean.getSinglePrice(), bean.getNum())));
            }
        }
        mTvProductAllNum.setText(numAll.toString() + "个");
        mEtAllReportPrice.setText(StringUtils.keep2No(reportPriceAll.toString()));
        CRMUtils.setMoneyText(mTvProductAllMoney, true, StringUtils.keep2No(allPrice.toString()));
    }

    /**
     * Returns an empty string when either input is empty, so the row total shows blank rather than
     * 0. BigDecimal keeps the decimals exact: "0.1" × "3" gives "0.3" before keep2No.
     */
    private String calculateItemAllPrice(String money, String count) {
        if (TextUtils.isEmpty(money) || TextUtils.isEmpty(count)) return "";
        BigDecimal aDouble = new BigDecimal(money);
        BigDecimal integer = new BigDecimal(count);
        return StringUtils.keep2No(aDouble.multiply(integer).toString());
    }


    @Override
    protected String setTopBarTitle() {
        return "确认报价";
    }


    private class MyAdapter extends BaseQuickAdapter<CertainReportPriceAdapterBean, BaseViewHolder> {

        public MyAdapter() {
            super(R.layout.product_item_certain_report_price);
        }

        @Override
        protected void convert(BaseViewHolder helper, CertainReportPriceAdapterBean item) {
            // Row views are recycled. Each field's previous watcher is kept in its tag and removed
            // before setText; otherwise setting the bound text would fire the old watcher and
            // write this row's value into another row's bean.
            TextView tvProductName = helper.getView(R.id.tv_product_name);
            EditText etSinglePrice = helper.getView(R.id.et_single_price);
            EditText tvNum = helper.getView(R.id.tv_num);
            EditText etAllPrice = helper.getView(R.id.et_all_price);
            EditText etReportPrice = helper.getView(R.id.et_report_price);
            EditText etBeizhu = helper.getView(R.id.et_remark);
            helper.addOnClickListener(R.id.tv_sub);
            helper.addOnClickListener(R.id.tv_add);
            CRMUtils.setText(tvProductName, item.getProductName());
            etSinglePrice.setText(item.getSinglePrice());
            etAllPrice.setText(calculateItemAllPrice(item.getSinglePrice(), item.getNum()));
            if (tvNum.getTag() instanceof TextWatcher) {
                tvNum.removeTextChangedListener((TextWatcher) tvNum.getTag());
            }
            tvNum.setText(String.valueOf(item.getNum()));
            tvNum.setSelection(tvNum.length());
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every count edit updates the row's total price and refreshes the totals.
                    item.setNum(s.toString());
                    etAllPrice.setText(calculateItemAllPrice(item.getSinglePrice(), item.getNum()));
                    // calculatePrice only writes the summary views, not the row fields, so this
                    // watcher does not trigger itself again.
                    calculatePrice();
                }
            };
            tvNum.setTag(textWatcher);
            tvNum.addTextChangedListener(textWatcher);

            etReportPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
            if (etReportPrice.getTag() instanceof TextWatcher) {
                etReportPrice.removeTextChangedListener((TextWatcher) etReportPrice.getTag());
            }
            etReportPrice.setText(item.getReportPrice());
            etReportPrice.setSelection(etReportPrice.length());
            TextWatcher textWatcher1 = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // A quote at or above 1,000,000,000 is clamped: the bean is set to "999999999"
                    // and the row is rebound so the field shows the clamped value. Smaller quotes
                    // are stored as typed, and an empty field stores an empty string, which
                    // validate later rejects.
                    if (!TextUtils.isEmpty(s.toString())) {
                        double price = Double.parseDouble(s.toString());
                        if (price >= 1000000000d) {
                            ToastUtils.show("报价金额要小于10亿");
                            item.setReportPrice("999999999");
                            notifyItemChanged(helper.getAdapterPosition());
                        } else {
                            item.setReportPrice(s.toString());
                        }
                    } else {
                        item.setReportPrice(s.toString());
                    }
                    calculatePrice();
                }
            };
            etReportPrice.setTag(textWatcher1);
            etReportPrice.addTextChangedListener(textWatcher1);
            // When the field loses focus, a non-empty quote is reformatted with keep2No. That
            // setText passes through the watcher again, so the bean stores the formatted value.
            etReportPrice.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(etReportPrice.getText().toString())) {
                        etReportPrice.setText(StringUtils.keep2No(etReportPrice.getText().toString()));
                        etReportPrice.setSelection(etReportPrice.length());
                    }
                }
            });

            if (etBeizhu.getTag() instanceof TextWatcher) {
                etBeizhu.removeTextChangedListener((TextWatcher) etBeizhu.getTag());
            }
            etBeizhu.setText(item.getRemark());
            TextWatcher textWatcher2 = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Remarks only update the bean; they play no part in the totals.
                    item.setRemark(s.toString());
                }
            };
            etBeizhu.setTag(textWatcher2);
            etBeizhu.addTextChangedListener(textWatcher2);
        }
    }

}
