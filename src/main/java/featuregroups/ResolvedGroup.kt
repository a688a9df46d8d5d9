/*
 * The GroupResolution case that carries one FeatureGroup, compared by value.
 */
package featuregroups

import usecases.FeatureGroup

data class ResolvedGroup(val group: FeatureGroup) : GroupResolution
