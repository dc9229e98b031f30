/*
 * Declares the account-side Room database as an abstract class whose abstract methods each return
 * the DAO for one area of account data: accounts, sessions, activity, teams, notifications,
 * certifications, devices, general ratings, experimental features, challenges and avatar parts.
 */
package xyz.calvevan.data

import androidx.room.RoomDatabase

import xyz.calvevan.data.dao.account.AccountDao
import xyz.calvevan.data.dao.account.ActivityDao
import xyz.calvevan.data.dao.account.AvatarPartDao
import xyz.calvevan.data.dao.account.CertificationDao
import xyz.calvevan.data.dao.account.ChallengeDao
import xyz.calvevan.data.dao.account.DeviceDao
import xyz.calvevan.data.dao.account.ExperimentFeatureDao
import xyz.calvevan.data.dao.account.GeneralRatingDao
import xyz.calvevan.data.dao.account.NotificationDao
import xyz.calvevan.data.dao.account.SessionDao
import xyz.calvevan.data.dao.account.TeamDao

/**
 * Holds no state of its own, and every member is an abstract DAO getter, so a caller needs a built
 * instance of this database before it can reach any DAO.
 */
abstract class AccountDatabase : RoomDatabase() {

    abstract fun accountDao(): AccountDao
    abstract fun session(): SessionDao
    abstract fun activity(): ActivityDao
    abstract fun team(): TeamDao
    abstract fun notifications(): NotificationDao
    abstract fun certification(): CertificationDao
    abstract fun deviceDao(): DeviceDao
    abstract fun generalRating(): GeneralRatingDao
    abstract fun experimentalFeatures(): ExperimentFeatureDao
    abstract fun challenge(): ChallengeDao
    abstract fun avatarPartDao(): AvatarPartDao

}
