package com.zenmelia.zenmelia.pmodule.user;

import com.zenmelia.zenmelia.activity.user.PersonalForumActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PersonalForumActivity from PersonalForumPresenterModule.providePersonalForum, called
 * anew on every get.
 */
public final class PersonalForumPresenterModule_ProvidePersonalForumFactory implements Factory<PersonalForumActivity> {
  /**
   * Stored without a null check; a null module fails only once get is first called, as a
   * NullPointerException.
   */
  private final PersonalForumPresenterModule module;

  public PersonalForumPresenterModule_ProvidePersonalForumFactory(PersonalForumPresenterModule module) {
    this.module = module;
  }

  @Override
  public PersonalForumActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.providePersonalForum(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call creates a new factory around the module; no instance is cached between calls.
   */
  public static Factory<PersonalForumActivity> create(PersonalForumPresenterModule module) {
    return new PersonalForumPresenterModule_ProvidePersonalForumFactory(module);
  }
}
