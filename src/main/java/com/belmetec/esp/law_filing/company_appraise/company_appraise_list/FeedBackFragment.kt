/*
 * Shows a paged, pull-to-refresh list of filing records in a fragment whose request depends on the
 * integer type given to newInstance. onResume resets page and calls initData, and the refresh
 * layout's listener moves page. Both lead to requestLawAppraiseList, which picks one of two
 * reusable request objects by type and posts it. Results go to requestLawAppraiseListSuccess,
 * which clears or appends to filingList, the list shared with the adapter. The views are found in
 * onViewCreated and kept in nullable fields, so every use of them goes through safe calls.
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
import com.belmetec.esp.law_filing.filing.AdvanceFilingAdapter
import com.belmetec.esp.law_filing.filing.FilingBase
import com.belmetec.esp.law_filing.filing.FilingEntity
import com.brarerix.base.network.HttpClient
import com.brarerix.base.network.HttpFailure
import com.brarerix.base.network.callback.OnFailureListener
import com.brarerix.base.network.callback.OnSuccessListener
import com.brarerix.base.network.request.Request
import com.brarerix.base.network.response.Response
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * newInstance stores the type in the arguments bundle under this key, and onCreate reads it back.
 */
private const val ARG_TYPE = "param1"

/**
 * A simple [Fragment] subclass.
 * Use the [FeedBackFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FeedBackFragment : Fragment(), AdvanceFilingAdapter.ItemClickCallback {

    /**
     * Delegates to the callback interface's own implementation and adds nothing for this screen.
     */
    override fun revaluationClick(entity: FilingEntity) {
        super.revaluationClick(entity)
    }

    /**
     * These are nullable because they are only assigned in onViewCreated. Calls made while they
     * are still null do nothing, because of the safe calls.
     */
    private var feedback_rv : RecyclerView? = null
    private var feedback_srl : SmartRefreshLayout? = null

    private var page = 1// 当前页
    private var size = 10// 每页条数
    private val requestListDTO = RequestListDTO()
    private val requestListByTypeDTO = RequestListByTypeDTO()

    private val filingList = mutableListOf<FilingEntity>()

    /**
     * This stays -1 when the fragment has no arguments. Any value other than 0, including -1,
     * selects the by-type request branch.
     */
    private var type = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the bundle exists but lacks the key, getInt returns 0, which selects the isFeedback
        // branch.
        arguments?.let {
            type = it.getInt(ARG_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_feed_back, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feedback_srl = view.findViewById(R.id.feedback_srl)
        feedback_rv = view.findViewById(R.id.feedback_rv)
        initView()
        setListener()
    }
    fun initView() {
        feedback_rv?.layoutManager = LinearLayoutManager(activity)
        // Only the callback is passed by name. The other constructor parameters keep their
        // defaults, whereas the activity passes true for two of them.
        feedback_rv?.adapter = AdvanceFilingAdapter(filingList, onItemClickListener = this)
    }

    fun setListener(){
        feedback_srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestLawAppraiseList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                requestLawAppraiseList()
            }

        })
    }
    /**
     * It does not reset page itself. onResume sets page to 1 before calling it.
     */
    fun initData() {
        requestLawAppraiseList()
    }

    private fun requestLawAppraiseList() {
        // Type 0 posts RequestListDTO with isFeedback 1. Any other type posts RequestListByTypeDTO
        // with type 2. Both branches share the same success and failure handling.
        if (type==0) {
            requestListDTO.current = page
            requestListDTO.size = size
            requestListDTO.isFeedback = 1
            HttpClient.request("0", object : TypeToken<Response<FilingBase>>() {

                    }.type, object : OnSuccessListener<Response<FilingBase>> {
                        override fun success(request: Request<*>, response: Response<FilingBase>) {
                            requestLawAppraiseListSuccess(response.getData<FilingBase>().records)
                        }

                    })
                    .onFailure(object : OnFailureListener {
                        override fun onFailure(failure: HttpFailure) {
                            // Rolls back the load-more increment so the same page is requested
                            // again. A refresh leaves page at 1.
                            if (page > 1) page--
                            feedback_srl?.finishLoadMore()
                            feedback_srl?.finishRefresh()
                        }

                    })
                    .showProgress(activity)
                    .url(EspUrl.LAW_FEEDBACK_LIST)
                    .post(requestListDTO)
        }else{
            requestListByTypeDTO.size = size
            requestListByTypeDTO.current = page
            requestListByTypeDTO.type = 2
            HttpClient.request("0", object : TypeToken<Response<FilingBase>>() {

                    }.type, object : OnSuccessListener<Response<FilingBase>> {
                        override fun success(request: Request<*>, response: Response<FilingBase>) {
                            requestLawAppraiseListSuccess(response.getData<FilingBase>().records)
                        }

                    })
                    .onFailure(object : OnFailureListener {
                        override fun onFailure(failure: HttpFailure) {
                            if (page > 1) page--
                            feedback_srl?.finishLoadMore()
                            feedback_srl?.finishRefresh()
                        }

                    })
                    .showProgress(activity)
                    .url(EspUrl.LAW_FEEDBACK_LIST)
                    .post(requestListByTypeDTO)
        }

    }

    private fun requestLawAppraiseListSuccess(filingList: List<FilingEntity>) {
        feedback_srl?.finishLoadMore()
        feedback_srl?.finishRefresh()
        // The parameter filingList shadows the field, so the this qualifier is what reaches the
        // adapter's list.
        if (page == 1) {
            this.filingList.clear()
        }
        // Fewer records than size, for example 4 of 10 or an empty page, stops further load-more.
        if (filingList.size < size)
            feedback_srl?.finishLoadMoreWithNoMoreData()
        this.filingList.addAll(filingList)
        feedback_rv?.adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Restarts at the first page whenever the fragment resumes. This is also what triggers its
        // first load.
        page = 1
        initData()
    }
    override fun itemClick(entity: FilingEntity) {
        var intent = Intent(activity,CompanyAppraiseDetailActivity::class.java)
        intent.putExtra("id",entity.id)
        startActivity(intent)
    }
    /**
     * The -1 defaults are replaced in the relevant branch before each post. The posted body
     * carries the current page, size and flag.
     */
    data class RequestListDTO(var size : Int = -1
                              , var current : Int = -1
                              , var isFeedback : Int = -1
    )
    data class RequestListByTypeDTO(var size : Int = -1
                                   , var current : Int = -1
                                   , var type : Int = -1
    )

    companion object {
        @JvmStatic
        fun newInstance(type: Int) =
                FeedBackFragment().apply {
                    arguments = Bundle().apply {
                        putInt(ARG_TYPE, type)
                    }
                }
    }
}
