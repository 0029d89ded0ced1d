/*
 * Contract pairing a search view with its presenter: the presenter's search takes a
 * SelectorSearchDTO, and the view gets the outcome back through searchResult.
 */
package com.brarerix.common.address.selectorsearch;

import com.brarerix.common.address.model.request.SelectorSearchDTO;
import com.brarerix.common.address.model.result.SelectorSearchVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

class SelectorSearchContract {

    interface View extends BaseView {
        void searchResult(SelectorSearchVO data);
    }

    interface Presenter extends BasePresenter<View> {
        void search(SelectorSearchDTO dto);
    }


}
