/*
 * Dagger module that supplies the application object given to its constructor as a singleton.
 */
package com.zenmelia.zenmelia.common.module;

import com.zenmelia.zenmelia.common.application.BaseApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * 应用模块
 */
@Module
public class AppModule {


    private BaseApplication mApplication;

    public AppModule(BaseApplication application) {
        mApplication = application;
    }

    /**
     * Returns the same instance passed in, never a new one.
     */
    @Provides
    @Singleton
    public BaseApplication provideApplication() {
        return mApplication;
    }

}
