/*
 * TypeItem subclass that passes its text through as the type value.
 */
package com.calvorix.travel.fragment

class SubtypeItem(text: String) : TypeItem(text)
