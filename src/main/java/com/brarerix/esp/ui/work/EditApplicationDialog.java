/*
 * A full-screen bottom-sheet dialog lets the user choose which workbench modules are selected.
 * Tapping a module in the full list toggles its statusView flag and adds it to, or removes it
 * from, listSelected. listSelected backs both the draggable selected grid and a horizontal strip
 * that appears once the page scrolls. listAll and listSelected are kept in step by module name,
 * and every change refreshes all three module adapters. Typing in the search box queries a remote
 * endpoint scoped by parentId and swaps the lists for a results list marked with each module's
 * statusView; dismiss hides the keyboard and cancels requests by netTag.
 */
package com.brarerix.esp.ui.work;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.RetrofitManager;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.ClearEditText;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.esp.R;
import com.brarerix.esp.adapter.WorkListAllAdapter;
import com.brarerix.esp.adapter.WorkListSelectedAdapter;
import com.brarerix.esp.adapter.WorkListTopSelectedAdapter;
import com.brarerix.esp.model.ModuleLoginModel;
import com.brarerix.esp.model.WorkModuleSearch;
import com.brarerix.esp.ui.work.edit_model.EditModelSearchAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Acts as its own listener for clicks, keys, scrolling, adapter item taps, selected-item edits,
 * text changes and editor actions, so initListener registers this instance on each view and
 * adapter.
 */
