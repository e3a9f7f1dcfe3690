/*
 * Formats a digit string for display by inserting hyphens after the third and seventh characters,
 * and maps cursor positions between raw and formatted text.
 */
package kr.bradelio.orzocsat.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PhoneNumberVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val inputText = text.text
        val outputText = buildString {
            for (i in inputText.indices) {
                append(inputText[i])
                // For "01012345678" this yields "010-1234-5678".
                if (i == 2 || i == 6) {
                    append("-")
                }
            }
        }

        val numberTranslator = object: OffsetMapping {
            // Raw offsets past 2 shift by one hyphen, past 6 by two: raw 5 becomes 6.
            override fun originalToTransformed(offset: Int): Int {
                if (offset <= 2) return offset
                if (offset <= 6) return offset + 1
                return offset + 2
            }

            // Inverse: formatted 9 maps back to raw 7.
            override fun transformedToOriginal(offset: Int): Int {
                if (offset <= 3) return offset
                if (offset <= 8) return offset - 1
                return offset - 2
            }
        }

        return TransformedText(AnnotatedString(outputText), numberTranslator)
    }
}
