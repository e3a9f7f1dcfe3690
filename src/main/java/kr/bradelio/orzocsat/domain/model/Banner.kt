/*
 * Models a promotional banner built from a Firestore DTO and decides whether it may be shown.
 * create turns the DTO's raw strings into enums and its timestamps into Dates, and fails on a
 * missing id or an unknown raw value. isAvailable then requires the version, tab and time-window
 * checks to all pass.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Calendar
import java.util.Date
import kr.bradelio.orzocsat.data.dto.FirestoreBanner

data class Banner private constructor(
    val id: Id,
    val title: String,
    val subtitle: String?,
    val colorType: ColorType,
    val action: String?,
    val imageURL: String?,
    val openDate: Date,
    val closeDate: Date,
    val isVisible: Boolean,
    val minimumVersion: String?,
    val priority: Int,
    val os: List<TargetOS>,
    val target: List<TargetTab>,
    val highlightedKeyword: String?,
) {
    enum class ColorType(val rawValue: String) {
        TYPE_1("Type1"),
        TYPE_2("Type2"),
        TYPE_3("Type3"),
        TYPE_4("Type4"),
        TYPE_5("Type5"),
        TYPE_6("Type6");

        companion object {
            fun from(findValue: String): ColorType {
                // first throws NoSuchElementException when no rawValue matches exactly, so
                // matching is case-sensitive and "type1" fails.
                return values().first { it.rawValue == findValue }
            }
        }
    }

    enum class TargetOS(val rawValue: String) {
        IOS("iOS"),
        ANDROID("Android");

        companion object {
            fun from(findValue: String): TargetOS {
                return values().first { it.rawValue == findValue }
            }
        }
    }

    enum class TargetTab(val rawValue: String) {
        HOME("Home");

        companion object {
            fun from(findValue: String): TargetTab {
                return values().first { it.rawValue == findValue }
            }
        }
    }

    companion object {
        fun create(dto: FirestoreBanner): Banner {
            // A null id aborts creation with a plain Exception before any other field is mapped.
            val id = dto.id ?: throw Exception("invalid banner")

            return Banner(
                id = Id(id),
                title = dto.title,
                subtitle = dto.subtitle,
                colorType = ColorType.from(dto.colorType),
                action = dto.action,
                imageURL = dto.imageURL,
                openDate = dto.openDate.toDate(),
                closeDate = dto.closeDate.toDate(),
                isVisible = dto.isVisible,
                minimumVersion = dto.minimumVersion,
                priority = dto.priority,
                os = dto.os.map { TargetOS.from(it) },
                target = dto.target.map { TargetTab.from(it) },
                highlightedKeyword = dto.highlightedKeyword,
            )
        }
    }

    fun isAvailable(targetTab: TargetTab): Boolean {
        // The checks short-circuit, so a failed version check skips the tab and date checks.
        return isAvailableVersion() && isAvailableTarget(targetTab) && isOpened()
    }

    private fun isAvailableVersion(): Boolean {
        // The app version is a fixed string, so raising it means editing this line.
        val appVersion = Version.create("4.25.0")
        val minVersion = minimumVersion?.let { Version.create(it) }

        // If either version is missing or Version.create gives null, the banner counts as
        // available; a minimumVersion above the app version hides it.
        return minVersion == null || appVersion == null || (minVersion <= appVersion)
    }

    private fun isAvailableTarget(targetTab: TargetTab): Boolean {
        // An empty target list means the banner shows on every tab.
        return target.isEmpty() || target.contains(targetTab)
    }

    private fun isOpened(): Boolean {
        val now = Calendar.getInstance().time

        // Both bounds are exclusive, so the banner is closed at exactly openDate or closeDate.
        return now.after(openDate) && now.before(closeDate)
    }

    @JvmInline
    value class Id(val bannerId: String)
}
