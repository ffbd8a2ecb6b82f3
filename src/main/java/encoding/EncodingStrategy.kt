/*
 * An enum whose one constant, INSTANCE, is its only value.
 */
package encoding

enum class EncodingStrategy { INSTANCE }
