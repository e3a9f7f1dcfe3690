/*
 * Premium pass product kinds, each annotated with its Firestore property name.
 */
package kr.bradelio.orzocsat.domain.model

import com.google.firebase.firestore.PropertyName

enum class PremiumPassType {
    @PropertyName("INAPP")
    IN_APP,

    @PropertyName("SUBS")
    SUBS,
}
