/*
 * A memberless class whose instances are told apart only by identity.
 */
package payload

class TopazRecord
