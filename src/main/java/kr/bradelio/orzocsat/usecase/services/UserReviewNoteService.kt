/*
 * Coordinates review note changes across the problem, passage and review note repositories,
 * exposing each operation as a cold Flow that runs on the IO dispatcher when collected. The two
 * write operations launch one async repository call per affected record inside a coroutineScope,
 * gather the Result values, and emit a single success or a single generic failure. The read
 * operations each emit exactly one repository result unchanged.
 */
package kr.bradelio.orzocsat.usecase.services

import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.domain.model.UserExamPaper
import kr.bradelio.orzocsat.domain.model.UserPassage
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.domain.model.UserReviewNote
import kr.bradelio.orzocsat.domain.repository.UserPassageRepository
import kr.bradelio.orzocsat.domain.repository.UserProblemRepository
import kr.bradelio.orzocsat.domain.repository.UserReviewNoteRepository
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerMetadata

@Deprecated(message = "UseCase로 정의해주세요.")
class UserReviewNoteService @Inject constructor(
    private val crashlytics: FirebaseCrashlytics,
    private val userProblemRepository: UserProblemRepository,
    private val userPassageRepository: UserPassageRepository,
    private val userReviewNoteRepository: UserReviewNoteRepository,
) {
    /**
     * Links a problem to the selected notes and unlinks it from deselected ones; nothing happens
     * until the returned Flow is collected.
     */
    fun update(
        userProblemId: String,
        userReviewNotesToAdd: List<UserReviewNote>,
        userReviewNotesToRemove: List<UserReviewNote>,
        problemTags: List<ReviewNoteProblemTag>,
        ): Flow<Result<Unit>> = flow {
        var hasFailure = false
        val deferredList = mutableListOf<Deferred<Result<Void>>>()

        // coroutineScope returns only after every async child finishes, so the awaitAll below just
        // collects finished results; an exception thrown by a child cancels its siblings and
        // propagates out of the flow instead of becoming a failure Result.
        coroutineScope {
            // set the selected userReviewNote ids and tags on the user problem
            deferredList.add(async {
                // Only the ids of notes to add are passed here; the notes to remove reach only
                // removeProblem below.
                userProblemRepository.update(userProblemId, userReviewNotesToAdd.map { it.id}, problemTags)
            })

            // add problem id into userReviewNote
            deferredList.addAll(
                userReviewNotesToAdd.map {
                    async {
                        userReviewNoteRepository.addProblem(userProblemId, it)
                    }
                }
            )

            // remove problem id from userReviewNote that user deselected
            deferredList.addAll(
                userReviewNotesToRemove.map {
                    async {
                        userReviewNoteRepository.removeProblem(userProblemId, it)
                    }
                }
            )
        }

        val results = deferredList.awaitAll()

        // One failed Result among all calls fails the whole update, e.g. with one problem update,
        // two adds and one remove, four results are checked and a single failure emits the failure
        // below; calls that already succeeded are not undone here.
        for (result in results) {
            if (result.isFailure)
                hasFailure = true
        }

        if (hasFailure) {
            emit(Result.failure(Exception("failed to update UserReviewNote Info")))
            return@flow
        } else {
            emit(Result.success(Unit))
        }

    }.flowOn(Dispatchers.IO)

    fun getUserProblems(userReviewNote: UserReviewNote):Flow<Result<UserReviewNoteViewerMetadata>> =  flow {
        emit(userProblemRepository.getReviewNoteProblems(userReviewNote))
    }.flowOn(Dispatchers.IO)

    fun getAssociatedUserPassages(userProblems: List<UserProblem>, associatedExamPapers: Map<String, UserExamPaper>): Flow<Result<List<UserPassage>>> = flow {
        emit(userPassageRepository.getReviewNotePassages(userProblems, associatedExamPapers))
    }.flowOn(Dispatchers.IO)

    fun getFilteredUserProblems(problemTag: ReviewNoteProblemTag): Flow<Result<UserReviewNoteViewerMetadata>> = flow {
        emit(userProblemRepository.getFilteredUserProblems(problemTag))
    }.flowOn(Dispatchers.IO)

    /**
     * Removes this note from every problem listed in its userProblemIds, one concurrent call per
     * id; an empty id list launches nothing and emits success.
     */
    fun cleanUserProblemInfo(userReviewNote: UserReviewNote): Flow<Result<Unit>> = flow {
        var hasFailure = false
        val deferredList = mutableListOf<Deferred<Result<Void>>>()

        coroutineScope {
            deferredList.addAll(
                userReviewNote.userProblemIds.map {
                    async {
                        userProblemRepository.removeReviewNote(it, userReviewNote)
                    }
                }
            )
        }

        val results = deferredList.awaitAll()

        for (result in results) {
            if (result.isFailure)
                hasFailure = true
        }

        if (hasFailure) {
            emit(Result.failure(Exception("failed to clean user problem review note info")))
            return@flow
        } else {
            emit(Result.success(Unit))
        }

    }.flowOn(Dispatchers.IO)


}
