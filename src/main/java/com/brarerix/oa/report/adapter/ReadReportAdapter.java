/*
 * Binds one report summary card per item: the author-and-type title, a reformatted creation time,
 * and two label/content lines. Those lines come from the first work entries or, for report type 4,
 * from template fields. The card also shows the avatar, comment and like counts with a like icon,
 * and a read-progress line. Types 1 to 3 get fixed period labels and any other type leaves both
 * labels empty. All binding sits in one try block, so if an exception is thrown part way, it is
 * printed and the later views keep what the recycled row showed.
 */
package com.brarerix.oa.report.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.DraftReportModel;
import com.brarerix.oa.model.result.LookReportResultBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ReadReportAdapter extends BaseQuickAdapter<LookReportResultBean.PageInfoBean, BaseViewHolder> {

    public ReadReportAdapter() {
        super(R.layout.oa_item_read_report, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, LookReportResultBean.PageInfoBean item) {

        try {

            // setGone with the negated read flag makes the red marker visible only for unread
            // reports.
            helper.setGone(R.id.iv_read_red, !item.getRead());
            // The creation time is parsed with seconds and rebuilt with slashes and without
            // seconds.
            helper.setText(R.id.tv_time, DateSelectUtils.format2format(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));

            TextView tv_1 = helper.getView(R.id.tv_1);
            TextView tv_2 = helper.getView(R.id.tv_2);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_content1 = helper.getView(R.id.tv_start);
            TextView tv_content2 = helper.getView(R.id.tv_end);

            String label1 = "";
            String label2 = "";
            // An empty user name becomes "" and an empty type name falls back to "汇报", so the
            // title always has the form name + "的" + type.
            String name = TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName();
            String reportType = TextUtils.isEmpty(item.getReportTypeName()) ? "汇报" : item.getReportTypeName();
            String name1 = name + "的" + reportType;

            String content1;
            String content2;
            String templateLabel1 = "";
            String templateLabel2 = "";

            int templateId = item.getReportTypeId();



            // Both contents are reset for each row, so a missing list or entry shows a blank line
            // instead of text left over from an earlier row.
            content1="";
            content2="";
            // Non-template reports show only the first finished entry and the first planned entry;
            // later entries never reach the card.
            if (templateId != 4) {
                tv_2.setVisibility(View.VISIBLE);
                tv_content2.setVisibility(View.VISIBLE);
                List<LookReportResultBean.PageInfoBean.FinishWorkListBean> finishWorkList = item.getFinishWorkList();
                LookReportResultBean.PageInfoBean.FinishWorkListBean bean0;
                // The assignment inside the condition fetches entry 0 once and checks it for null
                // and empty content before it is used.
                if (CollectionUtils.isNotEmpty(finishWorkList) && (bean0 = finishWorkList.get(0)) != null && !TextUtils.isEmpty(bean0.getContent())) {
                    content1 = bean0.getContent();
                }

                List<LookReportResultBean.PageInfoBean.FinishWorkListBean> workPlanList = item.getWorkPlanList();
                if (CollectionUtils.isNotEmpty(workPlanList)) {
                    LookReportResultBean.PageInfoBean.FinishWorkListBean bean;
                    if ((bean = workPlanList.get(0)) != null && !TextUtils.isEmpty(bean.getContent()))
                        content2 = bean.getContent();
                }


            } else {
                // 模板日报
                List<DraftReportModel.TemplateDataBean> templateData = item.getTemplateData();
                // Template reports use their first two template fields, and each field gives a
                // label of the form name + "：" along with its content.
                if (CollectionUtils.isNotEmpty(templateData)) {
                    DraftReportModel.TemplateDataBean templateDataBean = templateData.get(0);
                    if (templateDataBean != null) {
                        templateLabel1 = TextUtils.isEmpty(templateDataBean.getTemplateName()) ? "" : templateDataBean.getTemplateName() + "：";
                        content1 = TextUtils.isEmpty(templateDataBean.getTemplateContent()) ? "" : templateDataBean.getTemplateContent();

                        // Square brackets are stripped from the content, so a stored value such as
                        // "[a, b]" shows as "a, b".
                        if (content1.contains("[")) {
                            content1 = content1.replace("[", "");
                        }

                        if (content1.contains("]")) {
                            content1 = content1.replace("]", "");
                        }
                    }
                    // The second line is shown only when the template has a second field. Its
                    // visibility is set here and, always shown, for non-template reports.
                    if (templateData.size() > 1) {
                        templateDataBean = templateData.get(1);
                        if (templateDataBean != null) {
                            templateLabel2 = TextUtils.isEmpty(templateDataBean.getTemplateName()) ? "" : templateDataBean.getTemplateName() + "：";
                            content2 = TextUtils.isEmpty(templateDataBean.getTemplateContent()) ? "" : templateDataBean.getTemplateContent();

                            if (content2.contains("[")) {
                                content2 = content2.replace("[", "");
                            }

                            if (content2.contains("]")) {
                                content2 = content2.replace("]", "");
                            }
                        }

                        tv_2.setVisibility(View.VISIBLE);
                        tv_content2.setVisibility(View.VISIBLE);
                    } else {
                        tv_2.setVisibility(View.GONE);
                        tv_content2.setVisibility(View.GONE);
                    }


                } else {
                    // With no template fields, the first line falls back to the attendance site
                    // under a location label. The second line's visibility is not changed on this
                    // path.
                    DraftReportModel.SiteDTOBean siteDTO = item.getSiteDTO();
                    if (siteDTO != null) {
                        templateLabel1 = "所在位置：";
                        content1 = TextUtils.isEmpty(siteDTO.getAttendanceSiteMini()) ? "" : siteDTO.getAttendanceSiteMini();
                    }
                }

            }


            // Labels are chosen after the contents because type 4 reuses the template labels
            // computed above.
            switch (templateId) {
                case 1:
                    label1 = "今日完成工作：";
                    label2 = "明日工作计划：";
                    break;

                case 2:
                    label1 = "本周完成工作：";
                    label2 = "下周工作计划：";
                    break;

                case 3:
                    label1 = "本月完成工作：";
                    label2 = "下月工作计划：";
                    break;
                case 4:
                    label1 = templateLabel1;
                    label2 = templateLabel2;
                    break;

            }
            tv_1.setText(label1);
            tv_2.setText(label2);
            tv_name.setText(name1);
            tv_content1.setText(content1);
            tv_content2.setText(content2);

            // 头像
            SimpleDraweeView photo = helper.getView(R.id.iv_photo);
            String userHeadPortrait = item.getUserHeadPortrait();

            FrescoUtil.loadImage(photo, userHeadPortrait);

            // 评论数
            String pinglunNum = "评论";
            // A null or zero comment count shows the word "评论" in place of a number.
            if (item.getCommentNumber() != null && item.getCommentNumber() > 0) {
                pinglunNum = String.valueOf(item.getCommentNumber());
            }
            helper.setText(R.id.tv_pinglun, pinglunNum);

            Resources resources = mContext.getResources();
            TextView textView = helper.getView(R.id.tv_zan);
            Drawable drawable;
            // Liked reports get the filled icon and the accent colour; all others get the default
            // icon and grey.
            if (item.isLaud()) {
                // 点赞显示
                drawable = resources.getDrawable(R.drawable.ic_yizan);
                textView.setTextColor(resources.getColor(R.color.colorAccent));
            } else {
                drawable = resources.getDrawable(R.drawable.ic_weidian);
                textView.setTextColor(resources.getColor(R.color.color909399));
            }

            int laudNumber = item.getLaudNumber();
            // Intrinsic bounds let the drawable take its own size without a separate setBounds
            // call.
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            textView.setText(laudNumber > 0 ? String.valueOf(laudNumber) : "点赞");

            // 已读状态
            TextView tv_yidu = helper.getView(R.id.tv_yidu);
            String readNumber = item.getReadNumber() + "人已读";

            Drawable yiduDa = null;

            // Status 0 and any unknown status show the unread icon, and 1 shows the partial icon.
            // Status 2 shows the full icon and also replaces the "N人已读" count with "全部已读".
            if (item.getReportReadStatus() == 0) {
                // 未读
                yiduDa = resources.getDrawable(R.drawable.ic_yidu_wei);
            } else if (item.getReportReadStatus() == 1) {
                // 部分已读
                yiduDa = resources.getDrawable(R.drawable.ic_yidu_yiban);
            } else if (item.getReportReadStatus() == 2) {
                // 全部已读
                yiduDa = resources.getDrawable(R.drawable.ic_yidu_quanbu);
                readNumber="全部已读";
            } else {
                yiduDa = resources.getDrawable(R.drawable.ic_yidu_wei);
            }

            tv_yidu.setText(readNumber);
            tv_yidu.setCompoundDrawablesWithIntrinsicBounds(yiduDa, null, null, null);

            // Taps on the like area and on the avatar go to the adapter's child-click listener.
            helper.addOnClickListener(R.id.ll_zan);
            helper.addOnClickListener(R.id.iv_photo);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
