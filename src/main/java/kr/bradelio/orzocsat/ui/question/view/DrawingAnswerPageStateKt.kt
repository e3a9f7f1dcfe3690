/*
 * Keeps one DrawingAnswerPageState across recompositions; remember has no keys, so later state
 * arguments are ignored.
 */
@file:JvmName("DrawingAnswerPageStateKt")

package kr.bradelio.orzocsat.ui.question.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberDrawingAnswerPageState(
    state: ProblemQuestionState?
): DrawingAnswerPageState =
    remember {
        DrawingAnswerPageState(state)
    }
