/*
 * Fetches app version data and system info from IVersionService. Neither call sends the stored
 * token; each runs its request on the io scheduler and delivers the Response to the caller's
 * BaseSubscribe on the Android main thread, returning the Subscription so the caller can cancel.
 */
package com.zenmelia.zenmelia.model.serviceimpl.version;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.model.bean.version.Version;
import com.zenmelia.zenmelia.model.interactor.version.VersionInteractor;
import com.zenmelia.zenmelia.model.iservice.version.IVersionService;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VersionInteractorImpl implements VersionInteractor {

    private final IVersionService mIVersionService;

    @Inject
    public VersionInteractorImpl(IVersionService iVersionService) {
        this.mIVersionService = iVersionService;
    }

    @Override
    public Subscription getVersion(BaseSubscribe<Response<Version>> subscribe) {
        Observable<Response<Version>> observable = mIVersionService.getVersion();
        // subscribeOn keeps the request off the main thread; observeOn puts the subscriber's
        // callbacks back on it.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription getSystemInfo(BaseSubscribe<Response<com.zenmelia.zenmelia.model.bean.system.System>> subscribe) {
        // System is written fully qualified because a bare System would resolve to
        // java.lang.System.
        Observable<Response<com.zenmelia.zenmelia.model.bean.system.System>> observable = mIVersionService.getSystemInfo();
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }
}
