/*
 * Lets the user pick images and attachments, uploads them, and shows them in two lists, an image
 * grid and an attachment list. Each list is capped at nine real entries, and a trailing FileModel
 * with an empty path stands in as the "add" slot. Picking goes through the hosting
 * BaseMVPActivity, and BaseUtils.uploadFileList uploads the picked files. The uploaded results are
 * inserted just before the add slot, and every later change fires the OnNotifyDataListener. The
 * getters strip the trailing slot, and the setters append one when a list holds fewer than nine
 * entries.
 */
package com.brarerix.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brarerix.base.R;
import com.brarerix.base.adapter.BaseAddAttachmentAdapter;
import com.brarerix.base.adapter.BaseAddImageAdapter;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class BaseAddFileView extends FrameLayout {

    private boolean mMustImage;
    private boolean mMustAttachment;
    private View mViewImage;
    private View mViewAttachment;
    private BaseMustTextView mTvImage;
    private RecyclerView mRvImage;
    private BaseMustTextView mTvAttachment;
    private RelativeLayout mLayoutRvAttachment;
    private RecyclerView mRvAttachment;
    private BaseAddImageAdapter mImageAdapter;
    private BaseAddAttachmentAdapter mAttachmentAdapter;
    private OnNotifyDataListener mOnNotifyDataListener;

    public BaseAddFileView(Context context) {
        this(context, null);
    }

    public BaseAddFileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAddFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Both required flags default to false when the attribute is absent; they only switch the
        // required marker on the two titles.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BaseAddFileView, defStyleAttr, 0);
        mMustImage = ta.getBoolean(R.styleable.BaseAddFileView_must_image, false);
        mMustAttachment = ta.getBoolean(R.styleable.BaseAddFileView_must_attachment, false);
        ta.recycle();

        // Order matters: initAdapter attaches to the recycler views that initView looks up, and
        // initListener registers on the adapters that initAdapter creates.
        initView(context);
        initAdapter(context);
        initListener(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_add_file_view, this, true);

        mViewImage = view.findViewById(R.id.view1);
        mViewAttachment = view.findViewById(R.id.view2);
        mTvImage = view.findViewById(R.id.tv_image);
        mRvImage = view.findViewById(R.id.recycler_view_image);
        mTvAttachment = view.findViewById(R.id.tv_attachment);
        mLayoutRvAttachment = view.findViewById(R.id.layout_recycler_view_attachment);
        mRvAttachment = view.findViewById(R.id.recycler_view_attachment);

        mTvImage.setMust(mMustImage);
        mTvAttachment.setMust(mMustAttachment);
    }

    private void initAdapter(Context context) {
        // Five-column image grid. Each list starts holding only the empty add-slot FileModel.
        BaseUtils.initGridLayoutManager(context, mRvImage, 5);
        mImageAdapter = new BaseAddImageAdapter();
        mRvImage.setAdapter(mImageAdapter);
        mImageAdapter.setNewData(new ArrayList<>());
        mImageAdapter.addData(new FileModel());
        BaseUtils.initRecyclerView(context, mRvAttachment);
        mAttachmentAdapter = new BaseAddAttachmentAdapter();
        mRvAttachment.setAdapter(mAttachmentAdapter);
        mAttachmentAdapter.setNewData(new ArrayList<>());
        mAttachmentAdapter.addData(new FileModel());
    }

    private void initListener(Context context) {
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.image_view) {
                // Only the last item with an empty path is the add slot; tapping any other image
                // opens the preview instead.
                if (position == mImageAdapter.getData().size() - 1 && TextUtils.isEmpty(mImageAdapter.getData().get(position).getAbsolutePath())) {
                    BaseMVPActivity activity = ((BaseMVPActivity) context);
                    // addIndex is the count of real images. For example, 3 images plus the slot
                    // gives size 4, so addIndex is 3 and the picker allows 9 - 3 = 6 more.
                    int addIndex = mImageAdapter.getData().size() - 1;
                    activity.selectPictures(9 - addIndex, false, medias -> {
                        if (CollectionUtils.isEmpty(medias)) {
                            return;
                        }
                        List<FileModel> fileModels = new ArrayList<>();
                        for (LocalMedia media : medias) {
                            FileModel model = new FileModel();
                            model.setAbsolutePath(BaseUtils.getImgPath(media));
                            fileModels.add(model);
                        }
                        // Results are inserted at addIndex, ahead of the slot, so the slot stays
                        // last. For example, 3 images plus 6 new ones gives 10 items, and index 9
                        // is then the slot, which is removed so a full list shows no add tile.
                        BaseUtils.uploadFileList(context, activity.getNetTag(), "DOCUMENT", fileModels, result -> {
                            mImageAdapter.addData(addIndex, result);
                            if (mImageAdapter.getData().size() > 9) {
                                mImageAdapter.remove(9);
                            }
                            notifyDataChanged();
                        });
                    });
                } else {
                    // Collects the paths of the real images only. Since the slot is always last,
                    // the tapped position still indexes the same image in this list.
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < mImageAdapter.getData().size(); i++) {
                        if (i != mImageAdapter.getData().size() - 1
                                || !TextUtils.isEmpty(mImageAdapter.getData().get(i).getAbsolutePath())) {
                            list.add(mImageAdapter.getData().get(i).getAbsolutePath());
                        }
                    }
                    BaseUtils.jump2PhotoActivity(((Activity) context), list, position);
                }
            } else {
                // Any other child view removes the item. A new slot is appended when the list is
                // empty or its last item is a real file, which is the case when the list was full
                // and had no slot.
                mImageAdapter.remove(position);
                if (CollectionUtils.isEmpty(mImageAdapter.getData()) || !TextUtils.isEmpty(mImageAdapter.getData().get(mImageAdapter.getData().size() - 1).getAbsolutePath())) {
                    mImageAdapter.addData(new FileModel());
                }
                notifyDataChanged();
            }
        });

        mAttachmentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img_add) {
                BaseMVPActivity activity = ((BaseMVPActivity) context);
                // Same slot arithmetic as for images, but selectAttachment takes no count, so the
                // result is trimmed below instead.
                int addIndex = mAttachmentAdapter.getData().size() - 1;
                activity.selectAttachment(result -> {
                    if (CollectionUtils.isEmpty(result)) {
                        return;
                    }
                    // Converts the picker result to FileModel through a JSON round trip, so its
                    // field names must match those of FileModel.
                    List<FileModel> fileModels = GsonUtils.toList(GsonUtils.toString(result), FileModel.class);
                    // Keeps at most 9 - addIndex files. With addIndex 7, only the first 2 picked
                    // are uploaded.
                    if (fileModels.size() > 9 - addIndex) {
                        fileModels = new ArrayList<>(fileModels.subList(0, 9 - addIndex));
                    }
                    BaseUtils.uploadFileList(context, activity.getNetTag(), "DOCUMENT", fileModels, uploadList -> {
                        mAttachmentAdapter.addData(addIndex, uploadList);
                        if (mAttachmentAdapter.getData().size() > 9) {
                            mAttachmentAdapter.remove(9);
                        }
                        notifyDataChanged();
                    });
                });
            } else {
                mAttachmentAdapter.remove(position);
                if (CollectionUtils.isEmpty(mAttachmentAdapter.getData()) || !TextUtils.isEmpty(mAttachmentAdapter.getData().get(mAttachmentAdapter.getData().size() - 1).getAbsolutePath())) {
                    mAttachmentAdapter.addData(new FileModel());
                }
                notifyDataChanged();
            }
        });
    }

    /**
     * Hides the divider, title and grid together so no empty image section is left.
     */
    public void hideImage() {
        mViewImage.setVisibility(View.GONE);
        mTvImage.setVisibility(View.GONE);
        mRvImage.setVisibility(View.GONE);
    }

    public void hideAttachment() {
        mViewAttachment.setVisibility(View.GONE);
        mTvAttachment.setVisibility(View.GONE);
        mLayoutRvAttachment.setVisibility(View.GONE);
        mRvAttachment.setVisibility(View.GONE);
    }

    /**
     * Skips only a last element whose path is empty, so uploaded files are returned in display
     * order without the add slot.
     */
    public List<FileModel> getImageList() {
        List<FileModel> list = new ArrayList<>();
        for (int i = 0; i < mImageAdapter.getData().size(); i++) {
            if (i != mImageAdapter.getData().size() - 1
                    || !TextUtils.isEmpty(mImageAdapter.getData().get(i).getAbsolutePath())) {
                list.add(mImageAdapter.getData().get(i));
            }
        }
        return list;
    }

    /**
     * A null or empty list leaves the current data untouched. Otherwise the add slot is appended
     * to the passed list itself, and a list of nine gets no slot.
     */
    public void setImageList(List<FileModel> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        if (list.size() < 9) {
            list.add(new FileModel());
        }
        mImageAdapter.setNewData(list);
        notifyDataChanged();
    }

    public List<FileModel> getAttachmentList() {
        List<FileModel> list = new ArrayList<>();
        for (int i = 0; i < mAttachmentAdapter.getData().size(); i++) {
            if (i != mAttachmentAdapter.getData().size() - 1
                    || !TextUtils.isEmpty(mAttachmentAdapter.getData().get(i).getAbsolutePath())) {
                list.add(mAttachmentAdapter.getData().get(i));
            }
        }
        return list;
    }

    public void setAttachmentList(List<FileModel> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        if (list.size() < 9) {
            list.add(new FileModel());
        }
        mAttachmentAdapter.setNewData(list);
        notifyDataChanged();
    }

    /**
     * Fires after uploads, removals and the setters, but not during construction. Without a
     * listener it does nothing.
     */
    private void notifyDataChanged() {
        if (mOnNotifyDataListener != null) {
            mOnNotifyDataListener.onNotifyDataChanged();
        }
    }

    public void setOnNotifyDataChangedListener(OnNotifyDataListener onNotifyDataListener) {
        this.mOnNotifyDataListener = onNotifyDataListener;
    }

    public interface OnNotifyDataListener {
        void onNotifyDataChanged();
    }
}
