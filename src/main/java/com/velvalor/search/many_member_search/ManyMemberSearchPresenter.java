package com.velvalor.search.many_member_search;

import com.brarerix.mvp.BasePresenterImpl;

/**
 * 搜索人员主控制器
 */

public class ManyMemberSearchPresenter extends BasePresenterImpl<ManyMemberSearchContract.View>
        implements ManyMemberSearchContract.Presenter {

}
