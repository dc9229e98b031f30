/*
 * Stage that invites the user to a pre-test, holding the test and an optional user profile.
 */
package xyz.calvevan.ui.learn.v3

import xyz.calvevan.repo.model.PrePostTest
import xyz.calvevan.repo.model.UserProfileEntity

data class PreTestInvitationStage(
        val test: PrePostTest,
        val user: UserProfileEntity?
) : SessionStage
