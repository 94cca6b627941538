/*
 * Runs the sign-in screen: it binds the sign-in buttons and state layout, sends their clicks and
 * returned sign-in results to a LoginPresenter that Dagger builds, and carries out the presenter's
 * LoginViewable calls. The presenter decides which buttons appear, when to launch a sign-in intent
 * and when to leave for the main screen. A sign-in intent is started for a result, and
 * onActivityResult hands that result back to the presenter. The presenter and state layout are
 * exposed to BaseAdsActivity through getPresenter and getStateLayout.
 */
package com.galrovan.huawei.view.login

import android.content.Context
import android.content.Intent
import android.view.View
import com.google.android.gms.common.SignInButton
import com.galrovan.huawei.R
import com.galrovan.huawei.config.AppConfig
import com.galrovan.huawei.config.extentions.setVisible
import com.galrovan.huawei.uikit.StateLayout
import com.galrovan.huawei.util.bindView
import com.galrovan.huawei.util.getExtra
import com.galrovan.huawei.view.base.ads.BaseAdsActivity
import com.galrovan.huawei.view.main.MainActivity

class LoginActivity : BaseAdsActivity(), LoginViewable {

    companion object {
        private const val EXTRAS_LOGGED_OUT = "EXTRAS_LOGGED_OUT"

        /**
         * FLAG_ACTIVITY_NEW_TASK combined with FLAG_ACTIVITY_CLEAR_TASK clears the existing task,
         * so this screen becomes its root and Back cannot return to the screen that launched it.
         * With loggedOut = true, the presenter logs out before it checks auto sign-in.
         */
        fun getIntent(context: Context, loggedOut: Boolean = false): Intent {
            return Intent(context, LoginActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra(EXTRAS_LOGGED_OUT, loggedOut)
            }
        }
    }

    private val buttonGoogleSignIn: SignInButton by bindView(R.id.activityLogin_button_googleSignIn)
    private val buttonGoogleGamesSignIn: View by bindView(R.id.activityLogin_view_googleGamesSignIn)
    private val viewHuaweiIdSignIn: View by bindView(R.id.activityLogin_button_huaweiIdSignIn)
    private val loginStateLayout: StateLayout by bindView(R.id.activityLogin_stateLayout)

    /**
     * Lazy because bindView views and adsHelper are only usable once the base activity has set
     * up, and the presenter is built on first use from either getPresenter or a click.
     */
    private val loginPresenter: LoginPresenter by lazy {
        // The logged-out extra written by getIntent becomes the loggedOut flag injected into the
        // presenter.
        DaggerLoginPresenterComponent.builder()
            .viewable(this)
            .loggedOut(getExtra(EXTRAS_LOGGED_OUT))
            .adsHelper(adsHelper)
            .appComponent(AppConfig.appComponent())
            .build()
            .get()
    }

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun getPresenter(): LoginPresenter = loginPresenter

    override fun getStateLayout(): StateLayout = loginStateLayout

    override fun setUIProperties() {
        // The games button has its own presenter call, while the Google and Huawei buttons share
        // onSignInClick.
        buttonGoogleGamesSignIn.setOnClickListener {
            loginPresenter.onGamesSignInClick()
        }
        buttonGoogleSignIn.setOnClickListener {
            loginPresenter.onSignInClick()
        }
        viewHuaweiIdSignIn.setOnClickListener {
            loginPresenter.onSignInClick()
        }
    }

    /**
     * Only one of showHuaweiIdSignInButton and showGoogleSignInButton is called, from the
     * presenter's onCreate.
     */
    override fun showHuaweiIdSignInButton() {
        viewHuaweiIdSignIn.setVisible()
    }

    override fun showGoogleSignInButton() {
        buttonGoogleGamesSignIn.setVisible()
        buttonGoogleSignIn.setVisible()
    }

    override fun redirectToSignIn(signInIntent: Intent, requestCode: Int) {
        startActivityForResult(signInIntent, requestCode)
    }

    override fun redirectToMainActivity() {
        startActivity(MainActivity.getIntent(this))
    }

    /**
     * Every result goes to the presenter whatever resultCode says, and resultCode is not passed
     * on, so the helper identifies the result by requestCode and data alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        loginPresenter.onSignInDataReceived(requestCode, data)
    }
}
