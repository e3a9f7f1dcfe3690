package kr.bradelio.orzocsat.ui.graderesult.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

/**
 * These lambdas hold no captured state, so each single instance is shared by every caller. Those
 * with a receiver are plain lambdas: a ComposableLambda cast to a function type of three
 * parameters fails Kotlin's arity check, which would fail this whole object's initialisation.
 */
object ComposableSingletonsGradeResultViewKt {
  // Back icon
  internal var backIcon: @Composable () -> Unit =
    composableLambdaInstance(-359958820, false, @Composable {
      // With a null description the arrow is treated as decorative and skipped by accessibility
      // services.
      Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = null,
      )
    }) as @Composable () -> Unit

  // Header item of the problem list
  internal var problemHeaderItem: @Composable LazyItemScope.() -> Unit =
    {
      ProblemHeader()
    }

  /**
   * fillMaxSize stretches the text over the space it is given, so TextAlign.Center centres the
   * label across that whole area.
   */
  internal var reviewNoteTagHeaderCell: @Composable (RowScope.() -> Unit) =
    {
      Text(
        text = stringResource(R.string.grade_result_sticky_header_problem_review_note_tag),
        modifier = Modifier.fillMaxSize(),
        color = colorResource(R.color.gray_80),
        textAlign = TextAlign.Center,
        style = ORZOTypography.BODY_400,
      )
    }

  /**
   * align(Alignment.Center) exists only on BoxScope, the lambda's receiver. wrapContentSize
   * keeps the text at its own size so it can be centred in the box.
   */
  internal var isCorrectHeaderCell: @Composable (BoxScope.() -> Unit) =
    {
      Text(
        text = stringResource(R.string.grade_result_sticky_header_problem_is_correct),
        modifier = Modifier.wrapContentSize().align(Alignment.Center),
        color = colorResource(R.color.gray_80),
        textAlign = TextAlign.Center,
        style = ORZOTypography.BODY_400,
      )
    }
}
