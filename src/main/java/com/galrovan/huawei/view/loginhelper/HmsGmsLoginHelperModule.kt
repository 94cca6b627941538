/*
 * Dagger module that builds two Google sign-in clients from named options, plus the helper that
 * uses them. The games options start from the default games sign-in and add the games-lite scope,
 * which HmsGmsLoginHelper later checks to tell a games login apart. Both option sets request the
 * user id that the helper reports. Each client is tied to its options by matching @Named
 * qualifiers.
 */
package com.galrovan.huawei.view.loginhelper

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.games.Games
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class HmsGmsLoginHelperModule {

    @Provides
    @Named("GoogleGamesSignInOptions")
    fun provideGoogleGamesSignInOptions(): GoogleSignInOptions {
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestScopes(Games.SCOPE_GAMES_LITE)
                .requestId()
                .build()
    }

    @Provides
    @Named("GoogleSignInOptions")
    fun provideGoogleSignInOptions(): GoogleSignInOptions {
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .build()
    }

    @Provides
    @Named("GoogleGamesSignInClient")
    fun provideGoogleGamesSignInClient(
            context: Context,
            @Named("GoogleGamesSignInOptions") googleSignInOptions: GoogleSignInOptions
    ): GoogleSignInClient {
        return GoogleSignIn.getClient(
            context,
            googleSignInOptions
        )
    }

    @Provides
    @Named("GoogleSignInClient")
    fun provideGoogleSignInClient(
            context: Context,
            @Named("GoogleSignInOptions") googleSignInOptions: GoogleSignInOptions
    ): GoogleSignInClient {
        return GoogleSignIn.getClient(
            context,
            googleSignInOptions
        )
    }

    /**
     * The constructor takes the games client first and the plain client second; swapping them
     * would send each sign-in button through the other client's options.
     */
    @Provides
    fun provideLoginHelper(
            @Named("GoogleSignInClient") googleSignInClient: GoogleSignInClient,
            @Named("GoogleGamesSignInClient") googleGamesSignInClient: GoogleSignInClient
    ): HmsGmsLoginHelper {
        return HmsGmsLoginHelper(googleGamesSignInClient, googleSignInClient)
    }
}
