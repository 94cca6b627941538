/*
 * Builds the login helper from HmsGmsLoginHelperModule's provider methods with a recording
 * callback, then feeds it sign-in results made by pickAccount. It checks each button's request
 * code and the login type and analytics label each code gives, and that an unknown code is
 * ignored. It also checks that auto sign-in after a games sign-in reports the games type until
 * logOut.
 */
package com.galrovan.huawei.view.loginhelper

import android.content.Intent
import com.galrovan.huawei.Recorder
import com.galrovan.huawei.pickAccount
import com.galrovan.huawei.view.login.loginhelper.LoginHelperCallback
import com.galrovan.huawei.view.login.loginhelper.LoginType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The login helper's two request codes, the login type each gives, and auto sign-in's type. */
@RunWith(RobolectricTestRunner::class)
class HmsGmsLoginHelperTest {

    private val context = RuntimeEnvironment.getApplication()
    private val module = HmsGmsLoginHelperModule()
    private val callback = Recorder(LoginHelperCallback::class.java)

    /**
     * Each call builds a new helper with fresh sign-in clients but the same callback recorder, so
     * calls from several helpers add up in one record.
     */
    private fun helper() = module.provideLoginHelper(
        module.provideGoogleSignInClient(context, module.provideGoogleSignInOptions()),
        module.provideGoogleGamesSignInClient(context, module.provideGoogleGamesSignInOptions())
    ).apply { setCallback(callback.proxy) }

    /**
     * Returns the intent and request code of the latest redirectToSignIn call.
     */
    private fun request(): Pair<Intent, Int> = callback.args("redirectToSignIn").last().let { it[0] as Intent to it[1] as Int }

    @Test
    fun eachSignInHasItsRequestCodeAndLoginType() {
        val helper = helper()

        helper.onSignInClick()
        val (plain, plainCode) = request()
        helper.onGamesSignInClick()
        val (games, gamesCode) = request()
        // The plain button uses request code 1994 and the games button uses 2019.
        assertEquals(1994 to 2019, plainCode to gamesCode)

        // Results come in games-then-plain order, so the login type must switch back rather than
        // keep its first value.
        helper.onDataReceived(gamesCode, pickAccount(games, "gina@example.com"))
        assertEquals(LoginType.GMS_GAMES to "Google Games Login", helper.getLoginType() to helper.getLoginTypeAnalyticsCode())
        helper.onDataReceived(plainCode, pickAccount(plain, "paul@example.com"))
        assertEquals(LoginType.GMS to "Google Login", helper.getLoginType() to helper.getLoginTypeAnalyticsCode())
        // The unknown code 1234 brings no onLoginSuccess, so only two accounts are reported.
        helper.onDataReceived(1234, pickAccount(plain, "other@example.com"))
        assertEquals(listOf(listOf<Any?>("gina@example.com"), listOf<Any?>("paul@example.com")), callback.args("onLoginSuccess"))
    }

    @Test
    fun autoSignInTakesTheTypeFromTheAccountsScopes() {
        val helper = helper()
        helper.onGamesSignInClick()
        helper.onDataReceived(2019, pickAccount(request().first, "gina@example.com"))

        // A new helper finds the games account still signed in and takes GMS_GAMES from its
        // scopes.
        val restarted = helper()
        restarted.checkAutoSignIn()
        assertEquals(LoginType.GMS_GAMES, restarted.getLoginType())

        // After logOut, a further helper finds no account: onLoginSuccess stays at two, one from
        // the sign-in and one from the restart, and no error is reported.
        restarted.logOut()
        helper().checkAutoSignIn()
        assertEquals(2, callback.args("onLoginSuccess").size)
        assertTrue(!callback.called("onLoginError"))
    }
}
