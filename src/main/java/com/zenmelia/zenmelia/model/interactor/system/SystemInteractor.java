/*
 * Declares one lookup that fetches Navigation entries for a category id and a type.
 */
package com.zenmelia.zenmelia.model.interactor.system;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.model.bean.system.Navigation;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;

import rx.Subscription;

/**
 * UserInteractor and VideoInteractor both extend this interface, so both also expose getCategory.
 */
public interface SystemInteractor {

    /**
     * 根据id查询接口
     *
     * @param categoryId 1:顶部导航2:底部导航3:tab', 101：资讯分类配置；102：自媒体分类配置；103：视频分类配置', 50:圈子分类配置'
     */
    Subscription getCategory(int categoryId, int type, BaseSubscribe<Response<Navigation>> subscriber);

}
