/*
 * Declares how a user's problems are saved, graded, filtered for review notes and read per exam
 * paper. The review-note methods produce UserReviewNoteViewerMetadata, a type from the UI layer,
 * and report their outcome as a Result. Saves and grading return Result<Unit>, while link edits
 * return Result<Void>.
 */
package kr.bradelio.orzocsat.domain.repository

import kotlinx.coroutines.flow.Flow

import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.domain.model.UserExamPaper
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.domain.model.UserReviewNote
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerMetadata

interface UserProblemRepository {

    fun save(userProblem: UserProblem): Flow<Result<Unit>>

    suspend fun saveUserProblem(userProblem: UserProblem) : Result<Unit>

    /**
     * The fromClass flag is passed through to the implementation, and gradeUserProblems takes the
     * same flag for a whole list.
     */
    suspend fun saveUserProblemWithGradeResult(userProblem: UserProblem, fromClass: Boolean) : Result<Unit>

    /**
     * This and getFilteredUserProblems build the same metadata type, one from a single review note
     * and one from a problem tag.
     */
    suspend fun getReviewNoteProblems(userReviewNote: UserReviewNote): Result<UserReviewNoteViewerMetadata>

    suspend fun getFilteredUserProblems(problemTag: ReviewNoteProblemTag): Result<UserReviewNoteViewerMetadata>


    /**
     * The value type is Result<Void>, and Void has no instances, so a success carries no data and
     * only success or failure is meaningful.
     */
    suspend fun removeReviewNote(userProblemId: String, userReviewNote: UserReviewNote): Result<Void>

    /**
     * Replaces the note-id list and the tag list of one problem in a single call. Empty lists are
     * accepted by the signature.
     */
    suspend fun update(
        userProblemId: String,
        userReviewNoteIdList: List<String>,
        problemTagList: List<ReviewNoteProblemTag>
    ): Result<Void>

    /**
     * This is the batch form of saveUserProblemWithGradeResult, and one Result covers the whole
     * list.
     */
    suspend fun gradeUserProblems(userProblems: List<UserProblem>, fromClass: Boolean): Result<Unit>

    suspend fun getUserProblems(userExamPaper: UserExamPaper): List<UserProblem>

    /**
     * This is the Flow counterpart of getUserProblems, and it wraps the list in a Result so
     * failure can be emitted instead of thrown.
     */
    fun getAllUserProblem(userExamPaper: UserExamPaper) : Flow<Result<List<UserProblem>>>
}
