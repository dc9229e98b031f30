package xyz.calvevan.ui.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import xyz.calvevan.R
import xyz.calvevan.ui.common.StandardButton_N3_vyoE

class ProfileMigrationButtonContent(
    private val close: () -> Unit,
    private val dirty: Int
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // Runs the body unless the changed bits mark every input as unchanged and the composer is
        // skipping; then the group is skipped.
        if (changed and 0x51 xor 0x10 != 0 || !composer.skipping) {
            if (isTraceInProgress()) {
                // The key matches the one passed to composableLambda in ProfileMigrationContent.
                traceEventStart(
                    -712084964,
                    changed,
                    -1,
                    "xyz.calvevan.ui.profile.ProfileMigrationNotification.<anonymous>.<anonymous>.<anonymous> (Profile.kt:669)"
                )
            }
            // The last three arguments are change flags and default masks; the defaults mask
            // leaves most optional parameters at their defaults.
            StandardButton_N3_vyoE(
                null,
                close,
                R.string.btn_get_started,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                0f,
                composer,
                (dirty shr 3 and 0x70) or 0x180,
                0,
                0x1ff9
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Reuses the earlier output when nothing changed.
            composer.skipToGroupEnd()
        }
    }
}
