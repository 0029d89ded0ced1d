/*
 * Shows an asset picker with two vertical lists, classes and goods, driven by SelectPresenter. It
 * loads everything on start. A class tap reloads the goods for that class, and a search action
 * reloads by keyword within the current class. Confirm returns the chosen goods item to the
 * caller. The selected index of each list lives in a static field that the adapters read while
 * binding rows, so each change is followed by notifyDataSetChanged. The presenter keeps its own
 * goods index in step and resets it on each reply, as onSuccess resets the static one.
 */
package com.brarerix.oa.approval.asset.assertselect;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.asset.assertselect.adapter.AssertClassAdapter;
import com.brarerix.oa.approval.asset.assertselect.adapter.AssertGoodAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectAssertActivity extends BaseMVPActivity<SelectContract.View, SelectPresenter>
        implements SelectContract.View, View.OnClickListener,
        TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mClassRecyclerView;
    private RecyclerView mGoodsRecyclerView;
    private AssertClassAdapter mClassAdapter;
    private AssertGoodAdapter mGoodAdapter;
    private List<AssertClassBean> mClassList = new ArrayList<>();
    private EditText mSearchEt;
    private List<AssertGoodBean> mGoodList = new ArrayList<>();
    private ConstraintLayout mLayoutNoData;
    /**
     * Static so that the adapters and SelectPresenter can read it without a reference to this
     * activity; it outlives the instance, so initView resets it to 0.
     */
    private static int mCLassPosition;
    /**
     * Index of the highlighted goods row, read by AssertGoodAdapter; it is reset to 0 on every
     * loaded reply.
     */
    private static int mGoodsPosition;
    /**
     * Taken from the launching Intent and sent back unchanged in setResult, so the caller can tell
     * which of its rows the picked asset belongs to.
     */
    private int position;//当前item的位置
    private TextView mConfirmBtn;
    private TextView mCancelBtn;

    /**
     * 当前那个列表被选中
     */
    public static int getmCLassPosition() {
        return mCLassPosition;
    }

    /**
     * 商品列表位置
     */
    public static int getmGoodsPosition() {
        return mGoodsPosition;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select;
    }

    @Override
    protected void initView() {
        // Clears a class selection left by an earlier instance, since the static field survives
        // finish().
        mCLassPosition = 0;
        position = getIntent().getIntExtra("position", 0);

        mConfirmBtn = findViewById(R.id.tv_confirm);
        mCancelBtn = findViewById(R.id.tv_cancel);
        mSearchEt = findViewById(R.id.et_search);

        initRecyclerView();
    }

    private void initRecyclerView() {
        mLayoutNoData = findViewById(R.id.layout_nodata);

        mClassRecyclerView = findViewById(R.id.rc_class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mClassRecyclerView.setLayoutManager(layoutManager);
        mClassAdapter = new AssertClassAdapter(mClassList);
        mClassRecyclerView.setAdapter(mClassAdapter);

        mGoodsRecyclerView = findViewById(R.id.rc_goods);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        mGoodsRecyclerView.setLayoutManager(layoutManager2);
        mGoodAdapter = new AssertGoodAdapter(mGoodList);
        mGoodsRecyclerView.setAdapter(mGoodAdapter);

    }

    @Override
    protected void initData() {
        // An empty parameter bean asks for the unfiltered list; the reply arrives in onSuccess.
        mPresenter.getAssertData(new AssertParamBean());
    }

    @Override
    protected void initListener() {
        mConfirmBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mClassAdapter.setOnItemClickListener(this);
        mGoodAdapter.setOnItemClickListener(this);
        mSearchEt.setOnEditorActionListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "选择资产";
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_confirm) {
            // The presenter checks that goods are loaded and, if so, calls back setResult with the
            // chosen item.
            mPresenter.onConfirmPressed();
        } else if (id == R.id.tv_cancel) {
            finish();
        }
    }


    @Override
    public void onSuccess(AssertBean bean) {
        // Matches the presenter, which resets its own goods index to 0 on each reply, so the
        // highlighted row and the confirmed item stay the same.
        mGoodsPosition = 0;
        //显示资产分类
        List<AssertClassBean> classList = bean.getAssetClassList();
        // isEmpty is also true for null; with no classes the whole picker, buttons included, gives
        // way to the no-data layout, and the goods list is left as it was.
        if (CollectionUtils.isEmpty(classList)) {
            showAsset(false);
            return;
        }

        showAsset(true);
        mClassAdapter.setNewData(classList);

        //显示商品列表
        List<AssertGoodBean> goodBeanList = bean.getAssetGoodsList();
        // If a class has no goods, this placeholder shows while the class list stays visible.
        mGoodAdapter.setEmptyView(R.layout.oa_assert_emptyview, mGoodsRecyclerView);
        mGoodAdapter.setNewData(goodBeanList);
    }

    /**
     * @param isUseData 是否显示资产
     */
    private void showAsset(boolean isUseData) {
        if (isUseData) {
            mLayoutNoData.setVisibility(View.GONE);
            mClassRecyclerView.setVisibility(View.VISIBLE);
            mGoodsRecyclerView.setVisibility(View.VISIBLE);
            mConfirmBtn.setVisibility(View.VISIBLE);
            mCancelBtn.setVisibility(View.VISIBLE);
        } else {
            mLayoutNoData.setVisibility(View.VISIBLE);
            mClassRecyclerView.setVisibility(View.GONE);
            mGoodsRecyclerView.setVisibility(View.GONE);
            mConfirmBtn.setVisibility(View.GONE);
            mCancelBtn.setVisibility(View.GONE);
        }
    }


    @Override
    public void onFailure() {
        showAsset(false);
    }

    @Override
    public void setResult(Intent intent) {
        // Added to the presenter's name, num and id extras before the result goes back with
        // RESULT_OK.
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the keyboard's search action is handled and consumed; other actions return false so
        // the default handling still runs.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            AppUtils.hideSoftInput(this);
            String keyword = mSearchEt.getText().toString().trim();
            mPresenter.getSearchData(keyword);
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The index is stored before notifyDataSetChanged so that the rebound rows read the new
        // value; a goods tap only records the choice, while a class tap also reloads the goods for
        // that class.
        if (adapter.equals(mGoodAdapter)) {
            mGoodsPosition = position;
            mPresenter.onGoodItemPressed(position);
            mGoodAdapter.notifyDataSetChanged();
        } else if (adapter.equals(mClassAdapter)) {
            mCLassPosition = position;
            mPresenter.getAssertListByPara(position);
            mClassAdapter.notifyDataSetChanged();
        }
    }

}
