/*
 * Qualifier annotation that separates the second ClientSearch binding from the unqualified one.
 */
package kr.bradelio.orzocsat.data.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ClassAlgoliaClient
