/*
 * Keeps one process-wide instance that stores the latest goods settings object. The instance is
 * created lazily on the first getGoodsPersonalizationConfigUtil call. Callers set the settings
 * after fetching them and read them later, so readers must handle null until a set has happened.
 */
package com.dorverel.app.lib_base.config;

/**
 * 保存最近一次从服务器取到的商品个性化设置，还没取到时为 null
 */
public class GoodsPersonalizationConfigUtil {
    private static GoodsPersonalizationConfigUtil goodsPersonalizationConfigUtil;
    private GoodsPersonalization goodsPersonalization;

    /**
     * Lazily creates the shared instance on the first call; later calls return that same object.
     */
    public static GoodsPersonalizationConfigUtil getGoodsPersonalizationConfigUtil() {
        if (goodsPersonalizationConfigUtil == null) {
            goodsPersonalizationConfigUtil = new GoodsPersonalizationConfigUtil();
        }
        return goodsPersonalizationConfigUtil;
    }

    public GoodsPersonalization getGoodsPersonalization() {
        return goodsPersonalization;
    }

    /**
     * Replaces the stored settings outright; passing null puts readers back into the
     * not-yet-fetched state.
     */
    public void setGoodsPersonalization(GoodsPersonalization goodsPersonalization) {
        this.goodsPersonalization = goodsPersonalization;
    }
}
