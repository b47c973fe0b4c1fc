/*
 * Holds three lists: Banner items, plus recommended apps and recommended games as
 * AppInfoParserBean lists, each with a plain getter and setter.
 */
package com.lornera.kitchenscale.data.bean;

import java.util.List;

public class IndexBean {
    /**
     * Each list is null until its setter runs, and the setter keeps the caller's list itself, so
     * later changes to that list show here.
     */
    private List<Banner> banners;
    private List<AppInfoParserBean> recommendApps;
    private List<AppInfoParserBean> recommendGames;

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public List<AppInfoParserBean> getRecommendApps() {
        return recommendApps;
    }

    public void setRecommendApps(List<AppInfoParserBean> recommendApps) {
        this.recommendApps = recommendApps;
    }

    public List<AppInfoParserBean> getRecommendGames() {
        return recommendGames;
    }

    public void setRecommendGames(List<AppInfoParserBean> recommendGames) {
        this.recommendGames = recommendGames;
    }
}
