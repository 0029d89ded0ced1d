/*
 * Loads asset classes and goods over HTTP for the picker and keeps the last reply, which later
 * taps and the confirm step index into. Each load goes through request: the initial one, by class
 * and by keyword. Its callback replaces the stored data, resets the chosen goods index to 0 and
 * passes the data to the view. Confirming packs the chosen goods item into an Intent for the view
 * to return.
 */
package com.brarerix.oa.approval.asset.assertselect;

import android.content.Intent;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class SelectPresenter extends BasePresenterImpl<SelectContract.View>
        implements SelectContract.Presenter {

    /**
     * Null until the first reply arrives; each later reply replaces it whole.
     */
    private AssertBean data;
    /**
     * Goods index used on confirm; set by taps and reset to 0 on each reply.
     */
    private int position = 0;

    @Override
    public void getAssertData(AssertParamBean bean) {
        request(bean);
    }

    @Override
    public void getAssertListByPara(int position) {
        AssertParamBean bean = new AssertParamBean();
        // Before any reply there is no class list to index, so the request falls back to the
        // unfiltered one.
        if (data != null) {
            AssertClassBean classBean = data.getAssetClassList().get(position);
            bean = new AssertParamBean(classBean.getAssetClassId(), null, null);
        }
        request(bean);

    }

    @Override
    public void onGoodItemPressed(int position) {
        this.position = position;
    }

    @Override
    public void onConfirmPressed() {
        // Blocks confirming before a load or when the current list has no goods; otherwise the
        // stored index picks the item, e.g. index 2 returns the third goods entry's name, num and
        // id.
        if (data == null || data.getAssetGoodsList().size() <= 0) {
            ToastUtils.show("请先选择条目！");
            return;
        }
        Intent intent = new Intent();
        AssertGoodBean goodBean = data.getAssetGoodsList().get(position);
        intent.putExtra("name", goodBean.getGoodsName());
        intent.putExtra("num", goodBean.getGoodsNum());
        intent.putExtra("id", goodBean.getGoodsId());
        mView.setResult(intent);

    }

    @Override
    public void getSearchData(String keyword) {
        // The class index comes from the activity's static field, not from this presenter.
        int classPosition = SelectAssertActivity.getmCLassPosition();
        Long classId = null;
        //获取当前选中类别的id
        if (data != null) {
            List<AssertClassBean> classList = data.getAssetClassList();

            if (classList != null && classList.size() > 0) {
                AssertClassBean classBean = classList.get(classPosition);
                if (classBean != null) {
                    classId = classBean.getAssetClassId();
                }

            }
        }

        // classId stays null when there is no data, no classes or a null entry, so the search runs
        // without a class filter; e.g. class index 1 with classes of id 5 and 9 posts (9, null,
        // keyword).
        AssertParamBean bean = new AssertParamBean(classId, null, keyword);
        request(bean);
    }


    /**
     * Posts the parameter bean as the request body, tagged with the view's network tag, and parses
     * the reply into Response<AssertBean>.
     */
    private void request(AssertParamBean bean) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<AssertBean>>() {
                }.getType(), (request, response) -> {
                    data = response.getData();
                    // 列表刷新后选中项回到第一条
                    position = 0;
                    mView.onSuccess(data);
                }).url("https://oa-api.example/api-asset/v1/asset/asset/listGoods")
                .post(bean);
    }

    @Override
    public List<String> getDetailList(String name) {
        return null;
    }

}
