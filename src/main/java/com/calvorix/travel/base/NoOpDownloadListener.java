/*
 * Download listener for BaseWebFragment's web view that does nothing, so a download link in the
 * page starts no download.
 */
package com.calvorix.travel.base;

import android.webkit.DownloadListener;

final class NoOpDownloadListener implements DownloadListener
{
	private BaseWebFragment fragment;

	NoOpDownloadListener(BaseWebFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) { }
}
