/*
 * Produces RichEditorPresenter instances on demand. It stores the module along with providers for
 * the activity and the RichEditorInteractor. On each get it resolves both providers and passes the
 * results to provideRichEditorPresenter. The static create method is the usual way to build this
 * factory from those three parts.
 */
package com.zenmelia.zenmelia.pmodule.richeditor;

import com.zenmelia.zenmelia.activity.richeditor.RichEditorActivity;
import com.zenmelia.zenmelia.model.interactor.richeditor.RichEditorInteractor;
import com.zenmelia.zenmelia.presenter.presenter.richeditor.RichEditorPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RichEditorPresenterModule_ProvideRichEditorPresenterFactory
        implements Factory<RichEditorPresenter> {
    private final RichEditorPresenterModule module;
    private final Provider<RichEditorActivity> activityProvider;
    private final Provider<RichEditorInteractor> interactorProvider;

    public RichEditorPresenterModule_ProvideRichEditorPresenterFactory(
            RichEditorPresenterModule module,
            Provider<RichEditorActivity> activityProvider,
            Provider<RichEditorInteractor> interactorProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public RichEditorPresenter get() {
        // Each call resolves the activity first and the interactor second. It then lets the module
        // construct a new presenter from them.
        RichEditorPresenter provided =
                module.provideRichEditorPresenter(activityProvider.get(), interactorProvider.get());
        // A null here would break the non-@Nullable contract of the provide method. It is turned
        // into an immediate NullPointerException so the fault surfaces at the injection site.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Returns the factory typed as Factory so the component can hold it alongside other bindings
     * of the same interface.
     */
    public static Factory<RichEditorPresenter> create(
            RichEditorPresenterModule module,
            Provider<RichEditorActivity> activityProvider,
            Provider<RichEditorInteractor> interactorProvider) {
        return new RichEditorPresenterModule_ProvideRichEditorPresenterFactory(
                module, activityProvider, interactorProvider);
    }
}
