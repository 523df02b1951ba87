/*
 * Stateless singleton that starts Glide loads bound to each ImageView, with either a center crop
 * plus rounded corners or a blur, and resolves drawable ids by name.
 */
package com.dorverel.app.lib_imageLoader.glideImageView;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 网络图片加载（Glide）
 */
public class ImageLoaderManager {

    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void displayImageViewForUrl(ImageView imageView, String url) {
        // Glide.with(imageView) ties the request to the view's lifecycle and replaces any earlier
        // load into the same view.
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * 四角圆角，radius 为 0 时不裁圆角
     */
    public void displayImageForCircleAll(ImageView imageView, String url, int radius) {
        if (radius > 0) {
            // CenterCrop runs first, so the corners are cut on the cropped image that fills the
            // view. A negative radius also takes the plain branch.
            Glide.with(imageView).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
        } else {
            displayImageViewForUrl(imageView, url);
        }
    }

    /**
     * 只有上面两个角是圆角
     */
    public void displayImageForCircleTopLeftRight(ImageView imageView, String url, int radius) {
        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left in that
        // order, so only the top two corners are rounded; radius is not checked here.
        Glide.with(imageView).load(url).transform(new CenterCrop(), new GranularRoundedCorners(radius, radius, 0, 0)).into(imageView);
    }

    /**
     * 圆形头像（控件自己裁圆，如 CircleImageView），blur 为 true 时模糊
     */
    public void displayImageForCircleBlur(ImageView imageView, String url, boolean blur) {
        if (blur) {
            Glide.with(imageView).load(url).transform(new BlurTransformation()).into(imageView);
        } else {
            Glide.with(imageView).load(url).into(imageView);
        }
    }

    /**
     * 按名字取应用的图片资源id，没有时为0
     */
    public static int getAppDrawbleId(Context context, String drawableName) {
        // The lookup is by name at run time, limited to the app's own package and the drawable
        // type.
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }
}
