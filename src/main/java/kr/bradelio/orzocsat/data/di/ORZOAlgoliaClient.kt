/*
 * Dagger qualifier for telling apart bindings that share one type.
 */
package kr.bradelio.orzocsat.data.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ORZOAlgoliaClient
