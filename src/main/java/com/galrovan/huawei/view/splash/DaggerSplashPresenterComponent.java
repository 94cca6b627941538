/*
 * Builds a SplashPresenter from a view and the repository of a parent AppComponent. Unlike the
 * other presenters, it needs neither the app user nor any helper. Both inputs are required: the
 * setters reject null and build() rejects any left unset. Each get() constructs a new presenter
 * and fetches the repository anew.
 */
package com.galrovan.huawei.view.splash;

import com.galrovan.huawei.config.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerSplashPresenterComponent implements SplashPresenterComponent {
  private final SplashViewable viewable;

  private final AppComponent appComponent;

  private DaggerSplashPresenterComponent(AppComponent appComponent, SplashViewable viewable) {
    this.viewable = viewable;
    this.appComponent = appComponent;
  }

  public static SplashPresenterComponent.Builder builder() {
    return new DaggerSplashPresenterComponent.Builder();
  }

  @Override
  public SplashPresenter get() {
    // A null from getGalroVanRepo throws NullPointerException with the message shown instead of
    // creating a presenter without a repository.
    return new SplashPresenter(
        viewable,
        Preconditions.checkNotNull(
            appComponent.getGalroVanRepo(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements SplashPresenterComponent.Builder {
    private AppComponent appComponent;

    private SplashViewable viewable;

    @Override
    public DaggerSplashPresenterComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DaggerSplashPresenterComponent.Builder viewable(SplashViewable viewable) {
      this.viewable = Preconditions.checkNotNull(viewable);
      return this;
    }

    @Override
    public SplashPresenterComponent build() {
      // The AppComponent is checked first, so if both inputs are missing the IllegalStateException
      // names AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(viewable, SplashViewable.class);
      return new DaggerSplashPresenterComponent(appComponent, viewable);
    }
  }
}
