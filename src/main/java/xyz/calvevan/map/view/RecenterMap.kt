package xyz.calvevan.map.view

/** Recenters the map. */
internal suspend fun recenterMap(mapState: MapState) {
    // Suspends until the recenter call returns.
    mapState.recenter()
}
