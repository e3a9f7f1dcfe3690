/*
 * Converts each UserSchool to and from a three-field structure made of a kind tag and one payload
 * field per variant. serialize turns the variant into a tag and a wrapper object, then writes all
 * three fields in index order. deserialize reads the tag first and then reads only the payload
 * field that the tag selects. The private enum and wrapper classes give each field its own
 * serializer and serial name.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

// Writes the kind of school first, then only the payload that matches it; the other slot stays null.
object UserSchoolSerializer : KSerializer<UserSchool> {
    /**
     * The element indexes 0, 1 and 2 are set by this order, and serialize and deserialize use
     * these same numbers, so reordering the elements changes what each index means.
     */
    override val descriptor = buildClassSerialDescriptor("school") {
        element("base", Base.serializer().descriptor)
        element("selectedSchool", SelectedSchool.serializer().descriptor)
        element("userCreatedSchool", UserCreatedSchool.serializer().descriptor)
    }

    override fun serialize(encoder: Encoder, value: UserSchool) {
        // These have no initial values; the compiler accepts them only because each when branch
        // assigns all three.
        val base: Base; val selected: SelectedSchool?; val userCreated: UserCreatedSchool?

        when (value) {
            is UserSchool.Selected -> {
                base = Base.SELECTED; selected = SelectedSchool(value.school); userCreated = null
            }

            is UserSchool.UserCreated -> {
                base = Base.USER_CREATED; selected = null; userCreated =
                    UserCreatedSchool(value.schoolName)
            }
        }

        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, Base.serializer(), base)
            encodeNullableSerializableElement(
                descriptor,
                1,
                SelectedSchool.serializer(),
                selected
            )
            encodeNullableSerializableElement(
                descriptor,
                2,
                UserCreatedSchool.serializer(),
                userCreated
            )
        }
    }

    override fun deserialize(decoder: Decoder): UserSchool =
        decoder.decodeStructure(descriptor) {
            // Elements are read by fixed index, in the same order serialize writes them, without
            // asking the decoder which index comes next, so the tag must come before the payload.
            when (decodeSerializableElement(descriptor, 0, Base.serializer())) {
                Base.SELECTED -> {
                    val selected =
                        decodeSerializableElement(descriptor, 1, SelectedSchool.serializer())
                    UserSchool.Selected(selected.school)
                }

                Base.USER_CREATED -> {
                    val userCreated =
                        decodeSerializableElement(descriptor, 2, UserCreatedSchool.serializer())
                    UserSchool.UserCreated(userCreated.schoolName)
                }
            }
        }

    @Serializable
    private enum class Base {
        /**
         * These names are the tag text, so a UserCreated value is tagged "userCreated".
         */
        @SerialName("selected") SELECTED,
        @SerialName("userCreated") USER_CREATED
    }

    @Serializable
    private data class SelectedSchool(val school: School)

    @Serializable
    private data class UserCreatedSchool(val schoolName: String)
}
