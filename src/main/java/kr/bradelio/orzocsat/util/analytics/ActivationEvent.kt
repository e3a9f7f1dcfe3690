/*
 * Wraps one funnel step as an analytics event: the chosen type's raw value becomes the event name,
 * and the source string is its only parameter.
 */
package kr.bradelio.orzocsat.util.analytics

data class ActivationEvent(
    val source: String,
    val type: Type
) : AnalyticsEvent {
    enum class Type(
        val rawValue: String
    ) {
        BROWSE(rawValue = "Activation_browse"),
        START(rawValue = "Activation_start"),
        ACTION(rawValue = "Activation_action")
    }

    override val params: Map<String, Any> = mapOf(
        "source" to source
    )

    override val name: String = type.rawValue
}
