/*
 * A marker interface with no members that implementers must provide.
 */
package config

interface ProvidedValue
