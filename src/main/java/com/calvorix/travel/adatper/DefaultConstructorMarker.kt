/*
 * Has no members and only a private constructor, so no other code can create an instance.
 */
package com.calvorix.travel.adatper

class DefaultConstructorMarker private constructor() {
}
