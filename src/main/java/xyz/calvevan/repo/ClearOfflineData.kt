/*
 * Empties the locally stored paths, tiles, sections, outlines, streaks, reviews, map data, version
 * records, continents and pathway mappings, along with their stats, and invalidates the DTO cache,
 * so later syncs start from an empty store.
 */
package xyz.calvevan.repo

suspend fun SyncRepo.clearOfflineData() {
    database.path2().deleteAllPathEntities()
    database.tile2().deleteAllTileEntities()
    database.section2().deleteAllSectionEntities()
    database.section2().deleteAllSectionStatsEntities()
    database.outline().deleteAll()
    database.streaks().deleteAll()
    database.reviewDao2().deleteAllReviews()
    database.reviewDao2().deleteAllStats()
    database.mapDao().deleteAllTiles()
    database.mapDao().deleteAllOutlines()
    database.thingVersion().deleteAll()
    database.dtoCache().invalidateAll()
    database.continents().deleteAllContinents()
    database.continents().deleteAllPathwayMappings()
}
