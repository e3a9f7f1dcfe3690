package kr.bradelio.orzocsat.data.repository

import kr.bradelio.orzocsat.data.dto.FirestoreTextbookMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreUserTextbookMaterial
import kr.bradelio.orzocsat.domain.model.UserTextbookMaterial

/**
 * 교과서의 서버 전송 객체를 사용자가 조회 가능한 교과서로 대응시키는 유틸리티 팩토리이다.
 */
internal object ToUserTextbookMaterial {
    /**
     * 교과서의 서버 전송 객체를 사용자가 조회 가능한 교과서로 대응시키는 유틸리티 팩토리이다.
     *
     * @param userTextbookMaterialDTO 서버 전송 객체화된 사용자가 조회를 시도하고자 하는 교과서
     * @param textbookMaterialDTO 서버 전송 객체화된 교과서 자료
     * @return 사용자가 조회를 시도하고자 하는 교과서
     */
    operator fun invoke(
        userTextbookMaterialDTO: FirestoreUserTextbookMaterial,
        textbookMaterialDTO: FirestoreTextbookMaterial
    ): UserTextbookMaterial {
        // The textbook DTO is converted to its domain form first, because toUserTextbookMaterial
        // receives a converted textbook rather than the raw DTO.
        return userTextbookMaterialDTO.toUserTextbookMaterial(
            material = textbookMaterialDTO.toTextbookMaterial()
        )
    }
}
