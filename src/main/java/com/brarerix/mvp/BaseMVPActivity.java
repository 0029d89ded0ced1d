/*
 * Hosts each subclass screen inside a shared layout made of a top bar and a content frame, and
 * manages its presenter, EventBus registration and pending network requests over the activity's
 * lifetime. The picture, attachment and address pickers start with request codes, and each kind
 * remembers one pending listener. onActivityResult matches the code, takes and clears that
 * listener, and delivers the result. Attachments are copied into per-file directories under the
 * app's file path before being handed out as local attachment models. The navigation, keyboard and
 * permission helpers are thin wrappers over platform calls.
 */
package com.brarerix.mvp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.R;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.DetailAddrModel;
import com.brarerix.base.network.RetrofitManager;
import com.brarerix.base.utils.FileType;
import com.brarerix.base.utils.FileUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.base.widget.TopbarView;
import com.brarerix.organization.OrganizationResultUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP 的 Activity 基类。
 * <p>
 * onCreate 中按第二个泛型参数反射创建 Presenter 并绑定本界面，然后依次：getBundle、顶部栏
 * (setTopBarTitle)、setContentView(getLayoutId())、initView、initData、initListener，最后注册
 * EventBus（子类自己注册过的不再注册）。onDestroy 中取消本界面的请求、注销 EventBus、解除 Presenter。
 */
public abstract class BaseMVPActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends AppCompatActivity implements BaseView {

    /**
     * selectPictures 打开图片选择器所用的请求码。
     */
    private static final int REQUEST_SELECT_PICTURES = 0x5E1C;
    /**
     * 不带回调的 selectSinglePhoto 所用的请求码（与图片选择库的默认请求码相同）。
     */
    public static final int CHOOSE_REQUEST = 188;
    /**
     * selectAttachment 打开文件选择所用的请求码。
     */
    private static final int REQUEST_SELECT_ATTACHMENT = 0x5E1D;
    /**
     * selectDetailAddress 打开地址选择所用的请求码。
     */
    private static final int REQUEST_SELECT_ADDRESS = 0x5E1E;

    /**
     * Null when the subclass gives no presenter type argument, and null again after onDestroy.
     */
    public T mPresenter;

