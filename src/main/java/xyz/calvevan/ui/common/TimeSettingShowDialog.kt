/*
 * Click handler that opens the given time picker dialog each time it is invoked.
 */
package xyz.calvevan.ui.common

import android.app.TimePickerDialog

internal class TimeSettingShowDialog(
    private val timePickerDialog: TimePickerDialog
) : () -> Unit {
    override fun invoke() {
        timePickerDialog.show()
    }
}
