/*
 * Supplies the option lists for the appeal form and makes its two network calls: posting an appeal
 * and loading the comment under appeal. The option lists are rebuilt from fixed string arrays on
 * each call, so every caller gets new models whose checked state it can change freely. Results
 * return to the attached view through the contract callbacks.
 */
package com.brarerix.common.firm.firm_appeal;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.firm.firm_detail.comment_fragment.CommentChildDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AppealPresenter extends BasePresenterImpl<AppealConstract.View> implements AppealConstract.Presenter {

    /**
     * The texts in these arrays are sent to the server as-is through the activity's selections, so
     * editing one changes the submitted value.
     */
    private String[] mRelations = new String[]{"普通员工", "管理层", "总经理", "法人", "其他"};
    private String[] mAppealReasons = new String[]{"评价与事实情况不符", "存在恶意评价", "对公司形象产生不良影响", "其他"};

    /**
     * Returns a new list on every call with only the first relation pre-checked; that first entry
     * is also the default the activity shows.
     */
    public List<FirmSelectModel> getRelations() {
        List<FirmSelectModel> list = new ArrayList<>();
        for (int i = 0; i < mRelations.length; i++) {
            FirmSelectModel model = new FirmSelectModel(mRelations[i], false);
            if (i == 0) {
                model.setChecked(true);
            }
            list.add(model);
        }
        return list;
    }

    /**
     * Unlike relations, no reason is pre-checked in the list; the dialog receives the current
     * selection as a separate argument.
     */
    public List<FirmSelectModel> getAppealReasons() {
        List<FirmSelectModel> list = new ArrayList<>();
        for (int i = 0; i < mAppealReasons.length; i++) {
            FirmSelectModel model = new FirmSelectModel(mAppealReasons[i], false);
            list.add(model);
        }
        return list;
    }


    @Override
    public void commit(AppealDTO dto) {
        // The body is typed as Object and never read; only success versus failure reaches the
        // view.
        HttpClient.request(mView.getNetTag(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> response) {
                mView.commitSuccess();
            }
        })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure failure) {
                        mView.commitFailure();
                    }
                })
                .url("https://api.firm-service.example/api-firm/v1/base/addCompanyReviewsAppeal")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void getCommentDetail(Long commentId) {
        // No failure listener or progress indicator is set here, so the view is called only when
        // the load succeeds.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CommentChildDTO>>() {
                }.getType(),
                new OnSuccessListener<Response<CommentChildDTO>>() {
                    @Override
                    public void success(Request request, Response<CommentChildDTO> response) {
                        mView.getCommentDetailSuccess(response.getData());
                    }
                })

                .url("https://api.firm-service.example/api-firm/v1/base/getByCompanyReviewsId")
                .param("id", commentId)
                .get();
    }


}
