/*
 * Shows a paged, pull-to-refresh list of filing records from the server and opens a detail or
 * feedback screen when an entry is tapped. onResume and the refresh layout's listener set page,
 * then call requestAdvanceEvaluateList, which fills the shared RequestListDTO and posts it. On
 * success, requestAdvanceEvaluateListSuccess replaces or appends rows in filingEntityList, the
 * same list the adapter received in initView. A failed load-more rolls page back so the same page
 * is asked for again.
 */
package com.belmetec.esp.law_filing.company_appraise.company_appraise_list

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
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
import com.brarerix.mvp.BaseMVPActivity
import com.brarerix.mvp.BasePresenterImpl
import com.brarerix.mvp.BaseView
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_company_post_evaluate.*

class CompanyPostEvaluateActivity : BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>>(), AdvanceFilingAdapter.ItemClickCallback {
    // This single object is reused and changed in place before each post, so it carries the
    // current page and size.
    private var requestListDTO = RequestListDTO()

    // The one-based page number is sent as current. Refresh and resume reset it to 1, and
    // load-more increments it.
    private var page = 1
    private var size = 10
    // Owned here and shared by reference with the adapter, so changes show only after
    // notifyDataSetChanged.
    private val filingEntityList = mutableListOf<FilingEntity>()
    data class RequestListDTO(var size : Int = -1
                              , var current : Int = -1
                              , var category : Int = -1
                              )
    override fun getLayoutId(): Int {
        return R.layout.activity_company_post_evaluate
    }

    override fun initView() {
        post_evaluate_rv.layoutManager = LinearLayoutManager(this)
        post_evaluate_rv.adapter = AdvanceFilingAdapter(filingEntityList,true,true,this)
    }

    override fun initListener() {
        post_evaluate_srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestAdvanceEvaluateList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                requestAdvanceEvaluateList()
            }

        })
    }

    override fun initData() {

    }

    private fun requestAdvanceEvaluateList() {
        requestListDTO.current = page
        requestListDTO.size = size
        // Every request from this screen sends category 1.
        requestListDTO.category = 1
        HttpClient.request("0", object : TypeToken<Response<FilingBase>>() {

                }.type, object : OnSuccessListener<Response<FilingBase>> {
                    override fun success(request: Request<*>, response: Response<FilingBase>) {
                        requestAdvanceEvaluateListSuccess(response.getData<FilingBase>().records)
                    }

                })
                .onFailure(object: OnFailureListener {
                    override fun onFailure(failure: HttpFailure) {
                        // Undoes the increment from onLoadMore so the failed page is retried. At
                        // page 1 nothing was incremented, so it stays 1.
                        if (page > 1) page--
                        post_evaluate_srl.finishLoadMore()
                        post_evaluate_srl.finishRefresh()
                    }

                })
                .showProgress(this)
                .url(EspUrl.LAW_FEEDBACK_LIST)
                .post(requestListDTO)
    }

    private fun requestAdvanceEvaluateListSuccess(filingList: List<FilingEntity>) {
        post_evaluate_srl.finishLoadMore()
        post_evaluate_srl.finishRefresh()
        // Page 1 means a refresh or resume, so old rows are dropped first. Later pages are
        // appended.
        if (page == 1) {
            filingEntityList.clear()
        }
        // A short page ends paging. With size 10, getting 7 records, or none, disables further
        // load-more.
        if (filingList.size < size)
            post_evaluate_srl.finishLoadMoreWithNoMoreData()
        filingEntityList.addAll(filingList)
        post_evaluate_rv.adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the first page on every return to the foreground. This also performs the
        // first load, since initData is empty.
        page = 1
        requestAdvanceEvaluateList()
    }
    override fun itemClick(entity: FilingEntity) {
        var intent = Intent(this@CompanyPostEvaluateActivity,CompanyAppraiseDetailActivity::class.java)
        intent.putExtra("id",entity.id)
        startActivity(intent)
    }

    override fun revaluationClick(entity: FilingEntity) {
        super.revaluationClick(entity)
        var intent = Intent()
        intent.setClass(this@CompanyPostEvaluateActivity,CompanyFeedbackActivity::class.java)
        // Sends the whole entity under the key ENTITY, so FilingEntity must be a type putExtra
        // accepts, such as Serializable or Parcelable.
        intent.putExtra("ENTITY",entity)
        startActivity(intent)
    }

    override fun setTopBarTitle(): String =
            "\u4e8b\u540e\u62a5\u5907"
}
