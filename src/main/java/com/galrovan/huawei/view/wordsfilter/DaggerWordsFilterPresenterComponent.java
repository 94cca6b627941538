/*
 * Assembles WordsFilterPresenter instances through Dagger. The builder collects the AppComponent,
 * the viewable and the filter options, build creates the component, and each get call produces a
 * new presenter from the stored values plus the repository fetched from the AppComponent. Unlike
 * the viewable and the AppComponent, the filter options are accepted and forwarded even when null.
 */
package com.galrovan.huawei.view.wordsfilter;

import com.galrovan.huawei.config.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerWordsFilterPresenterComponent implements WordsFilterPresenterComponent {

    private final WordsFilterViewable viewable;
    private final AppComponent appComponent;
    private final WordsFilterOptions filterOptions;

    private DaggerWordsFilterPresenterComponent(AppComponent appComponentParam, WordsFilterViewable viewableParam, WordsFilterOptions filterOptionsParam) {
        this.viewable = viewableParam;
        this.appComponent = appComponentParam;
        this.filterOptions = filterOptionsParam;
    }

    public static WordsFilterPresenterComponent.Builder builder() {
        return new Builder();
    }

    @Override
    public WordsFilterPresenter get() {
        // A null repository from appComponent throws a NullPointerException with the given
        // message, while filterOptions is passed through unchecked.
        return new WordsFilterPresenter(viewable,
                Preconditions.checkNotNull(this.appComponent.getGalroVanRepo(),
                        "Cannot return null from a non-@Nullable component method"), filterOptions);
    }

    private static final class Builder implements WordsFilterPresenterComponent.Builder {

        private AppComponent appComponent;
        private WordsFilterViewable viewable;
        private WordsFilterOptions filterOptions;

        private Builder() {
        }

        @Override
        public Builder appComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        @Override
        public Builder viewable(WordsFilterViewable viewable) {
            this.viewable = Preconditions.checkNotNull(viewable);
            return this;
        }

        @Override
        public Builder filterOptions(WordsFilterOptions filterOptions) {
            // There is no null check here, so passing null, or a later call that passes null,
            // leaves filterOptions null.
            this.filterOptions = filterOptions;
            return this;
        }

        @Override
        public WordsFilterPresenterComponent build() {
            // Only the AppComponent and viewable are required, and a missing one throws an
            // IllegalStateException; an unset filterOptions reaches the presenter as null.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(this.viewable, WordsFilterViewable.class);
            return new DaggerWordsFilterPresenterComponent(appComponent, viewable, filterOptions);
        }
    }
}
