/*
 * Implements the game-result presenter component. The Builder collects an AppComponent, a
 * viewable, the list of result items and a rewarded-video flag, and build() requires all four.
 * get() builds a presenter from these plus the user read from the AppComponent. The list is held
 * by reference for the component's lifetime, so every presenter returned by get() receives the
 * same list object.
 */
package com.galrovan.huawei.view.gameresult;

import com.galrovan.huawei.config.AppComponent;

import dagger.internal.Preconditions;

import java.util.List;

public final class DaggerGameResultPresenterComponent implements GameResultPresenterComponent {
  private final GameResultViewable viewable;

  private final List<GameResultAdapterItem> itemList;

  /**
   * Kept as a boxed Boolean because the Builder uses null to mean unset; build() ensures it is
   * non-null before it reaches this field.
   */
  private final Boolean isRewardedVideoWatched;

  private final AppComponent appComponent;

  private DaggerGameResultPresenterComponent(
      AppComponent appComponentParam,
      GameResultViewable viewableParam,
      List<GameResultAdapterItem> itemListParam,
      Boolean isRewardedVideoWatchedParam) {
    this.viewable = viewableParam;
    this.itemList = itemListParam;
    this.isRewardedVideoWatched = isRewardedVideoWatchedParam;
    this.appComponent = appComponentParam;
  }

  public static GameResultPresenterComponent.Builder builder() {
    return new DaggerGameResultPresenterComponent.Builder();
  }

  @Override
  public GameResultPresenter get() {
    // A null user from the AppComponent throws a NullPointerException with this message; the
    // viewable, list and flag are passed exactly as stored.
    return new GameResultPresenter(
        viewable,
        itemList,
        isRewardedVideoWatched,
        Preconditions.checkNotNull(
            appComponent.getAppUser(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements GameResultPresenterComponent.Builder {
    private AppComponent appComponent;

    private GameResultViewable viewable;

    private List<GameResultAdapterItem> itemList;

    private Boolean isRewardedVideoWatched;

    @Override
    public DaggerGameResultPresenterComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DaggerGameResultPresenterComponent.Builder viewable(GameResultViewable viewable) {
      this.viewable = Preconditions.checkNotNull(viewable);
      return this;
    }

    @Override
    public DaggerGameResultPresenterComponent.Builder itemList(List<GameResultAdapterItem> itemList) {
      this.itemList = Preconditions.checkNotNull(itemList);
      return this;
    }

    @Override
    public DaggerGameResultPresenterComponent.Builder isRewardedVideoWatched(
        boolean isRewardedVideoWatched) {
      // The primitive is autoboxed before the check, so this null check cannot fail; calling the
      // setter is what moves the field from null to set.
      this.isRewardedVideoWatched = Preconditions.checkNotNull(isRewardedVideoWatched);
      return this;
    }

    @Override
    public GameResultPresenterComponent build() {
      // build() throws an IllegalStateException that names the first unset value, checked in this
      // order.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(viewable, GameResultViewable.class);
      Preconditions.checkBuilderRequirement(itemList, List.class);
      Preconditions.checkBuilderRequirement(isRewardedVideoWatched, Boolean.class);
      return new DaggerGameResultPresenterComponent(
          appComponent, viewable, itemList, isRewardedVideoWatched);
    }
  }
}
