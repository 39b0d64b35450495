/*
 * Row holding only a nullable title, shown with the plain title layout.
 */
package com.calvorix.travel.fragment

class TitleItem(title: String?) : DialogItem(title)
