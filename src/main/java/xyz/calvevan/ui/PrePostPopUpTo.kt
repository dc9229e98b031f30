/*
 * Marks the pre/post popUpTo inclusive, so the replaced destination itself is removed.
 */
package xyz.calvevan.ui

import androidx.navigation.PopUpToBuilder

internal object PrePostPopUpTo : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
