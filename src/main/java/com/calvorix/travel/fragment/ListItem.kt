/*
 * Empty open base class that the list item types here extend.
 */
package com.calvorix.travel.fragment

open class ListItem
