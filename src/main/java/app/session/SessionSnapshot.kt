/*
 * Holds a session's combination query session, or null when there is none.
 */
package app.session

import app.flow.CombinationQuerySession

class SessionSnapshot(val querySession: CombinationQuerySession?)
