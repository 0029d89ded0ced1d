/*
 * Shows a grid of headcount options, where each row is either a fixed option showing its count and
 * selection state or an edit box for a custom count. Tapping a row records its adapter position
 * and reports the item to the listener. Focusing any edit box later clears the select flag on that
 * recorded row. Text typed into an edit box is debounced through one shared handler and runnable,
 * so the listener receives only the latest text once 800 ms pass with no further edits.
 */
package com.brarerix.common.market.add.adapter;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.market.entity.AddPeopleEntity;

import java.util.List;

/**
 * 角色：会员开通————增员加人
 */
public class MemberAddPeopleAdapter extends BaseQuickAdapter<AddPeopleEntity, BaseViewHolder> {

    /**
     * Receives row taps and debounced edit text; while it is null, taps do nothing and no position
     * is recorded.
     */
    private OnAddPeopleClickListener onAddPeopleClickListener;
    /**
     * Adapter position of the last tapped row, -1 until the first tap; it is never reset, so each
     * later focus on an edit box deselects that same row again.
     */
    private int lastSelectPosition = -1;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the adapter.
     */
    private Handler handler = new Handler();


    public MemberAddPeopleAdapter(List<AddPeopleEntity> data) {
        super(R.layout.common_member_item_add_people, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddPeopleEntity item) {
        //标题
        final TextView tvTitle = helper.getView(R.id.tv_common_member_add_grid_item_name);
        //增员人数输入框
        final EditText etCount = helper.getView(R.id.et_common_member_add_grid_item_count);

        // An editable item swaps the title for the count box; only fixed options get the label and
        // the background that depends on selection.
        if (item.isEditble()) {
            //输入框可见，文本不可见
            tvTitle.setVisibility(View.GONE);
            etCount.setVisibility(View.VISIBLE);
        } else {
            //文本可见，输入框不可见
            etCount.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            // For a config param of 5 the label reads "5人".
            tvTitle.setText(item.getConfigParam() + "人");
            if (item.isSelect()) {
                tvTitle.setBackgroundResource(R.drawable.shape_common_member_grid_item_select);
            } else {
                tvTitle.setBackgroundResource(R.drawable.shape_common_member_grid_item_normal);
            }

        }
        //增员加人点击事件
        RelativeLayout rlClick = helper.getView(R.id.rl_add_people_layout);
        rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddPeopleClickListener != null) {
                    lastSelectPosition = helper.getAdapterPosition();
                    onAddPeopleClickListener.itemClick(item);
                }
            }
        });

        etCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The bounds check skips the starting -1 and any position left over after the
                    // data shrank; the loop acts only at that index, unselecting one row and
                    // redrawing it.
                    if (lastSelectPosition >= 0 && lastSelectPosition < getData().size()) {
                        List<AddPeopleEntity> data = getData();
                        for (int i = 0; i < data.size(); i++) {
                            if (i == lastSelectPosition) {
                                data.get(lastSelectPosition).setSelect(false);
                                notifyItemChanged(lastSelectPosition);
                            }
                        }
                    }
                }

            }
        });

        // The watcher is kept in the view's tag so a recycled EditText drops the watcher from its
        // previous bind; otherwise watchers would pile up on the reused view.
        Object oldWatcher = etCount.getTag();
        if (oldWatcher instanceof TextWatcher) {
            etCount.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //当接到输入之后，清除上次发起的刷新
                if (null != delayRun) {
                    handler.removeCallbacks(delayRun);
                }
                afterEditString = s.toString();
                handler.postDelayed(delayRun, 800);
            }
        };
        etCount.addTextChangedListener(watcher);
        etCount.setTag(watcher);
    }

    /**
     * One runnable and one text field serve every row, so edits in different rows share the same
     * pending callback and the last text wins.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            //延迟800毫秒后进行刷新
            if (onAddPeopleClickListener != null) {
                onAddPeopleClickListener.afterTextChanged(afterEditString);
            }
        }
    };
    private String afterEditString = "";

    public void setOnAddPeopleClickListener(OnAddPeopleClickListener onAddPeopleClickListener) {
        this.onAddPeopleClickListener = onAddPeopleClickListener;
    }

    public interface OnAddPeopleClickListener {
        /**
         * 点击事件
         *
         * @param item 选中的item
         */
        void itemClick(AddPeopleEntity item);

        /**
         * 编辑框输入完成
         *
         * @param s 输入的内容
         */
        void afterTextChanged(String s);
    }
}
