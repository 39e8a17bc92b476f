package com.zenmelia.zenmelia.fragment.video.comment;

import com.zenmelia.zenmelia.presenter.presenter.video.VideoComPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of ComDialogFragment: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class ComDialogFragment_MembersInjector implements MembersInjector<ComDialogFragment> {
  private final MembersInjector<? super ComDialogFragment> supertypeInjector;
  private final Provider<VideoComPresenter> mPresenterProvider;

  public ComDialogFragment_MembersInjector(
      MembersInjector<? super ComDialogFragment> supertypeInjector,
      Provider<VideoComPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ComDialogFragment instance) {
    // Null is rejected before the supertype injector or the field assignment runs, so the dialog
    // fragment is never half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Members of the base classes go in first, then mPresenter. Keep this call ahead of any field
    // assignment.
    supertypeInjector.injectMembers(instance);
    // The presenter is fetched on every injection. Repeated injection of one dialog replaces it
    // unless the provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ComDialogFragment> create(
      MembersInjector<? super ComDialogFragment> supertypeInjector,
      Provider<VideoComPresenter> mPresenterProvider) {
    return new ComDialogFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
