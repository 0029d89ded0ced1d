/*
 * Binds the editable third-level rows of the form. Each row writes its trimmed text into its bean
 * on every edit and then calls the listener it was built with, which TwoAdapter uses to recompute
 * and show the parent total. Because rows are recycled, each EditText keeps exactly one watcher,
 * stored in its tag and swapped on every bind.
 */
package com.brarerix.pes.data_provide.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.InputFilterDecimal;
import com.brarerix.pes.R;
import com.brarerix.pes.model.result.TemplateVO;

public class ThreeAdapter extends BaseQuickAdapter<TemplateVO.ItemListBean.CollectItemBean.ChildNodesBean, BaseViewHolder> {

    /**
     * Called after each edit; may be null, in which case edits are stored but no parent total is
     * updated.
     */
    private TwoAdapter.OnTextChangeListener listener;

    public ThreeAdapter(TwoAdapter.OnTextChangeListener listener) {
        super(R.layout.pes_item_template_three);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateVO.ItemListBean.CollectItemBean.ChildNodesBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getName());

        EditText editValue = helper.getView(R.id.et_value);
        // Applies the custom decimal filter with argument 2 and caps the input at 13 characters.
        editValue.setFilters(new InputFilter[]{new InputFilterDecimal(2), new InputFilter.LengthFilter(13)});
        // 移除上一个TextWatcher
        if (editValue.getTag() instanceof TextWatcher) {
            editValue.removeTextChangedListener((TextWatcher) editValue.getTag());
        }

        // 设置新值
        if (!TextUtils.isEmpty(item.getValue())) {
            // setText runs while no watcher is attached, so binding a row never triggers the
            // listener.
            editValue.setText(item.getValue());
        } else {
            editValue.setText("");
        }
        // Puts the cursor after the existing text.
        editValue.setSelection(editValue.length());
        // 初始化新的TextWatcher
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores trimmed text, so " 12.5 " is saved as "12.5" while the field still shows
                // the spaces.
                String text = s.toString().trim();
                item.setValue(text);
                if (listener != null) {
                    listener.onTextChange();
                }
            }
        };

        // 保存当前的TextWatcher对象
        editValue.setTag(textWatcher);
        // 添加TextWatcher
        editValue.addTextChangedListener(textWatcher);
    }
}
