/*
 * Splash screen that hosts SplashPresenter and shows its progress and errors in splashStateLayout.
 * On creation it enables analytics logging and requests a push token. When the presenter reports a
 * successful sync, it opens LoginActivity.
 */
package com.galrovan.huawei.view.splash

import android.os.Bundle
import com.galrovan.huawei.R
import com.galrovan.huawei.config.AppConfig
import com.galrovan.huawei.config.analytics.AnalyticsHelper
import com.galrovan.huawei.config.extentions.showErrorDialog
import com.galrovan.huawei.config.push.TokenHelper
import com.galrovan.huawei.uikit.StateLayout
import com.galrovan.huawei.util.bindView
import com.galrovan.huawei.view.base.BaseActivity
import com.galrovan.huawei.view.login.LoginActivity

class SplashActivity : BaseActivity(), SplashViewable {

    private val splashStateLayout: StateLayout by bindView(R.id.activitySplash_stateLayout)

    override fun getStateLayout(): StateLayout = splashStateLayout

    override fun getPresenter(): SplashPresenter = splashPresenter

    /**
     * Built lazily, so the Dagger component is created on first access with this activity bound as
     * the SplashViewable.
     */
    private val splashPresenter by lazy {
        DaggerSplashPresenterComponent.builder()
                .viewable(this)
                .appComponent(AppConfig.appComponent())
                .build().get()
    }

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun setUIProperties() {
        // no op.
    }

    override fun redirectToLoginActivity() {
        startActivity(LoginActivity.getIntent(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both calls run after super.onCreate, so the base activity's setup is finished before
        // logging starts and the token is requested.
        AnalyticsHelper.enableLog()
        TokenHelper.getToken(this)
    }

    /**
     * The errorMessage argument is not displayed; the dialog shows fixed text instead. The lambda
     * passed to showErrorDialog calls splashPresenter.onCreate again, which restarts the whole
     * sync.
     */
    override fun showError(errorMessage: String) {
        showErrorDialog("An error occurred!") {
            splashPresenter.onCreate()
        }
    }
}
