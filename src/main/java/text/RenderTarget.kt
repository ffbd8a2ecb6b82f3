/*
 * A marker interface with no members that implementers must provide.
 */
package text

interface RenderTarget
