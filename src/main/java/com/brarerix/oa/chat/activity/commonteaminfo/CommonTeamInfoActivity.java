/*
 * Lists the teams of a user card passed in as a serializable "bean" extra. getBundle stores the
 * bean, initData sets up the list and fills the adapter with the bean's team list, and
 * initListener attaches an item child click handler to that adapter.
 */
package com.brarerix.oa.chat.activity.commonteaminfo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brarerix.base.model.user_info_card.UserInfoCardBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;

import org.apache.commons.collections.CollectionUtils;

public class CommonTeamInfoActivity extends BaseMVPActivity<CommonTeamInfoContract.View, CommonTeamInfoPresenter>
        implements CommonTeamInfoContract.View {
    private RecyclerView mRvList;
    private CommonTeamInfoAdapter mTeamAdapter;
    private UserInfoCardBean mUserInfoCardBean;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            mUserInfoCardBean = (UserInfoCardBean) intent.getSerializableExtra("bean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_common_team_info;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_common_team_info);
    }

    @Override
    protected void initView() {
        mRvList = findViewById(R.id.oa_activity_common_team_info_recycler);
    }

    @Override
    protected void initData() {
        BaseUtils.initRecyclerView(getContext(), mRvList);
        mTeamAdapter = new CommonTeamInfoAdapter();
        mRvList.setAdapter(mTeamAdapter);

        // A missing bean or an empty or null team list leaves the adapter without data.
        if (mUserInfoCardBean != null && CollectionUtils.isNotEmpty(mUserInfoCardBean.getUserTeamList())) {
            mTeamAdapter.setNewData(mUserInfoCardBean.getUserTeamList());
        }
    }

    @Override
    protected void initListener() {
        // mTeamAdapter is created in initData, so this must run after it.
        mTeamAdapter.setOnItemChildClickListener((adapter, view, position) -> {

        });
    }
}
