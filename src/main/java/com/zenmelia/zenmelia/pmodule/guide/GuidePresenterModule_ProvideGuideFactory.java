package com.zenmelia.zenmelia.pmodule.guide;

import com.zenmelia.zenmelia.activity.guide.GuideActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies GuideActivity from GuidePresenterModule.provideGuide, called anew on every get.
 */
public final class GuidePresenterModule_ProvideGuideFactory implements Factory<GuideActivity> {
  /**
   * Only the module is held, never a GuideActivity.
   */
  private final GuidePresenterModule module;

  public GuidePresenterModule_ProvideGuideFactory(GuidePresenterModule module) {
    this.module = module;
  }

  @Override
  public GuideActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideGuide(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the module as given; a null one fails only on get(), with a NullPointerException.
   */
  public static Factory<GuideActivity> create(GuidePresenterModule module) {
    return new GuidePresenterModule_ProvideGuideFactory(module);
  }
}
