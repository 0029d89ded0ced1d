/*
 * Fills a grid with one cell per group member, showing the avatar and nickname, and shows add or
 * delete icons for entries that have no member id. The list given to the constructor is kept by
 * reference, so changes to it show after notifyDataSetChanged.
 */
package com.brarerix.oa.chat.activity.groupmsg;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.group.GroupMemberInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 群资料gridView
 */
public class MemberGridAdapter extends BaseAdapter {

    private List<GroupMemberInfo>  infoList;
    private Context               context;
    private LayoutInflater        inflater;

    public MemberGridAdapter(Context context, List<GroupMemberInfo>  infoList) {
        this.context = context;
        this.infoList = infoList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero cells, so getItem and getView are not asked for any
        // position.
        return CollectionUtils.isEmpty(infoList) ? 0 : infoList.size();
    }

    @Override
    public Object getItem(int i) {
        return infoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Each cell is inflated once, and its child views are cached in a ViewHolder stored as the
        // view's tag; recycled views reuse that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.oa_item_member, null);
            holder = new ViewHolder();
            holder.userName = convertView.findViewById(R.id.oa_item_member_userName);
            holder.userLogo = convertView.findViewById(R.id.oa_item_member_userLogo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GroupMemberInfo info = infoList.get(position);
        if (info != null) {
            // An entry without a member id is an action tile: isJoin true shows the add icon and
            // false the delete icon, and the name is set to the R.string.empty text.
            if (TextUtils.isEmpty(info.getMemberId())) {
                if (info.isJoin()) {
                    holder.userLogo.setImageResource(R.drawable.ic_group_add_member);
                } else {
                    holder.userLogo.setImageResource(R.drawable.ic_group_del_member);
                }
                holder.userName.setText(context.getString(R.string.empty));
            } else {
                // Real members show their nickname and load memberUrl into the avatar through
                // FrescoUtil.
                holder.userName.setText(info.getMemberNickname());
                FrescoUtil.loadImage(holder.userLogo, info.getMemberUrl());
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView         userName;
        SimpleDraweeView userLogo;
    }
}
