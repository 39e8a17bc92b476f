/*
 * Holds the inherited-member injector and the presenter provider given to its constructor, and
 * applies them in that order to each activity passed to injectMembers. create builds one the same
 * way the constructor does.
 */
package com.zenmelia.zenmelia.activity.user;

import com.zenmelia.zenmelia.presenter.presenter.user.PersonalMediaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of PersonalMediaActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class PersonalMediaActivity_MembersInjector implements MembersInjector<PersonalMediaActivity> {
  private final MembersInjector<? super PersonalMediaActivity> supertypeInjector;
  private final Provider<PersonalMediaPresenter> mPresenterProvider;

  public PersonalMediaActivity_MembersInjector(
      MembersInjector<? super PersonalMediaActivity> supertypeInjector,
      Provider<PersonalMediaPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(PersonalMediaActivity instance) {
    // Refuses a null activity before either collaborator runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per call, so whether activities share a presenter depends only on
    // that provider.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<PersonalMediaActivity> create(
      MembersInjector<? super PersonalMediaActivity> supertypeInjector,
      Provider<PersonalMediaPresenter> mPresenterProvider) {
    return new PersonalMediaActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
