/*
 * Feeds MyCommentPresenter instances to Dagger by delegating to MyCommentPresenterModule: each
 * get() pulls the activity and the UserInteractor from their providers and passes them to
 * provideMyCommentPresenter. The module and both providers are fixed at construction. The factory
 * keeps no instance of its own, so every get() builds a fresh presenter unless whoever holds the
 * factory caches the result.
 */
package com.zenmelia.zenmelia.pmodule.me.comment;

import com.zenmelia.zenmelia.activity.me.comment.MyCommentActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.comment.MyCommentPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCommentPresenterModule_ProvideMyCommentPresenterFactory implements Factory<MyCommentPresenter> {
  private final MyCommentPresenterModule module;
  private final Provider<MyCommentActivity> activityProvider;
  private final Provider<UserInteractor> interactorProvider;

  public MyCommentPresenterModule_ProvideMyCommentPresenterFactory(
      MyCommentPresenterModule module,
      Provider<MyCommentActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyCommentPresenter get() {
    // Java evaluates arguments left to right, so the activity provider is asked before the
    // interactor provider.
    MyCommentPresenter provided = module.provideMyCommentPresenter(
        activityProvider.get(), interactorProvider.get());
    // A null from the module method fails here with a NullPointerException instead of reaching the
    // injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MyCommentPresenter> create(
      MyCommentPresenterModule module,
      Provider<MyCommentActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new MyCommentPresenterModule_ProvideMyCommentPresenterFactory(module, activityProvider, interactorProvider);
  }
}
