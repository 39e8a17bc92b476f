/*
 * Fills a ForumInfoActivity's injected fields: first those of its supertypes, then mPresenter from
 * the provider given to create.
 */
package com.zenmelia.zenmelia.activity.forum;

import com.zenmelia.zenmelia.presenter.presenter.forum.ForumInfoActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of ForumInfoActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class ForumInfoActivity_MembersInjector implements MembersInjector<ForumInfoActivity> {
  private final MembersInjector<? super ForumInfoActivity> supertypeInjector;
  private final Provider<ForumInfoActivityPresenter> mPresenterProvider;

  public ForumInfoActivity_MembersInjector(
      MembersInjector<? super ForumInfoActivity> supertypeInjector,
      Provider<ForumInfoActivityPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ForumInfoActivity instance) {
    // A null target fails at once, before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members come first, so base-class fields are already set when the subclass field
    // is assigned.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection; whether it returns a new presenter each time depends
    // only on the provider.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Factory used in place of the constructor; it only stores the two arguments.
   */
  public static MembersInjector<ForumInfoActivity> create(
      MembersInjector<? super ForumInfoActivity> supertypeInjector,
      Provider<ForumInfoActivityPresenter> mPresenterProvider) {
    return new ForumInfoActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
