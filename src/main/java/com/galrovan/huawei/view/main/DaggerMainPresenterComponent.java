/*
 * Builds a MainPresenter from a view, an ads helper and an optional achievement helper, plus the
 * app user and repository taken from a parent AppComponent. Callers start with builder(), set the
 * parts, and call build(). build() rejects a missing AppComponent, view or ads helper before any
 * component exists. Each get() constructs a new MainPresenter and asks the AppComponent for the
 * user and repository at that moment rather than caching them.
 */
package com.galrovan.huawei.view.main;

import com.galrovan.huawei.config.AppComponent;
import com.galrovan.huawei.config.ads.AdsHelper;
import com.galrovan.huawei.view.achievements.achievementhelper.AchievementHelper;

import dagger.internal.Preconditions;

public final class DaggerMainPresenterComponent implements MainPresenterComponent {
  private final MainViewable viewable;

  /**
   * Kept as a whole rather than as its values, so the user and repository come from whatever the
   * parent returns at each get().
   */
  private final AppComponent appComponent;

  private final AdsHelper adsHelper;

  /**
   * Null when the builder's achievementHelper setter was never called; it is then handed to
   * MainPresenter as null.
   */
  private final AchievementHelper achievementHelper;

  private DaggerMainPresenterComponent(
      AppComponent appComponent,
      MainViewable viewable,
      AchievementHelper achievementHelper,
      AdsHelper adsHelper) {
    this.viewable = viewable;
    this.appComponent = appComponent;
    this.adsHelper = adsHelper;
    this.achievementHelper = achievementHelper;
  }

  public static MainPresenterComponent.Builder builder() {
    return new DaggerMainPresenterComponent.Builder();
  }

  @Override
  public MainPresenter get() {
    // Argument order must match MainPresenter's constructor: view, user, repository, ads helper,
    // achievement helper. A null from either AppComponent getter throws NullPointerException with
    // the message shown, and the user is requested before the repository.
    return new MainPresenter(
        viewable,
        Preconditions.checkNotNull(
            appComponent.getAppUser(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getGalroVanRepo(),
            "Cannot return null from a non-@Nullable component method"),
        adsHelper,
        achievementHelper);
  }

  private static final class Builder implements MainPresenterComponent.Builder {
    private AchievementHelper achievementHelper;

    private AdsHelper adsHelper;

    private AppComponent appComponent;

    private MainViewable viewable;

    @Override
    public DaggerMainPresenterComponent.Builder appComponent(AppComponent appComponent) {
      // checkNotNull throws at once on null, so a bad argument fails here rather than later in
      // build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DaggerMainPresenterComponent.Builder viewable(MainViewable viewable) {
      this.viewable = Preconditions.checkNotNull(viewable);
      return this;
    }

    // The achievement helper is optional and may be left unset.
    @Override
    public DaggerMainPresenterComponent.Builder achievementHelper(
        AchievementHelper achievementHelper) {
      this.achievementHelper = achievementHelper;
      return this;
    }

    @Override
    public DaggerMainPresenterComponent.Builder adsHelper(AdsHelper adsHelper) {
      this.adsHelper = Preconditions.checkNotNull(adsHelper);
      return this;
    }

    @Override
    public MainPresenterComponent build() {
      // Each check throws IllegalStateException naming the type if that setter was skipped. The
      // first missing one in this order is reported: with only viewable set, the error names
      // AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(viewable, MainViewable.class);
      Preconditions.checkBuilderRequirement(adsHelper, AdsHelper.class);
      return new DaggerMainPresenterComponent(appComponent, viewable, achievementHelper, adsHelper);
    }
  }
}
