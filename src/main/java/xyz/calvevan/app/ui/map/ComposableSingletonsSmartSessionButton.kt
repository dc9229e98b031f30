package xyz.calvevan.app.ui.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.theme.R
import jallalix.android.util.R as UtilR

object `ComposableSingletons$SmartSessionButtonKt` {
    // App tour image for the given page; pages past the fourth all show the last image.
    internal val lambda_1: @Composable (Int) -> Unit =
        { page ->
            Image(
                painter = painterResource(
                    id = when (page) {
                        // Pages 0 to 3 map one to one to images 1 to 4. Any other value, including
                        // a negative one, shows image 5.
                        0 -> R.drawable.img_app_tour_1
                        1 -> R.drawable.img_app_tour_2
                        2 -> R.drawable.img_app_tour_3
                        3 -> R.drawable.img_app_tour_4
                        else -> R.drawable.img_app_tour_5
                    },
                ),
                contentDescription = "app tour",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
        }

    /**
     * The caller supplies the modifier, so size and placement inside the row are set by the
     * button. The description comes from the button's string resource so it matches the visible
     * label.
     */
    internal val lambda_2: @Composable RowScope.(Modifier) -> Unit =
        { modifier ->
            Icon(
                painter = painterResource(id = R.drawable.ic_btn_flash),
                contentDescription = stringResource(id = UtilR.string.btn_smart_session),
                modifier = modifier,
            )
        }
}
