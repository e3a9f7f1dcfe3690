// Stand-in for the Cloud Storage for Firebase KTX SDK (not served by any registry): the
// Firebase.storage accessor of the local file store.
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()
