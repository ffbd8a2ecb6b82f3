/*
 * Holds one mutable, nullable handler field that Java code reads directly.
 */
package channels

class AccessibilityChannel(@JvmField var handler: io.flutter.view.a_2?)
