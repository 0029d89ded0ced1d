/*
 * Shows the user's customers as an A–Z indexed list with a side letter bar, and lets each row be
 * invited, befriended or chatted with. initData asks the presenter for the list.
 * requestListSuccess flattens the grouped response into letter-tagged entries, sorts them, hands
 * them to the adapter, and switches to the empty view when nothing remains. Row taps come back
 * through OnItemChild as positions into mList, so mList must keep the same order as the adapter.
 * An invite opens a bottom dialog and saves the row in mPosition, which the WeChat or SMS choice
 * reads later. A friend request goes through another activity, and its result marks the row as
 * waiting.
 */
package com.brarerix.common.address.address_book_new.my_customer_fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.bottom_dialog.BottomDialog;
import com.brarerix.common.bottom_dialog.DialogItemBean;
import com.brarerix.common.login.countrycode.AZItemEntity;
import com.brarerix.common.login.countrycode.AZTitleDecoration;
import com.brarerix.common.login.countrycode.AZWaveSideBarView;
import com.brarerix.common.model.result.MyCustomerBean;
import com.brarerix.common.model.result.MyCustomerVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MyCustomerContactFragment extends BaseMVPFragment<MyCustomerContract.View, MyCustomerPresenter>
        implements MyCustomerContract.View, AZWaveSideBarView.OnLetterChangeListener, MyCustomerAdapter.OnItemChildListener,
        BottomDialog.OnItemClickListener {

    /**
     * Request code that onActivityResult checks to recognise the result from the friend-request
     * screen.
     */
    public static final int APPLY_FRIEND_REQUEST_CODE = 11;

    private RecyclerView mRecyclerView;
    private AZWaveSideBarView mSideBar;
    private View mEmptyView;

    /**
     * Holds the sorted entries shown by the adapter; each list response replaces it entirely.
     */
    private List<AZItemEntity<MyCustomerBean>> mList = new ArrayList<>();
    private MyCustomerAdapter mAdapter;
    private ShareUtil mShareUtils;
    private String mShareUrl;
    /**
     * Invite options for the bottom dialog; onItemClick dispatches on these titles, so their text
     * must match the cases there.
     */
    private List<DialogItemBean> dialogTitleList = new ArrayList<>();
    /**
     * Row index saved before the invite dialog opens; the WeChat and SMS handlers read it
     * afterwards.
     */
    private int mPosition;

    /**
     * Fills the whole bitmap with the given colour and returns the same bitmap object, changed in
     * place. The bitmap must be mutable for Canvas to draw on it.
     */
    public static Bitmap drawBg4Bitmap(int color, Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setColor(color);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmap;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_customer_contact;
    }

    @Override
    protected void initView(View view) {
        mSideBar = view.findViewById(R.id.sideBar);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mEmptyView = view.findViewById(R.id.view_empty);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Download link used in both the WeChat share and the SMS text.
        mShareUrl = "https://app.cloud-office.example/share/download";
        List<String> letters = Arrays.asList(getContext().getResources().getStringArray(R.array.slide_bar_value_list_no_collect));
        mSideBar.setLetters(letters);
        initAdapter();
        // The order here fixes the dialog positions: 0 is the WeChat invite and 1 is the SMS
        // invite.
        dialogTitleList.add(new DialogItemBean("微信邀请", BaseUtils.getColor(getActivity(), R.color.colorAccent)));
        dialogTitleList.add(new DialogItemBean("短信邀请", BaseUtils.getColor(getActivity(), R.color.colorAccent)));
        // Runs last, after the adapter exists, because the success callback writes into mAdapter.
        mPresenter.requestList();
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // AZTitleDecoration draws the letter headers between groups; 30, 16 and 14 are passed as
        // header height, text padding and text size.
        AZTitleDecoration.TitleAttributes attributes = new AZTitleDecoration.TitleAttributes(getContext());
        attributes.setItemHeight(30);
        attributes.setTextPadding(16);
        attributes.setTextSize(14);
        attributes.setTextColor(Color.parseColor("#606266"));
        attributes.setBackgroundColor(Color.parseColor("#F8F8F8"));
        mRecyclerView.addItemDecoration(new AZTitleDecoration(attributes));
        // The adapter starts with the same mList instance that the fragment reads by position.
        mAdapter = new MyCustomerAdapter(mList, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mSideBar.setOnLetterChangeListener(this);
    }

    @Override
    public void requestListSuccess(List<MyCustomerVO> result) {
        // Clearing first empties the list the adapter was built with; mList then points at the new
        // list, which setDataList hands to the adapter after sorting.
        mList.clear();
        mList = setData(result);
        Collections.sort(mList, new LettersComparator());
        mAdapter.setDataList(mList);
        // Either the list or the empty view is visible, never both; a response with no customers
        // shows the empty view.
        if (!CollectionUtils.isNotEmpty(mList)) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void sendMsgSuccess() {
        ToastUtils.show("短信发送成功");
    }

    /**
     * Builds one entry per customer, flattening the groups. A group's type becomes the sort letter
     * only when it is a single letter from A to Z; otherwise the letter is "#". For example, types
     * "B", "" and "ab" give "B", "#" and "#". Groups with a null or empty list add nothing. The
     * letter is also copied onto the customer so the adapter can compare neighbouring rows.
     */
    private List<AZItemEntity<MyCustomerBean>> setData(List<MyCustomerVO> result) {
        List<AZItemEntity<MyCustomerBean>> items = new ArrayList<>();
        AZItemEntity<MyCustomerBean> item;
        String sortLetters;
        for (MyCustomerVO bean : result) {
            List<MyCustomerBean> list = bean.getList();
            if (list == null || list.size() == 0) {
                continue;
            }
            for (MyCustomerBean customer : list) {
                item = new AZItemEntity<>();
                item.setValue(customer);
                // 分类A-Z
                if (TextUtils.isEmpty(bean.getType())) {
                    sortLetters = "#";
                } else {
                    sortLetters = bean.getType();
                }
                if (sortLetters.matches("[A-Z]")) {
                    item.setSortLetters(sortLetters.toUpperCase());
                } else {
                    item.setSortLetters("#");
                }
                customer.setSortLetters(item.getSortLetters());
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public void OnItemChild(View view, int position) {
        MyCustomerBean bean = mList.get(position).getValue();
        if (view.getId() == R.id.tv_click) {
            // A null state counts as -1, as in the adapter: states -1 and 2 show add buttons, and
            // state 3 shows chat.
            int state = Integer.valueOf(bean.getButtonState() == null ? -1 : bean.getButtonState());
            if (state == -1 || state == 2) {
                // Without a user id there is no one to send a friend request to, so this row gets
                // the invite dialog instead.
                if (TextUtils.isEmpty(bean.getToUserId())) {
                    mPosition = position;
                    showBottomDialog();
                } else {
                    try {
                        CustomerBean customerBean = new CustomerBean();
                        customerBean.setPhone(bean.getContactsPhone());
                        customerBean.setUserName(bean.getToUserName());
                        customerBean.setTeamId(bean.getTeamId());
                        // Long.parseLong throws on a non-numeric id; the catch below then skips
                        // opening the request screen.
                        customerBean.setUserId(Long.parseLong(bean.getToUserId()));
                        Intent intent = new Intent(getContext(), ModuleSelect.toSocialRequestActivity());
                        // The position goes to the request screen and comes back in the result,
                        // where onActivityResult uses it to mark this row.
                        intent.putExtra("request_friend_position", position);
                        intent.putExtra("add_friend_from", 1);
                        intent.putExtra("constants_recommend_bean", JSON.toJSONString(customerBean));
                        startActivityForResult(intent, APPLY_FRIEND_REQUEST_CODE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (state == 3) {
                startTalk(bean);
            }
        } else if (view.getId() == R.id.tv_phone) {
            if (TextUtils.isEmpty(bean.getContactsPhone())) {
                return;
            }
            AppUtils.callPhone(getContext(), bean.getContactsPhone());
        } else if (view.getId() == R.id.iv_unregister) {
            mPosition = position;
            showBottomDialog();
        }
    }

    private void showBottomDialog() {
        new BottomDialog(getActivity(), dialogTitleList, this)
                .show();
    }

    private void startTalk(MyCustomerBean bean) {
        try {
            Intent intent = new Intent(getContext(), ModuleSelect.selectSingleChatActivity());
            intent.putExtra("id", bean.getToUserId());
            intent.putExtra("name", bean.getToUserName());
            intent.putExtra("path", bean.getToUserHeadUrl());
            intent.putExtra("from_page_type", "search");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLetterChange(String letter) {
        if (mAdapter == null) {
            return;
        }
        // getSortLettersFirstPosition gives the first row with that letter; when it returns -1 the
        // list does not move.
        int position = mAdapter.getSortLettersFirstPosition(letter);
        if (position != -1) {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            //RecyclerView的LayoutManager为空
            if (null == layoutManager) {
                return;
            }
            // scrollToPositionWithOffset with offset 0 puts the group's first row at the top edge,
            // rather than just bringing it into view.
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
            } else {
                layoutManager.scrollToPosition(position);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == APPLY_FRIEND_REQUEST_CODE) {
            // This is the position sent out in OnItemChild; -1 means the extra was absent.
            int position = data.getIntExtra("request_friend_position", -1);
            if (position == -1) return;
            // State 1 makes the adapter hide the button and show the waiting label for this row.
            mList.get(position).getValue().setButtonState(1);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        if (position > dialogTitleList.size()) {
            return;
        }
        // Dispatches on the title text rather than the index, so it depends on the strings added
        // in initData.
        String title = dialogTitleList.get(position).getTitle();
        switch (title) {
            case "微信邀请":
                weChatShare();
                break;
            case "短信邀请":
                sendMsgShare();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for SEND_SMS at runtime and composes the SMS only when the granted list is non-empty;
     * otherwise it shows a denied toast.
     */
    private void requestSMSPermission() {
        // 申请短信权限
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.SEND_SMS)
                .onGranted(permissions -> {
                    // 权限同意
                    if (permissions.size() > 0) {
                        sendSMS();
                    } else {
                        ToastUtils.show("短信权限被拒绝");
                    }
                })
                .start();
    }

    /**
     * Opens the SMS app prefilled with the saved row's phone number and a download invitation that
     * contains mShareUrl.
     */
    private void sendSMS() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("address", mList.get(mPosition).getValue().getContactsPhone());
        intent.putExtra("sms_body", SharedUtils.getUserName() + "邀请您下载星桥智能企业管理平台" + "下载地址：" + mShareUrl);
        intent.setType("vnd.android-dir/mms-sms");
        startActivity(intent);
    }

    /**
     * Asks the presenter to send the invite for the row saved in mPosition; sendMsgSuccess
     * confirms it with a toast.
     */
    private void sendMsgShare() {
        String contactsPhone = mList.get(mPosition).getValue().getContactsPhone();
        mPresenter.sendMsg(contactsPhone);
    }

    private void weChatShare() {
        // The share helper is created and registered with WeChat once, then reused for later
        // shares.
        if (mShareUtils == null) {
            mShareUtils = new ShareUtil();
            // 注册到微信
            mShareUtils.regToWX(getActivity());
        }
        // 微信是否安装
        boolean bool = mShareUtils.isInstallWeChat(getActivity());
        // Stops with a not-installed toast when WeChat is missing.
        if (!bool) {
            ToastUtils.show("微信未安装");
            return;
        }
        String title = SharedUtils.getUserName() + "邀请您下载星桥智能企业管理平台";
        String content = "跟我一起来使用星桥智慧工作平台，开启全新的办公体验。";
        // Shares the download link as a WeChat chat message, using the app icon bitmap as its
        // thumbnail.
        mShareUtils.shareToWXSceneSession(mShareUrl, title, content, drawableToBitmap());
    }

    /**
     * Renders the white launcher icon at its intrinsic size over a white fill. ARGB_8888 is used
     * unless the drawable reports itself opaque, in which case RGB_565 is used.
     */
    public Bitmap drawableToBitmap() {
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_launcher_white);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        bitmap = drawBg4Bitmap(ContextCompat.getColor(getContext(), R.color.white), bitmap);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
