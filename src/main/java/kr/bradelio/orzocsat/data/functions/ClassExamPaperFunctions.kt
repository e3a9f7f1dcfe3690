/*
 * Models three server calls for classroom exam papers as data classes, each giving a fixed
 * function path and a parameter map rebuilt from its fields on every read. Being sealed, the set
 * of calls is closed to these three.
 */
package kr.bradelio.orzocsat.data.functions

import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

sealed interface ClassExamPaperFunctions : ORZOFirebaseFunction {

    data class CreateUserClassExamPaper(
        val classExamPaperId: String,
        val organizationClassroomId: OrganizationClassroomId,
    ) : ClassExamPaperFunctions {
        override val path: String
            get() = CREATE_USER_CLASS_EXAM_PAPER
        /**
         * Keys differ from property names: classExamPaperId goes out as "examPaperId", the
         * classroom id is nested as its map, and platform is always "android".
         */
        override val params: Map<String, Any>
            get() = hashMapOf(
                "examPaperId" to classExamPaperId,
                "organizationClassroomId" to organizationClassroomId.map,
                "platform" to "android"
            )
    }

    data class GetClassExamPapers(
        val lastShownClassExamPaperId: String?,
        val organizationClassroomId: OrganizationClassroomId,
        val limit: Int,
    ) : ClassExamPaperFunctions {
        override val path: String
            get() = GET_CLASS_EXAM_PAPERS
        /**
         * Typed Any? so a null lastShownClassExamPaperId stays in the map as a null entry;
         * "isVisible" is always sent as true.
         */
        override val params: Map<String, Any?>
            get() = hashMapOf(
                "isVisible" to true,
                "lastShownExamPaperId" to lastShownClassExamPaperId,
                "organizationClassroomId" to organizationClassroomId.map,
                "limit" to limit,
            )
    }

    data class HideUserClassExamPaper(
        val userClassExamPaperId: String,
    ) : ClassExamPaperFunctions {
        override val path: String
            get() = HIDE_USER_CLASS_EXAM_PAPER
        override val params: Map<String, Any>
            get() = hashMapOf(
                "userExamPaperId" to userClassExamPaperId,
            )
    }

    /**
     * Private, so only the nested calls above can name these paths.
     */
    companion object {
        private const val CREATE_USER_CLASS_EXAM_PAPER = "previousExam-createUserPreviousExamWithContents"
        private const val GET_CLASS_EXAM_PAPERS = "previousExam-getClassroomExamPapers"
        private const val HIDE_USER_CLASS_EXAM_PAPER = "previousExam-deleteUserPreviousExam"
    }
}
