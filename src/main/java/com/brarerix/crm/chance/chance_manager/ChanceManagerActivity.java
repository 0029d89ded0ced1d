/*
 * Hosts a full-screen list screen. It hides the base top bar, draws its own title with a help icon
 * and the company name, and embeds a ChanceManagerListFragment in frameLayout_chance_main. A click
 * on the back image finishes the activity, and a click on the title opens a warning dialog with an
 * explanatory text. When the activity receives a new intent, it resets the fragment to page 1 and
 * asks it to reload.
 */
package com.brarerix.crm.chance.chance_manager;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.chance.manager_list.ChanceManagerListFragment;
import com.brarerix.mvp.BaseMVPActivity;

public class ChanceManagerActivity extends BaseMVPActivity<ChanceManagerContract.View,ChanceManagerPresenter> implements ChanceManagerContract.View, View.OnClickListener {
    private ChanceManagerListFragment chanceManagerListFragment;
    private ImageView mImgRightTop;
    private ImageView mImgBack;



    private TextView mTvTitleTop;
    private TextView mTvCompanyName;

    @Override
    protected int getLayoutId() {
        return R.layout.chance_activity_chance_manager;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mImgRightTop = findViewById(R.id.img_right_top);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("商机管理");
        // Resources.getDrawable(int, Theme) needs API 21, so on older devices the title is shown
        // without the help icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_payment_manage_top_help, null);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so its minimum
            // width and height are used as those bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            mTvTitleTop.setCompoundDrawablePadding(5);
            mTvTitleTop.setCompoundDrawables(null, null, drawable, null);

        }

        //显示公司名字
        BaseUtils.setCompanyNameAndState(mTvCompanyName);


        // The fragment is created or restored here; onNewIntent uses this field, so initData must
        // have run before a new intent arrives.
        chanceManagerListFragment = (ChanceManagerListFragment) getSupportFragmentManager().findFragmentById(R.id.frameLayout_chance_main);
        // Looking the fragment up by container id first means that, after the activity is
        // recreated, the restored fragment is reused and a second one is not added.
        if (chanceManagerListFragment == null) {
            chanceManagerListFragment = new ChanceManagerListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout_chance_main, chanceManagerListFragment).show(chanceManagerListFragment).commit();
        }
    }



    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mTvTitleTop.setOnClickListener(this);
        mImgRightTop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgBack.getId()) {
            finish();
        } else if (v.getId() == mTvTitleTop.getId()) {
            DialogUtils.showWarningDialog(this,"商机指能产生商业利润的机会","确定");
        }
    }


    /**
     * Returns an empty title because initData hides the base top bar and mTvTitleTop carries the
     * visible title.
     */
    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Setting pageNum to 1 before requestList(true) makes the reload start from the first
        // page.
        chanceManagerListFragment.pageNum = 1;
        chanceManagerListFragment.requestList(true);
    }
}
