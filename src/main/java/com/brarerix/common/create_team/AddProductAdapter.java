/*
 * Binds editable product rows from a list of ProductListBean: name, price, specification, model
 * number, description and attached images. Each field edit is written straight back into the row's
 * bean through a TextWatcher that captures that bean. Because rows are recycled, each EditText
 * keeps its current watcher in its view tag. Binding removes that watcher before setting new text,
 * then attaches a fresh one. Images travel as a JSON string on the bean and are converted to and
 * from FileModel lists for BaseAddFileView. Delete taps are forwarded to the adapter's child-click
 * listener.
 */
package com.brarerix.common.create_team;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.BaseAddFileView;
import com.brarerix.common.R;
import com.brarerix.common.create_team.model.ProductListBean;
import com.brarerix.common.utils.CashierInputFilter;

public class AddProductAdapter extends BaseQuickAdapter<ProductListBean, BaseViewHolder> {
    public AddProductAdapter() {
        super(R.layout.common_item_create_team_add_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListBean item) {
        EditText etName = ((EditText) helper.getView(R.id.et_name));
        EditText etPrice = ((EditText) helper.getView(R.id.et_price));
        EditText etSize = ((EditText) helper.getView(R.id.et_size));
        EditText etNo = ((EditText) helper.getView(R.id.et_no));
        EditText etInfo = ((EditText) helper.getView(R.id.et_info));
        BaseAddFileView fileView = ((BaseAddFileView) helper.getView(R.id.add_file_view));

        // When more than one product exists and this is the last row, the name field takes focus;
        // for example, after a third product is added its name box is focused. A single row is
        // left unfocused.
        if (getData().size() > 1 && helper.getAdapterPosition() == getData().size() - 1) {
            etName.requestFocus();
            etName.setFocusable(true);
            etName.setFocusableInTouchMode(true);
        }


        // 填充产品序号
        helper.setText(R.id.tv_index, "产品" + (helper.getAdapterPosition() + 1));

        helper.setGone(R.id.cl_detail, true);

        // Registers img_delete so that its clicks reach the owner's OnItemChildClickListener with
        // this row's position.
        helper.addOnClickListener(R.id.img_delete);

        // 填充产品名字
        TextWatcher tagNameWatch = etName.getTag() instanceof TextWatcher ? ((TextWatcher) etName.getTag()) : null;
        // A recycled EditText still carries the watcher of the bean it showed before. Removing it
        // first stops the setText below from copying this item's text into that other bean.
        if (tagNameWatch != null) {
            etName.removeTextChangedListener(tagNameWatch);
        }
        etName.setText(item.getName());
        // Places the cursor at the end of the restored text.
        etName.setSelection(etName.length());
        // New watcher bound to this item. Only afterTextChanged does work, storing the full text
        // as the name.
        tagNameWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setName(s.toString());
            }
        };
        // Keeping the watcher in the tag is what lets the next bind of this view find and remove
        // it.
        etName.setTag(tagNameWatch);
        etName.addTextChangedListener(tagNameWatch);

        // 填充价格
        etPrice.setFilters(new InputFilter[]{new CashierInputFilter()});

        TextWatcher tagPriceWatch = etPrice.getTag() instanceof TextWatcher ? ((TextWatcher) etPrice.getTag()) : null;
        if (tagPriceWatch != null) {
            etPrice.removeTextChangedListener(tagPriceWatch);
        }
        etPrice.setText(item.getPrice());
        etPrice.setSelection(etPrice.length());
        tagPriceWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Price is stored trimmed, unlike the other fields, which keep the text as typed.
                item.setPrice(s.toString().trim());
            }
        };
        etPrice.setTag(tagPriceWatch);
        etPrice.addTextChangedListener(tagPriceWatch);
        // On losing focus, a non-empty price is reformatted by StringUtils.keep2No. That setText
        // passes through the price watcher, so the reformatted value also reaches the bean.
        // setOnFocusChangeListener replaces any earlier listener, so nothing has to be removed.
        etPrice.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // 如果内容不为空，保留两位小数
                if (!TextUtils.isEmpty(etPrice.getText().toString())) {
                    etPrice.setText(StringUtils.keep2No(etPrice.getText().toString()));
                    etPrice.setSelection(etPrice.length());
                }
            }
        });

        // 填充规格
        TextWatcher tagSizeWatch = etSize.getTag() instanceof TextWatcher ? ((TextWatcher) etSize.getTag()) : null;
        if (tagSizeWatch != null) {
            etSize.removeTextChangedListener(tagSizeWatch);
        }
        etSize.setText(item.getSpecification());
        etSize.setSelection(etSize.length());
        tagSizeWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setSpecification(s.toString());
            }
        };
        etSize.setTag(tagSizeWatch);
        etSize.addTextChangedListener(tagSizeWatch);

        // 填充型号
        TextWatcher tagNoWatch = etNo.getTag() instanceof TextWatcher ? ((TextWatcher) etNo.getTag()) : null;
        if (tagNoWatch != null) {
            etNo.removeTextChangedListener(tagNoWatch);
        }
        etNo.setText(item.getSerialNumber());
        etNo.setSelection(etNo.length());
        tagNoWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setSerialNumber(s.toString());
            }
        };
        etNo.setTag(tagNoWatch);
        etNo.addTextChangedListener(tagNoWatch);

        // 填充介绍
        TextWatcher tagInfoWatch = etInfo.getTag() instanceof TextWatcher ? ((TextWatcher) etInfo.getTag()) : null;
        if (tagInfoWatch != null) {
            etInfo.removeTextChangedListener(tagInfoWatch);
        }
        etInfo.setText(item.getInfo());
        etInfo.setSelection(etInfo.length());
        tagInfoWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setInfo(s.toString());
            }
        };
        etInfo.setTag(tagInfoWatch);
        etInfo.addTextChangedListener(tagInfoWatch);

        // 初始化图片
        fileView.hideAttachment();
        // Images are stored as a JSON string. If it cannot be parsed into FileModel entries, the
        // view gets null instead of the bind failing.
        try {
            fileView.setImageList(GsonUtils.toList(item.getImages(), FileModel.class));
        } catch (Exception e) {
            fileView.setImageList(null);
        }

        // Whenever the file view's list changes, the whole list is serialized back to JSON on this
        // item, replacing the previous value.
        fileView.setOnNotifyDataChangedListener(() -> {
            item.setImages(GsonUtils.toString(fileView.getImageList()));
        });
    }


}
