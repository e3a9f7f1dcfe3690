/*
 * Reads textbook problems from Firestore as coroutine flows and lets callers watch one textbook
 * document for changes. getTextbookProblems fetches every requested problem concurrently through
 * getTextbookProblem. That helper reports any non-cancellation failure to Crashlytics and returns
 * null, which is then dropped, so the emitted list can be shorter than the id list.
 * checkTextbookProblemExistence emits whether a textbook's problem collection read came back
 * non-empty. connectTextbookChangedListener forwards each snapshot, mapped to FirestoreTextbook,
 * to a callback until the returned registration is removed.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.ListenerRegistration

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import kr.bradelio.orzocsat.data.dto.FirestoreTextbook
import kr.bradelio.orzocsat.data.dto.FirestoreTextbookProblem
import kr.bradelio.orzocsat.domain.model.TextbookProblem
import kr.bradelio.orzocsat.domain.repository.TextbookRepository
import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper

class FirestoreTextbookRepository @Inject constructor(
    private val store: FirebaseFirestoreHelper,
    private val crashlytics: FirebaseCrashlytics
) : TextbookRepository {
    override fun getTextbookProblems(
        textbookId: String,
        problemIds: List<String>?
    ): Flow<List<TextbookProblem>> = flow {
        // A null id list emits an empty list without any read; with ids [a, b, c] where b fails,
        // the list holds the problems for a and c in input order, because awaitAll keeps the order
        // of the deferreds.
        val textbookProblems = if(problemIds == null) listOf() else
            coroutineScope {
                problemIds.map { problemId ->
                    async {
                        getTextbookProblem(textbookId, problemId)
                    }
                }.awaitAll().filterNotNull()
            }
        emit(textbookProblems)
    }.flowOn(Dispatchers.IO)

    // Failures are reported to Crashlytics and yield null instead of failing the whole list
    private suspend fun getTextbookProblem(
        textbookId: String,
        textbookProblemId: String
    ): TextbookProblem? = try {
        val doc = store.get(ORZOFirestoreCollection.TextbookProblems(textbookId), textbookProblemId)
        val problem = doc?.toObject(FirestoreTextbookProblem::class.java)
        // A missing document or one that maps to null raises NotFoundTextbook, so it is reported
        // and turned into null like any other failure.
        problem?.let { TextbookProblem.create(it) } ?: throw NotFoundTextbook()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that cancelling the collector also cancels the parallel
        // fetches rather than having them recorded and returned as null.
        throw e
    } catch (e: Throwable) {
        crashlytics.recordException(e)
        null
    }

    override fun checkTextbookProblemExistence(
        textbookId: String
    ): Flow<Boolean> = flow {
        val doc = store.get(ORZOFirestoreCollection.TextbookProblems(textbookId))
        // A null snapshot is treated as empty, so the flow then emits false.
        emit(!(doc?.isEmpty ?: true))
    }

    override fun connectTextbookChangedListener(
        textbookId: String,
        updated: (Result<FirestoreTextbook?>) -> Unit
    ): ListenerRegistration {
        return store.getDocumentRef(ORZOFirestoreCollection.Textbooks, textbookId).addSnapshotListener { value, _ ->
            val result = runCatching { value?.toObject(FirestoreTextbook::class.java) }
            updated.invoke(result)
        }
    }
}
