/*
 * Shows the profile migration notice on a simple screen, with an image, title, text and bullet
 * list loaded from resources, plus a button whose click runs the given close callback.
 */
package xyz.calvevan.ui.profile

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R
import xyz.calvevan.ui.learn.v3.learning.SimpleScreen

/**
 * The profile migration notice's content: title, text, bullet list and image, all from resources,
 * with the button that closes it.
 */
@Composable
internal fun ProfileMigrationContent(close: () -> Unit) {
    // The arguments are positional, so their order must match the screen's parameters. Navigation
    // bar insets are applied first, with the standard padding inside them.
    SimpleScreen(
        Modifier
            .navigationBarsPadding()
            .padding(dimensionResource(R.dimen.standard_padding)),
        R.drawable.img_profile_migration,
        stringResource(R.string.public_profile_migration_title),
        stringResource(R.string.public_profile_migration_text),
        stringArrayResource(R.array.public_profile_migration_bullet_points).toList(),
        dimensionResource(R.dimen.medium_padding),
        ProfileMigrationButtonContent(close)
    )
}
