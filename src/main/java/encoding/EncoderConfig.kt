/*
 * An empty class with no members, so it carries no configuration values.
 */
package encoding

class EncoderConfig
