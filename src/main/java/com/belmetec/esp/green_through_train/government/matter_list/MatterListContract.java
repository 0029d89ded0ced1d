/*
 * Declares both sides of the matter list screen: the presenter's list and question-type requests,
 * and the view callbacks they answer with.
 */
package com.belmetec.esp.green_through_train.government.matter_list;

import com.belmetec.esp.green_through_train.model.request.MatterListDTO;
import com.belmetec.esp.green_through_train.model.result.MatterListVO;
import com.belmetec.esp.green_through_train.model.result.QuestionListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class MatterListContract {
    interface Presenter extends BasePresenter<MatterListContract.View> {
        /**
         * isRefresh is handed back unchanged to View.onSuccess, so the view knows whether to
         * replace or append its rows.
         */
        void requestList(boolean isRefresh, boolean isShowLoading, MatterListDTO dto);

        void getQuestionTypeList();
    }

    interface View extends BaseView {
        void onSuccess(boolean isRefresh, MatterListVO data);

        void onFailure();

        void getQuestionTypeListSuccess(List<QuestionListVO> list);
    }
}
