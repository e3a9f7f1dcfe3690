/*
 * TimestampSerializer must decode two JSON object shapes to the same Timestamp and refuse a bare
 * number.
 */
package kr.bradelio.orzocsat.data.serializer

import com.google.firebase.Timestamp
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class TimestampSerializerTest {
    @Test
    fun readsFirestoreAndFunctionsShapesAlike() {
        val expected = Timestamp(1_700_000_000, 250)
        // Both shapes must give 1_700_000_000 s and 250 ns.
        assertEquals(expected, Json.decodeFromString(TimestampSerializer, """{"seconds":1700000000,"nanos":250}"""))
        assertEquals(expected, Json.decodeFromString(TimestampSerializer, """{"_seconds":1700000000,"_nanoseconds":250}"""))
    }

    @Test
    fun rejectsABareNumber() {
        // kotlinx SerializationException extends IllegalArgumentException, so either exception
        // passes.
        assertThrows(IllegalArgumentException::class.java) {
            Json.decodeFromString(TimestampSerializer, "1700000000")
        }
    }
}
