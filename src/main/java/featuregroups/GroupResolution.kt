/*
 * Sealed marker type: only this package and module may implement it, as ResolvedGroup and
 * UnresolvedGroup do.
 */
package featuregroups

sealed interface GroupResolution
