/*
 * Implements the achievements presenter component. A Builder collects an AppComponent, a viewable
 * and an achievement helper, and build() checks the required ones before passing all three to the
 * private constructor. get() then makes a presenter from the stored viewable and helper plus the
 * user fetched from the AppComponent. Each get() call creates a new presenter and asks the
 * AppComponent for the user again.
 */
package com.galrovan.huawei.view.achievements;

import com.galrovan.huawei.config.AppComponent;
import com.galrovan.huawei.view.achievements.achievementhelper.AchievementHelper;

import dagger.internal.Preconditions;

public final class DaggerAchievementsPresenterComponent implements AchievementsPresenterComponent {
  private final AchievementsViewable viewable;

  private final AchievementHelper achievementsHelper;

  private final AppComponent appComponent;

  private DaggerAchievementsPresenterComponent(
      AppComponent appComponentParam,
      AchievementsViewable viewableParam,
      AchievementHelper achievementsHelperParam) {
    this.viewable = viewableParam;
    this.achievementsHelper = achievementsHelperParam;
    this.appComponent = appComponentParam;
  }

  public static AchievementsPresenterComponent.Builder builder() {
    return new DaggerAchievementsPresenterComponent.Builder();
  }

  @Override
  public AchievementsPresenter get() {
    // A null user from the AppComponent throws a NullPointerException with this message, whereas
    // the helper is passed through as stored, even when it is null.
    return new AchievementsPresenter(
        viewable,
        achievementsHelper,
        Preconditions.checkNotNull(
            appComponent.getAppUser(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements AchievementsPresenterComponent.Builder {
    private AppComponent appComponent;

    private AchievementsViewable viewable;

    private AchievementHelper achievementsHelper;

    @Override
    public DaggerAchievementsPresenterComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DaggerAchievementsPresenterComponent.Builder viewable(AchievementsViewable viewable) {
      this.viewable = Preconditions.checkNotNull(viewable);
      return this;
    }

    @Override
    public DaggerAchievementsPresenterComponent.Builder achievementsHelper(
        AchievementHelper achievementsHelper) {
      // Unlike the other setters, this one accepts null, and build() does not require it, so the
      // helper may be left unset.
      this.achievementsHelper = achievementsHelper;
      return this;
    }

    @Override
    public AchievementsPresenterComponent build() {
      // Fails with an IllegalStateException when appComponent or viewable was never set;
      // achievementsHelper is not checked here.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(viewable, AchievementsViewable.class);
      return new DaggerAchievementsPresenterComponent(appComponent, viewable, achievementsHelper);
    }
  }
}
