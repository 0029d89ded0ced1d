/*
 * Shows single-column option pickers for three kinds of dictionary items and fetches dictionary
 * entries by type code. Each picker method copies the display names of the given items, in order,
 * into a string list, then builds a picker with the same styling and shows it. Selection is left
 * to the caller's listener, whose option index points back into the list that was passed in.
 * getByDataTypeCode converts the fetched data into TypeModel code-name pairs before handing them
 * to a callback.
 */
package com.brarerix.hrm;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.listener.DataByTypeCodeInterface;
import com.brarerix.hrm.model.DictVO;
import com.brarerix.hrm.model.HRMDataType;
import com.brarerix.hrm.model.result.DicVO;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class HRMUtils {

    /**
     * Returns the shown picker so the caller can keep it, for example to dismiss it later; the two
     * other picker methods return nothing.
     */
    public static OptionsPickerView showDicDialog(Context context, List<DicVO> chooseList, OnOptionsSelectListener listener){

        // A null chooseList throws NullPointerException here, and an empty one gives an empty
        // picker.
        List<String> dataList = new ArrayList<>();
        for (DicVO dicVO : chooseList){
            dataList.add(dicVO.getDataName());
        }


        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(context,listener);

        // The same styling is repeated verbatim in showDiceDialog and showDiceDialogs, so a change
        // to one picker's look has to be copied to the others to keep them alike.
        OptionsPickerView pickerView = optionsPickerBuilder
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("")
                .setSubmitColor(context.getResources().getColor(com.brarerix.base.R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(com.brarerix.base.R.color.color999))
                .setOutSideCancelable(true)
                .setContentTextSize(17)
                .setTitleSize(16)
                .setLineSpacingMultiplier(2f)
                .isCenterLabel(false)
                .setDividerColor(-0x333334)
                .build();

        // Only the first level is set, so the listener's first option index is the one that
        // matters.
        pickerView.setPicker(dataList);//一级选择器
        pickerView.show();
        return  pickerView;
    }

        /**
         * Same as showDicDialog, but reads getName from hrm.model.DictVO and does not return the
         * picker.
         */
        public static void showDiceDialog(Context context, List<DictVO> chooseList, OnOptionsSelectListener listener){

        List<String> dataList = new ArrayList<>();
        for (DictVO dicVO : chooseList){
            dataList.add(dicVO.getName());
        }


        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(context,listener);

        OptionsPickerView pickerView = optionsPickerBuilder
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("")
                .setSubmitColor(context.getResources().getColor(com.brarerix.base.R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(com.brarerix.base.R.color.color999))
                .setOutSideCancelable(true)
                .setContentTextSize(17)
                .setTitleSize(16)
                .setLineSpacingMultiplier(2f)
                .isCenterLabel(false)
                .setDividerColor(-0x333334)
                .build();

        pickerView.setPicker(dataList);//一级选择器
        pickerView.show();
    }

    /**
     * Same again for the recruit package's DictVO, which shares the simple name, hence the fully
     * qualified type.
     */
    public static void showDiceDialogs(Context context, List<com.brarerix.hrm.model.recruit.DictVO> chooseList, OnOptionsSelectListener listener){

        List<String> dataList = new ArrayList<>();
        for (com.brarerix.hrm.model.recruit.DictVO dicVO : chooseList){
            dataList.add(dicVO.getName());
        }


        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(context,listener);

        OptionsPickerView pickerView = optionsPickerBuilder
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("")
                .setSubmitColor(context.getResources().getColor(com.brarerix.base.R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(com.brarerix.base.R.color.color999))
                .setOutSideCancelable(true)
                .setContentTextSize(17)
                .setTitleSize(16)
                .setLineSpacingMultiplier(2f)
                .isCenterLabel(false)
                .setDividerColor(-0x333334)
                .build();

        pickerView.setPicker(dataList);//一级选择器
        pickerView.show();
    }

    public static void getByDataTypeCode(String httpUrl, Context context, String text ,
                                         DataByTypeCodeInterface dataByTypeCodeInterface){
        HttpClient.<List<HRMDataType>>request(httpUrl,
                new TypeToken<Response<List<HRMDataType>>>() {}.getType(), (request, response) -> {
                    List<TypeModel> list = new ArrayList<>();
                    // Null or empty data leaves the list empty instead of throwing.
                    if (CollectionUtils.isNotEmpty(response.getData())){
                        for (HRMDataType hrmDataType : response.getData()) {
                            // Each entry becomes a TypeModel of data code and data name, in
                            // response order.
                            TypeModel typeModel = new TypeModel(hrmDataType.getDataCode(),hrmDataType.getDataName());
                            list.add(typeModel);
                        }
                    }

                    // The callback fires only for a non-empty list, so on empty data the caller
                    // hears nothing and must not wait on it for cleanup.
                    if (CollectionUtils.isNotEmpty(list)){
                        dataByTypeCodeInterface.result(list);
                    }

                }).showProgress(context).url("https://hrm-api.example/api-hrm-roster/data/dictionary/getByDataTypeCode").get(text);
    }

    /**
     * Callback types that take the finished list of image or attachment results; each has a single
     * method, so a lambda fits.
     */
    public interface OnUploadImageListener{
        void onSuccess(List<ImageResultModel> files);
    }

    public interface OnUploadAttachmentListener{
        void onSuccess(List<AttachmentFileModel> files);
    }

}
