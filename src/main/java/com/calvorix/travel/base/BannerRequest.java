/*
 * Banner API call tied to a BannerFragment: on success it passes the response up to BannerApi,
 * then loads the first banner's web URL into the owner's web view; a missing or empty banner array
 * leaves the view unchanged.
 */
package com.calvorix.travel.base;

import com.calvorix.travel.api.BannerApi;
import com.calvorix.travel.api.DataObjectManager;

import java.util.ArrayList;
import java.util.Arrays;

final class BannerRequest extends BannerApi
{
	private BannerFragment owner;

	BannerRequest(BannerFragment owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	protected final void onSuccess(Object result)
	{
		DataObjectManager.BannerObject response = (DataObjectManager.BannerObject) result;
		super.onSuccess(response);

		if (response.banner != null && response.banner.length > 0)
		{
			ArrayList<DataObjectManager.BannerObject.Banner> banners =
				new ArrayList<>(Arrays.asList(response.banner));

			owner.bannerWebView.loadUrl(banners.get(0).webURL);
		}
	}
}
