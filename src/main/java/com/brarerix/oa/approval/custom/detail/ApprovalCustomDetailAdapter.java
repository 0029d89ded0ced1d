/*
 * Renders each form field of a custom approval as a label row followed by either a text value or a
 * nested list. convert sizes the label by its length, then branches on tagIcon. Image and file
 * fields get a child RecyclerView whose adapter is rebuilt from the JSON in templateContent.
 * Check-box fields join a JSON string array with "/", city fields show the label of a parsed
 * ContentDetail, and every other type shows templateContent as is.
 */
package com.brarerix.oa.approval.custom.detail;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.DetailAttachmentAdapter;
import com.brarerix.oa.approval.DetailPictureAdapter;
import com.brarerix.oa.approval.custom.TemplateContentTypeEnum;
import com.brarerix.oa.approval.custom.module.TemplateContentData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ApprovalCustomDetailAdapter extends BaseQuickAdapter<TemplateContentData, BaseViewHolder> {

    ApprovalCustomDetailAdapter() {
        super(R.layout.oa_item_approval_custom_detail);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(BaseViewHolder helper, TemplateContentData item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvContent = helper.getView(R.id.tv_content);
        ConstraintLayout.LayoutParams tvNameLayoutParams = (ConstraintLayout.LayoutParams) tvName.getLayoutParams();
        ConstraintLayout.LayoutParams tvContentLayoutParams = (ConstraintLayout.LayoutParams) tvContent.getLayoutParams();
        // Empty labels and labels shorter than 5 characters get a fixed 75dp width with no gap, so
        // their values line up in one column. Longer labels wrap their content and the value moves
        // 10dp to the right. For example, a 4-character label gets 75dp and a 6-character label
        // gets wrap plus 10dp.
        if (TextUtils.isEmpty(item.getLabel()) || item.getLabel().length() < 5) {
            tvNameLayoutParams.width = DensityUtils.dpToPx(mContext, 75F);
            tvContentLayoutParams.leftMargin = 0;
        } else {
            tvNameLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvContentLayoutParams.leftMargin = DensityUtils.dpToPx(mContext, 10F);
        }
        helper.setText(R.id.tv_name, (item.getLabel() + ":"));
        tvName.setLayoutParams(tvNameLayoutParams);
        tvContent.setLayoutParams(tvContentLayoutParams);

        // 非图片、非文件类型显示文本
        helper.setGone(R.id.tv_content,
                item.getTagIcon() != TemplateContentTypeEnum.IMAGE.getCode() && item.getTagIcon() != TemplateContentTypeEnum.FILE.getCode());
        // 图片、文件类型显示列表
        helper.setGone(R.id.recycler_view_child,
                item.getTagIcon() == TemplateContentTypeEnum.IMAGE.getCode() || item.getTagIcon() == TemplateContentTypeEnum.FILE.getCode());

        // Row holders are recycled, so an empty value must clear both the text and the child
        // adapter. Otherwise the row would keep the content of a previously bound field.
        if (TextUtils.isEmpty(item.getTemplateContent())){
            helper.setText(R.id.tv_content,"");
            ((RecyclerView) helper.getView(R.id.recycler_view_child)).setAdapter(null);
            return;
        }

        if (item.getTagIcon() == TemplateContentTypeEnum.IMAGE.getCode() || item.getTagIcon() == TemplateContentTypeEnum.FILE.getCode()){
            RecyclerView childRecyclerView =  helper.getView(R.id.recycler_view_child);

            // 图片
            if(item.getTagIcon() == TemplateContentTypeEnum.IMAGE.getCode()) {
                // Images appear in a 4-column grid. Tapping one opens the photo viewer with the
                // absolute paths of all images in this field, starting at the tapped position.
                BaseUtils.initGridLayoutManager(mContext, childRecyclerView, 4);
                DetailPictureAdapter adapter = new DetailPictureAdapter();
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    ArrayList<String> ls = new ArrayList<>();
                    for (ImageResultModel savedPicResultModel : adapter.getData()) {
                        ls.add(savedPicResultModel.getAbsolutePath());
                    }
                    BaseUtils.jump2PhotoActivity((Activity) mContext, ls, position);
                });

                // For image fields, templateContent must hold a JSON array of ImageResultModel.
                // The same rule applies to file fields with AttachmentFileModel.
                List<ImageResultModel> imageData = GsonUtils.toList(item.getTemplateContent(),ImageResultModel.class);

                childRecyclerView.setAdapter(adapter);
                adapter.setNewData(imageData);
            } else {
                BaseUtils.initRecyclerView(mContext, childRecyclerView);
                DetailAttachmentAdapter adapter = new DetailAttachmentAdapter();
                // Tapping an attachment opens a preview of that one file from the adapter's
                // current data.
                adapter.setOnItemClickListener((adapter1, view, position) -> BaseUtils.jump2DocumentPreview(adapter.getData().get(position)));

                List<AttachmentFileModel> fileData = GsonUtils.toList(item.getTemplateContent(),AttachmentFileModel.class);
                childRecyclerView.setAdapter(adapter);
                adapter.setNewData(fileData);
            }
        } else {
            // 勾选多个
            if (item.getTagIcon() == TemplateContentTypeEnum.CHECK_BOX.getCode()) {
                List<String> checkBoxList = GsonUtils.toList(item.getTemplateContent(),String.class);

                // Each non-empty entry is prefixed with "/", and the leading slash is cut off
                // afterwards. For example, ["A", "", "B"] builds "/A/B" and displays "A/B".
                StringBuilder sb = new StringBuilder();
                helper.setText(R.id.tv_content,"");
                if(CollectionUtils.isNotEmpty(checkBoxList)){
                    for(String check : checkBoxList){
                        if(TextUtils.isEmpty(check)){
                            continue;
                        }
                        sb.append("/");
                        sb.append(check);
                    }

                    // If every entry was empty, the text stays empty.
                    if(!TextUtils.isEmpty(sb.toString())){
                        String str = sb.toString().substring(1);
                        helper.setText(R.id.tv_content,str);
                    }
                }
            } else if (item.getTagIcon() == TemplateContentTypeEnum.SPINNER_CITY.getCode()) {
                // 三级联动
                TemplateContentData.ContentDetail savedPro = GsonUtils.toBean(item.getTemplateContent(),TemplateContentData.ContentDetail.class);
                // The text is reset first so that a value which fails to parse, or has no label,
                // leaves the row blank instead of showing a recycled value.
                helper.setText(R.id.tv_content,"");
                if(savedPro !=null && !TextUtils.isEmpty(savedPro.getLabel())){
                    helper.setText(R.id.tv_content,savedPro.getLabel());
                }
            } else {
                // 其他类型的显示
                helper.setText(R.id.tv_content,item.getTemplateContent());
            }
        }
    }
}
