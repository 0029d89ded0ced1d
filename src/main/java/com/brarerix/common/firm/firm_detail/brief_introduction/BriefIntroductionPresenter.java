/*
 * A presenter with no behavior of its own; everything it has comes from the base implementation.
 */
package com.brarerix.common.firm.firm_detail.brief_introduction;

import com.brarerix.mvp.BasePresenterImpl;

public class BriefIntroductionPresenter extends BasePresenterImpl<BriefIntroductionContract.View> implements BriefIntroductionContract.Presenter {

}
