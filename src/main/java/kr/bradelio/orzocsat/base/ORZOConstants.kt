package kr.bradelio.orzocsat.base

/**
 * Size limits below, worked out: 1024 * 1024 is 1,048,576 bytes. The draw limit is 37 bytes less,
 * 1,048,539. The two minimums are 1000 and 150 bytes.
 */
object ORZOConstants {
    // Session 으로 관리하는 Constants
    const val SESSION_USER_ID = "session_user_id"
    const val SESSION_STUDENT_GRADE = "session_student_grade"
    const val SESSION_HIGH_SCHOOL_YEAR = "session_high_school_year"

    const val PDF_EXTENSION_TOP_BANNER_SHOW = "pdf_extension_top_banner_show"

    const val BLOCK_ONE_WEEK_OPENING_POPUPS = "block_one_week_opening_popups"

    const val LAST_SHOW_PREMIUM_POPUP_DATETIME = "last_show_premium_popup_datetime"

    const val FIRST_APP_OPEN = "first_app_open"

    // 최근 사용자 로그인 방식
    const val RECENTLY_USER_SIGN_IN_WAY = "recently_user_sign_in_way"

    // MyPDF 최상단 선택된 카테고리 값
    const val MYPDF_SECTION_VISIBLE_FILTER_LIST = "mypdf_section_filter_list"

    const val TIMER_TYPE = "timer_type"

    // 이미지 계열 문서 업로드 가능 한도 (by Byte Size)
    const val DOCUMENT_MAX_BYTE_SIZE = 1024 * 1024
    // 그리기 요소가 포함된 이미지 계열 문서 업로드 가능 한도
    const val DRAW_DOCUMENT_MAX_BYTE_SIZE = DOCUMENT_MAX_BYTE_SIZE - 37
    // 직접 추가하는 문제 이미지 최소 용량 한도 (by Byte Size)
    const val USER_PROBLEM_DOCUMENT_MIN_BYTE_SIZE = 1000
    // 교재/족보 추가하는 문제 이미지 최소 용량 한도
    const val USER_TEXTBOOK_DOCUMENT_MIN_BYTE_SIZE = 150
}
