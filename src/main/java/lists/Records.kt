/*
 * Three classes with no members; their instances differ only by identity.
 */
package lists

class JasperRecord
class KestrelRecord
class LagoonRecord
