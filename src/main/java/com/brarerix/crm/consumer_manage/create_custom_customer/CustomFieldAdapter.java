/*
 * Binds a list of custom customer fields to a RecyclerView, choosing a layout by item type and
 * wiring each row so user edits write straight back into the item bean. Text rows keep their
 * TextWatcher in the EditText tag, so a recycled view's old watcher is removed before new content
 * is set; otherwise setText would fire it and overwrite another row's bean. Multi-select rows show
 * only checked options as removable chips. Select, multi-select and location rows report taps
 * through the child click listener. Image and attachment rows forward clicks to listeners given
 * through the two setters, which need to be set before a user taps in those rows.
 */
package com.brarerix.crm.consumer_manage.create_custom_customer;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.adapter.AddAttachmentAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.InputFilterDecimal;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.crm.R;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CustomFieldAdapter extends BaseMultiItemQuickAdapter<CustomFieldVO.CustomFieldListBean, BaseViewHolder> {

    /**
     * Receives clicks inside image rows as the row position, the image position and the clicked
     * view id.
     */
    private SelectFileListener mImageSelectListener;
    /**
     * Receives clicks inside attachment rows with the same three arguments as the image listener.
     */
    private SelectFileListener mAttachmentSelectListener;

    public CustomFieldAdapter(List<CustomFieldVO.CustomFieldListBean> data) {
        super(data);

        addItemType(1, R.layout.customer_custom_item_single_input);
        addItemType(2, R.layout.customer_custom_item_multi_input);
        addItemType(3, R.layout.customer_custom_item_multi_select);
        addItemType(4, R.layout.customer_custom_item_single_text);
        addItemType(5, R.layout.customer_custom_item_image);
        addItemType(6, R.layout.customer_custom_item_attachment);
        addItemType(7, R.layout.customer_custom_item_location);
        // Types 4 and 8 share the single text layout, and convert sends both to setSingleText.
        addItemType(8, R.layout.customer_custom_item_single_text);
    }

    public void setImageSelectListener(SelectFileListener imageSelectListener) {
        mImageSelectListener = imageSelectListener;
    }

    public void setAttachmentSelectListener(SelectFileListener attachmentSelectListener) {
        mAttachmentSelectListener = attachmentSelectListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomFieldVO.CustomFieldListBean item) {
        // 显示标题
        holder.setText(R.id.tv_custom_field_title, item.getFieldName());
        // The required marker is visible only when isMust is 1 and gone otherwise.
        holder.setGone(R.id.tv_custom_field_must, item.getIsMust() == 1);

        // Picks the binder for the view type registered in the constructor.
        switch (holder.getItemViewType()) {
            case 1:
                setSingleInput(holder, item);
                break;
            case 2:
                setMultiInput(holder, item);
                break;
            case 4:
            case 8:
                setSingleText(holder, item);
                break;
            case 3:
                setMultiSelect(holder, item);
                break;
            case 5:
                setImage(holder, item);
                break;
            case 6:
                setAttachment(holder, item);
                break;
            case 7:
                setLocation(holder, item);
                break;
        }
    }

    /**
     * 设置单行输入
     *
     * @param holder
     * @param item
     */
    private void setSingleInput(BaseViewHolder holder, CustomFieldVO.CustomFieldListBean item) {
        EditText etContent = holder.getView(R.id.et_custom_field_content);
        // Every bind resets the input type and the 200 character limit, because a recycled
        // EditText may still carry the digit key listener and filters from a numeric row.
        etContent.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

        //金额，数字
        int fieldType = item.getFieldType();
        // Field type 3 keeps the 200 character limit, adds InputFilterDecimal(2) and accepts only
        // digits and a dot.
        if (fieldType == 3) {
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200), new InputFilterDecimal(2)});
            etContent.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
        } else if(fieldType == 4){
            etContent.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
            // Type 4 replaces the filters with two InputFilterDecimal filters and no LengthFilter.
            // Its value is capped in afterTextChanged instead.
            etContent.setFilters(new InputFilter[]{new InputFilterDecimal(2), new InputFilterDecimal(13)});
        }

        // Detach the watcher left by an earlier bind of this recycled view before setText.
        // Otherwise it would fire and write this item's content into the previous row's bean.
        if(etContent.getTag() instanceof TextWatcher){
            etContent.removeTextChangedListener(((TextWatcher)etContent.getTag()));
        }

        etContent.setText(item.getContent());
        etContent.setSelection(etContent.length());

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 判断数字最大值
                if(fieldType == 4
                        && s.length() > 0
                        && new BigDecimal(s.toString()).subtract(new BigDecimal("1000000000")).compareTo(BigDecimal.ZERO) >= 0){
                    ToastUtils.show("金额限制不能超过10亿");
                    etContent.setText("999999999");
                    etContent.setSelection(etContent.length());

                    item.setContent(etContent.getText().toString().trim());
                    return;
                }

                // Stores the trimmed text, so leading or trailing spaces never reach the bean.
                item.setContent(s.toString().trim());
            }
        };

        // Keep the watcher in the tag so the next bind of this view can find and remove it.
        etContent.setTag(textWatcher);
        etContent.addTextChangedListener(textWatcher);

        // 处理手动输入金额
        if(fieldType == 4){
            // When a type 4 field loses focus with text in it, the text is rewritten through
            // StringUtils.keep2No. That setText also runs the watcher, so the bean gets the
            // rewritten value.
            etContent.setOnFocusChangeListener((v,hasFocus) -> {
                if(!hasFocus && !TextUtils.isEmpty(etContent.getText().toString())){
                    etContent.setText(StringUtils.keep2No(etContent.getText().toString()));
                    etContent.setSelection(etContent.length());
                }
            });
        } else {
            // Clears any focus listener a recycled view kept from a type 4 row.
            etContent.setOnFocusChangeListener(null);
        }
    }

    /**
     * 设置多行输入
     *
     * @param holder
     * @param item
     */
    private void setMultiInput(BaseViewHolder holder, CustomFieldVO.CustomFieldListBean item) {
        EditText etContent = holder.getView(R.id.et_custom_multi_input);
        BaseUtils.fixEditTextScrollBug(etContent);

        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});

        // Same watcher swap as in setSingleInput: detach the old watcher before setText so a
        // recycled view does not write into another row's bean.
        if(etContent.getTag() instanceof TextWatcher){
            etContent.removeTextChangedListener(((TextWatcher)etContent.getTag()));
        }

        etContent.setText(item.getContent());
        etContent.setSelection(etContent.length());

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setContent(s.toString().trim());
            }
        };

        etContent.setTag(textWatcher);
        etContent.addTextChangedListener(textWatcher);

    }

    /**
     * 设置多选文本内容
     *
     * @param holder
     * @param item
     */
    private void setMultiSelect(BaseViewHolder holder, CustomFieldVO.CustomFieldListBean item) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_custom_field_content);
        // Taps on the select text are reported through this adapter's child click listener, not
        // handled here.
        holder.addOnClickListener(R.id.tv_custom_field_multi_select_content);

        // With no options at all, the chip grid is hidden.
        if(CollectionUtils.isEmpty(item.getCustomerFieldContentVOS())){
            recyclerView.setVisibility(View.GONE);
        } else {

            // 取已经选择的内容
            List<CustomFieldVO.MultiFieldContentListBean> data = new ArrayList<>();
            // Only checked options become chips. For example, options A, B and C with only B
            // checked give one chip.
            for(CustomFieldVO.MultiFieldContentListBean bean : item.getCustomerFieldContentVOS()){
                if(bean.isChecked()){
                    data.add(bean);
                }
            }

            if(data.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                MultiSelectAdapter adapter = new MultiSelectAdapter();
                adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                    // Focus moves to the tapped chip, taking it off any EditText being edited,
                    // before the keyboard is hidden.
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    view.requestFocus();

                    BaseUtils.hideSoftKeyboard(view);

                    if (view.getId() == R.id.img_delete) {
                        // Unchecking first keeps the item's option list in step, because data
                        // holds the same bean objects as getCustomerFieldContentVOS.
                        adapter.getData().get(position).setChecked(false);

                        adapter.remove(position);

                        // 子项全部删除后刷新父节点
                        if(adapter.getData().isEmpty()){
                            // Rebinding this row finds no checked options and hides the grid.
                            notifyItemChanged(holder.getAdapterPosition());
                        }
                    }
                });

                // Chips are laid out three per row.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(adapter);

                adapter.setNewData(data);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置单选文本内容
     *
     * @param holder
     * @param item
     */
    private void setSingleText(BaseViewHolder holder, CustomFieldVO.CustomFieldListBean item) {
        TextView textView = holder.getView(R.id.tv_custom_field_single_select_content);

        int fieldType = item.getFieldType();
        // Field type 6 shows the chosen option name and type 7 the selected time. Other types set
        // no text here.
        if(fieldType == 6){
            textView.setText(item.getSingleSelectName());
        } else if(fieldType == 7){
            textView.setText(item.getSelectTime());
        }

        holder.addOnClickListener(R.id.tv_custom_field_single_select_content);
    }

    /**
     * 图片选择
     *
     * @param holder
     * @param item
     */
    private void setImage(BaseViewHolder holder, CustomFieldVO.CustomFieldListBean item) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_custom_field_image);

        // A new adapter is built on every bind. The listener reads holder.getAdapterPosition() at
        // click time, so it reports the row's current position rather than the one at bind time.
        ImageSelectAdapter adapter = new ImageSelectAdapter();
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            mImageSelectListener.onClick(holder.getAdapterPosition(), position, view.getId());
        });

        // Images are laid out five per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.getSelectImageList());
    }

    /**
     * 文件选择
     *
     * @param holder
     * @param item
     */
    private void setAttachment(BaseViewHolder holder, CustomFieldVO.CustomFieldListBean item) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_custom_field_attachment);

        AddAttachmentAdapter adapter = new AddAttachmentAdapter();
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // As with images, the row position, the attachment position and the clicked view id go
            // to the attachment listener.
            mAttachmentSelectListener.onClick(holder.getAdapterPosition(), position, view.getId());
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.getSelectAttachmentList());
    }

    /**
     * 设置地址
     *
     * @param holder
     * @param item
     */
    private void setLocation(BaseViewHolder holder, CustomFieldVO.CustomFieldListBean item) {
        RelativeLayout layoutContent = (RelativeLayout) holder.getView(R.id.rl_custom_field_location_content);
        TextView tvAddress = (TextView) holder.getView(R.id.tv_custom_field_location_content);
        TextView tvSelect = (TextView) holder.getView(R.id.tv_custom_field_location_select);
        tvSelect.setText(item.getSelectAddress());

        // Both the select text and the clear icon report through the child click listener, so
        // choosing and clearing an address happen outside this adapter.
        holder.addOnClickListener(R.id.tv_custom_field_location_select);
        holder.addOnClickListener(R.id.img_clear_location);
    }

}
