/*
 * Screen calls LoginPresenter makes, on top of the progress, error and analytics calls from the
 * inherited viewables.
 */
package com.galrovan.huawei.view.login

import android.content.Intent
import com.galrovan.huawei.view.base.AnalyticsViewable
import com.galrovan.huawei.view.base.ProgressErrorViewable

interface LoginViewable : ProgressErrorViewable, AnalyticsViewable {

    fun redirectToMainActivity()

    fun redirectToSignIn(signInIntent: Intent, requestCode: Int)

    fun showHuaweiIdSignInButton()

    fun showGoogleSignInButton()
}
