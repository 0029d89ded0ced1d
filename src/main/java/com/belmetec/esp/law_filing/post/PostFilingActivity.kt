/*
 * Shows a paged list of post filings that can be filtered by enforcement type and searched by
 * company name. The activity keeps one FilingListDTO, writes the page, size and filters into it,
 * and has the presenter post it. Replies come back to requestPostFilingListSuccess, which replaces
 * the rows on page 1 and appends them otherwise, or to requestListFailure, which rolls the page
 * back. Search edits, spinner choices, pull-to-refresh and onResume all restart at page 1, while
 * load more advances the page. Tapping a row opens either the edit screen or the rated detail
 * screen, depending on the row's status.
 */
package com.belmetec.esp.law_filing.post

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import com.belmetec.esp.R
import com.belmetec.esp.law_filing.FilingListDTO
import com.belmetec.esp.law_filing.enum_class.EnforceLawTypeEnum
import com.belmetec.esp.law_filing.enum_class.FilingTypeEnum
import com.belmetec.esp.law_filing.enum_class.LawReportStatusEnum
import com.belmetec.esp.law_filing.filing.AdvanceFilingAdapter
import com.belmetec.esp.law_filing.filing.FilingDetailRatedActivity
import com.belmetec.esp.law_filing.filing.FilingEntity
import com.brarerix.common.widget.CustomSpinner
import com.brarerix.mvp.BaseMVPActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_post_filing.*

class PostFilingActivity : BaseMVPActivity<PostFilingContract.View, PostFilingPresenter>(), PostFilingContract.View {

    // The same DTO is reused for every list request. requestFilingList overwrites its paging and
    // type fields each time, while companyName keeps the value from the last search edit.
    private var requestListDTO: FilingListDTO? = null
    // Page index starting at 1. Every refresh path resets it to 1, load more raises it, and
    // requestListFailure lowers it again.
    private var page: Int = 1
    // Sent as the page size, and also used to detect the end of the list: a reply with fewer rows
    // than this means there are no more pages.
    private var size: Int = 10
    // Stays null until a spinner item is chosen, so requests made before that send it as null.
    private var enforceLawType: String? = null
    private val postFilingList = mutableListOf<FilingEntity>()

    // Spinner labels, filled by initSPData; the position the spinner reports is an index into this
    // list.
    private var checkTypeList = mutableListOf<String>()

    override fun setTopBarTitle(): String {
        return "事后报备"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_post_filing
    }

    override fun initData() {
        requestListDTO = FilingListDTO()
    }

    override fun initView() {
        // Fills the labels before CustomSpinner receives checkTypeList.
        initSPData()
        advance_filing_rv.layoutManager = LinearLayoutManager(this)
        advance_filing_rv.adapter =
            AdvanceFilingAdapter(postFilingList, false, false, object : AdvanceFilingAdapter.ItemClickCallback {
                override fun itemClick(entity: FilingEntity) {
                    val intent = Intent()
                    val title: String
                    // Only a filingType equal to LAW's value gets the LAW title; any other value
                    // falls through to GENERAL.
                    if (entity.filingType == FilingTypeEnum.LAW.value) {
                        title = FilingTypeEnum.LAW.nam
                    } else {
                        title = FilingTypeEnum.GENERAL.nam
                    }
                    intent.putExtra("title", title)
                    intent.putExtra("id", entity.id)
                    // A status equal to DBB opens AddPostFilingActivity with the id; every other
                    // status opens the rated detail screen.
                    if (entity.status == LawReportStatusEnum.DBB.value) {
                        startActivity(intent, AddPostFilingActivity::class.java)
                    } else {
                        startActivity(intent, FilingDetailRatedActivity::class.java)
                    }
                }

            })
        val spinner = CustomSpinner(this, "执法类型", checkTypeList)
        spinner.setOnCustomItemCheckedListener(object : CustomSpinner.OnCustomItemCheckedListener {
            override fun OnCustomItemChecked(position: Int) {
                val name = checkTypeList[position]

                // Maps the chosen label back to its enum value by comparing names. A label that
                // matches none of them gives -1, so enforceLawType becomes "-1".
                val type = if (EnforceLawTypeEnum.DAILY.nam == name) {
                    EnforceLawTypeEnum.DAILY.value
                } else if (EnforceLawTypeEnum.SPECIAL.nam == name) {
                    EnforceLawTypeEnum.SPECIAL.value
                } else if (EnforceLawTypeEnum.OTHER.nam == name) {
                    EnforceLawTypeEnum.OTHER.value
                }else {
                    -1
                }
                enforceLawType = type.toString()
                // A new filter restarts paging at page 1, which also makes the success callback
                // clear the old rows.
                page = 1
                requestFilingList()
            }

        })
        check_type_fl.addView(spinner)
    }

    override fun initListener() {
        post_filing_search_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Runs after every edit, so each keystroke sends a new page-1 request with the
                // trimmed text as companyName.
                val searchParams = editable.toString().trim()
                requestListDTO?.companyName = searchParams
                page = 1
                requestFilingList()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        filing_srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                // Advances the page before requesting; if the request fails, requestListFailure
                // steps the page back so the next load more retries that same page.
                page += 1
                requestFilingList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout?) {
                page = 1
                requestFilingList()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 on every resume with the current filter and search text.
        page = 1
        requestFilingList()
    }

    override fun requestPostFilingListSuccess(list: MutableList<FilingEntity>) {
        // A page-1 reply replaces the rows and re-enables load more, which an earlier short page
        // may have switched off.
        if (page == 1) {
            postFilingList.clear()
            filing_srl?.setNoMoreData(false)
        }
        // With size 10, a reply of 7 rows ends loading. A reply of exactly 10 leaves load more
        // open, so a list whose length is a multiple of 10 costs one more, empty request before
        // loading stops.
        if (list.size < size) filing_srl?.finishLoadMoreWithNoMoreData()
        postFilingList.addAll(list)
        // Both finish calls always run, because this one callback serves refresh, load more,
        // search and resume.
        filing_srl?.finishRefresh()
        filing_srl?.finishLoadMore()
        advance_filing_rv?.adapter?.notifyDataSetChanged()
    }

    override fun requestListFailure() {
        // Every refresh path sets page to 1, so a page above 1 was advanced by a failed load more.
        filing_srl?.finishRefresh()
        filing_srl?.finishLoadMore()
        if (page > 1) page--
    }

    // Does nothing while requestListDTO is null, that is before initData has created it. Otherwise
    // it writes the page, size and filter into the shared DTO, always with type 1, and posts it.
    private fun requestFilingList() {
        requestListDTO?.let {
            it.current = page
            it.size = size
            it.enforceLawType = enforceLawType
            it.type = 1
            mPresenter.requestPostFilingList(it)
        }
    }

    // This order fixes the spinner positions that OnCustomItemChecked reads back through
    // checkTypeList.
    private fun initSPData() {
        checkTypeList.add(EnforceLawTypeEnum.DAILY.nam)
        checkTypeList.add(EnforceLawTypeEnum.SPECIAL.nam)
        checkTypeList.add(EnforceLawTypeEnum.OTHER.nam)
    }
}
