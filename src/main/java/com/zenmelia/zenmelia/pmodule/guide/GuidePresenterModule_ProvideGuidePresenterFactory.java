/*
 * Builds a GuideActivityPresenter by taking the activity from its provider and passing it to
 * GuidePresenterModule.provideGuidePresenter. It holds only the module and that one provider. Each
 * get call builds a new presenter, with no caching of its own.
 */
package com.zenmelia.zenmelia.pmodule.guide;

import com.zenmelia.zenmelia.activity.guide.GuideActivity;
import com.zenmelia.zenmelia.presenter.presenter.guide.GuideActivityPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuidePresenterModule_ProvideGuidePresenterFactory implements Factory<GuideActivityPresenter> {
  private final GuidePresenterModule module;

  private final Provider<GuideActivity> activityProvider;

  public GuidePresenterModule_ProvideGuidePresenterFactory(GuidePresenterModule module, Provider<GuideActivity> activityProvider) {  
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public GuideActivityPresenter get() {  
    GuideActivityPresenter result = module.provideGuidePresenter(activityProvider.get());
    // The provides method is not declared @Nullable, so a null from the module throws
    // NullPointerException here.
    if (result == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<GuideActivityPresenter> create(GuidePresenterModule module, Provider<GuideActivity> activityProvider) {  
    return new GuidePresenterModule_ProvideGuidePresenterFactory(module, activityProvider);
  }
}
