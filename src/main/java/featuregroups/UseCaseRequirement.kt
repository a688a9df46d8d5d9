/*
 * Value pair of a use-case string and a GroupableFeature, with data-class equality and copy.
 */
package featuregroups

import groupfeature.GroupableFeature

data class UseCaseRequirement(val useCases: String, val feature: GroupableFeature)
