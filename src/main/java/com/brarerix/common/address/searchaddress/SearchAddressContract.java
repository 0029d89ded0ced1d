/*
 * Pairs the search screen with its presenter: each of the presenter's two request methods has a
 * view callback of the same name that receives the decoded SearchInfoResult.
 */
package com.brarerix.common.address.searchaddress;

import com.brarerix.common.model.request.SearchContactsDTORequest;
import com.brarerix.common.model.result.SearchInfoResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

class SearchAddressContract {
    interface View extends BaseView {
        void search(SearchInfoResult searchInfoResult);

        void searchContactsSimple(SearchInfoResult searchInfoResult);
    }

    interface Presenter extends BasePresenter<SearchAddressContract.View> {
        void search(SearchContactsDTORequest searchContactsDTORequest);

        void searchContactsSimple(SearchContactsDTORequest searchContactsDTORequest);
    }
}
