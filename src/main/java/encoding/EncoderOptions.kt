/*
 * An empty class with no fields, so it holds no options.
 */
package encoding

class EncoderOptions
