/*
 * Dagger factory that builds a ForumInteractorImpl from two providers, one for the forum service
 * and one for the system service.
 */
package com.zenmelia.zenmelia.model.serviceimpl.forum;

import com.zenmelia.zenmelia.model.iservice.forum.IForumService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumInteractorImpl_Factory implements Factory<ForumInteractorImpl> {
  private final Provider<IForumService> iServiceProvider;

  private final Provider<ISystemService> iSystemServiceProvider;

  public ForumInteractorImpl_Factory(Provider<IForumService> iServiceProvider, Provider<ISystemService> iSystemServiceProvider) {
    this.iServiceProvider = iServiceProvider;
    this.iSystemServiceProvider = iSystemServiceProvider;
  }

  @Override
  public ForumInteractorImpl get() {
    // Each get() asks both providers again and builds a new ForumInteractorImpl, so this factory
    // itself keeps no instance.
    return new ForumInteractorImpl(iServiceProvider.get(), iSystemServiceProvider.get());
  }

  /**
   * Static shortcut for the constructor, returned as the Factory interface.
   */
  public static Factory<ForumInteractorImpl> create(Provider<IForumService> iServiceProvider, Provider<ISystemService> iSystemServiceProvider) {
    return new ForumInteractorImpl_Factory(iServiceProvider, iSystemServiceProvider);
  }
}
