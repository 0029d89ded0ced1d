/*
 * Static helpers shared by the mailbox screens. The network helpers call MailboxUrl endpoints
 * through HttpClient and pass results to callbacks. The download path asks the server for an
 * attachment URL, checks that the file name stays inside the app's file folder, queues the file
 * with Android's DownloadManager and then waits for its completion broadcast. The other helpers
 * convert recipient lists between request and adapter forms, join user names and addresses, and
 * turn picked media into AttachmentFileModel entries. They also toggle and filter selection status
 * and build intents and views for navigation.
 */
package com.evlelor;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evlelor.activity.read_mailbox.ReadMailboxActivity;
import com.evlelor.listener.OnMailboxBindListener;
import com.evlelor.listener.SendMailboxListener;
import com.evlelor.model.Request.DownLoadUrlParams;
import com.evlelor.model.Request.ReceiptParams;
import com.evlelor.model.Request.ResIdParams;
import com.evlelor.model.Request.WriteMailBoxParams;
import com.evlelor.model.Result.MailboxResult;
import com.evlelor.model.Result.RecipientsItemResult;
import com.evlelor.model.Result.UserInfo;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FileType;
import com.brarerix.base.utils.FileUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

public class Utils {

    /**
     * 附件下载
     *
     * @param activity 界面实例
     * @param fileName 文件名称
     */
    public static void getDownLoadUrl(BaseMVPActivity activity, String tag, String fileName, Long emailId
            , Integer emailFolderCode, BroadcastReceiver broadcastReceiver) {

        // The server finds the attachment by folder code, mail id and attachment name. On success
        // the response data is taken as the download URL and passed to download, and the progress
        // indicator is tied to the activity.
        DownLoadUrlParams downLoadUrlParams = new DownLoadUrlParams();
        downLoadUrlParams.setDownloadAttachmentName(fileName);
        downLoadUrlParams.setEmailFolderCode(emailFolderCode);
        downLoadUrlParams.setEmailId(emailId);

        HttpClient.request(tag, new TypeToken<Response<String>>() {
        }.getType(), (request, response) -> download(activity, fileName, response.getData()))
                .url(MailboxUrl.DOWN_LOAD)
                .showProgress(activity)
                .post(downLoadUrlParams);
    }

    private static void download(BaseMVPActivity activity, String fileName, String data) {
        // Both paths come from the same FileUtils folder, so isInsideDir can compare them after
        // canonical resolution. A name such as ../a.txt resolves outside the folder and is refused
        // with a toast before anything is queued.
        File downDir = new File(FileUtils.getFilePath(FileType.FILE) + "/");
        File downFile = new File(FileUtils.getFilePath(FileType.FILE) + "/" + fileName);
        if (!isInsideDir(downDir, downFile)) {
            ToastUtils.show("文件名称无效");
            return;
        }
        // data must be a URL that DownloadManager accepts. The file is written directly to
        // downFile, and its MIME type is derived from downFile by FileUtils.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(data));
        // 显示在通知一栏中
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(fileName);
        request.setDescription("文件正在下载中......");
        // 在下载管理界面中可见
        request.setVisibleInDownloadsUi(true);
        // 设置文件类型
        request.setMimeType(FileUtils.getMimeType(downFile));
        // 设置下载路径
        request.setDestinationUri(Uri.fromFile(downFile));
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns the id that the completion broadcast will carry, so the id must be known
        // before the receiver is registered with it.
        long downloadId = manager.enqueue(request);
        ToastUtils.show("正在下载中，请在通知栏中查看");
        // 监听广播，完成下载
        listener(activity, downloadId);
    }

