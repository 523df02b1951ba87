/*
 * Holds one banner entry, with fields set only by the constructors. The three-argument constructor
 * delegates with an empty title, so the title is never null when built that way.
 */
package com.dorverel.app.mall.base.detail.bean;

/**
 * 商品详情轮播的一项：type 1 图片，2 视频（img 为封面）
 */
public class DetailBannerBean {
    private String img;
    private String videoUrl;
    private String title;
    private int type;

    public DetailBannerBean(String img, String videoUrl, String title, int type) {
        this.img = img;
        this.videoUrl = videoUrl;
        this.title = title;
        this.type = type;
    }

    public DetailBannerBean(String img, String videoUrl, int type) {
        this(img, videoUrl, "", type);
    }
}
