/*
 * Glide transformation that clears pixels to transparent in two areas: the band of width margin
 * around the edges, and the part of one chosen corner lying outside a quarter circle. equals,
 * hashCode and the disk cache key all combine radius, margin and corner type, so instances with
 * different settings are cached apart.
 */
package com.dorverel.app.lib_imageLoader.glideImageView;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 只把一个角裁成半径 radius(px) 的圆角（四个角各用一个，组合成全部圆角）；
 * margin 是图片四周留出的透明边(px)
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    private static final String ID = "com.dorverel.app.lib_imageLoader.glideImageView.RoundedCornersTransformation";

    public enum CornerType {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        // left and top are inclusive, right and bottom exclusive: width 100 with margin 5 keeps
        // columns 5 through 94.
        int left = margin, top = margin, right = width - margin, bottom = height - margin;
        // 圆角的圆心
        boolean isLeft = cornerType == CornerType.TOP_LEFT || cornerType == CornerType.BOTTOM_LEFT;
        boolean isTop = cornerType == CornerType.TOP_LEFT || cornerType == CornerType.TOP_RIGHT;
        float cx = isLeft ? left + radius : right - radius;
        // Example: TOP_RIGHT, width 100, margin 0 and radius 10 put the center at (90, 10).
        float cy = isTop ? top + radius : bottom - radius;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean outside = x < left || x >= right || y < top || y >= bottom;
                // Distances are measured from the pixel's center, hence the 0.5.
                float dx = x + 0.5f - cx;
                float dy = y + 0.5f - cy;
                // Only pixels past the center toward the chosen corner on both axes can be cut.
                // With the example above, pixel (99, 0) has dx 9.5 and dy -9.5, a squared distance
                // of 180.5 > 100, so it is cleared.
                boolean inCorner = (isLeft ? dx < 0 : dx > 0) && (isTop ? dy < 0 : dy > 0);
                if (outside || inCorner && dx * dx + dy * dy > radius * radius) {
                    // 0 in ARGB is fully transparent.
                    pixels[y * width + x] = 0;
                }
            }
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin && ((RoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // cornerType adds its enum name to the string.
        return (ID + radius + margin + cornerType).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + radius + margin + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
