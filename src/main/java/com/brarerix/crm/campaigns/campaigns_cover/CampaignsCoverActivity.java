/*
 * Screen for picking a campaign cover: it fetches the cover list through the presenter, shows each
 * cover with the campaign title as its caption, and taps keep a single cover checked. The title
 * and any earlier chosen cover arrive as intent extras, and the matching cover is pre-checked when
 * the list loads. Editing the title rewrites every cover's caption live. The next button returns
 * the checked cover as a result under the same extra key it was received with.
 */
package com.brarerix.crm.campaigns.campaigns_cover;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.campaigns.model.CampaignsCoverListBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Description: 选择活动封面
 */
public class CampaignsCoverActivity extends BaseMVPActivity<CampaignsCoverContract.View, CampaignsCoverPresenter> implements
        CampaignsCoverContract.View {
    private RecyclerView mRecyclerView;
    private EditText mEtTitle;
    private View mViewBottom;
    private NoDoubleClickButton mBtnNext;

    private List<CampaignsCoverListBean> mList = new ArrayList<>();
    private CampaignsCoverAdapter mAdapter;

    /**
     * Id of the cover passed in, used to pre-check the matching list item; null when no cover was
     * passed.
     */
    private String coverId;
    private CampaignsCoverListBean coverBean;
    /**
     * Current campaign title, first from the intent and then from each edit; it is copied onto
     * every cover's caption.
     */
    private String activityTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.campaigns_activity_campaigns_cover;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mEtTitle = findViewById(R.id.et_cover_title);
        mViewBottom = findViewById(R.id.view_bottom);
        mBtnNext = findViewById(R.id.btn_next);
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        activityTitle = intent.getStringExtra("campaigns_title");
        coverBean = (CampaignsCoverListBean) intent.getSerializableExtra("campaigns_cover_bean");

        if (coverBean != null) {
            coverId = coverBean.getCoverId();
        }
        mEtTitle.setText(activityTitle);

        CRMUtils.fixEditTextScrollBug(mEtTitle);

        mAdapter = new CampaignsCoverAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无封面"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is handed mList itself, so covers later appended to mList appear once
        // notifyDataSetChanged runs.
        mAdapter.setNewData(mList);

        requestList(true);
    }

    @Override
    protected void initListener() {
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CampaignsCoverListBean info = null;
                // Picks the first checked cover. With none checked, or an empty list, a toast asks
                // for a choice and the screen stays open.
                if (CollectionUtils.isNotEmpty(mList)) {
                    for (CampaignsCoverListBean checkBean : mList) {
                        if (checkBean.isChecked()) {
                            info = checkBean;
                            break;
                        }
                    }
                }
                if (info == null) {
                    ToastUtils.show("请选择封面");
                    return;
                }

                Intent intent = new Intent();
                // Returned under the key the previous cover came in with.
                intent.putExtra("campaigns_cover_bean", info);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Tapping a checked cover just unchecks it and redraws that row. Tapping an unchecked
            // one clears all others first, so with cover 0 checked, a tap on cover 2 leaves only
            // cover 2 checked and every row is redrawn.
            if (mAdapter.getData().get(position).isChecked()){
                mAdapter.getData().get(position).setChecked(false);
                mAdapter.notifyItemChanged(position);
            }else {
                for (CampaignsCoverListBean checkBean : mAdapter.getData()) {
                    checkBean.setChecked(false);
                }
                mAdapter.getData().get(position).setChecked(true);
                mAdapter.notifyDataSetChanged();
            }
        });

        mEtTitle.setOnFocusChangeListener((view, hasFocus) -> {
            //焦点在标题输入框上时显示底部视图
            if (hasFocus) {
                mViewBottom.setVisibility(View.VISIBLE);
            } else {
                mViewBottom.setVisibility(View.GONE);
            }
        });

        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text becomes every cover's caption, and setNewData redraws the whole
                // list with it.
                activityTitle = editable.toString().trim();
                if (CollectionUtils.isNotEmpty(mList)) {
                    for (CampaignsCoverListBean bean : mList) {
                        bean.setCoverTitle(activityTitle);
                    }
                    //全部更新
                    mAdapter.setNewData(mList);
                }
            }
        });
    }

    private class CampaignsCoverAdapter extends BaseQuickAdapter<CampaignsCoverListBean, BaseViewHolder> {

        public CampaignsCoverAdapter() {
            super(R.layout.campaigns_item_campaigns_cover);
        }

        @Override
        protected void convert(BaseViewHolder helper, CampaignsCoverListBean bean) {
            SimpleDraweeView imgCover = helper.getView(R.id.img_cover);
            FrescoUtil.loadImage(imgCover,bean.getCoverUrl());
            helper.setText(R.id.tv_cover_title, bean.getCoverTitle());
            ImageView imgCheck = helper.getView(R.id.img_check);
            if (bean.isChecked()) {
                imgCheck.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                imgCheck.setImageResource(R.drawable.ic_checkbox_uncheck);
            }
            // Only the check icon is registered as a clickable child, so taps elsewhere on a row
            // do not change the selection.
            helper.addOnClickListener(R.id.img_check);
        }
    }

    @Override
    public void requestListSuccess(List<CampaignsCoverListBean> informationBeans) {
        // A null list is ignored, leaving what is already shown.
        if (informationBeans == null) {
            return;
        }
        for (CampaignsCoverListBean bean : informationBeans) {
            // TextUtils.equals treats two nulls as equal, so with no incoming cover id any item
            // lacking an id is checked too.
            if (TextUtils.equals(bean.getCoverId(), coverId)) {
                bean.setChecked(true);
            }
            // An empty title keeps the caption sent by the server.
            if (!TextUtils.isEmpty(activityTitle)) {
                bean.setCoverTitle(activityTitle);
            }
        }
        // Appends rather than replaces, so the list grows with each successful response.
        mList.addAll(informationBeans);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 网络请求列表
     */
    private void requestList(boolean progress) {
        // progress is passed through to decide whether a progress indicator is shown during the
        // request.
        mPresenter.requestList(progress);
    }

    @Override
    protected String setTopBarTitle() {
        return "选择封面";
    }


}
