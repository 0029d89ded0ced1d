/*
 * A dialog anchored to the bottom of the screen that lists choices in a RecyclerView, with an
 * optional title and a cancel button. Both constructors run initView to set up the window and look
 * up views, then install one of two adapters: one for plain strings, or one for DialogItemBean
 * entries that also carry a text color. Tapping any row dismisses the dialog and reports only the
 * row position to the caller's listener. Tapping cancel dismisses the dialog and then notifies the
 * optional cancel listener.
 */
package com.brarerix.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.R;
import com.brarerix.base.base.BaseDialog;

import java.util.Arrays;
import java.util.List;

public class BottomDialog extends BaseDialog implements BaseQuickAdapter.OnItemClickListener {
    private TextView mTvTitle;
    private View mViewLine;
    private RecyclerView mRecyclerView;
    private final Context mContext;
    private final BottomDialog.OnItemClickListener mOnItemClickListener;
    private BottomDialog.OnCancelClickListener mOnCancelListener;

    public BottomDialog(Context context, String[] list, BottomDialog.OnItemClickListener listener) {
        super(context, R.layout.base_dialog_bottom);
        mContext = context;
        mOnItemClickListener = listener;
        // initView must run before the RecyclerView is configured, because it is what assigns
        // mRecyclerView.
        initView();
        BottomDialog.TitleAdapter adapter = new BottomDialog.TitleAdapter();
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        // Arrays.asList wraps the array as a fixed-size list, and a null array throws here.
        adapter.setNewData(Arrays.asList(list));
    }

    public BottomDialog(Context context, List<DialogItemBean> list, BottomDialog.OnItemClickListener listener) {
        super(context, R.layout.base_dialog_bottom);
        mContext = context;
        mOnItemClickListener = listener;
        initView();
        BottomDialog.TitleColorAdapter adapter = new BottomDialog.TitleColorAdapter();
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(list);
    }

    private void initView() {
        setWidth(0.91f);
        // Anchoring the window to the bottom edge makes the list open from the bottom of the
        // screen.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        setCanceledOnTouchOutside(true);
        mTvTitle = findViewById(R.id.tv_title);
        mViewLine = findViewById(R.id.view);
        mRecyclerView = findViewById(R.id.recyclerView);
        ((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(view -> {
            // The dialog is dismissed before the cancel listener runs, and the listener is skipped
            // when none was set.
            dismiss();
            if (mOnCancelListener != null) {
                mOnCancelListener.onCancel();
            }
        });
    }

    public void setTitle(String title) {
        // A null or empty title leaves the title and divider in their layout state; only a
        // non-empty title makes both visible.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mTvTitle.setVisibility(View.VISIBLE);
        mViewLine.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
    }

    public void setCancelListener(BottomDialog.OnCancelClickListener listener) {
        mOnCancelListener = listener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item listener is final and is not null-checked, so each constructor needs a non-null
        // listener or a row tap throws.
        dismiss();
        mOnItemClickListener.onItemClick(position);
    }

    private class TitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public TitleAdapter() {
            super(R.layout.public_item_dialog_bottom);
        }

        @Override
        protected void convert(BaseViewHolder holder, String string) {
            // BaseViewHolder.setGone shows the view when the flag is true, so view_top is hidden
            // on row 0 and shown on every later row.
            holder.setGone(R.id.view_top, holder.getAdapterPosition() != 0);
            holder.setText(R.id.tv_content, string);
        }
    }

    private class TitleColorAdapter extends BaseQuickAdapter<DialogItemBean, BaseViewHolder> {

        public TitleColorAdapter() {
            super(R.layout.public_item_dialog_bottom);
        }

        @Override
        protected void convert(BaseViewHolder holder, DialogItemBean itemBean) {
            TextView tvTitle = holder.getView(R.id.tv_content);
            holder.setGone(R.id.view_top, holder.getAdapterPosition() != 0);
            tvTitle.setText(itemBean.getTitle());
            try {
                // The bean's color is applied as a raw color int; if this throws, the error is
                // logged and the row keeps the layout's default color.
                int color = itemBean.getColor();
                tvTitle.setTextColor(color);//设置颜色
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnCancelClickListener {
        void onCancel();
    }
}
