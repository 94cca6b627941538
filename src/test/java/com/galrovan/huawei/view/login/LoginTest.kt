/*
 * Drives LoginActivity through Google sign-in under Robolectric and checks where the user ends up
 * and what is stored. A first sign-in creates the server user, the local Room user and the AppUser
 * record, and syncs list 1's fifteen words. A later launch signs in by itself with the remembered
 * login type, until the screen is opened as logged out. A cancelled sign-in result shows an error
 * dialog and starts no screen.
 */
package com.galrovan.huawei.view.login

import android.app.Activity
import com.galrovan.huawei.appUser
import com.galrovan.huawei.await
import com.galrovan.huawei.clickText
import com.galrovan.huawei.forgetStarted
import com.galrovan.huawei.config.database.UserStatistics
import com.galrovan.huawei.config.database.firestore.FireStoreDatabaseManager
import com.galrovan.huawei.idleUntil
import com.galrovan.huawei.latestDialog
import com.galrovan.huawei.launch
import com.galrovan.huawei.nextStarted
import com.galrovan.huawei.repo
import com.galrovan.huawei.signIn
import com.galrovan.huawei.texts
import com.galrovan.huawei.view.login.loginhelper.LoginType
import com.galrovan.huawei.view.main.MainActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 2: signing in with Google, auto sign-in, a failed sign-in and logging out. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun googleSignInCreatesTheUserStoresItAndSyncsTheWordsOfItsLists() {
        // The signIn helper returns the intent the login screen started next.
        val next = signIn("ann@example.com")

        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The server document for a new GMS user starts at 0 points with only list 1 unlocked.
        val server = FireStoreDatabaseManager(FirebaseFirestore.getInstance()).getUser("ann@example.com", LoginType.GMS).await()
        assertEquals(0, server.point)
        assertEquals(listOf(1), server.unlockedListIds)
        // The Room copy and the AppUser copy match the server, with the unlocked ids joined into
        // the string "1".
        assertEquals(UserStatistics("ann@example.com", 0, "1"), repo().getUser("ann@example.com").await())
        assertEquals(UserStatistics("ann@example.com", 0, "1"), appUser().getUser())
        assertEquals(LoginType.GMS, appUser().loginType)
        val words = repo().getUserWords("ann@example.com").await()
        // Syncing brings in list 1's fifteen words, all at degree 0.
        assertEquals(15, words.size)
        assertTrue(words.all { it.wordListId == 1 && it.degree == 0 })
    }

    @Test
    fun theLastAccountSignsInByItselfUntilLoggedOut() {
        signIn("bob@example.com", games = true)

        // A fresh launch needs no click: it goes straight to the main screen and keeps the games
        // login type.
        val again = launch<LoginActivity>(LoginActivity.getIntent(context))
        assertEquals(MainActivity::class.java.name, nextStarted(again).component!!.className)
        assertEquals(LoginType.GMS_GAMES, appUser().loginType)

        forgetStarted()
        // When opened with loggedOut set, the screen stays on its sign-in button, starts nothing
        // and leaves no remembered Google account.
        val loggedOut = launch<LoginActivity>(LoginActivity.getIntent(context, loggedOut = true))
        idleUntil { texts(loggedOut).contains("Sign in") }
        assertNull(shadowOf(loggedOut).nextStartedActivity)
        assertNull(GoogleSignIn.getLastSignedInAccount(context))
    }

    @Test
    fun aCancelledSignInShowsAnError() {
        val login = launch<LoginActivity>(LoginActivity.getIntent(context))
        clickText(login.window.decorView, "Sign in")
        // The sign-in request the screen launched, kept so the test can answer it.
        val request = shadowOf(login).nextStartedActivityForResult.intent

        forgetStarted()
        // The result comes back cancelled with no data, which must lead to the error dialog.
        shadowOf(login).receiveResult(request, Activity.RESULT_CANCELED, null)

        idleUntil { latestDialog()?.isShowing == true }
        assertTrue(texts(latestDialog()!!.window!!.decorView).contains("An error occurred!"))
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
