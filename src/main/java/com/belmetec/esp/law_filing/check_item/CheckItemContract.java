/*
 * Pairs the check-item view and presenter. The presenter takes list and add requests and reports
 * back only through the view's two success callbacks; there is no failure callback.
 */
package com.belmetec.esp.law_filing.check_item;

import com.belmetec.esp.blow_whistle.model.CheckItem;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class CheckItemContract
{
    interface View extends BaseView
    {
        void requestCheckItemSuccess(List<CheckItem> checkItemList);

        void addCheckItemSuccess();
    }

    interface Presenter extends BasePresenter<CheckItemContract.View>
    {
        void requestCheckItem(CheckItemActivity.RequestDTO requestDTO);

        void addCheckItem(AddCheckItemDTO addCheckItemDTO);
    }
}
