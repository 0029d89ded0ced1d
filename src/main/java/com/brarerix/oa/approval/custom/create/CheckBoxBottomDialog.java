/*
 * Shows a bottom-anchored, full-width list of options where taps toggle each option's
 * dialogChecked flag, and returns the list to a listener on confirm. In single mode a tap clears
 * every flag before toggling, and rows use a different pair of icons. The list is a new ArrayList
 * holding the caller's ContentDetail objects, so toggles change those objects directly, even if
 * the dialog is then cancelled.
 */
package com.brarerix.oa.approval.custom.create;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.custom.module.TemplateContentData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CheckBoxBottomDialog extends BaseDialog implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private Context mContext;
    private CheckboxBottomDialogAdapter mAdapter;
    private List<TemplateContentData.ContentDetail> mData = new ArrayList<>();
    private CheckBoxBottomDialogListener mListener;

    public CheckBoxBottomDialog(Context context, List<TemplateContentData.ContentDetail> data, boolean isSingle, CheckBoxBottomDialogListener listener) {
        super(context, R.layout.dialog_check_box_bottom);
        this.mContext = context;
        this.mListener = listener;

        // Full width, pinned to the bottom, with slide animations. Without a window the
        // constructor returns before initView, so the list and buttons are never set up.
        setWidth(1F);
        Window w = getWindow();
        if (w == null) return;
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.BottomAnimStyle);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initView(data, isSingle);
    }

    private void initView(List<TemplateContentData.ContentDetail> data, boolean isSingle) {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mData = new ArrayList<>();

        // Null or empty input gives an empty list.
        if (CollectionUtils.isNotEmpty(data)) mData.addAll(data);

        mAdapter = new CheckboxBottomDialogAdapter(isSingle);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setNewData(mData);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (CollectionUtils.isNotEmpty(mData)) {
            // Single mode clears all flags and then flips the tapped one, so tapping an already
            // selected option keeps it selected. Multi mode just flips it.
            if (mAdapter.isSingle) {
                //单选框只有一个选中
                for (TemplateContentData.ContentDetail contentDetail : mData) {
                    contentDetail.setDialogChecked(false);
                }
            }
            mData.get(position).setDialogChecked(!mData.get(position).isDialogChecked());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            // Dismisses first, then hands over every option with its dialogChecked state; cancel
            // only dismisses.
            dismiss();
            mListener.getData(mData);
        }
    }

    /**
     * Receives the full option list, not only the selected entries.
     */
    public interface CheckBoxBottomDialogListener {
        void getData(List<TemplateContentData.ContentDetail> detailList);
    }

    public static class CheckboxBottomDialogAdapter extends BaseQuickAdapter<TemplateContentData.ContentDetail, BaseViewHolder> {

        private boolean isSingle;

        CheckboxBottomDialogAdapter(boolean _isSingle) {
            super(R.layout.item_check_box_bottom_dialog);
            this.isSingle = _isSingle;
        }

        @Override
        protected void convert(BaseViewHolder helper, TemplateContentData.ContentDetail item) {
            helper.setText(R.id.tv_content, item.getValue());

            // Single mode uses checkbox icons; multi mode uses the people-selector icons.
            if (isSingle) {
                helper.setImageResource(R.id.img_select, item.isDialogChecked() ? R.drawable.ic_base_checkbox_check : R.drawable.ic_base_checkbox_uncheck);
            } else {
                helper.setImageResource(R.id.img_select, item.isDialogChecked() ? R.drawable.ic_selector_people_check : R.drawable.ic_selector_people_un_check);
            }
        }
    }
}
