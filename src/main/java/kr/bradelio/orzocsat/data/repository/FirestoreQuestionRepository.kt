package kr.bradelio.orzocsat.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.data.dto.FirestoreProblemQuestion
import kr.bradelio.orzocsat.domain.model.ProblemQuestion
import kr.bradelio.orzocsat.domain.repository.QuestionRepository
import kr.bradelio.orzocsat.util.extension.toJsonElement

class FirestoreQuestionRepository @Inject constructor(
    private val store: FirebaseFirestore,
    private val crashlytics: FirebaseCrashlytics,
) : QuestionRepository {
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Emits once: the visible questions of all the given exam papers, newest first. The ids are
     * queried in chunks of WHERE_IN_LIMIT because Firestore caps whereIn lists. A question that
     * fails to decode is recorded and left out; a failed query is recorded and gives an empty
     * list.
     */
    override fun getUserExamPapersProblemsQuestions(
        userExamPaperIds: List<String>
    ): Flow<List<ProblemQuestion>> = flow {
        val questions = runCatching {
            coroutineScope {
                userExamPaperIds.distinct().chunked(WHERE_IN_LIMIT).map { ids ->
                    async {
                        store.collection(ORZOFirestoreCollection.Questions)
                            .whereIn("userExamPaperId", ids)
                            .whereEqualTo("isVisible", true)
                            .get()
                            .await()
                            .documents
                    }
                }.awaitAll().flatten()
            }
        }.onFailure {
            crashlytics.recordException(it)
        }.getOrDefault(emptyList())

        emit(
            questions.mapNotNull { it.toProblemQuestion() }
                .sortedByDescending { it.createdAt }
        )
    }

    // The DTO keeps its id as a plain field, so the document id is copied in after decoding.
    private fun DocumentSnapshot.toProblemQuestion(): ProblemQuestion? = runCatching {
        json.decodeFromJsonElement(FirestoreProblemQuestion.serializer(), data.toJsonElement())
            .copy(id = id)
            .toProblemQuestion()
    }.onFailure {
        crashlytics.recordException(it)
    }.getOrNull()

    companion object {
        private const val WHERE_IN_LIMIT = 30
    }
}
