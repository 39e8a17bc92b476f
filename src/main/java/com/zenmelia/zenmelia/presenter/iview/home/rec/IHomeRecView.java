/*
 * Extends the home list contract with a banner carousel, a banner list and its layout, an image
 * button, and three further navigation hooks.
 */
package com.zenmelia.zenmelia.presenter.iview.home.rec;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.presenter.iview.home.base.IHomeBaseView;

public interface IHomeRecView extends IHomeBaseView {

    RecyclerView getBannerList();

    ConvenientBanner getBannerCb();

    SimpleDraweeView getAddMediaBtn();

    RelativeLayout getBannerRl();

    /**
     * Unlike the home screen's version, this takes no Activity argument.
     */
    void navToActivity(int catId, String pageTitle);

    void toWebActivity(String url);

    void toMediaMainActivity();

}
