/*
 * List item that carries a single read-only description string and nothing else.
 */
package com.calvorix.travel.fragment

class DescriptionItem(val text: String) : ListItem()
