// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from this app's calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * The options of one pick. The system picker has no compression, preview or recording settings,
 * so those options change nothing.
 */
public class PictureSelectionModel {

    private final Activity mActivity;
    private final int mMimeType;
    private final boolean mCamera;
    private int mSelectionMode = PictureConfig.SINGLE;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        mActivity = activity;
        mMimeType = mimeType;
        mCamera = camera;
    }

    /** The system picker and camera don't crop. */
    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    /** The system picker sets no limit on how many are picked. */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean previewVideo) {
        return this;
    }

    public PictureSelectionModel videoQuality(int quality) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int second) {
        return this;
    }

    public PictureSelectionModel videoMinSecond(int second) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int second) {
        return this;
    }

    /**
     * Starts the system camera (ACTION_IMAGE_CAPTURE) when opened with openCamera, else the
     * system picker (ACTION_GET_CONTENT) for images, or for images and videos with
     * {@link PictureMimeType#ofAll()}. Anything but single mode allows picking several. The result
     * comes back to the activity's onActivityResult under requestCode, to be read with
     * {@link PictureSelector#obtainMultipleResult(Intent)}.
     */
    public void forResult(int requestCode) {
        if (mCamera) {
            mActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mMimeType == PictureMimeType.ofAll()) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            intent.setType("image/*");
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mSelectionMode != PictureConfig.SINGLE);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
