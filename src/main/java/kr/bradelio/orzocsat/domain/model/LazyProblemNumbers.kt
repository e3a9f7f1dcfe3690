/*
 * Gives each problem on the given pages a 1-based number and caches the map from problem id to
 * number. The first getProblemNumber call builds the map and sets the flag. Every later call only
 * reads the cached map.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

/**
 * 풀이한 시험지에서 문제 번호를 계산해주는 클래스입니다.
 */
@Serializable
data class LazyProblemNumbers(
	var source: List<ExamPaperPageInfo> = ArrayList(),
	var problemNumberMap: HashMap<String, Int> = HashMap()
) {
	private var value: VALUE = VALUE.NOT_COMPUTED

	companion object {
		fun from(pages: List<ExamPaperPageInfo>): LazyProblemNumbers {
			return LazyProblemNumbers(pages)
		}
	}

	/**
	 * 문제 번호를 반환합니다. 만약 문제 번호를 아직 계산한 적이 없다면 계산합니다.
	 */
	fun getProblemNumber(problemId: String): Int? {
		return when (this.value) {
			VALUE.COMPUTED -> this.problemNumberMap[problemId]
			VALUE.NOT_COMPUTED -> {
				// The map is built only once. Pages assigned to source after this point do not
				// change the numbers.
				this.problemNumberMap = computeProblemNumbers()
				this.value = VALUE.COMPUTED
				this.problemNumberMap[problemId]
			}
		}
	}

	/**
	 * 문제 번호를 다시 계산합니다.
	 */
	private fun computeProblemNumbers(): HashMap<String, Int> {
		// Pages keep their list order. Problems are sorted only within each page by sectionIndex,
		// and a problem with no position sorts first on its page.
		val problems = this.source
			.flatMap { material ->
				material.contents
					.filter { it.type == UserExamPaperPageContent.Type.PROBLEM }
					.sortedBy { material.positions[it.id]?.sectionIndex }
			}

		// Numbering continues across pages: two problems on the first page and one on the second
		// get 1, 2 and 3. If an id repeats, it keeps its last number.
		return problems
			.mapIndexed { index, material ->
				material.id to (index + 1)
			}.toMap(HashMap())
	}

	@Serializable
	internal enum class VALUE {
		NOT_COMPUTED,
		COMPUTED
	}
}
