/*
 * Sends HttpClient requests tagged with the view's net tag and shows progress with the view's
 * context. Most calls decode a typed Response and pass its data to the view callback of the same
 * name. Draft loading chains requests: the draft request falls back to the receiver-list request
 * when there is no draft, when the draft has no receivers, when the user declines an older draft,
 * or when the request fails. refreshAdapterData copies saved draft content into the adapter's
 * items. It matches items by id, type and title, builds choice lists for types 3 and 4, and
 * returns the same list to the view. mView must be attached before any method runs.
 */
package com.brarerix.oa.report.write.custom;

import android.text.TextUtils;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.result.DraftReportModel;
import com.brarerix.oa.model.result.ReceiverBean;
import com.brarerix.oa.model.result.ReportTemplate;
import com.brarerix.oa.model.result.TemplateDataBean;
import com.brarerix.oa.report.adapter.WriteCustomReportAdapter;
import com.brarerix.oa.report.dialog.WriteCustomReportChooseModel;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 写自定义汇报
 */
public class WriteCustomReportPresenter extends BasePresenterImpl<WriteCustomReportContract.View> implements WriteCustomReportContract.Presenter {

    /**
     * The id is sent through get(String), and the decoded template goes to the view unchanged.
     */
    @Override
    public void getTemplate(Long reportTypeId) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can decode the
        // nested Response<ReportTemplate>.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ReportTemplate>>() {
                }.getType(), (request, data) -> {
                    mView.getTemplate(data.getData());
                })
                .showProgress(mView.getContext())
                .url("https://report-api.example/api-report/v1/oa/report/Template/getTemplate")
                .get(String.valueOf(reportTypeId));
    }

    /**
     * Sends both ids as query parameters. What happens next depends on whether a draft comes back
     * and on the day it was created.
     */
    @Override
    public void getDraftReport(Long templateId, int reportTypeId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DraftReportModel>>() {
                }.getType(), (request, data) -> {
                    DraftReportModel model = data.getData();
                    // No saved draft, so only the receivers are loaded.
                    if (model == null) {
                        getReceiverList(reportTypeId);
                    } else {
                        List<ReceiverBean> receiverList = model.getReceiverList();
                        String createTime = model.getCreateTime();
                        // The first ten characters of createTime are compared with today's local
                        // date in yyyy-MM-dd form. createTime must be non-null and at least ten
                        // characters long, or substring throws.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String format = sdf.format(new Date());
                        String createFormat = createTime.substring(0, 10);
                        // A draft created today is applied without asking.
                        if (format.equals(createFormat)) {
                            mView.getDraftReport(model);
                            // The draft has no receivers, so the receiver list is fetched
                            // separately to fill them in.
                            if (CollectionUtils.isEmpty(receiverList)) {
                                getReceiverList(reportTypeId);
                            }
                        } else {
                            // For a draft from another day the user decides. Cancel ignores the
                            // draft and only loads receivers. Confirm applies the draft, with the
                            // same receiver fallback as above.
                            DialogUtils.showWarningDialog(mView.getContext(), "是否要引用之前保存的草稿？",
                                    "取消", () -> {
                                        getReceiverList(reportTypeId);
                                    }, "确定", (WarnDialog.OnSureClickListener) () -> {
                                        mView.getDraftReport(model);
                                        if (CollectionUtils.isEmpty(receiverList)) {
                                            getReceiverList(reportTypeId);
                                        }
                                    });
                        }
                    }
                }).url("https://report-api.example/api-report/v1/oa/report/getDraft")
                .showProgress(mView.getContext())
                .param("reportTypeId", reportTypeId)
                .param("templateId", templateId)
                .onFailure(e -> {
                    getReceiverList(reportTypeId);
                })
                .get();
    }

    @Override
    public void getReceiverList(int reportTypeId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<ReceiverBean>>>() {
                }.getType(), (request, data) -> {
                    mView.getReceiverList(data.getData());
                })
                .url("https://report-api.example/api-report/v1/oa/report/getReceiverList")
                .showProgress(mView.getContext())
                .get(String.valueOf(reportTypeId));
    }

    /**
     * The server returns an Integer. Only exactly 1 grants permission; null, 0 or any other value
     * yields false.
     */
    @Override
    public void getPermission(Long reportTypeId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Integer>>() {
                }.getType(), (request, data) -> {
                    boolean permission = false;
                    Integer permissionInt = data.getData();
                    if (permissionInt != null && permissionInt == 1) {
                        permission = true;
                    }
                    mView.getPermission(permission);

                })
                .url("https://report-api.example/api-report/v1/oa/report/Template/getPermission/")
                .showProgress(mView.getContext())
                .get(String.valueOf(reportTypeId));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeReport(DraftReportModel model) {
        // On success, a toast is shown and REFRESH_READ_REPORT_LIST is posted on the default
        // EventBus so subscribers can reload. The Long from the response then goes to the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Long>>() {
                }.getType(), (request, data) -> {
                    ToastUtils.show("提交成功");
                    EventBus.getDefault().post(new EventBusMode<>(EventBusType.REFRESH_READ_REPORT_LIST));
                    mView.writeReport(data.getData());
                })
                .url("https://report-api.example/api-report/v1/oa/report/writeReport")
                .showProgress(mView.getContext())
                .post(model);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateReport(DraftReportModel model) {
        // The response body is decoded as Object and ignored. Only success triggers the toast and
        // the view callback.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(), (request, data) -> {
                    ToastUtils.show("修改成功");
                    mView.updateReport();
                })
                .url("https://report-api.example/api-report/v1/oa/report/updateReport")
                .showProgress(mView.getContext())
                .post(model);
    }

    /**
     * 图片上传至文件服务器
     */
    @Override
    public void uploadFilesByUri(List<ImageResultModel> data, int position) {
        // Uploading is delegated to BaseUtils. The position is passed back unchanged so the view
        // can tell which item the results belong to.
        BaseUtils.uploadImage(mView.getContext(), mView.getNetTag(), data,
                messages -> mView.uploadFilesByUri(messages, position));
    }

    @Override
    public void saveDraftReport(DraftReportModel model) {
        // No response type is given, and the view is not called back. The only feedback on success
        // is the toast.
        HttpClient.request(mView.getNetTag(), (request, data) -> {
                    ToastUtils.show("保存草稿成功");
                })
                .url("https://report-api.example/api-report/v1/oa/report/saveDraft")
                .showProgress(mView.getContext())
                .post(model);
    }

    /**
     * Merges saved content from the draft into the items already in the adapter. Each adapter item
     * is checked against every draft entry, so the cost is the product of the two list sizes.
     */
    @Override
    public void refreshAdapterData(DraftReportModel model, WriteCustomReportAdapter writeCustomReportAdapter) {
        List<TemplateDataBean> adapterData = writeCustomReportAdapter.getData();
        List<DraftReportModel.TemplateDataBean> templateData = model.getTemplateData();
        List<DraftReportModel.TemplateDraftDTO> templateDraftDTOS = model.getTemplateDraftDTOS();
        // Nothing to merge into. The method returns early, and the view is not notified.
        if (CollectionUtils.isEmpty(adapterData)) { //适配器没有数据
            return;
        }
        // templateData takes precedence. templateDraftDTOS is used only when templateData is null
        // or empty.
        if (CollectionUtils.isNotEmpty(templateData)) {
            // 遍历adapterData列表
            for (TemplateDataBean adapterItem : adapterData) {
                // 在templateData列表中查找匹配项
                for (DraftReportModel.TemplateDataBean templateItem : templateData) {
                    // 比较id与contentId、type和title
                    Long id = adapterItem.getId();
                    // An entry matches only if all of these hold: the adapter id is non-null and
                    // non-zero and equals the entry's contentId, the types are equal, the titles
                    // are equal (TextUtils.equals treats two nulls as equal), and the content is
                    // non-empty.
                    if (id == null || id == 0L) continue;
                    long contentId = templateItem.getContentId();
                    if (contentId == 0L) continue;
                    if (id.longValue() != contentId) continue;
                    int templateItemType = templateItem.getType();
                    if (adapterItem.getType() != templateItemType) continue;
                    if (!TextUtils.equals(adapterItem.getTemplateTitle(), templateItem.getTemplateName())) continue;
                    String templateContent = templateItem.getTemplateContent();
                    if (TextUtils.isEmpty(templateContent)) continue;
                    // Type 3, multi-choice per the inline note. Content "A,B" yields two choice
                    // entries, A and B, each built with flags true and false and the entry's
                    // contentId.
                    if (templateItemType == 3) { //多选
                        //处理 chooseArrayList 之前的选中
                        ArrayList<WriteCustomReportChooseModel> chooseArrayList = new ArrayList<>();
                        try {
                            // String.split drops trailing empty strings. "A,B," gives A and B, and
                            // content made only of commas gives an empty list, so the item ends up
                            // with an empty choice list.
                            List<String> stringList = Arrays.asList(templateContent.split(","));
                            if (CollectionUtils.isNotEmpty(stringList)) {
                                for (String s : stringList) {
                                    chooseArrayList.add(new WriteCustomReportChooseModel(s, true, false, templateItem.getContentId()));
                                }
                            }
                            adapterItem.setChooseArrayList(chooseArrayList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            KLog.e(e);
                        }
                    } else if (templateItemType == 4) { //单选
                        //处理 chooseArrayList 之前的选中
                        ArrayList<WriteCustomReportChooseModel> chooseArrayList = new ArrayList<>();
                        try {
                            List<String> stringList = Arrays.asList(templateContent.split(","));
                            if (CollectionUtils.isNotEmpty(stringList)) {
                                for (String s : stringList) {
                                    chooseArrayList.add(new WriteCustomReportChooseModel(s, false, true, contentId));
                                }
                            }
                            adapterItem.setChooseArrayList(chooseArrayList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            KLog.e(e);
                        }
                    }
                    // Content is copied for every matching type, not only 3 and 4. If several
                    // entries match one item, the last one wins.
                    adapterItem.setTemplateContent(templateContent);
                }
            }
        } else if (CollectionUtils.isNotEmpty(templateDraftDTOS)) {

            // Fallback branch. Ids are compared with Long.equals after both are checked to be
            // non-null and non-zero. Types and titles must also match, as above.
            for (TemplateDataBean adapterItem : adapterData) {
                // 在templateDraftDTOS列表中查找匹配项
                for (DraftReportModel.TemplateDraftDTO templateItem : templateDraftDTOS) {
                    // 比较id属性。
                    Long id = adapterItem.getId();
                    if (id == null || id == 0) continue;
                    Long templateDraftDTOId = templateItem.getId();
                    if (templateDraftDTOId == null || templateDraftDTOId == 0) continue;
                    if (!templateDraftDTOId.equals(id)) continue;
                    int templateItemType = templateItem.getType();
                    if (adapterItem.getType() != templateItemType) continue;
                    if (!TextUtils.equals(adapterItem.getTemplateTitle(), templateItem.getName())) continue;
                    // Unlike the templateData branch, empty content is not skipped here. For types
                    // 3 and 4, null content makes split throw inside the try; the exception is
                    // logged and the choice list stays unchanged. The null value is still copied
                    // into the item below.
                    String templateContent = templateItem.getTemplate();
                    if (templateItemType == 3) { //多选
                        //处理 chooseArrayList 之前的选中
                        ArrayList<WriteCustomReportChooseModel> chooseArrayList = new ArrayList<>();
                        try {
                            List<String> stringList = Arrays.asList(templateContent.split(","));
                            if (CollectionUtils.isNotEmpty(stringList)) {
                                for (String s : stringList) {
                                    chooseArrayList.add(new WriteCustomReportChooseModel(s, true, false, templateItem.getId()));
                                }
                            }
                            adapterItem.setChooseArrayList(chooseArrayList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            KLog.e(e);
                        }
                    } else if (templateItemType == 4) { //单选
                        //处理 chooseArrayList 之前的选中
                        ArrayList<WriteCustomReportChooseModel> chooseArrayList = new ArrayList<>();
                        try {
                            List<String> stringList = Arrays.asList(templateContent.split(","));
                            if (CollectionUtils.isNotEmpty(stringList)) {
                                for (String s : stringList) {
                                    chooseArrayList.add(new WriteCustomReportChooseModel(s, false, true, templateItem.getId()));
                                }
                            }
                            adapterItem.setChooseArrayList(chooseArrayList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            KLog.e(e);
                        }
                    }
                    adapterItem.setTemplateContent(templateContent);
                }
            }
        }
        // The view receives the adapter's own list object, with its items changed in place. It is
        // sent whether or not any item matched.
        mView.refreshAdapterData(adapterData);
    }
}
