/*
 * Static helpers for the OA screens: they turn chat messages into favorite-collection requests,
 * convert map coordinates, read and change IM conversation settings, and query dictionary and
 * approval data. Network calls go through HttpClient and hand only the response data to small
 * listener interfaces on success. Selection screens are opened with Intents that carry the title,
 * team, page mode and preselected ids. The longest routine, setApprovalDetailBottomViewData, walks
 * an approval's node list to decide which handlers, comments and status text the detail bottom
 * view shows. No mutable state is shared; the only static field is the constant
 * location-permission array.
 */
package com.brarerix.oa;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.hutool.core.codec.Base64;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.CollectType;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.CollectParams;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.approval.ApprovalDetailBottomView;
import com.brarerix.oa.callBack.OnBooleanListener;
import com.brarerix.oa.callBack.OnConversationNotificationStatusListener;
import com.brarerix.oa.meetingroom.entity.MeetingRoomPeriod;
import com.brarerix.oa.model.ApproveCareVO;
import com.brarerix.oa.model.request.MsgNoDisturbing;
import com.brarerix.oa.model.request.MsgTop;
import com.brarerix.oa.model.result.ConversationState;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.PrivateChat;
import com.brarerix.oa.model.result.PrivateChatContent;
import com.brarerix.oa.model.result.approval.ApproveCommentVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.TypeModel;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class OAUtils {
    /**
     * Location permissions requested together by rxLocationPermissions; the array is public, so
     * callers may pass it to other permission checks too.
     */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};

    /**
     * 对我的收藏
     */
    public static CollectParams setCollectParams(PrivateChat message) {
        // The message's extra field is JSON; it is parsed into CustomContent to get the sender id
        // and, for locations, the address text that the content object does not carry.
        CustomContent customMessage = GsonUtils.toBean(message.getContent().getExtra(), CustomContent.class);
        PrivateChatContent privateChatContent = message.getContent();

        CollectParams params = new CollectParams();

        int itemType = message.getItemType();
        // The sender id is set before the type is known and must be a numeric string, because
        // Long.parseLong throws NumberFormatException otherwise.
        params.setCollectFrom(Long.parseLong(customMessage.getSenderIdTwo()));
        // Item types come in groups of three per kind, so each branch tests three codes; for
        // example itemType 12 takes the image branch and stores only the media URL as the link.
        if (itemType == 2 || itemType == 1 || itemType == 11) {
            params.setCollectType(CollectType.CHATTING_RECORDS);
            params.setCollectDescribe(privateChatContent.getContent());
            return params;
        } else if (itemType == 3 || itemType == 12 || itemType == 4) {
            params.setCollectType(CollectType.IMG);
            params.setCollectLink(privateChatContent.getmMediaUrl().toString());
            return params;
        } else if (itemType == 24 || itemType == 25 || itemType == 26) {
            // For videos and files the byte size goes into the describe field as text, so a
            // 2048-byte file is sent as "2048".
            params.setCollectDescribe(String.valueOf(privateChatContent.getSize()));
            params.setCollectType(CollectType.VIDEO);
            params.setCollectName(privateChatContent.getContent());
            params.setCollectLink(privateChatContent.getmMediaUrl().toString());
            return params;
        } else if (itemType == 9 || itemType == 15 || itemType == 10) {
            params.setCollectType(CollectType.LOCATION);
            params.setCollectLocationLatitude(String.valueOf(privateChatContent.getmLat()));
            params.setCollectLocationLongitude(String.valueOf(privateChatContent.getmLng()));
            params.setCollectName(privateChatContent.getmPoi());
            params.setCollectDescribe(customMessage.getLocationAddress());
            params.setCollectLink(privateChatContent.getmImgUri().toString());
            return params;
        } else if (itemType == 5 || itemType == 13 || itemType == 6) {
            // Voice is saved by content, not by link: the local file URI is opened as a File and
            // its bytes are Base64-encoded into collectVoice.
            Uri uri = privateChatContent.getmUri();
            File file = null;
            try {
                file = new File(new URI(uri.toString()));
                String path = Base64.encode(file);
                params.setCollectType(CollectType.VOICE);
                params.setCollectDescribe(String.valueOf(privateChatContent.getmDuration()));
                params.setCollectVoice(path);
                return params;
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("文件异常...");
            }
        } else if (itemType == 21 || itemType == 22 || itemType == 23) {
            String name = privateChatContent.getContent();
            Long size = privateChatContent.getSize();
            params.setCollectType(CollectType.FILE);
            params.setCollectDescribe(String.valueOf(size));
            params.setCollectName(name);
            params.setCollectLink(privateChatContent.getmMediaUrl().toString());
            return params;
        } else if (itemType == 27 || itemType == 29 || itemType == 28) {
            params.setCollectType(CollectType.IMG_TEXT);
            params.setCollectDescribe(privateChatContent.getContent());
            return params;
        }
        // Callers get null for any item type not listed above, and for a voice message whose file
        // could not be read.
        return null;
    }

    public static void eventBusTransmitString(EventBusType eventBusType, String string) {
        // Wraps the string in an EventBusMode of the given type and posts it on the default bus,
        // so every subscriber for that type receives it.
        EventBusMode eventBusMode = new EventBusMode(eventBusType);
        eventBusMode.setTempStr(string);
        EventBus.getDefault().post(eventBusMode);
    }

    /** 火星转百度
     * @param gcj LatLng GCJ-02 坐标
     * @return BD-09 坐标
     */
    public static LatLng GCJ2BD(LatLng gcj){
        // Shifts a GCJ-02 point into BD-09: a small radius and angle correction is applied and
        // then a fixed offset is added. For lat 0, lng 0: z is 0, theta is 0.000003, so the result
        // is lng 0.0065, lat 0.006.
        double x = gcj.longitude, y = gcj.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lng);
    }


    /**
     * 查询消息状态
     */
    public static void getConversationNotificationStatus(Context context, String tag, String targetId, String conversationType, OnConversationNotificationStatusListener<ConversationState> conversationStateOnConversationNotificationStatusListener) {
        // Looks up the current user's settings for one conversation, identified by target id and
        // type; the listener receives only response.getData() and is called only on success.
        HttpClient.request(tag, new TypeToken<Response<ConversationState>>() {
        }.getType(), (request, response) -> conversationStateOnConversationNotificationStatusListener.onSuccess(response.getData()))
                .url("https://oa-api.example/api-im/v1/im/user/queryConversationSettingListByUserIdAndTargetId")
                .get(SharedUtils.getUserId(), targetId, conversationType);
    }


    /**
     * isMute是否开启消息免打扰 1是 0不是
     */
    public static void setDisturbingStatus(Context context, String tag, boolean isMute, String targetId, String conversationType, OnBooleanListener onBooleanListener) {
        // The request body uses 1 for mute on and 0 for mute off, so the boolean is mapped before
        // sending.
        MsgNoDisturbing msgNoDisturbing = new MsgNoDisturbing();
        msgNoDisturbing.setConversationTargetId(targetId);
        msgNoDisturbing.setUserId(SharedUtils.getUserId());
        msgNoDisturbing.setConversationType(conversationType);
        if (isMute)
            msgNoDisturbing.setIsMute(1);
        else
            msgNoDisturbing.setIsMute(0);

        // On success the listener gets the isMute value that was requested, not a value read back
        // from the server; a progress indicator is shown on the given context while the call runs.
        HttpClient.request(tag, new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> onBooleanListener.onSuccess(isMute))
                .showProgress(context)
                .url("https://oa-api.example/api-im/v1/feign/im/user/editConversationMute")
                .post(msgNoDisturbing);
    }


    /**
     * 置顶聊天         isStick是否开启消息置顶 1是  0不是
     */
    public static void setMsgTop(Context context, String tag, boolean isStick, String targetId, String conversationType, OnBooleanListener onBooleanListener) {
        // Same pattern as setDisturbingStatus: the stick flag is sent as 1 or 0 for the current
        // user and this conversation.
        MsgTop msgTop = new MsgTop();
        msgTop.setConversationTargetId(targetId);
        msgTop.setUserId(SharedUtils.getUserId());
        msgTop.setConversationType(conversationType);
        if (isStick)
            msgTop.setIsStick(1);
        else
            msgTop.setIsStick(0);
        // The listener is told the requested isStick value once the server accepts the change.
        HttpClient.request(tag, new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> onBooleanListener.onSuccess(isStick))
                .showProgress(context)
                .url("https://oa-api.example/api-im/v1/im/user/editConversationStick").post(msgTop);
    }


    /**
     * 清空聊天记录
     */
    public static void clearChatRecord(Conversation.ConversationType conversationType, String targetId, OnBooleanListener onBooleanListener) {
        // Deletes the local message history through the Rong IM SDK; the listener fires only when
        // the SDK reports true, so a false result or an error produces no callback.
        RongIMClient.getInstance().deleteMessages(conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean)
                    onBooleanListener.onSuccess(true);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }


    /**
     * 工作报告 选择提交人
     */
    public static void selectWriteReportSender(Context context, ArrayList<String> selectId) {
        // Opens the multi-select organization screen scoped to the current company, with page mode
        // 3 and request code 3 fixed. The request code travels only as an extra, because
        // startActivity returns no result to the caller.
        Intent intent = null;
        try {
            intent = new Intent(context, ModuleSelect.selectOrganizationActivity());

            intent.putExtra("title", "选择提交人");
            intent.putExtra("teamId", SharedUtils.getCompanyId());
            intent.putStringArrayListExtra("select_id", selectId);
            intent.putExtra("page_mode", 3);
            intent.putExtra("request_code", 3);

            context.startActivity(intent);
        } catch (Exception e) {
            // Any exception while building or starting the Intent is printed and swallowed, so the
            // caller gets no signal that nothing opened.
            e.printStackTrace();
        }
    }


    /**
     * Maps organization tree entries to UserInfoVO for approver lists. Null or empty input gives
     * an empty list, and entries without a userId, such as entries that are not people, are
     * skipped.
     */
    public static List<UserInfoVO> getPersonList(List<QueryTeamOrgEmpTreeResult> results) {
        List<UserInfoVO> list = new ArrayList<>();
        if (CollectionUtils.isEmpty(results))
            return list;
        for (QueryTeamOrgEmpTreeResult emp : results) {
            if (emp.getUserId() == null)
                continue;
            UserInfoVO vo = new UserInfoVO();
            // The numeric user id is stored as a string employee id, so a userId of 42 becomes
            // "42".
            vo.setEmployeeId(String.valueOf(emp.getUserId()));
            vo.setUserHeadUrl(emp.getUserHeadUrl());
            vo.setUserName(emp.getUserName());
            list.add(vo);
        }
        return list;
    }


    public static View getEmptyView(Context context, View view) {
        // Inflates the empty-state layout with the view's parent as the source of layout params
        // but does not attach it; the caller must add it, and the view must have a ViewGroup
        // parent.
        return LayoutInflater.from(context).inflate(R.layout.layout_empty_view, (ViewGroup) view.getParent(), false);
    }


    public static View getEmptyView(Context context, View view, String str) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, (ViewGroup) view.getParent(), false);
        TextView tv_message = inflate.findViewById(R.id.tv_message);
        // The layout's default message is kept when str is null or empty.
        if (!TextUtils.isEmpty(str))
            tv_message.setText(str);
        return inflate;
    }


    public static View getEmptyView(Context context, boolean show, String str) {
        // Inflated with a null root, so layout params from the XML root are not applied and the
        // caller sets its own.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
        if (!show) {
            // show = false puts a light gray background on the view; with show = true the layout's
            // own background stays.
            inflate.setBackgroundColor(Color.parseColor("#F8F8F8"));
        }
        if (!TextUtils.isEmpty(str)) {
            TextView tv_message = inflate.findViewById(R.id.tv_message);
            tv_message.setText(str);
        }
        return inflate;
    }


    public static void selectApproveAndRecipient(Context context, String title, String teamId, int page_mode, ArrayList<String> selectId, int requestCode) {
        Intent intent = new Intent();
        try {
            Class targetClass = null;
            // page_mode picks the screen: 2 and 4 open the single-choice picker, 3, 5 and 9 open
            // the multi-choice picker, and any other value returns without opening anything.
            switch (page_mode) {
                // 2 | 4 都是单选
                case 2:
                case 4:
                    targetClass = ModuleSelect.selectSingleOrganizationActivity();
                    break;
                case 3:
                case 5:
                case 9:
                    targetClass = ModuleSelect.selectOrganizationActivity();
                    break;
            }
            if (targetClass == null)
                return;

            intent.setClass(context, targetClass);
            intent.putExtra("title", title);
            intent.putExtra("teamId", teamId);
            intent.putExtra("page_mode", page_mode);
            intent.putStringArrayListExtra("select_id", selectId);
            // requestCode is only an extra for the opened screen; startActivity is used, so no
            // onActivityResult is delivered.
            intent.putExtra("request_code", requestCode);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解决EditText嵌套在scrollview里滚动不了的问题
     */
    public static void fixEditTextScrollBug(EditText editText) {
        // While the EditText can still scroll up or down, its parent is asked to stop taking touch
        // events, so a drag scrolls the text instead of the outer ScrollView.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 1 向下, -1 向上
                if (editText.canScrollVertically(1) || editText.canScrollVertically(-1)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // The block is lifted again on ACTION_UP so the next gesture starts with
                        // normal parent interception.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the touch to the EditText's own handling for cursor,
                // selection and scrolling.
                return false;
            }
        });
    }


    /**
     * description: 实时显示输入框字数
     */
    public static void changeTextWithInput(EditText editText, TextView tv_text_input, int maxLength) {
        // The scroll fix is installed first because counter inputs are usually multi-line fields
        // inside scrolling forms.
        fixEditTextScrollBug(editText);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the limit, so 12 characters with maxLength 200
                // shows "12/200"; the counter stays as laid out until the first edit, because
                // nothing sets it beforehand.
                tv_text_input.setText(s.length() + "" + "/" + maxLength);
            }
        });
    }

    public static void setFocusListener(EditText editText) {
        // When focus leaves and the trimmed text is not blank, the text is replaced by the result
        // of StringUtils.keep2No, and the cursor is moved to the end.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !TextUtils.isEmpty(editText.getText().toString().trim())) {
                    editText.setText(StringUtils.keep2No(editText.getText().toString().trim()));
                    editText.setSelection(editText.length());
                }
            }
        });
    }

    public static void queryAllType(Context context, String tag, String type, OnQueryAllTypeListener onQueryAllTypeListener) {
        // Fetches dictionary entries for one data type code and passes the list from the response
        // data to onSuccess, with a progress indicator shown on the context.
        HttpClient.request(tag, new TypeToken<Response<List<TypeModel>>>() {
        }.getType(), (request, response) -> onQueryAllTypeListener.onSuccess(response.getData()))
                .url("https://oa-api.example/api-base/v1/base/dataDictionary/getByDataTypeCode").showProgress(context)
                .get(type);
    }

    public static void queryLastSubmit(Context context, String tag, String type, OnQueryLastApprovalListener onQueryLastApprovalListener) {

        // Fetches the approvers and recipients last stored for this user, company and approval
        // type, so a new form can be prefilled.
        HttpClient.request(tag, new TypeToken<Response<ApprovesAndRecipientVO>>() {
        }.getType(), (request, response) -> onQueryLastApprovalListener.onSuccess(response.getData()))
                .url("https://oa-api.example/api-approve/v1/oa/approve/public/queryLastRedisApprovesAndRecipients")
                .showProgress(context).get(SharedUtils.getUserId(), SharedUtils.getCompanyId(), type);
    }


    /**
     * Builds the bottom view state from the approval's node list. For each node it picks one entry
     * shown on the node row (allMyApproveFlowVos) and collects entries for the handler list
     * (allApproveFlowVos). It returns the status text, or "" when there are no nodes.
     */
    public static String setApprovalDetailBottomViewData(DetailAllVO detailAllVO, ApprovalDetailBottomView bottomView) {
        String currentNodeDisplayTime = "";
        List<ApproveFlowVosBean> allApproveFlowVos = new ArrayList<>();
        String currentStatus = "";
        Integer currentApproveWay = null;

        List<FlowAndCommentBean> flowAndComment = detailAllVO.getFlowAndComment();
        if (CollectionUtils.isEmpty(flowAndComment))
            return "";
        // The approval's current node number; only the node equal to it is marked current and
        // supplies the status text and display time.
        int currentNode = detailAllVO.getApproveNode();
        List<ApproveFlowVosBean> allMyApproveFlowVos = new ArrayList<>();
        try {
            // 需要显示评论和关注
            for (int i = 0; i < flowAndComment.size(); i++) {
                FlowAndCommentBean flowAndCommentBean = flowAndComment.get(i);

                // 每个节点的审批人 和 评论、关注
                if (flowAndCommentBean == null)
                    continue;
                List<ApproveFlowVosBean> currentApproveFlowVos = flowAndCommentBean.getApproveFlowVos();
                if (CollectionUtils.isEmpty(currentApproveFlowVos))
                    continue;
                List<ApproveCommentVO> commentList = flowAndCommentBean.getApproveCommentVOS();
                List<ApproveCareVO> approveCareVOS = flowAndCommentBean.getApproveCareVOS();

                // 节点显示的审批人、同时加入本轮处理人列表的审批人
                ApproveFlowVosBean myApproveFlowVo = null;
                ApproveFlowVosBean otherApproveFlowVo = null;
                // With a single handler the same bean serves both lists, and it is renamed "我"
                // when it is the logged-in user. The rename changes the bean inside detailAllVO,
                // so later readers see "我" too.
                if (currentApproveFlowVos.size() == 1) {
                    myApproveFlowVo = currentApproveFlowVos.get(0);
                    if (TextUtils.equals(currentApproveFlowVos.get(0).getUserId() + "", SharedUtils.getUserId())) {
                        myApproveFlowVo.setUserName("我");
                    }
                    otherApproveFlowVo = currentApproveFlowVos.get(0);
                } else {
                    // 先找我的
                    for (ApproveFlowVosBean orgPeopleListBean : currentApproveFlowVos) {
                        if (TextUtils.equals(orgPeopleListBean.getUserId() + "", SharedUtils.getUserId())) {
                            orgPeopleListBean.setUserName("我");
                            myApproveFlowVo = orgPeopleListBean;
                            otherApproveFlowVo = orgPeopleListBean;
                        }
                    }
                    if (null == myApproveFlowVo) {
                        Integer approveWay = flowAndCommentBean.getApproveWay();
                        // With approveWay null or 0, no per-handler entries are built and the
                        // first handler represents the node in both lists.
                        if (approveWay == null || approveWay == 0) {
                            // 直接取第一个
                            myApproveFlowVo = currentApproveFlowVos.get(0);
                            otherApproveFlowVo = currentApproveFlowVos.get(0);
                        } else {
                            for (int j = 0; j < currentApproveFlowVos.size(); j++) {
                                ApproveFlowVosBean flowVosBean = currentApproveFlowVos.get(j);
                                // 判断取出是否有一人待处理
                                if (flowVosBean.getApproveStatus() == 4 || flowVosBean.getApproveStatus() == 0) {
                                    myApproveFlowVo = flowVosBean;
                                }
                                // 处理节点与单位节点相等
                                if (flowAndCommentBean.getNode() == flowVosBean.getApproveNode()) {
                                    ApproveFlowVosBean first = currentApproveFlowVos.get(j);
                                    // 相同节点 多个处理人（第一个不显示，后面显示相同）
                                    first.setSame(j != 0);
                                    // 同行人
                                    first.setCurrentApproveList(currentApproveFlowVos);
                                    first.setCommentList(commentList);
                                    first.setCareList(approveCareVOS);
                                    if (flowAndCommentBean.getNode() == currentNode && first.getApproveStatus() != 6) {
                                        first.setCurrent(true);
                                    }
                                    // Handlers with status 0 are not added when an entry already
                                    // in allApproveFlowVos has a co-handler list containing every
                                    // handler of this node.
                                    if (first.getApproveStatus() == 0) {
                                        /**过滤本轮处理人 如果 allApproveFlowVos 已包含则不再添加**/
                                        if (CollectionUtils.isNotEmpty(allApproveFlowVos)) {
                                            boolean exists = false;
                                            for (ApproveFlowVosBean vo : allApproveFlowVos) {
                                                if (CollectionUtils.isEmpty(vo.getCurrentApproveList()))
                                                    continue;
                                                if (vo.getCurrentApproveList().containsAll(currentApproveFlowVos)) {
                                                    exists = true;
                                                    break;
                                                }
                                            }
                                            if (!exists)
                                                allApproveFlowVos.add(first);
                                        }
                                    } else
                                        allApproveFlowVos.add(first);
                                }
                            }
                            // When no handler is pending, the row falls back to the first handler;
                            // otherApproveFlowVo stays null in this branch, so nothing more is
                            // added below.
                            if (myApproveFlowVo == null) {
                                // 没有待处理的 直接取第一个
                                myApproveFlowVo = currentApproveFlowVos.get(0);
                            }
                        }
                    }
                }

                myApproveFlowVo.setCurrentApproveList(currentApproveFlowVos);
                myApproveFlowVo.setCommentList(commentList);
                myApproveFlowVo.setCareList(approveCareVOS);
                // 与当前节点相同,显示为本轮处理人
                if (flowAndCommentBean.getNode() == currentNode && myApproveFlowVo.getApproveStatus() != 6) {
                    myApproveFlowVo.setCurrent(true);
                    currentApproveWay = myApproveFlowVo.getApproveWay();
                    currentNodeDisplayTime = myApproveFlowVo.getDisplayTime();
                    String displayStatus = flowAndCommentBean.getDisplayStatus();
                    if (TextUtils.isEmpty(displayStatus)) {
                        String userName = myApproveFlowVo.getUserName();
                        if (currentApproveFlowVos.size() == 1)
                            displayStatus = "等待" + userName + "审批";
                        else
                            displayStatus = "等待" + userName + "等" + currentApproveFlowVos.size() + "人审批";
                    }
                    currentStatus = displayStatus;
                }

                // The row entry is never marked same, even when it is also an entry flagged same
                // in the handler loop above, because it is the same object.
                myApproveFlowVo.setSame(false);
                allMyApproveFlowVos.add(myApproveFlowVo);
                if (otherApproveFlowVo != null) {
                    otherApproveFlowVo.setSame(false);
                    // 同行人
                    otherApproveFlowVo.setCurrentApproveList(currentApproveFlowVos);
                    otherApproveFlowVo.setCommentList(commentList);
                    otherApproveFlowVo.setCareList(approveCareVOS);
                    if (flowAndCommentBean.getNode() == currentNode && otherApproveFlowVo.getApproveStatus() != 6) {
                        otherApproveFlowVo.setCurrent(true);
                    }
                    allApproveFlowVos.add(otherApproveFlowVo);
                }
            }

            // 单位审批状态显示
            int approveNodeStatus = detailAllVO.getApproveStatus();
            boolean showUrge;
            switch (approveNodeStatus) {
                case 1:
                case 2:
                    showUrge = TextUtils.equals("" + detailAllVO.getCreateBy(), SharedUtils.getUserId());
                    break;
                case 3:
                    currentStatus = "审批通过";
                    currentNodeDisplayTime = "";
                    showUrge = false;
                    break;
                case 4:
                    currentStatus = "审批拒绝";
                    currentNodeDisplayTime = "";
                    showUrge = false;
                    break;
                case 5:
                    currentStatus = "审批已撤销";
                    currentNodeDisplayTime = "";
                    showUrge = false;
                    break;
                default:
                    showUrge = false;
                    break;
            }

            // 催办按钮
            bottomView.setUrgeBtnVisibility(showUrge ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // On any exception the partial status is returned and fillData is skipped, so the
            // bottom view keeps its previous content.
            e.printStackTrace();
            return currentStatus;
        }

        if (TextUtils.isEmpty(currentStatus))
            currentStatus = "";
        if (TextUtils.isEmpty(currentNodeDisplayTime))
            currentNodeDisplayTime = "";
        // The row list, handler list, status text with time, and approve way are handed to the
        // view in one chained call once the loop has finished.
        bottomView.fillData(detailAllVO, allMyApproveFlowVos)
                .setApproveFlowVosBeanArrayList(allApproveFlowVos)
                .setCurrentNode(currentStatus, currentNodeDisplayTime).setCurrentApproveWay(currentApproveWay);

        return currentStatus;
    }

    public static void deleteApproveComment(String tag, Context context, String approveId, OnSuccessListener<Response<Object>> onSuccessListener) {
        // Deletes a comment by id; the listener gets the raw Response, so the caller checks the
        // result itself.
        HttpClient.request(tag, onSuccessListener)
                .url("https://oa-api.example/api-approve/v1/oa/approve/public/delComment")
                .showProgress(context)
                .get(approveId);
    }

    /**
     * 自定义图片上传接口
     */
    public static void uploadImage(Context context, String tag, List<ImageResultModel> localMedia, OnUploadImageListener onUploadImageListener) {
        // Adapts the BaseUtils upload callback to OnUploadImageListener, passing the uploaded
        // image models through unchanged.
        BaseUtils.uploadImage(context, tag, localMedia, imageResultModels -> onUploadImageListener.onSuccess(imageResultModels));
    }

    /**
     * 自定义附件上传接口
     */
    public static void uploadAttachment(Context context, String tag, int from, List<AttachmentFileModel> attachmentFileModels, OnUploadAttachmentListener onUploadAttachmentListener) {
        // Same adaptation for attachments; from is passed straight to BaseUtils.uploadAttachment.
        BaseUtils.uploadAttachment(context, tag, from, attachmentFileModels, attachmentFileModels1 -> onUploadAttachmentListener.onSuccess(attachmentFileModels1));
    }


    public static void showTypeDialog(Context context, List<TypeModel> list, OnOptionsSelectListener onOptionsSelectListener) {
        // Builds a single-column option picker with accent-colored buttons, no title, and
        // dismissal on an outside tap; the selected index reaches onOptionsSelectListener.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, onOptionsSelectListener);
        builder.setCancelText("取消").setSubmitText("确定").setTitleText("").
                setSubmitColor(context.getResources().getColor(com.brarerix.base.R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(com.brarerix.base.R.color.colorAccent))
                .setOutSideCancelable(true)
                .setContentTextSize(16)
                .setTitleSize(16)
                .setLineSpacingMultiplier(1.8f)
                .isCenterLabel(false)
                .setDividerColor(Color.LTGRAY).build();
        OptionsPickerView optionsPickerView = builder.build();
        optionsPickerView.setPicker(list);
        // The top bar background is replaced after the view is built, so it needs the picker
        // layout's rv_topbar id.
        optionsPickerView.findViewById(R.id.rv_topbar).setBackgroundResource(R.drawable.shape_bg_picker_title);
        optionsPickerView.show();
    }

    public static void notifyRefreshApproveList(String tempStr) {
        // Posts a REFRESH_APPROVE_LIST event with request code 8, carrying tempStr to subscribers
        // of approval lists.
        EventBusMode<String> eventBusMode = new EventBusMode<>(EventBusType.REFRESH_APPROVE_LIST);
        eventBusMode.setRequestCode(8);
        eventBusMode.setTempStr(tempStr);
        EventBus.getDefault().post(eventBusMode);
    }
    public static void notifyRefreshApproveList() {
        // The no-argument form posts APPROVAL_CREATE with no payload, not REFRESH_APPROVE_LIST.
        EventBusMode<String> eventBusMode = new EventBusMode<>(EventBusType.APPROVAL_CREATE);
        EventBus.getDefault().post(eventBusMode);
    }

    /**
     * 申请定位权限
     *
     */
    public static void rxLocationPermissions(BaseMVPActivity activity) {
        // RxPermissions asks for all three location permissions at once and emits one combined
        // result; a denial only shows a toast, and the caller gets no callback either way.
        new RxPermissions(activity)
                .request(OAUtils.LOCATION_PERMISSIONS)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (!granted) {
                            ToastUtils.show("请求定位权限被拒绝");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * 选择时间
     */
    public static void showMeeingRoomPeriodDialog(Context context, List<MeetingRoomPeriod> list, OnOptionsSelectListener onOptionsSelectListener) {
        // Same picker setup as showTypeDialog, filled with meeting room time periods instead of
        // type entries.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, onOptionsSelectListener);
        builder.setCancelText("取消").setSubmitText("确定").setTitleText("").
                setSubmitColor(context.getResources().getColor(com.brarerix.base.R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(com.brarerix.base.R.color.colorAccent))
                .setOutSideCancelable(true)
                .setContentTextSize(16)
                .setTitleSize(16)
                .setLineSpacingMultiplier(1.8f)
                .isCenterLabel(false)
                .setDividerColor(Color.LTGRAY).build();
        OptionsPickerView optionsPickerView = builder.build();
        optionsPickerView.setPicker(list);
        optionsPickerView.findViewById(R.id.rv_topbar).setBackgroundResource(R.drawable.shape_bg_picker_title);
        optionsPickerView.show();
    }

    /**
     * Receives the image models returned by BaseUtils.uploadImage.
     */
    public interface OnUploadImageListener {
        void onSuccess(List<ImageResultModel> imageResultModels);
    }

    /**
     * Receives the attachment models returned by BaseUtils.uploadAttachment.
     */
    public interface OnUploadAttachmentListener {
        void onSuccess(List<AttachmentFileModel> attachmentFileModel);
    }


    /**
     * Listener for queryAllType; onSuccess receives the dictionary entries from the response data.
     */
    public interface OnQueryAllTypeListener {
        void onSuccess(List<TypeModel> list);

        void onFailure();
    }

    /**
     * Listener for queryLastSubmit; onSuccess receives the stored approvers and recipients.
     */
    public interface OnQueryLastApprovalListener {
        void onSuccess(ApprovesAndRecipientVO approvesAndRecipientVO);

        void onFailure();
    }

}
