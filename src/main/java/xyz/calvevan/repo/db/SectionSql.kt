/*
 * Splices const SQL fragments into one query listing a tile's sections by sortOrder with their
 * reading stats and review counts; the selector's sums need the review joins and the group by
 * section id.
 */
package xyz.calvevan.repo.db

internal object SectionSql {
    /**
     * A section with no reviews still yields one joined row, but the case expressions give it zero
     * for both counts; a missing review stats row counts as not suspended.
     */
    const val SECTION_STATS_SELECTOR = """
        SELECT se.*, ss.timesRead, ss.cumulativeTimeInMs, ss.lastReadEpochMs, 
        sum((case when re.id is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as totalReviewCount, 
        sum((case when rs.nextReview > :expectedRecallOn and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as expectedRecalledReviewCount
    """
    const val JOIN_WITH_REVIEWS = """
        left join sectionreviews sr on sr.sectionId = se.id
        left join reviewentity re on re.id = sr.reviewId
        left join reviewstatsentity rs on re.id = rs.reviewId
    """

    const val JOIN_STANDARD = """
        from sectionentity se
        left join sectionstatsentity ss on se.id = ss.sectionId
    """

    const val FINAL_QUERY_GET_ALL_SECTION_STATS_FOR_TILE = """
        $SECTION_STATS_SELECTOR
        $JOIN_STANDARD
        $JOIN_WITH_REVIEWS
        where se.tileId = :tileId
        group by se.id
        order by se.sortOrder asc
        """

}
