/*
 * Implements the question-card presenter component. The Builder requires both an AppComponent and
 * a viewable, and build() checks that both were set. get() then creates a new presenter from the
 * stored viewable alone.
 */
package com.galrovan.huawei.view.gameplay.questioncard;

import com.galrovan.huawei.config.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerQuestionCardPresenterComponent implements QuestionCardPresenterComponent {
  private final QuestionCardViewable viewable;

  private DaggerQuestionCardPresenterComponent(
      AppComponent appComponentParam, QuestionCardViewable viewableParam) {
    this.viewable = viewableParam;
  }

  public static QuestionCardPresenterComponent.Builder builder() {
    return new DaggerQuestionCardPresenterComponent.Builder();
  }

  @Override
  public QuestionCardPresenter get() {
    // A new presenter is made on every call, and each one holds the same viewable.
    return new QuestionCardPresenter(viewable);
  }

  private static final class Builder implements QuestionCardPresenterComponent.Builder {
    private AppComponent appComponent;

    private QuestionCardViewable viewable;

    @Override
    public DaggerQuestionCardPresenterComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DaggerQuestionCardPresenterComponent.Builder viewable(QuestionCardViewable viewable) {
      this.viewable = Preconditions.checkNotNull(viewable);
      return this;
    }

    @Override
    public QuestionCardPresenterComponent build() {
      // build() throws an IllegalStateException if either setter was not called, while the setters
      // themselves reject null at the moment of the call.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(viewable, QuestionCardViewable.class);
      return new DaggerQuestionCardPresenterComponent(appComponent, viewable);
    }
  }
}
