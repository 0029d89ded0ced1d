/*
 * Shows the salary entries for the month passed in the "month" extra, lets the user filter them by
 * a search keyword and tick entries, and returns the ticked beans to the caller. initData sets up
 * the confirm action, reads the month, builds the list and sends the first request. initListener
 * sends a new request on every search edit and toggles a bean's checked flag on each row click.
 * The presenter answers through requestDataSuccess, which refills mData in place; the adapter was
 * given that same list in initAdapter, so it always draws what mData holds.
 */
package com.brarerix.oa.approval.salary.salary_detail;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SalaryNameDetailActivity extends BaseMVPActivity<SalaryNameDetailContract.View, SalaryNameDetailPresenter> implements SalaryNameDetailContract.View {

    private EditText mEtSearch;/*搜索*/
    private RecyclerView mRvDetail;/*列表*/
    private RelativeLayout mLayoutSearchDel;/*清除搜索*/

    private SalaryNameDetailAdapter mAdapter;/*适配器*/
    private List<SalaryNameDetailBean> mData=new ArrayList<>();/*适配器数据*/

    private String mCalMonth;/*计算月份*/

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_salary_name_detail;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mLayoutSearchDel = findViewById(R.id.layout_search_del);
        mRvDetail = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        // The confirm action gathers every checked bean; if none is checked it shows a toast and
        // stays on the screen, otherwise it returns the list with RESULT_OK and closes.
        getTopbarView().rightText("确定", ContextCompat.getColor(this,R.color.color303133), view -> {

            ArrayList<SalaryNameDetailBean> selectedData = new ArrayList<>();
            boolean  isSelected=false;
            for (SalaryNameDetailBean item:
                 mData) {
                if(item.isChecked()){
                    isSelected=true;
                    selectedData.add(item);
                }
            }
            if(!isSelected){
                ToastUtils.show("请选择薪酬");
                return;
            }

            Intent intent = new Intent();
            // The beans are Serializable, so the ArrayList goes into the Intent through the
            // Serializable overload under the key "array".
            intent.putExtra("array", selectedData);
            setResult(RESULT_OK,intent);
            finish();
        });
        // The month is read before requestData because every request, including the first, sends
        // it.
        mCalMonth = getIntent().getStringExtra("month");
        initAdapter();
        requestData();
    }

    private void initAdapter() {
        // This list replaces the one from the field initializer and is passed to setNewData below,
        // so from here on the activity and the adapter share it; later code must only clear and
        // refill it, not reassign it.
        mData=new ArrayList<>();
        BaseUtils.initRecyclerView(this,mRvDetail);
        mAdapter=new SalaryNameDetailAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false));
        mRvDetail.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is visible only while the field has text, and any edit,
                // including clearing, sends a new request with the current text.
                if(TextUtils.isEmpty(editable.toString())){
                    mLayoutSearchDel.setVisibility(View.GONE);
                }else{
                    mLayoutSearchDel.setVisibility(View.VISIBLE);
                }
                requestData();

            }
        });
        // setText("") also runs the watcher above, which hides the clear button.
        mLayoutSearchDel.setOnClickListener(view -> {mEtSearch.setText("");requestData();});
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row position indexes mData directly; the full refresh redraws the row so the
            // adapter shows the checkbox icon for the new flag.
            mData.get(position).setChecked(!mData.get(position).isChecked());
            mAdapter.notifyDataSetChanged();});
    }

    private void requestData() {
        // An empty keyword makes the presenter fetch the whole month without a name filter.
        mPresenter.requestData(mCalMonth, mEtSearch.getText().toString());
    }

    @Override
    protected String setTopBarTitle() {
        return "薪资名称";
    }

    @Override
    public void requestDataSuccess(List<SalaryNameDetailBean> data) {
        // The list is cleared even when data is null or empty, so old rows disappear and the empty
        // view shows; checks on the old beans are dropped with them.
        mData.clear();
        if(CollectionUtils.isNotEmpty(data)){
            mData.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }
}
