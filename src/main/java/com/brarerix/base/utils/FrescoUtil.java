/*
 * Loads images into a SimpleDraweeView through Fresco. Each of the three public entry points
 * clears the view on an empty address, turns its input into a Uri and hands it to load, which
 * builds the image request and the controller. Network and local loads ask Fresco to decode at the
 * view's size. The original-image load decodes at full size.
 */
package com.brarerix.base.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * 用 Fresco 往 SimpleDraweeView 加载图片。地址为空时清空图片（显示占位图）。
 */
public class FrescoUtil {

    /**
     * 加载网络图片，按控件大小缩小解码。
     */
    public static void loadImage(SimpleDraweeView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
            return;
        }
        load(view, Uri.parse(url), true);
    }

    /**
     * 加载本地文件
     */
    public static void loadLocalImage(SimpleDraweeView view, String path) {
        if (TextUtils.isEmpty(path)) {
            view.setImageURI((Uri) null);
            return;
        }
        Uri uri = path.startsWith("http") || path.startsWith("file:") || path.startsWith("content:")
                ? Uri.parse(path) : Uri.fromFile(new File(path));
        load(view, uri, true);
    }

    /**
     * 加载原图，不缩小解码。
     */
    public static void loadOriginalImage(SimpleDraweeView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
            return;
        }
        load(view, Uri.parse(url), false);
    }

    private static void load(SimpleDraweeView view, Uri uri, boolean resize) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (resize) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Layout params win when they give a fixed positive size. MATCH_PARENT (-1) and
            // WRAP_CONTENT (-2) fall back to the measured size, which is 0 before the first
            // layout.
            int width = params != null && params.width > 0 ? params.width : view.getWidth();
            int height = params != null && params.height > 0 ? params.height : view.getHeight();
            // If either side is still 0, no resize is set and the image decodes at full size.
            if (width > 0 && height > 0) {
                builder.setResizeOptions(new ResizeOptions(width, height));
            }
        }
        ImageRequest request = builder.build();
        // Passing the view's current controller as the old one lets Fresco reuse it instead of
        // building a fresh controller on every load, as in recycled list rows.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .setAutoPlayAnimations(true)
                .build();
        view.setController(controller);
    }
}
