/*
 * Lets the user pick check items from a paged, searchable server list, add new items, and return
 * the names of the checked ones to the calling activity. Loading is driven by the page field and
 * the shared requestListDTO. Refresh, search and a successful add reset page to 1, and load more
 * increments it. requestCheckItem copies page and size into the DTO before asking the presenter.
 * Results arrive in requestCheckItemSuccess, which replaces the list on page 1 and appends
 * otherwise. The adapter holds the same checkItemList instance, so changes appear after
 * notifyDataSetChanged.
 */
package com.belmetec.esp.law_filing.check_item;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.CheckItem;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CheckItemActivity extends BaseMVPActivity<CheckItemContract.View, CheckItemPresenter> implements CheckItemContract.View
{

    private SmartRefreshLayout check_item_srl;
    private RecyclerView      check_item_rv;
    private ImageView         add_check_item_iv;
    private Button            add_check_item_bt;
    private EditText          item_content_et;
    private EditText          check_item_search_et;
    private LinearLayout      add_ll;

    /**
     * Sent as current. Whether a response replaces or extends the list depends only on whether
     * this is 1.
     */
    private int                  page                         = 1;
    private int                  size                         = 20;
    private RequestDTO           requestListDTO;
    /**
     * This same list object is handed to CheckItemAdapter, so it is cleared and filled in place
     * rather than reassigned.
     */
    private List<CheckItem>      checkItemList                = new ArrayList<>();
    private ArrayList<String>    selectedCheckItemNameList    = new ArrayList<>();
    private CheckItemAdapter     adapter;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_check_item;
    }

    @Override
    protected void initView()
    {
        // On confirm, collects the names of the checked items in list order, returns them under
        // the CHECK_ITEM_LIST extra with RESULT_OK, and closes the screen.
        getTopbarView().rightText("确定", v ->
        {
            for (CheckItem item : checkItemList)
            {
                if (item.isChecked())
                {
                    selectedCheckItemNameList.add(item.getItemName());
                }
            }

            Intent data = new Intent();
            data.putStringArrayListExtra("CHECK_ITEM_LIST", selectedCheckItemNameList);
            setResult(Activity.RESULT_OK, data);
            finish();
        });

        check_item_srl = (SmartRefreshLayout) findViewById(R.id.check_item_srl);
        check_item_rv = (RecyclerView) findViewById(R.id.check_item_rv);
        add_check_item_iv = (ImageView) findViewById(R.id.add_check_item_iv);
        add_check_item_bt = (Button) findViewById(R.id.add_check_item_bt);
        item_content_et = (EditText) findViewById(R.id.item_content_et);
        check_item_search_et = (EditText) findViewById(R.id.check_item_search_et);
        add_ll = (LinearLayout) findViewById(R.id.add_ll);
        check_item_rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CheckItemAdapter(checkItemList);
        check_item_rv.setAdapter(adapter);
    }

    @Override
    protected void initData()
    {
        // The DTO must exist before the first request, because requestCheckItem writes into it.
        // itemName starts as null, so no name filter is sent at first.
        requestListDTO = new RequestDTO();
        requestCheckItem();
    }

    @Override
    protected void initListener()
    {
        check_item_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                page++;
                requestCheckItem();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                page = 1;
                requestCheckItem();
            }
        });

        add_check_item_iv.setOnClickListener(v ->
        {
            add_ll.setVisibility(add_ll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

        add_check_item_bt.setOnClickListener(v ->
        {
            String itemName = item_content_et.getText().toString();
            // The typed text is sent as typed, without trimming. The list reloads only after the
            // presenter reports success.
            AddCheckItemDTO addCheckItemDTO = new AddCheckItemDTO(itemName);
            mPresenter.addCheckItem(addCheckItemDTO);
        });

        check_item_search_et.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // An empty search box becomes a null itemName, so the request sends null rather
                // than "". Every change restarts at page 1.
                String itemName = s.toString();
                if ("".equals(itemName) || itemName == null)
                {
                    itemName = null;
                }
                page = 1;
                requestListDTO.itemName = itemName;
                requestCheckItem();
            }
        });
    }

    /**
     * Only page and size are written here. The DTO still holds the latest search text, so every
     * reload keeps the active filter.
     */
    private void requestCheckItem()
    {
        requestListDTO.setCurrent(page);
        requestListDTO.setSize(size);
        mPresenter.requestCheckItem(requestListDTO);
    }

    @Override
    public void requestCheckItemSuccess(List<CheckItem> checkItemList)
    {
        if (page == 1)
        {
            this.checkItemList.clear();
        }

        check_item_srl.finishRefresh();
        check_item_srl.finishLoadMore();
        if (checkItemList.size() < size)
        {
            check_item_srl.finishLoadMoreWithNoMoreData();
        }

        this.checkItemList.addAll(checkItemList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addCheckItemSuccess()
    {
        page = 1;
        requestListDTO.setCurrent(page);
        requestListDTO.setSize(size);
        mPresenter.requestCheckItem(requestListDTO);
        add_ll.setVisibility(View.GONE);
    }


    @Override
    protected String setTopBarTitle()
    {
        return "选择检查事项";
    }

    /**
     * Request body for the list call. The enclosing activity writes itemName directly, without the
     * setter.
     */
    public class RequestDTO
    {
        private int    current;
        private int    size;
        private String itemName;

        public int getCurrent()
        {
            return current;
        }

        public void setCurrent(int current)
        {
            this.current = current;
        }

        public int getSize()
        {
            return size;
        }

        public void setSize(int size)
        {
            this.size = size;
        }

        public String getItemName()
        {
            return itemName;
        }

        public void setItemName(String itemName)
        {
            this.itemName = itemName;
        }
    }
}
