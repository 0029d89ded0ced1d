/*
 * Shows a paged list of special evaluations fetched from the server, with pull-to-refresh,
 * load-more paging and a detail screen opened for a tapped row. onViewCreated finds the views
 * first, and only then do initView and setListener use them. page and size are written into the
 * shared evaluateBase before each request. A successful response fills evaluateList, which the
 * adapter was given, and a failure moves page back one step. onResume reloads from page 1 each
 * time the fragment resumes, for example after an activity it started closes.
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
import android.widget.ImageView
import com.belmetec.esp.EspUrl
import com.belmetec.esp.R
import com.belmetec.esp.law_filing.filing.Evaluate
import com.belmetec.esp.law_filing.post.EvaluateBase
import com.brarerix.base.network.HttpClient
import com.brarerix.base.network.callback.OnFailureListener
import com.brarerix.base.network.callback.OnSuccessListener
import com.brarerix.base.network.response.Response
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Bundle key under which newInstance stores type and onCreate reads it back.
 */
private const val ARG_TYPE = "param1"

class SpecialAppraiseFragment : Fragment() {
    /**
     * Stays -1 until onCreate reads the argument; only the value 0 shows the add button.
     */
    private var type = -1
    private val evaluateList = ArrayList<Evaluate>() //专项检查评价列表
    private var special_srl: SmartRefreshLayout? = null
    private var special_rv: RecyclerView? = null
    private var add_appraise_iv: ImageView? = null
    /**
     * One object is reused for every request, and its paging fields are overwritten before each
     * call.
     */
    private val evaluateBase = EvaluateBase() //请求参数
    /**
     * 1-based page number sent as current; load-more raises it, while refresh and onResume reset
     * it to 1.
     */
    private var page = 1
    /**
     * Page size sent with each request, and also the cutoff for spotting the last page.
     */
    private var size = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A Bundle without this key yields 0 here, which would show the add button.
            type = it.getInt(ARG_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_special_appraise, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        special_srl = view.findViewById(R.id.special_srl)
        special_rv = view.findViewById(R.id.special_rv)
        add_appraise_iv = view.findViewById(R.id.add_appraise_iv)
        initView()
        setListener()
    }

    fun initView(){
        add_appraise_iv?.visibility = if (type==0) View.VISIBLE else View.GONE
        special_rv?.layoutManager = LinearLayoutManager(activity)
        // evaluateList is passed once; later changes happen in place on this same list and are
        // announced with notifyDataSetChanged.
        special_rv?.adapter = SpecialAppraiseAdapter(evaluateList) { evaluate ->
            val intent = Intent(activity, SpecialAppraiseDetailActivity::class.java)
            // The tapped item is handed to the detail screen under the "ENTITY" extra.
            intent.putExtra("ENTITY", evaluate)
            startActivity(intent)
        }
    }

    fun initData() {
        requestSpecialAppraise()
    }

    fun setListener() {
        special_srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestSpecialAppraise()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page is raised before the request, so a failed load-more rolls it back and the
                // next attempt asks for the same page again.
                page++
                requestSpecialAppraise()
            }

        })
        add_appraise_iv?.setOnClickListener {
            startActivity(Intent(activity,AddSpecialAppraiseActivity::class.java))
        }
    }

    fun requestSpecialAppraise() {
        evaluateBase.size = size
        evaluateBase.current = page
        evaluateBase.isSpecial = true
        // On failure, page goes back one step (never below 1) and both the refresh and load-more
        // indicators are stopped.
        HttpClient.request("0", object : TypeToken<Response<EvaluateBase>>() {}.type,
            OnSuccessListener<Response<EvaluateBase>> { request, response ->
                val evaluate = response.getData<EvaluateBase>().records
                evaluate?.let {
                    requestLawAppraiseListSuccess(it)
                }
            }).onFailure(OnFailureListener { failure ->
            if (page > 1) page--
            special_srl?.finishLoadMore()
            special_srl?.finishRefresh()
        })
            .showProgress(activity)
            .url(EspUrl.SPECIAL_EVALUATE_LIST).post(evaluateBase)
    }

    private fun requestLawAppraiseListSuccess(evaluate: List<Evaluate>) {
        special_srl?.finishLoadMore()
        special_srl?.finishRefresh()
        // Page 1 replaces the whole list, while later pages append to it.
        if (page == 1) {
            evaluateList.clear()
        }
        // A short page marks the end: with size 10 and 7 records returned, load-more is switched
        // off.
        if (evaluate.size < size) {
            special_srl?.finishLoadMoreWithNoMoreData()
        }
        evaluateList.addAll(evaluate)
        special_rv?.adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Resetting here makes each resume reload the first page and replace what was shown.
        page = 1
        initData()
    }



    companion object {
        @JvmStatic
        fun newInstance(type: Int) =
            SpecialAppraiseFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TYPE, type)
                }
            }
    }
}
