/*
 * Paging callback type checked by PagingScrollListener; it declares no methods.
 */
package com.calvorix.travel.view;

public interface PagingListener {

}
