package com.zenmelia.zenmelia.pmodule.user;

import com.zenmelia.zenmelia.activity.user.MessageActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MessageActivity from MessagePresenterModule.provideMessage, called anew on every get.
 */
public final class MessagePresenterModule_ProvideMessageFactory implements Factory<MessageActivity> {
  /**
   * Held without a null check; a null module is noticed only as a NullPointerException once get
   * runs.
   */
  private final MessagePresenterModule module;

  public MessagePresenterModule_ProvideMessageFactory(MessagePresenterModule module) {
    this.module = module;
  }

  @Override
  public MessageActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideMessage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory per call; nothing is cached between calls or factories.
   */
  public static Factory<MessageActivity> create(MessagePresenterModule module) {
    return new MessagePresenterModule_ProvideMessageFactory(module);
  }
}
