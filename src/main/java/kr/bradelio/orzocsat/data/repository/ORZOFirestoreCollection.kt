package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore

fun FirebaseFirestore.collection(collection: ORZOFirestoreCollection): CollectionReference {
    return this.collection(collection.path)
}

/**
 * This builds a dotted nested field path. For example, ("a", "b") gives "a.b".
 */
fun firestoreKeyForMap(vararg subKeys: String): String {
    return subKeys.joinToString(".")
}
