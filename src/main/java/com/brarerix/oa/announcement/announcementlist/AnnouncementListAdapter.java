/*
 * Binds each announcement to one list row, showing "--" for any empty text field. Department and
 * publisher get a prefix from string resources, and the attachment count appears only when the
 * item has attachments.
 */
package com.brarerix.oa.announcement.announcementlist;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.FileInfo;
import com.brarerix.oa.model.result.NoticeList;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AnnouncementListAdapter extends BaseQuickAdapter<NoticeList, BaseViewHolder> {

    public AnnouncementListAdapter(List<NoticeList> data) {
        super(R.layout.oa_item_announcement, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NoticeList item) {
        String remark = TextUtils.isEmpty(item.getNoticeContentRemark()) ? "--" : item.getNoticeContentRemark();
        String classifyName = TextUtils.isEmpty(item.getNoticeClassifyName()) ? "--" : item.getNoticeClassifyName();
        String releaseTime = TextUtils.isEmpty(item.getReleaseTime()) ? "--" : item.getReleaseTime();
        String title = TextUtils.isEmpty(item.getNoticeTitle()) ? "--" : item.getNoticeTitle();
        String departmentName = TextUtils.isEmpty(item.getDepartmentName()) ? "--" : item.getDepartmentName();
        String releaseUserName = TextUtils.isEmpty(item.getReleaseUserName()) ? "--" : item.getReleaseUserName();
        // True for an unread item; it drives the visibility of the unread flag view.
        boolean isRead = !item.isReadStatus();
        holder.setGone(R.id.oa_item_announcement_flag, isRead)
                .setText(R.id.oa_item_announcement_time, releaseTime)
                .setText(R.id.oa_item_announcement_title, title)
                .setText(R.id.ooa_item_announcement_content, remark);
        BaseUtils.setTextColor((TextView) holder.getView(R.id.oa_item_announcement_department),
                BaseUtils.getResString(R.string.oa_announcement_team) + departmentName);
        BaseUtils.setTextColor((TextView) holder.getView(R.id.oa_item_announcement_publish_user),
                BaseUtils.getResString(R.string.oa_announcement_publisher) + releaseUserName);
        TextView appendixNumView = holder.getView(R.id.oa_item_announcement_appendix_num);
        List<FileInfo> attachmentList = item.getAttachmentList();
        // For example, 3 attachments fill the count string resource with 3. With none the text is
        // cleared as well as hidden, because row views are reused.
        if (CollectionUtils.isNotEmpty(attachmentList)) {
            appendixNumView.setVisibility(View.VISIBLE);
            appendixNumView.setText(mContext.getString(R.string.oa_how_many_accessory, attachmentList.size()));
        } else {
            appendixNumView.setText("");
            appendixNumView.setVisibility(View.GONE);
        }
        ((TextView) holder.getView(R.id.oa_item_type)).setText(classifyName);

    }
}
