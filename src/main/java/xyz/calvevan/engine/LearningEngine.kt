/*
 * Declares suspending operations that each build a SessionData: a smart session, or a session for
 * a path or for a tile, plus review sessions for a path or a tile. Every method defaults to
 * SessionConfig.StandardSession.
 */
package xyz.calvevan.engine

import java.util.UUID
import xyz.calvevan.engine.session.SessionData

interface LearningEngine {

    suspend fun createSmartSession(sessionConfig: SessionConfig = SessionConfig.StandardSession): SessionData
    suspend fun createSessionForPathway(pathId: UUID, sessionConfig: SessionConfig = SessionConfig.StandardSession): SessionData
    suspend fun createSessionForTile(tileId: UUID, sessionConfig: SessionConfig = SessionConfig.StandardSession): SessionData

    /**
     * The review variants take the same config type, so a caller can pass ReviewSession, whose
     * new-section limits are zero.
     */
    suspend fun createReviewSessionForPathway(pathId: UUID, sessionConfig: SessionConfig = SessionConfig.StandardSession): SessionData
    suspend fun createReviewSessionForTile(tileId: UUID, sessionConfig: SessionConfig = SessionConfig.StandardSession): SessionData

}
