/*
 * Declares one Retrofit POST that fetches navigation entries as an RxJava Observable of a
 * Response; token, navType and pageSize all travel as query parameters rather than a request body.
 */
package com.zenmelia.zenmelia.model.iservice.system;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.model.bean.system.Navigation;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ISystemService {
    /**
     * 获取底部栏目
     * @param token
     * @return
     */
    @POST("app/navigation")
    Observable<Response<Navigation>>getNavList(
            @Query("token")String token,
            @Query("navType")int navType,//导航类型（ 0:底部导航 1：新闻栏目导航）
            @Query("pageSize")int pageSize
    );
}
