/*
 * SQL fragments held as compile-time constants so they can be spliced into the DAO's Query
 * annotations; each selector is meant to follow with a join and a group-by.
 */
package xyz.calvevan.repo.db

object CombinationFactsSql {

    /**
     * Suspended reviews are not counted; COALESCE treats a review with no stats row as active, and
     * sectionTriggered is 1 once the fact's section has any stats row.
     */
    const val FACT_SELECTOR = """
        SELECT fe.*,
        sum((case when fs.reviewId is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as reviewMembershipCount,
        case when count(distinct ss.sectionId) > 0 then 1 else 0 end as sectionTriggered
    """

    const val JOIN_FACTS_AND_STATS = """
        from combination_fact_stats fs
        inner join combination_fact fe on fs.factId = fe.id
    """

    const val REVIEW_FACT_COUNT_SELECTOR = """
        SELECT fs.reviewId as reviewId,
        fe.link as link,
        count(fs.factId) as factCount
    """
    /**
     * Left joins keep facts that have no stats, review stats or section stats, leaving those
     * columns null.
     */
    const val JOIN_STANDARD = """
        from combination_fact fe
        left join combination_fact_stats fs on fs.factId = fe.id
        left join reviewstatsentity rs on fs.reviewId = rs.reviewId
        left join sectionstatsentity ss on fe.sectionId = ss.sectionId
    """
}
