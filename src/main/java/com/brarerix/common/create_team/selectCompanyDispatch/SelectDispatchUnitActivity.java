/*
 * Lets the user pick one or several options of a company category and returns them to the caller.
 * The intent gives the mode, the category name and any preselected codes. The name chooses a
 * request type, the presenter fetches the options, and requestListSuccess fills the adapter and
 * marks the preselected ones. In single-select mode a tap ends the screen with that bean; in
 * multi-select mode taps toggle flags until confirm collects the checked beans.
 */
package com.brarerix.common.create_team.selectCompanyDispatch;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.common.R;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectDispatchUnitActivity extends BaseMVPActivity<SelectDispatchUnitContract.View, SelectDispatchUnitPresenter> implements SelectDispatchUnitContract.View {

    private BaseBottomButton mBtnConfirm;
    private RecyclerView mRecyclerView;
    private SelectDispatchUnitAdapter mAdapter;
    private String mSelectId;
    private String title;
    /**
     * Request type: read from the intent in getBundle, then replaced in requestList when the title
     * is one of the known categories.
     */
    private String type="";

    /**
     * flag         是否单选
     * select_id    已选中的id
     * name         名称
     */
    private boolean isSingleSelect;
    /**
     * Codes preselected in multi-select mode, parsed from the JSON array in the "list" extra.
     */
    private List<String> mSelectList;
    private OrgListBean bean;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        isSingleSelect = getIntent().getBooleanExtra("flag", false);
        mSelectId = intent.getStringExtra("select_id");
        title = intent.getStringExtra("name");
        type = intent.getStringExtra("type");
        mSelectList = GsonUtils.toList(intent.getStringExtra("list"), String.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_select_transfer_org;
    }

    @Override
    protected String setTopBarTitle() {
        return "选择" + title;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        // The confirm button is needed only in multi-select mode, because a single-select tap
        // finishes the screen at once.
        if (isSingleSelect) {
            mBtnConfirm.setVisibility(View.GONE);
        } else {
            mBtnConfirm.setVisibility(View.VISIBLE);
        }

        mAdapter = new SelectDispatchUnitAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, true, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        requestList();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A single-select tap returns the tapped bean under "bean" without touching its
            // checked flag.
            if (isSingleSelect) {
                OrgListBean bean = (OrgListBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("bean", bean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                OrgListBean bean = (OrgListBean) adapter.getData().get(position);
                // Multi-select only flips the flag and redraws that one row; nothing is returned
                // until confirm is pressed.
                bean.setChecked(!bean.isChecked());
                adapter.notifyItemChanged(position);
            }
        });

        mBtnConfirm.setBtnOnClickListener(() -> {
            List<OrgListBean> data = mAdapter.getData();
            // With no loaded data the result is OK but carries no extras, so the caller gets
            // neither "list" nor "title".
            if (CollectionUtils.isEmpty(data)) {
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                return;
            }
            List<OrgListBean> list = new ArrayList<>();
            StringBuilder builder=new StringBuilder();
            for (OrgListBean bean : data) {
                if (bean != null && bean.isChecked()) {
                    list.add(bean);
                    builder.append(bean.getContent());
                    builder.append("、");
                }
            }
            // Drops the trailing separator: checked contents A and B build "A、B、", which becomes
            // "A、B". With nothing checked the title is empty.
            String title= TextUtils.isEmpty(builder.toString())?"":builder.toString().substring(0,builder.toString().length()-1);
            // The result holds the checked beans themselves as JSON, while the incoming "list"
            // extra held only codes.
            String jsonStr = GsonUtils.toString(list);
            Intent intent = new Intent();
            intent.putExtra("list", jsonStr);
            intent.putExtra("title", title);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    private void requestList() {
        // Maps the displayed category name to the request type; any other title keeps the type
        // passed in the intent.
        switch (title) {
            case "所属领域":
                type="industryFieldType";
                break;
            case "企业类型":
                type="enterpriseType";
                break;
            case "企业性质":
                type="enterpriseNature";
                break;
            case "企业资质":
                type="enterpriseQualification";
                break;
            case "技术能力":
                type="poTechnical";
                break;
            default:
                break;
        }
        mPresenter.requestList(type);
    }

    @Override
    public void requestListSuccess(List<OrgListBean> data) {
        // The new data replaces the old before marking; an empty result stops here and the adapter
        // shows its empty view.
        mAdapter.setNewData(data);
        if (CollectionUtils.isEmpty(mAdapter.getData())) {
            return;
        }
        // Single-select marks only the first bean whose code equals mSelectId. Multi-select marks,
        // for each preselected code, the first bean with that code, so a code that matches no bean
        // is ignored.
        if (isSingleSelect && !TextUtils.isEmpty(mSelectId)) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                OrgListBean bean = mAdapter.getData().get(i);
                if (TextUtils.equals(mSelectId, bean.getCode())) {
                    bean.setChecked(true);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else if (!isSingleSelect && CollectionUtils.isNotEmpty(mSelectList)) {
            for (String s : mSelectList) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    OrgListBean bean = mAdapter.getData().get(i);
                    if (TextUtils.equals(s, bean.getCode())) {
                        bean.setChecked(true);
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }
}
