/*
 * Row with an empty title that the adapter renders as vertical spacing.
 */
package com.calvorix.travel.fragment

class SpacerItem : DialogItem()
