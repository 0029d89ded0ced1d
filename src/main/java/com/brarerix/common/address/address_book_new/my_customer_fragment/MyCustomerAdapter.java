/*
 * Binds the A–Z grouped customer list. Each row shows the contact name, its first character as an
 * avatar letter, the phone number, and an action button whose label, colours and width depend on
 * the customer's button state. A divider appears only between rows that share a sort letter, so
 * each letter group ends without one. Taps on the button and on the phone number go to the
 * OnItemChildListener with the tapped view and the row position, and the owner decides what to do.
 */
package com.brarerix.common.address.address_book_new.my_customer_fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.DensityUtils;
import com.brarerix.common.R;
import com.brarerix.common.login.countrycode.AZBaseAdapter;
import com.brarerix.common.login.countrycode.AZItemEntity;
import com.brarerix.common.model.result.MyCustomerBean;

import java.util.List;

public class MyCustomerAdapter extends AZBaseAdapter<MyCustomerBean, MyCustomerAdapter.ItemHolder> {

    /**
     * Receives button and phone taps from every bound row.
     */
    private OnItemChildListener listener;

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvFirstName;
        TextView tvWait;
        TextView tvClick;
        View viewLine;
        ImageView ivUnRegister;

        ItemHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvFirstName = itemView.findViewById(R.id.tv_first_name);
            tvWait = itemView.findViewById(R.id.tv_wait);
            tvClick = itemView.findViewById(R.id.tv_click);
            viewLine = itemView.findViewById(R.id.view_line);
            ivUnRegister = itemView.findViewById(R.id.iv_unregister);
        }
    }

    /**
     * Row tap callback; the view argument tells the receiver which child was tapped, and position
     * indexes the bound list.
     */
    public interface OnItemChildListener {
        void OnItemChild(View view, int position);
    }

    public MyCustomerAdapter(List<AZItemEntity<MyCustomerBean>> list, OnItemChildListener listener) {
        super(list);
        this.listener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_my_customer, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        MyCustomerBean value = mDataList.get(position).getValue();
        if (TextUtils.isEmpty(value.getToUserName())) {
            holder.tvName.setText("");
            holder.tvFirstName.setText("");
        } else {
            holder.tvName.setText(value.getToUserName());
            // substring(0, 1) takes the first character of the name for the avatar letter; the
            // empty check above keeps it from running on an empty name.
            holder.tvFirstName.setText(value.getToUserName().substring(0, 1));
        }
        holder.tvPhone.setText(TextUtils.isEmpty(value.getContactsPhone()) ? "" : value.getContactsPhone());
        // The layout params are changed in place for each state and set back on the button after
        // the branch, so the new width takes effect.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.tvClick.getLayoutParams();
        // A null button state is treated as -1. isButton 0 allows the button or waiting label to
        // show for states -1, 1 and 2, while state 3 shows its chat button regardless.
        Integer buttonState = value.getButtonState() == null ? -1 : value.getButtonState();
        int isButton = value.getIsButton();
        // State -1, which includes null, shows the add-friend label in accent colours at 66dp wide
        // and hides the waiting label.
        if (buttonState == -1) {
            holder.tvWait.setVisibility(View.GONE);
            if (isButton == 0) {
                holder.tvClick.setVisibility(View.VISIBLE);
            } else {
                holder.tvClick.setVisibility(View.GONE);
            }
            holder.tvClick.setText("加好友");
            holder.tvClick.setTextColor(ContextCompat.getColor(holder.tvClick.getContext(), R.color.colorAccent));
            holder.tvClick.setBackground(ContextCompat.getDrawable(holder.tvClick.getContext(), R.drawable.bg_line_328cff_4));
            lp.width = DensityUtils.dpToPx(holder.tvClick.getContext(), 66f);
        } else if (buttonState == 1) {
            if (isButton == 0) {
                holder.tvWait.setVisibility(View.VISIBLE);
            } else {
                holder.tvWait.setVisibility(View.GONE);
            }
            holder.tvClick.setVisibility(View.GONE);
        } else if (buttonState == 2) {
            if (isButton == 0) {
                holder.tvClick.setVisibility(View.VISIBLE);
            } else {
                holder.tvClick.setVisibility(View.GONE);
            }
            holder.tvWait.setVisibility(View.GONE);
            holder.tvClick.setText("再次添加");
            holder.tvClick.setTextColor(ContextCompat.getColor(holder.tvClick.getContext(), R.color.colorAccent));
            holder.tvClick.setBackground(ContextCompat.getDrawable(holder.tvClick.getContext(), R.drawable.bg_line_328cff_4));
            lp.width = DensityUtils.dpToPx(holder.tvClick.getContext(), 74f);
        } else if (buttonState == 3) {
            holder.tvWait.setVisibility(View.GONE);
            holder.tvClick.setVisibility(View.VISIBLE);
            holder.tvClick.setText("聊天");
            holder.tvClick.setTextColor(ContextCompat.getColor(holder.tvClick.getContext(), R.color.color15C187));
            holder.tvClick.setBackground(ContextCompat.getDrawable(holder.tvClick.getContext(), R.drawable.bg_line_15c187_4));
            lp.width = DensityUtils.dpToPx(holder.tvClick.getContext(), 66f);
        }
        holder.tvClick.setLayoutParams(lp);
        // The divider shows only when the next row has the same sort letter. Rows A, A, B give
        // divider, none, none, because the last row never has a next row.
        if (mDataList != null && mDataList.size() != 0) {
            if (position + 1 < mDataList.size()) {
                MyCustomerBean nextValue = mDataList.get(position + 1).getValue();
                if (value.getSortLetters().equals(nextValue.getSortLetters())) {
                    holder.viewLine.setVisibility(View.VISIBLE);
                } else {
                    holder.viewLine.setVisibility(View.GONE);
                }
            } else {
                holder.viewLine.setVisibility(View.GONE);
            }
        }

        // The lambdas capture position at bind time, and the fragment uses that index to look up
        // its own mList.
        holder.tvClick.setOnClickListener(view -> listener.OnItemChild(holder.tvClick, position));
        holder.tvPhone.setOnClickListener(view -> listener.OnItemChild(holder.tvPhone, position));
    }
}
