/*
 * An enum with a single constant, so INSTANCE is its only value.
 */
package encoding

enum class DecodingStrategy { INSTANCE }
