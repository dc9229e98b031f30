package xyz.calvevan.ui.profile

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding_3ABfNKs
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R
import xyz.calvevan.ui.learn.v3.learning.SimpleScreen_PfoAEA0

class ProfileMigrationContent(
    private val close: () -> Unit,
    private val dirty: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips recomposition only when the changed bits report no change and the composer allows
        // skipping.
        if (changed and 0xB xor 0x2 != 0 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1524608251,
                    changed,
                    -1,
                    "xyz.calvevan.ui.profile.ProfileMigrationNotification.<anonymous>.<anonymous> (Profile.kt:659)"
                )
            }
            // The screen is built from resources: title, text, bullet list, image, and the two
            // paddings.
            SimpleScreen_PfoAEA0(
                padding_3ABfNKs(
                    navigationBarsPadding(Modifier),
                    dimensionResource(R.dimen.standard_padding,
                        composer,
                        0x6)
                ),
                R.drawable.img_profile_migration,
                stringResource(R.string.public_profile_migration_title,
                    composer,
                    0x6),
                stringResource(R.string.public_profile_migration_text,
                    composer,
                    0x6),
                stringArrayResource(R.array.public_profile_migration_bullet_points,
                    composer,
                    0x6).toList(),
                dimensionResource(R.dimen.medium_padding,
                    composer,
                    0x6),
                composableLambda(
                    composer,
                    -712084964,
                    true,
                    ProfileMigrationButtonContent(close, dirty)),
                composer,
                0x188030,
                0x0)
                    .also {
                        // Ends the trace only after the screen call returns, pairing with the
                        // start above.
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    }
        } else {
            // Keeps the previous composition when inputs are unchanged.
            composer.skipToGroupEnd()
        }
    }
}
