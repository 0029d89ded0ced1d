/*
 * Shows a paged list of filings that can be narrowed by filing type, enforcement type, status and
 * company name, and opens a detail screen or the add screen from it. Every filter change,
 * pull-to-refresh and return to the screen sets page to 1 and calls requestFilingList, while load
 * more only increments page. requestFilingList copies page, size and the three filter fields into
 * the shared requestListDTO. The presenter answers with requestFilingListSuccess, which replaces
 * or extends filingEntityList (the list the adapter also holds), or with requestListFailure, which
 * stops the indicators and rolls page back.
 */
package com.belmetec.esp.law_filing.filing;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belmetec.esp.R;
import com.belmetec.esp.law_filing.FilingListDTO;
import com.belmetec.esp.law_filing.add_filing.AddAdvanceFilingActivity;
import com.belmetec.esp.law_filing.enum_class.EnforceLawTypeEnum;
import com.belmetec.esp.law_filing.enum_class.FilingTypeEnum;
import com.belmetec.esp.law_filing.enum_class.LawReportStatusEnum;
import com.brarerix.common.widget.CustomSpinner;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AdvanceFilingActivity extends BaseMVPActivity<AdvanceFilingContract.View, AdvanceFilingPresenter> implements AdvanceFilingContract.View
{
    private RecyclerView      advance_filing_rv;
    private SmartRefreshLayout filing_srl;
    private AdvanceFilingAdapter advanceFilingAdapter;
    private List<FilingEntity>   filingEntityList = new ArrayList<>();

    private FrameLayout filing_type_fl;
    private FrameLayout check_type_fl;
    private FrameLayout status_fl;

    private CustomSpinner filingTypeSP;
    private CustomSpinner checkTypeSP;
    private CustomSpinner statusSp;

    private ArrayList<String> filingList;
    private ArrayList<String> statusList;
    private ArrayList<String> checkTypeList;
    private ImageView addAdvanceIv;
    /**
     * page controls replace-versus-append in requestFilingListSuccess. size 10 is both the request
     * page size and the end-of-data threshold.
     */
    private int    page = 1;
    private int    size = 10;
    private FilingListDTO requestListDTO;
    /**
     * Filter values are sent as numeric strings. Each stays null until its spinner is first used,
     * and a name that matches no enum becomes "-1".
     */
    private String        status;
    private String        enforceLawType;
    private String        filingType;
    private EditText      advance_filing_search_et;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_advance_filing;
    }

    @Override
    protected void initView()
    {
        // Must run before the spinners are built, because they are created from these lists.
        initSPData();

        addAdvanceIv = (ImageView) findViewById(R.id.add_advance_iv);
        filing_type_fl = (FrameLayout) findViewById(R.id.filing_type_fl);
        check_type_fl = (FrameLayout) findViewById(R.id.check_type_fl);
        status_fl = (FrameLayout) findViewById(R.id.status_fl);
        filing_srl = (SmartRefreshLayout)findViewById(R.id.filing_srl);
        advance_filing_rv = (RecyclerView) findViewById(R.id.advance_filing_rv);
        advance_filing_search_et = (EditText) findViewById(R.id.advance_filing_search_et);

        advance_filing_rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given filingEntityList itself, so the list is updated in place and then
        // the adapter is notified.
        advanceFilingAdapter = new AdvanceFilingAdapter(filingEntityList, false, true, new AdvanceFilingAdapter.ItemClickCallback()
        {
            @Override
            public void itemClick(FilingEntity filingEntity)
            {
                // Items whose filing type equals LAW get the LAW name as title, and any other
                // value gets the GENERAL name. Status DSP opens FilingDetailsActivity and every
                // other status opens FilingDetailRatedActivity. Both screens receive the title and
                // id extras.
                String title = filingEntity.getFilingType() == FilingTypeEnum.LAW.getValue() ? FilingTypeEnum.LAW.getNam() : FilingTypeEnum.GENERAL
                        .getNam();
                Intent intent = new Intent();
                intent.putExtra("title", title);
                intent.putExtra("id", filingEntity.getId());

                if (filingEntity.getStatus() == LawReportStatusEnum.DSP.getValue())
                {
                    startActivity(intent, FilingDetailsActivity.class);
                }
                else
                {
                    startActivity(intent, FilingDetailRatedActivity.class);
                }
            }
            @Override
            public void revaluationClick(FilingEntity filingEntity) {

            }
        });

        advance_filing_rv.setAdapter(advanceFilingAdapter);

        // Each spinner writes one filter field, resets page to 1 and reloads. The other filters
        // keep their last values.
        filingTypeSP = new CustomSpinner(this, "报备类型", filingList);
        filingTypeSP.setOnCustomItemCheckedListener(position ->
        {
            String statusName = filingList.get(position);
            // Maps the picked display name back to its enum value by string comparison, so spinner
            // labels must equal getNam() exactly. For example, picking the LAW name sends
            // LAW.getValue() as a string.
            int statusValue = FilingTypeEnum.GENERAL.getNam().equals(statusName) ? FilingTypeEnum.GENERAL.getValue() :
                    FilingTypeEnum.LAW.getNam().equals(statusName) ? FilingTypeEnum.LAW.getValue() : -1;
            filingType = statusValue + "";
            page = 1;
            requestFilingList();
        });
        filing_type_fl.addView(filingTypeSP);

        checkTypeSP = new CustomSpinner(this, "执法类型", checkTypeList);
        checkTypeSP.setOnCustomItemCheckedListener(position ->
        {
            String statusName = checkTypeList.get(position);
            // Same name-to-value lookup for enforcement type, falling back to -1 when no name
            // matches.
            int statusValue = EnforceLawTypeEnum.DAILY.getNam().equals(statusName) ? EnforceLawTypeEnum.DAILY.getValue() :
                    EnforceLawTypeEnum.SPECIAL.getNam().equals(statusName) ? EnforceLawTypeEnum.SPECIAL.getValue() :
                    EnforceLawTypeEnum.OTHER.getNam().equals(statusName) ? EnforceLawTypeEnum.OTHER.getValue() : -1;
            enforceLawType = statusValue + "";
            page = 1;
            requestFilingList();
        });
        check_type_fl.addView(checkTypeSP);

        statusSp = new CustomSpinner(this, "单据状态", statusList);

        statusSp.setOnCustomItemCheckedListener(position ->
        {
            String statusName = statusList.get(position);
            // Matching is by name, so the check order here need not follow statusList. YPJ and YBJ
            // appear in the other order there without any effect.
            int statusValue =
                    LawReportStatusEnum.DJC.getNam().equals(statusName)     ? LawReportStatusEnum.DJC.getValue() :
                    LawReportStatusEnum.DBB.getNam().equals(statusName)     ? LawReportStatusEnum.DBB.getValue() :
                    LawReportStatusEnum.WPJ.getNam().equals(statusName)     ? LawReportStatusEnum.WPJ.getValue() :
                    LawReportStatusEnum.YBJ.getNam().equals(statusName)     ? LawReportStatusEnum.YBJ.getValue() :
                    LawReportStatusEnum.YPJ.getNam().equals(statusName)     ? LawReportStatusEnum.YPJ.getValue() :
                    LawReportStatusEnum.YQX.getNam().equals(statusName)     ? LawReportStatusEnum.YQX.getValue() :
                    LawReportStatusEnum.DSP.getNam().equals(statusName)     ? LawReportStatusEnum.DSP.getValue() :
                    LawReportStatusEnum.YJJ.getNam().equals(statusName)     ? LawReportStatusEnum.YJJ.getValue() : -1;
            page = 1;
            status = statusValue + "";
            requestFilingList();
        });

        status_fl.addView(statusSp);
    }

    @Override
    protected void initData()
    {
        // Only the DTO is created here. requestFilingList, first called from onResume, writes into
        // it, so it must already exist.
        requestListDTO = new FilingListDTO();
    }

    private void initSPData()
    {
        filingList = new ArrayList<>();
        checkTypeList = new ArrayList<>();
        statusList = new ArrayList<>();

        filingList.add(FilingTypeEnum.GENERAL.getNam());
        filingList.add(FilingTypeEnum.LAW.getNam());

        checkTypeList.add(EnforceLawTypeEnum.DAILY.getNam());
        checkTypeList.add(EnforceLawTypeEnum.SPECIAL.getNam());
        checkTypeList.add(EnforceLawTypeEnum.OTHER.getNam());

        // Sets the display order of the status spinner. The picked position indexes into this
        // list.
        statusList.add(LawReportStatusEnum.DJC.getNam());
        statusList.add(LawReportStatusEnum.DBB.getNam());
        statusList.add(LawReportStatusEnum.WPJ.getNam());
        statusList.add(LawReportStatusEnum.YPJ.getNam());
        statusList.add(LawReportStatusEnum.YBJ.getNam());
        statusList.add(LawReportStatusEnum.YQX.getNam());
        statusList.add(LawReportStatusEnum.DSP.getNam());
        statusList.add(LawReportStatusEnum.YJJ.getNam());
    }

    @Override
    protected void initListener()
    {
        // Opens the add screen. The list reloads when the user comes back, through onResume.
        addAdvanceIv.setOnClickListener(v ->
        {
            startActivity(new Intent(this, AddAdvanceFilingActivity.class));
        });

        filing_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                page++;
                requestFilingList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                page = 1;
                requestFilingList();
            }
        });

        advance_filing_search_et.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The search text is trimmed, so spaces alone send an empty company name. Each
                // keystroke triggers a new request from page 1.
                String name = editable.toString().trim();
                requestListDTO.setCompanyName(name);
                page = 1;
                requestFilingList();
            }
        });
    }

    /**
     * Rebuilds the shared DTO from the current fields before every request. type is always sent as
     * 0.
     */
    private void requestFilingList()
    {
        requestListDTO.setCurrent(page);
        requestListDTO.setSize(size);
        requestListDTO.setStatus(status);
        requestListDTO.setEnforceLawType(enforceLawType);
        requestListDTO.setFilingType(filingType);
        requestListDTO.setType(0);
        mPresenter.requestFilingList(requestListDTO);
    }

    @Override
    public void requestFilingListSuccess(List<FilingEntity> filingList)
    {
        if (page == 1)
        {
            filingEntityList.clear();
            filing_srl.setNoMoreData(false);
        }

        if (filingList.size() < size)
        {
            filing_srl.finishLoadMoreWithNoMoreData();
        }

        filingEntityList.addAll(filingList);
        // Both indicators are finished, whichever gesture started the request.
        filing_srl.finishLoadMore();
        filing_srl.finishRefresh();
        advanceFilingAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestListFailure()
    {
        // Every refresh path sets page to 1, so a page above 1 was advanced by a failed load more.
        filing_srl.finishRefresh();
        filing_srl.finishLoadMore();
        if (page > 1)
        {
            page--;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads each time the screen returns, so a filing added in AddAdvanceFilingActivity
        // shows up. The list restarts at page 1 with the current filters.
        page = 1;
        requestFilingList();
    }

    @Override
    protected String setTopBarTitle()
    {
        return "事前报备";
    }
}
