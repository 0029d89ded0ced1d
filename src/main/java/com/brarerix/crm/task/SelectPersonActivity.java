/*
 * Edits a list of people shown as a six-column grid of avatars whose last cell is an empty
 * placeholder bean that acts as the add button. The starting members arrive as JSON in the list
 * extra. Tapping the placeholder opens the shared person picker with the current user ids, and the
 * picker's choice comes back over EventBus and replaces the whole list. Leaving through the
 * top-bar back icon or the back key strips the placeholder and returns the remaining members as
 * JSON under list with RESULT_OK.
 */
package com.brarerix.crm.task;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.ActivityCode;
import com.brarerix.crm.R;
import com.brarerix.crm.task.create_common_task.AddPersonAdapterBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectPersonActivity extends BaseMVPActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private RecyclerView mRvPerson;
    private PersonAdapter mAdapter;
    /**
     * Shared with the adapter after setNewData, so adapter removals and direct edits here act on
     * the same list; a bean with a null userId marks the add placeholder.
     */
    private List<AddPersonAdapterBean> mList = new ArrayList<>();
    private int sourceCode;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.crm_public_activity_select_person;
    }

    @Override
    protected void initView() {
        mRvPerson = this.<RecyclerView>findViewById(R.id.rv_person);
    }

    @Override
    protected String setTopBarTitle() {
        return "选择成员";
    }

    @Override
    protected void initData() {
        // Registered here so the picker's result event can reach getReceiver while this screen is
        // open.
        EventBus.getDefault().register(this);

        sourceCode = getIntent().getIntExtra("source_code", 1);
        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "选择人员";
        }
        // Replaced by the parsed extra before the adapter receives it, so the field's initial
        // empty list is never shown.
        mList = GsonUtils.toList(getIntent().getStringExtra("list"), AddPersonAdapterBean.class);
        mAdapter = new PersonAdapter();
        mRvPerson.setLayoutManager(new GridLayoutManager(this, 6));
        mRvPerson.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // Appends the add placeholder; sendList relies on it being the last element.
        mAdapter.addData(new AddPersonAdapterBean());
    }

    @Override
    protected void initListener() {
        getTopbarView().leftIcon(v->{
            sendList();
            finish();
        });
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AddPersonAdapterBean personBean = mAdapter.getData().get(position);
        //userId 不为空，则为删除状态，直接return
        if (personBean.getUserId() != null) {
            return;
        }

        //userId为空，为添加状态，打开选人列表
        ArrayList<String> arrayList = new ArrayList<>();
        // Skips the placeholder, whose userId is null, so only real members go to the picker as
        // preselected.
        for (AddPersonAdapterBean data : mList) {
            if (data.getUserId() == null) {
                continue;
            }
            arrayList.add(String.valueOf(data.getUserId()));
        }

        // Mode 1 limits the picker to the user's company and department, mode 2 to the company
        // only; any other mode opens nothing.
        if (sourceCode == 1) {
            BaseUtils.selectPersons(this, title, SharedUtils.getCompanyId(), SharedUtils.getDepartmentId(), 3, arrayList, ActivityCode.EVENT_CODE_SELECT_PERSON);
        } else if (sourceCode == 2) {
            BaseUtils.selectPersons(this, title, SharedUtils.getCompanyId(), 3, arrayList, ActivityCode.EVENT_CODE_SELECT_PERSON);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.img_delete) {
            // Only real members show a delete icon, so the placeholder cannot be removed this way.
            mAdapter.remove(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiver(EventBusMode mode) {
        // Events of any other type, or for another request code, are ignored.
        if (mode.getEventBusType() == EventBusType.SELECT_PERSON && mode.getRequestCode() == ActivityCode.EVENT_CODE_SELECT_PERSON) {
            ArrayList<QueryTeamOrgEmpTreeResult> tempList = (ArrayList<QueryTeamOrgEmpTreeResult>) mode.getMode();
            // The picked set replaces the list rather than merging with it, and a fresh
            // placeholder is appended to keep it last; an empty or null pick leaves only the
            // placeholder.
            mList.clear();

            if (CollectionUtils.isNotEmpty(tempList)) {
                for (QueryTeamOrgEmpTreeResult result : tempList) {
                    AddPersonAdapterBean bean = new AddPersonAdapterBean();
                    bean.setUserId(result.getUserId());
                    bean.setUserName(result.getUserName());
                    bean.setIconUrl(result.getUserHeadUrl());
                    mList.add(bean);
                }
            }
            mList.add(new AddPersonAdapterBean());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Runs before super so the result is already set when the default back handling closes
            // the screen.
            sendList();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void sendList() {
        // Drops the placeholder before serialising: for a list [A, B, placeholder], size 3 removes
        // index 2 and returns [A, B].
        mAdapter.remove(mList.size() - 1);
        Intent intent = new Intent();
        intent.putExtra("list", GsonUtils.toString(mList));
        setResult(RESULT_OK, intent);
    }

    private class PersonAdapter extends BaseQuickAdapter<AddPersonAdapterBean, BaseViewHolder> {

        public PersonAdapter() {
            super(R.layout.crm_public_item_select_person);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddPersonAdapterBean item) {
            SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
            if (item.getUserId() != null) {
                // In this adapter library the flag means visible, so real members show the delete
                // icon and the placeholder hides it.
                helper.setGone(R.id.img_delete, true);
                helper.addOnClickListener(R.id.img_delete);

                FrescoUtil.loadImage(draweeView, item.getIconUrl());
            } else {
                helper.setGone(R.id.img_delete, false);
                // The placeholder shows the add icon in place of an avatar.
                draweeView.setImageResource(R.drawable.ic_add_image);
            }
            helper.setText(R.id.tv_name, item.getUserName());
        }
    }
}
