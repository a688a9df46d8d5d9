/*
 * Lists four camera use-case kinds: preview, image capture, image analysis and video capture.
 */
package usecases

enum class UseCaseKind { PREVIEW, IMAGE_CAPTURE, IMAGE_ANALYSIS, VIDEO_CAPTURE }
