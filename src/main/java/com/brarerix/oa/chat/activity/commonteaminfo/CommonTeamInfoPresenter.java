/*
 * Team info presenter; it adds nothing beyond its base class.
 */
package com.brarerix.oa.chat.activity.commonteaminfo;

import com.brarerix.mvp.BasePresenterImpl;

public class CommonTeamInfoPresenter extends BasePresenterImpl<CommonTeamInfoContract.View> implements CommonTeamInfoContract.Presenter {

}
