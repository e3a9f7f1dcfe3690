/*
 * Fetches one article by id from Firestore as a cold flow that emits exactly one value. Each
 * collection fetches again and converts the document into a domain Article.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.data.dto.FirestoreArticle
import kr.bradelio.orzocsat.domain.model.Article
import kr.bradelio.orzocsat.domain.repository.ArticleRepository
import javax.inject.Inject

class FirestoreArticleRepository @Inject constructor(
    private val store: FirebaseFirestore,
    private val crashlytics: FirebaseCrashlytics
): ArticleRepository {
    override fun getArticle(id: String): Flow<Article?> {
        return flow {
            val article = try {
                store.collection(ORZOFirestoreCollection.Articles).document(id)
                    .get().await()
                    .toObject(FirestoreArticle::class.java)?.let(Article::create)
            } catch (exception: Throwable) {
                // Failures are recorded and not rethrown. Because toObject gives null for a
                // missing document, collectors see null both when the article is missing and when
                // the fetch fails.
                crashlytics.recordException(exception)
                null
            }

            emit(article)
        }
    }
}
