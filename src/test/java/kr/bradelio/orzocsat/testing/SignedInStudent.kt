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

/**
 * [signInNewStudent], past onboarding (a profile with a nickname and grade), with the bookshelf's
 * one section, Math.
 */
fun signInStudentWithMathShelf() {
    signInNewStudent()
    val store = FirebaseFirestore.getInstance()
    store.collection("users").document(FirebaseAuth.getInstance().uid!!).set(mapOf("profile" to mapOf("nickname" to "kim", "studentGrade" to "high1")))
    store.collection("collectionMetadata").document("bookshelf").set(mapOf("sections" to listOf(mapOf("code" to "math", "name" to "Math"))))
}
