/*
 * Shows two read-only sections: a four-column image grid and a vertical attachment list, each with
 * a label that an attribute can hide. The constructor reads the attributes, then finds the views,
 * then creates the adapters with the spacing value, then attaches click listeners, in that order
 * because each step uses fields from the one before. Callers fill the sections with setImageList
 * and setAttachmentList, which also hide a section whose list is empty or null. Tapping an image
 * opens a photo viewer over all image paths at that index; tapping an attachment opens a preview
 * of that one file.
 */
package com.brarerix.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.R;
import com.brarerix.base.adapter.BaseAttachmentAdapter;
import com.brarerix.base.adapter.BaseImageAdapter;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 类描述：文件控件
 */
public class BaseFileDetailView extends FrameLayout {

    /**
     * Root container whose background setBackground changes.
     */
    private ConstraintLayout mClContent;

    private TextView mTvImage;
    private RelativeLayout mLayoutListImage;
    private RecyclerView mRvImage;
    /**
     * Holds the image FileModels; the click handler also reads this data to build the list of
     * paths.
     */
    private BaseImageAdapter mImageAdapter;

    private TextView mTvAttachment;
    private RelativeLayout mLayoutListAttachment;
    private RecyclerView mRvAttachment;
    private BaseAttachmentAdapter mAttachmentAdapter;

    /**
     * 可配置属性
     */
    // tv上方 间距
    private final float mTvMarginTop;
    // 两个控件下方间距
    private final float mMarginSpace;
    // tv 是否显示
    private final boolean mTvVisibility;
    // tv 宽度
    private final float mTvLayoutWidth;

    public BaseFileDetailView(Context context) {
        this(context, null);
    }

