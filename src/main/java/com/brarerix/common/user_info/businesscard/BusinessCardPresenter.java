/*
 * Adds no behaviour of its own; all of it comes from BasePresenterImpl, bound to the card view.
 */
package com.brarerix.common.user_info.businesscard;

import com.brarerix.mvp.BasePresenterImpl;

public class BusinessCardPresenter extends BasePresenterImpl<BusinessCardContract.View>
        implements BusinessCardContract.Presenter {

}
