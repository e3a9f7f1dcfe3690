/*
 * Holds shared composable lambdas for the class grade result screen: a problem-list header item, a
 * back icon, two header-row cells and a tutor description text. Each is built once by
 * composableLambdaInstance with a fixed key and tracked set to false, then cast to the function
 * type its callers invoke, so callers reuse one instance rather than allocating a new lambda.
 */
package kr.bradelio.orzocsat.ui.graderesult.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

/**
 * Kotlin initialises these properties once, on first access to the object.
 */
object ComposableSingletonsClassGradeResultViewKt {
  // Header item of the problem list
  internal var problemHeaderItem: @Composable LazyItemScope.() -> Unit =
    composableLambdaInstance(-1180547766, false, @Composable { _: LazyItemScope ->
      ProblemHeaderView()
    }) as @Composable LazyItemScope.() -> Unit

  // Back icon
  internal var backIcon: @Composable () -> Unit =
    composableLambdaInstance(-1682119508, false, @Composable {
      // A null contentDescription gives the icon no spoken label for accessibility services.
      Icon(
        painter = painterResource(R.drawable.oz_chevron_back),
        contentDescription = null,
      )
    }) as @Composable () -> Unit

  /**
   * weight exists only on RowScope, so the lambda's receiver is brought in with with(rowScope).
   * Weight 1f makes this cell share the row's leftover width with any other weighted cells.
   */
  internal var reviewTagHeaderCell: @Composable (RowScope.() -> Unit) =
    composableLambdaInstance(2105094295, false, @Composable { rowScope: RowScope ->
      Text(
        text = stringResource(R.string.class_grade_result_problem_review_tag),
        modifier = with(rowScope) { Modifier.weight(1f) },
        color = colorResource(R.color.gray_80),
        textAlign = TextAlign.Center,
        style = ORZOTypography.BODY_400,
      )
    }) as @Composable (RowScope.() -> Unit)

  /**
   * The RowScope receiver is unused here, and wrapContentSize keeps this cell at its text's own
   * width.
   */
  internal var scoreHeaderCell: @Composable (RowScope.() -> Unit) =
    composableLambdaInstance(1398497689, false, @Composable { _: RowScope ->
      Text(
        text = stringResource(R.string.class_grade_result_problem_score),
        modifier = Modifier.wrapContentSize(),
        color = colorResource(R.color.gray_80),
        textAlign = TextAlign.Center,
        style = ORZOTypography.BODY_400,
      )
    }) as @Composable (RowScope.() -> Unit)

  internal var tutorDescriptionText: @Composable () -> Unit =
    composableLambdaInstance(890361651, false, @Composable {
      // The padding is 30dp on the left and right and 6dp above and below the text.
      Text(
        text = stringResource(R.string.class_grade_result_tutor_description),
        modifier = Modifier.padding(
          horizontal = 30.dp,
          vertical = 6.dp,
        ),
        color = colorResource(R.color.gray_60),
        style = ORZOTypography.BODY_400,
      )
    }) as @Composable () -> Unit
}
