/*
 * Shows a full-width menu at the bottom of the screen that lists department head levels and
 * reports which one the user picks. The Builder inflates the shared menu layout and wires its
 * RecyclerView to the private MenuAdapter and to a cancel view. Callers supply the rows with
 * setList and a callback with setListener before showing the dialog. Item taps and the cancel view
 * both dismiss the dialog first and then notify the OnListener, if one is set.
 */
package com.brarerix.oa.approval.process_management.set_approver;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.widget.BaseDialog;
import com.brarerix.base.widget.BaseDialogFragment;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.QueryApproveDeptHeadLevelResult;

import java.util.ArrayList;
import java.util.List;

public class HeadLevelDialog {

    public static final class Builder extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

        private final MenuAdapter mAdapter; // 列表适配器
        private final TextView mCancelView;
        /**
         * Starts as true, and nothing shown changes it. While true, every click and item tap
         * closes the dialog before the listener runs.
         */
        private boolean mAutoDismiss = true;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(com.brarerix.base.R.layout.dialog_menu);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            RecyclerView wheelView = findViewById(com.brarerix.base.R.id.rv_dialog_menu_list);
            mCancelView = findViewById(com.brarerix.base.R.id.tv_dialog_menu_cancel);
            // initListView
            wheelView.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new MenuAdapter();
            mAdapter.setOnItemClickListener(this);
            wheelView.setAdapter(mAdapter);

            // setOnClickListener
            mCancelView.setOnClickListener(this);
        }

        public Builder setList(List<QueryApproveDeptHeadLevelResult> data) {
            // Replaces the whole row list. Calling it again discards earlier rows rather than
            // appending to them.
            mAdapter.setNewData(data);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            if (mAutoDismiss) {
                dismiss();
            }
            // Only the cancel view leads to onCancel. Any other view routed here would just
            // dismiss the dialog.
            if (v == mCancelView && mListener != null) {
                mListener.onCancel(getDialog());
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (mAutoDismiss) {
                dismiss();
            }
            if (mListener != null) {
                // The position is the adapter position, so it is also the index into the list
                // passed to setList. The item is read back from the adapter for that index.
                mListener.onSelected(getDialog(), position, mAdapter.getItem(position));
            }
        }
    }

    /**
     * Styles the rows as one rounded group by choosing each row's background and divider from its
     * position.
     */
    private static final class MenuAdapter extends BaseQuickAdapter<QueryApproveDeptHeadLevelResult, BaseViewHolder> {

        @SuppressWarnings("unchecked")
        MenuAdapter() {
            // Starts with an empty list so the dialog can be built before setList supplies data.
            super(R.layout.item_dialog_menu, new ArrayList());
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryApproveDeptHeadLevelResult item) {
            helper.setText(R.id.tv_dialog_menu_name, item.getLevelName());

            View view = helper.getView(R.id.v_dialog_menu_line);

            // A lone row gets the fully rounded background and no divider. Otherwise the first row
            // is top, the last is bottom and the rest are middle, and every row except the last
            // shows its divider. With 3 rows the result is top+line, middle+line, bottom.
            if (helper.getAdapterPosition() == 0) {
                if (getItemCount() == 1) {
                    helper.itemView.setBackgroundResource(R.drawable.dialog_menu_item);
                    view.setVisibility(View.GONE);
                } else {
                    helper.itemView.setBackgroundResource(R.drawable.dialog_menu_item_top);
                    view.setVisibility(View.VISIBLE);
                }
            } else if (helper.getAdapterPosition() == getItemCount() - 1) {
                helper.itemView.setBackgroundResource(R.drawable.dialog_menu_item_bottom);
                view.setVisibility(View.GONE);
            } else {
                helper.itemView.setBackgroundResource(R.drawable.dialog_menu_item_middle);
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Callback for the two outcomes. Both receive the dialog, and the index matches the row's
     * position in the list given to setList.
     */
    public interface OnListener {
        void onSelected(Dialog dialog, int index, QueryApproveDeptHeadLevelResult data);
        void onCancel(Dialog dialog);
    }

}
