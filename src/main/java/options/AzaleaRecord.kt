/*
 * A class with no members; its instances differ only by identity.
 */
package options

class AzaleaRecord
