/*
 * Entry screen for post filing. initData asks the presenter for a filing code and shows the
 * returned image URL with rounded corners, and the button opens the post filing list.
 */
package com.belmetec.esp.law_filing.post

import com.belmetec.esp.R
import com.brarerix.base.utils.BaseUtils
import com.brarerix.mvp.BaseMVPActivity
import kotlinx.android.synthetic.main.activity_post_filing_start.*

class PostFilingStartActivity : BaseMVPActivity<PostFilingStartContract.View, PostFilingStartPresenter>(),
    PostFilingStartContract.View {

    override fun setTopBarTitle(): String {
        return "事后报备"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_post_filing_start
    }

    override fun initData() {
        mPresenter.requestFilingCode()
    }

    override fun initView() {
    }

    override fun initListener() {
        post_filing_bt.setOnClickListener { startActivity(PostFilingActivity::class.java) }
    }

    override fun requestFilingCodeSuccess(url: String) {
        // Loads the image into code_iv each time the presenter reports success, passing corner
        // radius 5 to BaseUtils unchanged.
        BaseUtils.loadImageWithCornerRadius(this, code_iv, url, 5)
    }
}
