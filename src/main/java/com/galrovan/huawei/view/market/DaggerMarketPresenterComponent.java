/*
 * Assembles a MarketPresenter from a view, an in-app helper and an ads helper supplied through the
 * builder, plus the repository and app user taken from a parent AppComponent. All four builder
 * inputs are required: setters reject null and build() rejects any left unset. Each get()
 * constructs a new presenter and queries the AppComponent again for the repository and user.
 */
package com.galrovan.huawei.view.market;

import com.galrovan.huawei.config.AppComponent;
import com.galrovan.huawei.config.ads.AdsHelper;
import com.galrovan.huawei.view.market.inapphelper.InAppHelper;

import dagger.internal.Preconditions;

public final class DaggerMarketPresenterComponent implements MarketPresenterComponent {
  private final MarketViewable viewable;

  /**
   * Stored instead of its values so the repository and user are fetched fresh on every get().
   */
  private final AppComponent appComponent;

  private final InAppHelper inAppHelper;

  private final AdsHelper adsHelper;

  private DaggerMarketPresenterComponent(
      AppComponent appComponent,
      MarketViewable viewable,
      InAppHelper inAppHelper,
      AdsHelper adsHelper) {
    this.viewable = viewable;
    this.appComponent = appComponent;
    this.inAppHelper = inAppHelper;
    this.adsHelper = adsHelper;
  }

  public static MarketPresenterComponent.Builder builder() {
    return new DaggerMarketPresenterComponent.Builder();
  }

  @Override
  public MarketPresenter get() {
    // Argument order must match MarketPresenter's constructor: view, repository, in-app helper,
    // ads helper, user. The repository is requested before the user, and a null from either getter
    // throws NullPointerException with the message shown.
    return new MarketPresenter(
        viewable,
        Preconditions.checkNotNull(
            appComponent.getGalroVanRepo(),
            "Cannot return null from a non-@Nullable component method"),
        inAppHelper,
        adsHelper,
        Preconditions.checkNotNull(
            appComponent.getAppUser(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements MarketPresenterComponent.Builder {
    private AdsHelper adsHelper;

    private AppComponent appComponent;

    private InAppHelper inAppHelper;

    private MarketViewable viewable;

    @Override
    public DaggerMarketPresenterComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DaggerMarketPresenterComponent.Builder viewable(MarketViewable viewable) {
      this.viewable = Preconditions.checkNotNull(viewable);
      return this;
    }

    @Override
    public DaggerMarketPresenterComponent.Builder inAppHelper(InAppHelper inAppHelper) {
      // A null helper throws NullPointerException here, before build() runs.
      this.inAppHelper = Preconditions.checkNotNull(inAppHelper);
      return this;
    }

    @Override
    public DaggerMarketPresenterComponent.Builder adsHelper(AdsHelper adsHelper) {
      this.adsHelper = Preconditions.checkNotNull(adsHelper);
      return this;
    }

    @Override
    public MarketPresenterComponent build() {
      // Checks run in this order and the first unset input is reported as an IllegalStateException
      // naming its type. For example, with every setter but inAppHelper called, the error names
      // InAppHelper.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(viewable, MarketViewable.class);
      Preconditions.checkBuilderRequirement(inAppHelper, InAppHelper.class);
      Preconditions.checkBuilderRequirement(adsHelper, AdsHelper.class);
      return new DaggerMarketPresenterComponent(appComponent, viewable, inAppHelper, adsHelper);
    }
  }
}
