/*
 * Screen for composing and sending a circle moment. getBundle reads the intent: a positive member
 * type switches to a shared-content post (news, product or strategy card instead of the picture
 * grid), and a non-zero type switches to a recorded-video post. initView relies on those fields
 * being filled first. The top-bar send action validates the input, uploads pictures or the video
 * when needed, and builds a PublishMomentModel with text, range and optional location for the
 * presenter. The range choice arrives as a CIRCLE_TYPE event from CircleRangeActivity, the
 * location arrives through onActivityResult, and a successful send broadcasts a circle refresh and
 * closes the screen.
 */
package com.brarerix.esp.circle.publishmoment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.firm.firm_newsmanage.FirmNewsBean;
import com.brarerix.crm.model.result.product.ProductDetailVO;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.circlerange.CircleConstant;
import com.brarerix.esp.circle.circlerange.CircleRangeActivity;
import com.brarerix.esp.circle.locationselect.LocationSelectActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 发布朋友圈
 */
public class PublishMomentActivity extends BaseMVPActivity<PublishMomentConstract.View, PublishMomentPresenter> implements PublishMomentConstract.View, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    private static final String TAG = "PublishMomentActivity";
    private EditText mContentEt;
    private TextView mRnageTv;
    private RecyclerView mPicRecyclerView;
    private AddPictureAdapter mPicAdapter;
    /**
     * Backing list of the picture grid; while fewer than nine pictures are chosen, an empty
     * ImageResultModel at the end serves as the add slot.
     */
    private List<ImageResultModel> imageList;
    /**
     * Cover image addresses that are already hosted; only the first entry is sent as the photo of
     * a shared card.
     */
    private List<String> upLoadedImageList = new ArrayList<>();
    /**
     * Range value taken from CircleConstant.mCircleRnageType and sent with the moment.
     */
    private int mRangeType = 0;
    private String mChoosedLocation;
    private TextView mLocationTv;
    /**
     * -1 marks "no coordinate"; coordinates are sent only when both latX and latY differ from -1.
     */
    private double latX = -1;
    private double latY = -1;
    private ConstraintLayout videoLayout;
    private ImageView videoImg;
    private AttachmentFileModel attachmentFileModel;
    /**
     * 0 means a picture moment; any other value means a video moment built from
     * attachmentFileModel.
     */
    private int type;
    /**
     * 1 for a plain moment, 2 once the intent carries a positive member type.
     */
    private int circleType = 1;
    public static final int REQUEST_LOCATION_CODE = 11;
    /**
     * 0 is a plain moment; 1 is a news item looked up by mId; 2 is a product looked up by
     * mProductId; 3 and 4 are strategy cards with the company name; 5 is a strategy card with a
     * fixed cover.
     */
    private int mIdType = 0;
    private long mId = -1;
    private String mProductId;
    private SimpleDraweeView mSvCover;
    private TextView mTvTitle;
    private String mShareUrl;
    private String mTitle;
    private String mContent;
    private ConstraintLayout mCompanyLayout;
    private TextView mTvStrategyName;
    private TextView mTvFirm;
    private String photo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_publish_moment;
    }

    @Override
    protected String setTopBarTitle() {
        return "发布动态";
    }

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            mIdType = intent.getIntExtra("ext_member_type", 0);
            if (mIdType > 0) {
                circleType = 2;
            }
            mShareUrl = intent.getStringExtra("url");
            mId = intent.getLongExtra("id", -1);
            mProductId = intent.getStringExtra("firm_product_id");
            mTitle = intent.getStringExtra("title");
            mContent = intent.getStringExtra("content");
            photo = intent.getStringExtra("image_result");
            // A cover passed in by the caller counts as already uploaded, so it takes precedence
            // over any cover fetched later in initData.
            if (!TextUtils.isEmpty(photo)) {
                upLoadedImageList.add(photo);
            }

            attachmentFileModel = (AttachmentFileModel) intent.getSerializableExtra("bean");
            type = intent.getIntExtra("type", 0);
        }
    }

    @Override
    protected void initView() {
        // Registers for the range-selection events handled in getEventBusData.
        EventBus.getDefault().register(this);
        getTopbarView().rightText("发送", view -> {

            String content = mContentEt.getText().toString().trim();

            if (type == 0) {
                // The first entry has an empty path only when no picture was picked, because the
                // add slot always sits last. Empty text with no picture is rejected only for plain
                // moments (circleType 1); shared posts may be sent without text.
                if (TextUtils.isEmpty(content) && TextUtils.isEmpty(imageList.get(0).getAbsolutePath()) && circleType == 1) {
                    ToastUtils.show("动态内容不能为空");
                    return;
                }
                if (mIdType == 0) {
                    // Plain moment: the pictures are uploaded first, and each result is wrapped in
                    // an attachment flagged local before the model is sent from the callback.
                    OAUtils.uploadImage(PublishMomentActivity.this, getNetTag(), imageList, result -> {
                        Log.d(TAG, "mRangeType = " + mRangeType);
                        List<AttachmentFileModel> attachmentFileModels = new ArrayList<>();

                        result.forEach(item -> {
                            AttachmentFileModel attachmentFileModel = new AttachmentFileModel();
                            attachmentFileModel.setFile(item);
                            attachmentFileModel.setLocal(true);
                            attachmentFileModels.add(attachmentFileModel);
                        });
                        PublishMomentModel model = new PublishMomentModel(content, mRangeType, attachmentFileModels);
                        if (latX != -1 && latY != -1) {
                            model.setLatX(latX + "");
                            model.setLatY(latY + "");
                        }
                        if (!TextUtils.isEmpty(mChoosedLocation)) {
                            model.setRegionName(mChoosedLocation);
                        }
                        mPresenter.sendData(model);
                    });
                } else if (mIdType == 1) {
                    // News and product shares send no files; mTitle may have been replaced by the
                    // detail response.
                    publishCircleMoment(content, null, mTitle);
                } else if (mIdType == 2) {
                    publishCircleMoment(content, null, mTitle);
                } else {
                    // Any other positive member type (the strategy cards) also sends mContent as
                    // the strategy name.
                    publishCircleMoment(content, null, mTitle, mContent);
                }

            } else {
                // Video moment: requires either text or the recorded attachment.
                if (TextUtils.isEmpty(content) && attachmentFileModel == null) {
                    ToastUtils.show("动态内容不能为空");
                    return;
                }

                final List<AttachmentFileModel> list = new ArrayList<>();
                list.add(attachmentFileModel);

                // The video is uploaded before publishing; an empty upload result returns silently
                // without sending anything.
                SendMsgUtils.upLoadFile(getContext(), getNetTag(), list, "https://upload.example/api-plug/v1/base/oss/multiFileUpload", data -> {
                    if (CollectionUtils.isEmpty(data)) {
                        return;
                    }
                    PublishMomentModel model = new PublishMomentModel(content, mRangeType, data);
                    if (latX != -1 && latY != -1) {
                        model.setLatX(latX + "");
                        model.setLatY(latY + "");
                    }
                    if (!TextUtils.isEmpty(mChoosedLocation)) {
                        model.setRegionName(mChoosedLocation);
                    }
                    mPresenter.sendData(model);
                });

            }


        });
        mContentEt = findViewById(R.id.et_edit_moment);
        mRnageTv = findViewById(R.id.tv_range);
        mPicRecyclerView = findViewById(R.id.rv_add_pic);
        mLocationTv = findViewById(R.id.tv_location);
        videoLayout = findViewById(R.id.activity_circle_publish_moment_videoLayout);
        videoImg = findViewById(R.id.activity_circle_publish_moment_videoImg);
        // Three columns, matching the three-per-row cell width computed in AddPictureAdapter.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 3);
        mPicRecyclerView.setLayoutManager(gridLayoutManager1);
        imageList = new ArrayList<>();
        mPicAdapter = new AddPictureAdapter(this, 11, 5);
        mPicRecyclerView.setAdapter(mPicAdapter);
        // The empty model is the add slot rendered with the add icon.
        imageList.add(new ImageResultModel());
        mPicAdapter.setNewData(imageList);

        mCompanyLayout = findViewById(R.id.cl_company_content);
        mTvStrategyName = findViewById(R.id.tv_strategy_name);
        mTvFirm = findViewById(R.id.tv_source);

        // Shared posts replace the picture grid with a content card.
        if (circleType == 2) {
            mCompanyLayout.setVisibility(View.VISIBLE);
            mPicRecyclerView.setVisibility(View.GONE);
            // Strategy cards (types 3–5) show the strategy name line; news and product cards show
            // the source line instead.
            if (mIdType == 3 || mIdType == 4 || mIdType == 5) {
                mTvStrategyName.setVisibility(View.VISIBLE);
                mTvFirm.setVisibility(View.GONE);
            } else {
                mTvStrategyName.setVisibility(View.GONE);
                mTvFirm.setVisibility(View.VISIBLE);
            }

        }
        mSvCover = findViewById(R.id.sv_cover);
        mTvTitle = findViewById(R.id.tv_title);


        // In picture mode the grid gets a fresh list and adapter, so the imageList and mPicAdapter
        // used afterwards are these. Otherwise the video preview is shown.
        if(type==0){
            videoLayout.setVisibility(View.GONE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            mPicRecyclerView.setLayoutManager(gridLayoutManager);
            imageList = new ArrayList<>();
            mPicAdapter = new AddPictureAdapter(this, 11, 5);
            mPicRecyclerView.setAdapter(mPicAdapter);
            imageList.add(new ImageResultModel());
            mPicAdapter.setNewData(imageList);
        }else{
            videoLayout.setVisibility(View.VISIBLE);
            // Video mode cannot continue without the recorded file, so the screen closes.
            if (attachmentFileModel == null) {
                ToastUtils.show("录制的文件有误，请重试");
                finish();
                return;
            }

            // getVideoThumb returns null for an empty path, in which case no preview image is set.
            videoImg.setImageBitmap(getVideoThumb(attachmentFileModel.getAbsolutePath()));
        }
    }

    @Override
    protected void initData() {
        // For news and products with an identifier, the presenter fetches the details and the
        // success callbacks fill the cover and title; otherwise the intent's photo and title are
        // shown directly.
        if (mIdType == 1) {
            if (mId != -1) {
                mPresenter.requestInforDetailById(mId);
            } else {
                FrescoUtil.loadImage(mSvCover, photo);
                mTvTitle.setText(mTitle);
            }

        } else if (mIdType == 2) {
            if (!TextUtils.isEmpty(mProductId)) {
                mPresenter.requestsProductDetailById(mProductId);
            } else {
                FrescoUtil.loadImage(mSvCover, photo);
                mTvTitle.setText(mTitle);
            }

        } else if (mIdType == 3 || mIdType == 4) {
            FrescoUtil.loadImage(mSvCover, photo);
            mTvTitle.setText(SharedUtils.getCompanyName());
            mTvStrategyName.setText(mContent);
        } else if (mIdType == 5) {
            // Type 5 always uses this fixed cover image.
            FrescoUtil.loadImage(mSvCover, "http://assets.example/file/2021-01-23/847b15feb0e94b00bca1b31de77d662a-luntan.png");
            mTvTitle.setText(mTitle);
            mTvStrategyName.setText(mContent);
        }

    }

    /**
     * Set after a range is chosen, so onStart reopens the keyboard on the text field when the
     * screen returns from the range picker.
     */
    private boolean isShowKeyBoard;

    @Override
    protected void onStart() {
        super.onStart();
        if (isShowKeyBoard) {
            showInput(mContentEt);
            isShowKeyBoard = false;
        }
    }

    @Override
    protected void initListener() {
        // Picture taps are wired only in picture mode.
        if(type==0)
        mPicAdapter.setOnItemChildClickListener(this);
        mRnageTv.setOnClickListener(this);
        mLocationTv.setOnClickListener(this);
    }

    /**
     * Builds and sends a shared or plain moment without uploading. Shared fields (title, photo,
     * link) are added only when mIdType is non-zero. The photo is the first entry of
     * upLoadedImageList, so a cover from the intent wins over one fetched later.
     */
    private void publishCircleMoment(String content, List<ImageResultModel> imageList, String title) {
        List<AttachmentFileModel> files = typeTransform(imageList);
        PublishMomentModel model = new PublishMomentModel(content, mRangeType, files);
        if (latX != -1 && latY != -1) {
            model.setLatX(latX + "");
            model.setLatY(latY + "");
        }
        if (!TextUtils.isEmpty(mChoosedLocation)) {
            model.setRegionName(mChoosedLocation);
        }
        if (mIdType != 0) {
            model.setTitle(title);
            if (!upLoadedImageList.isEmpty()) {
                model.setPhoto(upLoadedImageList.get(0));
            }
            model.setLink(mShareUrl);
        }
        model.setCircleType(circleType);

        mPresenter.sendData(model);
    }

    /**
     * Same as the three-argument overload, but also sets the strategy name.
     */
    private void publishCircleMoment(String content, List<ImageResultModel> imageList, String title, String strategyName) {
        List<AttachmentFileModel> files = typeTransform(imageList);
        PublishMomentModel model = new PublishMomentModel(content, mRangeType, files);
        if (latX != -1 && latY != -1) {
            model.setLatX(latX + "");
            model.setLatY(latY + "");
        }
        if (!TextUtils.isEmpty(mChoosedLocation)) {
            model.setRegionName(mChoosedLocation);
        }
        if (mIdType != 0) {
            model.setTitle(title);
            if (!upLoadedImageList.isEmpty()) {
                model.setPhoto(upLoadedImageList.get(0));
            }
            model.setLink(mShareUrl);
        }
        model.setCircleType(circleType);

        model.setStrategyName(strategyName);

        mPresenter.sendData(model);
    }

    /**
     * A null list stays null, so shared posts send no file list. The wrapped images are not
     * flagged local, unlike the upload path in initView.
     */
    private List<AttachmentFileModel> typeTransform(List<ImageResultModel> imageList) {
        if (imageList == null) {
            return null;
        }
        List<AttachmentFileModel> files = new ArrayList<>();
        for (ImageResultModel image : imageList) {
            AttachmentFileModel attachmentFileModel = new AttachmentFileModel();
            attachmentFileModel.setFile(image);
            files.add(attachmentFileModel);
        }
        return files;
    }

    @Override
    public void requestInforDetailSuccess(FirmNewsBean.FirmNewsItem item) {
        if (item != null) {
            if (item.getOfficialFileDto() != null) {
                FrescoUtil.loadImage(mSvCover, item.getOfficialFileDto().getAbsolutePath());
                upLoadedImageList.add(item.getOfficialFileDto().getAbsolutePath());
            }
            mTitle = item.getTitle();
            mTvTitle.setText(item.getTitle());
        }
    }

    @Override
    public void requestProductDetailSuccess(ProductDetailVO productDetailVO) {
        if (productDetailVO != null) {
            List<ImageResultModel> queryFileVOList = productDetailVO.getQueryFileVOList();
            // The product's first file becomes the cover; with no files the cover stays empty.
            if (queryFileVOList != null && queryFileVOList.size() > 0) {
                ImageResultModel file = queryFileVOList.get(0);
                FrescoUtil.loadImage(mSvCover, file.getAbsolutePath());
                upLoadedImageList.add(file.getAbsolutePath());
            }
            mTitle = productDetailVO.getProductName();
            mTvTitle.setText(productDetailVO.getProductName());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter==mPicAdapter){
            switch (view.getId()){
                case R.id.draweeView:
                    // Only the trailing add slot opens the picker; tapping a chosen picture does
                    // nothing.
                    if (position == imageList.size() - 1 && TextUtils.isEmpty(imageList.get(position).getAbsolutePath())) {
                        addPictures();
                    }
                    break;
                case R.id.img_delete:
                    // Counts the real pictures before removing one. With nine there was no add
                    // slot, so after the removal an empty slot is appended: for example, nine
                    // pictures become eight plus the add slot.
                    int picNum = 0;
                    List<ImageResultModel> datas = mPicAdapter.getData();
                    for (ImageResultModel imageResultModel : datas) {
                        if (!TextUtils.isEmpty(imageResultModel.getAbsolutePath())) {
                            picNum++;
                        }
                    }
                    mPicAdapter.remove(position);
                    if (picNum >= 9) {
                        mPicAdapter.addData(new ImageResultModel());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void addPictures() {
        // Number of chosen pictures, excluding the add slot. This is called only from the add
        // slot, so the slot is present: 4 pictures plus the slot give size 5, initSize 4, and the
        // picker allows 5 more.
        int initSize = mPicAdapter.getData().size() - 1;
        selectPictures(9 - initSize, true, result -> {
            if (CollectionUtils.isEmpty(result)) {
                return;
            }
            // If the selection reaches nine, the add slot at index initSize is removed and the
            // pictures are appended (4+5=9). Otherwise each picture is inserted just before the
            // slot, keeping the slot last.
            if (result.size() + initSize >= 9) {
                mPicAdapter.remove(initSize);
                result.forEach(item -> {
                    ImageResultModel imageResultModel = new ImageResultModel();
                    imageResultModel.setAbsolutePath(BaseUtils.getImgPath(item));
                    imageResultModel.setLocal(true);
                    mPicAdapter.addData(imageResultModel);
                });
            } else {
                result.forEach(item -> {
                    ImageResultModel imageResultModel = new ImageResultModel();
                    imageResultModel.setAbsolutePath(BaseUtils.getImgPath(item));
                    imageResultModel.setLocal(true);
                    int size = mPicAdapter.getData().size();
                    mPicAdapter.addData(size - 1, imageResultModel);
                });
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The range picker is started without a result; its choice comes back through
        // getEventBusData.
        if (v.getId() == mRnageTv.getId()) {
            Intent intent = new Intent(this, CircleRangeActivity.class);
            intent.putExtra("circle_range_type", mRangeType);
            startActivity(intent);
        } else if (v.getId() == mLocationTv.getId()) {
            Intent intent = new Intent(this, LocationSelectActivity.class);
            String locationContent = mLocationTv.getText().toString().trim();
            // While the field still shows the placeholder prompt, no current name is passed to the
            // location picker.
            if (!locationContent.startsWith("你在哪里")) {
                intent.putExtra("name", locationContent);
            }
            startActivityForResult(intent, REQUEST_LOCATION_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_LOCATION_CODE) {
                // 选中的地址
                mChoosedLocation = data.getStringExtra("name");
                // Missing coordinates default to -1, so the place name can still be shown and sent
                // while the coordinates are left out.
                latX = data.getDoubleExtra("Lat", -1.0);
                latY = data.getDoubleExtra("LatLng", -1.0);
                if (!TextUtils.isEmpty(mChoosedLocation)) {
                    mLocationTv.setText(mChoosedLocation);
                }
            }
        }
    }

    @Override
    public void sendDataSuccess() {
        // Tells listeners to refresh the circle list, then closes the screen.
        EventBusMode mode = new EventBusMode(EventBusType.REFRESH_CIRCLE);
        EventBus.getDefault().post(mode);
        ToastUtils.show("动态发布成功");
        finish();
    }

    @Override
    public void sendDataFailure() {
        ToastUtils.show("动态发布失败，请重试");
    }

    @Override
    public void getEventBusData(EventBusMode mEventBusMode) {
        switch (mEventBusMode.getEventBusType()) {
            case CIRCLE_TYPE:
                // tempInt is an index into the CircleConstant arrays; mRangeType changes only when
                // that index is in bounds.
                int circleType = mEventBusMode.getTempInt();
                if (circleType >= 0 && circleType < CircleConstant.mCircleRnageType.length) {
                    mRangeType = CircleConstant.mCircleRnageType[circleType];
                }
                mRnageTv.setText(CircleConstant.mRangeList[circleType]);
                isShowKeyBoard = true;
                break;
            default:
                break;
        }
    }

    /**
     * Returns the sync frame closest to 1 microsecond, or null for an empty path. The retriever is
     * released in finally even if setDataSource throws, and that exception still propagates to the
     * caller.
     */
    private Bitmap getVideoThumb(String localPath) {
        Log.d("info", "-----localPath------"+localPath);
        if (TextUtils.isEmpty(localPath)) {
            return null;
        }

        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(localPath);
            return media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                Log.d(TAG, "release retriever failed", e);
            }
        }
    }
}
