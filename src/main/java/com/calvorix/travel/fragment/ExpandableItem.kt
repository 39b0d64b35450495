/*
 * Defines a list item that carries display text and a mutable expanded flag.
 */
package com.calvorix.travel.fragment

open class ExpandableItem(val text: String, var isExpand: Boolean) : ListItem()
