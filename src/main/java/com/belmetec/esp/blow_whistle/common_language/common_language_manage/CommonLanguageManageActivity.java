/*
 * Lets the user view, drag to reorder, edit, add and delete saved phrases. Every server call goes
 * through the presenter, and its reply comes back through the View callbacks. initData builds the
 * list and its drag support, then loads the list. The end of a drag posts the whole current id
 * order. Edit and add open the create screen and reload the list on return. Any change that
 * succeeds sets this screen's result to RESULT_OK, so the caller can tell that the phrases
 * changed.
 */
package com.belmetec.esp.blow_whistle.common_language.common_language_manage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.ImageView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.common_language.common_language_create.CommonLanguageCreateActivity;
import com.belmetec.esp.blow_whistle.model.CommonLanguageListBean;
import com.belmetec.esp.blow_whistle.model.request.CommonLanguageSortDTO;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

public class CommonLanguageManageActivity extends BaseMVPActivity<CommonLanguageManageContract.View, CommonLanguageManagePresenter> implements CommonLanguageManageContract.View {
    private RecyclerView mRvList;
    private CommonLanguageManageAdapter mAdapter;
    private ImageView mImgAdd;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_common_language_manage;
    }

    @Override
    protected String setTopBarTitle() {
        return "编辑常用语";
    }

    @Override
    protected void initView() {
        mRvList = findViewById(R.id.rv_list);
        mImgAdd = findViewById(R.id.img_add);
    }

    @Override
    protected void initData() {
        // The adapter starts with no data; rows arrive only when requestListSuccess hands it the
        // server list.
        mAdapter = new CommonLanguageManageAdapter(null);
        //列表样式
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        //适配器
        mRvList.setAdapter(mAdapter);
        //ItemTouchHelper
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        // Drag is wired through the library callback that wraps the adapter, and dragSort later
        // reads the adapter's data list as the new order.
        itemTouchHelper.attachToRecyclerView(mRvList);
        // 开启拖拽
        mAdapter.enableDragItem(itemTouchHelper, R.id.cl_content, true);
        // 设置拖拽监听
        mAdapter.setOnItemDragListener(mOnItemDragListener);
        requestList();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // The bean is the row that was tapped. Edit passes its id and text to the create
            // screen under request code 0, which onActivityResult handles the same way as an add.
            CommonLanguageListBean bean = mAdapter.getData().get(position);
            if (id == R.id.img_edit) {
                Intent intent = new Intent();
                intent.putExtra("id", bean.getId());
                intent.putExtra("content", bean.getPhraseName());
                startActivityForResult(intent, CommonLanguageCreateActivity.class, 0);
            } else if (id == R.id.img_delete) {
                // The position is kept in a field because the delete reply arrives later, in
                // deleteSuccess, which removes that row only if it is still inside the list.
                mPosition = position;
                delete(bean.getId());
            }
        });
        //添加常用语
        mImgAdd.setOnClickListener(v -> startActivityForResult(CommonLanguageCreateActivity.class, 1));
    }

    /**
     * Only the end of a drag does any work; the start and moving callbacks are left empty.
     */
    private OnItemDragListener mOnItemDragListener = new OnItemDragListener() {

        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            //拖动排序，传给服务器
            dragSort();
        }
    };

    /**
     * Builds the order from the adapter's current data and skips null rows, so after rows A,B,C
     * are dragged to C,A,B the request carries ids [C,A,B].
     */
    private void dragSort() {
        List<String> ids = new ArrayList<>();
        for (CommonLanguageListBean datum : mAdapter.getData()) {
            if (datum == null) {
                continue;
            }
            ids.add(datum.getId());
        }
        CommonLanguageSortDTO requestBean = new CommonLanguageSortDTO();
        requestBean.setUserPhraseIdList(ids);
        mPresenter.dragSort(requestBean);
    }

    private void requestList() {
        mPresenter.requestList();
    }

    @Override
    public void requestListSuccess(List<CommonLanguageListBean> bean) {
        mAdapter.setNewData(bean);
    }

    @Override
    public void dragSortSuccess() {
        setResult(RESULT_OK);
    }

    private void delete(String id) {
        mPresenter.delete(id);
    }

    private int mPosition;

    @Override
    public void deleteSuccess() {
        // If the list has shrunk below the saved position by the time the reply arrives, no row is
        // removed and no result is set.
        if (mPosition < mAdapter.getData().size()) {
            mAdapter.remove(mPosition);
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out of the create screen, trigger no
        // reload.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Code 0 comes from edit and code 1 from add; both reload the full list rather than
        // patching one row.
        if (requestCode == 0 || requestCode == 1) {
            requestList();
            setResult(RESULT_OK);
        }
    }
}
