/*
 * Declares the sign-in contract: a host sets a callback, starts normal, games or automatic
 * sign-in, and passes activity results back through onDataReceived.
 */
package com.galrovan.huawei.view.login.loginhelper

import android.content.Intent

interface LoginHelper {
    fun setCallback(loginHelperCallback: LoginHelperCallback)
    fun checkAutoSignIn()
    fun getSignInIntent(): Intent
    fun getRequestCode(): Int
    fun getLoginType(): LoginType
    fun onSignInClick()
    fun getLoginTypeAnalyticsCode(): String
    fun onDataReceived(
        requestCode: Int,
        data: Intent?
    )

    fun logOut()
    fun onGamesSignInClick()
    fun getLogTag(): String
}
