/*
 * Declares an empty class with no members, state or behavior.
 */
package schema

class BeaconRecord
