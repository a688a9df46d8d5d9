// Stand-in for a Flutter engine callback interface the adapter is registered as; it adds no members.
package io.flutter.view

interface x_2
