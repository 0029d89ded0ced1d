/*
 * Filter screen with single-choice gender and education options that returns the choice as a
 * ResumeFilterModel. initData registers with EventBus, sets up two empty grid adapters, then
 * requests both dictionaries. Each reply replaces its adapter's list and re-checks the entry that
 * matches the "bean" model from the launching intent. Reset unchecks everything. Complete gathers
 * the checked entries into the model and a title, returns them with RESULT_OK and finishes.
 * initListener attaches listeners to the adapters, so it relies on initData having created them
 * first.
 */
package com.brarerix.hrm.recruitment_management.resume_management.filter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.hrm.recruitment_management.position.filter.PositionFilterAdapter;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResumeFilterActivity extends BaseMVPActivity<ResumeFilterContract.View, ResumeFilterPresenter> implements ResumeFilterContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private ImageView mImgDelete;
    private RecyclerView mRvGender;
    private RecyclerView mRvEducation;
    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvComplete;
    private PositionFilterAdapter mGenderAdapter;
    private PositionFilterAdapter mEducationAdapter;

    protected int getLayoutId() {
        return R.layout.activity_resume_filter;
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        mImgDelete = (ImageView) findViewById(R.id.img_delete);
        mRvGender = (RecyclerView) findViewById(R.id.rv_gender);
        mRvEducation = (RecyclerView) findViewById(R.id.rv_education);
        mTvReset = (NoDoubleClickTextView) findViewById(R.id.tv_reset);
        mTvComplete = (NoDoubleClickTextView) findViewById(R.id.tv_complete);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        initAdapter();
        // The two requests are independent and may answer in any order; requestDiceSuccess routes
        // each reply by its type code.
        mPresenter.requestDice("gender");
        mPresenter.requestDice("education");
    }

    @Override
    protected void initListener() {
        mImgDelete.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mGenderAdapter.setOnItemClickListener(this);
        mEducationAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgDelete.getId()) {
            finish();
        } else if (v.getId() == mTvReset.getId()) {
            resetAllData();
        } else if (v.getId() == mTvComplete.getId()) {
            complete();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Single choice per list: selecting an item clears the others, selecting it again unchecks it
        if (adapter == mGenderAdapter) {
            List<DicVO> data = mGenderAdapter.getData();
            DicVO bean = data.get(position);
            // For example, with Male checked, tapping Female unchecks Male and checks Female;
            // tapping Female again leaves nothing checked in that list.
            if (!bean.isChecked()) {
                for (DicVO bean1 : data) {
                    bean1.setChecked(false);
                }
                bean.setChecked(true);
            } else {
                bean.setChecked(false);
            }
            mGenderAdapter.notifyDataSetChanged();
        } else if (adapter == mEducationAdapter) {
            List<DicVO> data = mEducationAdapter.getData();
            DicVO bean = data.get(position);
            if (!bean.isChecked()) {
                for (DicVO bean1 : data) {
                    bean1.setChecked(false);
                }
                bean.setChecked(true);
            } else {
                bean.setChecked(false);
            }
            mEducationAdapter.notifyDataSetChanged();
        }
    }

    private void initAdapter() {
        mGenderAdapter = new PositionFilterAdapter();
        // Three options per row.
        mRvGender.setLayoutManager(new GridLayoutManager(this, 3));
        mRvGender.setAdapter(mGenderAdapter);
        // Starting with empty lists lets reset and complete iterate safely before any dictionary
        // arrives.
        mGenderAdapter.setNewData(new ArrayList<>());
        mEducationAdapter = new PositionFilterAdapter();
        mRvEducation.setLayoutManager(new GridLayoutManager(this, 3));
        mRvEducation.setAdapter(mEducationAdapter);
        mEducationAdapter.setNewData(new ArrayList<>());
    }

    /**
     * Only clears the check marks on screen; nothing is returned until complete runs.
     */
    private void resetAllData() {
        List<DicVO> data = mGenderAdapter.getData();
        for (DicVO bean : data) {
            bean.setChecked(false);
        }
        mGenderAdapter.notifyDataSetChanged();
        List<DicVO> data1 = mEducationAdapter.getData();
        for (DicVO bean : data1) {
            bean.setChecked(false);
        }
        mEducationAdapter.notifyDataSetChanged();
    }

    private void complete() {
        ResumeFilterModel model = new ResumeFilterModel();
        String title = "";

        // Entries with an empty data code are skipped even when checked. If more than one entry
        // were checked, the last one would overwrite the model fields, but the title would list
        // every checked name.
        for (int i = 0; i < mGenderAdapter.getData().size(); i++) {
            DicVO bean = mGenderAdapter.getData().get(i);
            if (!TextUtils.isEmpty(bean.getDataCode())) {
                if (bean.isChecked()) {
                    model.setSex(bean.getDataName());
                    model.setSexId(bean.getDataCode());
                    title = title + bean.getDataName() + "、";
                }
            }
        }
        for (int i = 0; i < mEducationAdapter.getData().size(); i++) {
            DicVO bean = mEducationAdapter.getData().get(i);
            if (!TextUtils.isEmpty(bean.getDataCode())) {
                if (bean.isChecked()) {
                    model.setEducation(bean.getDataName());
                    model.setEducationId(bean.getDataCode());
                    title = title + bean.getDataName() + "、";
                }
            }
        }
        // Drop the trailing separator for the model's title
        if (!TextUtils.isEmpty(title)) {
            // For example, checked names A and B build "A、B、", which becomes the model title
            // "A、B"; with nothing checked the title is empty.
            model.setTitle(title.substring(0, title.length() - 1));
        } else {
            model.setTitle("");
        }
        Intent intent = new Intent();
        // This extra carries the title before the trailing separator is removed, unlike the title
        // stored in the model.
        intent.putExtra("title", title);
        intent.putExtra("bean", model);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiver(EventBusMode mode) {
        if (mode.getEventBusType() == EventBusType.SELECT_PERSON) {
            ArrayList jobList = (ArrayList) mode.getMode();
            if (mode.getRequestCode() == 0) {
                boolean empty = CollectionUtils.isEmpty(jobList);
                if (empty) {
                }

            }
        } else {
            return;
        }
    }

    private void fillGenderData() {
        // Reads the ResumeFilterModel that the launching intent passed under "bean" and checks
        // every gender entry whose code equals its sexId.
        ResumeFilterModel bean = (ResumeFilterModel) getIntent().getSerializableExtra("bean");
        List<DicVO> data = mGenderAdapter.getData();
        for (DicVO bean1 : data) {
            if (TextUtils.equals(bean.getSexId(), bean1.getDataCode())) {
                bean1.setChecked(true);
            }
        }
        mGenderAdapter.notifyDataSetChanged();
    }

    private void fillEducationData() {
        // Same as the gender case, but it matches entries by educationId.
        ResumeFilterModel bean = (ResumeFilterModel) getIntent().getSerializableExtra("bean");
        List<DicVO> data = mEducationAdapter.getData();
        for (DicVO bean1 : data) {
            if (TextUtils.equals(bean.getEducationId(), bean1.getDataCode())) {
                bean1.setChecked(true);
            }
        }
        mEducationAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDiceSuccess(List<DicVO> dic, String dataTypeCode) {
        if (dic == null) {
            return;
        }
        // Each reply replaces the whole list with fresh entries, so the previous selection is
        // restored from the intent model instead of being kept.
        if (TextUtils.equals(dataTypeCode, "gender")) {
            mGenderAdapter.setNewData(dic);
            if (CollectionUtils.isNotEmpty(mGenderAdapter.getData())) {
                fillGenderData();
            }
        } else if (TextUtils.equals(dataTypeCode, "education")) {
            mEducationAdapter.setNewData(dic);
            if (CollectionUtils.isNotEmpty(mEducationAdapter.getData())) {
                fillEducationData();
            }
        }
    }
}
