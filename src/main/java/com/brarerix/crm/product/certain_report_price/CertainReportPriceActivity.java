/*
 * Confirms prices for a set of products before saving. It reads a product list from JSON intent
 * extras, chosen by source_code, and turns it into editable rows holding unit price, count, quote
 * and remark. Each edit recalculates the header totals through calculatePrice. Saving first runs
 * validate, then sends either a draft record through save or edited quote lines through
 * saveOrderReportPrice for source 5. The presenter answers through saveSuccess, which navigates to
 * a screen chosen by the same source code.
 */
package com.brarerix.crm.product.certain_report_price;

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
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.ProductRecordBean;
import com.brarerix.crm.model.ProductRecordListBean;
import com.brarerix.crm.model.result.product.PriceIntentModel;
import com.brarerix.crm.model.result.product.ProductListVO;
import com.brarerix.crm.order.order_create.CreateOrderActivity;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.crm.order.product_record.ProductRecordActivity;
import com.brarerix.oa.util.CashierInputFilter;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Title:CertainReportPriceActivity
 * <p>
 * Description:确认报价
 */
public class CertainReportPriceActivity extends BaseMVPActivity<CertainReportPriceContract.View, CertainReportPricePresenter> implements CertainReportPriceContract.View {
    private TextView mTvProductRecordNum;
    private TextView mTvProductAllNum;
    private TextView mTvProductAllMoney;
    private EditText mEtAllReportPrice;
    private NoDoubleClickTextView mTvSave;
    private RecyclerView mRvProduct;
    /**
     * Defaults to 1 when the extra is absent. It selects which extra list fills the rows (1, 2, 4
     * and 6 use product_list; 3 and 5 use order_list_bean), which save path runs, and where
     * saveSuccess navigates.
     */
    private int sourceCode;
    private String orderId;
    /**
     * Kept index-aligned with mList, because save rebuilds each request bean from the entry at the
     * same index as its row.
     */
    private List<ProductListVO.ListBean> mProductList = new ArrayList<>();
    private List<ProductRecordListBean> mProductRecordList = new ArrayList<>();
    /**
     * Read for every source but used only by save for source 2, where these rows are appended
     * after the newly quoted ones.
     */
    private List<ProductRecordListBean> originalList;
    private MyAdapter mAdapter;
    /**
     * One row model per product, built in the same order as the source list. Validation, totals
     * and both save paths read it.
     */
    private List<CertainReportPriceAdapterBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.product_activity_certain_report_price;
    }

    @Override
    protected void initView() {
        mTvProductRecordNum = findViewById(R.id.tv_product_record_num);
        mTvProductAllNum = findViewById(R.id.tv_product_all_num);
        mTvProductAllMoney = findViewById(R.id.tv_product_all_money);
        mEtAllReportPrice = findViewById(R.id.et_all_report_price);
        mTvSave = findViewById(R.id.tv_save);
        mRvProduct = findViewById(R.id.rv_product);
    }

    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(this);
        sourceCode = getIntent().getIntExtra("source_code", 1);
        orderId = getIntent().getStringExtra("order_id");

        originalList = GsonUtils.toList(getIntent().getStringExtra("order_have_own_list_bean"), ProductRecordListBean.class);
        switch (sourceCode) {
            case 1:
            case 2:
            case 4:
            case 6:
                // Products from product_list start with count "1" and no quote, so validate blocks
                // saving until every row has a quote entered.
                mProductList = GsonUtils.toList(getIntent().getStringExtra("product_list"), ProductListVO.ListBean.class);
                mTvProductRecordNum.setText(mProductList.size() + "条");
                // Provisional text only; calculatePrice at the end of initData overwrites it with
                // the summed row counts.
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
                mProductRecordList = GsonUtils.toList(getIntent().getStringExtra("order_list_bean"), ProductRecordListBean.class);
                mTvProductRecordNum.setText(mProductRecordList.size() + "条");
                mTvProductAllNum.setText(mProductRecordList.size() + "个");
                for (ProductRecordListBean recordListBean : mProductRecordList) {
                    CertainReportPriceAdapterBean bean = new CertainReportPriceAdapterBean();
                    bean.setProductName(recordListBean.getProductName());
                    bean.setSinglePrice(recordListBean.getProductStandardPrice());
                    bean.setReportPrice(recordListBean.getProductRealPrice());
                    // A missing count becomes an empty string, which calculatePrice skips and
                    // validate rejects, so the user must set it.
                    if (recordListBean.getProductCount() == null) {
                        bean.setNum("");
                    } else {
                        bean.setNum(String.valueOf(recordListBean.getProductCount()));
                    }
                    bean.setRemark(recordListBean.getProductComment());
                    mList.add(bean);
                }
                break;
        }

        mAdapter = new MyAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无数据"));
        mRvProduct.setLayoutManager(new LinearLayoutManager(this));
        mRvProduct.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        // Fills the header totals and also writes the summed quotes into the editable total field.
        calculatePrice();
    }

    @Override
    protected void initListener() {
        // Saving runs only after every row passes validate. Source 5 sends edited quote lines; all
        // other sources save a draft record.
        mTvSave.setOnClickListener(v -> {
            if (validate()) {
                if (sourceCode == 5) {
                    //编辑者保存
                    saveOrderReportPrice();
                } else {
                    //保存
                    save();
                }
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CertainReportPriceAdapterBean item = mAdapter.getData().get(position);
            if (view.getId() == R.id.tv_sub) {
                // The minus button never takes a count below 1, e.g. "2" becomes "1", while "1" or
                // an empty count only shows a toast.
                if (TextUtils.isEmpty(item.getNum()) || Integer.parseInt(item.getNum()) <= 1) {
                    ToastUtils.show("不能再减了");
                    return;
                }
                item.setNum("" + (Integer.parseInt(item.getNum()) - 1));
            } else if (view.getId() == R.id.tv_add) {
                // An empty count becomes "1", and counts stop at 99999 so they stay under 100000,
                // e.g. "99999" is left unchanged with a toast.
                if (TextUtils.isEmpty(item.getNum())) {
                    item.setNum("1");
                } else if (Integer.parseInt(item.getNum()) >= 99999) {
                    ToastUtils.show("数量要小于10万");
                } else {
                    item.setNum("" + (Integer.parseInt(item.getNum()) + 1));
                }
            }
            // Rebinding the row makes convert write the new count and item total into its fields.
            // convert detaches the old watchers before setting text, so this refresh does not
            // re-enter them.
            mAdapter.notifyItemChanged(position);
            //计算产品报价
            calculatePrice();
        });
    }

    /**
     * Checks rows in order and stops at the first failure with a toast: the count must be at least
     * 1, then the quote must be non-empty. An empty list passes.
     */
    private boolean validate() {
        for (CertainReportPriceAdapterBean adapterBean : mList) {
            if (TextUtils.isEmpty(adapterBean.getNum()) || Integer.parseInt(adapterBean.getNum()) <= 0) {
                ToastUtils.show("产品数量至少为1");
                return false;
            } else {
                if (TextUtils.isEmpty(adapterBean.getReportPrice())) {
                    ToastUtils.show("请输入售价");
                    return false;
                }
            }
        }

        return true;
    }

    private void save() {
        ProductRecordBean productRecordBean = new ProductRecordBean();
        // Company and department ids are set only when the stored values are non-empty, and are
        // parsed as long here.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            productRecordBean.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            productRecordBean.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        }

        productRecordBean.setChanceFromType(1);
        //总产品数量
        String allNum = mTvProductAllNum.getText().toString();
        // Drops the last character, the "个" unit added by calculatePrice, e.g. "5个" becomes "5".
        productRecordBean.setProductIdsTotalNumber(allNum.substring(0, allNum.length() - 1));
        //订单总额
        productRecordBean.setOrderTotalPrice(mEtAllReportPrice.getText().toString());
        //标准售价
        productRecordBean.setOrderStandardPrice(mTvProductAllMoney.getText().toString().substring(1));
        productRecordBean.setOrderId(orderId);

        List<ProductRecordListBean> queryOrderQuoteVOList = new ArrayList<>();

        int size = mList.size();
        for (int i = 0; i < size; i++) {
            CertainReportPriceAdapterBean adapterBean = mList.get(i);
            ProductRecordListBean recordListBean = null;
            switch (sourceCode) {
                case 1:
                case 2:
                case 4:
                case 6:
                    // A Gson round trip copies the fields whose JSON names match into a new
                    // ProductRecordListBean. Index i matches the row because mList was built in
                    // the same order.
                    recordListBean = GsonUtils.toBean(GsonUtils.toString(mProductList.get(i)), ProductRecordListBean.class);
                    break;
                case 3:
                case 5:
                    recordListBean = GsonUtils.toBean(GsonUtils.toString(mProductRecordList.get(i)), ProductRecordListBean.class);
                    break;
            }
            //产品数量
            recordListBean.setProductCount(Integer.parseInt(adapterBean.getNum()));
            //产品单项总额
            recordListBean.setProductTotalPrice(calculateItemAllPrice(adapterBean.getSinglePrice(), adapterBean.getNum()));
            //产品报价
            recordListBean.setProductRealPrice(adapterBean.getReportPrice());
            //备注
            recordListBean.setProductComment(adapterBean.getRemark());
            queryOrderQuoteVOList.add(recordListBean);
        }

        // The detail type is set only for sources 4 and 6; other sources leave it unset.
        if (sourceCode == 4 || sourceCode == 6) {
            productRecordBean.setOrderDetailType(0);
        }

        //合并原有产品列表
        if (sourceCode == 2) {
            List<ProductRecordListBean> beanList = new ArrayList<>();
            beanList.addAll(queryOrderQuoteVOList);
            beanList.addAll(originalList);
            productRecordBean.setQueryOrderQuoteVOList(beanList);
        } else {
            productRecordBean.setQueryOrderQuoteVOList(queryOrderQuoteVOList);
        }

        mPresenter.save(productRecordBean);
    }

    @Override
    public void saveSuccess(ProductRecordBean bean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        switch (sourceCode) {
            case 1:
                intent.putExtra("order_bean", new PriceIntentModel(bean.getOrderStandardPrice(), bean.getOrderTotalPrice(), bean.getProductIdsTotalNumber()));
                startActivity(intent, CreateOrderActivity.class);
                break;

            case 2:
            case 3:
            case 4:
            case 5:
                startActivity(intent, ProductRecordActivity.class);
                break;
            case 6:
                Intent intent1 = new Intent();
                intent1.putExtra("title", "产品报价");
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1, OrderDetailActivity.class);
                break;
        }
    }

    /**
     * Called only when sourceCode is 5, so each row copies its bean from mProductRecordList.
     * Besides the row values it adds the original standard price as the sell price, the order id,
     * and the company and department ids as stored strings.
     */
    private void saveOrderReportPrice() {
        List<ProductRecordListBean> queryOrderQuoteVOList = new ArrayList<>();

        int size = mList.size();
        for (int i = 0; i < size; i++) {
            CertainReportPriceAdapterBean adapterBean = mList.get(i);
            ProductRecordListBean recordListBean = null;
            if (sourceCode == 5) {
                recordListBean = GsonUtils.toBean(GsonUtils.toString(mProductRecordList.get(i)), ProductRecordListBean.class);
            }

            //产品售价
            recordListBean.setProductSellPrice(mProductRecordList.get(i).getProductStandardPrice());
            //产品数量
            recordListBean.setProductCount(Integer.parseInt(adapterBean.getNum()));
            //产品单项总额
            recordListBean.setProductTotalPrice(calculateItemAllPrice(adapterBean.getSinglePrice(), adapterBean.getNum()));
            //产品报价
            recordListBean.setProductRealPrice(adapterBean.getReportPrice());
            //备注
            recordListBean.setProductComment(adapterBean.getRemark());
            //订单id
            recordListBean.setOrderId(orderId);
            //企业id
            recordListBean.setTeamId(SharedUtils.getCompanyId());
            //部门id
            recordListBean.setOrganizationId(SharedUtils.getDepartmentId());

            queryOrderQuoteVOList.add(recordListBean);
        }

        mPresenter.editOrderReportPrice(queryOrderQuoteVOList);
    }

    /**
     * 计算产品价格
     */
    private void calculatePrice() {
        // Sums three totals across the rows: counts, quotes added once per row (not multiplied by
        // the count), and standard price times count. For rows (price 10, count 2, quote 18) and
        // (price 5, count 1, quote 5) this gives "3个", a quote total of 23 and a standard total of
        // 25, both formatted through StringUtils.keep2No. Rows with an empty count or price are
        // left out of the sums they need.
        BigDecimal allNum = new BigDecimal("0");
        BigDecimal allReportPrice = new BigDecimal("0.00");
        BigDecimal standardPrice = new BigDecimal("0.00");
        for (CertainReportPriceAdapterBean bean : mList) {
            //产品数量
            if (!TextUtils.isEmpty(bean.getNum())) {
                allNum = allNum.add(new BigDecimal(bean.getNum()));
            }
            //产品报价
            if (!TextUtils.isEmpty(bean.getReportPrice())) {
                allReportPrice = allReportPrice.add(new BigDecimal(bean.getReportPrice()));
            }
            //标准售价
            if (!TextUtils.isEmpty(bean.getSinglePrice()) && !TextUtils.isEmpty(bean.getNum())) {
                standardPrice = standardPrice.add(new BigDecimal(calculateItemAllPrice(bean.getSinglePrice(), bean.getNum())));
            }
        }

        mTvProductAllNum.setText(allNum.toString() + "个");
        mEtAllReportPrice.setText(StringUtils.keep2No(allReportPrice.toString()));
        CRMUtils.setMoneyText(mTvProductAllMoney, true, StringUtils.keep2No(standardPrice.toString()));
    }

    //计算单项总额
    private String calculateItemAllPrice(String singlePrice, String num) {
        // Returns an empty string when either input is empty; otherwise returns the product
        // formatted through keep2No, e.g. "10" × "2" gives 20 in that format.
        if (!TextUtils.isEmpty(singlePrice) && !TextUtils.isEmpty(num)) {
            return StringUtils.keep2No(new BigDecimal(singlePrice).multiply(new BigDecimal(num)).toString());
        }
        return "";
    }

    @Override
    protected String setTopBarTitle() {
        return "确认报价";
    }

    /**
     * Binds one row per CertainReportPriceAdapterBean. Each edit writes straight back into the
     * bound item and refreshes the totals.
     */
    private class MyAdapter extends BaseQuickAdapter<CertainReportPriceAdapterBean, BaseViewHolder> {
        public MyAdapter() {
            super(R.layout.product_item_certain_report_price);
        }

        @Override
        protected void convert(BaseViewHolder helper, CertainReportPriceAdapterBean item) {
            TextView productName = helper.getView(R.id.tv_product_name);
            //产品单价
            EditText singlePrice = helper.getView(R.id.et_single_price);
            //产品数量
            EditText num = helper.getView(R.id.tv_num);
            //单项总额
            EditText allPrice = helper.getView(R.id.et_all_price);
            //产品报价
            EditText reportPrice = helper.getView(R.id.et_report_price);
            //备注
            EditText remark = helper.getView(R.id.et_remark);

            // Registers the minus and plus buttons so their clicks reach the item-child listener
            // set in initListener.
            helper.addOnClickListener(R.id.tv_sub);
            helper.addOnClickListener(R.id.tv_add);
            CRMUtils.setText(productName, item.getProductName());
            //单价
            singlePrice.setText(item.getSinglePrice());
            //单项总额
            allPrice.setText(calculateItemAllPrice(item.getSinglePrice(), item.getNum()));
            //产品数量处理
            if (num.getTag() instanceof TextWatcher) {
                num.removeTextChangedListener((TextWatcher) num.getTag());
            }
            num.setText(String.valueOf(item.getNum()));
            num.setSelection(num.length());
            //数量
            TextWatcher numWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Updates this row's item total in place without rebinding, so the count
                    // field keeps focus while typing.
                    item.setNum(s.toString());
                    allPrice.setText(calculateItemAllPrice(item.getSinglePrice(), item.getNum()));
                    calculatePrice();
                }
            };
            // The tag stores this watcher so the next bind of this view can detach it.
            num.setTag(numWatcher);
            num.addTextChangedListener(numWatcher);

            //报价
            reportPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
            if (reportPrice.getTag() instanceof TextWatcher) {
                reportPrice.removeTextChangedListener((TextWatcher) reportPrice.getTag());
            }
            reportPrice.setText(item.getReportPrice());
            reportPrice.setSelection(reportPrice.length());
            TextWatcher reportPriceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Values of 1e9 or more are clamped, e.g. typing "1000000000" stores
                    // "999999999". The row is then rebound so the field shows the clamped value.
                    if (!TextUtils.isEmpty(s.toString()) && Double.parseDouble(s.toString()) >= 1000000000) {
                        ToastUtils.show("报价金额要小于10亿");
                        item.setReportPrice("999999999");
                        notifyItemChanged(helper.getAdapterPosition());
                    } else {
                        item.setReportPrice(s.toString());
                    }
                    calculatePrice();
                }
            };
            reportPrice.setTag(reportPriceWatcher);
            reportPrice.addTextChangedListener(reportPriceWatcher);
            // When the field loses focus, its text is reformatted with keep2No. That setText fires
            // the watcher again, so the item and totals pick up the formatted value.
            reportPrice.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus && !TextUtils.isEmpty(reportPrice.getText().toString())) {
                    reportPrice.setText(StringUtils.keep2No(reportPrice.getText().toString()));
                    reportPrice.setSelection(reportPrice.length());
                }
            });
            //备注
            if (remark.getTag() instanceof TextWatcher) {
                remark.removeTextChangedListener((TextWatcher) remark.getTag());
            }
            // Remarks affect no totals; the watcher only copies the text into the item for saving.
            remark.setText(item.getRemark());
            TextWatcher remarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.setRemark(s.toString());
                }
            };
            remark.setTag(remarkWatcher);
            remark.addTextChangedListener(remarkWatcher);
        }
    }
}
