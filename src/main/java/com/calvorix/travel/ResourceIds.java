/*
 * A final class with no members.
 */
package com.calvorix.travel;

public final class ResourceIds {
}
