/*
 * Final class with no members; it cannot be subclassed and holds nothing.
 */
package com.jalrolix.voffice.resources;

public final class EmptyMarker {
}
