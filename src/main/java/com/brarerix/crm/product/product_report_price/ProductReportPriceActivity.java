/*
 * Binds the product price summary screen's text views and opens CertainReportPriceActivity when
 * the edit control is tapped. initView looks up the views, initListener wires the click, and
 * initData is empty, so none of the bound text views is filled in by this class.
 */
package com.brarerix.crm.product.product_report_price;

import android.widget.TextView;

import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.R;
import com.brarerix.crm.product.certain_report_price.CertainReportPriceActivity;
import com.brarerix.mvp.BaseMVPActivity;

public class ProductReportPriceActivity extends BaseMVPActivity<ProductReportPriceContract.View, ProductReportPricePresenter> implements ProductReportPriceContract.View {

    private TextView mTvProductRecordNum;
    private TextView mTvProductAllNum;
    private TextView mTvProductAllPrice;
    private TextView mTvProductReportPrice;
    private NoDoubleClickTextView mTvEdit;


    @Override
    protected int getLayoutId() {
        return R.layout.product_activity_look_report_price;
    }

    @Override
    protected void initView() {
        mTvProductRecordNum = findViewById(R.id.tv_product_record_num);
        mTvProductAllNum = findViewById(R.id.tv_product_all_num);
        mTvProductAllPrice = findViewById(R.id.tv_product_all_price);
        mTvProductReportPrice = findViewById(R.id.tv_product_report_price);
        mTvEdit = findViewById(R.id.tv_edit);

    }

    @Override
    protected void initListener() {
        // Opens CertainReportPriceActivity without extras, unlike the product selection screen,
        // which passes source_code and product_list.
        mTvEdit.setOnClickListener(view -> {
            startActivity(CertainReportPriceActivity.class);
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String setTopBarTitle() {
        return "产品报价";
    }
}
