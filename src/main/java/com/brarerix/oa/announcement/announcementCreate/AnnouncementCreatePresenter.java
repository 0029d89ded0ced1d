/*
 * Drives the announcement-create screen. It loads the notice classifications and hands a non-empty
 * list to the view, and shows a single-column wheel dialog for choosing one classification. The
 * choice is written into two TextViews and into the selection flags of the caller's list. It posts
 * the new announcement and sends the view back to main on success. Every call reaches the view
 * through mView, so a view must be attached first.
 */
package com.brarerix.oa.announcement.announcementCreate;

import android.widget.TextView;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.wheel.dialog.ColumnWheelSingleDialog;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.announcement.model.request.AddAnnouncementRequest;
import com.brarerix.oa.meeting.model.MyWheelModel;
import com.brarerix.oa.meeting.model.SelectionModel;
import com.brarerix.oa.model.result.AnnouncementClassifyResult;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AnnouncementCreatePresenter extends BasePresenterImpl<AnnouncementCreateContract.View> implements AnnouncementCreateContract.Presenter {

    @Override
    public void getClassify(String file) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<AnnouncementClassifyResult>>>() {
        }.getType(), (request, t) -> {
            List<AnnouncementClassifyResult> list = t.getData();
            // A null or empty data list leaves the view untouched, so any list it already shows
            // stays in place.
            if (CollectionUtils.isNotEmpty(list)) {
                mView.setClassifyList(list);
            }
        }).url("https://api.example/api-notice/v1/oa/notice/listNoticeClassify")
                .showProgress(mView.getContext())
                .get();
    }

    @Override
    public void showClassifyList(TextView tvClassify, TextView tvId, List<SelectionModel> list) {
        // With no entry selected, index stays 0. If several entries are flagged the last one wins,
        // e.g. flags false,true,true give index 2.
        int index = 0;
        // Each wheel item carries both name and id, so the OK handler can match the picked item
        // back to the list by id.
        MyWheelModel items[] = new MyWheelModel[list.size()];
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected())
                index = i;
            items[i] = new MyWheelModel(list.get(i).getName(), list.get(i).getId());
        }


        ColumnWheelSingleDialog<MyWheelModel> single = new ColumnWheelSingleDialog<>(mView.getContext());
        single.show();
        single.setItems(items);
        single.setTextSize(DensityUtils.sp2px(mView.getContext(), 17));
        single.setItemVerticalSpace(2);
        // Opens the wheel on the entry that was selected before, so reopening the dialog shows the
        // current choice.
        single.setSelected(index, 0, 0, 0, 0);
        // Cancel resets both TextViews to the prompt and an empty id, but leaves the list's
        // selection flags as they were.
        single.setCancelButton("取消", (v, model) -> {
            tvClassify.setText("请选择");
            tvId.setText("");
            return false;
        });
        single.setOKButton("完成", (v, model) -> {
            // Only the entry whose id equals the picked model's id is marked selected and shown;
            // every other entry is cleared. A null model clears all flags and leaves the TextViews
            // unchanged.
            for (int i = 0; i < list.size(); i++) {
                if (model != null && list.get(i).getId().equals(model.getId())) {
                    list.get(i).setSelected(true);
                    tvClassify.setText(list.get(i).getName());
                    tvId.setText(list.get(i).getId());
                } else
                    list.get(i).setSelected(false);
            }
            return false;
        });
    }

    @Override
    public void addAnnouncement(AddAnnouncementRequest request) {
        // The success callback ignores the response body and only navigates the view to main.
        HttpClient.request(mView.getNetTag(), (post, o) -> mView.goMain()
        ).url("https://api.example/api-notice/v1/oa/notice/addNotice")
                .showProgress(mView.getContext())
                .post(request);
    }
}
