/*
 * Holds one preview entry; the single-argument constructor leaves videoUrl null, which marks a
 * plain image.
 */
package com.dorverel.app.mall.base.detail.bean;

/**
 * 大图预览的一项：图片地址，视频时另有视频地址
 */
public class UserViewInfo {
    private String videoUrl;
    private String url;

    public UserViewInfo(String url) {
        this.url = url;
    }

    public UserViewInfo(String videoUrl, String url) {
        this.videoUrl = videoUrl;
        this.url = url;
    }
}
