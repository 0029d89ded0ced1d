/*
 * Lists the users who liked a field sign-in report, each with avatar, name, position and like
 * time, and opens a user's chat profile when a row is tapped. The users arrive as a JSON array in
 * the intent extra "bean". initData parses it, builds the adapter and fills it, and initListener
 * attaches the click handler to that adapter, so initData has to run before initListener.
 */
package com.brarerix.oa.sign_in_field.sign_in_field_like_detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.sign_in_field.SignInFieldDetailVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 外勤报告点赞详情
 */
public class LikeDetailListActivity extends BaseMVPActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Replaced in initData by the parsed list; the empty initial value is never read before that.
     */
    private List<SignInFieldDetailVO.LegworkUserVO> mList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private LikeUserAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_laud_read_report_list;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        String jsonString = getIntent().getStringExtra("bean");
        mList = GsonUtils.toList(jsonString, SignInFieldDetailVO.LegworkUserVO.class);

        mAdapter = new LikeUserAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // CollectionUtils.isNotEmpty is false for both null and empty lists, so a null or empty
        // parse result leaves the adapter with no rows.
        if (CollectionUtils.isNotEmpty(mList)) {
            mAdapter.setNewData(mList);
        }
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "点赞详情";
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the user from the adapter's data at the tapped position and turns the id into a
        // string with String.valueOf for the jump.
        BaseUtils.jump2SingleChatUserInfoActivity(this, String.valueOf(mAdapter.getData().get(position).getUserId()));
    }

    public class LikeUserAdapter extends BaseQuickAdapter<SignInFieldDetailVO.LegworkUserVO, BaseViewHolder> {
        public LikeUserAdapter() {
            super(R.layout.oa_sign_in_field_item_like_person_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, SignInFieldDetailVO.LegworkUserVO item) {
            SimpleDraweeView mImageView = helper.getView(R.id.iv_photo);
            FrescoUtil.loadImage(mImageView, item.getUserHeadImg());
            helper.setText(R.id.tv_name, item.getUserName());
            helper.setText(R.id.tv_position, item.getPositionName());

            String time;
            // Like time is shown to the minute, as in the comment list. An empty time blanks the
            // field so a recycled row keeps no old value.
            if (!TextUtils.isEmpty(item.getPariseTime())) {
                time = DateSelectUtils.format2format(item.getPariseTime(), "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm");
                helper.setText(R.id.tv_time, time);
            } else {
                helper.setText(R.id.tv_time, "");
            }

        }
    }
}
