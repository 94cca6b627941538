/*
 * Implements the game-play presenter component. The Builder takes an AppComponent, a viewable and
 * an AdsHelper, and build() requires all three. get() combines the stored viewable and AdsHelper
 * with a repository and a user read from the AppComponent. Those two are fetched anew on each
 * get() call, so every presenter receives whatever the AppComponent returns at that moment.
 */
package com.galrovan.huawei.view.gameplay;

import com.galrovan.huawei.config.AppComponent;
import com.galrovan.huawei.config.ads.AdsHelper;

import dagger.internal.Preconditions;

public final class DaggerGamePlayPresenterComponent implements GamePlayPresenterComponent {
  private final GamePlayViewable viewable;

  private final AppComponent appComponent;

  private final AdsHelper adsHelper;

  private DaggerGamePlayPresenterComponent(
      AppComponent appComponentParam, GamePlayViewable viewableParam, AdsHelper adsHelperParam) {
    this.viewable = viewableParam;
    this.appComponent = appComponentParam;
    this.adsHelper = adsHelperParam;
  }

  public static GamePlayPresenterComponent.Builder builder() {
    return new DaggerGamePlayPresenterComponent.Builder();
  }

  @Override
  public GamePlayPresenter get() {
    // Arguments follow the presenter's constructor order: viewable, repository, user, ads helper.
    // A null repository or user from the AppComponent throws a NullPointerException with the given
    // message.
    return new GamePlayPresenter(
        viewable,
        Preconditions.checkNotNull(
            appComponent.getGalroVanRepo(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAppUser(), "Cannot return null from a non-@Nullable component method"),
        adsHelper);
  }

  private static final class Builder implements GamePlayPresenterComponent.Builder {
    private AppComponent appComponent;

    private GamePlayViewable viewable;

    private AdsHelper adsHelper;

    @Override
    public DaggerGamePlayPresenterComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DaggerGamePlayPresenterComponent.Builder viewable(GamePlayViewable viewable) {
      this.viewable = Preconditions.checkNotNull(viewable);
      return this;
    }

    @Override
    public DaggerGamePlayPresenterComponent.Builder adsHelper(AdsHelper adsHelper) {
      // Passing null fails at once, at this call, rather than later at build().
      this.adsHelper = Preconditions.checkNotNull(adsHelper);
      return this;
    }

    @Override
    public GamePlayPresenterComponent build() {
      // The checks run in this order, so when several values are missing the IllegalStateException
      // names AppComponent first.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(viewable, GamePlayViewable.class);
      Preconditions.checkBuilderRequirement(adsHelper, AdsHelper.class);
      return new DaggerGamePlayPresenterComponent(appComponent, viewable, adsHelper);
    }
  }
}
