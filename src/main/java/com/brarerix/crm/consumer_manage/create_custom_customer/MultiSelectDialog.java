/*
 * Shows a bottom-anchored dialog with a checkbox list of MultiFieldContentListBean options.
 * setNewList loads a JSON copy of the given options; each row tap flips that copy's checked flag
 * and redraws the row. Cancel closes without a callback, while confirm passes the whole list to
 * OnSelectMultiListener, then closes.
 */
package com.brarerix.crm.consumer_manage.create_custom_customer;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.crm.R;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MultiSelectDialog extends BaseDialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Inside this dialog the name resolves to the inner MultiSelectAdapter below, which shadows
     * the package-level class of the same name.
     */
    private MultiSelectAdapter mAdapter;
    private OnSelectMultiListener mListener;

    public MultiSelectDialog(Context context, String title, OnSelectMultiListener listener) {
        super(context, R.layout.consumer_dialog_select_multi);
        this.mListener = listener;
        // Full width, content height, bottom gravity, zero decor padding and a transparent
        // background make the dialog sit flush on the bottom edge; all of it is skipped when there
        // is no window.
        Window window = this.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            p.gravity = Gravity.BOTTOM;
            window.setAttributes(p);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        this.setCanceledOnTouchOutside(true);
        initView(title);
        initListView();
    }

    private void initView(String title) {
        TextView tvTitle = findViewById(R.id.tv_title);
        // A null or empty title hides the title view rather than leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);

    }

    private void initListView() {
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MultiSelectAdapter();
        mAdapter.setOnItemClickListener(this);
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CustomFieldVO.MultiFieldContentListBean bean = (CustomFieldVO.MultiFieldContentListBean) adapter.getData().get(position);
        bean.setChecked(!bean.isChecked());
        adapter.notifyItemChanged(position);
    }

    public void setNewList(List<CustomFieldVO.MultiFieldContentListBean> list) {
        // A null or empty list is ignored and the previous options stay; a non-empty one replaces
        // them entirely, dropping earlier checks.
        if (CollectionUtils.isNotEmpty(list)) {
            // Deep copy through JSON so the caller's items are not changed by toggling
            String newJson = GsonUtils.toString(list);
            List<CustomFieldVO.MultiFieldContentListBean> newList = GsonUtils.toList(newJson, CustomFieldVO.MultiFieldContentListBean.class);
            mAdapter.setNewData(newList);
        }
    }

    //*********************************内部类**********************************//
    public class MultiSelectAdapter extends BaseQuickAdapter<CustomFieldVO.MultiFieldContentListBean, BaseViewHolder> {

        MultiSelectAdapter() {
            super(R.layout.consumer_item_custom_select_multi);
        }

        @Override
        protected void convert(BaseViewHolder holder, CustomFieldVO.MultiFieldContentListBean bean) {
            ImageView imgCheck = holder.getView(R.id.img_check);
            if (bean.isChecked()) {
                imgCheck.setImageResource(R.drawable.ic_check_box_checked);
            } else {
                imgCheck.setImageResource(R.drawable.ic_check_box_un_check);
            }
            holder.setText(R.id.tv_title, bean.getFieldContent());
        }
    }

    /**
     * Receives every option, checked or not, so the receiver reads isChecked to find the
     * selection.
     */
    public interface OnSelectMultiListener {
        void onSelect(List<CustomFieldVO.MultiFieldContentListBean> list);
    }

    //**********************************点击事件*********************************//
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_cancel) {
            dismiss();
        } else if (i == R.id.tv_sure) {
            mListener.onSelect(mAdapter.getData());
            dismiss();
        }
    }
}
