/*
 * Wraps Firestore reads, writes and transactions in RxJava Single values for word lists, word sets
 * and per-user records. Each public method builds a Single whose create block starts one Firestore
 * task and forwards its success, failure or cancellation to the emitter, so nothing touches the
 * network until the Single is subscribed. User records live in one collection keyed by user id,
 * word sets in another keyed by list id, and list metadata in a third. Point and unlock changes
 * run inside transactions and come back as a UserStatistics value whose unlocked ids are flattened
 * to a comma-separated string.
 */
package com.galrovan.huawei.config.database.firestore

import com.google.firebase.firestore.FirebaseFirestore
import com.galrovan.huawei.config.database.UserFireStore
import com.galrovan.huawei.config.database.UserStatistics
import com.galrovan.huawei.config.database.Word
import com.galrovan.huawei.config.database.WordList
import com.galrovan.huawei.config.database.WordsFireStore
import com.galrovan.huawei.view.login.loginhelper.LoginType
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * Holds no state beyond the injected FirebaseFirestore instance and the collection names, so
 * concurrent calls share nothing but that client.
 */
class FireStoreDatabaseManager(private val fireStore: FirebaseFirestore) {

    /**
     * Collection names are case-sensitive in Firestore, so these must match the stored collections
     * exactly.
     */
    private val USER_COLLECTION = "users"
    private val WORD_LIST_COLLECTION = "WordList"
    private val WORDS_COLLECTION = "Words"

    /**
     * Reads the whole metadata collection and maps each document to WordList.
     */
    fun getLists(): Single<List<WordList>> {
        return Single.create {
            this.fireStore.collection(WORD_LIST_COLLECTION).get()
                .addOnSuccessListener { querySnapshot ->
                    if (querySnapshot.isEmpty.not()) {
                        val lists = querySnapshot.map { document ->
                            document.toObject(WordList::class.java)
                        }
                        it.onSuccess(lists)
                    } else {
                        // A successful but empty query is reported as an error, so subscribers
                        // never receive an empty list.
                        it.onError(Throwable("Check your connection!"))
                    }
                }
                .addOnFailureListener { e -> it.onError(e) }
                .addOnCanceledListener {
                    it.onError(
                        Throwable("Canceled!")
                    )
                }


        }
    }

    /**
     * Emits the stored user, or creates and emits a new one when the document is absent or cannot
     * be mapped, so a first login always ends with a user record.
     */
    fun getUser(userId: String, loginType: LoginType): Single<UserFireStore> {
        return Single.create {
            this.fireStore.collection(USER_COLLECTION)
                .document(userId).get()
                .addOnSuccessListener { documentSnapshot ->

                    if (documentSnapshot.exists()) {
                        val user = documentSnapshot.toObject(UserFireStore::class.java)
                        if (user != null) {
                            it.onSuccess(user)
                        } else {
                            createUser(userId, it, loginType)
                        }
                    } else {
                        createUser(userId, it, loginType)
                    }
                }
                .addOnFailureListener { e -> it.onError(e) }
                .addOnCanceledListener {
                    it.onError(
                        Throwable("Canceled!")
                    )
                }


        }
    }

    /**
     * New users start with list 1 unlocked and 1000 points for LoginType.HMS or 0 for any other
     * login type; the emitter only fires after the write succeeds.
     */
    private fun createUser(userId: String, emitter: SingleEmitter<UserFireStore>, loginType: LoginType) {
        val point =
            when (loginType) {
                LoginType.HMS -> 1000
                else -> 0
            }
        val newUser = UserFireStore(
            userId = userId,
            point = point,
            unlockedListIds = listOf(1)
        )
        this.fireStore.collection(USER_COLLECTION).document(userId).set(newUser)
            .addOnSuccessListener { _ ->
                emitter.onSuccess(newUser)
            }
            .addOnFailureListener { e -> emitter.onError(e) }

    }

