/*
 * Declares BlankItem as a CounterItem subtype that adds no members of its own.
 */
package com.calvorix.travel.fragment

class BlankItem : CounterItem()
