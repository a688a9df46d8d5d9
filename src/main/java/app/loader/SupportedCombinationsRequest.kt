/*
 * Wraps the GraphConfig whose session combination support is being requested.
 */
package app.loader

import app.pipe.GraphConfig

class SupportedCombinationsRequest(val sessionConfig: GraphConfig)
