package com.zenmelia.zenmelia.activity.user;

import com.zenmelia.zenmelia.presenter.presenter.user.MessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of MessageActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  private final MembersInjector<? super MessageActivity> supertypeInjector;
  private final Provider<MessagePresenter> mPresenterProvider;

  public MessageActivity_MembersInjector(
      MembersInjector<? super MessageActivity> supertypeInjector,
      Provider<MessagePresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    // Null is refused up front with a clear message, before the supertype injector sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    // There is one provider call per injection; sharing depends on the provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MessageActivity> create(
      MembersInjector<? super MessageActivity> supertypeInjector,
      Provider<MessagePresenter> mPresenterProvider) {
    return new MessageActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
