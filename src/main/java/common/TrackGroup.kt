/*
 * An empty class with no members, so it holds no track data.
 */
package common

class TrackGroup