    /**
     * Canonical paths resolve . and .. segments and symlinks, so the test applies to the real
     * target. Example: folder /d/files with name ../x gives /d/x, which lacks the prefix /d/files/
     * and is rejected, while name a.txt gives /d/files/a.txt and passes. The length test refuses a
     * path that is only the prefix, and any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            // Adding the separator stops a sibling path such as /d/files2/x from matching the
            // folder /d/files.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix) && path.length() > prefix.length();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Registers a receiver for this download's ACTION_DOWNLOAD_COMPLETE only. It toasts once and
     * then unregisters itself; it is held by the application, so leaving the screen leaks nothing.
     */
    private static void listener(BaseMVPActivity activity, long downloadId) {
        // 注册一个广播监听器监听下载完成
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        Context appContext = activity.getApplicationContext();
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every finished download on the device fires this action, so the id is compared
                // first. The -1 fallback means a broadcast without the extra is ignored.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                appContext.unregisterReceiver(this);
                Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
            }
        }, intentFilter);
    }

    /**
     * 组合收件人数据
     *
     * @param resultList 原始数据
     * @return 返回适配器数据
     */
    public static List<RecipientsItemResult> getSaveData(List<ReceiptParams> resultList) {
        // Maps every server recipient, in order, to an adapter row with item type 1, keeping
        // entries even when their fields are empty.
        List<RecipientsItemResult> params = new ArrayList<>();
        resultList.forEach(result -> {
            String nickname = result.getReceiptName();
            String mailboxName = result.getReceiptEmailAddress();
            RecipientsItemResult recipientsItemResult = new RecipientsItemResult();
            recipientsItemResult.setMailboxName(mailboxName);
            recipientsItemResult.setNickname(nickname);
            recipientsItemResult.setItemType(1);
            params.add(recipientsItemResult);
        });
        return params;
    }

    /**
     * 组合收件人数据
     *
     * @param resultList 适配器数据
     * @return 返回组合数据
     */
    public static List<ReceiptParams> combinationData(List<RecipientsItemResult> resultList) {
        // The reverse of getSaveData, except that rows whose address is null or empty are dropped.
        // Example: the rows a@x and an empty row produce one ReceiptParams.
        List<ReceiptParams> params = new ArrayList<>();
        resultList.forEach(result -> {
            String mailboxName = result.getMailboxName();
            if (!TextUtils.isEmpty(mailboxName)) {
                ReceiptParams param = new ReceiptParams();
                param.setReceiptName(result.getNickname());
                param.setReceiptEmailAddress(mailboxName);
                params.add(param);
            }
        });
        return params;
    }

    /**
     * 获取邮箱收件人
     */
    public static String getReceiveUserName(List<UserInfo> result) {
        // Joins the names with ';' and adds no trailing separator. Example: users A and B give
        // "A;B", and one user gives just that name.
        String userName = "";
        for (UserInfo userInfo : result) {
            if (!userName.isEmpty()) {
                userName += ";";
            }
            userName += userInfo.getUserName();
        }
        return userName;
    }

    public static String getReceiveEmalbox(List<UserInfo> result) {
        // Joins the addresses the same way getReceiveUserName joins the names.
        String email = "";
        for (UserInfo userInfo : result) {
            if (!email.isEmpty()) {
                email += ";";
            }
            email += userInfo.getUserEmail();
        }
        return email;
    }

    /**
     * 添加文件
     *
     * @param localMedia 文件路径
     * @return 返回添加邮件格式
     */
    public static List<AttachmentFileModel> addFile(List<LocalMedia> localMedia) {
        // Each picked item becomes a local attachment whose name, path and size come from the file
        // at BaseUtils.getImgPath. File.length reports 0 when that file does not exist.
        List<AttachmentFileModel> attachmentFileModels = new ArrayList<>();
        localMedia.forEach(media -> {
            String imgPath = BaseUtils.getImgPath(media);
            File file = new File(imgPath);
            AttachmentFileModel attachmentFileModel = new AttachmentFileModel();
            attachmentFileModel.setOriginalFileName(file.getName());
            attachmentFileModel.setAbsolutePath(file.getPath());
            attachmentFileModel.setFileSize(file.length());
            attachmentFileModel.setLocal(true);
            attachmentFileModels.add(attachmentFileModel);
        });
        return attachmentFileModels;
    }

    /**
     * 获取选择类型数据
     */
    public static List<ResIdParams> getSelectAccessoryTypeList() {
        // Icons are stored as drawable ids, and the list order decides which position each icon
        // takes.
        List<ResIdParams> params = new ArrayList<>();
        params.add(new ResIdParams(R.drawable.ic_photo));
        params.add(new ResIdParams(R.drawable.ic_camera));
        params.add(new ResIdParams(R.drawable.ic_file));
        return params;
    }

    /**
     * 发送邮件
     *
     * @param context                   界面实例
     * @param writeMailBoxParams        数据
     * @param sendMailboxListener       回调监听
     */
    public static void sendMailbox(Context context, String tag, WriteMailBoxParams writeMailBoxParams
            , SendMailboxListener sendMailboxListener) {
        // Only success reaches the listener, and the response body is not passed on. Unlike
        // mailboxBind, no onFailure is attached here.
        HttpClient.request(tag, new TypeToken<Response<String>>() {
        }.getType(), (request, response) -> sendMailboxListener.success())
                .url(MailboxUrl.SEND_EMAIL)
                .showProgress(context)
                .post(writeMailBoxParams);
    }

    /**
     * 取消全选
     */
    public static void cancelAllSelect(int tempInt) {
        // Posts on the default EventBus, with tempInt carried unchanged for subscribers to read.
        EventBusMode eventBusMode = new EventBusMode(EventBusType.MAILBOX_CANCEL_SELECT);
        eventBusMode.setTempInt(tempInt);
        EventBus.getDefault().post(eventBusMode);
    }

    /**
     * 获取选中数据
     *
     * @param mailboxResultList 邮箱数据
     * @return 返回选中的数据
     */
    public static List<MailboxResult> getSelectMailbox(List<MailboxResult> mailboxResultList) {
        // Status 2 marks a selected mail, matching selectAndCancel. The result is a new list, so
        // removing items from it leaves the source list untouched.
        return mailboxResultList.stream().filter(mailboxResult -> 2 == mailboxResult.getStatus()).collect(Collectors.toList());
    }

    /**
     * 选中和取消
     *
     * @param mailboxResult 邮箱数据
     */
    public static void selectAndCancel(MailboxResult mailboxResult) {
        // Changes 1 to 2 and any other value to 1. For example, an unexpected 0 becomes 1, the
        // unselected state, not 2.
        mailboxResult.setStatus(1 == mailboxResult.getStatus() ? 2 : 1);
    }

    /**
     * 跳转到邮箱activity（fragment）
     *
     * @param fragment      Fragment实例
     * @param type          类型
     * @param longSite      传递数据
     */
    public static void jumpToReadMailbox(BaseMVPFragment fragment, Integer type, String longSite, MailboxResult result) {
        // Both overloads share initIntent and request code 1, so a single onActivityResult check
        // covers either caller.
        fragment.startActivityForResult(initIntent(type, longSite, result), ReadMailboxActivity.class, 1);
    }

    /**
     * 跳转到邮箱activity（Activity）
     *
     * @param activity 界面实例
     * @param type     类型
     * @param longSite 传递数据
     */
    public static void jumpToReadMailbox(BaseMVPActivity activity, Integer type, String longSite, MailboxResult result) {
        activity.startActivityForResult(initIntent(type, longSite, result), ReadMailboxActivity.class, 1);
    }

    /**
     * The intent names no component, because the target class is passed next to it to
     * startActivityForResult. The extra keys type, name and id must match the ones the receiving
     * screen reads, and result must be non-null.
     */
    private static Intent initIntent(Integer type, String longSite, MailboxResult result) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("name", longSite);
        intent.putExtra("id", result.getEmailId());
        return intent;
    }

    /**
     * 跳转到HomeActivity
     *
     * @param activity 界面实例
     */
    public static void jump2HomeActivity(BaseMVPActivity activity) {
        try {
            Intent home_intent = new Intent();
            // NEW_TASK together with CLEAR_TASK clears the current task, so the home screen starts
            // as its only activity and Back does not return here.
            home_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(home_intent, ModuleSelect.selectHomeActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取空View
     *
     * @param mContext 界面实例
     * @param name     邮箱文件夹名称
     * @param message  消息
     * @return 返回视图View
     */
    public static View getEmptyView(Context mContext, String name, String message) {
        // Inflated with no parent, so the root's layout_* attributes are ignored until the caller
        // attaches the view somewhere.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.empty_mailbox, null);
        TextView emptyMailboxName = inflate.findViewById(R.id.empty_mailbox_name);
        TextView emptyMailboxMessage = inflate.findViewById(R.id.empty_mailbox_message);
        emptyMailboxName.setText(name);
        emptyMailboxMessage.setText(message);
        return inflate;
    }

    /**
     * 判断是否已绑定邮箱
     *
     * @param context               界面实例
     */
    public static void mailboxBind(Context context, String tag, OnMailboxBindListener onMailboxBindListener) {
        // Uses GET, unlike the helpers that post. On success onSuccess gets the response data
        // string, and on failure onFailure gets the HTTP failure code, so callers decide from
        // these whether a mailbox is bound.
        HttpClient.request(tag, new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> onMailboxBindListener.onSuccess(response.getData()))
                .onFailure(httpFailure -> onMailboxBindListener.onFailure(httpFailure.getCode()))
                .url(MailboxUrl.IS_MAILBOX_BIND)
                .showProgress(context)
                .get();
    }
}
