/*
 * Shows a bottom-anchored list of choices and reports which row was tapped. Either constructor
 * inflates the same layout and runs initView to find the list and wire the cancel text. It then
 * builds an adapter, registers this dialog as that adapter's click handler and loads the rows.
 * Plain strings use TitleAdapter, and DialogItemBean rows use TitleColorAdapter so each row can
 * carry a text color. A row tap closes the dialog and passes only the row position to the caller's
 * listener.
 */
package com.brarerix.crm.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.crm.R;

import java.util.Arrays;
import java.util.List;

public class BottomDialog extends BaseDialog implements BaseQuickAdapter.OnItemClickListener {


    /**
     * Called on every row tap without a null check, so it must be non-null.
     */
    private OnItemClickListener listener;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private TextView mtvCancel;

    /**
     * The string array is wrapped as a list, so row positions match the array indexes.
     */
    public BottomDialog(Context context, String[] title, OnItemClickListener listener) {
        super(context, R.layout.crm_task_dialog_create_dialog);
        mContext = context;
        this.listener = listener;
        initView();
        TitleAdapter adapter = new TitleAdapter();
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(Arrays.asList(title));
    }

    /**
     * Rows come from DialogItemBean, so each one shows its own title in its own color.
     */
    public BottomDialog(Context context, List<DialogItemBean> title, OnItemClickListener listener) {
        super(context, R.layout.crm_task_dialog_create_dialog);
        mContext = context;
        this.listener = listener;
        initView();
        TitleColorAdapter adapter = new TitleColorAdapter();
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(title);

    }

    /**
     * Must run before an adapter is attached, because it finds mRecyclerView. It pins the window
     * to the bottom, and an outside touch or the cancel text only dismisses without calling the
     * listener.
     */
    private void initView() {
        setWidth(0.91f);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        setCanceledOnTouchOutside(true);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mtvCancel = (TextView) findViewById(R.id.tv_cancel);
        mtvCancel.setOnClickListener(v -> dismiss());
    }


    /**
     * Dismisses before reporting, so the listener runs with the dialog already closed; the
     * position indexes the constructor's list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        dismiss();
        listener.onItemClick(position);
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    private class TitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public TitleAdapter() {
            super(R.layout.crm_public_item_dialog_bottom);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The top divider is shown only on the first row, at adapter position 0.
            helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);

            helper.setText(R.id.tv_content, item);
        }
    }


    private class TitleColorAdapter extends BaseQuickAdapter<DialogItemBean, BaseViewHolder> {

        public TitleColorAdapter() {
            super(R.layout.crm_public_item_dialog_bottom);
        }

        @Override
        protected void convert(BaseViewHolder helper, DialogItemBean item) {

            TextView mTextView = helper.getView(R.id.tv_content);
            helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);
            mTextView.setText(item.getTitle());
            // A failure while setting the color is printed and swallowed, so the row still shows
            // its title.
            try {
                mTextView.setTextColor(item.getColor());
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }
}
