/*
 * Keeps an injector for inherited members and a presenter provider, both fixed at construction,
 * and applies them to each activity handed to injectMembers. create is a static factory that does
 * the same as the constructor.
 */
package com.zenmelia.zenmelia.activity.user;

import com.zenmelia.zenmelia.presenter.presenter.user.PersonalForumPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of PersonalForumActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class PersonalForumActivity_MembersInjector implements MembersInjector<PersonalForumActivity> {
  private final MembersInjector<? super PersonalForumActivity> supertypeInjector;
  private final Provider<PersonalForumPresenter> mPresenterProvider;

  public PersonalForumActivity_MembersInjector(
      MembersInjector<? super PersonalForumActivity> supertypeInjector,
      Provider<PersonalForumPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(PersonalForumActivity instance) {
    // A null activity is refused before either collaborator is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called once per injection, so an unscoped provider would give each activity its own
    // presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<PersonalForumActivity> create(
      MembersInjector<? super PersonalForumActivity> supertypeInjector,
      Provider<PersonalForumPresenter> mPresenterProvider) {
    return new PersonalForumActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
