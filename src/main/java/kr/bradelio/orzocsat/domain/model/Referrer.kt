/*
 * Lists the referral channels a user can pick, each enum constant carrying its stored string
 * twice, once in the Firestore @PropertyName and once as rawValue, so both copies must stay
 * identical.
 */
package kr.bradelio.orzocsat.domain.model

import com.google.firebase.firestore.PropertyName

enum class Referrer(val rawValue: String) {
    @PropertyName("friend") FRIEND("friend"),
    @PropertyName("store") STORE("store"),
    @PropertyName("sns") SNS("sns"),
    @PropertyName("youtube") YOUTUBE("youtube"),
    @PropertyName("tiktok") TIKTOK("tiktok"),
    @PropertyName("naver") NAVER("naver"),
    @PropertyName("google") GOOGLE("google"),
    @PropertyName("band") BAND("band"),
    @PropertyName("todaySchool") TODAYSCHOOL("todaySchool"),
    @PropertyName("etc") ETC("etc"),
    @PropertyName("onlineCommunity") ONLINECOMMUNITY("onlineCommunity");

    /**
     * Only an alias for rawValue, so TODAYSCHOOL.value is "todaySchool", which differs from the
     * constant's name.
     */
    val value: String
        get() = rawValue
}
