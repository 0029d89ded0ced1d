/*
 * Searches one chat's message history by keyword and hands the chosen message's send time back to
 * the screen that opened it. The launching intent supplies the conversation id and whether it is a
 * group. Each edit of the search box clears the shown results and, for non-empty text, asks the
 * presenter for a new search. The presenter calls back into setSearchResult, which keeps only
 * messages whose content carries a parsable extra block and gives them to the adapter. Tapping a
 * row ends the screen with that message's sent time as its result.
 */
package com.brarerix.oa.chat.activity.chatrecord;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.PushMessage.Extra;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ChatRecordActivity extends BaseMVPActivity<ChatRecordContract.View, ChatRecordPresenter>
        implements ChatRecordContract.View, View.OnClickListener, TextWatcher {

    private NoDoubleClickTextView cancel;
    private EditText inputContent;
    private ImageView del;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Latest text of the search box, overwritten on every edit.
     */
    private String searchContent;
    /**
     * Target id of the conversation to search, from the "id" extra; stays null when there is no
     * intent.
     */
    private String sendId;
    /**
     * From the "flag" extra, default false; picks the GROUP or PRIVATE conversation type and is
     * copied once into the adapter in initView, so a later change would not reach the adapter.
     */
    private boolean isGroup;
    private Intent intent;
    private ChatRecordAdapter chatRecordAdapter;
    /**
     * Filtered search results; setSearchResult clears and refills this same list instance.
     */
    private List<Message> mList = new ArrayList<>();
    private boolean isFristPage = true;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_chat_record;
    }

    @Override
    public void getBundle() {
        intent = getIntent();
        if (intent != null) {
            sendId = intent.getStringExtra("id");
            isGroup = intent.getBooleanExtra("flag", false);
        }
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        cancel = findViewById(R.id.oa_activity_chat_record_cancel);
        inputContent = findViewById(R.id.oa_activity_chat_record_search_content);
        del = findViewById(R.id.oa_activity_chat_record_search_del);
        recyclerView = findViewById(R.id.recyclerView);
        smartRefreshLayout = findViewById(R.id.oa_activity_chat_record_search_smartRefreshLayout);
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        // isGroup must already be set by getBundle here, since the adapter keeps the value it is
        // built with.
        chatRecordAdapter = new ChatRecordAdapter(isGroup);
        // Shown while the list is empty, such as before the first search or when nothing matches.
        chatRecordAdapter.setEmptyView(BaseUtils.getEmptyView(this, false));
        recyclerView.setAdapter(chatRecordAdapter);
        mList = new ArrayList<>();
        chatRecordAdapter.setNewData(mList);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        cancel.setOnClickListener(this);
        del.setOnClickListener(this);
        inputContent.addTextChangedListener(this);
        chatRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent1 = new Intent();
            // The position indexes the adapter's current data, which is the filtered list, so the
            // time belongs to the tapped row.
            intent1.putExtra("time", chatRecordAdapter.getData().get(position).getSentTime());
            // -1 is Activity.RESULT_OK; the caller receives the message's sent time under the
            // "time" extra.
            this.setResult(-1, intent1);
            finish();
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        searchContent = s.toString();
        // Old results are dropped at once so they never sit under a changed keyword; the check
        // skips the reset when nothing is shown.
        if (CollectionUtils.isNotEmpty(chatRecordAdapter.getData())) {
            chatRecordAdapter.setNewData(new ArrayList<>());
        }
        isFristPage = true;
        // Empty text, as after the delete button, starts no search and leaves the empty view
        // showing; non-empty text searches with 0 as the time argument.
        if (!TextUtils.isEmpty(s)) {
            if (isGroup) {
                mPresenter.getSearchRecord(Conversation.ConversationType.GROUP, sendId, searchContent, 0);
            } else {
                mPresenter.getSearchRecord(Conversation.ConversationType.PRIVATE, sendId, searchContent, 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == cancel.getId()) {
            finish();
        } else if (v.getId() == del.getId()) {
            // Clearing the text fires afterTextChanged with an empty value, which clears the
            // results without starting a search.
            inputContent.getText().clear();
        }
    }

    @Override
    public void setSearchResult(List<Message> list) {
        mList.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            for (Message message : list) {
                // Each message content is turned to JSON and read back as a ChatRecord, whose
                // extra string is parsed again as an Extra; a message is kept only if both steps
                // yield an object. For example, three hits where one extra fails to parse give two
                // rows. The adapter depends on this, because its convert reads the parsed extra
                // without a null check.
                ChatRecord chatRecord = GsonUtils.toBean(GsonUtils.toString(message.getContent()), ChatRecord.class);
                if (chatRecord != null) {
                    Extra extra = GsonUtils.toBean(chatRecord.getExtra(), Extra.class);
                    if (extra != null) {
                        mList.add(message);
                    }
                }
            }
        }
        // the adapter may hold a different list after a new search was started
        chatRecordAdapter.setNewData(mList);
    }
}
