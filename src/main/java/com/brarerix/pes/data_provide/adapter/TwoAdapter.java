/*
 * Binds the second-level rows of the entry form. An item with child nodes shows a read-only total
 * and a nested editable list drawn by ThreeAdapter; each child edit re-adds all child values and
 * writes the sum into both the label and this item's bean. An item without children shows an
 * EditText that writes its trimmed text straight into the bean. Both branches use the same row
 * layout, so every bind sets the visibility of the label, the field and the nested list.
 */
package com.brarerix.pes.data_provide.adapter;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.InputFilterDecimal;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.pes.R;
import com.brarerix.pes.model.result.TemplateVO;

import java.math.BigDecimal;

import org.apache.commons.collections.CollectionUtils;

public class TwoAdapter extends BaseQuickAdapter<TemplateVO.ItemListBean.CollectItemBean, BaseViewHolder> {

    public TwoAdapter() {
        super(R.layout.pes_item_template_two);
    }

    /**
     * 有子节点的话，默认显示的值就不能编辑了，显示子节点之和
     */
    @Override
    protected void convert(BaseViewHolder helper, TemplateVO.ItemListBean.CollectItemBean item) {
        TextView title = (TextView) helper.getView(R.id.tv_title);
        title.setText(item.getName());
        TextView mTvValue = (TextView) helper.getView(R.id.tv_value);
        RecyclerView recyclerView = helper.getView(R.id.rv_list_three);
        EditText editValue = helper.getView(R.id.et_value);
        // Picks the branch on whether children exist; a null or empty list is treated as a plain
        // editable row.
        if (CollectionUtils.isNotEmpty(item.getChildNodes())) {
            mTvValue.setVisibility(View.VISIBLE);
            editValue.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Shows the stored value until a child edit triggers the first recompute; the total is
            // not worked out at bind time.
            mTvValue.setText(item.getValue());
            mTvValue.setTextColor(Color.parseColor("#328CFF"));
            title.setTextColor(Color.parseColor("#6678AA"));

            // Sums the values of all children with BigDecimal, so "1.5" and "2" give 3.5 with no
            // floating-point rounding, then writes the same string to the label and to item so the
            // parent bean holds the total.
            ThreeAdapter threeAdapter = new ThreeAdapter(() -> {
                BigDecimal result = new BigDecimal("0");
                for (int i = 0; i < item.getChildNodes().size(); i++) {
                    result = result.add(new BigDecimal(String.valueOf(StringUtils.stringToBigDecimal(item.getChildNodes().get(i).getValue()))));
                }
                mTvValue.setText(StringUtils.bigDecimalToString(result));
                mTvValue.setTextColor(Color.parseColor("#328CFF"));
                item.setValue(StringUtils.bigDecimalToString(result));
            });
            // A new layout manager and ThreeAdapter on each bind keep a recycled row from showing
            // another item's children.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(threeAdapter);
            threeAdapter.setNewData(item.getChildNodes());
        } else {
            mTvValue.setVisibility(View.GONE);
            editValue.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            title.setTextColor(Color.parseColor("#303133"));
            editValue.setFilters(new InputFilter[]{new InputFilterDecimal(2), new InputFilter.LengthFilter(13)});
            // 移除上一个TextWatcher
            if (editValue.getTag() instanceof TextWatcher) {
                editValue.removeTextChangedListener((TextWatcher) editValue.getTag());
            }

            // 设置新值
            editValue.setText(item.getValue() != null ? item.getValue() : "");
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
                    String text = s.toString().trim();
                    // Unlike ThreeAdapter, no listener is notified, because a row without children
                    // has no total to update.
                    item.setValue(text);
                }
            };

            // 保存当前的TextWatcher对象
            editValue.setTag(textWatcher);
            // 添加TextWatcher
            editValue.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Callback ThreeAdapter uses to tell its parent row that a child value has changed.
     */
    public interface OnTextChangeListener {
        void onTextChange();
    }
}
