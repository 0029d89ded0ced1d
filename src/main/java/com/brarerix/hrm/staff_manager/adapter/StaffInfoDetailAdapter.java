/*
 * Shows a staff document as a list of sections, each with a tag, an optional delete icon and a
 * nested list of title/content rows built by ItemContentAdapter. Each bind of a section creates a
 * new inner adapter over that section's content list. It also wires the inner photo clicks to open
 * a photo viewer on that row's image. Inner rows show either text or a photo, and they rewrite
 * photo paths on the model so that later clicks use the same URL.
 */
package com.brarerix.hrm.staff_manager.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickSimpleDraweeView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.StaffDocumentInfoItem;

import java.util.ArrayList;
import java.util.List;

public class StaffInfoDetailAdapter extends BaseQuickAdapter<StaffDocumentInfoItem, BaseViewHolder> {

    public StaffInfoDetailAdapter(List<StaffDocumentInfoItem> data) {
        super(R.layout.layout_info_tag_base, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StaffDocumentInfoItem item) {
        // The delete icon appears only when the section's itemCount is more than one.
        helper.setVisible(R.id.iv_delete_item, item.itemCount > 1);
        helper.getView(R.id.iv_delete_item).setOnClickListener(v -> {
            // The position is looked up at click time, so earlier removals don't send the delete
            // to the wrong section.
            remove(getData().indexOf(item));
        });
        helper.setText(R.id.tv_info_tag, item.itemTag);
        RecyclerView recyclerView = helper.getView(R.id.rl_content);
        ItemContentAdapter contentAdapter = new ItemContentAdapter(item.contentList);
        contentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click is ignored when the row has no entry or no picture URL; otherwise the
                // single URL opens at index 0, which needs mContext to be an Activity.
                if(item.contentList.get(position) == null || TextUtils.isEmpty(item.contentList.get(position).picUrl)) return;
                ArrayList<String> list = new ArrayList<>();
                list.add(item.contentList.get(position).picUrl);
                BaseUtils.jump2PhotoActivity((Activity)mContext, list, 0);
            }
        });
        recyclerView.setAdapter(contentAdapter);
    }

    class ItemContentAdapter extends BaseQuickAdapter<StaffDocumentInfoItem.StaffItemContent, BaseViewHolder> {

        public ItemContentAdapter(List<StaffDocumentInfoItem.StaffItemContent> data) {
            super(R.layout.hrm_item_staff_document_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StaffDocumentInfoItem.StaffItemContent item) {
            helper.setText(R.id.tv_info_title, item.title + ":");
            TextView tvTitle = helper.getView(R.id.tv_info_title);
            LinearLayout.LayoutParams paramsTitle = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            // Titles longer than four characters wrap their text and get a 10dp right margin;
            // shorter ones, e.g. "Name", get a fixed 75dp width so the content column lines up.
            if (!TextUtils.isEmpty(item.title)&&item.title.length()>4){
                paramsTitle.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                paramsTitle.rightMargin=DensityUtils.dpToPx(mContext,10);
            }else {
                paramsTitle.width = DensityUtils.dpToPx(mContext,75);
                paramsTitle.rightMargin=0;
            }
            tvTitle.setLayoutParams(paramsTitle);

            NoDoubleClickSimpleDraweeView sdvPhoto = helper.getView(R.id.sdv_photo);
            TextView tvContent = helper.getView(R.id.tv_info_content);
            if (!TextUtils.isEmpty(item.content)) {
                helper.setText(R.id.tv_info_content, item.content);
                sdvPhoto.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(item.picUrl)) {
                sdvPhoto.setVisibility(View.GONE);
            }else {
                // INVISIBLE rather than GONE keeps the text's space in the layout.
                tvContent.setVisibility(View.INVISIBLE);
                sdvPhoto.setVisibility(View.VISIBLE);
                // Backslashes become forward slashes on the model itself, so the outer click
                // handler later passes the same URL to the viewer.
                item.picUrl= item.picUrl.replace("\\", "/");
                FrescoUtil.loadImage(sdvPhoto, item.picUrl);
            }
            helper.addOnClickListener(R.id.sdv_photo);
        }
    }
}
