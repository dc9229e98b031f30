/*
 * Lets a screen watch the stored device row and change its global or session font size modifier.
 * Both update methods launch in viewModelScope, switch to Dispatchers.IO, read the device through
 * deviceDao, copy it with one modifier changed and lastLocalChanged taken from the injected clock,
 * and write the copy back with update. When getDevice returns null, nothing is written. The global
 * flag picks which of the two fields is touched, and the other keeps its value.
 */
package xyz.calvevan.components.session.shelf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.entity.account.DeviceEntity

class FontSizeModifierViewModel
    @Inject
    constructor(private val accountDatabase: AccountDatabase, private val clock: Clock) :
    ViewModel() {
        // Taken directly from the DAO, so callers get whatever observeDevice emits, including
        // null.
        val device: Flow<DeviceEntity?> = accountDatabase.deviceDao().observeDevice()

        fun changeFontSizeModifier(diff: Float, global: Boolean) {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    accountDatabase.deviceDao().getDevice()?.let { currentDevice ->
                        val updatedDevice =
                            if (global) {
                                // The sum is clamped, so a diff that would cross
                                // MIN_FONT_SIZE_MODIFIER or MAX_FONT_SIZE_MODIFIER stores that
                                // bound instead, and repeated taps at a limit leave the value
                                // there.
                                currentDevice.copy(
                                    fontSizeModifierGlobal =
                                        (currentDevice.fontSizeModifierGlobal + diff)
                                            .coerceIn(DeviceEntity.MIN_FONT_SIZE_MODIFIER, DeviceEntity.MAX_FONT_SIZE_MODIFIER),
                                    lastLocalChanged = clock.instant(),
                                )
                            } else {
                                currentDevice.copy(
                                    fontSizeModifierSession =
                                        (currentDevice.fontSizeModifierSession + diff)
                                            .coerceIn(DeviceEntity.MIN_FONT_SIZE_MODIFIER, DeviceEntity.MAX_FONT_SIZE_MODIFIER),
                                    lastLocalChanged = clock.instant(),
                                )
                            }
                        accountDatabase.deviceDao().update(updatedDevice)
                    }
                }
            }
        }

        fun resetFontSizeModifier(global: Boolean) {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    accountDatabase.deviceDao().getDevice()?.let { currentDevice ->
                        val updatedDevice =
                            if (global) {
                                // Reset writes 1f directly without clamping and still refreshes
                                // lastLocalChanged.
                                currentDevice.copy(fontSizeModifierGlobal = 1f, lastLocalChanged = clock.instant())
                            } else {
                                currentDevice.copy(fontSizeModifierSession = 1f, lastLocalChanged = clock.instant())
                            }
                        accountDatabase.deviceDao().update(updatedDevice)
                    }
                }
            }
        }
    }
