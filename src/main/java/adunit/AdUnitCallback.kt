/*
 * A marker interface with no members, so implementing it adds nothing.
 */
package adunit

interface AdUnitCallback
