// Stand-in for Google Sign-In (play-services-auth), whose account picker needs the Play services app.
//
// The sign-in intent stands for the account picker. Its format, which tests use:
//   request: Intent with action "com.google.android.gms.auth.api.signin.STAND_IN_ACCOUNT_PICKER" and
//            the string-ArrayList extra "com.google.android.gms.auth.api.signin.EXTRA_SCOPES" holding
//            the URIs of the scopes its client's options asked for (games options carry
//            Games.SCOPE_GAMES_LITE, "https://www.googleapis.com/auth/games_lite").
//   answer:  the picker's result (the data given to onActivityResult) is that request intent with the
//            chosen account's name added under android.accounts.AccountManager.KEY_ACCOUNT_NAME
//            ("authAccount"), e.g. Intent(request).putExtra(AccountManager.KEY_ACCOUNT_NAME, "ann@example.com").
// getSignedInAccountFromIntent turns an answer into that account (id = the account name, granted
// scopes = the intent's scopes) and remembers it as the last signed-in account in the application's
// SharedPreferences ("google_sign_in_stand_in"), so it survives a restart, until signOut. The context
// is the one last given to getClient or getLastSignedInAccount; with none yet, nothing is remembered.
// An answer without an account name, or a null intent (cancelled), gives a failed Task holding
// ApiException(Status(12501)) (sign-in cancelled). Task listeners run on the main thread.
package com.google.android.gms.auth.api.signin

import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.games.Games
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {

    private const val ACTION_ACCOUNT_PICKER = "com.google.android.gms.auth.api.signin.STAND_IN_ACCOUNT_PICKER"
    private const val EXTRA_SCOPES = "com.google.android.gms.auth.api.signin.EXTRA_SCOPES"
    private const val KEY_ACCOUNT_ID = "accountId"
    private const val KEY_SCOPES = "grantedScopes"
    private const val SIGN_IN_CANCELLED = 12501

    @Volatile
    private var applicationContext: Context? = null

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient(remember(context), options)

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? {
        val preferences = preferences(remember(context))
        val id = preferences.getString(KEY_ACCOUNT_ID, null) ?: return null
        return GoogleSignInAccount(id, preferences.getStringSet(KEY_SCOPES, null).orEmpty().mapTo(HashSet()) { Scope(it) })
    }

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val accountName = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
        if (data == null || accountName.isNullOrEmpty()) {
            return Tasks.forException(ApiException(Status(SIGN_IN_CANCELLED, "Sign-in cancelled")))
        }
        val scopes = data.getStringArrayListExtra(EXTRA_SCOPES).orEmpty().toSet()
        applicationContext?.let {
            preferences(it).edit().putString(KEY_ACCOUNT_ID, accountName).putStringSet(KEY_SCOPES, scopes).apply()
        }
        return Tasks.forResult(GoogleSignInAccount(accountName, scopes.mapTo(HashSet()) { Scope(it) }))
    }

    internal fun accountPickerIntent(options: GoogleSignInOptions): Intent =
        Intent(ACTION_ACCOUNT_PICKER).putStringArrayListExtra(EXTRA_SCOPES, options.scopes.mapTo(ArrayList()) { it.scopeUri })

    internal fun forget(context: Context) = preferences(context).edit().clear().apply()

    private fun remember(context: Context): Context = context.applicationContext.also { applicationContext = it }

    private fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences("google_sign_in_stand_in", Context.MODE_PRIVATE)
}

class GoogleSignInClient internal constructor(val applicationContext: Context, private val options: GoogleSignInOptions) {

    val signInIntent: Intent get() = GoogleSignIn.accountPickerIntent(options)

    fun signOut(): Task<Void> {
        GoogleSignIn.forget(applicationContext)
        return Tasks.forResult(null)
    }
}

class GoogleSignInOptions private constructor(internal val scopes: Set<Scope>) {

    class Builder(options: GoogleSignInOptions) {
        private val scopes = LinkedHashSet(options.scopes)

        fun requestScopes(scope: Scope, vararg scopes: Scope) = apply { this.scopes += scope; this.scopes += scopes }

        fun requestId() = apply { scopes += Scope("openid") }

        fun build() = GoogleSignInOptions(scopes.toSet())
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(setOf(Scope("profile")))

        @JvmField
        val DEFAULT_GAMES_SIGN_IN = GoogleSignInOptions(setOf(Games.SCOPE_GAMES_LITE))
    }
}

/**
 * id is always the account name, even without requestId; in the SDK it is the Google account id
 * and is null unless requestId was called.
 */
class GoogleSignInAccount internal constructor(val id: String?, val grantedScopes: Set<Scope>)
