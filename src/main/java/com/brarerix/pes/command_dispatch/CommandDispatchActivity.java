/*
 * Shows a page whose base top bar is hidden in favour of the layout's own title row, which gets a
 * fixed title, plus the company name and state filled in by BaseUtils. The back image finishes the
 * activity.
 */
package com.brarerix.pes.command_dispatch;

import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.pes.R;

public class CommandDispatchActivity extends BaseMVPActivity<CommandDispatchContract.View, CommandDispatchPresenter> implements CommandDispatchContract.View {

    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;

    @Override
    protected String setTopBarTitle() {
        // Null because initData hides the base top bar and the layout's title view is used
        // instead.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pes_activity_command_dispatch;
    }

    @Override
    protected void initView() {
        mImgBack=findViewById(R.id.img_back);
        mTvTitleTop=findViewById(R.id.tv_title_top);
        mTvCompanyName=findViewById(R.id.tv_company_name);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("指挥调度");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(v->{
            finish();
        });
    }
}
