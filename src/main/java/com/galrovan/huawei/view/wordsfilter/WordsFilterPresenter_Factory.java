/*
 * Supplies WordsFilterPresenter objects from Providers for the viewable, repository and filter
 * options. get resolves all three Providers on every call, while newInstance skips Providers and
 * uses values the caller already holds.
 */
package com.galrovan.huawei.view.wordsfilter;

import com.galrovan.huawei.config.database.GalroVanRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordsFilterPresenter_Factory implements Factory<WordsFilterPresenter> {

    private final Provider<WordsFilterViewable> viewableProvider;
    private final Provider<GalroVanRepo> galroVanRepoProvider;
    private final Provider<WordsFilterOptions> filterOptionsProvider;

    /**
     * Stores the Providers without calling them, so nothing is resolved until get runs.
     */
    public WordsFilterPresenter_Factory(
            Provider<WordsFilterViewable> viewableProvider,
            Provider<GalroVanRepo> galroVanRepoProvider,
            Provider<WordsFilterOptions> filterOptionsProvider) {
        this.viewableProvider = viewableProvider;
        this.galroVanRepoProvider = galroVanRepoProvider;
        this.filterOptionsProvider = filterOptionsProvider;
    }

    @Override
    public WordsFilterPresenter get() {
        // Each call builds a new presenter and asks every Provider again; whatever
        // filterOptionsProvider returns, null included, is handed straight to the constructor.
        return new WordsFilterPresenter(
                viewableProvider.get(), galroVanRepoProvider.get(), filterOptionsProvider.get());
    }

    /**
     * Static equivalent of the constructor, returning a factory that holds the same three
     * Providers.
     */
    public static WordsFilterPresenter_Factory create(
            Provider<WordsFilterViewable> viewableProvider,
            Provider<GalroVanRepo> galroVanRepoProvider,
            Provider<WordsFilterOptions> filterOptionsProvider) {
        return new WordsFilterPresenter_Factory(viewableProvider, galroVanRepoProvider, filterOptionsProvider);
    }

    public static WordsFilterPresenter newInstance(WordsFilterViewable viewable, GalroVanRepo galroVanRepo, WordsFilterOptions filterOptions) {
        return new WordsFilterPresenter(viewable, galroVanRepo, filterOptions);
    }
}
