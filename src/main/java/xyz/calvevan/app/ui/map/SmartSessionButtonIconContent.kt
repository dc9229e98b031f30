/*
 * Returns a RowScope icon lambda for the smart session button, choosing the drawable from the
 * shelf pathway's progress, which excludes suspended items.
 */
package xyz.calvevan.app.ui.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import jallalix.android.util.R as UtilR
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.theme.R

internal fun SmartSessionButtonIconContent(
    shelfPathway: State<PathwayEntity?>,
): @Composable RowScope.(Modifier) -> Unit = { modifier ->
    val progress =
        (shelfPathway.value?.progressExcludingSuspended ?: 0.0f)
    Icon(
        if (progress == 0.0f) painterResource(R.drawable.ic_btn_stars)
        else if (progress == 1.0f) painterResource(R.drawable.ic_btn_shield)
        else painterResource(R.drawable.ic_btn_stars),
        stringResource(UtilR.string.btn_start_learning),
        modifier = modifier,
    )
}
