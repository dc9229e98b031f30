/*
 * Makes the onboarding popUpTo also remove the graph's start destination.
 */
package xyz.calvevan.ui

import androidx.navigation.PopUpToBuilder

internal object OnboardingPopUpTo : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
