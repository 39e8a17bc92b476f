/*
 * Declares two Retrofit POST endpoints, each returning an RxJava Observable of a Response wrapper;
 * the system-info bean is fully qualified because its simple name would clash with
 * java.lang.System.
 */
package com.zenmelia.zenmelia.model.iservice.version;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.model.bean.version.Version;

import retrofit2.http.POST;

import rx.Observable;

public interface IVersionService {

    /**
     * 检查版本更新
     *
     * @return Response
     */
    @POST("app/version/get")
    Observable<Response<Version>> getVersion();

    /**
     * 获取系统信息
     *
     * @return Response
     */
    @POST("app/system/info")
    Observable<Response<com.zenmelia.zenmelia.model.bean.system.System>> getSystemInfo();


}
