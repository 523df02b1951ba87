/*
 * Glide transformation that blurs a bitmap with three rounds of box blur, each round run along
 * rows and then along columns. The pixels are copied into an int array once, blurred by passing
 * them back and forth with a second array, and written into a pooled bitmap of the same size.
 */
package com.dorverel.app.lib_imageLoader.glideImageView;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 高斯模糊的近似：水平、垂直方向各做三遍盒式模糊，半径为图片短边的 1/8
 */
public class BlurTransformation extends BitmapTransformation {
    /**
     * The class has no settings, so this constant alone identifies it for equals, hashCode and the
     * disk cache key.
     */
    private static final String ID = "com.dorverel.app.lib_imageLoader.glideImageView.BlurTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Example: 400x300 gives 300 / 8 = 37; a 5x5 image gives 0, which is raised to 1 so the
        // window is never a single pixel.
        int radius = Math.max(1, Math.min(width, height) / 8);
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, width, height, radius, 1, width);
            // The column pass swaps length and lines and uses step = width, reading temp back into
            // pixels, so after the loop the result is in pixels.
            boxBlur(temp, pixels, height, width, radius, width, 1);
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * 每条线上取前后 radius 个像素的平均值（边上的像素向外延伸）；
     * step 是线上相邻像素的下标差，lineStep 是相邻两条线的下标差
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        int size = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // Seeds the running sum with the window around position 0; positions before the start
            // clamp to the first pixel.
            for (int i = -radius; i <= radius; i++) {
                int c = in[start + clamp(i, length) * step];
                // The unsigned shift keeps alpha non-negative when its top bit is set.
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Integer division truncates each channel average. Example with radius 1: position
                // 0 averages p0, p0 and p1; then p2 is added and p0 removed, giving p0, p1 and p2
                // for position 1.
                out[start + i * step] = (a / size) << 24 | (r / size) << 16 | (g / size) << 8 | (b / size);
                int add = in[start + clamp(i + radius + 1, length) * step];
                int remove = in[start + clamp(i - radius, length) * step];
                a += (add >>> 24) - (remove >>> 24);
                r += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
                b += (add & 0xff) - (remove & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return Math.max(0, Math.min(length - 1, i));
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which matches the shared hashCode and cache key.
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
