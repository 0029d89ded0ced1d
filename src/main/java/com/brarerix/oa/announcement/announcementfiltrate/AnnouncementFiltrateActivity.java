/*
 * Filter screen for announcements with two single-choice grids: a read-state grid built locally
 * and a classification grid filled from the presenter. The starting choices come from the intent
 * extras "is_all", "is_read" and "notice_id". Tapping an entry makes it the only selected one in
 * its grid. Reset reselects the entries that have no id. Complete returns the first selected entry
 * of each grid as "deputy_bean" and "bean" with RESULT_OK. initListener uses the buttons and
 * adapters assigned in initView, so initView must run first.
 */
package com.brarerix.oa.announcement.announcementfiltrate;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.AnnouncementClassifyResult;
import com.brarerix.oa.widget.RecyclerViewSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 公告：筛选
 */
public class AnnouncementFiltrateActivity extends BaseMVPActivity<AnnouncementFiltrateContract.View, AnnouncementFiltratePresenter> implements AnnouncementFiltrateContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    // 已读
    private ReadAdapter readAdapter;
    // 已读数据
    private List<AnnouncementClassifyResult> readList = new ArrayList<>();
    // 公告分类
    private ClassifyAdapter classifyAdapter;
    // 公告分类
    private List<AnnouncementClassifyResult> classifyResultList = new ArrayList<>();
    // 重置
    private NoDoubleClickTextView reset;
    // 完成
    private NoDoubleClickTextView complete;
    // 选中的已读
    private AnnouncementClassifyResult readBean;
    // 选中的公告分类
    private AnnouncementClassifyResult classifyBean;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_announcement_filtrate;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_filtrate);
    }

    @Override
    protected void initView() {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so these are 14dp and 7dp in pixels, truncated by
        // the cast; at density 2.0 they become 28 and 14.
        int dimensionPixelSize2 = (int) TypedValue.applyDimension(1, 14f, getResources().getDisplayMetrics());
        int dimensionPixelOffset = (int) TypedValue.applyDimension(1, 7f, getResources().getDisplayMetrics());
        // The right icon closes the screen without setting a result, so the caller receives
        // RESULT_CANCELED.
        getTopbarView().rightIcon(R.drawable.ic_approval_delete_black)
                .rightIcon(v -> finish())
                .hideLeftIcon();
        // readList is filled before the read adapter is built from it, so the grid starts with its
        // three entries.
        getReadList();
        RecyclerView read_rv = findViewById(R.id.oa_activity_announcement_filtrate_read_recyclerView);
        RecyclerView classify_rv = findViewById(R.id.oa_activity_announcement_filtrate_classify_recyclerView);
        reset = findViewById(R.id.oa_activity_announcement_filtrate_reset);
        complete = findViewById(R.id.oa_activity_announcement_filtrate_complete);
        // Three columns hold the three read-state entries on one row, while the classification
        // entries may wrap onto further rows.
        read_rv.setLayoutManager(new GridLayoutManager(this, 3));
        classify_rv.setLayoutManager(new GridLayoutManager(this, 3));
        readAdapter = new ReadAdapter(R.layout.item_read, readList);
        HashMap<String, Integer> dataMap = new HashMap<>();
        dataMap.put("right_decoration", dimensionPixelSize2);
        read_rv.addItemDecoration(new RecyclerViewSpacesItemDecoration(dataMap));
        read_rv.setAdapter(readAdapter);
        // Starts empty; onSuccess supplies the real list with setNewData once the request returns.
        classifyAdapter = new ClassifyAdapter(R.layout.item_read, classifyResultList);
        HashMap<String, Integer> dataMap1 = new HashMap<>();
        dataMap1.put("right_decoration", dimensionPixelSize2);
        dataMap1.put("top_decoration", dimensionPixelOffset);
        classify_rv.addItemDecoration(new RecyclerViewSpacesItemDecoration(dataMap1));
        classify_rv.setAdapter(classifyAdapter);
    }

    /**
     * Builds 全部 with no id, 已读 with id 1 and 未读 with id 2. is_all defaults to true and is_read to
     * false, so with no extras 全部 is selected and with both false 未读 is. With both true, 全部 and 已读
     * are both marked, and complete returns 全部 because it comes first.
     */
    private void getReadList() {
        Intent intent = getIntent();
        boolean is_all = intent.getBooleanExtra("is_all", true);
        boolean is_read = intent.getBooleanExtra("is_read", false);
        AnnouncementClassifyResult bean = new AnnouncementClassifyResult();
        bean.setNoticeClassifyName("全部");
        if (is_all) {
            bean.setSelect(true);
        }
        readList.add(bean);
        AnnouncementClassifyResult bean1 = new AnnouncementClassifyResult();
        bean1.setNoticeClassifyName("已读");
        bean1.setId(1L);
        if (is_read) {
            bean1.setSelect(true);
        }
        readList.add(bean1);
        AnnouncementClassifyResult bean2 = new AnnouncementClassifyResult();
        bean2.setNoticeClassifyName("未读");
        bean2.setId(2L);
        if (!is_all && !is_read) {
            bean2.setSelect(true);
        }
        readList.add(bean2);
    }

    @Override
    protected void initData() {
        // The result arrives in onSuccess; if the server returns no entries, the classification
        // grid stays empty.
        mPresenter.getClassify();
    }

    @Override
    protected void initListener() {
        reset.setOnClickListener(this);
        complete.setOnClickListener(this);
        readAdapter.setOnItemClickListener(this);
        classifyAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == reset.getId()) {
            // Clears the stored choices and selects the id-less entries. The adapters are
            // refreshed because only the flags in their data changed.
            readBean = null;
            classifyBean = null;
            List<AnnouncementClassifyResult> read_data = readAdapter.getData();
            resetData(read_data);
            readAdapter.notifyDataSetChanged();
            List<AnnouncementClassifyResult> classify_data = classifyAdapter.getData();
            resetData(classify_data);
            classifyAdapter.notifyDataSetChanged();
        } else if (id == complete.getId()) {
            // readBean is replaced only when a selected entry is found; otherwise it keeps the
            // value from the last tap or reset.
            for (AnnouncementClassifyResult bean : readList) {
                if (bean.isSelect()) {
                    readBean = bean;
                    break;
                }
            }
            List<AnnouncementClassifyResult> list = classifyAdapter.getData();
            for (AnnouncementClassifyResult bean : list) {
                if (bean.isSelect()) {
                    classifyBean = bean;
                    break;
                }
            }
            // Either extra can be null, for example "bean" when the classification list never
            // loaded.
            Intent intent = new Intent();
            intent.putExtra("deputy_bean", readBean);
            intent.putExtra("bean", classifyBean);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onSuccess(List<AnnouncementClassifyResult> list) {
        // Prepends a 全部公告 entry with no id to the received list, then marks the selection from
        // notice_id. A missing or empty notice_id selects the prepended entry; otherwise only the
        // entry whose id, as text, equals notice_id is selected. For "5", the entry with id 5 is
        // marked and the prepended entry, whose null id concatenates to "null", is cleared. If no
        // id matches, nothing is selected.
        Intent intent = getIntent();
        String id = intent.getStringExtra("notice_id");
        AnnouncementClassifyResult bean = new AnnouncementClassifyResult();
        bean.setNoticeClassifyName("全部公告");
        list.add(0, bean);
        if (TextUtils.isEmpty(id)) {
            list.get(0).setSelect(true);
        } else {
            for (AnnouncementClassifyResult bean1 : list) {
                if (id.equals(bean1.getId() + "")) {
                    bean1.setSelect(true);
                } else {
                    bean1.setSelect(false);
                }
            }
        }
        classifyAdapter.setNewData(list);
    }

    /**
     * 重置
     */
    private void resetData(List<AnnouncementClassifyResult> read_data) {
        // Entries without an id become selected and all others are cleared; in this class those
        // are the 全部 and 全部公告 entries.
        for (AnnouncementClassifyResult bean : read_data) {
            if (bean.getId() == null) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The grid is told apart by adapter identity. Each branch keeps a single choice by
        // clearing every flag before setting the tapped one.
        if (adapter.equals(readAdapter)) {
            List<AnnouncementClassifyResult> data = readAdapter.getData();
            readBean = data.get(position);
            // Tapping the entry that is already selected changes no flags, so a choice cannot be
            // toggled off, though the field still points at the tapped entry.
            if (!readBean.isSelect()) {
                for (AnnouncementClassifyResult bean : data) {
                    bean.setSelect(false);
                }
                readBean.setSelect(true);
                readAdapter.notifyDataSetChanged();
            }
        } else if (adapter.equals(classifyAdapter)) {
            List<AnnouncementClassifyResult> data = classifyAdapter.getData();
            classifyBean = data.get(position);
            if (!classifyBean.isSelect()) {
                for (AnnouncementClassifyResult bean : data) {
                    bean.setSelect(false);
                }
                classifyBean.setSelect(true);
                classifyAdapter.notifyDataSetChanged();
            }
        }
    }
}
