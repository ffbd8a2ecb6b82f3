/*
 * Holds one mutable, nullable handler field that Java code reads directly.
 */
package spellcheck

class SpellCheckChannel(@JvmField var handler: io.flutter.plugin.editing.f_2?)
