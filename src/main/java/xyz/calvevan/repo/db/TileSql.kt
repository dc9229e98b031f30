/*
 * Defines the SQL behind TileDao2's tile reads. Stats queries join each tile to its sections,
 * their reviews and stats, filter reviews by content depth, then group by tile so the case sums
 * become per-tile counts. Reading time comes from a separately aggregated subquery, so the review
 * fan-out does not multiply it.
 */
package xyz.calvevan.repo.db

internal object TileSql {
    const val SELECTOR_TILE = """
        SELECT te.id as id, te.title title, te.description as description, te.suspended as suspended, te.atomsCount as sectionCount
    """

    /**
     * Sums reading time per tile over tiles mapped to :pathId, so every row of a tile carries the
     * same total.
     */
    const val JOIN_SECTION_READ_TIME_PATH = """
        left join (
            select ss1.tileId as tileId, sum(ss1.cumulativeTimeInMs) as readTime from sectionstatsentity ss1
             inner join maptileentity mt1 on mt1.tileId = ss1.tileId
          where mt1.pathId = :pathId
          group by ss1.tileId
          ) st on st.tileId = se.tileId
    """

    /**
     * Yields one row holding the tile's total reading time; with no join condition it is attached
     * to every row of the tile query.
     */
    const val JOIN_SECTION_READ_TIME_TILE = """
        left join (
            select sum(ss1.cumulativeTimeInMs) as readTime from sectionstatsentity ss1
          where ss1.tileId = :tileId
          ) st
    """

    const val JOIN_SECTIONS = """
        inner join sectionentity se on se.tileId = te.id
        left join sectionstatsentity ss on ss.sectionId = se.id
    """


    const val JOIN_STANDARD = """
        from tileentity te
    """

    const val JOIN_WITH_STATS = """
        inner join sectionentity se on se.tileId = te.id
        left join sectionreviews sr on sr.sectionId = se.id
        left join reviewstatsentity rs on sr.reviewId = rs.reviewId
        left join reviewentity re on re.id = sr.reviewId
        left join sectionstatsentity ss on ss.sectionId = se.id
    """

    /**
     * Keeps a review only if the section has none, matches the depth the section was read at, or,
     * for a never-read section, matches the default depth.
     */
    const val CONDITION_IF_READ_SAME_DEPTH_ELSE_DEFAULT = """
        (
            re.id is null or
            (COALESCE(ss.timesRead,0) > 0 and re.contentDepth = ss.contentDepth) or
            (COALESCE(ss.timesRead,0) = 0 and re.contentDepth = :defaultContentDepth)
        )
    """

    const val JOIN_WITH_PATH = """
        inner join maptileentity mt on te.id = mt.tileId
        inner join pathwayentity pa on pa.id = mt.pathId
    """

    // content depth should always be in the condition

    // count only non suspended reviews


    const val SELECTOR_TILE_AND_STATS = """
        $SELECTOR_TILE,
        count(distinct ss.sectionId) as sectionReadCount, 
        sum((case when re.id is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as totalReviewCount, 
        sum((case when rs.lastReview is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as answeredAtLeastOnceReviewCount, 
        sum((case when (rs.nextReview < :dueOn and rs.suspended = 0) or (re.id is not null and rs.nextReview is null and ss.timesRead > 0 and COALESCE(rs.suspended,0) = 0) then 1 else 0 end)) as reviewsDueCount,
        sum(rs.totalIncorrectCount+rs.totalCorrectCount) as totalTimesReviewed,
        st.readTime as sectionReadingTimeMillis
    """

    /**
     * A review counts as due when nextReview is before :dueOn, or when it was never scheduled but
     * its section was read; suspended reviews never count.
     */
    const val FINAL_QUERY_GET_TILE_AND_STATS = """
        $SELECTOR_TILE_AND_STATS
        $JOIN_STANDARD
        $JOIN_WITH_STATS
        $JOIN_SECTION_READ_TIME_TILE
        where te.id = :tileId
        and $CONDITION_IF_READ_SAME_DEPTH_ELSE_DEFAULT
        group by te.id
    """

    const val FINAL_QUERY_GET_TILE_AND_STATS_FOR_PATH = """
        $SELECTOR_TILE_AND_STATS
        $JOIN_STANDARD
        $JOIN_WITH_STATS
        $JOIN_SECTION_READ_TIME_PATH
        inner join maptileentity mt on mt.tileId = te.id
        where mt.pathId = :pathId
        and $CONDITION_IF_READ_SAME_DEPTH_ELSE_DEFAULT
        group by te.id
        order by mt.sortOrder asc
    """

    /**
     * Tiles with no read section produce no row.
     */
    const val FINAL_QUERY_GET_SECTION_READ_COUNT_BY_TILE_ID = """
        SELECT ss.tileId as id, count(ss.tileId) as count from sectionstatsentity ss where  ss.timesRead > 0 group by ss.tileId
    """

    /**
     * A tile qualifies when its distinct section count equals its count of sections read at least
     * once; tiles without sections drop out through the inner join.
     */
    const val FINAL_QUERY_GET_COMPLETED_TILE_IDS = """
        SELECT te.id
        $JOIN_STANDARD
        $JOIN_SECTIONS
        group by te.id having count(distinct se.id) = count(distinct case when ss.timesRead > 0 then ss.sectionId end)
    """

}
