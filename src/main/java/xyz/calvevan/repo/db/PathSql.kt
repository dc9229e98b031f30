/*
 * Builds the SQL strings for pathway queries by pasting constant fragments together, so every
 * piece must stay a const literal. FINAL_QUERY_GET_PATH_STATS joins a path's tiles, sections,
 * reviews and their stats, then groups them into one row per path.
 */
package xyz.calvevan.repo.db

internal object PathSql {
    const val SELECTOR_PATHWAY = """
        SELECT pa.*
    """

    /**
     * The joins fan out to one row per section and review, so sections are counted with distinct.
     * COALESCE treats a review with no stats row as not suspended. A review counts as due if
     * nextReview is before :dueOn, or if it was never scheduled but its section has been read.
     */
    const val SELECTOR_PATHWAY_STATS = """
        SELECT pa.id as pathId, 
        count(distinct se.id) as sectionsCount, 
        count(distinct ss.sectionId) as sectionReadCount,
        sum((case when re.id is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as totalReviewCount, 
        sum((case when rs.lastReview is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as answeredAtLeastOnceReviewCount, 
        sum((case when COALESCE(rs.suspended,0) == 0 and (rs.nextReview < :dueOn or (re.id is not null and rs.nextReview is null and ss.timesRead > 0)) then 1 else 0 end)) as reviewsDueCount,
        st.readTime as sectionReadingTimeMillis
        
    """

    const val JOIN_SECTIONS = """
        inner join maptileentity mt on pa.id = mt.pathId
        inner join sectionentity se on se.tileId = mt.tileId
    """

    /**
     * Keeps rows with no review, reviews at the depth a read section was read at, and, for unread
     * sections, only reviews at :defaultContentDepth; e.g. a section read at depth 2 drops its
     * depth 1 reviews.
     */
    const val CONDITION_IF_READ_SAME_DEPTH_ELSE_DEFAULT = """
        (
            re.id is null or
            (COALESCE(ss.timesRead,0) > 0 and re.contentDepth = ss.contentDepth) or
            (COALESCE(ss.timesRead,0) = 0 and re.contentDepth = :defaultContentDepth)
        )
    """

    const val JOIN_STANDARD = """
        from pathwayentity pa
    """

    const val JOIN_STATS = """
        left join sectionstatsentity ss on ss.sectionId = se.id
        left join sectionreviews sr on sr.sectionId = se.id
        left join reviewentity re on re.id = sr.reviewId
        left join reviewstatsentity rs on rs.reviewId = re.id
        
    """

    /**
     * Has no ON clause, so its single summed row attaches to every row. It reuses :pathId and
     * gives a NULL readTime when no section stats exist.
     */
    const val JOIN_SECTION_READ_TIME = """
        left join (
            select sum(ss1.cumulativeTimeInMs) as readTime from sectionstatsentity ss1
             inner join maptileentity mt1 on mt1.tileId = ss1.tileId
          where mt1.pathId = :pathId
          ) st
    """

    const val FINAL_QUERY_GET_PATH = """
        $SELECTOR_PATHWAY
        $JOIN_STANDARD
        where pa.id = :pathId
    """

    const val FINAL_QUERY_GET_PATH_STATS = """
        $SELECTOR_PATHWAY_STATS
        $JOIN_STANDARD
        $JOIN_SECTIONS
        $JOIN_STATS
        $JOIN_SECTION_READ_TIME
        where pa.id = :pathId
        and $CONDITION_IF_READ_SAME_DEPTH_ELSE_DEFAULT
        group by pa.id
    """

    const val FINAL_QUERY_GET_ALL_PATHS = """
        $SELECTOR_PATHWAY
        $JOIN_STANDARD
    """
}
