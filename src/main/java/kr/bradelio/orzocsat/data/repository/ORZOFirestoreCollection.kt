/*
 * Names Firestore collections as variants of a sealed class, each holding its path string, and
 * adds an overload of FirebaseFirestore.collection that takes a variant instead of a raw string.
 * Top-level collections are singleton objects. Nested ones are data classes that build their path
 * from the parent document ids passed in, so each new set of ids yields a new path. A helper joins
 * map keys with dots to form nested field names.
 */
package kr.bradelio.orzocsat.data.repository

import androidx.compose.runtime.Stable
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Delegates to the SDK's string overload; the SDK rejects a path with an even number of segments,
 * because such a path names a document.
 */
fun FirebaseFirestore.collection(collection: ORZOFirestoreCollection): CollectionReference {
    return this.collection(collection.path)
}

/**
 * E.g. ("progress", "page3") gives "progress.page3", the dotted form Firestore reads as a nested
 * field path; no arguments give "", and a key that already contains a dot adds more levels.
 */
fun firestoreKeyForMap(vararg subKeys: String): String {
    return subKeys.joinToString(".")
}

@Stable
sealed class ORZOFirestoreCollection(
    val path: String,
) {
    @Stable
    data object Banners : ORZOFirestoreCollection("banners")

    @Stable
    data object Users : ORZOFirestoreCollection("users")

    @Stable
    data object CollectionMetadata : ORZOFirestoreCollection("collectionMetadata")

    @Stable
    data object Articles : ORZOFirestoreCollection("articles")

    @Stable
    data object Questions : ORZOFirestoreCollection("questions")

    @Stable
    data object Materials : ORZOFirestoreCollection("materials")

    @Stable
    data object UserFeedbacks : ORZOFirestoreCollection("userFeedbacks")

    /**
     * Nested variants compare equal by their ids, so the same userId always gives the same path;
     * an id containing "/" would add segments and change what the path points to.
     */
    @Stable
    data class UserMaterials(
        val userId: String,
    ) : ORZOFirestoreCollection("users/$userId/userMaterials")

    @Stable
    data class UserStudyLog(
        val userId: String,
    ) : ORZOFirestoreCollection("users/$userId/userStudyLogs")

    @Stable
    data class UserReviewNotes(
        val userId: String,
    ) : ORZOFirestoreCollection("users/$userId/userReviewNotes")

    @Stable
    data class UserPurchases(
        val userId: String,
    ) : ORZOFirestoreCollection("users/$userId/userPurchases")

    // region worksheet
    @Stable
    data object ExamPapers : ORZOFirestoreCollection("examPapers")

    @Stable
    data class UserExamPapers(
        val userId: String,
    ) : ORZOFirestoreCollection("users/$userId/userExamPapers/")

    /**
     * The object is named Textbooks but points at textbookTemplates, the same root that
     * TextbookProblems nests under.
     */
    @Stable
    data object Textbooks : ORZOFirestoreCollection("textbookTemplates")

    @Stable
    data object DailyCourses : ORZOFirestoreCollection("dailyCourses")

    @Stable
    data class UserDailyCourses(
        val userId: String,
    ) : ORZOFirestoreCollection("users/$userId/userDailyCourses")

    @Stable
    data class TextbookProblems(
        val textbookId: String,
    ) : ORZOFirestoreCollection("textbookTemplates/$textbookId/textbookProblems")

    /**
     * Nests under the pdfExtensions collection that PDFExtension names.
     */
    @Stable
    data class PDFExtensionProblems(
        val pdfExtensionId: String,
    ) : ORZOFirestoreCollection("pdfExtensions/$pdfExtensionId/pdfProblems")

    @Stable
    data class UserTextbooks(
        val userId: String,
    ) : ORZOFirestoreCollection("users/$userId/textbooks")

    /**
     * E.g. userId "u1" and userTextbookId "t1" give "/users/u1/textbooks/t1/pages", five segments,
     * a collection under one textbook document.
     */
    @Stable
    data class UserTextbookPage(
        val userId: String,
        val userTextbookId: String,
    ) : ORZOFirestoreCollection("/users/$userId/textbooks/$userTextbookId/pages")

    /** (/users/{userId}/textbooks/{userTextbookId}/pages/{userTextbookPageId}/androidDrawingData)*/
    @Stable
    data class UserTextbookPageDrawing(
        val userId: String,
        val userTextbookId: String,
        val userTextbookPageId: String,
    ) : ORZOFirestoreCollection("/users/$userId/textbooks/$userTextbookId/pages/$userTextbookPageId/androidDrawingData")

    @Stable
    data class UserProblems(
        val userId: String,
    ) : ORZOFirestoreCollection("users/$userId/userProblems/")

    /**
     * Drawing data sits one level below a problem document:
     * users/{userId}/userProblems/{userProblemId}/androidDrawingData, five segments.
     */
    @Stable
    data class UserProblemDrawing(
        val userId: String,
        val userProblemId: String,
    ) : ORZOFirestoreCollection("users/$userId/userProblems/$userProblemId/androidDrawingData")

    @Stable
    data class UserPassages(
        val userId: String,
    ) : ORZOFirestoreCollection("users/$userId/userPassages/")

    @Stable
    data class UserPassageDrawing(
        val userId: String,
        val userPassageId: String,
    ) : ORZOFirestoreCollection("users/$userId/userPassages/$userPassageId/androidDrawingData")

    @Stable
    data class UserPDFExtension(
        val userId: String,
    ) : ORZOFirestoreCollection("users/$userId/userPDFExtensions")

    @Stable
    data class UserMockExams(
        val userId: String,
    ) : ORZOFirestoreCollection("users/$userId/userMockExams")

    @Stable
    data class UserNotifications(
        val userId: String,
    ) : ORZOFirestoreCollection("users/$userId/userNotifications")

    @Stable
    data class UserPreviousExams(
        val userId: String,
    ) : ORZOFirestoreCollection("users/$userId/userPreviousExams/")

    @Stable
    data class UserBlocks(
        val userId: String,
    ) : ORZOFirestoreCollection("users/$userId/userBlocks/")

    @Stable
    data class UserBlockDrawing(
        val userId: String,
        val userBlockId: String,
    ) : ORZOFirestoreCollection("users/$userId/userBlocks/$userBlockId/androidDrawingData")

    @Stable
    data object OpeningPopups : ORZOFirestoreCollection("openingPopups")

    @Stable
    data object Tutors : ORZOFirestoreCollection("tutors")

    @Stable
    data object ServiceConfigurations : ORZOFirestoreCollection("serviceConfigurations")

    @Stable
    data object PDFExtension : ORZOFirestoreCollection("pdfExtensions")
    // endregion worksheet

    @Stable
    data object Organizations : ORZOFirestoreCollection("organizations")

    @Stable
    data object Schools : ORZOFirestoreCollection("schools")

    @Stable
    data class MaterialTags(
        val organizationId: String,
    ) : ORZOFirestoreCollection("organizations/$organizationId/materialTags")

    @Stable
    data class Classrooms(
        val organizationId: String,
    ) : ORZOFirestoreCollection("organizations/$organizationId/classrooms")

    /**
     * Two ids build a five-segment path, e.g. organizations/o1/students/s1/elapsedSecondsLogs, so
     * both are needed to reach the student's document.
     */
    @Stable
    data class OrganizationStudentElapsedSecondsLogs(
        val organizationId: String,
        val userId: String,
    ) : ORZOFirestoreCollection("organizations/$organizationId/students/$userId/elapsedSecondsLogs")
}
