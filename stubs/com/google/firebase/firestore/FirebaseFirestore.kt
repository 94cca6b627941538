// Stand-in for the Cloud Firestore client (firebase-firestore): a small working in-memory document
// store, one per process, that starts from server-data.json beside this file (on the classpath:
// {"<collection>": {"<document id>": {fields...}}}). Documents are Gson JsonObjects and objects are
// mapped to and from them by Gson (field names = JSON keys). get/set/transactions read and change
// the stored documents; results are Tasks whose listeners run on the main thread.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.TreeMap

class FirebaseFirestore private constructor(private val collections: MutableMap<String, MutableMap<String, JsonObject>>) {

    internal val gson = Gson()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    /** Runs [updateFunction] under the store's lock; its updates are written only if it returns. */
    fun <TResult> runTransaction(updateFunction: Transaction.Function<TResult>): Task<TResult> = synchronized(this) {
        try {
            val transaction = Transaction(this)
            val result = updateFunction.apply(transaction)
            transaction.commit()
            Tasks.forResult(result)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    internal fun read(collectionPath: String, id: String): JsonObject? =
        synchronized(this) { collections[collectionPath]?.get(id)?.deepCopy() }

    internal fun readAll(collectionPath: String): List<Pair<String, JsonObject>> =
        synchronized(this) { collections[collectionPath].orEmpty().map { (id, doc) -> id to doc.deepCopy() } }

    internal fun write(collectionPath: String, id: String, document: JsonObject) =
        synchronized(this) { collections.getOrPut(collectionPath) { TreeMap() }[id] = document }

    companion object {
        private val shared by lazy { FirebaseFirestore(load()) }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared

        private fun load(): MutableMap<String, MutableMap<String, JsonObject>> {
            val stream = FirebaseFirestore::class.java.getResourceAsStream("server-data.json")
                ?: throw IllegalStateException("server-data.json is not on the classpath")
            val root = stream.reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
            return root.entrySet().associateTo(TreeMap()) { (collection, documents) ->
                collection to documents.asJsonObject.entrySet()
                    .associateTo(TreeMap<String, JsonObject>()) { (id, document) -> id to document.asJsonObject }
            }
        }
    }
}

class CollectionReference internal constructor(private val firestore: FirebaseFirestore, private val path: String) {

    fun document(documentPath: String) = DocumentReference(firestore, path, documentPath)

    fun get(): Task<QuerySnapshot> = Tasks.forResult(
        QuerySnapshot(firestore.readAll(path).map { (_, document) -> QueryDocumentSnapshot(firestore.gson, document) })
    )
}

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    internal val documentId: String
) {
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(snapshot())

    /** Replaces the whole document with [data]'s fields. */
    fun set(data: Any): Task<Void> = try {
        firestore.write(collectionPath, documentId, firestore.gson.toJsonTree(data).asJsonObject)
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    internal fun snapshot() = DocumentSnapshot(firestore.gson, firestore.read(collectionPath, documentId))
}

open class DocumentSnapshot internal constructor(private val gson: Gson, private val data: JsonObject?) {

    fun exists(): Boolean = data != null

    /** The document as a [valueType], or null when the document does not exist. */
    open fun <T> toObject(valueType: Class<T>): T? = data?.let { gson.fromJson(it, valueType) }
}

/** A document found by a query: it always exists, so toObject never gives null. */
class QueryDocumentSnapshot internal constructor(gson: Gson, data: JsonObject) : DocumentSnapshot(gson, data) {
    override fun <T> toObject(valueType: Class<T>): T = super.toObject(valueType)!!
}

class QuerySnapshot internal constructor(private val documents: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {

    val isEmpty: Boolean get() = documents.isEmpty()

    override fun iterator(): Iterator<QueryDocumentSnapshot> = documents.iterator()
}

class Transaction internal constructor(private val firestore: FirebaseFirestore) {

    fun interface Function<TResult> {
        fun apply(transaction: Transaction): TResult
    }

    private val updates = mutableListOf<Pair<DocumentReference, Map<String, Any>>>()

    fun get(documentRef: DocumentReference): DocumentSnapshot = documentRef.snapshot()

    /** Sets the given top-level fields of an existing document when the transaction commits. */
    fun update(documentRef: DocumentReference, data: Map<String, Any>): Transaction = apply { updates += documentRef to data }

    internal fun commit() {
        val changed = LinkedHashMap<Pair<String, String>, JsonObject>()
        updates.forEach { (ref, data) ->
            val document = changed.getOrPut(ref.collectionPath to ref.documentId) {
                firestore.read(ref.collectionPath, ref.documentId)
                    ?: throw IllegalStateException("No document to update: ${ref.collectionPath}/${ref.documentId}")
            }
            // A key such as "a.b" becomes a literal top-level field here, while the SDK reads the
            // dots as a path into nested fields.
            data.forEach { (field, value) -> document.add(field, firestore.gson.toJsonTree(value)) }
        }
        changed.forEach { (key, document) -> firestore.write(key.first, key.second, document) }
    }
}
