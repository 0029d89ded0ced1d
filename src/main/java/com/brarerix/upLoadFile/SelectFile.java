/*
 * Static helpers that start a system file chooser, turn the returned Uri into a File or model,
 * test extensions against allow-lists, format byte sizes and pick a file-type icon level.
 * selectFile launches the chooser with request code 99, and the caller then passes its result
 * arguments to one of the onActivityResult methods. Those methods act only when the code is 99 and
 * data is non-null. Most of them resolve the path with FileUtils.getFilePathByUri and fall back to
 * getFPUriToPath when it is empty. Every extension test goes through getSuffixName, which takes
 * the text after the last dot.
 */
package com.brarerix.upLoadFile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectFile {
    /**
     * Lowercase extensions without a dot, accepted as attachments by isContainSuffixName; matching
     * against this list is case-sensitive.
     */
    public static final String [] fileSuffix = {"jpg","jpeg","png","txt","xlsx","xls","doc","docx","pdf","ppt","pptx","zip","rar"};

    /**
     * 选择文件
     */
    public static void selectFile(Activity activity) {

        Intent intent;

        String[] mimeApplications = new String[]{
                ".pptx",
                ".ppt",
                ".xlsx",
                ".docx",
                ".xls",
                ".doc",
                ".pdf"};

        String[] mimeTypes = {"application/msword",//可以打开doc格式
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",//可以打开docx格式
                "application/pdf",//可以打开pdf格式
                "application/vnd.ms-powerpoint",//可以打开ppt格式
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",//可以打开pptx格式
                "application/vnd.ms-excel",//可以打开xls格式
                "application/x-excel",//可以打开xls格式
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",//可以打开xlsx格式
                "text/plain"
        };//纯文本文件

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.setType("*/*");//设置类型
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT,
                    ContactsContract.Contacts.CONTENT_URI);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // setDataAndType replaces the Contacts Uri given to the constructor, so the request
            // points at the external storage directory.
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath())), "*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

        }

        // 99 is the code every result handler below compares against, so changing it here means
        // changing all those checks.
        activity.startActivityForResult(intent, 99);
    }

    /**
     * 选择文件 返回文件model集合
     */
    public static List<ImageResultModel> onActivityResult(Context context, int requestCode, Intent data, List<ImageResultModel> list) {
        // A null list is replaced by a new one; otherwise the caller's list is appended to and
        // also returned.
        if (list == null)
            list = new ArrayList<>();
        if (requestCode == 99 && data != null) {
            Uri uri = data.getData();
            String tempFilePath = FileUtils.getFilePathByUri(context, uri);
            if (TextUtils.isEmpty(tempFilePath)) {
                // Fallback resolver, tried only when the first one gives null or an empty path.
                tempFilePath = FileUtils.getFPUriToPath(context, uri);
            }
            if (tempFilePath == null)
                return list;
            File file = new File(tempFilePath);
            ImageResultModel model = new ImageResultModel();
            model.setOriginalFileName(file.getName());
            model.setAbsolutePath(file.getPath());
            // File.length() is 0 when the path does not exist, so an unreadable pick still yields
            // a model, just with size 0.
            model.setFileSize(file.length());
            list.add(model);
        }
        return list;
    }

    /**
     * 选择文件 返回附件model集合，不支持的类型只提示
     */
    public static List<AttachmentFileModel> onActivityResultAttachment(Context context, int requestCode, Intent data, List<AttachmentFileModel> list) {
        // Works like the list variant above, but only allowed extensions are added; any other file
        // shows a toast and leaves the list unchanged.
        if (list == null)
            list = new ArrayList<>();
        if (requestCode == 99 && data != null) {
            Uri uri = data.getData();
            String tempFilePath = FileUtils.getFilePathByUri(context, uri);
            if (TextUtils.isEmpty(tempFilePath)) {
                tempFilePath = FileUtils.getFPUriToPath(context, uri);
            }
            if (tempFilePath == null)
                return list;
            File file = new File(tempFilePath);
            // No lowercasing here, so "scan.PDF" yields "PDF", which is not in fileSuffix and is
            // rejected.
            if (isContainSuffixName(file.getName())) {
                AttachmentFileModel model = new AttachmentFileModel();
                model.setOriginalFileName(file.getName());
                model.setAbsolutePath(file.getPath());
                model.setFileSize(file.length());
                // Marks the attachment as a local file rather than one already uploaded.
                model.setLocal(true);
                list.add(model);
            } else {
                ToastUtils.show("不支持的文件类型");
            }
        }
        return list;
    }


    /**
     * 选择文件 返回文件model
     */
    public static ImageResultModel onActivityResult(Context context, int requestCode, Intent data) {
        // Stays null when the code is not 99, when data is null, or when no path resolves.
        ImageResultModel model = null;
        if (requestCode == 99 && data != null) {
            Uri uri = data.getData();
            String tempFilePath = FileUtils.getFilePathByUri(context, uri);
            if (TextUtils.isEmpty(tempFilePath)) {
                tempFilePath = FileUtils.getFPUriToPath(context, uri);
            }
            if (tempFilePath == null)
                return null;
            File file = new File(tempFilePath);
            model = new ImageResultModel();
            model.setOriginalFileName(file.getName());
            model.setAbsolutePath(file.getPath());
            model.setFileSize(file.length());
        }
        return model;
    }

    /**
     * 选择文件 返回文件model
     */
    public static AttachmentFileModel onActivityResultAttachment(Context context, int requestCode, Intent data) {
        AttachmentFileModel model = null;
        if (requestCode == 99 && data != null) {
            Uri uri = data.getData();
            // A separate resolver with no fallback: a null or empty path gives null.
            String tempFilePath = FileUtils.getFilePathByUriNew(context, uri);
            if (TextUtils.isEmpty(tempFilePath)){

                return null;
            }
            File file = new File(tempFilePath);
            model = new AttachmentFileModel();
            model.setOriginalFileName(file.getName());
            model.setAbsolutePath(file.getPath());
            model.setFileSize(file.length());
            model.setLocal(true);
        }
        return model;
    }


    /**
     * 选择文件 返回文件
     */
    public static File onActivityResultFile(Context context, int requestCode, Intent data) {
        // Returns the bare File without building a model, or null in the same cases as the model
        // variants.
        File file = null;
        if (requestCode == 99 && data != null) {
            Uri uri = data.getData();
            String tempFilePath = FileUtils.getFilePathByUri(context, uri);
            if (TextUtils.isEmpty(tempFilePath)) {
                tempFilePath = FileUtils.getFPUriToPath(context, uri);
            }
            if (tempFilePath == null)
                return null;
            file = new File(tempFilePath);
        }
        return file;
    }

    public static void upLoadFile(Context context, String filePath, List<ImageResultModel> mData, OnUpLoadSuccessListener listener) {
        // Only forwards the uploaded list, so listener must be non-null when the upload callback
        // fires.
        BaseUtils.uploadImage(context, filePath, mData, list -> {
            listener.onSuccess(list);
        });
    }

    /**
     * 格式化文件大小
     */
    public static String formatFileSize(Long size) {
        // Uses 1024-based thresholds and two decimals: 1536 becomes 1536/1024 = 1.5, giving
        // "1.50K"; 5242880 becomes "5.00M"; 512 becomes "512.00B"; null or 0 becomes "0B".
        if (size == null||size==0)
            return "0B";
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "M";
        } else if (size < 1099511627776L) {
            fileSizeString = df.format((double) size / 1073741824) + "G";
        } else {
            fileSizeString = df.format((double) size / 1099511627776L) + "T";
        }
        return fileSizeString;
    }

    public static boolean isContainSuffixName(String str) {
        String fileSuffix =  getSuffixName(str);
        // getSuffixName returns "" for a null, empty or dotless name, so those are rejected here.
        if (TextUtils.isEmpty(fileSuffix))
            return false;
        return Arrays.asList(SelectFile.fileSuffix).contains(fileSuffix);
    }

    private static boolean isContainSuffixName(String[] suffix, String str) {
        // A null or empty allow-list rejects every name.
        if (suffix == null||suffix.length==0)
            return false;
        String fileSuffix =  getSuffixName(str);
        if (TextUtils.isEmpty(fileSuffix))
            return false;
        return Arrays.asList(suffix).contains(fileSuffix);
    }

    /**
     * isPreView accepts only office formats; isPreViewTxt adds txt, and isPreViewAndImg adds pdf
     * and the three image types.
     */
    public static final String [] isPreView = {"xlsx","xls","doc","docx","ppt","pptx"};
    public static final String [] isPreViewTxt = {"txt","xlsx","xls","doc","docx","ppt","pptx"};
    public static final String[] isPreViewAndImg = {"xlsx", "xls", "doc", "docx", "pdf", "ppt", "pptx","png","jpg","jpeg"};

    public static boolean isPreView(String str) {
        String fileSuffix =  getSuffixName(str);
        // getSuffixName never returns null, so lowercasing before the empty check is valid, and
        // "REPORT.DOCX" matches "docx".
        fileSuffix = fileSuffix.toLowerCase();
        if (TextUtils.isEmpty(fileSuffix))
            return false;
        return Arrays.asList(SelectFile.isPreView).contains(fileSuffix);
    }

    public static boolean isPreViewContainsImg(String str) {
        String fileSuffix =  getSuffixName(str);
        fileSuffix = fileSuffix.toLowerCase();
        if (TextUtils.isEmpty(fileSuffix))
            return false;
        return Arrays.asList(isPreViewAndImg).contains(fileSuffix);
    }

    public static boolean isPreView(String str,String[] suffix) {
        String fileSuffix =  getSuffixName(str);
        fileSuffix = fileSuffix.toLowerCase();
        if (TextUtils.isEmpty(fileSuffix))
            return false;
        // suffix must be non-null and hold lowercase entries, because only the file's extension is
        // lowercased.
        return Arrays.asList(suffix).contains(fileSuffix);
    }

    public static void setFileLogoWithSuffixNameSingle(String str, ImageView imgButton) {
        // A level of 0 keeps the view's current drawable and only sets its image level.
        initFileLogoWithSuffixName(str,imgButton,0);
    }

    public static void setFileLogoWithSuffixNameSingle(String str, ImageView imgButton,int level) {
        initFileLogoWithSuffixName(str,imgButton,level);
    }

    private static void initFileLogoWithSuffixName(String str, ImageView imgButton,int level){
        String fileSuffix =  getSuffixName(str);
        // A non-zero level goes to setImageResource, so it is treated as a drawable resource id.
        if (level!=0){
            imgButton.setImageResource(level);
        }
        // Chooses a level from 0 to 7 by lowercase extension, e.g. "Plan.PDF" selects 3, and a
        // null or dotless name gives "" and falls to 7; the level changes the picture only when
        // the drawable reacts to levels.
        switch (fileSuffix.toLowerCase()) {
            case "txt":
                imgButton.setImageLevel(0);
                break;
            case "jpg":
            case "jpeg":
            case "png":
                imgButton.setImageLevel(1);
                break;
            case "xls":
            case "xlsx":
                imgButton.setImageLevel(2);
                break;
            case "pdf":
                imgButton.setImageLevel(3);
                break;
            case "ppt":
            case "pptx":
                imgButton.setImageLevel(4);
                break;
            case "doc":
            case "docx":
                imgButton.setImageLevel(5);
                break;
            case "zip":
            case "rar":
                imgButton.setImageLevel(6);
                break;
            default:
                imgButton.setImageLevel(7);
                break;

        }
    }



    /**
     * Comma-separated video extensions without dots.
     */
    public static final String videoType = "mp4,mpeg4,webm,ogg,swf,flv,arm,amr";

    /**
     * @param type 可带分隔符 , .
     */
    public static String getSuffixName(String url, boolean type) {
        // url must be non-null; "clip.mp4" gives ".mp4" when type is true and "mp4" when it is
        // false.
        int index = url.lastIndexOf(".");
        if (index==-1)
            return "";
        if (type) {
            return url.substring(index);
        }
        return url.substring(index + 1);
    }

    public static String getSuffixName(String url) {
        // "a.b.pdf" gives "pdf" because the last dot wins; "README" gives "".
        if (TextUtils.isEmpty(url))
            return "";
        int index = url.lastIndexOf(".");
        if (index==-1)
            return "";
        return url.substring(index + 1);
    }

    public static void selectImageAndVideo(Activity activity,int request){
        // Single selection from a gallery showing all media types, with compression on and a
        // 60-second limit for both picked and recorded video; the result comes back under the
        // given request code.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .minimumCompressSize(1024)
                .cropCompressQuality(100)
                .hideBottomControls(false)
                .previewEggs(true)
                .previewImage(true)
                .previewVideo(true)
                .videoQuality(1)
                .videoMaxSecond(60)
                .videoMinSecond(0)
                .enablePreviewAudio(true)
                .recordVideoSecond(60)
                .forResult(request);
    }
}
