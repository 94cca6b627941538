/*
 * Exercises the repository and the Firestore manager under Robolectric. It checks that an uploaded
 * word list can be read back by its document id. New users are created with list 1 unlocked and a
 * starting point total that depends on the login type, and point updates and list unlocks change
 * the stored user. Syncing copies to the device only the words of unlocked lists. Each call is
 * awaited before the next assertion, so every step sees the previous one finished.
 */
package com.galrovan.huawei.config.database

import com.galrovan.huawei.appUser
import com.galrovan.huawei.await
import com.galrovan.huawei.config.database.firestore.FireStoreDatabaseManager
import com.galrovan.huawei.repo
import com.galrovan.huawei.view.login.loginhelper.LoginType
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 13 (uploading a word list) and the server and sync rules the other jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class GalroVanRepoTest {

    /**
     * Reads the server directly, bypassing the repository, so the tests can check what the
     * repository calls actually stored.
     */
    private val server = FireStoreDatabaseManager(FirebaseFirestore.getInstance())

    @Test
    fun anUploadedListIsStoredUnderItsIdAndReadBack() {
        val words = listOf(Word(901, 90, "zeal", "great energy for a cause", "She worked with zeal."), Word(902, 90, "wane", "to grow smaller", "His interest began to wane."))

        // The second argument is the document id, and it matches the list id 90 that both words
        // carry.
        assertEquals(Unit, repo().addListToServer(words, "90").await())

        assertEquals(words, server.getWordsByIdFromServer("90").await().words)
    }

    @Test
    fun newUsersGetTheFirstListUnlockingTakesTheCostAndPointsAddUp() {
        // A user not yet on the server is created when first read; both get list 1 unlocked, but
        // the GMS login starts at 0 points and the HMS login at 1000.
        assertEquals(UserFireStore("gail", 0, listOf(1)), server.getUser("gail", LoginType.GMS).await())
        assertEquals(UserFireStore("hugo", 1000, listOf(1)), server.getUser("hugo", LoginType.HMS).await())

        server.updateUserPoint(30, "gail").await()
        // Points accumulate: two updates of 30 give 60, and the returned statistics carry the
        // unlocked ids as a comma-joined string.
        assertEquals(UserStatistics("gail", 60, "1"), server.updateUserPoint(30, "gail").await())
        // Unlocking list 2, whose cost field is 50, leaves 60 - 50 = 10 points and appends its id,
        // giving "1,2".
        assertEquals(UserStatistics("gail", 10, "1,2"), server.unLockList(WordList(2, "Academic Words", 15, 50, 15), "gail").await())
        // The server document shows the same state, with the unlocked ids as a list of ints rather
        // than the joined string.
        assertEquals(UserFireStore("gail", 10, listOf(1, 2)), server.getUser("gail", LoginType.GMS).await())
    }

    @Test
    fun syncingWordsAddsOnlyTheWordsOfUnlockedLists() {
        // Marks lists 1 and 3 as unlocked for the local user; syncWords reads this to decide which
        // lists to fetch.
        appUser().syncUser(UserStatistics("sam", 0, "1,3"))

        repo().syncWords().await()

        // Each unlocked list brings its 15 words and list 2 brings none; counting by wordListId
        // checks both sides.
        assertEquals(mapOf(1 to 15, 3 to 15), repo().getUserWords().await().groupingBy { it.wordListId }.eachCount())
    }
}
