/*
 * Produces ContentManagePresenter instances for Dagger by forwarding to
 * ContentManagePresenterModule: each get() fetches the activity and the UserInteractor from their
 * providers and hands them to provideContentManagePresenter. The module and both providers are set
 * once in the constructor and never change. Nothing is cached inside this factory, so each get()
 * yields a new presenter unless the code holding the factory keeps the first result.
 */
package com.zenmelia.zenmelia.pmodule.me.content;

import com.zenmelia.zenmelia.activity.me.content.ContentManageActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.content.ContentManagePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentManagePresenterModule_ProvideContentManagePresenterFactory implements Factory<ContentManagePresenter> {
  private final ContentManagePresenterModule module;
  private final Provider<ContentManageActivity> activityProvider;
  private final Provider<UserInteractor> interactorProvider;

  public ContentManagePresenterModule_ProvideContentManagePresenterFactory(
      ContentManagePresenterModule module,
      Provider<ContentManageActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ContentManagePresenter get() {
    // The activity provider is called before the interactor provider because Java evaluates
    // arguments left to right.
    ContentManagePresenter provided = module.provideContentManagePresenter(
        activityProvider.get(), interactorProvider.get());
    // A null coming back from the module is rejected at this point with a NullPointerException, so
    // it never reaches the injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ContentManagePresenter> create(
      ContentManagePresenterModule module,
      Provider<ContentManageActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new ContentManagePresenterModule_ProvideContentManagePresenterFactory(module, activityProvider, interactorProvider);
  }
}
