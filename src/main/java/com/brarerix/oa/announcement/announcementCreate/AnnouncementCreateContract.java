/*
 * Declares the calls between the new-announcement screen and its presenter. The presenter fetches
 * classifications and submits the request, and it answers through setClassifyList and goMain.
 */
package com.brarerix.oa.announcement.announcementCreate;

import android.widget.TextView;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.announcement.model.request.AddAnnouncementRequest;
import com.brarerix.oa.meeting.model.SelectionModel;
import com.brarerix.oa.model.result.AnnouncementClassifyResult;

import java.util.List;

/**
 * @desc 新建公告
 */
public class AnnouncementCreateContract {

    interface View extends BaseView {
        void setClassifyList(List<AnnouncementClassifyResult> classifyList);

        void goMain();
    }

    interface Presenter extends BasePresenter<View> {
        void getClassify(String companyId);

        void addAnnouncement(AddAnnouncementRequest addAnnouncementRequest);

        /**
         * Receives the view that shows the chosen name and the view that holds the chosen id as
         * text, which addAnnouncement later parses as a long.
         */
        void showClassifyList(TextView textView1, TextView textView2, List<SelectionModel> remindList);
    }
}
