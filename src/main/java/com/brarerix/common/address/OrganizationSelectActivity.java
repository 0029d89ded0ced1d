/*
 * Shows a list of organization entries received as a parcelable list under "bean" and lets the
 * user remove them one at a time. The entries are wrapped into SelectBean rows and given to the
 * adapter after a 200 ms timer, with the result delivered on the main thread. Each removal posts
 * the remaining underlying beans as an ORGANIZATION_SELECT_CAR event, so the screen that listens
 * can keep its own selection in step.
 */
package com.brarerix.common.address;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.common.R;
import com.brarerix.common.address.adapter.OrganizationSelectAdapter;
import com.brarerix.common.model.SelectBean;
import com.brarerix.mvp.BaseMVPActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择组织架构
 */
public class OrganizationSelectActivity extends BaseMVPActivity implements BaseQuickAdapter.OnItemChildClickListener {

    private OrganizationSelectAdapter mAdapter;
    /**
     * Holds the entries read from the intent. If reading throws, the exception is only printed and
     * the field keeps its initial null.
     */
    private ArrayList<QueryTeamOrgEmpTreeResult> lists;

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_select_organization;
    }

    @Override
    protected void initView() {

        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setAdapter(mAdapter = new OrganizationSelectAdapter());

    }

    @Override
    protected void initData() {
        try {
            lists = getIntent().getParcelableArrayListExtra("bean");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The result is observed on the Android main thread, so setNewData updates the adapter
        // from the UI thread after a 200 ms delay.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        List<SelectBean> datas = new ArrayList<>();
                        // Each received entry becomes one SelectBean, in the order received.
                        for (QueryTeamOrgEmpTreeResult custInfo : lists) {
                            datas.add(new SelectBean(custInfo));
                        }
                        // setNewData replaces any rows the adapter already holds.
                        mAdapter.setNewData(datas);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected void initListener() {
        // Only clicks on child views inside a row lead to removal; a tap on the row itself is not
        // handled here.
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked row is removed first, so the posted list holds only the remaining entries.
        // Each entry is the bean of its SelectBean.
        mAdapter.remove(position);
        // A new list is built for each click, so when the last row is removed an empty list is
        // posted.
        ArrayList<Object> empTreeResults = new ArrayList<>();
        for (SelectBean bean : mAdapter.getData()) {
            empTreeResults.add(bean.getBean());
        }
        EventBusMode<ArrayList<Object>> mode = new EventBusMode<>(EventBusType.ORGANIZATION_SELECT_CAR);
        mode.setMode(empTreeResults);
        EventBus.getDefault().post(mode);

    }
}
