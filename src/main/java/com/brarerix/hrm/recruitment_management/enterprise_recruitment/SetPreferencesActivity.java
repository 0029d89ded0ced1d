/*
 * Shows the job-preference screen: a height-capped RecyclerView whose rows, rendered by
 * SetPreferencesAdapter, each hold a title and a flow of tags, plus an add-follow row that opens
 * AddConcernActivity. initData fills the list with three locally built rows. Row order matters,
 * because the adapter routes the add tag of the first row to the industry picker and those of
 * later rows to JobTitleActivity.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.brarerix.hrm.R;
import com.brarerix.hrm.model.SetPreferencesVO;
import com.brarerix.hrm.widget.MaxHeightRecyclerView;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

public class SetPreferencesActivity extends BaseMVPActivity implements View.OnClickListener {

    private SetPreferencesAdapter mAdapter;
    private MaxHeightRecyclerView recyclerView;
    private RelativeLayout rl_add_follow;

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_set_preferences_layout;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        rl_add_follow = findViewById(R.id.rl_add_follow);
    }

    @Override
    protected void initData() {
        mAdapter = new SetPreferencesAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(mAdapter);
        List<SetPreferencesVO> dataList = new ArrayList<>();
        dataList.add(addData());
        dataList.add(addData());
        dataList.add(addData());

        mAdapter.setNewData(dataList);
    }

    /**
     * Each row gets one name tag and one tag flagged as add, which the adapter draws as an add
     * button instead of a name.
     */
    private SetPreferencesVO addData() {
        SetPreferencesVO vo = new SetPreferencesVO();
        vo.setTitle("期望的行业及方向");
        List<SetPreferencesVO.SetPreferencesList> list = new ArrayList<>();
        SetPreferencesVO.SetPreferencesList model = new SetPreferencesVO.SetPreferencesList();
        model.setName("哈哈哈哈哈哈");
        model.setAdd(false);
        list.add(model);


        SetPreferencesVO.SetPreferencesList model1 = new SetPreferencesVO.SetPreferencesList();
        model1.setName("哈哈哈哈哈哈");
        model1.setAdd(true);
        list.add(model1);
        vo.setList(list);
        return vo;
    }

    @Override
    protected void initListener() {
        rl_add_follow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {


        // Only rl_add_follow is registered with this listener, so other ids fall through the
        // switch unhandled.
        switch (v.getId()) {
            case R.id.rl_add_follow:
                startActivity(AddConcernActivity.class);

                break;
        }


    }

    @Override
    protected String setTopBarTitle() {
        return "设置求职偏好";
    }
}
