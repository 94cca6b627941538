/*
 * Assembles a WordBoxListPresenter from an app-wide AppComponent and a screen's
 * WordBoxListViewable. The private Builder collects both values, and build() checks that both were
 * supplied before handing them to the component. get() then joins the stored viewable with the
 * repository fetched from the app component.
 */
package com.galrovan.huawei.view.wordboxlist;

import com.galrovan.huawei.config.AppComponent;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

public final class DaggerWordBoxListPresenterComponent implements WordBoxListPresenterComponent {
  private final AppComponent appComponent;

  private final WordBoxListViewable viewable;

  private DaggerWordBoxListPresenterComponent(AppComponent appComponentParam, WordBoxListViewable viewableParam) {
    this.viewable = viewableParam;
    this.appComponent = appComponentParam;
  }

  /**
   * Callers must set appComponent and viewable before build(); the order of those two setter calls
   * does not matter.
   */
  public static WordBoxListPresenterComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new presenter on every call and asks the app component for the repository each time;
   * a null repository throws NullPointerException with the message shown instead of reaching the
   * presenter.
   */
  @Override
  public WordBoxListPresenter get() {
    return new WordBoxListPresenter(viewable, checkNotNull(appComponent.getGalroVanRepo(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements WordBoxListPresenterComponent.Builder {
    private AppComponent appComponent;

    private WordBoxListViewable viewable;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder viewable(WordBoxListViewable viewable) {
      this.viewable = checkNotNull(viewable);
      return this;
    }

    @Override
    public WordBoxListPresenterComponent build() {
      checkBuilderRequirement(appComponent, AppComponent.class);
      checkBuilderRequirement(viewable, WordBoxListViewable.class);
      return new DaggerWordBoxListPresenterComponent(appComponent, viewable);
    }
  }
}
