/*
 * Section item that passes both its text and its expanded flag straight to ExpandableItem.
 */
package com.calvorix.travel.fragment

class ExpandableSectionItem(text: String, isExpand: Boolean) : ExpandableItem(text, isExpand)
