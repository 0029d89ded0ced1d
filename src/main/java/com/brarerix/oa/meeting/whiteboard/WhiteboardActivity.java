/*
 * Chooses one of three paths on start. With a WhiteBoardMessage it takes the board room from the
 * message, with the host role it posts a create request, and otherwise it only reports that no
 * board is open. mWhiteBoardRoomUUId is shared by these paths and by closeWhiteboard, which the
 * host reaches from the top bar. Closing posts a request only when a board room is known;
 * otherwise it finishes the activity directly.
 */
package com.brarerix.oa.meeting.whiteboard;

import android.text.TextUtils;
import android.widget.TextView;

import com.brarerix.base.model.customMessage.WhiteBoardMessage;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.OAUrl;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.model.result.CreateWhiteboard;
import com.google.gson.reflect.TypeToken;

/**
 * 会议白板。额外参数：id 会议房间号，type 角色码（53122 为主持人），
 * bean 为已开启白板的 WhiteBoardMessage（参会人加入时传入）。
 * 主持人进入时创建白板，可关闭白板；参会人按消息中的白板房间加入。
 * 白板的绘制由白板服务提供，这里只显示白板房间信息。
 */
public class WhiteboardActivity extends BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>> {

    /**
     * This is compared with the type extra. Any other value, including the default 0 when the
     * extra is absent, is treated as a participant.
     */
    private static final int ROLE_HOST = 53122;

    private TextView mTvName;
    private TextView mTvState;

    private String mRoomId;
    private int mRoleCode;
    private WhiteBoardMessage mWhiteBoardMessage;
    /**
     * 白板房间，创建成功或从消息中取得后才有值
     */
    private String mWhiteBoardRoomUUId;

    @Override
    public void getBundle() {
        super.getBundle();
        mRoomId = getIntent().getStringExtra("id");
        mRoleCode = getIntent().getIntExtra("type", 0);
        mWhiteBoardMessage = getIntent().getParcelableExtra("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_meeting_activity_whiteboard;
    }

    @Override
    protected String setTopBarTitle() {
        return "白板";
    }

    @Override
    protected void initView() {
        mTvName = findViewById(R.id.tv_whiteboard_name);
        mTvState = findViewById(R.id.tv_whiteboard_state);
    }

    @Override
    protected void initData() {
        // The message takes precedence over the role, so a host started with a bean joins the
        // existing board rather than creating another.
        if (mWhiteBoardMessage != null) {
            // 加入已开启的白板
            mWhiteBoardRoomUUId = mWhiteBoardMessage.getWhiteBoardRoomUUId();
            // An empty board name falls back to 白板.
            mTvName.setText(TextUtils.isEmpty(mWhiteBoardMessage.getWhiteBoardName()) ? "白板" : mWhiteBoardMessage.getWhiteBoardName());
            mTvState.setText("已加入白板");
        } else if (mRoleCode == ROLE_HOST) {
            createWhiteboard();
        } else {
            mTvState.setText("暂未开启白板");
        }
    }

    @Override
    protected void initListener() {
        // Only the host gets the close action, so participants have no close button here.
        if (mRoleCode == ROLE_HOST) {
            getTopbarView().rightText("关闭白板", v -> closeWhiteboard());
        }
    }

    private void createWhiteboard() {
        // Posts the meeting room id with a progress indicator shown. The board room id becomes
        // available only in the callback.
        HttpClient.request(getNetTag(), new TypeToken<Response<CreateWhiteboard>>() {
        }.getType(), (request, response) -> {
            // The data is cast to the type named by the TypeToken. A null payload leaves the state
            // text unchanged and the board room empty, so a later close simply finishes the
            // activity.
            CreateWhiteboard data = (CreateWhiteboard) response.getData();
            if (data == null) {
                return;
            }
            mWhiteBoardRoomUUId = data.getWhiteBoardRoomUUId();
            mTvName.setText("白板");
            mTvState.setText("白板已开启");
        }).url(OAUrl.CREATE_WHITEBOARD)
                .param("roomId", mRoomId)
                .showProgress(this)
                .post(null);
    }

    private void closeWhiteboard() {
        // With no board created or received there is nothing to close on the server, so the
        // activity just exits.
        if (TextUtils.isEmpty(mWhiteBoardRoomUUId)) {
            finish();
            return;
        }
        // The response body is ignored, and the activity finishes once the callback runs.
        HttpClient.request(getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> finish())
                .url(OAUrl.CLOSE_WHITEBOARD)
                .param("roomId", mRoomId)
                .param("whiteBoardRoomUUId", mWhiteBoardRoomUUId)
                .showProgress(this)
                .post(null);
    }
}
