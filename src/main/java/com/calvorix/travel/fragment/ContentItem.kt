/*
 * Row data holding a nullable title and body text for content rows.
 */
package com.calvorix.travel.fragment

class ContentItem(title: String?, val content: String?) : DialogItem(title)
