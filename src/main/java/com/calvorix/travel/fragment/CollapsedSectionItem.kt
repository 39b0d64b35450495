/*
 * Section item that always hands false to ExpandableItem as its expanded flag.
 */
package com.calvorix.travel.fragment

class CollapsedSectionItem(text: String, isExpand: Boolean) : ExpandableItem(text, false)
