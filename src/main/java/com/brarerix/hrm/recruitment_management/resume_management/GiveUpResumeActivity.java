/*
 * Shows two single-choice lists, one of reasons for giving up a resume and one of places to move
 * it, and returns the choices to the calling screen. Each list is backed by its own
 * GiveUpResumeAdapter, which tracks the selected index. Only the reason adapter is in edit mode,
 * so its last row shows a text box when selected. The confirm button checks the reason and maps
 * the move choice to a status code. It then sets RESULT_OK with "reason" and "status" extras and
 * finishes. initListener uses the adapters built in initData, so it must run after initData.
 */
package com.brarerix.hrm.recruitment_management.resume_management;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.hrm.R;
import com.brarerix.hrm.widget.MaxHeightRecyclerView;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 放弃简历<p>
 */
public class GiveUpResumeActivity extends BaseMVPActivity {

    private MaxHeightRecyclerView recyclerView;
    private MaxHeightRecyclerView recyclerView_move;
    private GiveUpResumeAdapter mGiveUpApter;
    private GiveUpResumeAdapter mMoveAdapter;
    private NoDoubleClickButton btn_confirm;

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_give_up_resume_layout;
    }

    @Override
    protected String setTopBarTitle() {
        return "放弃简历";
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView_move = findViewById(R.id.recyclerView_move);
        btn_confirm = findViewById(R.id.btn_confirm);

    }

    @Override
    protected void initData() {

        List<String> list = new ArrayList<>();
        list.add("薪酬不匹配");
        list.add("综合条件不匹配");
        list.add("候选人放弃");
        list.add("专业背景不匹配");
        list.add("无法联系");
        // This must stay the last entry: confirm treats the last index as the custom reason and
        // reads the typed text instead of this label.
        list.add("自定义原因");
        mGiveUpApter = new GiveUpResumeAdapter();
        // Edit mode makes the last row reveal its input box when selected; the move list below
        // leaves it off.
        mGiveUpApter.setEdit(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mGiveUpApter);
        mGiveUpApter.setNewData(list);

        // Confirm maps positions here to status codes, so reordering these entries changes the
        // meaning: index 0 gives "1" and index 1 gives "2".
        List<String> moveTargets = new ArrayList<>();
        moveTargets.add("人才库");
        moveTargets.add("回收站");

        mMoveAdapter = new GiveUpResumeAdapter();
        recyclerView_move.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_move.setAdapter(mMoveAdapter);
        mMoveAdapter.setNewData(moveTargets);
    }

    @Override
    protected void initListener() {

        mGiveUpApter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter keeps one selected index and rebinds the old and new rows, so
                // choosing a row clears the previous one.
                mGiveUpApter.setIsSelected(position);
            }
        });

        mMoveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mMoveAdapter.setIsSelected(position);
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String reason;
                // The custom-row check comes before the "nothing chosen" check; with the six
                // reasons, index 5 reads typed text while indexes 0 to 4 use the label.
                if (mGiveUpApter.getIsSelected() == mGiveUpApter.getItemCount() - 1) {
                    // The adapter returns "" when the box was never bound, so this check also
                    // catches that case.
                    reason = mGiveUpApter.getEditText();
                    if (TextUtils.isEmpty(reason)) {
                        ToastNewUtils.show("请输入自定义原因");
                        return;
                    }
                } else if (mGiveUpApter.getIsSelected() < 0) {
                    ToastNewUtils.show("请选择放弃原因");
                    return;
                } else {
                    reason = mGiveUpApter.getItem(mGiveUpApter.getIsSelected());
                }

                // A move target is optional: if none is picked, status stays "" and the result is
                // still returned.
                String status = "";
                if (mMoveAdapter.getIsSelected() == 0) {
                    status = "1";
                } else if (mMoveAdapter.getIsSelected() == 1) {
                    status = "2";
                }

                // The caller reads the choices from the "reason" and "status" keys of the result
                // intent.
                Intent intent = new Intent();
                intent.putExtra("reason", reason);
                intent.putExtra("status", status);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }
}
