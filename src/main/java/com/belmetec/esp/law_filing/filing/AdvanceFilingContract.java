package com.belmetec.esp.law_filing.filing;

import com.belmetec.esp.law_filing.FilingListDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class AdvanceFilingContract
{
    /**
     * Called only when the list request succeeds, with one page of filings.
     */
    interface View extends BaseView
    {
        void requestFilingListSuccess(List<FilingEntity> filingList);
    }

    interface Presenter extends BasePresenter<View>
    {
        void requestFilingList(FilingListDTO filingListDTO);
    }
}