    /**
     * Atomically adds the list id to the user's unlocked ids and subtracts its cost. For example,
     * point 1000, listPoint 300 and ids [1] with listId 5 give point 700 and "1,5". An id that is
     * already unlocked is appended again.
     */
    fun unLockList(wordList: WordList, userId: String): Single<UserStatistics> {
        return Single.create { emitter ->
            val documentReference = this.fireStore.collection(USER_COLLECTION).document(userId)

            this.fireStore.runTransaction { transaction ->
                val userSnapShot = transaction.get(documentReference).toObject(UserFireStore::class.java)!!

                val newIds = mutableListOf<Int>()
                newIds.addAll(userSnapShot.unlockedListIds)
                newIds.add(wordList.listId)

                val newPoint = userSnapShot.point.minus(wordList.listPoint)

                val userStat = UserStatistics(
                    userId = userSnapShot.userId,
                    point = newPoint,
                    unlockedListIds =  newIds.joinToString (",") { id -> id.toString().trim() }
                )

                // Firestore stores the ids as a numeric array, while the returned UserStatistics
                // carries the same ids as a joined string.
                transaction.update(
                    documentReference,
                    mapOf(
                        "point" to newPoint,
                        "unlockedListIds" to newIds
                    )
                )

                // Whatever the transaction function returns becomes the task's result and is what
                // the success listener emits.
                return@runTransaction userStat
            }
                .addOnSuccessListener { userStatistic ->
                    emitter.onSuccess(userStatistic)
                }
                .addOnFailureListener { e ->
                    emitter.onError(e)
                }
                .addOnCanceledListener {
                    emitter.onError(Throwable("Canceled!"))
                }
        }
    }

    /**
     * Adds gainedPoint to the stored point inside a transaction, so two concurrent updates are
     * retried rather than overwriting each other. For example, 700 plus 50 writes and emits 750.
     */
    fun updateUserPoint(gainedPoint: Int, userId: String): Single<UserStatistics> {
        return Single.create { emitter ->
            val documentReference = this.fireStore.collection(USER_COLLECTION).document(userId)

            this.fireStore.runTransaction { transaction ->
                val userSnapShot = transaction.get(documentReference).toObject(UserFireStore::class.java)!!

                    val newPoint = userSnapShot.point+gainedPoint

                    val userStat = UserStatistics(
                        userId = userSnapShot.userId,
                        point = newPoint,
                        unlockedListIds =  userSnapShot.unlockedListIds.joinToString (",") { id -> id.toString().trim() }
                    )

                    // Only the point field is written, leaving unlockedListIds untouched in the
                    // document.
                    transaction.update(
                        documentReference,
                        mapOf(
                            "point" to newPoint
                        )
                    )
                return@runTransaction userStat
            }
                .addOnSuccessListener { userStatistic ->
                    emitter.onSuccess(userStatistic)
                }
                .addOnFailureListener { e ->
                    emitter.onError(e)
                }
                .addOnCanceledListener {
                    emitter.onError(Throwable("Canceled!"))
                }
        }
    }

    /**
     * A missing document yields a null mapping, which is turned into an error instead of an empty
     * word set.
     */
    fun getWordsByIdFromServer(listId: String): Single<WordsFireStore> {
        return Single.create {
            this.fireStore.collection(WORDS_COLLECTION)
                .document(listId).get()
                .addOnSuccessListener { documentSnapshot ->
                    val words = documentSnapshot.toObject(WordsFireStore::class.java)
                    if (words != null) {
                        it.onSuccess(words)
                    } else {
                        it.onError(Throwable("Error"))
                    }

                }
                .addOnFailureListener { e -> it.onError(e) }
                .addOnCanceledListener { it.onError(Throwable("Canceled!")) }
        }

    }

    /**
     * Like getLists, but over the word-set collection; an empty result is also treated as an
     * error.
     */
    fun getAllWordsFromServer(): Single<List<WordsFireStore>> {
        return Single.create { emitter ->
            this.fireStore.collection(WORDS_COLLECTION).get()
                .addOnSuccessListener { querySnapshot ->
                    if (querySnapshot.isEmpty.not()) {
                        val lists = querySnapshot.map { document ->
                            document.toObject(WordsFireStore::class.java)
                        }
                        emitter.onSuccess(lists)
                    } else {
                        emitter.onError(Throwable("Check your connection!"))
                    }
                }.addOnCanceledListener { emitter.onError(Throwable("Canceled!")) }
                .addOnFailureListener { exception -> emitter.onError(exception) }

        }

    }

    /**
     * set replaces any existing document with this list id rather than merging into it; the Single
     * emits Unit once the write succeeds.
     */
    fun addListToServer(words: List<Word>, listId: String): Single<Unit> {
        return Single.create {

            val wordsDto = WordsFireStore(words = words)

            this.fireStore.collection(WORDS_COLLECTION)
                .document(listId).set(wordsDto)
                .addOnSuccessListener { _ ->
                    it.onSuccess(Unit)
                }
                .addOnFailureListener { e -> it.onError(e) }
        }
    }
}
