/*
 * Lets the host receive login outcomes and launch sign-in intents under a request code.
 */
package com.galrovan.huawei.view.login.loginhelper

import android.content.Intent

interface LoginHelperCallback {
    fun onLoginSuccess(accountId: String)
    fun onLoginError(exception: Exception)
    fun redirectToSignIn(
        signInIntent: Intent,
        requestCode: Int
    )
}
