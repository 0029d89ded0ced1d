/*
 * Shows one daily update. initData reads the "id" extra and asks the presenter for the detail, and
 * getDetailSuccess fills the title, the content, the leader line and the file views. mDynamicId is
 * the one piece of state shared by the first load, the edit button and the reload after editing.
 */
package com.belmetec.esp.daily_dynamic.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.daily_dynamic.create.DailyDynamicCreateActivity;
import com.belmetec.esp.daily_dynamic.model.result.DailyDynamicDetailVO;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.BaseFileDetailView;
import com.brarerix.common.CommonUtils;
import com.brarerix.mvp.BaseMVPActivity;

import org.apache.commons.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日动态详情，按 "id" 加载。右上角“编辑”打开编辑页面；编辑保存后重新加载，并以 RESULT_OK 返回，
 * 让列表刷新。
 */
public class DailyDynamicDetailActivity extends BaseMVPActivity<DailyDynamicDetailContract.View, DailyDynamicDetailPresenter>
        implements DailyDynamicDetailContract.View {
    /**
     * The request code that onActivityResult matches, so that only results from the edit screen
     * trigger a reload.
     */
    private static final int REQUEST_EDIT = 0;

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvLeader;
    private BaseFileDetailView mFileDetailView;

    private String mDynamicId;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_daily_dynamic_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "动态详情";
    }

    @Override
    protected void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mTvLeader = findViewById(R.id.tv_leader);
        mFileDetailView = findViewById(R.id.file_detail_view);
    }

    @Override
    protected void initListener() {
        // The lambda reads mDynamicId when the button is clicked, not when it is registered, so it
        // sees the value set in initData.
        getTopbarView().rightText("编辑", v -> {
            Intent intent = new Intent();
            intent.putExtra("id", mDynamicId);
            startActivityForResult(intent, DailyDynamicCreateActivity.class, REQUEST_EDIT);
        });
    }

    @Override
    protected void initData() {
        mDynamicId = getIntent().getStringExtra("id");
        mPresenter.requestDetail(mDynamicId);
    }

    @Override
    public void getDetailSuccess(DailyDynamicDetailVO result) {
        // A null detail leaves whatever the views already show, for example the previous content
        // after a reload.
        if (result == null) {
            return;
        }
        CommonUtils.setText(mTvTitle, result.getTitle());
        CommonUtils.setText(mTvContent, result.getContent());
        // 报送领导的姓名以“、”分隔。
        StringBuilder leaders = new StringBuilder();
        // isNotEmpty treats a null list like an empty one, which gives an empty leader line. For
        // example, leaders A and B become "A、B", because the separator goes only before the second
        // and later names.
        if (CollectionUtils.isNotEmpty(result.getSubmitLeaderList())) {
            for (DailyDynamicDetailVO.PersonBean bean : result.getSubmitLeaderList()) {
                if (leaders.length() > 0) {
                    leaders.append("、");
                }
                leaders.append(bean.getUserName());
            }
        }
        CommonUtils.setText(mTvLeader, leaders.toString());
        // 图片和附件都以 FileModel 列表的 JSON 保存。
        mFileDetailView.setImageList(toFileList(result.getImage()));
        mFileDetailView.setAttachmentList(toFileList(result.getFile()));
    }

    private List<FileModel> toFileList(String json) {
        // A null or empty field gives a fresh empty list instead of reaching the JSON parser.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return GsonUtils.toList(json, FileModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves both the shown data and this screen's result unchanged.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            mPresenter.requestDetail(mDynamicId);
            // setResult holds until the screen finishes, so the OK result still reaches the caller
            // when the user later leaves with the back button.
            setResult(RESULT_OK);
        }
    }
}
