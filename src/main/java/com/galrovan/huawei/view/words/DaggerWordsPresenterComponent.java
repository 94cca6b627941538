/*
 * Assembles WordsPresenter instances for the words screen through Dagger. A caller sets
 * appComponent, viewable and wordDegree on the builder, calls build, then calls get on the
 * component. The component keeps those three values for its lifetime, and each get call creates a
 * fresh presenter from them plus the repository taken from the AppComponent.
 */
package com.galrovan.huawei.view.words;

import com.galrovan.huawei.config.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerWordsPresenterComponent implements WordsPresenterComponent {
  private final WordsViewable viewable;

  private final AppComponent appComponent;

  private final Integer wordDegree;

  private DaggerWordsPresenterComponent(AppComponent appComponentParam, WordsViewable viewableParam, Integer wordDegreeParam) {
    this.viewable = viewableParam;
    this.appComponent = appComponentParam;
    this.wordDegree = wordDegreeParam;
  }

  /**
   * Each call returns a new, empty builder, so values set on one builder never carry over to
   * another.
   */
  public static WordsPresenterComponent.Builder builder() {
    return new DaggerWordsPresenterComponent.Builder();
  }

  @Override
  public WordsPresenter get() {
    // The repository is requested from appComponent on every get call rather than cached; a null
    // result throws a NullPointerException carrying the message shown.
    return new WordsPresenter(viewable, Preconditions.checkNotNull(appComponent.getGalroVanRepo(), "Cannot return null from a non-@Nullable component method"), wordDegree);
  }

  private static final class Builder implements WordsPresenterComponent.Builder {
    private AppComponent appComponent;

    private WordsViewable viewable;

    private Integer wordDegree;

    private Builder() {
    }

    @Override
    public DaggerWordsPresenterComponent.Builder appComponent(AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public DaggerWordsPresenterComponent.Builder viewable(WordsViewable viewable) {
      this.viewable = Preconditions.checkNotNull(viewable);
      return this;
    }

    @Override
    public DaggerWordsPresenterComponent.Builder wordDegree(int wordDegree) {
      this.wordDegree = Preconditions.checkNotNull(wordDegree);
      return this;
    }

    @Override
    public WordsPresenterComponent build() {
      // If any of the three setters was never called, build throws an IllegalStateException naming
      // the missing type, so omitting wordDegree fails here rather than later in the presenter.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(viewable, WordsViewable.class);
      Preconditions.checkBuilderRequirement(wordDegree, Integer.class);
      return new DaggerWordsPresenterComponent(appComponent, viewable, wordDegree);
    }
  }
}
