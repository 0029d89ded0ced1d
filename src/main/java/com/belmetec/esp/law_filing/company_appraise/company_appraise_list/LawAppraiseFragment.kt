/*
 * Shows a paged, pull-to-refresh list of filing entries and opens a detail or feedback screen when
 * one is tapped. newInstance stores a status in the arguments, and onCreate reads it back.
 * onViewCreated then wires the refresh listener, builds the adapter and fetches page 1. Refresh
 * resets page to 1 and load-more advances it; each fetch posts requestListDTO, and its success
 * handler replaces or appends to filingEntityList. The status also picks the adapter's feedback
 * mode and the screen a tap opens.
 */
package com.belmetec.esp.law_filing.company_appraise.company_appraise_list

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belmetec.esp.EspUrl
import com.belmetec.esp.R
import com.belmetec.esp.law_filing.enum_class.LawReportStatusEnum
import com.belmetec.esp.law_filing.filing.AdvanceFilingAdapter
import com.belmetec.esp.law_filing.filing.FilingBase
import com.belmetec.esp.law_filing.filing.FilingEntity
import com.brarerix.base.network.HttpClient
import com.brarerix.base.network.response.Response
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

private const val ARG_STATUS = "param1"

class LawAppraiseFragment : Fragment(), AdvanceFilingAdapter.ItemClickCallback {

    /**
     * Read from ARG_STATUS in onCreate. It stays 0 when the fragment has no arguments.
     */
    private var status: Int = 0


    private var appraise_filing_srl: SmartRefreshLayout? = null
    private var appraise_filing_rv: RecyclerView? = null
    /**
     * Page size sent with every request, and the threshold for spotting the last page.
     */
    private var size = 10
    /**
     * One-based page number; load-more increments it before fetching, and a failed fetch steps it
     * back.
     */
    private var page = 1

    data class RequestListDTO(
            var size: Int = -1,
            var current: Int = -1,
            var category: Int = -1,
            var isFeedback: Int = -1

    )

    /**
     * Reused across requests; requestAdvanceEvaluateList overwrites all four fields before each
     * post, so the -1 initial values are never sent.
     */
    private var requestListDTO: RequestListDTO = RequestListDTO(
            size = -1,
            current = -1,
            category = -1,
            isFeedback = -1)


    /**
     * Handed to the adapter in initView and only changed in place, by clear and addAll, before
     * each notifyDataSetChanged.
     */
    private val filingEntityList = mutableListOf<FilingEntity>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            status = it.getInt(ARG_STATUS)
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_law_appraise, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appraise_filing_srl = view.findViewById(R.id.appraise_filing_srl)
        appraise_filing_rv = view.findViewById(R.id.appraise_filing_rv)

        setListener()
        initView()
        requestAdvanceEvaluateList()
    }

    fun initView() {
        // Only status 1 turns on the adapter's feedback mode; 0 and any other value do not.
        val isFeedback = status == 1
        appraise_filing_rv?.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = AdvanceFilingAdapter(filingEntityList, isFeedback, isShowStatus = true, onItemClickListener = this@LawAppraiseFragment)
        }
    }

    fun setListener() {
        appraise_filing_srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                requestAdvanceEvaluateList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestAdvanceEvaluateList()
            }
        })
    }

    /**
     * Both indicators are ended because either a refresh or a load-more may have started the
     * request. Page 1 replaces the rows and later pages append; with size 10, a page of 4 records
     * marks the end and stops further load-more.
     */
    private fun requestAdvanceEvaluateListSuccess(filingList: MutableList<FilingEntity>) {
        appraise_filing_srl?.finishLoadMore()
        appraise_filing_srl?.finishRefresh()
        if (page == 1) {
            filingEntityList.clear()
        }
        if (filingList.size < size) {
            appraise_filing_srl?.finishLoadMoreWithNoMoreData()
        }
        filingEntityList.addAll(filingList)
        appraise_filing_rv?.adapter?.notifyDataSetChanged()
    }


    private fun requestAdvanceEvaluateList() {
        requestListDTO.current = page
        requestListDTO.size = size
        requestListDTO.isFeedback = status
        // category is fixed at 0, and isFeedback carries the raw status the fragment was created
        // with.
        requestListDTO.category = 0
        HttpClient.request<FilingBase>("0", object : TypeToken<Response<FilingBase>>() {}.type,
                com.brarerix.base.network.callback.OnSuccessListener { _, response ->
                    requestAdvanceEvaluateListSuccess(response.getData<FilingBase>().records)
                })
                .onFailure {
                    // On failure, end the indicators and step back from a page that was not loaded.
                    appraise_filing_srl?.finishLoadMore(false)
                    appraise_filing_srl?.finishRefresh(false)
                    // Keeps page at 1 or above: a failed refresh stays on 1, while a failed load
                    // of page 3 returns to 2 so the next load-more retries 3.
                    if (page > 1) {
                        page--
                    }
                }
                .showProgress(activity)
                .url(EspUrl.LAW_FEEDBACK_LIST)
                .post(requestListDTO)

    }

    companion object {
        @JvmStatic
        fun newInstance(status: Int) =
                LawAppraiseFragment().apply {
                    arguments = Bundle().apply {
                        putInt(ARG_STATUS, status)
                    }
                }
    }

    override fun itemClick(entity: FilingEntity) {
        activity?.let {
            val intent = Intent()
            // Any nonzero status opens the detail screen by id; with status 0, only entries in the
            // YQX or YBJ state do, and all others open CompanyFeedbackActivity with the whole
            // entity.
            if (status != 0) {
                intent.setClass(it, CompanyAppraiseDetailActivity::class.java)
                intent.putExtra("id", entity.id)

            } else {
                if (entity.status == LawReportStatusEnum.YQX.value || entity.status == LawReportStatusEnum.YBJ.value) {
                    intent.setClass(it, CompanyAppraiseDetailActivity::class.java)
                    intent.putExtra("id", entity.id)
                } else {
                    intent.setClass(it, CompanyFeedbackActivity::class.java)
                    intent.putExtra("ENTITY", entity)
                }
            }
            startActivity(intent)
        }
    }

    /**
     * Unlike itemClick, this ignores status and entity state and always opens
     * CompanyFeedbackActivity.
     */
    override fun revaluationClick(entity: FilingEntity) {
        super.revaluationClick(entity)
        activity?.let {
            val intent = Intent()
            intent.setClass(it, CompanyFeedbackActivity::class.java)
            intent.putExtra("ENTITY", entity)
            startActivity(intent)
        }
    }


}
