package com.galrovan.huawei

import android.accounts.AccountManager
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galrovan.huawei.config.AppConfig
import com.galrovan.huawei.view.login.LoginActivity
import com.galrovan.huawei.view.splash.SplashActivity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference

/** Runs the main looper (and its clock, for animations and delayed posts) until [condition] holds. */
fun idleUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // idleFor moves the paused looper's clock forward 50 ms, so delayed posts and animations
        // due by then run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        // The timeout uses the wall clock, because the looper clock only moves when this loop
        // moves it.
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        // Gives background threads time to post their results to the looper.
        Thread.sleep(10)
    }
}

/** The result of a Single run off the main thread, whose work may finish on the main looper (Task listeners). */
fun <T : Any> Single<T>.await(): T {
    val result = AtomicReference<Result<T>>()
    // Subscribed on io so the work runs off the test thread, which has to keep idling the main
    // looper meanwhile.
    val disposable = subscribeOn(Schedulers.io()).subscribe({ result.set(Result.success(it)) }, { result.set(Result.failure(it)) })
    idleUntil { result.get() != null }
    disposable.dispose()
    // If the Single failed, its error is rethrown here.
    return result.get().getOrThrow()
}

fun repo() = AppConfig.appComponent().getGalroVanRepo()

fun appUser() = AppConfig.appComponent().getAppUser()

/** The texts of the visible TextViews under [view], top to bottom. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    // Blank texts are left out.
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

fun texts(activity: Activity) = texts(activity.window.decorView)

fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

fun Dialog.texts() = texts(window!!.decorView)

/** Clicks the visible view under [root] whose text is [text], or the clickable view that holds it. */
fun clickText(root: View, text: String) {
    var view = checkNotNull(root.findTextView(text)) { "no view with text \"$text\" in ${texts(root)}" }
    // Walks up to the nearest ancestor that has a click listener; reaching the root without
    // finding one fails.
    while (!view.hasOnClickListeners()) view = view.parent as? View ?: error("\"$text\" is not clickable")
    view.performClick()
}

private fun View.findTextView(text: String): View? = when {
    visibility != View.VISIBLE -> null
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).findTextView(text) }.firstOrNull()
    else -> null
}

/** An implementation of the interface [T] that records every call, for the presenters' viewables. */
class Recorder<T : Any>(type: Class<T>) {
    val calls: MutableList<Pair<String, List<Any?>>> = java.util.Collections.synchronizedList(mutableListOf())

    /**
     * Object methods are answered directly, so the proxy can sit in sets and be printed without
     * those calls being recorded.
     */
    val proxy: T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
        when (method.name) {
            "hashCode" -> System.identityHashCode(self)
            "equals" -> self === args?.get(0)
            "toString" -> "Recorder(${type.simpleName})"
            else -> {
                calls.add(method.name to (args?.toList() ?: emptyList()))
                // Every recorded call returns null, so an interface method with a primitive return
                // type would throw NullPointerException.
                null
            }
        }
    })

    /**
     * Locks the list while filtering, because iterating a synchronized list is not covered by its
     * own lock.
     */
    fun args(name: String): List<List<Any?>> = synchronized(calls) { calls.filter { it.first == name }.map { it.second } }

    fun called(name: String) = args(name).isNotEmpty()
}

/** The account picker's answer to a sign-in request (see the Google Sign-In stand-in in stubs/). */
fun pickAccount(request: Intent, account: String): Intent = Intent(request).putExtra(AccountManager.KEY_ACCOUNT_NAME, account)

/**
 * Starts the app at its splash screen, which syncs the word lists, and signs [account] in on the login
 * screen it opens, as a user would; returns the intent of the screen that follows.
 */
fun signIn(account: String, games: Boolean = false): Intent {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    val login = Robolectric.buildActivity(LoginActivity::class.java, nextStarted(splash)).setup().get()
    // The button text picks the login type: the games button or the plain sign-in.
    clickText(login.window.decorView, if (games) "Sign in with Google Games" else "Sign in")
    // The account picker is started for a result; its request is answered as if the user had
    // chosen the account.
    val request = shadowOf(login).nextStartedActivityForResult.intent
    shadowOf(login).receiveResult(request, Activity.RESULT_OK, pickAccount(request, account))
    return nextStarted(login)
}

/** The next activity screen [activity] starts (the account picker's request is not one). */
fun nextStarted(activity: Activity): Intent {
    var next: Intent? = null
    // Intents without a component, such as the account picker's request, are skipped.
    idleUntil { shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }?.also { next = it } != null }
    return next!!
}

/** Forgets the screens started so far, once the main looper has nothing left to run. */
fun forgetStarted() {
    // Pending work gets time to start its screens first, then the started-activity queue is
    // drained.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    // Each read takes one intent off the queue; the loop ends once it is empty.
    while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
}

inline fun <reified A : Activity> launch(intent: Intent): A = Robolectric.buildActivity(A::class.java, intent).setup().get()
