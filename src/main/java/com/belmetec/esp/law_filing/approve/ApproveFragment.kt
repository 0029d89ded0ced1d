/*
 * Shows a pageable list of filings for one status value in a RecyclerView inside a
 * SmartRefreshLayout. newInstance stores the status in the arguments and onCreate reads it back.
 * The status then picks the adapter's review mode, the request's type field and which screen an
 * item click opens. Refresh and load-more only change page and call requestApproveList, whose
 * success handler merges the records into filingEntityList, the same list the adapter holds.
 * onResume resets to page 1 and reloads.
 */
package com.belmetec.esp.law_filing.approve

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
import com.belmetec.esp.law_filing.enum_class.FilingTypeEnum
import com.belmetec.esp.law_filing.filing.AdvanceFilingAdapter
import com.belmetec.esp.law_filing.filing.FilingBase
import com.belmetec.esp.law_filing.filing.FilingDetailRatedActivity
import com.belmetec.esp.law_filing.filing.FilingEntity
import com.brarerix.base.network.HttpClient
import com.brarerix.base.network.callback.OnFailureListener
import com.brarerix.base.network.callback.OnSuccessListener
import com.brarerix.base.network.request.Request
import com.brarerix.base.network.response.Response
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Bundle key under which newInstance stores the status and onCreate reads it back.
 */
private const val ARG_STATUS = "param1"

/**
 * A simple [Fragment] subclass.
 * Use the [ApproveFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ApproveFragment : Fragment(), AdvanceFilingAdapter.ItemClickCallback {
    /**
     * Stays 0 when no arguments were set; 1 puts the adapter in review mode, and 0 makes item
     * clicks open FilingApproveActivity.
     */
    private var status: Int = 0

    /**
     * One body object reused for every request; requestApproveList overwrites all four fields
     * before each post, so the -1 defaults are never sent.
     */
    private var requestListDTO: RequestListDTO = RequestListDTO()
    data class RequestListDTO(
        var size: Int = -1,
        var current: Int = -1,
        var category: Int = -1,
        var type: Int = -1
    )

    /**
     * Page size sent to the server and the threshold for spotting the last page; page is 1-based.
     */
    private var size: Int = 10
    private var page: Int = 1
    /**
     * Handed by reference to the adapter in initView, so adding or clearing here, followed by
     * notifyDataSetChanged, is how the rows change.
     */
    private val filingEntityList: MutableList<FilingEntity> = mutableListOf()


    /**
     * Only delegates to the inherited implementation.
     */
    override fun revaluationClick(entity: FilingEntity) {
        super.revaluationClick(entity)
    }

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
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_approve, container, false)
    }

    // The support library's Fragment has no requireView(); this gives the same contract.
    private fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView()")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        setListener()
    }

     /**
      * The adapter is built once over the shared list, which stays empty until the first request
      * returns.
      */
     fun initView(view: View) {
         val isReview = status == 1
         requireView().findViewById<RecyclerView>(R.id.approve_rv).layoutManager = LinearLayoutManager(activity)
         requireView().findViewById<RecyclerView>(R.id.approve_rv) .adapter = AdvanceFilingAdapter(filingEntityList, isReview,false, this@ApproveFragment)
    }

    /**
     * Both gestures go through requestApproveList; load-more advances page before the call, and
     * refresh resets it to 1.
     */
    fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.approve_srl).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                requestApproveList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestApproveList()
            }
        })
    }

    /**
     * Both finish calls run whichever gesture started the load, so either indicator stops.
     */
    private fun requestApproveListSuccess(filingList: List<FilingEntity>) {
        requireView().findViewById<SmartRefreshLayout>(R.id.approve_srl)?.finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.approve_srl)?.finishRefresh()
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            filingEntityList.clear()
        }

        // A short page marks the end: with size 10, a page of 7 records turns off further
        // load-more.
        if (filingList.size < size) {
            requireView().findViewById<SmartRefreshLayout>(R.id.approve_srl)?.finishLoadMoreWithNoMoreData()
        }

        filingEntityList.addAll(filingList)
        requireView().findViewById<RecyclerView>(R.id.approve_rv)?.adapter?.notifyDataSetChanged()
    }

    private fun requestApproveList() {
        requestListDTO.current = page
        requestListDTO.size = size
        requestListDTO.type = status
        // Category is always sent as 0; type carries the fragment's status.
        requestListDTO.category = 0
        HttpClient
                .request(
                        "0",
                        object : TypeToken<Response<FilingBase>>() {}.type,
                        OnSuccessListener { _: Request<*>?, response: Response<FilingBase> ->
                            requestApproveListSuccess(response.getData<FilingBase>().records)
                        }
                )
                .onFailure(OnFailureListener {
                    // Undoes the increment from onLoadMore so the next load-more retries the same
                    // page: a failure on page 3 leaves page at 2, and the next pull asks for 3
                    // again.
                    if (page > 1) {
                        page--
                    }
                    view?.findViewById<SmartRefreshLayout>(R.id.approve_srl)?.finishLoadMore(false)
                    view?.findViewById<SmartRefreshLayout>(R.id.approve_srl)?.finishRefresh(false)
                })
                .showProgress(activity)
                .url(EspUrl.QUERY_APPROVE_PAGE) //接口
                .post(requestListDTO)
    }

    /**
     * Status 0 opens the approval screen with status and id; any other status opens the rated
     * detail screen, titled by filing type.
     */
    override fun itemClick(entity: FilingEntity) {
        activity?.let {
            if (this@ApproveFragment.status == 0) {
                val intent = Intent(it, FilingApproveActivity::class.java)
                intent.putExtra("status", status)
                intent.putExtra("id", entity.id)
                startActivity(intent)
            } else {
                // Any filing type other than LAW gets the GENERAL name as its title.
                val title = if (entity.filingType!! == FilingTypeEnum.LAW.value) {
                    FilingTypeEnum.LAW.nam
                } else {
                    FilingTypeEnum.GENERAL.nam
                }
                val intent = Intent(it, FilingDetailRatedActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("id", entity.id)
                startActivity(intent)
            }

        }

    }

    /**
     * This is also the first load, since onViewCreated only sets up views and listeners.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        requestApproveList()
    }
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param status Status that onCreate reads back from the arguments.
         * @return A new instance of fragment ApproveFragment.
         */
        @JvmStatic
        fun newInstance(status: Int) =
                ApproveFragment().apply {
                    arguments = Bundle().apply {
                        putInt(ARG_STATUS, status)
                    }
                }
    }
}
