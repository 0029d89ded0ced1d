/*
 * Binds each field of a custom approval form to a row layout chosen by the item's type, and writes
 * user edits back into the same TemplateContentData objects it displays. Text rows store trimmed
 * input on every change. Check-box rows rebuild the stored JSON label list when a chip is removed.
 * Image and file rows show a nested grid or list capped at nine entries, with a trailing empty add
 * cell. Spinner, check-box and location taps reach the host as item-child clicks, image and file
 * cell taps go to the two OnSelectFileListener callbacks with the outer row position, and the
 * ContentOnChangeListener is called after chip removals and numeric text edits.
 */
package com.brarerix.oa.approval.custom.create;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.adapter.AddAttachmentAdapter;
import com.brarerix.base.adapter.AddImageAdapter;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.InputFilterDecimal;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.custom.TemplateContentTypeEnum;
import com.brarerix.oa.approval.custom.module.TemplateContentData;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @describe：自定义审批单表单
 */

public class ApprovalCustomContentAdapter extends BaseMultiItemQuickAdapter<TemplateContentData, BaseViewHolder> {

    /**
     * Called after a check-box chip is removed and after each numeric text edit. It is used
     * without a null check, so the constructor argument must not be null.
     */
    private ContentOnChangeListener mContentListener;   //内容变化回调

    /**
     * Receives cell taps from image grids; while it is null those taps are ignored.
     */
    private OnSelectFileListener mSelectImageListener;      //选择图片
    /**
     * Receives cell taps from attachment lists; while it is null those taps are ignored.
     */
    private OnSelectFileListener mSelectFileListener;       //选择附件

    public void setOnSelectImageListener(OnSelectFileListener listener) {
        this.mSelectImageListener = listener;
    }

    public void setOnSelectFileListener(OnSelectFileListener listener) {
        this.mSelectFileListener = listener;
    }

