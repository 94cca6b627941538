/*
 * Starts the app from the launch intent that the package manager resolves for this package. It
 * checks that the splash screen hands off to the login screen and that the word lists are stored.
 * The splash activity is only used to read the intent it started, because Robolectric records
 * started activities without launching them; the login screen is therefore built from that intent
 * by hand.
 */
package com.galrovan.huawei.view.splash

import android.app.Activity
import com.galrovan.huawei.await
import com.galrovan.huawei.clickText
import com.galrovan.huawei.idleUntil
import com.galrovan.huawei.latestDialog
import com.galrovan.huawei.nextStarted
import com.galrovan.huawei.repo
import com.galrovan.huawei.texts
import com.galrovan.huawei.view.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 1, and the README's start command: the app starts as Android starts it, from the manifest's
 * Application and launcher activity, syncs the word lists and opens the login screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun launch(): Activity {
        val application = RuntimeEnvironment.getApplication()
        // The !! fails the test at once if the manifest declares no launcher activity.
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() runs create, start, resume and visible, so the splash screen's start-up code
        // runs as it would on a device.
        return Robolectric.buildActivity(launcher, intent).setup().get()
    }

    @Test
    fun splashSyncsTheWordListsAndOpensTheLoginScreen() {
        val splash = launch()
        val next = nextStarted(splash)

        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        idleUntil { texts(login).isNotEmpty() }
        println("Reached ${login.javaClass.simpleName}: ${texts(login)}")

        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(texts(login).containsAll(listOf("Sign in", "Sign in with Google Games")))
        // The sync is expected to have stored lists 1, 2 and 3, in that order.
        assertEquals(listOf(1, 2, 3), repo().getWordLists().await().map { it.listId })
    }

    @Test
    fun theErrorDialogsActionSyncsAgain() {
        val splash = launch() as SplashActivity
        nextStarted(splash)

        splash.showError("Check your connection!")
        assertTrue(latestDialog()!!.isShowing)
        // The first start was already read off above, so the start read next can only come from
        // this retry.
        clickText(latestDialog()!!.window!!.decorView, "Close")

        assertEquals(LoginActivity::class.java.name, nextStarted(splash).component!!.className)
    }
}
