/*
 * Makes the login popUpTo also remove the target destination itself.
 */
package xyz.calvevan.ui

import androidx.navigation.PopUpToBuilder

internal object LoginPopUpTo : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
