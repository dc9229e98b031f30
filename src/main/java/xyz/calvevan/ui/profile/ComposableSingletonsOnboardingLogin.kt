/*
 * Provides the retry and enter-code button labels for onboarding login as RowScope lambdas, each
 * built once and returned unchanged on every read.
 */
package xyz.calvevan.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R

object ComposableSingletonsOnboardingLogin {
    /**
     * stringResource resolves at composition, so the label follows the device locale.
     */
    internal val retryButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.onboarding_login_btn_retry), style = MaterialTheme.typography.h6)
    }
    internal val enterCodeButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.onboarding_btn_enter_code), style = MaterialTheme.typography.h6)
    }
}
