/*
 * Holds reusable SQL fragments as compile-time string constants, which string templates join into
 * whole queries. Each fragment assumes the aliases re, sr, rs, ss and, where used, mt and pa, plus
 * named parameters such as :on and :pathId that any query using it must bind. The object is
 * private, so only this file can reach it. ReviewDao2 writes its queries out inline, so editing a
 * fragment here changes none of them.
 */
package xyz.calvevan.repo.db

private object ReviewSql {
    /**
     * Needs :on bound; an unscheduled review counts as due only once its section has been read.
     */
    const val CONDITION_DUE = """
        (
            (rs.nextReview is not null and rs.nextReview < :on) or
            (rs.nextReview is null and COALESCE(ss.timesRead,0) > 0)
        )
    """

    const val CONDITION_NOT_SUSPENDED = """
        COALESCE(rs.suspended,0) == 0
    """


    /**
     * Has no outer parentheses, so it must be wrapped before being combined with or.
     */
    const val CONDITION_SECTION_READ_AND_SAME_DEPTH = """
        COALESCE(ss.timesRead,0) > 0 and ss.contentDepth = re.contentDepth
    """

    const val CONDITION_NOT_LINKED_OR_NOT_READ_OR_SECTION_SAME_DEPTH = """
        (
            sr.reviewId is null or
            COALESCE(ss.timesRead,0) == 0 or
            (COALESCE(ss.timesRead,0) > 0 and ss.contentDepth = re.contentDepth)
        )
    """

    /**
     * Refers to sr, so the sectionreviews join must already be in the FROM clause.
     */
    const val CONDITION_PATH_ENROLLED_OR_REVIEW_NOT_LINKED = """
        (
            sr.reviewId is null or
            exists(select pa.id from pathwayentity pa, maptileentity mt where pa.id = mt.pathId and pa.enrolled == 1 and mt.tileId = sr.tileId)
        )
    """

    const val JOIN_PRE_POST_TEST = """
        from reviewentity re 
        inner join pre_post_test_to_review pm on pm.reviewId = re.id
        left join sectionreviews sr on sr.reviewId = re.id 
        left join reviewstatsentity rs on rs.reviewId = re.id
        left join sectionstatsentity ss on ss.sectionId = sr.sectionId
    """


    /**
     * Must follow SESSION_REVIEW_TABLE_JOINS, because it joins on sr.tileId.
     */
    const val JOIN_PATH = """
        left join  maptileentity mt on mt.tileId = sr.tileId
        left join pathwayentity pa on pa.id = mt.pathId
    """

    const val SOK_SELECTOR = """
        SELECT re.id as id, rs.level as level, re.contentDepth as contentDepth, re.reviewSource as reviewSource, pa.id as pathwayId, pa.baseColor as pathColor,
         rs.nextReview as nextReview, rs.lastReview as lastReviewed, rs.repetitionNumber as correctCount 
    """

    const val SESSION_REVIEWS_SELECTOR = """
        SELECT re.*, rs.repetitionInterval, rs.totalCorrectCount, rs.totalIncorrectCount, rs.nemesisLevel, rs.currentIncorrectCount, 
            rs.currentCorrectCount, rs.level, rs.evolvingLevel, rs.nextReview, rs.lastReview, rs.repetitionNumber, sr.tileId, sr.sectionId
    """

    const val SESSION_REVIEW_TABLE_JOINS = """
        from reviewentity re 
        left join sectionreviews sr on sr.reviewId = re.id 
        left join reviewstatsentity rs on rs.reviewId = re.id
        left join sectionstatsentity ss on ss.sectionId = sr.sectionId
    """

    /**
     * The pieces must stay in this order (selector, base joins, path join, then where), since the
     * pa columns in SOK_SELECTOR need JOIN_PATH.
     */
    const val FINAL_QUERY_SOK_INDICATORS = """
        $SOK_SELECTOR
        $SESSION_REVIEW_TABLE_JOINS
        $JOIN_PATH
        where $CONDITION_NOT_LINKED_OR_NOT_READ_OR_SECTION_SAME_DEPTH
        and $CONDITION_NOT_SUSPENDED
        and $CONDITION_PATH_ENROLLED_OR_REVIEW_NOT_LINKED
        and rs.lastReview not null and rs.nextReview not null
        order by rs.created asc
    """

    const val SESSION_REVIEWS_BASE = """
         $SESSION_REVIEWS_SELECTOR
         $SESSION_REVIEW_TABLE_JOINS
    """

    /**
     * The inner join to mt drops reviews that have no section link on this path, and :pathId must
     * be bound.
     */
    const val FINAL_QUERY_DUE_COUNT_FOR_PATH_ON = """
        SELECT count(re.id)
        $SESSION_REVIEW_TABLE_JOINS
        inner join maptileentity mt on mt.tileId = sr.tileId
        where mt.pathId = :pathId 
        AND $CONDITION_NOT_SUSPENDED
        AND $CONDITION_DUE
        AND $CONDITION_NOT_LINKED_OR_NOT_READ_OR_SECTION_SAME_DEPTH
        """
}
