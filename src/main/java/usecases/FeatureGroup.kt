/*
 * A data class wrapping a set of features, which may include null; equality follows the set's
 * contents.
 */
package usecases

data class FeatureGroup(val features: Set<Any?>)
