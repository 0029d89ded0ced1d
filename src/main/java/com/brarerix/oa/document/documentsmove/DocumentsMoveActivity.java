/*
 * Lets the user pick a destination folder for one document item passed in the intent. The
 * presenter fetches the folder tree once, and the root level is kept in tempRootDirectory.
 * Navigating swaps the content list to a node's children while the breadcrumb adapter tracks the
 * path, whose first entry is named after the file_name extra. At most one folder can be selected.
 * Confirm hands the item and a copy of the selection to the presenter, whose moveSuccess returns
 * the result and list position to the caller.
 */
package com.brarerix.oa.document.documentsmove;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.brarerix.base.pdf.CatalogList;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.documents.QueryRemovableCatalogResult;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DocumentsMoveActivity extends BaseMVPActivity<DocumentsMoveContract.View,
        DocumentsMovePresenter> implements DocumentsMoveContract.View, View.OnClickListener {

    private String strTitle, fileName;
    private CatalogList catalog;
    private int position;
    private RecyclerView titleRecyclerView, listRecyclerView;
    private NoDoubleClickButton confirm;
    private CatalogueTitleAdapter catalogueTitleAdapter;
    private CatalogueContentAdapter catalogueContentAdapter;
    /**
     * listTitle is the breadcrumb path, listContent is the list the content adapter starts with,
     * and tempRootDirectory holds the root level for going back to it.
     */
    private List<QueryRemovableCatalogResult> listTitle = new ArrayList<>(),
            listContent = new ArrayList<>(), tempRootDirectory = new ArrayList<>();
    private QueryRemovableCatalogResult clickCatalogResult;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            strTitle = intent.getStringExtra("title");
            fileName = intent.getStringExtra("file_name");
            catalog = (CatalogList) intent.getSerializableExtra("bean");
            // Without a position extra this is -1, and moveSuccess returns it unchanged.
            position = intent.getIntExtra("position", -1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_documents_move;
    }

    @Override
    protected String setTopBarTitle() {
        return strTitle;
    }

    @Override
    protected void initView() {
        titleRecyclerView = findViewById(R.id.oa_activity_documents_move_titleRecyclerView);
        listRecyclerView = findViewById(R.id.oa_activity_documents_move_listRecyclerView);
        confirm = findViewById(R.id.oa_activity_documents_move_confirm);
        BaseUtils.initRecyclerView(getContext(), titleRecyclerView, 0);
        BaseUtils.initRecyclerView(getContext(), listRecyclerView);

        // The breadcrumb root entry carries only a name and has no children.
        QueryRemovableCatalogResult result = new QueryRemovableCatalogResult();
        result.setName(fileName);
        listTitle.add(result);

        catalogueTitleAdapter = new CatalogueTitleAdapter(R.layout.item_catalogue_title, listTitle);
        titleRecyclerView.setAdapter(catalogueTitleAdapter);

        // catalog must be supplied in the "bean" extra; its id lets the content adapter lock the
        // item being moved.
        catalogueContentAdapter = new CatalogueContentAdapter(R.layout.item_catalogue_content, listContent, catalog.getId());
        catalogueContentAdapter.setEmptyView(R.layout.empty_documents, listRecyclerView);
        listRecyclerView.setAdapter(catalogueContentAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.queryRemovableCatalog();
    }

    @Override
    protected void initListener() {
        confirm.setOnClickListener(this);
        //title的点击监听
        catalogueTitleAdapter.setOnItemClickListener((adapter, view, position) -> {
            //截取到点击的层级
            listTitle = catalogueTitleAdapter.getData().subList(0, position + 1);
            catalogueTitleAdapter.setNewData(listTitle);
            // The root entry has no children of its own, so the saved root list is shown instead.
            if (position == 0) {
                refreshContentAdapter(tempRootDirectory);
            } else {
                refreshContentAdapter(catalogueTitleAdapter.getData().get(position).getChided());
            }
        });
        //下级按钮点击
        catalogueContentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_catalogue_content_subordinate) {
               QueryRemovableCatalogResult result = catalogueContentAdapter.getData().get(position);
               refreshContentAdapter(result.getChided());
               // The new entry becomes the last breadcrumb item. The entry before it, at size-2,
               // is redrawn so it changes from the disabled last style to the enabled one.
               catalogueTitleAdapter.addData(result);
               catalogueTitleAdapter.notifyItemChanged(catalogueTitleAdapter.getData().size()-2);
               titleRecyclerView.smoothScrollToPosition(catalogueTitleAdapter.getData().size()-1);
                //将title刷新一下，然后添加当前点击的
            }
        });
        //item点击
        catalogueContentAdapter.setOnItemClickListener((adapter, view, position) -> {
            clickCatalogResult = catalogueContentAdapter.getData().get(position);
            // Tapping a checked row unchecks it; tapping another row first clears every row, so at
            // most one row is ever checked.
            if (clickCatalogResult.isChecked()) {
                clickCatalogResult.setChecked(false);
            } else {
                for (QueryRemovableCatalogResult result : catalogueContentAdapter.getData()) {
                    result.setChecked(false);
                }
                clickCatalogResult.setChecked(true);
            }
            catalogueContentAdapter.getData().set(position, clickCatalogResult);
            // A full refresh is needed because rows other than the tapped one may have been
            // unchecked.
            catalogueContentAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == confirm.getId()) {
            boolean isSelected = false;
            QueryRemovableCatalogResult selectedResult = null;
            // Only the first checked row is used; its fields are copied into a new object that is
            // sent to the presenter.
            for (QueryRemovableCatalogResult result : catalogueContentAdapter.getData()) {
                if (result.isChecked()) {
                    isSelected = true;
                    selectedResult = new QueryRemovableCatalogResult();
                    selectedResult.setName(result.getName());
                    selectedResult.setChecked(result.isChecked());
                    selectedResult.setChided(result.getChided());
                    selectedResult.setCreateTime(result.getCreateTime());
                    selectedResult.setHierarchy(result.getHierarchy());
                    selectedResult.setId(result.getId());
                    selectedResult.setPid(result.getPid());
                    break;
                }
            }
            if (!isSelected) {
                ToastUtils.show("请选择一个您要移动到文件夹");
                return;
            }
            String folderName;
            if (catalog.getType() == 0) {
                //判断移动的文件夹和选中的文件夹是否为同一文件夹
                if (TextUtils.equals(catalog.getId(), selectedResult.getId())) {
                    ToastUtils.show("不能移动到同目录文件夹");
                    return;
                }
                mPresenter.confirmMoveFolder(catalog, selectedResult);
            } else {
                //文件夹名称。如果是在根目录，传根目录
                listTitle = catalogueTitleAdapter.getData();
                // Otherwise the name sent is that of the last breadcrumb entry, which is the
                // folder whose contents are listed, not the selected folder.
                if (listTitle.size() == 1) {
                    folderName = "根目录";
                } else {
                    folderName = listTitle.get(listTitle.size() - 1).getName();
                }
                mPresenter.confirmMoveFile(folderName, catalog, selectedResult);
            }
        }
    }

    private void refreshContentAdapter(List<QueryRemovableCatalogResult> list) {
        listContent.clear();
        catalogueContentAdapter.setNewData(list);
    }

    @Override
    public void querySuccess(List<QueryRemovableCatalogResult> list) {
        //保存根目录数据，用于返回根目录时显示
        tempRootDirectory.addAll(list);
        catalogueContentAdapter.setNewData(list);
    }

    @Override
    public void moveSuccess(QueryRemovableCatalogResult result) {
        //把移动结果返回给上一页
        Intent intent = new Intent();
        // The caller gets back the position it sent, so it can find the row to update.
        intent.putExtra("position", position);
        intent.putExtra("bean", result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
