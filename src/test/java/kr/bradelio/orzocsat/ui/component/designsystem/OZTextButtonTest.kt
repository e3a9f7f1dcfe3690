package kr.bradelio.orzocsat.ui.component.designsystem

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// OZTextButton passes `enabled` to the Material Button: an enabled button reports itself enabled
// and calls onClick on a tap, a disabled one reports itself disabled and swallows the tap.
@RunWith(RobolectricTestRunner::class)
class OZTextButtonTest {
    private val compose = createComposeRule()

    // No manifest on the test classpath declares ComponentActivity, which the compose rule
    // launches, so it is registered with Robolectric's package manager first.
    @get:Rule
    val rules: RuleChain = RuleChain
        .outerRule(object : ExternalResource() {
            override fun before() {
                val context = ApplicationProvider.getApplicationContext<Application>()
                shadowOf(context.packageManager)
                    .addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
            }
        })
        .around(compose)

    @Test
    fun enabledButtonIsEnabledAndCallsOnClick() {
        var clicks = 0
        compose.setContent {
            OZTextButton(
                text = "Add",
                size = OZTextButtonSize.M,
                appearance = OZTextButtonAppearance.Primary,
                onClick = { clicks++ }
            )
        }

        compose.onNode(hasText("Add")).assertExists()
        compose.onNode(hasClickAction()).assertIsEnabled().performClick()
        compose.runOnIdle { assertEquals(1, clicks) }
    }

    @Test
    fun disabledButtonIsDisabledAndIgnoresClicks() {
        var clicks = 0
        compose.setContent {
            OZTextButton(
                text = "Add",
                enabled = false,
                size = OZTextButtonSize.M,
                appearance = OZTextButtonAppearance.Primary,
                onClick = { clicks++ }
            )
        }

        compose.onNode(hasText("Add")).assertExists()
        compose.onNode(hasClickAction()).assertIsNotEnabled().performClick()
        compose.runOnIdle { assertEquals(0, clicks) }
    }
}
