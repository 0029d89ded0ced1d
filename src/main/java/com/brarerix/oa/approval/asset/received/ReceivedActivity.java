/*
 * Shows two asset lists in a tab strip above a pager, with one search box that filters both lists.
 * initData builds the tabs and the pager with the recipient fragment at index 0 and the apply
 * fragment at index 1, so each tab position is also the pager item it shows. Every text change and
 * every IME search action runs search, which goes back to the first tab and gives the same keyword
 * to both fragments. onStart reloads both lists once they are attached, and the header buttons
 * either close the screen or open the asset approval screen.
 */
package com.brarerix.oa.approval.asset.received;

import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoScrollViewPager;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalAddBottomView;
import com.brarerix.oa.approval.asset.AssetApprovalActivity;
import com.brarerix.oa.approval.asset.received.fragment.applyassert.ApplyAssertFragment;
import com.brarerix.oa.approval.asset.received.fragment.recipientassert.RecipientAssertFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ReceivedActivity extends BaseMVPActivity<ReceivedContract.View, ReceivedPresenter>
        implements ReceivedContract.View, ApprovalAddBottomView.OnApprovalAddBottomViewListener, View.OnClickListener, OnTabSelectListener, TextView.OnEditorActionListener {


    private TextView mTitleText;
    private TextView mCopanyText;
    private NoScrollViewPager mViewPager;
    private CommonTabLayout mTabLayout;
    /**
     * Both fragments are null until initData creates them, and onStart and search read them.
     */
    private RecipientAssertFragment mRecipientFragment;
    private ApplyAssertFragment mApplyFragment;
    private EditText mSearchEt;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_received;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.viewPager);
        mTabLayout = findViewById(R.id.tabLayout);
        mTitleText = findViewById(R.id.tv_title_top);
        mCopanyText = findViewById(R.id.tv_company_name);
        ImageView imgBack = findViewById(R.id.img_back);
        ImageView imgCreate = findViewById(R.id.include_createImageView);
        mSearchEt = findViewById(R.id.et_search);
        imgBack.setOnClickListener(this);
        imgCreate.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes only when the pager has attached both fragments, so an early start sends no
        // request; a later start, such as coming back from the create screen, reloads both lists.
        if (mRecipientFragment.isAdded() && mApplyFragment.isAdded()) {
            mRecipientFragment.refreshData();
            mApplyFragment.refreshData();
        }
    }

    @Override
    protected void initData() {
        // The tabs are set up before the pager so that tab 0 and item 0 both point at the
        // recipient list.
        initTabLayout();
        getTopbarView().hideTopBar();
        // The base top bar is hidden and this layout's own header shows the "title" extra instead,
        // which is why setTopBarTitle returns null.
        mTitleText.setText(getIntent().getStringExtra("title"));
        BaseUtils.setCompanyNameAndState(mCopanyText);
        List<Fragment> list = new ArrayList<>();
        mRecipientFragment = new RecipientAssertFragment();
        mApplyFragment = new ApplyAssertFragment();
        list.add(mRecipientFragment);
        list.add(mApplyFragment);
        // Fragment order in the list sets the pager index, and onTabSelect depends on that order.
        ReceiveAdapter adapter = new ReceiveAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("我的领用", 0, 0));
        mTabEntities.add(new TabEntity("我的申请", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(this);
    }

    @Override
    protected void initListener() {
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit with no delay, so each keystroke sends a request from both
                // fragments.
                search();
            }
        });
        mSearchEt.setOnEditorActionListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void selectAttach() {


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.include_createImageView) {
            // Returning from this screen goes through onStart, which reloads both lists.
            startActivity(AssetApprovalActivity.class);
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Passing false switches pages without the scroll animation.
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false lets other editor actions take their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            AppUtils.hideSoftInput(this);
            search();
            return true;
        }
        return false;
    }

    private void search() {
        // The tab strip and the pager are both set by hand so they stay on the same first page
        // while the results load.
        mTabLayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        if (mRecipientFragment != null) {
            // The two fragments take the keyword through differently named methods, but both get
            // the same current text.
            mRecipientFragment.searchData(mSearchEt.getText().toString());
        }
        if (mApplyFragment != null) {
            mApplyFragment.search(mSearchEt.getText().toString());
        }
    }

}
