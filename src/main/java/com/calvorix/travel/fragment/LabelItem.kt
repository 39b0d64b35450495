/*
 * List item that carries a single read-only label string.
 */
package com.calvorix.travel.fragment

class LabelItem(val text: String) : ListItem()
