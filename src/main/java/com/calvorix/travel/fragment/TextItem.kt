/*
 * List item holding one read-only text string and no other state.
 */
package com.calvorix.travel.fragment

class TextItem(val text: String) : ListItem()
