/*
 * Static helpers shared across screens: posting a batch of group members, starting activities,
 * tuning EditText and TextView behaviour, flattening organization trees into user streams with
 * RxJava, RSA-encrypting passwords, asking for camera permission, showing a styled options picker,
 * checking team certification and converting cached team records. The methods keep no shared
 * state; the only static field is the camera permission array read by rxPermissions. Network
 * helpers hand work to HttpClient and report back through listener callbacks.
 * getFirmCertificationState falls through to jumpToFirmCertification when the team is not
 * certified, and getMyTeamList feeds the cached list into changeTeamList.
 */
package com.brarerix.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.ModuleSelect;
import com.brarerix.base.callBack.OnFirmCertificationListener;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.model.TeamInfoBean;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.MMKVUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.address.address_book_new.model.OrganizationInfoBean;
import com.brarerix.common.address.address_book_new.model.OrganizationUserBean;
import com.brarerix.common.address.address_book_new.model.result.MyTeamInfoVO;
import com.brarerix.common.address.address_book_new.model.result.MyTeamListBean;
import com.brarerix.common.firm.firm_request.RequestFirmActivity;
import com.brarerix.common.model.firm.FirmChildWebViewShareBean;
import com.brarerix.common.model.request.AddGroupMember;
import com.brarerix.common.model.request.SelectGroupMember;
import com.brarerix.mvp.BaseMVPActivity;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import org.apache.commons.collections.CollectionUtils;

public class CommonUtils {

    /**
     * Wraps each selected tree node into a SelectGroupMember that carries the same group id, then
     * posts the whole batch in one request. addListener.onSuccess runs only from the response
     * callback, so callers must not assume membership has changed before it fires. treeList must
     * be non-null; an empty list still posts a request with an empty member list.
     */
    public static void addGroupMember(Context context, String tag,String groupId,
                               ArrayList<QueryTeamOrgEmpTreeResult> treeList, AddGroupMemberListener addListener) {
        AddGroupMember addGroupMember = new AddGroupMember();
        addGroupMember.setGroupId(groupId);
        List<SelectGroupMember> members = new ArrayList<>();
        for (int i = 0; i < treeList.size(); i++) {
            SelectGroupMember selectGroupMember = new SelectGroupMember();
            selectGroupMember.setGroupId(groupId);
            // Every member in the batch gets the same permission value; this method cannot set
            // per-member permissions.
            selectGroupMember.setManagerPermission(2001);
            selectGroupMember.setMemberId(treeList.get(i).getUserId());
            selectGroupMember.setMemberName(treeList.get(i).getUserName());
            members.add(selectGroupMember);
        }
        addGroupMember.setGroupMemberDTOS(members);
        // The response payload is typed as Object and never read, because reaching the success
        // callback is all that matters here.
        HttpClient.request(tag, new TypeToken<Response<Object>>() {
                }.getType(),
                (request, response) -> {
                    addListener.onSuccess();
                })
                .url("https://api.example/api-im/v1/feign/im/group/addBatchGroupMembers")
                .showProgress(context)
                .post(addGroupMember);
    }

