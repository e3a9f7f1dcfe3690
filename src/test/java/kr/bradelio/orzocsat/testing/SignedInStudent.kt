package kr.bradelio.orzocsat.testing

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Starts a test from empty stand-ins (their state is static per JVM): no accounts, no documents,
 * and a new student signed in (the Auth stand-in's tasks complete at once).
 */
fun signInNewStudent() {
    FirebaseAuth.clearForTest()
    FirebaseFirestore.clearForTest()
    FirebaseAuth.getInstance().createUserWithEmailAndPassword("student@example.com", "secret-1")
}
