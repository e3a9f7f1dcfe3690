/*
 * Implements ClassExamPaperApi by sending each operation as a ClassExamPaperFunctions request
 * through the injected FirebaseFunctions instance. The paging read decodes the reply into
 * FunctionClassExamPaper entries and converts them to domain ClassExamPaper objects. The create
 * and hide calls send a request and use nothing from the reply. The class keeps no state beyond
 * the functions handle, so its calls need no set order, and because nothing catches errors, any
 * exception from request reaches the caller.
 */
package kr.bradelio.orzocsat.data.api.adapter

import com.google.firebase.functions.FirebaseFunctions
import javax.inject.Inject
import kotlinx.serialization.builtins.ListSerializer
import kr.bradelio.orzocsat.data.api.ClassExamPaperApi
import kr.bradelio.orzocsat.data.dto.FunctionClassExamPaper
import kr.bradelio.orzocsat.data.functions.ClassExamPaperFunctions
import kr.bradelio.orzocsat.data.functions.request
import kr.bradelio.orzocsat.domain.model.ClassExamPaper
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

/**
 * Built by the injection framework; the FirebaseFunctions handle is the only dependency and is
 * shared by all three methods.
 */
internal class FirebaseClassExamPaperApi @Inject constructor(
    private val functions: FirebaseFunctions,
) : ClassExamPaperApi {
    /**
     * Fetches one page of class exam papers. The function result is decoded as a list of
     * FunctionClassExamPaper, then each entry becomes a ClassExamPaper through create. The last
     * shown id may be null and is forwarded unchanged.
     */
    override suspend fun getClassExamPapers(
        lastShownClassExamPaperId: String?,
        organizationClassroomId: OrganizationClassroomId,
        limit: Int,
    ): List<ClassExamPaper> = functions.request(
        ClassExamPaperFunctions.GetClassExamPapers(
            lastShownClassExamPaperId = lastShownClassExamPaperId,
            organizationClassroomId = organizationClassroomId,
            limit = limit,
        ),
        ListSerializer(FunctionClassExamPaper.serializer()),
    ).map(ClassExamPaper::create)

    /**
     * Sends CreateUserClassExamPaper for the paper and classroom ids; no deserializer or result
     * key is passed, so nothing from the reply reaches the caller.
     */
    override suspend fun createUserClassExamPaper(
        classExamPaperId: String,
        organizationClassroomId: OrganizationClassroomId,
    ) {
        functions.request(
            ClassExamPaperFunctions.CreateUserClassExamPaper(
                classExamPaperId = classExamPaperId,
                organizationClassroomId = organizationClassroomId,
            ),
        )
    }

    /**
     * Takes a userClassExamPaperId rather than the classExamPaperId that createUserClassExamPaper
     * sends, and returns once request completes.
     */
    override suspend fun hideUserClassExamPaper(userClassExamPaperId: String) {
        functions.request(
            ClassExamPaperFunctions.HideUserClassExamPaper(
                userClassExamPaperId = userClassExamPaperId,
            ),
        )
    }
}
