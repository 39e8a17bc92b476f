/*
 * Wires the guide screen's Dagger graph. GuidePresenterModule provides the activity, and together
 * with it the presenter. Both are cached per component, so inject and getPresenter share a single
 * presenter. No services or network objects take part here.
 */
package com.zenmelia.zenmelia.pcomponent.guide;

import com.zenmelia.zenmelia.activity.guide.GuideActivity;
import com.zenmelia.zenmelia.activity.guide.GuideActivity_MembersInjector;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.pmodule.guide.GuidePresenterModule;
import com.zenmelia.zenmelia.pmodule.guide.GuidePresenterModule_ProvideGuideFactory;
import com.zenmelia.zenmelia.pmodule.guide.GuidePresenterModule_ProvideGuidePresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.guide.GuideActivityPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerGuidePresenterComponent implements GuidePresenterComponent {
  private Provider<GuideActivity> provideGuideProvider;

  private Provider<GuideActivityPresenter> provideGuidePresenterProvider;

  private MembersInjector<GuideActivity> guideActivityMembersInjector;

  private DaggerGuidePresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The activity provider must exist before the presenter factory captures it, and the presenter
   * provider before the members injector does.
   */
  private void initialize(final Builder builder) {

    // Cached by ScopedProvider: the module method runs once, on the first get().
    this.provideGuideProvider =
        ScopedProvider.create(
            GuidePresenterModule_ProvideGuideFactory.create(builder.guidePresenterModule));

    // Scoped, so every get() after the first returns the same presenter.
    this.provideGuidePresenterProvider =
        ScopedProvider.create(
            GuidePresenterModule_ProvideGuidePresenterFactory.create(
                builder.guidePresenterModule, provideGuideProvider));

    // Passes the cached presenter into the activity; noOp means no inherited members are injected.
    this.guideActivityMembersInjector =
        GuideActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideGuidePresenterProvider);
  }

  @Override
  public GuideActivity inject(GuideActivity activity) {
    guideActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public GuideActivityPresenter getPresenter() {
    return provideGuidePresenterProvider.get();
  }

  public static final class Builder {
    private GuidePresenterModule guidePresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing guidePresenterModule or appComponent throws IllegalStateException; unlike the
     * forum builders, no module here gets a default.
     */
    public GuidePresenterComponent build() {
      if (guidePresenterModule == null) {
        throw new IllegalStateException("guidePresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerGuidePresenterComponent(this);
    }

    public Builder guidePresenterModule(GuidePresenterModule guidePresenterModule) {
      if (guidePresenterModule == null) {
        throw new NullPointerException("guidePresenterModule");
      }
      this.guidePresenterModule = guidePresenterModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
