// Stand-in for the Firebase Firestore KTX SDK (not served by any registry): the Firebase.firestore
// accessor of the in-memory document database.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
