/*
 * Declares suspending Firestore operations addressed by ORZOFirestoreCollection values instead of
 * raw paths. It covers set, add, updates and plain reference lookup. Reads can fetch one document,
 * a whole collection, or a query built by applying chained Query steps.
 */
package kr.bradelio.orzocsat.util

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import kr.bradelio.orzocsat.data.repository.ORZOFirestoreCollection

interface FirebaseFirestoreHelper {

    /**
     * Merge is the default, so unless other SetOptions are passed, stored fields missing from
     * value stay as they are.
     */
    suspend fun set(
        where: ORZOFirestoreCollection,
        setId: String,
        value: Map<String, Any?>,
        option: SetOptions = SetOptions.merge(),
    )

    /**
     * This overload takes no SetOptions and reports completion through isSuccess instead of
     * returning.
     */
    suspend fun set(
        where: ORZOFirestoreCollection,
        setId: String,
        value: Map<String, Any?>,
        isSuccess: () -> Unit,
    )

    /**
     * The return type is nullable, so callers must handle a missing reference.
     */
    suspend fun add(
        where: ORZOFirestoreCollection,
        value: Map<String, Any?>,
    ): DocumentReference?

    suspend fun get(
        where: ORZOFirestoreCollection,
        documentId: String,
    ): DocumentSnapshot?

    suspend fun get(
        where: ORZOFirestoreCollection,
    ): QuerySnapshot?

    suspend fun get(
        where: ORZOFirestoreCollection,
        vararg chains: (Query) -> Query
    ): QuerySnapshot?

    fun getDocumentRef(
        where: ORZOFirestoreCollection,
        documentId: String,
    ): DocumentReference

    /**
     * There are two overloads: a map writes several fields at once, and a key with a value writes
     * a single field.
     */
    suspend fun update(
        where: ORZOFirestoreCollection,
        documentId: String,
        value: Map<String, Any?>,
    )

    suspend fun update(
        where: ORZOFirestoreCollection,
        documentId: String,
        key: String,
        value: Any?,
    )
}
