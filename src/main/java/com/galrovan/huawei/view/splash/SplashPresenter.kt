/*
 * Runs the word-list sync when the screen is created. It shows progress, subscribes to the
 * repository sync on defaultThread, and on either outcome dismisses progress first. It then either
 * redirects to login or reports the error.
 */
package com.galrovan.huawei.view.splash

import com.galrovan.huawei.config.database.GalroVanRepo
import com.galrovan.huawei.config.extentions.defaultThread
import com.galrovan.huawei.view.base.BasePresenter
import javax.inject.Inject

class SplashPresenter @Inject constructor(private val viewable: SplashViewable,
                                          private val galroVanRepo: GalroVanRepo
) : BasePresenter {

    override fun onCreate() {
        viewable.showProgress()
        galroVanRepo
                .syncWordLists()
                .defaultThread()
                .subscribe({
                    viewable.dismissProgress()
                    viewable.redirectToLoginActivity()
                }, {
                    viewable.dismissProgress()
                    // A throwable without a message is reported as an empty string rather than
                    // null.
                    viewable.showError(it.message ?: "")
                })
    }
}
