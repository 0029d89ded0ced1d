/*
 * Full-width filter popup that shows status options in a three-column grid and lets the user
 * toggle them. Options arrive through notifyThreadStatus; tapping an option flips its checked
 * state, reset clears all checks, and complete collects the checked ids into a
 * ThreadPoolFilterIntentModel for the OnFilterSelectListener. fillDefaultData re-checks ids from
 * an earlier model, so it only has an effect after the options have been loaded. Tapping the
 * translucent area dismisses the popup.
 */
package com.brarerix.crm.thread_pool.thread_pool_manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.R;
import com.brarerix.crm.common.filter_pop.CrmFilterTypeAdapter;
import com.brarerix.crm.model.TypeModel;

import java.util.List;

public class ThreadPoolFilterPopWindow extends BasePopWindow implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private Context mContext;
    private RecyclerView mRvThreadStatus;
    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvComplete;
    private View mViewTranslucent;


    private CrmFilterTypeAdapter mStatusAdapter;
    private OnFilterSelectListener onFilterSelectListener;


    public ThreadPoolFilterPopWindow(Context context, OnFilterSelectListener onFilterSelectListener) {
        super(context, R.layout.thread_pool_pop_window_filter);
        mContext = context;
        this.onFilterSelectListener = onFilterSelectListener;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);

        // The order matters: initData needs the RecyclerView found in initView, and initListener
        // needs the adapter created in initData.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mRvThreadStatus = contentView.findViewById(R.id.rv_thread_status);

        mTvReset = contentView.findViewById(R.id.tv_reset);
        mTvComplete = contentView.findViewById(R.id.tv_complete);
        mViewTranslucent = contentView.findViewById(R.id.view_translucent);
    }

    private void initData() {
        mStatusAdapter = new CrmFilterTypeAdapter();


        mRvThreadStatus.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvThreadStatus.setAdapter(mStatusAdapter);

    }


    private void initListener() {
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mViewTranslucent.setOnClickListener(this);


        mStatusAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The clicked view is matched by comparing view ids, one branch per button.
        if (id == mTvReset.getId()) {
            //重置
            resetAllData();
        } else if (id == mTvComplete.getId()) {
            //完成
            complete();
        } else if (id == mViewTranslucent.getId()) {
            //消失
            dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only items from the status adapter are toggled; the checked flag is stored on the
        // TypeModel itself and the row is redrawn.
        if (adapter == mStatusAdapter) {
            TypeModel item = mStatusAdapter.getData().get(position);
            item.setChecked(!item.isChecked());
            mStatusAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 重置
     */
    private void resetAllData() {
        //线索状态 类型
        List<TypeModel> data = mStatusAdapter.getData();
        // Clears the checked flag on every loaded option but keeps the option list itself.
        for (TypeModel typeModel : data) {
            typeModel.setChecked(false);
        }
        mStatusAdapter.notifyDataSetChanged();
    }


    /**
     * 点击完成
     */
    private void complete() {
        ThreadPoolFilterIntentModel threadPoolFilterIntentModel = new ThreadPoolFilterIntentModel();

        //线索状态 类型

        List<TypeModel> data = mStatusAdapter.getData();
        // An option is added only if it has a non-empty dictionary id and is checked, so options
        // without an id are never included; for example, checked ids "a" and "c" with "b"
        // unchecked produce ["a", "c"].
        for (int i = 0; i < data.size(); i++) {
            TypeModel typeModel = data.get(i);
            if (!TextUtils.isEmpty(typeModel.getDictionaryId())) {
                if (typeModel.isChecked()) {
                    threadPoolFilterIntentModel.setStatusList(typeModel.getDictionaryId());
                }
            }
        }
        // The popup does not dismiss itself here; closing it after completion is left to the
        // listener.
        onFilterSelectListener.onComplete(threadPoolFilterIntentModel);
    }


    /**
     * 请求线索状态类型成功
     */
    public void notifyThreadStatus(List<TypeModel> typeModels) {
        // Replaces the whole option list, so any checked state on the previous options is dropped.
        mStatusAdapter.setNewData(typeModels);
    }


    /**
     * 回填数据
     */
    public void fillDefaultData(ThreadPoolFilterIntentModel defaultModel) {
        // Only sets matching options to checked and never unchecks the rest, so any checks already
        // present stay.
        List<TypeModel> data = mStatusAdapter.getData();
        //线索状态 类型
        List<String> typeModels = defaultModel.getStatusList();
        for (String status : typeModels) {
            for (int i = 0; i < data.size(); i++) {
                TypeModel typeModel = data.get(i);
                // The break stops at the first option with a matching id, so each saved status
                // checks at most one option.
                if (TextUtils.equals(status, typeModel.getDictionaryId())) {
                    typeModel.setChecked(true);
                    mStatusAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

    }

    public interface OnFilterSelectListener {
        void onComplete(ThreadPoolFilterIntentModel model);
    }
}
