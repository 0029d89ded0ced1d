/*
 * Full-screen image viewer that reads a list of image strings and a start position from the
 * launching intent, pages through them with PhotoPagerAdapter and keeps an "n/total" label in step
 * with the selected page. Tapping the more icon opens a bottom dialog whose only entry asks for
 * storage permission. Once that permission is granted, the image view shown for the current page
 * is written as a JPEG into the DCIM Camera folder on an IO thread and handed to the media
 * scanner. Results come back to the main thread as toasts. The views found in initView are used by
 * initData and initListener, so those two must run after it.
 */
package com.brarerix;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.PhotoPagerAdapter;
import com.brarerix.base.R;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.mvp.BaseView;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PhotoActivity extends BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>> implements View.OnClickListener {

	private ViewPager mViewPager;
	private TextView mTvIndex;
	private ImageView mImgMore;
	
	/**
	 * Comes from the "image_list" extra; the pager adapter, the index label and the save guard all
	 * read it.
	 */
	private ArrayList<String> mImageList;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_photos;
	}

	@Override
	protected void initView() {
		getTopbarView().fullScreen();
		StatusUtils.setNativeStatusTextColor(this,false);
		mViewPager = findViewById(R.id.vp_photo_pager);
		mTvIndex = findViewById(R.id.tv_index);
		mImgMore = findViewById(R.id.img_more);
	}

	@Override
	protected void initData() {
		mImageList = getIntent().getStringArrayListExtra("image_list");
		// A null or empty list closes the screen, and the return keeps the code below from running
		// on it.
		if (CollectionUtils.isEmpty(mImageList)) {
			ToastUtils.show("暂无图片可查看");
			finish();
			return;
		}

		int index = getIntent().getIntExtra("position", 0);
		// Only a position at or past the end is reset; for example, position 5 with 3 images
		// becomes 0 and the label reads "1/3".
		if (index >= mImageList.size()){
			index = 0;
		}

		mViewPager.setAdapter(new PhotoPagerAdapter(this, mImageList));
		mViewPager.setCurrentItem(index);

		// The label is 1-based, so index 0 of 3 images shows "1/3".
		mTvIndex.setText(String.format("%d/%d", index + 1, mImageList.size()));
	}

	@Override
	protected void initListener() {
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				// Recomputed on each page change with the same 1-based format as in initData.
				mTvIndex.setText(String.format("%d/%d", i + 1, mImageList.size()));
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		mImgMore.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == mImgMore.getId()){
			showBottomDialog();
		}
	}

	/**
	 * 底部弹窗
	 */
	private void showBottomDialog() {
		final String[] content = {"保存到本地"};
		// The dialog has a single entry, so any selection leads to the permission request.
		BaseUtils.showBottomDialog(PhotoActivity.this, content, which -> requestPermission());
	}
	/**
	 * 申请权限
	 */
	private void requestPermission() {
		// The download runs only from the granted callback, and only when the granted list is
		// non-empty; a denial shows a toast instead.
		AndPermission.with(this)
				.runtime()
				.permission(Permission.Group.STORAGE)
				.onGranted((List<String> permissions) -> {
					// Storage permission are allowed.
					if (CollectionUtils.isNotEmpty(permissions)) {
						this.downloadImage();
					}
				})
				.onDenied((List<String> permissions) ->
						// Storage permission are not allowed.
						ToastUtils.show("您拒绝了存储权限, 不能进行下载")).start();
	}

	/**
	 * 下载图片
	 */
	private void downloadImage() {
		// The current page must map to a non-empty string, otherwise the failure toast is shown.
		if (!CollectionUtils.isEmpty(mImageList) && !TextUtils.isEmpty(mImageList.get(mViewPager.getCurrentItem()))) {
			// Saves the view the adapter reports as its primary item, so it writes what is on
			// screen rather than fetching the source again; this relies on the adapter set in
			// initData and on that item being an ImageView.
			final ImageView imageView = (ImageView) ((PhotoPagerAdapter) mViewPager.getAdapter()).getPrimaryItem();
			if (imageView != null && imageView.getDrawable() != null) {
				Observable.create((ObservableOnSubscribe<String>) emitter -> {
						    imageView.buildDrawingCache();
						    // The file is named from the current time in milliseconds plus ".jpg".
						    String imgName = String.valueOf(System.currentTimeMillis());
						    // The Camera folder is created when missing so that opening the output
						    // stream does not fail on a missing parent.
						    File rootFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DCIM + "/Camera");
							if (!rootFile.exists()) {
							    rootFile.mkdirs();
							}
							File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "Camera", imgName + ".jpg");
							try {
							    // The stream is closed by try-with-resources even when compress
							    // throws; JPEG quality 100 is the highest setting.
							    try (FileOutputStream out = new FileOutputStream(file)) {
								imageView.getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 100, out);
								out.flush();
								out.close();
							    }
								// Starts a scan of the new file so that gallery apps can list it.
								new MediaScanner(PhotoActivity.this, file);
								emitter.onNext("保存成功");
							} catch (Exception e) {
							    e.printStackTrace();
							    file.delete();
								emitter.onError(e);
							}
					    }).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Observer<String>() {
							    @Override
							    public void onSubscribe(Disposable d) {

							    }

							    @Override
							    public void onNext(String result) {
							        ToastUtils.show(result);
							    }

							    @Override
							    public void onError(Throwable e) {
									ToastUtils.show("保存失败");
							    }

								@Override
								public void onComplete() {

								}
						    });
			}else {
				ToastUtils.show("图片下载失败");
			}
		}else {
			ToastUtils.show("图片下载失败");
		}
	}

	@Override
	protected String setTopBarTitle() {
		return null;
	}

	/**
	 * Connects to the media scanner when constructed, scans the given file once connected, and
	 * disconnects when the scan completes, so creating an instance is all a caller needs to do.
	 */
	public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
		private MediaScannerConnection mediaScannerConnection;
		private File file;

		public MediaScanner(Context context, File file) {
			this.file = file;
			mediaScannerConnection = new MediaScannerConnection(context, this);
		    mediaScannerConnection.connect();
		}

		@Override
		public void onMediaScannerConnected() {
		    // Passing null as the MIME type lets the scanner infer it from the file extension.
		    mediaScannerConnection.scanFile(file.getAbsolutePath(), null);
		}

		@Override
		public void onScanCompleted(String path, Uri uri) {
			mediaScannerConnection.disconnect();
		}
	}
}
