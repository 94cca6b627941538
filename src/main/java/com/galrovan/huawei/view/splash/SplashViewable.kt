/*
 * View contract for the splash screen, adding login navigation to the progress and error
 * callbacks.
 */
package com.galrovan.huawei.view.splash

import com.galrovan.huawei.view.base.ProgressErrorViewable

interface SplashViewable : ProgressErrorViewable {

    fun redirectToLoginActivity()
}
