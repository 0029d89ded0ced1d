/*
 * A bottom menu built on BaseDialogFragment.Builder. The constructor inflates the menu layout,
 * sets bottom gravity, full width and the slide animation, and wires a RecyclerView of options and
 * a cancel view to the builder itself as listener. setList fills MenuAdapter, which picks each
 * row's background from its position so the rows form one card. Either tap dismisses the dialog
 * and then reports to the OnListener with the dialog, and for an option also its index and text.
 */
package com.brarerix.base.widget;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerix.base.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A menu sliding up from the bottom: the options in a rounded card and a 取消 button under it.
 * Tapping an option or 取消 closes the menu first and then tells the {@link OnListener}.
 */
public final class BottomDialog {

    private BottomDialog() {
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

        private final MenuAdapter mAdapter;
        private final TextView mCancelView;
        private OnListener mListener;

        /**
         * @param canceledOnTouchOutside whether a tap outside the menu closes it as well
         */
        public Builder(FragmentActivity activity, boolean canceledOnTouchOutside) {
            super(activity);
            // The layout is inflated right away, which is what lets the findViewById calls below
            // run inside the constructor.
            setContentView(R.layout.dialog_menu);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Whatever this flag is, the cancel button still closes the menu.
            setCanceledOnTouchOutside(canceledOnTouchOutside);

            RecyclerView recyclerView = findViewById(R.id.rv_dialog_menu_list);
            mCancelView = findViewById(R.id.tv_dialog_menu_cancel);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new MenuAdapter();
            mAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(mAdapter);
            mCancelView.setOnClickListener(this);
        }

        public Builder setList(List<String> data) {
            // Copies the list, so later changes to the caller's list do not reach the menu; null
            // gives an empty menu.
            mAdapter.setNewData(data == null ? new ArrayList<>() : new ArrayList<>(data));
            return this;
        }

        public Builder setList(String... data) {
            // A null array becomes an empty menu.
            return setList(data == null ? null : Arrays.asList(data));
        }

        /**
         * Text of the cancel button; null or empty hides it.
         */
        public Builder setCancel(String text) {
            mCancelView.setText(text);
            mCancelView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setCancelColor(int color) {
            mCancelView.setTextColor(color);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            if (v == mCancelView) {
                // Dismisses before calling back, so the listener gets a dialog that is already
                // closing.
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            dismiss();
            if (mListener != null) {
                // getItem reads the same copied list the rows were drawn from, so the text matches
                // the tapped row.
                mListener.onSelected(getDialog(), position, mAdapter.getItem(position));
            }
        }
    }

    /**
     * One option per row; the row's background gives the card its rounded top and bottom.
     */
    private static final class MenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        MenuAdapter() {
            super(R.layout.item_dialog_menu, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_dialog_menu_name, item);
            View line = helper.getView(R.id.v_dialog_menu_line);
            int position = helper.getAdapterPosition();
            int count = getItemCount();
            // With 3 options, row 0 gets the top background and a divider, row 1 the middle one
            // with a divider, and row 2 the bottom one without; a single option gets the fully
            // rounded background.
            if (count == 1) {
                helper.itemView.setBackgroundResource(R.drawable.dialog_menu_item);
                line.setVisibility(View.GONE);
            } else if (position == 0) {
                helper.itemView.setBackgroundResource(R.drawable.dialog_menu_item_top);
                // The divider shows under every row except the last.
                line.setVisibility(View.VISIBLE);
            } else if (position == count - 1) {
                helper.itemView.setBackgroundResource(R.drawable.dialog_menu_item_bottom);
                line.setVisibility(View.GONE);
            } else {
                helper.itemView.setBackgroundResource(R.drawable.dialog_menu_item_middle);
                line.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * onCancel has an empty default, so callers can implement only onSelected, for example as a
     * lambda.
     */
    public interface OnListener {

        /**
         * @param position index of the option in the list given to setList
         * @param text     the option's text
         */
        void onSelected(Dialog dialog, int position, String text);

        /**
         * The cancel button was tapped.
         */
        default void onCancel(Dialog dialog) {
        }
    }
}
