/*
 * Binds search hits of two kinds to rows: type 0 items use the first result layout and type 1
 * items the second. Each bind highlights the current search string inside the title, and in type 0
 * rows also inside the phone and job text. Taps on the edit label and on the bottom area all go
 * back to the one listener given at construction.
 */
package com.brarerix.common.address.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.SearchResultModel;

import java.util.List;

/**
 * @Description 搜索结果适配器
 */

public class SearchResultAdapter extends BaseMultiItemQuickAdapter<SearchResultModel, BaseViewHolder> {

    /**
     * Receives every click this adapter wires up; it is called without a null check, so it must be
     * non-null.
     */
    private OnEditStartListener onEditStartListener;
    private String searchString = "";

    public SearchResultAdapter(List<SearchResultModel> searchResultModels, OnEditStartListener onEditStartListener) {
        super(searchResultModels);
        this.onEditStartListener = onEditStartListener;
        addItemType(0, R.layout.common_address_item_search_result_type1);
        addItemType(1, R.layout.common_address_item_search_result_type2);
    }

    /**
     * Stores the highlight text only; rows already on screen keep their old highlight until they
     * are bound again, for example after a notify call.
     */
    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultModel item) {
        // The divider line is the inverse of the bottom area: when isShowBottom is false the line
        // shows and the bottom area is gone.
        helper.setGone(R.id.tv_edit_folder, item.isShowEdit())
                .setGone(R.id.layout_bottom, item.isShowBottom())
                .setGone(R.id.layout_head, item.isShowHead())
                .setGone(R.id.view_line, !item.isShowBottom())
                .setText(R.id.tv_name, SpannableStringUtils.setTextDifferColor(item.getTitle(), searchString));
        if (item.isShowEdit()) {
            helper.getView(R.id.tv_edit_folder).setOnClickListener(v -> onEditStartListener.onEditStart(helper.getItemViewType(), item, helper.getAdapterPosition()));
        }
        switch (helper.getItemViewType()) {
            case 0:
                if (!TextUtils.isEmpty(item.getPhone())) {
                    helper.setText(R.id.tv_phone, SpannableStringUtils.setTextDifferColor(item.getPhone(), searchString));
                }
                if (!TextUtils.isEmpty(item.getJob())) {
                    helper.setText(R.id.tv_job, SpannableStringUtils.setTextDifferColor(item.getJob(), searchString));
                }
                FrescoUtil.loadImage(helper.getView(R.id.img_head), item.getHeadImage());
                // Type 0 bottom taps ask for more users and type 1 taps ask for more departments;
                // no other type gets a bottom listener.
                helper.getView(R.id.layout_bottom).setOnClickListener(v -> onEditStartListener.onMoreUser());
                break;
            case 1:
                helper.getView(R.id.layout_bottom).setOnClickListener(v -> onEditStartListener.onMoreDepartment());
                break;
        }
    }

    public interface OnEditStartListener {

        void onEditStart(int itemType, SearchResultModel model, int position);

        void onMoreUser();

        void onMoreDepartment();
    }
}
