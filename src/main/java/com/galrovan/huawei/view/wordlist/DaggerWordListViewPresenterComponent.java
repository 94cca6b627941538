/*
 * Assembles a WordListViewPresenter for one list entry from its WordListViewViewable, the
 * UserStatistics, the WordListAdapterItem and a Kotlin callback that takes a WordList. The Builder
 * collects these four plus the app component, and build() refuses to continue until all five are
 * set. get() adds the repository fetched from the app component. The callback is a Kotlin
 * Function1 returning Unit, so a Java implementation must return Unit.INSTANCE.
 */
package com.galrovan.huawei.view.wordlist;

import com.galrovan.huawei.config.AppComponent;
import com.galrovan.huawei.config.database.UserStatistics;
import com.galrovan.huawei.config.database.WordList;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DaggerWordListViewPresenterComponent implements WordListViewPresenterComponent {
  /**
   * The wildcard lets a listener declared for any supertype of WordList be stored here.
   */
  private final Function1<? super WordList, Unit> listUnlockListener;

  private final WordListViewViewable viewable;

  private final UserStatistics userStatistics;

  private final WordListAdapterItem adapterItem;

  private final AppComponent appComponent;

  private DaggerWordListViewPresenterComponent(AppComponent appComponentParam,
      WordListViewViewable viewableParam, UserStatistics userStatisticsParam,
      WordListAdapterItem adapterItemParam,
      Function1<? super WordList, Unit> listUnlockListenerParam) {
    this.viewable = viewableParam;
    this.userStatistics = userStatisticsParam;
    this.adapterItem = adapterItemParam;
    this.appComponent = appComponentParam;
    this.listUnlockListener = listUnlockListenerParam;
  }

  public static WordListViewPresenterComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh presenter per call, reusing the same stored viewable, statistics, adapter item
   * and listener each time but asking the app component for the repository anew. A null repository
   * throws NullPointerException.
   */
  @Override
  public WordListViewPresenter get() {
    return new WordListViewPresenter(viewable, userStatistics, adapterItem, checkNotNull(appComponent.getGalroVanRepo(), "Cannot return null from a non-@Nullable component method"), listUnlockListener);
  }

  private static final class Builder implements WordListViewPresenterComponent.Builder {
    private AppComponent appComponent;

    private WordListViewViewable viewable;

    private UserStatistics userStatistics;

    private WordListAdapterItem adapterItem;

    private Function1<? super WordList, Unit> listUnlockListener;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder viewable(WordListViewViewable viewable) {
      this.viewable = checkNotNull(viewable);
      return this;
    }

    @Override
    public Builder userStatistics(UserStatistics userStatistics) {
      this.userStatistics = checkNotNull(userStatistics);
      return this;
    }

    @Override
    public Builder adapterItem(WordListAdapterItem adapterItem) {
      this.adapterItem = checkNotNull(adapterItem);
      return this;
    }

    /**
     * Null is rejected here, so a listener that does nothing must still be a real Function1 that
     * returns Unit.
     */
    @Override
    public Builder listUnlockListener(Function1<? super WordList, Unit> listUnlockListener) {
      this.listUnlockListener = checkNotNull(listUnlockListener);
      return this;
    }

    /**
     * The five checks run in setter order, app component first and listener last. The first
     * missing value throws IllegalStateException naming its class, for example Function1 when only
     * the listener is absent.
     */
    @Override
    public WordListViewPresenterComponent build() {
      checkBuilderRequirement(appComponent, AppComponent.class);
      checkBuilderRequirement(viewable, WordListViewViewable.class);
      checkBuilderRequirement(userStatistics, UserStatistics.class);
      checkBuilderRequirement(adapterItem, WordListAdapterItem.class);
      checkBuilderRequirement(listUnlockListener, Function1.class);
      return new DaggerWordListViewPresenterComponent(appComponent, viewable, userStatistics, adapterItem, listUnlockListener);
    }
  }
}
