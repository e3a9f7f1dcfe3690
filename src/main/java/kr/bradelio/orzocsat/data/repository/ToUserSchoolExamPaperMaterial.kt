package kr.bradelio.orzocsat.data.repository

import kr.bradelio.orzocsat.data.dto.FirestoreSchoolExamPaperMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreUserSchoolExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.SchoolExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.UserSchoolExamPaperMaterial

/**
 * 내신 기출 자료의 서버 전송 객체를 사용자가 조회 가능한 사용자 내신 기출 자료로 대응시키는 유틸리티 팩토리이다.
 */
internal object ToUserSchoolExamPaperMaterial {
    /**
     * 내신 기출 자료의 서버 전송 객체를 사용자가 조회 가능한 사용자 내신 기출 자료로 대응시키는 유틸리티 팩토리이다.
     *
     * @param userSchoolExamPaperMaterialDTO 서버 전송 객체화된 사용자 내신 기출 자료
     * @param schoolExamPaperMaterialDTO 서버 전송 객체화된 원본 내신 기출 자료
     * @return 사용자가 조회를 시도하고자 하는 내신 기출 자료
     */
    operator fun invoke(
        userSchoolExamPaperMaterialDTO: FirestoreUserSchoolExamPaperMaterial,
        schoolExamPaperMaterialDTO: FirestoreSchoolExamPaperMaterial
    ): UserSchoolExamPaperMaterial {
        // The original material DTO is converted into a SchoolExamPaperMaterial first. The
        // user-level DTO goes to create unchanged, so the result pairs the raw user record with a
        // domain-level material.
        return UserSchoolExamPaperMaterial.create(
            dto = userSchoolExamPaperMaterialDTO,
            material = SchoolExamPaperMaterial.create(schoolExamPaperMaterialDTO)
        )
    }
}
