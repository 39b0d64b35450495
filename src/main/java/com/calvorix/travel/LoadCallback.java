/*
 * Told by ImageLoader2 and LoadTarget whether an image load succeeded or failed.
 */
package com.calvorix.travel;

public interface LoadCallback {
	void onLoadSuccess();
	void onLoadError();
}
