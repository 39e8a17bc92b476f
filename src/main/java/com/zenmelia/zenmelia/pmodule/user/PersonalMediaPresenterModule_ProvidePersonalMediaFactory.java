package com.zenmelia.zenmelia.pmodule.user;

import com.zenmelia.zenmelia.activity.user.PersonalMediaActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PersonalMediaActivity from PersonalMediaPresenterModule.providePersonalMedia, called
 * anew on every get.
 */
public final class PersonalMediaPresenterModule_ProvidePersonalMediaFactory implements Factory<PersonalMediaActivity> {
  /**
   * No null check at construction; a null module surfaces only as a NullPointerException on the
   * first get.
   */
  private final PersonalMediaPresenterModule module;

  public PersonalMediaPresenterModule_ProvidePersonalMediaFactory(PersonalMediaPresenterModule module) {
    this.module = module;
  }

  @Override
  public PersonalMediaActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.providePersonalMedia(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a distinct factory per call; each one calls the module method again on every get.
   */
  public static Factory<PersonalMediaActivity> create(PersonalMediaPresenterModule module) {
    return new PersonalMediaPresenterModule_ProvidePersonalMediaFactory(module);
  }
}
