/*
 * Renders A–Z grouped firm entries in a RecyclerView, each row showing a logo, a name, a
 * certification label and a divider. The constructor hands the wrapped entries to AZBaseAdapter
 * and keeps the child listener and the context. onBindViewHolder reads each entry's value and
 * wires three handlers. The certify prompt reports to OnItemChildListener, while row clicks and
 * long presses go to ClickListener, which can be swapped or cleared at any time because it is read
 * when the event fires.
 */
package com.brarerix.common.address.address_book_new.my_firm_fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.login.countrycode.AZBaseAdapter;
import com.brarerix.common.login.countrycode.AZItemEntity;
import com.brarerix.common.model.result.firm.FirmMyCollectListVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyEnterpriseAdapterSort extends AZBaseAdapter<FirmMyCollectListVO.ListBean, MyEnterpriseAdapterSort.ItemHolder> {

    /**
     * Set once at construction and notified of taps on the certify prompt. It may be null, and
     * such taps are then ignored.
     */
    private OnItemChildListener listener;
    private Context mContext;
    /**
     * Target for row clicks and long presses. It is checked when the event fires, so setting or
     * clearing it takes effect without rebinding.
     */
    private ClickListener mClickListener;

    public void setmClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public void removeClickListener() {
        mClickListener = null;
    }

    public MyEnterpriseAdapterSort(List<AZItemEntity<FirmMyCollectListVO.ListBean>> dataList, OnItemChildListener listener, Context mContext) {
        super(dataList);
        this.listener=listener;
        this.mContext=mContext;
    }
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_fragment_my_enterprise_item,parent,false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        // mDataList holds AZItemEntity wrappers, and the firm data itself comes from getValue().
        AZItemEntity<FirmMyCollectListVO.ListBean> bean = mDataList.get(position);
        FirmMyCollectListVO.ListBean value = bean.getValue();
        if (!TextUtils.isEmpty(value.getLogo())){
            FrescoUtil.loadImage(holder.mIcon,value.getLogo());
        }else{
            holder.mIcon.setImageResource(R.drawable.base_ic_default_company);
        }
        TextView tv_firm_name = holder.tv_firm_name;
        TextView tv_certification = holder.tv_certification;
        TextView tv_certification_ing = holder.tv_certification_ing;
        tv_firm_name.setText(value.getFirmName());
        // Unlike MyEnterpriseAdapter, this adapter treats any value other than 1 or 2, including
        // unknown ones, as uncertified.
        switch (value.getIsAttestation()){
            case 1://认证中
                tv_certification_ing.setText("正在审核");
                tv_certification.setVisibility(View.GONE);
                tv_certification_ing.setTextColor(mContext.getResources().getColor(R.color.colorE98E46));

                break;
            case 2://已认证
                tv_certification_ing.setText("已认证");
                tv_certification.setVisibility(View.GONE);
                tv_certification_ing.setTextColor(mContext.getResources().getColor(R.color.colorE98E46));
                break;
            default://未认证
                tv_certification_ing.setText("未认证");
                tv_certification.setVisibility(View.VISIBLE);
                tv_certification_ing.setTextColor(mContext.getResources().getColor(R.color.color909399));
                break;
        }
        View view_line = holder.view_line;
        if (value.isLast()){//最后一条，隐藏view
            view_line.setVisibility(View.GONE);
        }else{//否则显示view
            view_line.setVisibility(View.VISIBLE);
        }

        // Each handler captures the position passed at bind time, and listeners receive that index
        // into the data list.
        holder.tv_certification.setOnClickListener((v)->{
            if (listener != null)
                listener.onItemChild(holder.tv_certification, position);
        });
        holder.itemView.setOnClickListener((v) -> {
            if (null != mClickListener) {
                mClickListener.onClick(holder.itemView, position);
            }
        });
        // Returning true consumes the long press even when no ClickListener is set, so no click
        // follows it.
        holder.itemView.setOnLongClickListener(v -> {
            if (null != mClickListener) {
                mClickListener.onLongClick(position);
            }
            return true;
        });
    }
    /**
     * Looks up the row's views once per holder, so each bind only sets their content.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mIcon;
        TextView tv_firm_name;
        TextView tv_certification;
        TextView tv_certification_ing;
        View view_line;

        ItemHolder(View view) {
            super(view);
            mIcon = view.findViewById(R.id.iv_logo);
            tv_firm_name = view.findViewById(R.id.tv_firm_name);
            tv_certification = view.findViewById(R.id.tv_de_certification);
            tv_certification_ing = view.findViewById(R.id.tv_certification_ing);
            view_line = view.findViewById(R.id.view_line);
        }
    }

    /**
     * The owner implements this to react to the certify prompt. As called here, childView is
     * always the tv_certification label.
     */
    public interface OnItemChildListener {
        void onItemChild(View childView, int position);
    }

    /**
     * onClick receives the row view and the position, while onLongClick receives only the
     * position.
     */
    public interface ClickListener {
        void onClick(View view, int position);
        void onLongClick(int position);
    }

}
