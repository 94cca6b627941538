/*
 * Drives Google sign-in through two clients, a plain one and one requesting the games scope, and
 * reports the signed-in account id to a callback. setCallback must run before any other call,
 * because the callback is a lateinit field that every result path reads. Sign-in starts by handing
 * an intent and a request code (1994 plain, 2019 games) to the callback. The host passes the
 * activity result back to onDataReceived, which resolves the account and sets loginType from the
 * request code. checkAutoSignIn instead reuses the last signed-in account and infers the type from
 * its granted scopes.
 */
package com.galrovan.huawei.view.loginhelper

import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.games.Games
import com.google.android.gms.tasks.Task
import com.galrovan.huawei.view.login.loginhelper.LoginHelper
import com.galrovan.huawei.view.login.loginhelper.LoginHelperCallback
import com.galrovan.huawei.view.login.loginhelper.LoginType
import javax.inject.Inject
import javax.inject.Named

class HmsGmsLoginHelper @Inject constructor(
        @Named("GoogleGamesSignInClient")
        private val googleGamesSignInClient: GoogleSignInClient,
        @Named("GoogleSignInClient")
        private val googleSignInClient: GoogleSignInClient
) : LoginHelper {

    /**
     * Request code for the plain flow; onDataReceived and setLoginType compare against it, so it
     * must differ from gamesRequestCode.
     */
    override fun getRequestCode(): Int = 1994

    private val gamesRequestCode: Int
        get() = 2019

    /**
     * Stays GMS until a login succeeds; only checkAutoSignIn and setLoginType change it.
     */
    private var loginType: LoginType = LoginType.GMS
    private lateinit var loginHelperCallback: LoginHelperCallback

    override fun setCallback(loginHelperCallback: LoginHelperCallback) {
        this.loginHelperCallback = loginHelperCallback
    }

    override fun checkAutoSignIn() {
        // A null account or id leaves loginType unchanged and sends no callback.
        val account = GoogleSignIn.getLastSignedInAccount(googleSignInClient.applicationContext)
        account?.let { user ->
            user.id?.let { userId ->
                loginType = getLoginTypeFromAccount(user)
                loginHelperCallback.onLoginSuccess(userId)
            }
        }
    }

    // An account that granted the games scope was signed in through the games client
    private fun getLoginTypeFromAccount(user: GoogleSignInAccount): LoginType {
        return if (user.grantedScopes.contains(Games.SCOPE_GAMES_LITE)) {
            LoginType.GMS_GAMES
        } else {
            LoginType.GMS
        }
    }

    override fun getSignInIntent(): Intent = googleSignInClient.signInIntent

    private fun getGamesSignInIntent(): Intent = googleGamesSignInClient.signInIntent

    override fun getLoginType(): LoginType = loginType

    override fun onSignInClick() {
        loginHelperCallback.redirectToSignIn(getSignInIntent(), getRequestCode())
    }

    override fun onGamesSignInClick() {
        loginHelperCallback.redirectToSignIn(getGamesSignInIntent(), gamesRequestCode)
    }

    /**
     * Any type other than GMS, including GMS_GAMES, maps to the games label.
     */
    override fun getLoginTypeAnalyticsCode(): String {
        return if (loginType == LoginType.GMS) "Google Login"
        else "Google Games Login"
    }

    override fun onDataReceived(requestCode: Int, data: Intent?) {
        // Results with any other request code are ignored.
        if (getRequestCode() == requestCode || gamesRequestCode == requestCode ) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInResult(requestCode, task)
        }
    }

    private fun handleGoogleSignInResult(requestCode: Int, completedTask: Task<GoogleSignInAccount>) {
        try {
            val account: GoogleSignInAccount? = completedTask.getResult(ApiException::class.java)
            val userId = account?.id
            // A null account or id reports nothing; only ApiException reaches onLoginError, and
            // its status code goes only to the log.
            if (account != null && userId != null) {
                setLoginType(requestCode)
                loginHelperCallback.onLoginSuccess(userId)
            }
        } catch (e: ApiException) {
            Log.e(getLogTag(), "${getLogTag()}:failed code=${e.statusCode}")
            loginHelperCallback.onLoginError(Exception("An error occurred."))
        }

    }

    private fun setLoginType(requestCode: Int) {
        // Example: 1994 gives GMS; 2019, the only other code that reaches here, gives GMS_GAMES.
        loginType = if (requestCode == getRequestCode()) {
            LoginType.GMS
        } else {
            LoginType.GMS_GAMES
        }
    }

    /**
     * Signs out of both clients, because either one may hold the session; loginType keeps its last
     * value.
     */
    override fun logOut() {
        googleGamesSignInClient.signOut()
        googleSignInClient.signOut()
    }

    override fun getLogTag(): String {
        return "GOOGLE_SIGN_IN"
    }

}