    /**
     * Both are null until onCreate sets the base layout, which is why setTitle checks for null.
     */
    private TopbarView mTopbarView;
    private FrameLayout mContentLayout;
    /**
     * 本界面所有请求的标签，同一界面实例不变。
     */
    private final String mNetTag = toString();
    /**
     * 本次图片选择的回调，为空时结果以 SELECT_PICTURE 事件发出。
     */
    private OnPicturesSelectListener mPicturesListener;
    /**
     * One pending listener per picker kind; starting a second pick of the same kind before the
     * first returns replaces the first listener.
     */
    private OnAttachmentSelectListener mAttachmentListener;
    private OnSelectDetailAddressListener mAddressListener;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The unchecked cast assumes the subclass implements V.
            mPresenter.attachView((V) this);
        }
        // 状态栏透明、深色文字，顶部栏里的 statusBar 占位撑出状态栏高度
        StatusUtils.changeStatusTextColor(this, true);

        // super.setContentView installs the shared frame, and a later setContentView call would
        // replace it, top bar included, so subclass content comes from getLayoutId.
        super.setContentView(R.layout.base_mvp_activity);
        mTopbarView = findViewById(R.id.base_mvp_topbar);
        mContentLayout = findViewById(R.id.base_mvp_content);

        // getBundle runs before setTopBarTitle, so the title can depend on the launch extras.
        getBundle();

        mTopbarView.title(setTopBarTitle());
        // The back icon goes through onBackPressed, so overrides of onBackPressedSupport apply to
        // it too.
        mTopbarView.leftIcon(v -> onBackPressed());

        int layoutId = getLayoutId();
        // A layout id of 0 inflates nothing into the content frame.
        if (layoutId != 0) {
            LayoutInflater.from(this).inflate(layoutId, mContentLayout, true);
        }

        initView();
        initData();
        initListener();

        // EventBus throws when an object registers twice, so a subclass that registered during
        // initView or earlier is not registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Requests tagged with this screen's tag are cancelled before the presenter is detached.
        RetrofitManager.getInstance().cancel(getNetTag());
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * 按类声明的第二个泛型参数创建 Presenter；没有写泛型参数（原始类型）的界面没有 Presenter。
     */
    @SuppressWarnings("unchecked")
    private T createPresenter() {
        Class<?> clazz = getClass();
        // Walks up from the runtime class, so a plain subclass of a parameterised screen still
        // finds its parent's presenter type; the walk stops at BaseMVPActivity itself.
        while (clazz != null && clazz != BaseMVPActivity.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
                // Example: class A extends BaseMVPActivity<AView, APresenter> yields the arguments
                // {AView, APresenter}, and index 1 is taken.
                if (arguments.length > 1) {
                    Class<?> presenterClass = rawClass(arguments[1]);
                    if (presenterClass != null && BasePresenterImpl.class.isAssignableFrom(presenterClass)) {
                        try {
                            // newInstance needs an accessible no-argument constructor.
                            return (T) presenterClass.newInstance();
                        } catch (InstantiationException | IllegalAccessException e) {
                            // A presenter that can't be built makes onCreate fail instead of
                            // leaving mPresenter null.
                            throw new RuntimeException("Cannot create presenter " + presenterClass.getName(), e);
                        }
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    static Class<?> rawClass(Type type) {
        // Class types are returned as they are, parameterised types by their raw class
        // (List<String> gives List), and type variables or wildcards give null, which
        // createPresenter skips.
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        return null;
    }

    /**
     * 布局
     */
    protected abstract int getLayoutId();

    /**
     * 顶部栏标题，返回 null 不显示标题。
     */
    protected abstract String setTopBarTitle();

    /**
     * 查找控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 设置监听
     */
    protected abstract void initListener();

    /**
     * 读取启动参数，在 initView 之前调用。
     */
    public void getBundle() {
    }

    /**
     * 返回键交给 onBackPressedSupport，子类覆写它来拦截返回。
     */
    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * 返回：默认关闭本界面（有 Fragment 回退栈时先回退）。
     */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    /**
     * 界面标题写在顶部栏上。
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTopbarView != null) {
            // A null title clears the top bar title as well.
            mTopbarView.title(title == null ? null : title.toString());
        }
    }

    /**
     * 顶部栏
     */
    public TopbarView getTopbarView() {
        return mTopbarView;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getNetTag() {
        return mNetTag;
    }

    /**
     * 接收 EventBus 事件，子类覆写处理自己关心的类型；组织架构选择器的结果交给 JumpToOrganizationManage 登记的监听。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(EventBusMode eventBusMode) {
        // An override that doesn't call super stops organization picker results from being handed
        // on here.
        OrganizationResultUtils.getEventBusData(eventBusMode);
    }

    /*****************************跳转************************/

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivity(Intent intent, Class<?> clazz) {
        // setClass replaces any component already set on the intent and keeps its extras and
        // flags.
        intent.setClass(this, clazz);
        startActivity(intent);
    }

    /**
     * 打开 clazz，bundle 为其参数。
     */
    public void startActivity(Bundle bundle, Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        // A null bundle starts clazz with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    public void startActivityForResult(Intent intent, Class<?> clazz, int requestCode) {
        intent.setClass(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 弹出软键盘，输入框获得焦点。
     */
    public void showInput(EditText editText) {
        // The focus flags are set first because requestFocus fails on a view that isn't focusable.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 收起软键盘
     */
    public void closeKeyboard() {
        View view = getCurrentFocus();
        if (view == null) {
            // Without a focused view, the decor view's window token is used, which still closes
            // the keyboard for this window.
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /*****************************选择图片、附件、地址************************/

    /**
     * 从相册选择图片，最多 maxNum 张。结果交给 listener；listener 为空时以 SELECT_PICTURE 事件发出。
     *
     * @param isCompress 是否压缩
     */
    public void selectPictures(int maxNum, boolean isCompress, OnPicturesSelectListener listener) {
        mPicturesListener = listener;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(maxNum)
                .compress(isCompress)
                .previewImage(true)
                .forResult(REQUEST_SELECT_PICTURES);
    }

    /**
     * 从相册选择一张图片，结果由子类在 onActivityResult 中按请求码 CHOOSE_REQUEST 读取。
     *
     * @param isCrop 是否裁剪
     */
    public void selectSinglePhoto(boolean isCrop) {
        // onActivityResult below has no branch for CHOOSE_REQUEST, so the subclass must read that
        // result itself.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(isCrop)
                .compress(true)
                .previewImage(true)
                .forResult(CHOOSE_REQUEST);
    }

    /**
     * 从相册选择一张图片
     *
     * @param isCrop 是否裁剪
     */
    public void selectSinglePhoto(boolean isCrop, OnPicturesSelectListener listener) {
        // Uses the same request code as selectPictures, so the result goes through the listener
        // branch of onActivityResult.
        mPicturesListener = listener;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(isCrop)
                .compress(true)
                .previewImage(true)
                .forResult(REQUEST_SELECT_PICTURES);
    }

    /**
     * 拍一张照片
     *
     * @param isCrop 是否裁剪
     */
    public void openCamera(boolean isCrop, OnPicturesSelectListener listener) {
        // Camera results share that request code and the same listener branch.
        mPicturesListener = listener;
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(isCrop)
                .compress(true)
                .forResult(REQUEST_SELECT_PICTURES);
    }

    /**
     * 从系统文件管理选择附件（可多选），选中的文件复制到应用的文件目录后以本地附件回调。
     */
    public void selectAttachment(OnAttachmentSelectListener listener) {
        mAttachmentListener = listener;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is allowed, limited to openable content so a stream can be read, with
        // multiple selection enabled.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_SELECT_ATTACHMENT);
    }

    /**
     * 选择详细地址（地图选点）
     */
    public void selectDetailAddress(OnSelectDetailAddressListener listener) {
        selectDetailAddressNew(null, listener);
    }

    /**
     * 选择详细地址，地图从 current 的位置开始。
     */
    public void selectDetailAddressNew(DetailAddrModel current, OnSelectDetailAddressListener listener) {
        mAddressListener = listener;
        Intent intent = new Intent();
        // The same poi_info key carries the starting point out and brings the chosen address back
        // in onActivityResult.
        intent.putExtra("source_code", 2);
        if (current != null) {
            intent.putExtra("poi_info", current);
        }
        startActivityForResult(intent, ModuleSelect.selectDetailAddressActivity(), REQUEST_SELECT_ADDRESS);
    }

    /**
     * 申请定位权限，回调是否全部授予。
     */
    public void autoObtainLocationPermission(OnLocationPermissionListener listener) {
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> listener.onResult(granted), throwable -> listener.onResult(false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_PICTURES) {
            OnPicturesSelectListener listener = mPicturesListener;
            // The listener is taken and cleared before the result code is checked, so a cancelled
            // pick doesn't leave it behind for the next one.
            mPicturesListener = null;
            if (resultCode != RESULT_OK) {
                return;
            }
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (listener != null) {
                listener.onSelect(list);
            } else {
                EventBusMode<List<LocalMedia>> eventBusMode = new EventBusMode<>(EventBusType.SELECT_PICTURE);
                eventBusMode.setMode(list);
                EventBus.getDefault().post(eventBusMode);
            }
        } else if (requestCode == REQUEST_SELECT_ATTACHMENT) {
            OnAttachmentSelectListener listener = mAttachmentListener;
            mAttachmentListener = null;
            if (resultCode == RESULT_OK && data != null && listener != null) {
                List<AttachmentFileModel> files = copyAttachments(data);
                // When every copy fails, the listener is not called at all.
                if (!files.isEmpty()) {
                    listener.onSelect(files);
                }
            }
        } else if (requestCode == REQUEST_SELECT_ADDRESS) {
            OnSelectDetailAddressListener listener = mAddressListener;
            mAddressListener = null;
            if (resultCode == RESULT_OK && data != null && listener != null) {
                // A result without a poi_info extra is dropped silently.
                DetailAddrModel model = (DetailAddrModel) data.getSerializableExtra("poi_info");
                if (model != null) {
                    listener.onSelect(model);
                }
            }
        }
    }

    /**
     * 把选中的文件复制到应用的文件目录，生成本地附件。
     */
    private List<AttachmentFileModel> copyAttachments(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // Multiple picks arrive in ClipData, and a single pick may arrive only in getData, so both
        // are read.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<AttachmentFileModel> files = new ArrayList<>();
        for (Uri uri : uris) {
            String name = queryDisplayName(uri);
            // Each file gets its own random directory, so two picks with the same name don't
            // overwrite each other.
            File dir = new File(FileUtils.getFilePath(FileType.FILE), UUID.randomUUID().toString());
            dir.mkdirs();
            // getName keeps only the last path element of the display name, so the copy stays
            // inside the new directory.
            File target = new File(dir, new File(name).getName());
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                // A provider that returns no stream causes this file to be skipped.
                if (in == null) {
                    continue;
                }
                byte[] buffer = new byte[8192];
                int len;
                // Copies in 8 KB chunks until read returns -1.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy skips this file, and the remaining files are still processed.
                continue;
            }
            AttachmentFileModel model = new AttachmentFileModel();
            model.setLocal(true);
            model.setAbsolutePath(target.getAbsolutePath());
            model.setOriginalFileName(name);
            // The size is taken from the copy on disk, not from the provider.
            model.setFileSize(target.length());
            files.add(model);
        }
        return files;
    }

    private String queryDisplayName(Uri uri) {
        String name = null;
        // content URIs carry their name in the DISPLAY_NAME column; other schemes, such as file,
        // use the last path segment.
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            }
        } else {
            name = uri.getLastPathSegment();
        }
        // An empty or missing name falls back to the current time in milliseconds, so the target
        // file always has a name.
        return TextUtils.isEmpty(name) ? String.valueOf(System.currentTimeMillis()) : name;
    }

    /**
     * 图片选择结果
     */
    public interface OnPicturesSelectListener {
        void onSelect(List<LocalMedia> list);
    }

    /**
     * 附件选择结果
     */
    public interface OnAttachmentSelectListener {
        void onSelect(List<AttachmentFileModel> list);
    }

    /**
     * 地址选择结果
     */
    public interface OnSelectDetailAddressListener {
        void onSelect(DetailAddrModel addrModel);
    }

    /**
     * 定位权限申请结果
     */
    public interface OnLocationPermissionListener {
        void onResult(boolean granted);
    }
}
