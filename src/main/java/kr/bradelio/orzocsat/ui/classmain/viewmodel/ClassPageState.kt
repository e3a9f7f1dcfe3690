package kr.bradelio.orzocsat.ui.classmain.viewmodel

import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.ui.classmain.view.home.ClassPageType

// 클래스 페이지 상태 모델
data class ClassPageState(
    val pageType: ClassPageType,
    val classroom: Classroom?,
    val isLoading: Boolean,
)