    public BaseFileDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFileDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BaseFileDetailView, defStyleAttr, 0);
        // The three floats are dp values, defaulting to a 0 top margin, a spacing of 15 and a
        // label width of 80; they are converted to pixels with dpToPx where they are used.
        mTvMarginTop = typedArray.getFloat(R.styleable.BaseFileDetailView_tv_margin_top, 0);
        mMarginSpace = typedArray.getFloat(R.styleable.BaseFileDetailView_margin_space, 15);
        mTvLayoutWidth = typedArray.getFloat(R.styleable.BaseFileDetailView_tv_layout_width, 80);
        // 默认可见
        mTvVisibility = typedArray.getBoolean(R.styleable.BaseFileDetailView_tv_visibility, true);
        typedArray.recycle();
        initView(context);
        initAdapter(context);
        initListener(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_file_detail_view, this, true);
        mClContent = view.findViewById(R.id.cl_content);
        // 图片
        mTvImage = view.findViewById(R.id.tv_image);
        mLayoutListImage = view.findViewById(R.id.layout_image_list);
        mRvImage = view.findViewById(R.id.recycler_view_image);
        // 附件
        mTvAttachment = view.findViewById(R.id.tv_attachment);
        mLayoutListAttachment = view.findViewById(R.id.layout_attachment_list);
        mRvAttachment = view.findViewById(R.id.recycler_view_attachment);

        // tv 宽度与上方间距
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTvAttachment.getLayoutParams();
        // Only the attachment label gets the configured width and top margin; the image label
        // keeps the layout params it was inflated with.
        params.width = DensityUtils.dpToPx(context, mTvLayoutWidth);
        params.topMargin = DensityUtils.dpToPx(context, mTvMarginTop);
        mTvAttachment.setLayoutParams(params);
        // Sets the first label visibility; setImageList and setAttachmentList apply the same flag
        // again, because they may have hidden a label for an empty list.
        if (mTvVisibility) {
            mTvImage.setVisibility(View.VISIBLE);
            mTvAttachment.setVisibility(View.VISIBLE);
        }else {
            mTvImage.setVisibility(View.GONE);
            mTvAttachment.setVisibility(View.GONE);
        }
    }

    /**
     * The same spacing value is passed to both adapters, and setImageList also uses it to size the
     * grid.
     */
    private void initAdapter(Context context) {
        //为RecyclerView设置LayoutManager，一行4个
        BaseUtils.initGridLayoutManager(context, mRvImage, 4);
        //为RecyclerView设置Adapter
        mImageAdapter = new BaseImageAdapter(mMarginSpace);
        mRvImage.setAdapter(mImageAdapter);

        //为RecyclerView设置LayoutManager
        BaseUtils.initRecyclerView(context, mRvAttachment);
        //为RecyclerView设置Adapter
        mAttachmentAdapter = new BaseAttachmentAdapter(mMarginSpace);
        mRvAttachment.setAdapter(mAttachmentAdapter);
    }

    private void initListener(Context context) {
        // Images react to clicks on child views, while attachments react to clicks on the whole
        // item.
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Stops on an empty adapter; otherwise it builds the full path list so the viewer can
            // page through every image, starting at the tapped position.
            if (CollectionUtils.isEmpty(mImageAdapter.getData())) {
                return;
            }
            ArrayList<String> urlList = new ArrayList<>();
            for (FileModel fileModel : mImageAdapter.getData()) {
                urlList.add(fileModel.getAbsolutePath());
            }
            // The cast needs the view to have been built with an Activity context; any other
            // Context type throws ClassCastException on tap.
            BaseUtils.jump2PhotoActivity((Activity) context, urlList, position);
        });

        // 附件预览
        mAttachmentAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (CollectionUtils.isEmpty(mAttachmentAdapter.getData())) {
                return;
            }
            // position indexes the adapter's current data, so it picks the tapped row.
            FileModel fileModel = mAttachmentAdapter.getData().get(position);
            BaseUtils.jump2DocumentPreview(fileModel.getAbsolutePath(), fileModel.getOriginalFileName(), fileModel.getFileSize());
        });
    }

    public void setImageList(List<FileModel> imageList) {
        // An empty or null list hides both the label and the grid; the adapter still receives the
        // list below, so old images are replaced.
        if (CollectionUtils.isEmpty(imageList)) {
            mTvImage.setVisibility(View.GONE);
            mLayoutListImage.setVisibility(View.GONE);
        } else {
            if (mTvVisibility) {
                mTvImage.setVisibility(View.VISIBLE);
            }else {
                mTvImage.setVisibility(View.GONE);
            }
            mLayoutListImage.setVisibility(View.VISIBLE);
            // The grid's height is set here from the row count.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRvImage.getLayoutParams();
            int size = 1;
            // Rows are the ceiling of count / 4: 8 images give 8 / 4 = 2 rows, 5 images give 5 / 4
            // + 1 = 2 rows, and 3 images give 0 + 1 = 1 row.
            if (imageList.size() % 4 == 0) {
                // 一行4个,刚好整数, 则有几行
                size = imageList.size() / 4;
            } else {
                size = imageList.size() / 4 + 1;
            }
            // Each row counts as 60 dp plus the spacing; with the default spacing of 15, two rows
            // are (15 + 60) * 2 = 150 dp.
            layoutParams.height = DensityUtils.dpToPx(mRvImage.getContext(), (mMarginSpace + 60) * size);
            mRvImage.setLayoutParams(layoutParams);
        }
        mImageAdapter.setNewData(imageList);
    }

    public void setAttachmentList(List<FileModel> attachmentList) {
        // Unlike the image grid, the attachment list keeps its own height.
        if (CollectionUtils.isEmpty(attachmentList)) {
            mTvAttachment.setVisibility(View.GONE);
            mLayoutListAttachment.setVisibility(View.GONE);
        } else {
            if (mTvVisibility) {
                mTvAttachment.setVisibility(View.VISIBLE);
            }else {
                mTvAttachment.setVisibility(View.GONE);
            }
            mLayoutListAttachment.setVisibility(View.VISIBLE);
        }
        mAttachmentAdapter.setNewData(attachmentList);
    }

    public void setBackground(int color){
        mClContent.setBackgroundColor(color);
    }

    public void setImageText(String text){
        // Null or empty text is ignored, so the current label stays.
        if (null != mTvImage && !TextUtils.isEmpty(text)){
            mTvImage.setText(text);
        }

    }

    /**
     * 外部需要修改附件卡片背景,就可以使用该方法
     */
    public void setAttachCardBg(int bg){
        mAttachmentAdapter.setCardBg(bg);
    }

    /**
     * 外部如果不想显示图片框
     * 则调用此方法
     */
    public void isShowImageView(Boolean flag){
        // Only hides; passing true shows nothing again, and a later setImageList call with items
        // can make the section visible again.
        if (!flag){
            mTvImage.setVisibility(View.GONE);
            mLayoutListImage.setVisibility(View.GONE);
        }
    }

    /**
     * 外部如果不想显示附件框
     * 则调用此方法
     */
    public void isShowAttachmentView(Boolean flag){
        // Same rule as isShowImageView: true changes nothing, and a later setAttachmentList call
        // with items shows the list again.
        if (!flag){
            mTvAttachment.setVisibility(View.GONE);
            mLayoutListAttachment.setVisibility(View.GONE);
        }
    }

}
