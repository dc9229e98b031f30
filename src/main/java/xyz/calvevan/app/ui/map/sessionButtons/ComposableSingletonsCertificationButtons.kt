/*
 * Holds one shared composable lambda that draws the flash icon, labelled with the smart-session
 * string.
 */
package xyz.calvevan.app.ui.map.sessionButtons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.theme.R

object `ComposableSingletons$CertificationButtonsKt` {
  /**
   * The RowScope receiver lets it sit inside a Row, and the caller's modifier is passed straight
   * to the Icon; as an object val, every use shares one instance.
   */
  internal val smartSessionIcon: @Composable RowScope.(Modifier) -> Unit = { modifier ->
    Icon(painterResource(R.drawable.ic_btn_flash), stringResource(jallalix.android.util.R.string.btn_smart_session),
        modifier)
  }
}
