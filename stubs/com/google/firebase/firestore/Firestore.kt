// Stand-in for the Firebase Firestore SDK (not served by any registry): reified toObject
// extensions over the Java snapshot classes.
package com.google.firebase.firestore

inline fun <reified T> DocumentSnapshot.toObject(): T? = toObject(T::class.java)

inline fun <reified T : Any> QueryDocumentSnapshot.toObject(): T = toObject(T::class.java)
