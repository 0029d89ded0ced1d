/*
 * Shows one catalog's folders and files in a paged, pull-to-refresh list and opens the follow-up
 * screens for each row. Intent extras set the catalog id, title, hierarchy and edit permission,
 * and initData asks the presenter for page 1. The presenter answers through the Contract.View
 * callbacks; getCatalogListSuccess either replaces the rows or appends to them, depending on
 * pageNum. pageNum is shared by the refresh listener, the list callback, the delayed append and
 * the reload paths. Swipe-menu items go to the presenter's checkMore and del. Changes that affect
 * storage post an ALL_CAPACITY EventBus event, which getEventBusData answers by reloading page 1
 * and the remaining capacity.
 */
package com.brarerix.oa.document.documentsmanagement;

import android.content.Intent;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.pdf.CatalogList;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.document.DocumentsListAdapter;
import com.brarerix.oa.document.createfolder.CreateFolderActivity;
import com.brarerix.oa.document.documentsmove.DocumentsMoveActivity;
import com.brarerix.oa.document.documentssearch.DocumentsSearchActivity;
import com.brarerix.oa.document.filepreview.FilePreviewActivity;
import com.brarerix.oa.document.pdfview.PDFViewJActivity;
import com.brarerix.oa.model.result.PagingBase;
import com.brarerix.oa.model.result.documents.AllCapacity;
import com.brarerix.oa.model.result.documents.QueryRemovableCatalogResult;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements the contract's View so the presenter can call back into it, and handles clicks for
 * the back, create and search views.
 */