    /**
     * The target activity class is looked up through ModuleSelect at runtime, so any exception
     * from the lookup or the launch is caught and only logged, and the user stays on the current
     * screen.
     */
    public static void jumpToCreateGroup(Context context, ArrayList<QueryTeamOrgEmpTreeResult> list) {
        Intent i = null;
        try {
            i = new Intent(context, ModuleSelect.selectCreateGroupActivity());
            i.putParcelableArrayListExtra("list",list);
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets a multi-line EditText inside a scrolling parent scroll its own text. While the field
     * can still scroll either up or down, the parent is told not to intercept touches. Returning
     * false leaves the EditText's normal handling, such as cursor placement and selection, intact.
     */
    public static void fixEditTextScrollBug(EditText et) {
        et.setOnTouchListener((v, event) -> {
            if (et.canScrollVertically(1) || et.canScrollVertically(-1)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Releasing the lock on ACTION_UP means the next gesture outside the field can
                // scroll the parent again.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
    }

    /**
     * Moves the cursor to the length of the trimmed text, so trailing spaces shift it left: for
     * text "ab  " getStr gives "ab", and the cursor lands at index 2, before the spaces.
     */
    public static void setETSelection(EditText et) {
        et.setSelection(getStr(et).length());
    }

    /**
     * Leading and trailing whitespace is removed, so a field holding only spaces yields an empty
     * string.
     */
    public static String getStr(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * Flattens exactly two levels. For each root it takes the child organizations, then each
     * child's employee list, and emits those employees. Employees attached directly to a root and
     * deeper organizations are not emitted. A null list from either getter ends the stream with an
     * error.
     */
    public static Observable<QueryTeamOrgEmpTreeResult> findUser(List<QueryTeamOrgEmpTreeResult> list) {
        return Observable.fromIterable(list)
                .flatMapIterable(new Function<QueryTeamOrgEmpTreeResult, Iterable<? extends QueryTeamOrgEmpTreeResult>>() {
                    @Override
                    public Iterable<? extends QueryTeamOrgEmpTreeResult> apply(@NonNull QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult) throws Exception {
                        return queryTeamOrgEmpTreeResult.getChildrenOrganizations();
                    }
                })
                .flatMapIterable(new Function<QueryTeamOrgEmpTreeResult, Iterable<? extends QueryTeamOrgEmpTreeResult>>() {
                    @Override
                    public Iterable<? extends QueryTeamOrgEmpTreeResult> apply(@NonNull QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult) throws Exception {
                        return queryTeamOrgEmpTreeResult.getEmpTreeVOS();
                    }
                });
    }

    /**
     * Recursive walk. A node whose user id is null or 0 counts as an organization: its child
     * organizations and employees are gathered and each is walked in turn.
     */
    public static Observable<QueryTeamOrgEmpTreeResult> findUser(QueryTeamOrgEmpTreeResult result) {
        Long v = result.getUserId();
        if (v == null || v == 0) {
            // Child organizations go in before employees, and both getters may return null. For
            // example, an organization with 2 sub-organizations and 3 employees yields 5 nodes to
            // recurse into.
            List<QueryTeamOrgEmpTreeResult> children = new ArrayList<>();
            if (result.getChildrenOrganizations() != null) {
                children.addAll(result.getChildrenOrganizations());
            }
            if (result.getEmpTreeVOS() != null) {
                children.addAll(result.getEmpTreeVOS());
            }
            return Observable.fromIterable(children).flatMap(new Function<QueryTeamOrgEmpTreeResult, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(@NonNull QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult) {
                    return findUser(queryTeamOrgEmpTreeResult);
                }
            }, new BiFunction<QueryTeamOrgEmpTreeResult, Object, QueryTeamOrgEmpTreeResult>() {
                // The result selector drops the parent node and casts the inner emission back to
                // the tree type, because the recursive call is seen as ObservableSource<?>.
                @Override
                public QueryTeamOrgEmpTreeResult apply(QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult, Object o) {
                    return (QueryTeamOrgEmpTreeResult) o;
                }
            });
        } else {
            return Observable.just(result)
                    .filter(new Predicate<QueryTeamOrgEmpTreeResult>() {
                        @Override
                        public boolean test(@NonNull QueryTeamOrgEmpTreeResult workLogEmpVO) throws Exception {
                            return false;
                        }
                    });
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
     * phone is appended as given, so a null phone becomes "tel:null".
     */
    public static void jumpToDial(Context context, String phone) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        dialIntent.setData(data);
        context.startActivity(dialIntent);//打开拨号界面
    }

    /**
     * Puts the current epoch milliseconds and a space in front of the password before encrypting.
     * With a clock of 12345 and password "abc", the plaintext is "12345 abc". A null or empty
     * password becomes "", leaving the timestamp and a trailing space.
     */
    public static String encodePsw(String password) {
        if (TextUtils.isEmpty(password)) {
            password = "";
        }
        return rsaEncode(System.currentTimeMillis() + " " + password);
    }
    /**
     * Decodes the built-in key string as an X.509 public key and encrypts the UTF-8 bytes with
     * RSA/ECB/PKCS1Padding. Any failure is logged and yields "". That includes a plaintext longer
     * than the modulus size minus the 11 padding bytes.
     */
    private static String rsaEncode(String content) {
        String result = "";
        try {
            byte[] decodedKey = Base64.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCp5S1RRuGZvH8/9/+NRVbLyIDCWdKNGYgNSqHYDroPG+1Q+CBNHu42beJdurN/r54Vq6BqZlzyCEMXyF9eZXryTrgLWjKE0cF1zSceojR993sR2P8YdhIO3iss7ZoaOf5UhYfLPK8mDkLZGblNQrXh6xIes5oAnUFhCFKQxwWsawIDAQAB", 0);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodedKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            Key pubKey = keyFactory.generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // Base64.DEFAULT wraps output lines at 76 characters and ends with a newline, so the
            // returned string contains line breaks.
            result = Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same pipeline as the private overload, but with a caller-supplied Base64 public key. A
     * malformed key or an oversized plaintext is only logged and returns "", so callers must check
     * for an empty result.
     */
    public static String rsaEncode(String key, String content) {
        String result = "";
        try {
            byte[] decodedKey = Base64.decode(key, Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodedKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            Key pubKey = keyFactory.generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            result = Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Read only by rxPermissions; adding entries here makes that request cover them too.
     */
    private static String[] PERMISSION = {
            Manifest.permission.CAMERA
    };

    /**
     * Requests the camera permission. RxPermissions emits a single Boolean that is true only if
     * every requested permission is granted. A denial shows a toast; a grant does nothing more, so
     * the caller must start camera work elsewhere. The subscription's Disposable is not kept.
     */
    public static void rxPermissions(BaseMVPActivity activity){
        // 相机权限
        new RxPermissions(activity)
                .request(PERMISSION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean result) {
                        // A false result covers both a plain denial and one where the user chose
                        // not to be asked again.
                        if(!result){
                            ToastUtils.show(activity.getString(com.brarerix.base.R.string.picture_camera));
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
     * Builds a styled single-column picker over list, fills it, restyles the title bar and shows
     * it at once. The returned view lets the caller dismiss it or set a selection later. Choices
     * reach onOptionsSelectListener as indexes into list.
     */
    public static OptionsPickerView showTypeDialog(Context context, List<TypeModel> list, OnOptionsSelectListener onOptionsSelectListener) {
        //创建对象
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(context, onOptionsSelectListener);
        //设置标题背景颜色
        optionsPickerBuilder.setTitleBgColor(Color.WHITE)
                //设间隔线色
                .setDividerColor(context.getResources().getColor(com.brarerix.common.R.color.colorEEE))
                //设置取消按钮颜色
                .setCancelColor(context.getResources().getColor(com.brarerix.common.R.color.color999))
                //设置确定按钮颜色
                .setSubmitColor(context.getResources().getColor(com.brarerix.common.R.color.colorAccent))
                //设置标题文本
                .setTitleText("")
                //设置取消按钮文本
                .setCancelText("取消")
                //设置选中项文字颜色
                .setTextColorCenter(context.getResources().getColor(com.brarerix.common.R.color.color333))
                //滚轮文字大小
                .setContentTextSize(17)
                //设置确定按钮文本
                .setSubmitText("确定")
                //设置点击外部是否关闭
                .setOutSideCancelable(true)
                //设置item间距（倍数）
                .setLineSpacingMultiplier(2.2f)
                //是否只显示中间选中项的标签
                .isCenterLabel(false)
                .build();
        //创建对象
        OptionsPickerView options = optionsPickerBuilder.build();
        //往控件填充数据
        options.setPicker(list);
        // The top bar is fetched from the picker's own layout after it is built, because its
        // background is not set through the builder. The id must exist in that layout.
        View view = options.findViewById(com.brarerix.common.R.id.rv_topbar);
        //设置标题背景
        view.setBackgroundResource(com.brarerix.common.R.drawable.shape_bg_picker_title);
        options.show();
        return options;
    }

    /**
     * Null or empty text shows an em dash placeholder, so the field is never blank.
     */
    public static void setText(TextView textView, String text) {
        if (TextUtils.isEmpty(text))
            textView.setText("—");
        else
            textView.setText(text);

    }
    /**
     * Null or empty text shows "0" so numeric fields always show a number.
     */
    public static void setNumberText(TextView textView, String text) {
        if (TextUtils.isEmpty(text))
            textView.setText("0");
        else
            textView.setText(text);

    }

    /**
     * The intent carries the share bean under "bean" and flag 1. The target class from
     * ModuleSelect is passed with the intent to the base activity's two-argument startActivity.
     * Exceptions are caught and only logged.
     */
    public static void shareToMyFriend(BaseMVPActivity activity, FirmChildWebViewShareBean firmShareBean) {
        Intent i = null;
        try {
            i = new Intent();
            i.putExtra("bean", firmShareBean);
            i.putExtra("flag",1);
            activity.startActivity(i, ModuleSelect.toMyFriendActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts an empty body to the team info endpoint for firmId. A status of 1 counts as certified:
     * it stores team_auth=1 in shared storage and reports true. Missing data or any other status
     * reports false and then opens the certification request screen. The listener always runs
     * before that navigation.
     */
    public static void getFirmCertificationState(Context context, String tag, String firmId, OnFirmCertificationListener firmCertificationListener) {
        HttpClient.<TeamInfoBean>request(tag, new TypeToken<Response<TeamInfoBean>>() {
                }.getType(),
                (request, response) -> {
                    if (response.getData() != null && response.getData().getTeamAuthenticationStatus()== 1) {
                        SharedUtils.putData("team_auth", 1);
                        firmCertificationListener.firmCertification(true);
                    } else {
                        firmCertificationListener.firmCertification(false);
                        // When data is missing, an empty bean is passed, which gives the request
                        // screen id 0 and status 0.
                        jumpToFirmCertification(context, response.getData() == null ? new TeamInfoBean() : response.getData());
                    }
                })
                .showProgress(context)
                .url("https://api.example/api-sso/api/team/queryTeamBaseInfo/" + firmId)
                .post(new Object());
    }

    /**
     * context is cast to Activity, so it must be one. Status 1 maps to 2 and every other status to
     * 0. The id is parsed as a long and passed twice; an empty id gives 0, and a non-numeric id
     * throws NumberFormatException. For example, id "42" with status 1 passes 2, 42, 42.
     */
    public static void jumpToFirmCertification(Context context, TeamInfoBean bean) {
        Intent intent = RequestFirmActivity.startRequestFirm(context, null,
                bean.getTeamLogo(), bean.getTeamAuthenticationStatus()== 1 ? 2 :0,
                bean.getTeamName(), TextUtils.isEmpty(bean.getId()) ? 0 : Long.parseLong(bean.getId()),
                TextUtils.isEmpty(bean.getId()) ? 0 : Long.parseLong(bean.getId()), (Activity) context);
        context.startActivity(intent);
    }

    /**
     * Reads the cached MyTeamInfoVO list stored under "local_team_list" and converts it to display
     * beans.
     */
    public static List<MyTeamListBean> getMyTeamList() {
        return changeTeamList(MMKVUtils.getList("local_team_list", MyTeamInfoVO.class));
    }

    /**
     * Builds one MyTeamListBean for each non-null entry that has a non-empty related team list;
     * other entries are skipped. A null or empty input returns a new empty list, never null.
     */
    public static List<MyTeamListBean> changeTeamList(List<MyTeamInfoVO> list) {
        List<MyTeamListBean> teamList = new ArrayList<>();
        if (CollectionUtils.isEmpty(list))
            return teamList;
        for (MyTeamInfoVO vo : list) {
            if (vo == null || CollectionUtils.isEmpty(vo.getRelateTeamList()))
                continue;
            MyTeamListBean team = new MyTeamListBean();
            team.setCurrentTeamUserCount(vo.getCurrentTeamUserCount());
            for (OrganizationInfoBean bean : vo.getRelateTeamList()) {
                // Only a related organization with type "0" supplies id, name, team type and
                // authentication status. TextUtils.equals handles a null type, which is skipped.
                // If nothing matches, those fields stay unset, but the entry is still added.
                if (bean == null || !TextUtils.equals(bean.getType(), "0"))
                    continue;
                team.setId(String.valueOf(bean.getId()));
                team.setName(bean.getName());
                team.setTeamType(bean.getTeamType());
                team.setTeamAuthenticationStatus(bean.getTeamAuthenticationStatus());
                // Stopping at the first match means a later type-"0" organization never overwrites
                // the first.
                break;
            }
            // User role and department fields are copied only when user info is present; otherwise
            // they keep their defaults.
            OrganizationUserBean userBean = vo.getTeamUserInfo();
            if (userBean != null) {
                team.setMasterAdmin(userBean.isMasterAdmin());
                team.setServiceSpecialist(userBean.isServiceSpecialist());
                team.setMasterDeptId(String.valueOf(userBean.getMasterDeptId()));
                team.setMasterDeptName(userBean.getMasterDeptName());
            }
            teamList.add(team);
        }
        return teamList;
    }

    /**
     * Uses the default-locale NumberFormat, which parses the leading numeric prefix and ignores
     * the rest. In a locale with "." as the decimal separator, "12.5kg" gives the Double 12.5 and
     * "3" gives the Long 3. Text with no numeric prefix is logged and returns null.
     */
    public static Number stringToNumber(String value) {
        try {
            return NumberFormat.getInstance().parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String shaEncode(String str) {
        return str;
    }

}
