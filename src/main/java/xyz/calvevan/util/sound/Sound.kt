/*
 * Creates one sound-effects object per composition, keyed on the enabled flag's State holder and
 * the Android context, and fills it with sound resources in a coroutine. When the object leaves
 * composition, or its keys change, it is released. Registration starts when the effect is entered,
 * and release is launched from onDispose. The CompositionLocal lets composables below a provider
 * read the object.
 */
package xyz.calvevan.util.sound

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import jallalix.android.util.R
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * Reading this local with no provider above it throws from error(). A static local recomposes the
 * whole provided subtree when its value changes.
 */
val LocalCalvevanSoundEffects: ProvidableCompositionLocal<CalvevanSoundEffects> = staticCompositionLocalOf<CalvevanSoundEffects> {
    error("CompositionLocal CalvevanSoundEffects not yet present")
}

@Composable
fun rememberCalvevanSoundEffects(
    enabled: State<Boolean>,
): CalvevanSoundEffects {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // The key is the State holder, not its value, so toggling enabled keeps the same instance. The
    // impl receives the State and can read the current value itself.
    val calvevanSoundEffectsImpl = remember(enabled, context) {
        CalvevanSoundEffectsImpl(
            enabled = enabled,
            context = context,
        )
    }

    // Keyed on the remembered instance, so a new instance first disposes the old one, releasing
    // it, and then registers its own sounds.
    DisposableEffect(calvevanSoundEffectsImpl) {
        // Sound ids 1..18 are registered in order against their raw resources
        coroutineScope.launch {
            calvevanSoundEffectsImpl.registerSound(CalvevanSoundIds.SUCCESS, R.raw.sound_success)
            calvevanSoundEffectsImpl.registerSound(CalvevanSoundIds.FAILURE, R.raw.sound_fail_4_2)
            calvevanSoundEffectsImpl.registerSound(CalvevanSoundIds.PAPER, R.raw.sound_paper)
            calvevanSoundEffectsImpl.registerSound(CalvevanSoundIds.CHIMES, R.raw.sound_chimes_4_2)
            calvevanSoundEffectsImpl.registerSound(CalvevanSoundIds.FIRE, R.raw.sound_fire_4)

            calvevanSoundEffectsImpl.registerSound(
                CalvevanSoundIds.FANFARE_1,
                R.raw.sound_fanfare_1
            )
            calvevanSoundEffectsImpl.registerSound(
                CalvevanSoundIds.FANFARE_2,
                R.raw.sound_fanfare_2
            )
            calvevanSoundEffectsImpl.registerSound(CalvevanSoundIds.FANFARE_6, R.raw.sound_fanfare_6)

            calvevanSoundEffectsImpl.registerSound(CalvevanSoundIds.TIMEOUT, R.raw.sound_timeout)
            calvevanSoundEffectsImpl.registerSound(
                CalvevanSoundIds.DUCK_QUACK,
                R.raw.sound_duck
            )
            calvevanSoundEffectsImpl.registerSound(CalvevanSoundIds.SKIP, R.raw.sound_skip)

            calvevanSoundEffectsImpl.registerSound(
                CalvevanSoundIds.SESSION_COMPLETE,
                R.raw.sound_session_complete
            )
            calvevanSoundEffectsImpl.registerSound(
                CalvevanSoundIds.NEW_KNOWLEDGE_PLINK,
                R.raw.sound_new_knowledge_plink
            )
            calvevanSoundEffectsImpl.registerSound(
                CalvevanSoundIds.MEMORY_UP,
                R.raw.sound_memory_up
            )
            calvevanSoundEffectsImpl.registerSound(
                CalvevanSoundIds.STAMP_THUD,
                R.raw.sound_stamp_thud
            )

            calvevanSoundEffectsImpl.registerSound(
                CalvevanSoundIds.TILE_COMPLETE,
                R.raw.sound_tile_complete
            )
            calvevanSoundEffectsImpl.registerSound(
                CalvevanSoundIds.PATH_COMPLETE,
                R.raw.sound_path_complete
            )
            calvevanSoundEffectsImpl.registerSound(
                CalvevanSoundIds.CHEST_OPEN,
                R.raw.sound_chest_open
            )

        }
        onDispose {
            // On dispose the composition scope is being cancelled; NonCancellable replaces the
            // scope's Job, so release still runs.
            coroutineScope.launch(NonCancellable) {
                calvevanSoundEffectsImpl.release()
            }
        }
    }

    // Returned right away while registration continues in the launched coroutine, so sounds may
    // not all be registered on first use.
    return calvevanSoundEffectsImpl
}
