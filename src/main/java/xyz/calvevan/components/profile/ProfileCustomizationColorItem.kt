/*
 * Lazy list item that shows a full-width color chooser with a background header, fed from the
 * usable parts and the current selection. A chosen color goes to the view model as a COLOR part
 * identified by pack id and id.
 */
package xyz.calvevan.components.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import xyz.calvevan.compose_components.R
import xyz.calvevan.data.entity.account.AvatarPartEntity
import xyz.calvevan.data.entity.account.AvatarPartType
import xyz.calvevan.dto2.profile.AvatarProfilePartDto

internal class ProfileCustomizationColorItem(
    private val usableParts: State<List<AvatarPartEntity>>,
    private val selectedColor: State<AvatarProfilePartDto?>,
    private val viewModel: ProfileCustomizationViewModel,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val header = stringResource(R.string.avatar_customization_choose_background)
        // Reading both State values inside the composable ties this item to them, so it recomposes
        // when either the usable parts or the selection changes.
        val usableParts = usableParts.value
        val selectedColor = selectedColor.value
        // A null choice reaches the view model as a null pack id and a null id.
        ColorChooser(
            modifier = Modifier.fillMaxWidth(),
            header = header,
            colors = usableParts,
            currentColor = selectedColor,
            onColorChoose = {
                viewModel.usePart(it?.packId, it?.id, AvatarPartType.COLOR)
            },
        )
    }
}
