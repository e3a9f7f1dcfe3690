/*
 * Exposes one article by id as a flow that can emit null.
 */
package kr.bradelio.orzocsat.domain.repository

import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.domain.model.Article

interface ArticleRepository {
    fun getArticle(id: String): Flow<Article?>
}
