/*
 * Pages through people fetched by the presenter, shows them in a list and returns the ones the
 * user ticked. The "type" extra picks law enforcers or approvers. Every request copies that flag,
 * the page and the page size into one reused DTO, which also carries the search name. Refresh,
 * load-more and search all go through requestLawPersonList, and the result arrives in
 * getLawPersonListSuccess, which clears or appends to lawEnforcerList. The adapter holds that same
 * list instance, so its contents are changed in place rather than replaced.
 */
package com.belmetec.esp.law_filing.add_filing

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.belmetec.esp.R
import com.brarerix.mvp.BaseMVPActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class SelectLawPersonActivity : BaseMVPActivity<SelectLawPersonContract.View, SelectLawPersonPresenter>(), SelectLawPersonContract.View {

    override fun getLayoutId(): Int = R.layout.activity_select_law_person

    override fun setTopBarTitle(): String? = intent.getStringExtra("title")

    private var isLaw = false
    private var page = 1
    /**
     * This is the page size. A response with fewer items than this marks the end of the data.
     */
    private var size = 20
    private var lawEnforcerList = ArrayList<LawEnforcer>()
    private var requestDTO = LawPersonListDTO()

    override fun initView() {
        // Select-all sets the flag on every loaded item, then a full rebind makes each row's
        // checkbox show it.
        findViewById<CheckBox>(R.id.select_all_cb).setOnCheckedChangeListener { _, isChecked ->
            lawEnforcerList.forEach {
                it.isSelected = isChecked
            }
            findViewById<RecyclerView>(R.id.law_person_rv).adapter?.notifyDataSetChanged()
        }
        getTopbarView().rightText("确定") {
            val list = ArrayList<LawEnforcer>()
            // isSelected may be null, so only items explicitly set to true are returned under
            // "all_list".
            list.addAll(lawEnforcerList.filter { it.isSelected == true })
            val intent = Intent()
            intent.putParcelableArrayListExtra("all_list", list)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        findViewById<RecyclerView>(R.id.law_person_rv).layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
        // The default is true, so a missing extra opens the law enforcer list with select-all
        // visible.
        isLaw = intent.getBooleanExtra("type", true)
        requestLawPersonList()
        if (isLaw) {
            findViewById<RecyclerView>(R.id.law_person_rv).adapter = LawEnforcerAdapter(lawEnforcerList)
            findViewById<CheckBox>(R.id.select_all_cb).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.law_person_rv).adapter = ApprovePersonAdapter(lawEnforcerList)
        }
    }

    override fun initListener() {
        findViewById<SmartRefreshLayout>(R.id.law_person_srl).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                page++
                requestLawPersonList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout?) {
                page = 1
                requestLawPersonList()
            }

        })
        findViewById<EditText>(R.id.person_search_et).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A new search term restarts from page 1, so the response replaces the list
                // instead of being appended. Empty text clears the name filter.
                page = 1
                val input = s.toString()
                if (input.isEmpty()) {
                    requestDTO.userName = null
                } else {
                    requestDTO.userName = input
                }
                requestLawPersonList()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun requestLawPersonList() {
        requestDTO.lawEnforcer = isLaw
        requestDTO.current = page
        requestDTO.size = size
        mPresenter.getLawPersonList(requestDTO)
    }

    override fun getLawPersonListSuccess(lawEnforcerList: List<LawEnforcer>?) {
        findViewById<SmartRefreshLayout>(R.id.law_person_srl)?.finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.law_person_srl)?.finishRefresh()
        // The loading indicators are stopped first, so a null list still ends them but leaves the
        // rows as they were.
        if (lawEnforcerList != null) {
            // For example, with size 20, page 2 returning 7 items leaves 27 rows and turns off
            // further load-more.
            if (lawEnforcerList.size < size) {
                findViewById<SmartRefreshLayout>(R.id.law_person_srl).finishLoadMoreWithNoMoreData()
            }
            if (page == 1) {
                this.lawEnforcerList.clear()
            }
            this.lawEnforcerList.addAll(lawEnforcerList)
        }
        findViewById<RecyclerView>(R.id.law_person_rv).adapter?.notifyDataSetChanged()
    }
}
