package com.zenmelia.zenmelia.pmodule.richeditor;

import com.zenmelia.zenmelia.activity.richeditor.RichEditorActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies RichEditorActivity from RichEditorPresenterModule.provideRichEditor, called anew on
 * every get.
 */
public final class RichEditorPresenterModule_ProvideRichEditorFactory implements Factory<RichEditorActivity> {
  /**
   * Stored without a null check, so a null module fails only when get first runs, not at
   * construction.
   */
  private final RichEditorPresenterModule module;

  public RichEditorPresenterModule_ProvideRichEditorFactory(RichEditorPresenterModule module) {
    this.module = module;
  }

  @Override
  public RichEditorActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideRichEditor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call returns a separate factory around the same module; nothing here caches an instance.
   */
  public static Factory<RichEditorActivity> create(RichEditorPresenterModule module) {
    return new RichEditorPresenterModule_ProvideRichEditorFactory(module);
  }
}
