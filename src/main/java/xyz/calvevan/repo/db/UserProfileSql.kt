/*
 * Holds the query picking the one row flagged as this device's profile.
 */
package xyz.calvevan.repo.db

internal object UserProfileSql {
    const val PRIVATE_PROFILE_SELECTOR = """
        select * from user_profile where device_profile = 1 limit 1
    """
}
