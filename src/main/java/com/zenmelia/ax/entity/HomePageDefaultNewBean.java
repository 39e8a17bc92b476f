/*
 * Home-page response built on the error-code base: it groups slideshow items, product entrances
 * and a hot-news list, and carries the two totals as strings that callers must parse before using
 * them as numbers. Fields are public, and the getters and setters read and write them directly.
 */
package com.zenmelia.ax.entity;

import java.util.List;

/**
 * 首页
 */

public class HomePageDefaultNewBean extends BaseBean {
    // 轮播图
    public List<HomePageDefaultPicScrollBean> slides;
    // 产品空间
    public List<HomePageDefaultEntranceBean> products;
    // 热点推荐
    public List<HomePageDefaultNewItemBean> news;
    // 热点总页数
    public String total;
    // 总页数
    public String totalPage;

    /**
     * Returns the stored list itself, not a copy, and null if nothing was set.
     */
    public List<HomePageDefaultPicScrollBean> getSlides() {
        return slides;
    }

    public void setSlides(List<HomePageDefaultPicScrollBean> slides) {
        this.slides = slides;
    }

    public List<HomePageDefaultEntranceBean> getProducts() {
        return products;
    }

    public void setProducts(List<HomePageDefaultEntranceBean> products) {
        this.products = products;
    }

    public List<HomePageDefaultNewItemBean> getNews() {
        return news;
    }

    public void setNews(List<HomePageDefaultNewItemBean> news) {
        this.news = news;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public String toString() {
        // Lists print through their elements' own toString, the two totals are wrapped in single
        // quotes, and the inherited errno and errdesc are left out.
        return "HomePageDefaultNewBean{" +
                "slides=" + slides +
                ", products=" + products +
                ", news=" + news +
                ", total='" + total + '\'' +
                ", totalPage='" + totalPage + '\'' +
                '}';
    }
}
