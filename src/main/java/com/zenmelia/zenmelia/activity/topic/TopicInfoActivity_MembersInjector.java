package com.zenmelia.zenmelia.activity.topic;

import com.zenmelia.zenmelia.presenter.presenter.topic.TopicInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of TopicInfoActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class TopicInfoActivity_MembersInjector implements MembersInjector<TopicInfoActivity> {
  private final MembersInjector<? super TopicInfoActivity> supertypeInjector;
  private final Provider<TopicInfoPresenter> mPresenterProvider;

  public TopicInfoActivity_MembersInjector(
      MembersInjector<? super TopicInfoActivity> supertypeInjector,
      Provider<TopicInfoPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(TopicInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<TopicInfoActivity> create(
      MembersInjector<? super TopicInfoActivity> supertypeInjector,
      Provider<TopicInfoPresenter> mPresenterProvider) {
    return new TopicInfoActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
