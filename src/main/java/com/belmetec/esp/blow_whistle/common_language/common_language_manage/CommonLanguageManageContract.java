/*
 * Pairs the presenter's requests for the phrase list, its new order and a deletion with the view
 * callback each reply calls; a failed list load also reaches requestListSuccess, with null.
 */
package com.belmetec.esp.blow_whistle.common_language.common_language_manage;

import com.belmetec.esp.blow_whistle.model.CommonLanguageListBean;
import com.belmetec.esp.blow_whistle.model.request.CommonLanguageSortDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class CommonLanguageManageContract {
    interface Presenter extends BasePresenter<View> {
        void requestList();

        void dragSort(CommonLanguageSortDTO requestBean);

        void delete(String id);
    }

    interface View extends BaseView {
        void requestListSuccess(List<CommonLanguageListBean> bean);

        void dragSortSuccess();

        void deleteSuccess();
    }
}