public class DocumentsManagementActivity extends BaseMVPActivity<DocumentsManagementContract
        .View, DocumentsManagementPresenter>
        implements DocumentsManagementContract.View, View.OnClickListener {
    private ImageView back, newCreate;
    private TextView title, companyName, capacity;
    private ConstraintLayout constraintLayout;
    private LinearLayout searchLayout;
    private SwipeRecyclerView recyclerView;
    private DocumentsListAdapter documentsListAdapter;
    /**
     * The same list object is given to the adapter at construction; later pages replace or extend
     * it through setNewData and addData.
     */
    private List<CatalogList> documentsList = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * pageNum is 1-based and reset to 1 by refresh, folder creation and ALL_CAPACITY events.
     * isEdit comes from the "permission" extra; only the value 1 keeps the create button visible.
     */
    private int pageNum = 1, isEdit;
    private String strTitle, catalogId, hierarchy;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_documents_management;
    }

    @Override
    public void getBundle() {
        // Missing extras fall back as follows: permission to 1, and an empty p_id or hierarchy_id
        // to "1001". strTitle may stay null, which later selects the string-resource titles.
        Intent intent = getIntent();
        if (intent != null) {
            strTitle = intent.getStringExtra("title");
            catalogId = intent.getStringExtra("p_id");
            hierarchy = intent.getStringExtra("hierarchy_id");
            isEdit = intent.getIntExtra("permission", 1);
            if (TextUtils.isEmpty(catalogId))
                catalogId = "1001";
            if (TextUtils.isEmpty(hierarchy))
                hierarchy = "1001";
        }
    }

    @Override
    protected void initView() {
        // Registered so that ALL_CAPACITY events posted by this or another screen reach
        // getEventBusData.
        EventBus.getDefault().register(this);
        getTopbarView().hideTopBar();
        back = findViewById(R.id.img_back);
        title = findViewById(R.id.tv_title_top);
        constraintLayout = findViewById(R.id.oa_activity_documents_management_content_layout);
        searchLayout = findViewById(R.id.oa_activity_documents_management_search);
        companyName = findViewById(R.id.tv_company_name);
        recyclerView = findViewById(R.id.oa_activity_documents_management_recyclerView);
        newCreate = findViewById(R.id.include_createImageView);
        capacity = findViewById(R.id.oa_activity_documents_management_capacity);
        smartRefreshLayout = findViewById(R.id.oa_activity_documents_management_smartRefreshLayout);

        title.setText(TextUtils.isEmpty(strTitle) ? getString(R.string.oa_cloud_storage) : strTitle);

        // Any permission other than 1, for example 0 or 2, hides the create button.
        if (isEdit != 1)
            newCreate.setVisibility(View.GONE);
        BaseUtils.setCompanyNameAndState(companyName);
        BaseUtils.initRecyclerView(getContext(), recyclerView);

        documentsListAdapter = new DocumentsListAdapter(R.layout.item_documents, documentsList);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        // Shown by the adapter whenever its data is empty, for instance after an empty first page.
        documentsListAdapter.setEmptyView(OAUtils.getEmptyView(this, false, null));
        recyclerView.setAdapter(documentsListAdapter);
    }

    @Override
    protected void initData() {
        // Requests page 1; pageNum still holds its initial value here.
        mPresenter.getCatalogList(smartRefreshLayout, pageNum, catalogId);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        newCreate.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so getCatalogListSuccess sees the page number
                // that was asked for.
                pageNum++;
                mPresenter.getCatalogList(smartRefreshLayout, pageNum, catalogId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the rows. It also makes any
                // still-pending delayed append from a later page drop itself.
                pageNum = 1;
                mPresenter.getCatalogList(smartRefreshLayout, pageNum, catalogId);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == back.getId()) {
            finish();
        } else if (id == newCreate.getId()) {
            // The presenter shows the create choices anchored on this layout; the chosen index
            // comes back through newCreateCallBack.
            mPresenter.newCreate(constraintLayout);
        } else if (id == searchLayout.getId()) {
            Intent intent = new Intent(getContext(), DocumentsSearchActivity.class);
            // Search is scoped to the catalog currently shown.
            intent.putExtra("p_id", catalogId);
            startActivity(intent);
        }
    }

    /**
     * Decides per row whether the swipe menu appears. For rows whose pid is "1001", folders (type
     * 0) need a non-zero isEdit and files always get the menu; other rows need isEdit exactly 1.
     * Examples: pid "1001", type 1, isEdit 0 gets a menu; pid "7", isEdit 2 gets none.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            // Guards the case where the adapter holds no rows and only the empty view is shown.
            if (org.apache.commons.collections.CollectionUtils.isEmpty(documentsListAdapter.getData()))
                return;
            CatalogList list = documentsListAdapter.getData().get(position);
            if (TextUtils.equals(list.getPid(), "1001")) { //判断为顶层目录
                if (list.getType() == 0) { //文件夹
                    if (list.getIsEdit() != 0) { //判断有编辑权限
                        setSwipeMenu(swipeRightMenu);
                    }
                } else {
                    setSwipeMenu(swipeRightMenu);
                }
            } else {
                if (list.getIsEdit() == 1) { //判断当前目录下的文档的编辑权限
                    setSwipeMenu(swipeRightMenu);
                }
            }
        }
    };

    /**
     * Adds the "more" item at menu index 0 and delete at index 1. onItemMenuClickListener relies
     * on this order.
     */
    private void setSwipeMenu(SwipeMenu swipeRightMenu) {
        SwipeMenuItem item = new SwipeMenuItem(getContext());
        item.setImage(R.drawable.ic_more_white)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackground(R.drawable.shape_inform_swipe_menu_top_bg);
        swipeRightMenu.addMenuItem(item);
        SwipeMenuItem delItem = new SwipeMenuItem(getContext());
        delItem.setImage(R.drawable.ic_shanchu)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackground(R.drawable.shape_inform_swipe_menu_del_bg);
        swipeRightMenu.addMenuItem(delItem);
    }

    private OnItemMenuClickListener onItemMenuClickListener =
            (OnItemMenuClickListener) (menuBridge, adapterPosition) -> {
                // This is the index of the tapped menu item, while adapterPosition is the list
                // row.
                int position = menuBridge.getPosition();
                if (position == 0) {
                    mPresenter
                            .checkMore(catalogId, TextUtils.isEmpty(strTitle) ?
                                    getString(R.string.oa_root_directory) : strTitle, adapterPosition,
                                    documentsListAdapter.getData().get(adapterPosition),
                                    constraintLayout);
                } else if (position == 1) {
                    mPresenter.del(adapterPosition, documentsListAdapter.getData().get
                            (adapterPosition));
                }
                // Closes the menu after either action so the row slides back.
                menuBridge.closeMenu();
            };

    /**
     * A folder tap opens a new instance of this activity with the folder's id, name, permission
     * and hierarchy, so each folder level is its own screen. A file tap opens a preview with
     * request code 4.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            if (org.apache.commons.collections.CollectionUtils.isEmpty(documentsListAdapter.getData()))
                return;
            CatalogList list = documentsListAdapter.getData().get(position);
            String fileName = list.getName();
            if (list.getType() == 0) { //当前为文件夹
                Intent intent = new Intent(getContext(), DocumentsManagementActivity.class);
                intent.putExtra("p_id", list.getId());
                intent.putExtra("title", fileName);
                intent.putExtra("permission", list.getIsEdit());
                intent.putExtra("hierarchy_id", list.getHierarchy());
                startActivity(intent);
            } else { //当前为文件
                // The suffix check is case-sensitive, so "a.PDF" goes to FilePreviewActivity.
                if (fileName.endsWith(".pdf")) {
                    Intent intent = new Intent(getContext(), PDFViewJActivity.class);
                    intent.putExtra("from", 1);
                    intent.putExtra("bean", list);
                    // The row position travels to the preview so that its result in request code 4
                    // can identify the row.
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 4);
                } else {
                    Intent intent = new Intent(getContext(), FilePreviewActivity.class);
                    intent.putExtra("bean", list);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 4);
                }
            }
        }
    };

    @Override
    public void delSuccess(int position) {
        // The row is not removed here. The ALL_CAPACITY event makes getEventBusData reload page 1
        // and the capacity instead.
        eventBusTransmit();
    }

    @Override
    public void reNameSuccess(int position, CatalogList bean) {
        // Replaces only the renamed row in place.
        documentsListAdapter.setData(position, bean);
    }

    @Override
    public void newCreateCallBack(String type, int position) {
        // The index selected in the create menu. 0 picks images or videos with request code 0, 1
        // picks a file whose result is read in case 99, and 2 creates a folder.
        switch (position) {
            case 0:
                SelectFile.selectImageAndVideo(this, 0);
                break;
            case 1:
                SelectFile.selectFile(this);
                break;
            case 2:
                // In catalog "1001", folder creation opens CreateFolderActivity with request code
                // 1 and passes type as the title. Elsewhere, an input dialog sends the name
                // straight to createFolder, which reports back through createSuccess.
                if (TextUtils.equals(catalogId, "1001")) {
                    Intent intent = new Intent(getContext(), CreateFolderActivity.class);
                    intent.putExtra("p_id", catalogId);
                    intent.putExtra("hierarchy_id", hierarchy);
                    intent.putExtra("title", type);
                    startActivityForResult(intent, 1);
                } else {
                    DialogUtils.showInputDialog(getContext(), getContext().getString(R.string.oa_create_folder), getContext().getString(R.string.sure),
                            getContext().getString(R.string.cancel), content -> {
                                mPresenter.createFolder(hierarchy, catalogId, content);
                            });
                }
                break;
        }
    }

    @Override
    public void createSuccess() {
        // Reloads from page 1 so the new entry appears in the server's order.
        pageNum = 1;
        mPresenter.getCatalogList(smartRefreshLayout, pageNum, catalogId);
    }

    @Override
    public void move(int position, String file_name, CatalogList bean) {
        // Opens the move screen with request code 3; onActivityResult then posts ALL_CAPACITY and
        // runs moveSuccess.
        Intent intent = new Intent(getContext(), DocumentsMoveActivity.class);
        intent.putExtra("title", file_name);
        intent.putExtra("bean", bean);
        intent.putExtra("position", position);
        // The row's file name travels as "title", while the "file_name" extra carries the
        // cloud-storage label.
        intent.putExtra("file_name", getString(R.string.oa_cloud_storage));
        startActivityForResult(intent, 3);
    }

    @Override
    public void upLoadSuccess() {
        eventBusTransmit();
    }

    @Override
    public void getCatalogListSuccess(PagingBase pagingBase) {
        // An empty page stops load more; only an empty page 1 clears the rows.
        if (null == pagingBase || CollectionUtils.isEmpty(pagingBase.getList())) {
            smartRefreshLayout.setEnableLoadMore(false);
            if (pageNum == 1) {
                capacity.setVisibility(View.GONE);
                documentsListAdapter.setNewData(new ArrayList<CatalogList>());
            }
            return;
        }
        // A non-empty page 1 replaces all rows; the capacity query is made only in catalog "1001".
        if (pageNum == 1) {
            if (TextUtils.equals(catalogId, "1001")) {
                mPresenter.checkSurplusCapacity();
            }
            documentsListAdapter.setNewData(pagingBase.getList());
            // A page count of 0 or 1 means there is nothing more to load; a count of, say, 4
            // enables load more.
            if (pagingBase.getPages() == 1 || pagingBase.getPages() == 0) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // Later pages are appended after 500 ms. Load more is switched off when the page number
            // equals the page count, e.g. page 3 of 3. A page is dropped if a refresh reset pageNum
            // before the delayed code runs.
            final int page = pageNum;
            new Handler().postDelayed(() -> {
                // For example, page 3 is requested and a refresh sets pageNum to 1 within the 500
                // ms. Since 1 < 3, the stale page is discarded.
                if (pageNum < page)
                    return;
                if (page == pagingBase.getPages()) {
                    documentsListAdapter.addData(pagingBase.getList());
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    documentsListAdapter.addData(pagingBase.getList());
                }
            }, 500);
        }
    }

    @Override
    public void checkSurplusCapacitySuccess(AllCapacity bean) {
        // A null bean leaves the capacity view as it was. Outside catalog "1001" the text is
        // hidden, even though getEventBusData still requests it.
        if (null != bean) {
            if (TextUtils.equals(catalogId, "1001")) {
                capacity.setVisibility(View.VISIBLE);
                // capacityAll is shown as given, and the remaining capacity goes through
                // SelectFile.formatFileSize.
                capacity.setText(getString(R.string.oa_documents_total_capacity,
                        bean.getCapacityAll(), SelectFile.formatFileSize(bean.getCapacity())));
            } else {
                capacity.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void compileFolder(int position, CatalogList list) {
        // Reuses CreateFolderActivity for editing: flag false, plus the row bean and position.
        // Request code 2 returns the edited bean for that row.
        Intent intent = new Intent(getContext(), CreateFolderActivity.class);
        intent.putExtra("p_id", catalogId);
        intent.putExtra("hierarchy_id", hierarchy);
        intent.putExtra("flag", false);
        intent.putExtra("bean", list);
        intent.putExtra("position", position);
        intent.putExtra("title", "编辑文件夹");
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Only the first selected item is uploaded.
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    File file = new File(list.get(0).getPath());
                    // 209715200 bytes is 200 × 1024 × 1024, matching the 200M message. Larger
                    // files are rejected before any upload starts.
                    if (file.length() > 209715200L) {
                        ToastUtils.show("上传文件不得大于200M");
                        return;
                    }
                    mPresenter.upLoadFile(TextUtils.isEmpty(strTitle) ? getString(R.string.oa_root_directory) : strTitle, catalogId, hierarchy, file);
                    break;
                case 99:
                    // A null file from the picker skips the upload without a message.
                    File selectFile = SelectFile.onActivityResultFile(getContext(), requestCode, data);
                    if (null != selectFile && selectFile.length() > 209715200L) {
                        ToastUtils.show("上传文件不得大于200M");
                        return;
                    }
                    if (null != selectFile) {
                        mPresenter.upLoadFile(TextUtils.isEmpty(strTitle) ? getString(R.string.oa_root_directory) : strTitle, catalogId, hierarchy, selectFile);
                    }
                    break;
                case 1:
                    // Folder created through CreateFolderActivity, so page 1 is reloaded.
                    pageNum = 1;
                    mPresenter.getCatalogList(smartRefreshLayout, pageNum, catalogId);
                    break;
                case 2:
                    // Replaces the edited row only when a position came back; -1 means none was
                    // given.
                    if (null != data) {
                        CatalogList bean = (CatalogList) data.getSerializableExtra("bean");
                        int position = data.getIntExtra("position", -1);
                        if (position != -1)
                            documentsListAdapter.setData(position, bean);
                    }
                    break;
                case 3:
                    // The event is posted even when no data came back; the row is removed and the
                    // destination opened only when data is present.
                    eventBusTransmit();
                    if (null != data) {
                        moveSuccess(data);
                    }
                    break;
                case 4:
                    if (null != data) {
                        int position = data.getIntExtra("position", -1);
                        // A true "flag" extra is handled as a deletion; otherwise the result is
                        // handled as a move.
                        if (data.getBooleanExtra("flag", false)) {
                            delSuccess(position);
                        } else {
                            moveSuccess(data);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void getEventBusData(com.brarerix.base.EventBusMode mode) {
        // Only ALL_CAPACITY is acted on: page 1 is reloaded and the capacity is re-queried. Other
        // event types are ignored.
        switch (mode.getEventBusType()) {
            case ALL_CAPACITY:
                pageNum = 1;
                mPresenter.getCatalogList(smartRefreshLayout, pageNum, catalogId);
                mPresenter.checkSurplusCapacity();
                break;
            default:
                break;
        }
    }

    private void eventBusTransmit() {
        // Posted on the default bus, so this screen's own getEventBusData also receives it and
        // reloads.
        com.brarerix.base.EventBusMode mode = new com.brarerix.base.EventBusMode(com.brarerix.base.EventBusType.ALL_CAPACITY);
        EventBus.getDefault().post(mode);
    }

    private void moveSuccess(Intent data) {
        // Removes the moved row, then opens the destination folder taken from the
        // QueryRemovableCatalogResult extra. No permission extra is passed, so the new screen's
        // isEdit defaults to 1. A position of -1 does nothing.
        int position = data.getIntExtra("position", -1);
        QueryRemovableCatalogResult result = (QueryRemovableCatalogResult) data.getSerializableExtra("bean");
        if (position != -1) {
            documentsListAdapter.remove(position);
            Intent intent = new Intent(getContext(), DocumentsManagementActivity.class);
            intent.putExtra("p_id", result.getId());
            intent.putExtra("title", result.getName());
            intent.putExtra("hierarchy_id", result.getHierarchy());
            startActivity(intent);
        }
    }
}
