// Stand-in for the Flutter engine's TextInputPlugin.InputTarget.Type.
package io.flutter.plugin.editing

enum class InputTargetType { NO_TARGET, FRAMEWORK_CLIENT, VIRTUAL_DISPLAY_PLATFORM_VIEW, PHYSICAL_DISPLAY_PLATFORM_VIEW }
