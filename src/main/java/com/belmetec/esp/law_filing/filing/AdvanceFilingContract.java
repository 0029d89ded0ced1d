package com.belmetec.esp.law_filing.filing;

import com.belmetec.esp.law_filing.FilingListDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class AdvanceFilingContract
{
    interface View extends BaseView
    {
        /**
         * Called when the list request succeeds, with one page of filings.
         */
        void requestFilingListSuccess(List<FilingEntity> filingList);

        /**
         * Called when the list request fails, so the view stops its indicators.
         */
        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View>
    {
        void requestFilingList(FilingListDTO filingListDTO);
    }
}