    /**
     * Maps each item-type code to a row layout. Image and file fields share the IMAGE code and the
     * file layout, and setFile tells them apart by tag icon.
     */
    ApprovalCustomContentAdapter(List<TemplateContentData> data, ContentOnChangeListener listener) {
        super(data);
        this.mContentListener = listener;
        addItemType(TemplateContentTypeEnum.EDIT_TEXT_SINGLE.getCode(), R.layout.oa_item_custom_template_edit_text_single);
        addItemType(TemplateContentTypeEnum.EDIT_TEXT_MULTI_LINE.getCode(), R.layout.oa_item_custom_template_edit_text_multi_line);
        addItemType(TemplateContentTypeEnum.SPINNER_SINGLE.getCode(), R.layout.oa_item_custom_template_spinner_single);
        addItemType(TemplateContentTypeEnum.CHECK_BOX.getCode(), R.layout.oa_item_custom_template_check_box);
        addItemType(TemplateContentTypeEnum.IMAGE.getCode(), R.layout.oa_item_custom_template_file);
        addItemType(TemplateContentTypeEnum.LOCATION.getCode(), R.layout.oa_item_custom_template_location);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateContentData item) {
        // Each bind attaches a fresh TextWatcher and fresh child adapters, so keeping holders out
        // of the recycle pool stops a reused EditText from carrying a watcher that writes into
        // another item.
        helper.setIsRecyclable(false);

        // setGone shows the required marker when the flag is true and hides it otherwise.
        helper.setGone(R.id.tv_must, item.isRequired());
        helper.setText(R.id.tv_name, item.getLabel());

        int position = helper.getAdapterPosition();
        //是否需要显示横线
        if (CollectionUtils.isNotEmpty(mData)) {
            // Divider choice depends on the row below, so the last row is handled separately to
            // avoid reading past the list.
            if (position < mData.size() - 1) {
                // Image and location rows keep their layout's own divider settings.
                if (item.getItemType() != TemplateContentTypeEnum.IMAGE.getCode() &&
                        item.getItemType() != TemplateContentTypeEnum.LOCATION.getCode()) {
                    TemplateContentData nextData = mData.get(position + 1);
                    // The next row is tested by tag icon, so a following image, file or location
                    // field swaps the thin line for a spacer. For example, a text row above an
                    // image row shows view_space and hides view_line.
                    if (nextData.getTagIcon() == TemplateContentTypeEnum.IMAGE.getCode() ||
                            nextData.getTagIcon() == TemplateContentTypeEnum.FILE.getCode() ||
                            nextData.getTagIcon() == TemplateContentTypeEnum.LOCATION.getCode()) {
                        helper.setGone(R.id.view_line, false);
                        helper.setGone(R.id.view_space, true);
                    } else {
                        helper.setGone(R.id.view_line, true);
                        helper.setGone(R.id.view_space, false);
                    }
                }
            } else {
                // The last row never shows the spacer, and its view_line is left as the layout
                // sets it.
                helper.setGone(R.id.view_space, false);
            }
        }

        if (item.getItemType() == TemplateContentTypeEnum.EDIT_TEXT_SINGLE.getCode()) {
            EditText etSingle = helper.getView(R.id.et_single);
            // A plain single-line tag gets free text capped at 200 characters. Any other tag in
            // this row type gets a decimal keypad plus InputFilterDecimal(2) ahead of the same
            // 200-character cap.
            if (item.getTagIcon() == TemplateContentTypeEnum.EDIT_TEXT_SINGLE.getCode()) {
                etSingle.setInputType(InputType.TYPE_CLASS_TEXT);
                etSingle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
            } else {
                etSingle.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                etSingle.setFilters(new InputFilter[]{new InputFilterDecimal(2), new InputFilter.LengthFilter(200)});
            }
            // Fills the field and attaches the watcher that writes edits back to this item.
            setEtContent(etSingle, item);
        } else if (item.getItemType() == TemplateContentTypeEnum.EDIT_TEXT_MULTI_LINE.getCode()) {    //多行文本框
            EditText etMultiLine = helper.getView(R.id.et_multi_line);
            setEtContent(etMultiLine, item);
            BaseUtils.fixEditTextScrollBug(etMultiLine);
        } else if (item.getItemType() == TemplateContentTypeEnum.SPINNER_SINGLE.getCode()) {
            //spinner
            if (item.getTagIcon() == TemplateContentTypeEnum.SPINNER_CITY.getCode()) {
                //选择城市
                if (!TextUtils.isEmpty(item.getTemplateContent())) {
                    // A city choice is stored as a JSON ContentDetail, so its label is read back
                    // out of it. An empty value leaves the layout's default text.
                    TemplateContentData.ContentDetail bean = GsonUtils.toBean(item.getTemplateContent(), TemplateContentData.ContentDetail.class);
                    helper.setText(R.id.tv_spinner_content, bean.getLabel());
                }
            } else {
                helper.setText(R.id.tv_spinner_content, TextUtils.isEmpty(item.getTemplateContent()) ? "" : item.getTemplateContent());
            }

            // Exposes the tap as an item-child click so the host can open the picker for this row.
            helper.addOnClickListener(R.id.tv_spinner_content);
        } else if (item.getItemType() == TemplateContentTypeEnum.CHECK_BOX.getCode()) {
            // Check-box rows reuse the tv_spinner_content id for the host's picker click.
            helper.addOnClickListener(R.id.tv_spinner_content);
            //选择框
            RecyclerView recyclerView = helper.getView(R.id.recycler_view_check_box);
            BaseUtils.initGridLayoutManager(mContext, recyclerView, 3);

            // A new child adapter is built on every bind and lists only the options currently
            // checked.
            CheckBoxChildAdapter childAdapter = new CheckBoxChildAdapter();
            childAdapter.setOnItemChildClickListener((adapter, view, position1) -> {
                for (TemplateContentData.ContentDetail contentDetail : item.getOptionsData()) {
                    // Options are matched by label. With duplicate labels, only the first match is
                    // cleared.
                    if (TextUtils.equals(contentDetail.getLabel(), childAdapter.getData().get(position1).getLabel())) {
                        //取消选中
                        contentDetail.setChecked(false);
                        // Both flags are cleared so the bottom dialog also opens with this option
                        // unchecked.
                        contentDetail.setDialogChecked(false);
                        break;
                    }
                }

                // The stored value is rebuilt from scratch as a JSON array of the remaining
                // checked labels. For example, with A and C checked, removing A stores the JSON
                // for ["C"]; removing the last one stores an empty string.
                List<String> checkedContentList = new ArrayList<>();

                for (TemplateContentData.ContentDetail contentDetail : item.getOptionsData()) {
                    if (contentDetail.isChecked()) {
                        checkedContentList.add(contentDetail.getLabel());
                    }
                }

                if (CollectionUtils.isNotEmpty(checkedContentList)) {
                    item.setTemplateContent(GsonUtils.toString(checkedContentList));
                } else {
                    item.setTemplateContent("");
                }

                // Rebinding the whole list rebuilds this row's chips from the updated flags before
                // the host is told.
                notifyDataSetChanged();
                mContentListener.contentChange();
            });
            recyclerView.setAdapter(childAdapter);

            List<TemplateContentData.ContentDetail> tmp = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(item.getOptionsData())) {
                for (TemplateContentData.ContentDetail contentDetail : item.getOptionsData()) {
                    if (contentDetail.isChecked()) {
                        tmp.add(contentDetail);
                    }
                }
            }

            // Chips display each option's value, while the stored content uses labels.
            childAdapter.setNewData(tmp);
        } else if (item.getItemType() == TemplateContentTypeEnum.IMAGE.getCode()) {
            // Passes the outer row position so the select callbacks know which field was tapped.
            setFile(helper.getView(R.id.recycler_view_file), item, position);
        } else if (item.getItemType() == TemplateContentTypeEnum.LOCATION.getCode()) {
            TextView tvLocationChoose = helper.getView(R.id.tv_location_choose);
            ConstraintLayout layoutLocationContent = helper.getView(R.id.layout_location_content);
            View viewWhite = helper.getView(R.id.view_white);

            // Empty content shows only the choose button. Otherwise the stored text is shown with
            // a delete button, and only the visible control gets the child click.
            if (TextUtils.isEmpty(item.getTemplateContent())) {
                tvLocationChoose.setVisibility(View.VISIBLE);
                layoutLocationContent.setVisibility(View.GONE);
                viewWhite.setVisibility(View.GONE);
                helper.addOnClickListener(R.id.tv_location_choose);
            } else {
                tvLocationChoose.setVisibility(View.GONE);
                layoutLocationContent.setVisibility(View.VISIBLE);
                viewWhite.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_location, item.getTemplateContent());
                helper.addOnClickListener(R.id.iv_location_del);
            }
        }
    }

    private static class CheckBoxChildAdapter extends BaseQuickAdapter<TemplateContentData.ContentDetail, BaseViewHolder> {

        CheckBoxChildAdapter() {
            super(R.layout.oa_item_custom_template_check_box_child);
        }

        @Override
        protected void convert(BaseViewHolder helper, TemplateContentData.ContentDetail item) {
            helper.setText(R.id.tv_child_name, TextUtils.isEmpty(item.getValue()) ? "" : item.getValue());

            helper.addOnClickListener(R.id.layout_del);
        }
    }

    /**
     * EditText赋值
     *
     * @param editText
     * @param item
     */
    private void setEtContent(EditText editText, TemplateContentData item) {
        // Text is set before the watcher is added, so filling the field neither writes back nor
        // notifies.
        editText.setText(TextUtils.isEmpty(item.getTemplateContent()) ? "" : item.getTemplateContent());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores trimmed text on every keystroke. Only number and double fields notify the
                // listener; plain text updates the item silently.
                item.setTemplateContent(s.toString().trim());
                if (item.getTagIcon() == TemplateContentTypeEnum.EDIT_TEXT_NUMBER.getCode() ||
                        item.getTagIcon() == TemplateContentTypeEnum.EDIT_TEXT_DOUBLE.getCode()) {
                    mContentListener.contentChange();
                }
            }
        });
    }

    /**
     * 设置附件
     *
     * @param recyclerView
     * @param item
     */
    private void setFile(RecyclerView recyclerView, TemplateContentData item, int position) {
        // An IMAGE tag gets a five-column grid with AddImageAdapter; any other tag gets a vertical
        // list with AddAttachmentAdapter. Both copy the item's file list instead of binding it
        // directly.
        if (item.getTagIcon() == TemplateContentTypeEnum.IMAGE.getCode()) {
            //图片
            BaseUtils.initGridLayoutManager(mContext, recyclerView, 5);

            AddImageAdapter addImageAdapter = new AddImageAdapter();
            addImageAdapter.setOnItemChildClickListener((adapter, view, position1) -> {
                if (mSelectImageListener == null) return;
                // index is the form row, and position1 is the tapped cell inside the grid.
                mSelectImageListener.onClick(position, position1, view);
            });
            recyclerView.setAdapter(addImageAdapter);

            List<FileModel> data = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(item.getFileList())) {
                data.addAll(item.getFileList());
            }

            // A trailing empty FileModel is the add cell. For example, 3 files give 4 cells with
            // the last one empty, while 9 files give no add cell.
            if (data.size() < 9) {
                FileModel model = new FileModel();
                data.add(model);
            }

            addImageAdapter.setNewData(data);
        } else {
            //文件
            BaseUtils.initRecyclerView(mContext, recyclerView);

            AddAttachmentAdapter addAttachmentAdapter = new AddAttachmentAdapter();
            addAttachmentAdapter.setOnItemChildClickListener((adapter, view, position1) -> {
                if (mSelectFileListener == null) return;
                mSelectFileListener.onClick(position, position1, view);
            });
            recyclerView.setAdapter(addAttachmentAdapter);

            List<FileModel> data = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(item.getFileList())) {
                data.addAll(item.getFileList());
            }

            // Same nine-entry cap and trailing add cell as the image grid.
            if (data.size() < 9) {
                FileModel model = new FileModel();
                data.add(model);
            }

            addAttachmentAdapter.setNewData(data);
        }
    }

    /**
     * 图片点击事件
     *
     * @param item
     * @param addImageAdapter
     * @param view
     * @param position
     */
    private void imageItemOnClick(TemplateContentData item, AddImageAdapter addImageAdapter, View view, int position) {
        //图片
        if (view.getId() == R.id.image_view && position == addImageAdapter.getData().size() - 1
                && TextUtils.isEmpty(addImageAdapter.getData().get(position).getAbsolutePath())) {
            // The add path runs only for a tap on the last cell when its path is empty, which
            // marks the placeholder cell.
            addPictures(item, addImageAdapter);
        } else if (view.getId() == R.id.img_delete) {
            // Real files are counted before removal. At nine there was no add cell, so one is
            // appended after the delete; for example, 9 files become 8 plus an add cell.
            int size = 0;
            for (FileModel fileModel : addImageAdapter.getData()) {
                if (!TextUtils.isEmpty(fileModel.getAbsolutePath())) {
                    size += 1;
                }
            }

            addImageAdapter.remove(position);
            if (size >= 9) {
                FileModel model = new FileModel();
                addImageAdapter.addData(model);
            }

            // Writes the adapter's current list back to the form item.
            item.setFileList(addImageAdapter.getData());
        }
    }

    /**
     * 增加图片
     *
     * @param item
     * @param addImageAdapter
     */
    private void addPictures(TemplateContentData item, AddImageAdapter addImageAdapter) {
        // Counts real images, taking the add cell as last. The count is both the insert index and
        // the base for the remaining quota of 9 - dataSize.
        int dataSize = addImageAdapter.getData().size() - 1;

        BaseMVPActivity activity = (BaseMVPActivity) mContext;
        activity.selectPictures(9 - dataSize, false, result -> {
            if (CollectionUtils.isEmpty(result)) return;

            List<FileModel> modelList = new ArrayList<>();
            for (LocalMedia media : result) {
                FileModel fileModel = new FileModel();
                fileModel.setAbsolutePath(BaseUtils.getImgPath(media));
                modelList.add(fileModel);
            }

            // Selected images are uploaded first, and only the uploaded list is inserted, just
            // ahead of the add cell.
            BaseUtils.uploadFileList(mContext, activity.getNetTag(), "DOCUMENT", modelList, list -> {
                addImageAdapter.addData(dataSize, list);

                // When the total reaches nine, index 9 is the add cell pushed to the end. For
                // example, 6 images plus 3 new give 10 cells, and the placeholder at 9 is removed.
                if ((dataSize + result.size()) >= 9) {
                    addImageAdapter.remove(9);
                }

                item.setFileList(addImageAdapter.getData());
            });
        });
    }

    /**
     * 附件点击事件
     *
     * @param view
     * @param position
     */
    private void fileItemOnClick(AddAttachmentAdapter adapter, View view, int position) {
        // Mirrors the image handler for attachments: the empty last cell adds, and img_delete
        // removes and restores the add cell when the list was full.
        if (view.getId() == R.id.img_add && position == adapter.getData().size() - 1
                && TextUtils.isEmpty(adapter.getData().get(position).getAbsolutePath())) {
            //增加
            addFile(adapter);
        } else if (view.getId() == R.id.img_delete) {
            int size = 0;
            for (FileModel fileModel : adapter.getData()) {
                if (!TextUtils.isEmpty(fileModel.getAbsolutePath())) {
                    size += 1;
                }
            }

            adapter.remove(position);
            if (size >= 9) {
                FileModel model = new FileModel();
                adapter.addData(model);
            }
        }
    }

    /**
     * 增加附件
     *
     * @param addAttachmentAdapter
     */
    private void addFile(AddAttachmentAdapter addAttachmentAdapter) {
        // Counts attachments ahead of the add cell; this is also the insert index for uploaded
        // files.
        int dataSize = addAttachmentAdapter.getData().size() - 1;
        BaseMVPActivity activity = (BaseMVPActivity) mContext;
        activity.selectAttachment(data -> {
            if (CollectionUtils.isEmpty(data)) return;

            // A Gson round trip converts the picker's result into FileModel objects by matching
            // field names.
            List<FileModel> fileList = GsonUtils.toList(GsonUtils.toString(data), FileModel.class);
            BaseUtils.uploadFileList(mContext, activity.getNetTag(), "DOCUMENT", fileList, list -> {
                addAttachmentAdapter.addData(dataSize, list);

                // Here the cap uses the uploaded list's size, and reaching nine removes the add
                // cell at index 9.
                if ((dataSize + list.size()) >= 9) {
                    addAttachmentAdapter.remove(9);
                }
            });
        });
    }

    /**
     * index is the form row position, and position is the tapped cell within that row's nested
     * grid or list.
     */
    public interface OnSelectFileListener {

        void onClick(int index, int position, View view);
    }
}
