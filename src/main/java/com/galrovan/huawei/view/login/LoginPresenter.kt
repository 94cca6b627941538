/*
 * Drives login from start to the main screen. onCreate registers this presenter with the login
 * helper and the interstitial ads, picks the sign-in buttons, logs out when asked to and checks
 * for auto sign-in. A successful login stores the login type, sends an analytics event and syncs
 * the user. It then loads the user and the stored words together, and syncs words first when lists
 * are unlocked but no words are stored. Each successful path ends in showAds, while a failure at
 * any step shows an error and stays on this screen. isAdLoaded and shouldShowAd are shared between
 * showAd and the ad callbacks.
 */
package com.galrovan.huawei.view.login

import android.content.Intent
import com.galrovan.huawei.config.AppUser
import com.galrovan.huawei.config.ads.AdsHelper
import com.galrovan.huawei.config.ads.InterstitialAdsCallback
import com.galrovan.huawei.config.analytcis.AnalyticsConstants
import com.galrovan.huawei.config.database.GalroVanRepo
import com.galrovan.huawei.config.extentions.defaultThread
import com.galrovan.huawei.view.base.BasePresenter
import com.galrovan.huawei.view.login.loginhelper.LoginHelperCallback
import com.galrovan.huawei.view.loginhelper.HmsGmsLoginHelper
import io.reactivex.rxkotlin.Singles
import javax.inject.Inject

class LoginPresenter @Inject constructor(
    private val viewable: LoginViewable,
    private val galroVanRepo: GalroVanRepo,
    private val appUser: AppUser,
    private val loginHelper: HmsGmsLoginHelper,
    private val adsHelper: AdsHelper,
    private val loggedOut: Boolean
) : BasePresenter, LoginHelperCallback, InterstitialAdsCallback {

    /**
     * isAdLoaded is set only by the ad callbacks, and shouldShowAd becomes true once login and
     * sync have finished.
     */
    private var isAdLoaded = false
    private var shouldShowAd = false

    override fun onCreate() {
        // The callback is registered before checkAutoSignIn, so a result from that check reaches
        // onLoginSuccess or onLoginError.
        loginHelper.setCallback(this)
        // Setting up the interstitial here lets the ad load during sign-in and sync, so it may be
        // ready when showAds runs.
        adsHelper.initializeInterstitial(this)
        // Current build flavor compared against the HMS flavor
        if ("gms" == "hms") {
            viewable.showHuaweiIdSignInButton()
        } else {
            viewable.showGoogleSignInButton()
        }

        // logOut runs before checkAutoSignIn, so the auto sign-in check sees the state left by
        // logging out.
        if (loggedOut) {
            loginHelper.logOut()
        }

        loginHelper.checkAutoSignIn()
    }

    fun onSignInClick() {
        loginHelper.onSignInClick()
    }

    fun onGamesSignInClick() {
        loginHelper.onGamesSignInClick()
    }

    fun onSignInDataReceived(requestCode: Int, data: Intent?) {
        loginHelper.onDataReceived(requestCode, data)
    }

    override fun redirectToSignIn(signInIntent: Intent, requestCode: Int) {
        viewable.redirectToSignIn(signInIntent, requestCode)
    }

    override fun onLoginError(exception: Exception) {
        // "LoginError" is used when the exception has no message.
        viewable.showError(exception.message ?: "LoginError")
    }

    override fun onLoginSuccess(accountId: String) {
        setUserLoginType()
        sendLoginAnalyticsEvent()
        viewable.showProgress()
        // On error the flow stops with a message and no redirect, and on success it goes on to the
        // words check.
        galroVanRepo.syncUser(accountId, loginHelper.getLoginType())
            .defaultThread()
            .subscribe({
                viewable.dismissProgress()
                checkUserWordsSynchronized(accountId)
            }, {
                viewable.dismissProgress()
                viewable.showError(it.message ?: "")
            })
    }

    private fun setUserLoginType() {
        appUser.syncLoginType(loginHelper.getLoginType())
    }

    private fun sendLoginAnalyticsEvent() {
        viewable.sendAnalyticsEvent(
            AnalyticsConstants.EVENT_KEY_SIGN_IN,
            mapOf(
                AnalyticsConstants.EVENT_PARAMETER_SIGN_IN_TYPE to
                        loginHelper.getLoginTypeAnalyticsCode()
            )
        )
    }

    private fun checkUserWordsSynchronized(accountId: String) {
        viewable.showProgress()
        // zip emits only when both calls succeed, and if either one fails the error branch runs.
        Singles.zip(
            galroVanRepo.getUserWords(),
            galroVanRepo.getUser(accountId)
        )
            .defaultThread()
            .subscribe(
                { (userWords, user) ->
                    val hasUnlockedLists = user.unlockedListIds.trim().isNotEmpty()
                    // A null list counts as empty. For example, unlockedListIds "3,5" with no
                    // words leads to syncUserWords, while "  " trims to empty and goes straight to
                    // showAds.
                    val hasUserWords = !userWords.isNullOrEmpty()
                    if (hasUnlockedLists && !hasUserWords) {
                        viewable.dismissProgress()
                        syncUserWords()
                    } else {
                        viewable.dismissProgress()
                        showAds()
                    }
                },
                {
                    viewable.dismissProgress()
                    viewable.showError(it.message ?: "")
                }
            )
    }

    private fun syncUserWords() {
        viewable.showProgress()
        // Words are synced only in the case above, and a failure shows the error without
        // redirecting.
        galroVanRepo.syncWords()
            .defaultThread()
            .subscribe({
                viewable.dismissProgress()
                showAds()
            }, {
                viewable.dismissProgress()
                viewable.showError(it.message ?: "")
            })
    }

    private fun showAds() {
        viewable.showProgress()
        // shouldShowAd is set before showAd. If no ad is loaded yet, the user is redirected now
        // and the flag stays true.
        shouldShowAd = true
        showAd()
    }

    /**
     * If the ad has not loaded yet, the user goes straight to the main screen; shouldShowAd is
     * reset after showing so a later onAdLoaded cannot show it twice.
     */
    private fun showAd() {
        if (isAdLoaded && shouldShowAd) {
            adsHelper.showInterstitialAd()
            shouldShowAd = false
        } else {
            viewable.redirectToMainActivity()
        }
    }

    /**
     * An ad loading after showAds has run still shows once, since shouldShowAd stays true only
     * until it is used.
     */
    override fun onAdLoaded() {
        isAdLoaded = true
        if (shouldShowAd) showAd()
    }

    /**
     * A failed load leaves shouldShowAd as is, so the next showAd call redirects instead of waiting.
     */
    override fun onAdFailedToLoad() {
        isAdLoaded = false
    }

    /**
     * When an interstitial was shown, closing it is the only path to the main screen.
     */
    override fun onAdClosed() {
        viewable.redirectToMainActivity()
    }
}
