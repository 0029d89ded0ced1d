/*
 * Pairs the lead create presenter and view: a type lookup keyed by query string, a save that
 * returns the new lead id, and an edit that reports success only.
 */
package com.brarerix.crm.thread.thread_create;

import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.thread.model.request.ClueAddRequest;
import com.brarerix.crm.thread.model.request.SaveClueDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class ThreadCreateContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * The same queryStr comes back in queryTypeListSuccess, so the view can match each list to
         * its query.
         */
        void queryAllType(String queryStr);

        void addClue(ClueAddRequest clueAddDTO);

        void editClue(SaveClueDTO saveClueDTO);
    }

    interface View extends BaseView {

        void queryTypeListSuccess(String queryStr, List<TypeModel> list);

        /**
         * leadId is the string from the save response's data field.
         */
        void addSuccess(String leadId);

        void editSuccess();
    }
}
