/*
 * Runs the words presenter over an in-memory Room database holding three fixed words, and reads
 * what it passes to a recorded view. setUp seeds the words, syncs a user with lists 1 and 2,
 * creates the presenter and waits for its first list. Each check then clears the recorded calls,
 * sends new filter options and takes the single list shown. The expected orders follow from the
 * three words' list ids, answer counts and dates.
 */
package com.galrovan.huawei.view.words

import androidx.room.Room
import com.galrovan.huawei.Recorder
import com.galrovan.huawei.config.AppUser
import com.galrovan.huawei.config.database.GalroVanRepo
import com.galrovan.huawei.config.database.UserStatistics
import com.galrovan.huawei.config.database.UserWord
import com.galrovan.huawei.config.database.firestore.FireStoreDatabaseManager
import com.galrovan.huawei.config.database.room.RoomDatabaseManager
import com.galrovan.huawei.idleUntil
import com.galrovan.huawei.util.DateUtils
import com.galrovan.huawei.view.wordsfilter.FilterSortType
import com.galrovan.huawei.view.wordsfilter.FilterWordStatusType
import com.galrovan.huawei.view.wordsfilter.WordsFilterOptions
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The words screen's filters and sorts, always over the whole loaded list. */
@RunWith(RobolectricTestRunner::class)
class WordsPresenterTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Room refuses queries on the main thread otherwise, and Robolectric tests run on that thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, RoomDatabaseManager::class.java).allowMainThreadQueries().build()
    private val viewable = Recorder(WordsViewable::class.java)
    private lateinit var presenter: WordsPresenter

    @Before
    fun setUp() {
        // cedar was answered today, apple on an earlier date and Banana never, since its date is
        // empty. So each status filter matches exactly one word. cedar and Banana belong to list
        // 1, and apple to list 2.
        database.galroVanDao().addWordsToUser(listOf(
            UserWord(1, "u", 1, "cedar", "a tree", null, 5, 0, DateUtils.getDate(), 1),
            UserWord(2, "u", 2, "apple", "a fruit", null, 1, 3, "01.01.2020", 1),
            UserWord(3, "u", 1, "Banana", "a fruit", null, 0, 0, "", 1)
        )).blockingGet()
        // The presenter's repository sees a user who has unlocked lists 1 and 2.
        val appUser = AppUser(context).apply { syncUser(UserStatistics("u", 0, "1,2")) }
        presenter = WordsPresenter(viewable.proxy, GalroVanRepo(FireStoreDatabaseManager(FirebaseFirestore.getInstance()), database, appUser), 1)
        presenter.onCreate()
        idleUntil { viewable.called("showItemList") }
    }

    @After
    fun tearDown() = database.close()

    private fun shown(options: WordsFilterOptions): List<String> {
        // Clearing the calls means showItemList below holds only the answer to these options, not
        // setUp's first list.
        viewable.calls.clear()
        presenter.onFilterOptionsReceived(options)
        // If showItemList was not called, or was called more than once, singleOrNull gives null
        // and the result is an empty list.
        return viewable.args("showItemList").singleOrNull()?.let { (it[0] as List<*>).map { word -> (word as UserWord).word } } ?: emptyList()
    }

    @Test
    fun filtersByListAndAnswerStatus() {
        assertEquals(listOf("cedar", "Banana"), shown(WordsFilterOptions(wordListId = 1)))
        assertEquals(listOf("cedar"), shown(WordsFilterOptions(filterWordStatusType = FilterWordStatusType.TODAY_ANSWERED)))
        assertEquals(listOf("apple"), shown(WordsFilterOptions(filterWordStatusType = FilterWordStatusType.ANSWERED_BEFORE)))
        assertEquals(listOf("Banana"), shown(WordsFilterOptions(filterWordStatusType = FilterWordStatusType.NOT_ANSWERED_YET)))
        // List 2 holds only apple, which has been answered, so nothing matches and
        // showEmptyContent is expected.
        assertEquals(emptyList<String>(), shown(WordsFilterOptions(wordListId = 2, filterWordStatusType = FilterWordStatusType.NOT_ANSWERED_YET)))
        assertEquals(true, viewable.called("showEmptyContent"))
    }

    @Test
    fun sortsByEachSortType() {
        // The counts are 5/0, 1/3 and 0/0. Totals of 5, 4 and 0 and first counts of 5, 1 and 0
        // both give cedar, apple, Banana. Second counts of 0, 3 and 0 put apple first and keep
        // cedar ahead of Banana on the tie. The alphabetic order ignores case, or "Banana" would
        // come before "apple". Dates run today, then 2020, then the empty one. By list puts list
        // 1's cedar and Banana before apple.
        val expected = mapOf(
            FilterSortType.ALPHABETIC to listOf("apple", "Banana", "cedar"),
            FilterSortType.TOTAL_ANSWER_COUNT to listOf("cedar", "apple", "Banana"),
            FilterSortType.CORRECT_ANSWER_COUNT to listOf("cedar", "apple", "Banana"),
            FilterSortType.WRONG_ANSWER_COUNT to listOf("apple", "cedar", "Banana"),
            FilterSortType.ANSWER_DATE to listOf("cedar", "apple", "Banana"),
            FilterSortType.BY_LIST to listOf("cedar", "Banana", "apple")
        )
        // The sort name is used as the assertion message, so a failure names the sort type that
        // broke.
        expected.forEach { (sortType, words) -> assertEquals(sortType.name, words, shown(WordsFilterOptions(filterSortType = sortType))) }
    }
}