public class EditApplicationDialog extends BaseDialog implements View.OnClickListener, View.OnKeyListener,
        NestedScrollView.OnScrollChangeListener, BaseQuickAdapter.OnItemClickListener,
        WorkListSelectedAdapter.OnEditClickListener, TextWatcher, TextView.OnEditorActionListener {
    private NoDoubleClickTextView mCancelTv;
    private TextView mSearchMessageTv;
    private NoDoubleClickTextView mSearchTv;
    private LinearLayout mSearchWorkListLl;
    private RecyclerView mSearchWorkListRv;
    private LinearLayout llTopRecyclerView;
    private ClearEditText mSearchEt;
    private NoDoubleClickTextView mConfirmTv;
    private TextView mTitleTv;
    private RecyclerView mHaveApplicationRv;
    private RecyclerView mNotHaveApplicationRv;
    private NestedScrollView mNestedScrollViewEditApplication;
    /**
     * Modules currently chosen, in display order. It starts empty with the three-argument
     * constructor and is handed to both the selected grid adapter and the top strip adapter, so
     * each change to it is followed by notifyDataSetChanged on both.
     */
    private List<ModuleLoginModel.ModuleBean> listSelected = new ArrayList<>();
    /**
     * Every module the dialog can offer. A statusView of 0 marks a module as present in
     * listSelected and 1 as absent, which is how onItemClick and editItemClick read and set it.
     */
    private List<ModuleLoginModel.ModuleBean> listAll;
    private WorkListAllAdapter workListAllAdapter;
    private WorkListSelectedAdapter workListSelectedAdapter;
    private WorkListTopSelectedAdapter workListTopSelectedAdapter;
    private EditModelSearchAdapter workListSearchAdapter;
    /**
     * Set by setWidthHeight and read by closeKeyboard to reach the decor view.
     */
    private Window window;
    private Context mContext;
    private OnCompleteListener oncompleteListener;
    /**
     * Results of the latest search, backing workListSearchAdapter; cleared and refilled on each
     * answer.
     */
    private List<WorkModuleSearch> workModuleSearchList = new ArrayList<>();
    private View bottom;
    /**
     * pid of the first module in listAll, sent as the search scope. It stays null when listAll is
     * empty or starts with null, and then every query just resets the search.
     */
    private String parentId;
    private NoDoubleClickTextView mCancelSearchTv;

    /**
     * Passes listAll through GsonUtils to a string and back before storing it. The init calls must
     * run in this order, since initListener registers on adapters that only initView creates.
     */
    EditApplicationDialog(Context context, List<ModuleLoginModel.ModuleBean> listAll, OnCompleteListener oncompleteListener) {
        super(context, R.layout.app_dialog_edit_application);
        this.mContext = context;
        this.listAll = GsonUtils.toList(GsonUtils.toString(listAll), ModuleLoginModel.ModuleBean.class);
        this.oncompleteListener = oncompleteListener;
        //设置宽高
        setWidthHeight();
        initView();
        initData();
        initListener();
    }

    private void initData() {
        // Only the first module is read; its pid serves as the parent for every search.
        if (CollectionUtils.isNotEmpty(listAll) && listAll.get(0)!=null){
            parentId = listAll.get(0).getPid();
        }
    }

    /**
     * Set from Object.toString when the instance is built, before either constructor body runs;
     * dismiss cancels requests by this base value.
     */
    private String netTag = toString();
    private int netRequestCount = 0;

    /**
     * Appends an incremented counter to netTag, so the first two requests get the base tag
     * followed by 1 and then by 2.
     */
    private String getNetTag() {
        return netTag + (++netRequestCount);
    }

    /**
     * Same setup as the other constructor, but also seeds listSelected from the caller's selected
     * modules, again through a GsonUtils string round trip.
     */
    EditApplicationDialog(Context context, List<ModuleLoginModel.ModuleBean> listSelected, List<ModuleLoginModel.ModuleBean> listAll, OnCompleteListener oncompleteListener) {
        super(context, R.layout.app_dialog_edit_application);
        this.mContext = context;
        this.listSelected = GsonUtils.toList(GsonUtils.toString(listSelected), ModuleLoginModel.ModuleBean.class);
        this.listAll = GsonUtils.toList(GsonUtils.toString(listAll), ModuleLoginModel.ModuleBean.class);
        this.oncompleteListener = oncompleteListener;
        //设置宽高
        setWidthHeight();
        initView();
        initData();
        initListener();
    }

    /**
     * Makes the dialog window fill the screen in both directions and use the bottom sheet
     * animation. This is skipped if getWindow returns null, which also leaves window null for
     * closeKeyboard.
     */
    private void setWidthHeight() {
        //设置宽高
        window = getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.bottom_sheet_anim_style);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            onWindowAttributesChanged(params);
        }

    }

    //监听
    private void initListener() {
        setCancelable(true);
        mCancelTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);
        mSearchTv.setOnClickListener(this);
        mCancelSearchTv.setOnClickListener(this);
        mSearchEt.setOnKeyListener(this);
        mNestedScrollViewEditApplication.setOnScrollChangeListener(this);
        workListSelectedAdapter.setOnEditClickListener(this);
        workListAllAdapter.setOnItemClickListener(this);
        // The search adapter is registered too, but onItemClick acts only on taps in the full
        // list.
        workListSearchAdapter.setOnItemClickListener(this);
        mSearchEt.addTextChangedListener(this);
        mSearchEt.setOnEditorActionListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on search results reach this method but fall through without changing anything.
        if (adapter == workListAllAdapter) {
            ModuleLoginModel.ModuleBean item = workListAllAdapter.getData().get(position);
            // Status 0 means the module is already selected: flip it to 1 and drop every selected
            // entry with the same module name, so entries duplicated by name go too.
            if (item.getStatusView() == 0) {
                item.setStatusView(1);
                String moduleName = item.getModuleName();
                Iterator<ModuleLoginModel.ModuleBean> iterator = listSelected.iterator();
                while (iterator.hasNext()) {
                    ModuleLoginModel.ModuleBean next = iterator.next();
                    if (next.getModuleName().equals(moduleName)) {
                        iterator.remove();
                    }
                }
                workListAllAdapter.notifyDataSetChanged();
                workListSelectedAdapter.notifyDataSetChanged();
                workListTopSelectedAdapter.notifyDataSetChanged();
            } else if (item.getStatusView() == 1) {
                item.setStatusView(0);
                listSelected.add(listSelected.size(), item);
                workListAllAdapter.notifyDataSetChanged();
                workListSelectedAdapter.notifyDataSetChanged();
                workListTopSelectedAdapter.notifyDataSetChanged();
            }
        }
    }


    private void initView() {
        mCancelTv = (NoDoubleClickTextView) findViewById(R.id.tv_cancel);
        mConfirmTv = (NoDoubleClickTextView) findViewById(R.id.tv_confirm);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mSearchMessageTv = (TextView) findViewById(R.id.tv_searchMessage);
        mSearchTv = (NoDoubleClickTextView) findViewById(R.id.tv_search);
        mSearchEt = (ClearEditText) findViewById(R.id.et_search);
        mCancelSearchTv = (NoDoubleClickTextView) findViewById(R.id.tv_cancelSearch);
        mSearchWorkListLl = (LinearLayout) findViewById(R.id.ll_searchWorkList);
        mSearchWorkListRv = (RecyclerView) findViewById(R.id.rv_searchWorkList);
        mHaveApplicationRv = (RecyclerView) findViewById(R.id.rv_haveApplication);
        mNotHaveApplicationRv = (RecyclerView) findViewById(R.id.rv_notHaveApplication);
        mNestedScrollViewEditApplication = (NestedScrollView) findViewById(R.id.nestedScrollView_editApplication);
        llTopRecyclerView = (LinearLayout) findViewById(R.id.ll_top_have_recyclerView);
        bottom = findViewById(R.id.bottom);
        RecyclerView rv_top_have = (RecyclerView) findViewById(R.id.rv_top_have);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_top_have.setLayoutManager(linearLayoutManager);
        rv_top_have.setNestedScrollingEnabled(false);
        // Gives every item except the one at adapter position 16 a right offset of -10 px, so
        // neighbouring icons in the horizontal strip overlap by 10 px.
        rv_top_have.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition != 16) {
                    outRect.right = -10;
                }
            }
        });
        workListTopSelectedAdapter = new WorkListTopSelectedAdapter(listSelected);
        rv_top_have.setAdapter(workListTopSelectedAdapter);
        mHaveApplicationRv.setNestedScrollingEnabled(false);
        workListSelectedAdapter = new WorkListSelectedAdapter(listSelected);
        // Drag support for the selected grid: the ItemTouchHelper is attached to the view and also
        // handed to the adapter through enableDragItem.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(workListSelectedAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mHaveApplicationRv);
        workListSelectedAdapter.enableDragItem(itemTouchHelper);
        mHaveApplicationRv.setAdapter(workListSelectedAdapter);
        // Shows the app_no_application layout while listSelected is empty.
        workListSelectedAdapter.setEmptyView(R.layout.app_no_application, mHaveApplicationRv);
        // The full list stacks vertically. Nested scrolling is turned off on the lists so the
        // outer NestedScrollView scrolls them together and drives onScrollChange.
        mNotHaveApplicationRv.setLayoutManager(new LinearLayoutManager(mContext));
        workListAllAdapter = new WorkListAllAdapter(listAll);
        mNotHaveApplicationRv.setAdapter(workListAllAdapter);
        mNotHaveApplicationRv.setNestedScrollingEnabled(false);
        workListSearchAdapter = new EditModelSearchAdapter(workModuleSearchList);
        mSearchWorkListRv.setAdapter(workListSearchAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                break;
            case R.id.tv_cancel:
                String s = mCancelTv.getText().toString().trim();
                // Dismisses only while the header is in its expanded state; after scrolling,
                // onScrollChange renames this button, and a tap then does nothing.
                if ("取消".equals(s)) {
                    dismiss();
                }
                break;
            case R.id.tv_search:
                // Reveals and enables the hidden search box and posts requestFocus 200 ms later,
                // after the view becomes visible. It then shows the keyboard and swaps the search
                // button for the cancel-search button.
                mSearchEt.setVisibility(View.VISIBLE);
                mSearchEt.setClickable(true);
                mSearchEt.setFocusable(true);
                mSearchEt.setEnabled(true);
                mSearchEt.setFocusableInTouchMode(true);
                mSearchEt.findFocus();
                mSearchEt.postDelayed(mSearchEt::requestFocus, 200); //软键盘弹起
                AppUtils. showKeyBoard(mSearchEt);
                mSearchTv.setVisibility(View.GONE);
                mCancelSearchTv.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancelSearch:
                // Restores the normal state: hides the box and keyboard, clears the text, and
                // brings back both module lists in place of the results.
                cancelSearch();
                mCancelSearchTv.setVisibility(View.GONE);
                mHaveApplicationRv.setVisibility(View.VISIBLE);
                mNotHaveApplicationRv.setVisibility(View.VISIBLE);
                mSearchWorkListRv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hides the keyboard, then empties and disables the search box before hiding it and showing
     * the search button again. Callers set the list visibility themselves.
     */
    private void cancelSearch() {
        AppUtils.hideSoftInput(mSearchEt);
        // Clearing the text goes through the TextWatcher, so queryFunctionModule also runs with an
        // empty query.
        mSearchEt.getText().clear();
        mSearchEt.setFocusable(false);
        mSearchEt.setClickable(false);
        mSearchEt.clearFocus();
        mSearchEt.setVisibility(View.GONE);
        mSearchTv.setVisibility(View.VISIBLE);
    }

    /**
     * 应用查询
     */
    private void queryFunctionModule() {
        // Runs on every text change and on Enter. An empty query or a missing parentId clears the
        // results and returns the dialog to its normal view, so deleting the last character ends
        // the search.
        String s = mSearchEt.getText().toString().trim();
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(parentId)) {
            workListSearchAdapter.getData().clear();
            workListSearchAdapter.notifyDataSetChanged();
            cancelSearch();
            mCancelSearchTv.setVisibility(View.GONE);
            mHaveApplicationRv.setVisibility(View.VISIBLE);
            mNotHaveApplicationRv.setVisibility(View.VISIBLE);
            mSearchWorkListRv.setVisibility(View.GONE);
            return;
        }
        try {
            // Sends a GET to the search endpoint with the query URL-encoded as UTF-8 and scoped by
            // companyId and parentId, under a fresh tag from getNetTag.
            HttpClient.request(getNetTag(),new TypeToken<Response<List<WorkModuleSearch>>>() {}.getType(),
                    (request, response) -> {
                        // Drops stale answers: if the user typed "ab" and then "abc", the reply
                        // for "ab" no longer matches the box and is ignored.
                        if (!TextUtils.equals(s, mSearchEt.getText().toString().trim())) {
                            return;
                        }
                        // A null data field counts as no matches: the results are cleared and the
                        // module lists return.
                        if (response.getData()==null) {
                            workModuleSearchList.clear();
                            workListSearchAdapter.notifyDataSetChanged();
                            mHaveApplicationRv.setVisibility(View.VISIBLE);
                            mNotHaveApplicationRv.setVisibility(View.VISIBLE);
                            mSearchWorkListRv.setVisibility(View.GONE);
                            return;
                        }
                        // Otherwise the results list replaces both module lists, and its backing
                        // list is refilled from the response.
                        mHaveApplicationRv.setVisibility(View.GONE);
                        mNotHaveApplicationRv.setVisibility(View.GONE);
                        mSearchWorkListRv.setVisibility(View.VISIBLE);
                        workModuleSearchList.clear();
                        workListSearchAdapter.notifyDataSetChanged();
                        workModuleSearchList.addAll(response.getData());
                        //比较数据
                        for (ModuleLoginModel.ModuleBean moduleBean : listAll) {
                            int statusView = moduleBean.getStatusView();
                            String moduleName = moduleBean.getModuleName();
                            for (WorkModuleSearch item : workModuleSearchList) {
                                if (TextUtils.equals(moduleName, item.getMenuName())) {
                                    item.setIsHide(statusView);
                                }
                            }
                        }
                    }).url("https://api.example/api-sso/v1/module/app/queryWorkbenchModuleApplication")
                    .param("menuName", URLEncoder.encode(s, "utf-8"))
                    .param("companyId", SharedUtils.getCompanyId())
                    .param("parentId", parentId)
                    .get();
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so this branch only logs.
            e.printStackTrace();
        }
    }


    /**
     * 编辑应用
     */

    private void editByUserIdAndCompanyId(ModuleLoginModel moduleLoginModel) {
        // Posts the whole model to the edit endpoint with a progress indicator. On a response it
        // closes the dialog and then notifies the caller through OnCompleteListener.
        HttpClient.request(getNetTag(),new TypeToken<Response<String>>() {}.getType(), (request, response) -> {
            dismiss();
            oncompleteListener.onComplete();
        }).url("https://api.example/api-sso/v1/module/app/editWorkbenchModule").showProgress(getContext()).post(moduleLoginModel);
    }


    /**
     * 输入内容监听
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter runs the search. The key action isn't checked, so both the press and the release
        // trigger it. Returning false leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            queryFunctionModule();
        }
        return false;
    }

    /**
     * 滑动监听
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Compares the previous scroll offset with the selected grid's bottom minus 600 px. With
        // the bottom at 1000 px, an old offset of 350 keeps the expanded header (title, search
        // bar, grid, button reading 取消). An offset of 450 switches to the compact header, where
        // the button reads 编辑应用, the grid hides, and the horizontal strip and bottom view show.
        if (oldScrollY < mHaveApplicationRv.getBottom() - 600) {
            mCancelTv.setText("取消");
            mCancelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            mTitleTv.setVisibility(View.VISIBLE);
            mSearchMessageTv.setVisibility(View.VISIBLE);
            mSearchWorkListLl.setVisibility(View.VISIBLE);
            mHaveApplicationRv.setVisibility(View.VISIBLE);
            llTopRecyclerView.setVisibility(View.GONE);
            bottom.setVisibility(View.INVISIBLE);
        } else {
            mCancelTv.setText("编辑应用");
            mCancelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            mTitleTv.setVisibility(View.GONE);
            mSearchMessageTv.setVisibility(View.GONE);
            mSearchWorkListLl.setVisibility(View.GONE);
            mHaveApplicationRv.setVisibility(View.GONE);
            llTopRecyclerView.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 被选中应用列表点击监听
     */

    @Override
    public void editItemClick(ModuleLoginModel.ModuleBean bean, int position) {
        // Works from the position in listSelected, not from the bean argument. Every listAll entry
        // with the same module name goes back to status 1, then the entry is removed and all three
        // adapters refresh.
        ModuleLoginModel.ModuleBean bean1 = listSelected.get(position);
        String moduleName = bean1.getModuleName();
        for (ModuleLoginModel.ModuleBean item1 : listAll) {
            if (item1.getModuleName().equals(moduleName)) {
                item1.setStatusView(1);
            }
        }
        listSelected.remove(position);
        workListAllAdapter.notifyDataSetChanged();
        workListSelectedAdapter.notifyDataSetChanged();
        workListTopSelectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 开始搜索功能
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Each edit to the search box runs a new query, so typing sends one request per keystroke,
        // and only the answer that matches the final text is kept.
        queryFunctionModule();
    }

    /**
     * 关闭键盘
     */
    private void closeKeyboard() {
        // Hides the keyboard using the decor view's window token. It does nothing when the input
        // service, the window or its decor view is missing.
        View view;
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == inputMethodManager || null == window) {
            return;
        }
        view = window.peekDecorView();
        if (null == view) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    @Override
    public void dismiss() {
        // Closes the window, hides the keyboard and cancels network requests registered under
        // netTag.
        super.dismiss();
        closeKeyboard();
        RetrofitManager.getInstance().cancel(netTag);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's search action only hides the keyboard and consumes the event; the query
        // itself already ran through afterTextChanged.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            closeKeyboard();
            return true;
        }
        return false;
    }

    /**
     * Callback for the owner, fired once editByUserIdAndCompanyId gets its response and the dialog
     * has been dismissed.
     */
    public interface OnCompleteListener {
        void onComplete();
    }
}
