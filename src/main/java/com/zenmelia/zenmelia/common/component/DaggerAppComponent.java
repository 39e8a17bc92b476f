package com.zenmelia.zenmelia.common.component;

import com.zenmelia.zenmelia.common.module.AppModule;

/**
 * Component over AppModule, built only through builder(). It exposes no bindings of its own, so
 * initialize has nothing to wire.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Private, so instances come only from Builder.build.
   */
  private DaggerAppComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {
  }

  public static final class Builder {
    private AppModule appModule;
  
    private Builder() {  
    }
  
    /**
     * AppModule has no default constructor, so it must be given before build.
     */
    public AppComponent build() {  
      // Fails here rather than making a component without its module.
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      return new DaggerAppComponent(this);
    }
  
    public Builder appModule(AppModule appModule) {  
      // Rejects null at the call itself, so the stack trace points at the caller that passed it.
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }
  }
}
