/*
 * A full-screen bottom-sheet dialog for editing workbench modules. Callers pass the full and
 * selected module lists through chained setters. Typing or pressing Enter in the search box sends
 * a search request, and the finish button posts an edit and reports it through the completion
 * listener. Each request gets its own tag, made from this dialog's toString plus a counter.
 * Dismissing hides the keyboard and asks RetrofitManager to cancel by the base tag.
 */
package com.brarerix.esp.ui.work.edit_model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.RetrofitManager;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.ClearEditText;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.esp.R;
import com.brarerix.esp.model.ModuleLoginModel;
import com.brarerix.esp.model.WorkModuleSearch;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class EditModelDialog extends BaseDialog implements View.OnClickListener, TextWatcher, View.OnKeyListener {

    private RecyclerView mRvTopHave;
    private RecyclerView mRvHaveModel;
    private RecyclerView mRvAllModel;
    private NoDoubleClickTextView mTvCancel;
    private NoDoubleClickTextView mTvFinish;
    private NoDoubleClickTextView mTvRestoreDefaultOrderWithOneClick;
    private ClearEditText mEtSearch;
    private NestedScrollView mNestedScrollViewEditApplication;
    private TextView mTvEditApplicationTitle;
    private TextView mTvEditApplicationDesc;
    private TextView mTvAdded;
    private LinearLayout mLlAddedList;
    private LinearLayout mLlRestoreDefaultOrderWithOneClick;
    /**
     * Both lists start empty and are replaced by copies in the setters.
     */
    private List<ModuleLoginModel.ModuleBean> listAll = new ArrayList<>();
    private List<ModuleLoginModel.ModuleBean> listSelected = new ArrayList<>();

    private Window window;

    private OnCompleteListener onCompleteListener;

    /**
     * This is the base for request tags; getNetTag appends the counter to it.
     */
    private String netTag = toString();
    private int netRequestCount = 0;
    /**
     * This stays null until setListAll receives a non-empty list whose first element is not null,
     * and search sends nothing while it is empty.
     */
    private String parentId;

    public EditModelDialog setListAll(List<ModuleLoginModel.ModuleBean> listAll) {
        // The JSON round trip builds new bean objects, so later edits here do not touch the
        // caller's list. The check below reads the parameter, not the copy.
        this.listAll = GsonUtils.toList(GsonUtils.toString(listAll), ModuleLoginModel.ModuleBean.class);
        if (CollectionUtils.isNotEmpty(listAll) && listAll.get(0) != null) {
            // Example: if the first module's pid is "12", searches are sent with parentId "12".
            parentId = listAll.get(0).getPid();
        }
        return this;
    }

    public EditModelDialog setListSelected(List<ModuleLoginModel.ModuleBean> listSelected) {
        this.listSelected = GsonUtils.toList(GsonUtils.toString(listSelected), ModuleLoginModel.ModuleBean.class);
        return this;
    }

    public EditModelDialog(@NonNull Context context) {
        // Order matters here: initListener uses the views that initView finds.
        super(context, R.layout.app_dialog_edit_model);
        setWidthHeight();
        initView();
        initListener();
    }

    private void initView() {
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvFinish = findViewById(R.id.tv_finish);
        mTvAdded = findViewById(R.id.tv_added);
        mRvTopHave = findViewById(R.id.rv_top_have);
        mLlAddedList = findViewById(R.id.ll_added_list);
        mTvEditApplicationTitle = findViewById(R.id.tv_edit_application_title);
        mTvEditApplicationDesc = findViewById(R.id.tv_edit_application_desc);
        mEtSearch = findViewById(R.id.et_search);
        mRvHaveModel = findViewById(R.id.rv_have_model);
        mTvRestoreDefaultOrderWithOneClick = findViewById(R.id.tv_restore_default_order_with_one_click);
        mLlRestoreDefaultOrderWithOneClick = findViewById(R.id.ll_restore_default_order_with_one_click);
        mRvAllModel = findViewById(R.id.rv_all_model);
        mNestedScrollViewEditApplication = findViewById(R.id.nestedScrollView_editApplication);
    }

    private void initListener() {
        mTvCancel.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
        mEtSearch.addTextChangedListener(this);
        mEtSearch.setOnKeyListener(this);
    }

    private void setWidthHeight() {
        this.window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.bottom_sheet_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Applies the full-width, full-height attributes and the slide animation to the
            // window.
            onWindowAttributesChanged(lp);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        closeKeyboard();
        // Runs after super.dismiss, so it also happens when the dialog closes after a finished
        // edit.
        RetrofitManager.getInstance().cancel(netTag);
    }

    //隐藏键盘
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && window != null) {
            // The decor view can still be absent, and then there is no window token to hide the
            // keyboard from.
            View view = window.peekDecorView();
            if (view == null) {
                return;
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private String getNetTag() {
        // Example: if netTag is "T", the first call returns "T1" and the second returns "T2",
        // because the counter is incremented before it is read.
        return netTag + (++netRequestCount);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mTvCancel.getId()) {
            // The dialog is dismissed only when the label reads exactly "取消"; with any other text
            // the click does nothing.
            if (mTvCancel.getText().equals("取消")) {
                dismiss();
            }
        } else if (id == mTvFinish.getId()) {
            // A new, empty model is posted as the edit body.
            ModuleLoginModel moduleLoginModel = new ModuleLoginModel();
            editByUserIdAndCompanyId(moduleLoginModel);
        }
    }

    private void editByUserIdAndCompanyId(ModuleLoginModel jo) {
        HttpClient.request(getNetTag(),
                new TypeToken<Response<String>>() {
                }.getType(),
                (Request requestType, Response<String> response) -> {
                    // On a reply the dialog dismisses first and then passes the posted model to
                    // the listener, so setOnCompleteListener must have been called before finish
                    // is tapped.
                    dismiss();
                    onCompleteListener.onComplete(jo);
                })
                .url("https://api.example/api-sso/v1/module/app/editWorkbenchModule")
                .showProgress(getContext())
                .post(jo);

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every change to the text starts a search with the trimmed content.
        search(mEtSearch.getText().toString().trim());
    }

    private void search(String content) {
        // Empty text, or a parent id that is not yet known, sends no request.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(parentId)) {
            try {
                HttpClient.request(getNetTag(),
                        new TypeToken<Response<List<WorkModuleSearch>>>() {
                        }.getType(),
                        (Request requestType, Response<List<WorkModuleSearch>> response) -> {

                        })
                        .url("https://api.example/api-sso/v1/module/app/queryWorkbenchModuleApplication")
                        .param("menuName", URLEncoder.encode(content, "utf-8"))
                        .param("companyId", SharedUtils.getCompanyId())
                        .param("parentId", parentId)
                        .get();
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public EditModelDialog setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
        return this;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            search(mEtSearch.getText().toString().trim());
        }
        // Returning false lets the edit text still handle the key in its usual way.
        return false;
    }

    /**
     * Receives the model that was posted, after the edit request gets a reply.
     */
    public interface OnCompleteListener {
        void onComplete(ModuleLoginModel moduleLoginModel);
    }
}
