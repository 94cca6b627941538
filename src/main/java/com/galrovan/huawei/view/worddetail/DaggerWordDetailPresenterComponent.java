/*
 * Assembles a WordDetailPresenter for a single UserWord shown in a WordDetailViewable. The Builder
 * gathers the app component, the viewable and the word, and build() insists on all three. get()
 * passes only the viewable and the word to the presenter.
 */
package com.galrovan.huawei.view.worddetail;

import com.galrovan.huawei.config.AppComponent;
import com.galrovan.huawei.config.database.UserWord;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

public final class DaggerWordDetailPresenterComponent implements WordDetailPresenterComponent {
  private final WordDetailViewable viewable;

  private final UserWord word;

  /**
   * Only the viewable and the word are kept, because the presenter takes nothing from the app
   * component.
   */
  private DaggerWordDetailPresenterComponent(AppComponent appComponentParam,
      WordDetailViewable viewableParam, UserWord wordParam) {
    this.viewable = viewableParam;
    this.word = wordParam;
  }

  public static WordDetailPresenterComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public WordDetailPresenter get() {
    return new WordDetailPresenter(viewable, word);
  }

  private static final class Builder implements WordDetailPresenterComponent.Builder {
    private AppComponent appComponent;

    private WordDetailViewable viewable;

    private UserWord word;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder viewable(WordDetailViewable viewable) {
      this.viewable = checkNotNull(viewable);
      return this;
    }

    /**
     * Passing null throws NullPointerException at once rather than failing later in build().
     */
    @Override
    public Builder word(UserWord word) {
      this.word = checkNotNull(word);
      return this;
    }

    /**
     * A missing value makes checkBuilderRequirement throw IllegalStateException naming its class.
     * The checks run in the order app component, viewable, word, so with only the word unset the
     * third check fails.
     */
    @Override
    public WordDetailPresenterComponent build() {
      checkBuilderRequirement(appComponent, AppComponent.class);
      checkBuilderRequirement(viewable, WordDetailViewable.class);
      checkBuilderRequirement(word, UserWord.class);
      return new DaggerWordDetailPresenterComponent(appComponent, viewable, word);
    }
  }
}
