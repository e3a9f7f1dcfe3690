package kr.bradelio.orzocsat.data.repository

import kr.bradelio.orzocsat.data.dto.FirestoreMyPDFMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreUserMyPDFMaterial
import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial

/**
 * 내 PDF의 서버 전송 객체를 사용자가 조회 가능한 내 PDF 문서(들)로 대응시키는 유틸리티 팩토리이다.
 */
internal object ToUserMyPDFMaterial {
    /**
     * 내 PDF의 서버 전송 객체를 사용자가 조회 가능한 내 PDF 문서(들)로 대응시키는 유틸리티 팩토리이다.
     *
     * @param userMyPDFMaterialDTO 서버 전송 객체화된 내 PDF
     * @param myPDFMaterialDTO 서버 전송 객체화된 원본 학습 자료
     * @return 사용자가 조회를 시도하고자 하는 내 PDF
     */
    operator fun invoke(
        userMyPDFMaterialDTO: FirestoreUserMyPDFMaterial,
        myPDFMaterialDTO: FirestoreMyPDFMaterial
    ): UserMyPDFMaterial {
        // The original PDF DTO is converted first, because toUserMyPDFMaterial receives a domain
        // material rather than the raw DTO.
        return userMyPDFMaterialDTO.toUserMyPDFMaterial(
            material = myPDFMaterialDTO.toMyPDFMaterial()
        )
    }
}
