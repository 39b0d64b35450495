/*
 * Open list item holding a read-only type string; SubtypeItem extends it.
 */
package com.calvorix.travel.fragment

open class TypeItem(val type: String) : ListItem()
