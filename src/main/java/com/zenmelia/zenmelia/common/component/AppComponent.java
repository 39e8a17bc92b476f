package com.zenmelia.zenmelia.common.component;

import com.zenmelia.zenmelia.common.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Application-wide component; every screen component names it as its dependency. It is built once
 * by BaseApplication.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
}
