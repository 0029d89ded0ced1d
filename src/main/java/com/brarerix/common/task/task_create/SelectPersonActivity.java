/*
 * Lets the user build a list of people for a task in a six-column grid. It starts from a JSON list
 * passed in the "list" extra and keeps an empty entry at the end as an add button. That button
 * opens the person picker, and the picker's result arrives over EventBus and replaces the whole
 * selection. Each chosen person can be removed with its delete icon. Leaving through the top-bar
 * back icon or the back key drops the add entry and returns the remaining list as JSON with
 * RESULT_OK.
 */
package com.brarerix.common.task.task_create;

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
import com.brarerix.common.R;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectPersonActivity extends BaseMVPActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Holds the current selection plus the trailing add entry. getReceiver edits this list in
     * place and only notifies the adapter, so it relies on the adapter showing this same list.
     */
    private List<TakerAdapterBean> mList = new ArrayList<>();
    private RecyclerView mRvPerson;

    private String title;
    /**
     * A value of 1 or 2 picks which picker overload onItemClick calls. It is 1 when the
     * "source_code" extra is absent.
     */
    private int sourceCode;

    private class PersonAdapter extends BaseQuickAdapter<TakerAdapterBean, BaseViewHolder> {

        public PersonAdapter() {
            super(R.layout.public_item_select_person);
        }

        @Override
        protected void convert(BaseViewHolder helper, TakerAdapterBean item) {

            SimpleDraweeView draweeView = helper.getView(R.id.draweeView);

            // A null user ID marks the add entry, which gets the add icon and no delete icon or
            // delete click listener.
            if (item.getUserId() != null) {
                helper.setGone(R.id.img_delete, true);
                helper.addOnClickListener(R.id.img_delete);
                FrescoUtil.loadImage(draweeView, item.getIconUrl());
            } else {
                helper.setGone(R.id.img_delete, false);
                draweeView.setImageResource(R.drawable.ic_add_image);
            }

            helper.setText(R.id.tv_name, item.getUserName());
        }
    }

    private PersonAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.public_activity_select_person;
    }

    @Override
    protected void initView() {
        mRvPerson = findViewById(R.id.rv_person);
    }

    @Override
    protected void initData() {
        // Registered here so the picker's SELECT_PERSON event can reach getReceiver.
        EventBus.getDefault().register(this);
        sourceCode = getIntent().getIntExtra("source_code", 1);
        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "选择人员";
        }

        String list = getIntent().getStringExtra("list");
        mList = GsonUtils.toList(list, TakerAdapterBean.class);

        mAdapter = new PersonAdapter();
        mRvPerson.setLayoutManager(new GridLayoutManager(this, 6));
        mRvPerson.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        // Empty trailing entry acts as the "add person" button
        mAdapter.addData(new TakerAdapterBean());
    }

    @Override
    protected void initListener() {
        // sendList runs before finish() so the result is already set when the screen closes.
        getTopbarView().leftIcon(v -> {
            sendList();
            finish();
        });

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the add entry opens the picker; a tap on a person does nothing.
        if (mAdapter.getData().get(position).getUserId() != null) {
            return;
        }

        // Collects the IDs already chosen, skipping the add entry, so they can be passed to the
        // picker. For example, users 7 and 9 plus the add entry give ["7", "9"].
        ArrayList<String> strings = new ArrayList<>();
        for (TakerAdapterBean item : mList) {
            if (item.getUserId() == null) {
                continue;
            }
            strings.add(String.valueOf(item.getUserId()));
        }

        // Any other sourceCode opens nothing. The final 4 is the request code that getReceiver
        // checks when the result comes back.
        if (sourceCode == 1) {
            BaseUtils.selectPersons(this, title, SharedUtils.getCompanyId(), SharedUtils.getDepartmentId(), 3, strings, 4);
        } else if (sourceCode == 2) {
            BaseUtils.selectPersons(this, title, SharedUtils.getCompanyId(), 3, strings, 4);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.img_delete) {
            mAdapter.remove(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiver(EventBusMode eventBusMode) {
        // Events of any other type or request code are ignored.
        if (eventBusMode.getEventBusType() == EventBusType.SELECT_PERSON && eventBusMode.getRequestCode() == 4) {
            ArrayList<QueryTeamOrgEmpTreeResult> list = (ArrayList<QueryTeamOrgEmpTreeResult>) eventBusMode.getMode();
            // The picker result replaces the whole selection rather than merging. An empty result
            // leaves only the add slot and returns early.
            mList.clear();
            if (CollectionUtils.isEmpty(list)) {
                mList.add(new TakerAdapterBean());
                mAdapter.notifyDataSetChanged();
                return;
            }

            if (CollectionUtils.isNotEmpty(list)) {
                for (QueryTeamOrgEmpTreeResult item : list) {
                    TakerAdapterBean takerAdapterBean = new TakerAdapterBean();
                    takerAdapterBean.setUserId(item.getUserId());
                    takerAdapterBean.setUserName(item.getUserName());
                    takerAdapterBean.setIconUrl(item.getUserHeadUrl());
                    mList.add(takerAdapterBean);
                }
            }

            // The add entry is appended last again, so two picked people give a three-item list.
            mList.add(new TakerAdapterBean());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendList();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void sendList() {
        // Drops the trailing add entry so only chosen people are serialized. This assumes the add
        // entry is still the last item.
        mAdapter.remove(mList.size() - 1);
        Intent intent = new Intent();
        intent.putExtra("list", GsonUtils.toString(mList));
        setResult(RESULT_OK, intent);
    }

    @Override
    protected String setTopBarTitle() {
        return "选择成员";
    }
}
