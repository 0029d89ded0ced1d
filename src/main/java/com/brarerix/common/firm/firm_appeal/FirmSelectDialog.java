/*
 * A bottom-anchored single-choice dialog that lists FirmSelectModel rows in a RecyclerView and
 * reports the chosen row's text to a listener. setData loads the rows and checks the ones whose
 * text matches a given value. Tapping a row checks only that row, and the adapter, which shares
 * the same list, redraws. Confirm passes the text of the first checked row, or an empty string if
 * none is checked, to onConfirm. Cancel calls onCancel. Neither button dismisses the dialog here,
 * so closing it is left to the listener or to a tap outside.
 */
package com.brarerix.common.firm.firm_appeal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class FirmSelectDialog extends BaseDialog
        implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Receives confirm and cancel events; while it is null, both buttons do nothing.
     */
    private OnDialogItemClickListener listener;
    /** View. **/
    private FirmSelectAdapter mFirmSelectAdapter;
    private TextView mConfirmTv;
    private TextView mCancelTv;
    /** Parameter. **/
    private List<FirmSelectModel> mModelList = new ArrayList<>();

    public FirmSelectDialog(Context context) {
        super(context, R.layout.layout_firm_select_dialog);

        setWidth(1.0f);

        // Runs after super so that findViewById can find views in the inflated layout.
        initView();
    }

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv);
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        // The adapter starts with the empty list; setData later hands it the real list through
        // setNewData.
        mFirmSelectAdapter = new FirmSelectAdapter(mModelList);
        recyclerView.setAdapter(mFirmSelectAdapter);
        mFirmSelectAdapter.setOnItemClickListener(this);

        mConfirmTv = findViewById(R.id.tv_confirm);
        mCancelTv = findViewById(R.id.tv_cancel);
        mConfirmTv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);

        // 设置 dialog 出现与隐藏的动画
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.bottom_sheet_anim_style);
            window.setGravity(Gravity.BOTTOM);
        }

        // 设置点击空白区域可以取消dialog
        setCanceledOnTouchOutside(true);
    }

    /**
     * A null or empty list is ignored and the previous rows stay. Otherwise, only rows whose text
     * equals chooseValue are checked: for rows A, B, C and "B", only B is checked. A null
     * chooseValue leaves every row unchecked.
     */
    public void setData(List<FirmSelectModel> list, String chooseValue) {
        if (CollectionUtils.isNotEmpty(list)) {
            mModelList = list;
            for (FirmSelectModel model : list) {
                if (model.getText().equals(chooseValue))
                    model.setChecked(true);
                else model.setChecked(false);
            }
        }

        // Runs even when the list was ignored, so the adapter is refreshed with whatever list is
        // current.
        if (mFirmSelectAdapter != null) {
            mFirmSelectAdapter.setNewData(mModelList);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // For four rows and position 2, index 2 is checked and indexes 0, 1 and 3 are cleared.
        // This makes a tap the single selection.
        for (int i = 0; i < mModelList.size(); i++) {
            FirmSelectModel model = mModelList.get(i);
            if (i == position)
                model.setChecked(true);
            else model.setChecked(false);
        }

        if (mFirmSelectAdapter != null) {
            mFirmSelectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by view id, so only the two buttons wired in initView reach these
        // branches.
        if (view.getId() == mConfirmTv.getId()) {
            // Stays empty when no row is checked, for example after setData with a value that
            // matched nothing.
            String chooseValue = "";
            for (FirmSelectModel model : mModelList) {
                if (model.isChecked()) {
                    chooseValue = model.getText();
                    break;
                }
            }
            if (listener != null) {
                listener.onConfirm(chooseValue);
            }
        } else if (view.getId() == mCancelTv.getId()) {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    public void setListener(OnDialogItemClickListener listener) {
        this.listener = listener;
    }

    private void removeListener() {
        this.listener = null;
    }


    /**
     * Callback contract for the two buttons. The dialog itself does not close on either one.
     */
    public interface OnDialogItemClickListener{
        /** 点击确定按钮的回调. **/
        void onConfirm(String value);

        /** 点击取消按钮的回调. **/
        void onCancel();
    }
}
