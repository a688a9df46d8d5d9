/*
 * A class with no members; its instances differ only by identity.
 */
package iteration

class SwallowRecord
