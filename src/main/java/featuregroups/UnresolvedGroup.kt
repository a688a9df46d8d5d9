/*
 * The GroupResolution case with no data; instance returns the singleton itself, for Java callers.
 */
package featuregroups

object UnresolvedGroup : GroupResolution {
    val instance: UnresolvedGroup get() = this
}
