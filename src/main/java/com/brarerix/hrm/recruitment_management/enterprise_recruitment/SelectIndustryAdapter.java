/*
 * Adapts a list of SelectIndustryVO groups, each holding a child list, to an ExpandableListView.
 * replaceData copies the caller's items into the adapter's own list and triggers a redraw.
 * getGroupView and getChildView then read that list by position, reusing recycled row views with a
 * holder cached in the view tag. The same two drawables mark a group as expanded or a child as
 * selected. getmData exposes the live list, so callers that mutate it must call
 * notifyDataSetChanged themselves, as the activity does.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.hrm.R;
import com.brarerix.hrm.model.SelectIndustryVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SelectIndustryAdapter extends BaseExpandableListAdapter {

    /**
     * Never reassigned after construction; replaceData only clears and refills it, so references
     * obtained from getmData stay current.
     */
    private List<SelectIndustryVO> mData;
    private Context mContext;

    public List<SelectIndustryVO> getmData() {
        return mData;
    }


    public SelectIndustryAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }


    public void replaceData(Collection<SelectIndustryVO> data) {
        // 传入的List有可能直接是mData女，不用清空与赋值
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the group's list with no null check, so every group must carry a non-null child
        // list.
        return mData.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_industry_group, null);
        }

        // A freshly inflated view has no tag, so holder is null and the child views are looked up
        // once; a recycled view returns its cached holder.
        GroupViewHolder holder = (GroupViewHolder) convertView.getTag();

        if (holder == null) {
            holder = new GroupViewHolder();

            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.image = convertView.findViewById(R.id.image);

            convertView.setTag(holder);
        }
        holder.tv_name.setText(mData.get(groupPosition).getTitle());
        // The icon follows the expansion state passed in by the list view, not any field of the
        // group.
        if (isExpanded) {
            holder.image.setImageResource(R.drawable.ic_duoxuan_nor_);
        } else {
            holder.image.setImageResource(R.drawable.ic_duoxuan_nor);
        }


        return convertView;
    }

    public class GroupViewHolder {
        TextView tv_name;
        TextView tv_content;
        ImageView image;


    }

    public class ChildViewHolder {
        TextView tv_name;

        ImageView image;

    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_industry_child, null);
        }

        ChildViewHolder holder = (ChildViewHolder) convertView.getTag();

        if (holder == null) {
            holder = new ChildViewHolder();


            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.image = convertView.findViewById(R.id.image);

            convertView.setTag(holder);
        }
        holder.tv_name.setText(mData.get(groupPosition).getList().get(childPosition).getName());
        // A child's selected flag picks the same drawable that marks an expanded group;
        // onChildClick in the activity flips this flag.
        if (mData.get(groupPosition).getList().get(childPosition).getSeclect()) {
            holder.image.setImageResource(R.drawable.ic_duoxuan_nor_);
        } else {
            holder.image.setImageResource(R.drawable.ic_duoxuan_nor);
        }


        return convertView;
    }
}
