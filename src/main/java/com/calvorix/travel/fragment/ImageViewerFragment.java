/*
 * Full-screen image gallery fragment built from an Event.ImageViewerData passed to newInstance.
 * onCreateView inflates and binds the layout. onActivityCreated then fills the title, caption,
 * image pager, page counter, arrow buttons and horizontal thumbnail strip, and attaches listeners
 * that receive the fragment. The package-level statics scrollPreviewTo and setControlsVisible,
 * along with updateCaption, updateArrows and updatePageIndicator, use the shared position and
 * controlsVisible fields and the pager's current item to keep the controls in step. When the view
 * is torn down, the thumbnail's left edge is posted on EventBus; on destroy, the image cache
 * entries for imageModels are removed.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.customview.MultiTouchViewPager;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.R;
import com.calvorix.travel.adatper.hotel.HotelImagePreviewAdapter;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.model.Event;
import com.calvorix.travel.model.ImageModel;
import com.calvorix.travel.cache.NetworkManager;
import com.calvorix.travel.widget.HotelStarView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ImageViewerFragment extends Fragment {
  private ArrayList<String> images = new ArrayList<>();
  private ArrayList<String> thumbnails = new ArrayList<>();
  private ArrayList<ImageModel> imageModels = new ArrayList<>();
  private ArrayList<String> captions = new ArrayList<>();

  /**
   * Index of the page shown first; it also picks the caption, the selected thumbnail and the
   * thumbnail whose offset is reported when the view is torn down.
   */
  int position = 0;
  boolean pendingScroll = false;

  private String title;
  /**
   * Pixel offset from the strip's start, used when the thumbnail strip first scrolls to position.
   */
  private int offset = 0;
  private Event.ImageViewerData viewerData;
  private HotelDataObjectManager.HotelDetailObj hotelDetail;
  ImageViewerAdapter pagerAdapter;
  HotelImagePreviewAdapter previewAdapter;

  private Handler handler;
  private Runnable autoHideTask = new ImageViewerHideRunnable(this);

  @BindView(R.id.viewPager)
  MultiTouchViewPager mViewPager;
  @BindView(R.id.tvTitle)
  TextView mTvTitle;
  @BindView(R.id.loStar)
  HotelStarView mHotelStarView;
  @BindView(R.id.tvCaption)
  TextView mTvCaption;
  @BindView(R.id.loTop)
  View mLoTop;
  @BindView(R.id.loBottom)
  View mLoBottom;
  @BindView(R.id.tvPage)
  TextView mTvPage;
  @BindView(R.id.loLeft)
  View mLoLeft;
  @BindView(R.id.loRight)
  View mLoRight;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;

  /**
   * Whether the top and bottom bars are shown; a caption is shown only while this is true.
   */
  boolean controlsVisible = true;

  /**
   * Whether the caption is currently faded in; firstCaption lets the first visible caption appear
   * at once instead of fading in.
   */
  private boolean captionVisible = false;
  private boolean firstCaption = true;


  /**
   * With null data every field keeps its default, so the viewer opens at page 0 with empty lists.
   * Otherwise the lists are the data object's own references, which may replace the empty defaults
   * with null.
   */
  public static ImageViewerFragment newInstance(Event.ImageViewerData data) {
    ImageViewerFragment fragment = new ImageViewerFragment();
    if (data != null) {
      fragment.viewerData = data;
      fragment.position = data.position;
      fragment.title = data.title;
      fragment.offset = data.offset;
      fragment.images = data.images;
      fragment.captions = data.captions;
      fragment.thumbnails = data.thumbnails;
      fragment.hotelDetail = data.hotelDetailObj;
    }
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View fragment = inflater.inflate(R.layout.fragment_image_viewer, container, false);
    // Fills the @BindView fields and hooks up the @OnClick handlers through
    // ImageViewerFragment_ViewBinding.
    ButterKnife.bind(this, fragment);
    return fragment;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Created here, on the thread running the lifecycle call, which is the main thread.
    handler = new Handler();
    // Reused if the view is recreated while this fragment instance survives.
    if (pagerAdapter == null)
      pagerAdapter = new ImageViewerAdapter(this, getActivity());

    //set title for hotel
    if (hotelDetail != null) {
      mTvTitle.setText(AppUtils.nullToEmpty(hotelDetail.name));
      mHotelStarView.setRating(hotelDetail.starRate);
    } else if (!TextUtils.isEmpty(title)) {
      //visitible -> gone
      mHotelStarView.setVisibility(View.GONE);

      // Without stars, the title is laid out again to sit right of the back button, vertically
      // centred, at 16sp.
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      // right of the back icon
      layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.loBack);
      layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
      mTvTitle.setLayoutParams(layoutParams);
      mTvTitle.setTextSize(16);
      mTvTitle.setText(title);
    }
    // Runs before the pager is set up; with firstCaption still true, a visible first caption
    // appears without a fade.
    updateCaption();
    // With no images the pager gets no adapter, but the page change listener below is still
    // attached.
    if (AppUtils.isNotEmpty(images)) {
      pagerAdapter.setItems(images);
      mViewPager.setAdapter(pagerAdapter);
      mViewPager.setCurrentItem(position);
      mLoBottom.setVisibility(AppUtils.isNotEmpty(images) && images.size() > 1 ? View.VISIBLE : View.GONE);
      // The counter and arrows only matter with two or more pages; with a single image the bottom
      // bar stays hidden.
      if (images.size() > 1) {
        updatePageIndicator();
        updateArrows();
      }
      if (AppUtils.isNotEmpty(thumbnails)) {
        if (previewAdapter == null) {
          previewAdapter = new HotelImagePreviewAdapter(thumbnails);
        }
        previewAdapter.setImages(imageModels);
        previewAdapter.setSelectedPosition(position);
        previewAdapter.setListener(new ImagePageSelectListener(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // After the adapter is attached, the strip scrolls so the selected thumbnail sits offset
        // pixels from its left edge.
        mRecyclerView.setAdapter(previewAdapter);
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, offset);
        mRecyclerView.addOnScrollListener(new ImageViewerScrollListener(this));
      }
    }
    mViewPager.addOnPageChangeListener(new ImageViewerPageChangeListener(this));
  }

  /**
   * A null or empty list, or one whose entries are all null or empty, counts as having no
   * captions: ["", null] concatenates to "" and returns true.
   */
  private boolean hasNoCaptions() {
    if (!AppUtils.isNotEmpty(captions)) return true;
    String allCaptions = "";
    for (String caption : captions) {
      if (!TextUtils.isEmpty(caption))
        allCaptions += caption;
    }
    return TextUtils.isEmpty(allCaptions);
  }

  /**
   * Hides the caption view when there are no captions at all. Otherwise the text is the caption at
   * position, or empty when captions is shorter, and it is shown only if the bars are visible and
   * the text is non-empty. A change of that state fades the view over 300 ms from the opposite
   * alpha; going from shown to hidden sets alpha 1 and animates to 0.
   */
  final void updateCaption() {
    if (hasNoCaptions()) {
      mTvCaption.setVisibility(View.GONE);
      return;
    }
    String caption = "";
    if (AppUtils.isNotEmpty(captions) && position < captions.size())
      caption = captions.get(position);
    mTvCaption.setText(caption);
    boolean show = this.controlsVisible && !TextUtils.isEmpty(caption);

    if (this.firstCaption && show) {
      this.captionVisible = true;
      this.firstCaption = false;
    } else {
      if (this.captionVisible != show) {
        this.captionVisible = show;
        mTvCaption.setAlpha(this.captionVisible ? 0 : 1);
        mTvCaption.animate().alpha(this.captionVisible ? 1 : 0).setDuration(300).start();
      }
    }
  }

  /**
   * The first page is checked before the last, so with a single image the left arrow is dimmed to
   * 0.3 and disabled while the right one stays enabled. Middle pages enable both arrows at full
   * alpha.
   */
  final void updateArrows() {
    if (images == null) return;
    if (mViewPager.getCurrentItem() == 0) {
      mLoLeft.setAlpha(0.3f);
      mLoLeft.setEnabled(false);
      mLoRight.setEnabled(true);
      mLoRight.setAlpha(1.0f);
    } else if (mViewPager.getCurrentItem() == images.size() - 1) {
      mLoRight.setAlpha(0.3f);
      mLoRight.setEnabled(false);
      mLoLeft.setEnabled(true);
      mLoLeft.setAlpha(1.0f);
    } else {
      mLoLeft.setEnabled(true);
      mLoLeft.setAlpha(1.0f);
      mLoRight.setEnabled(true);
      mLoRight.setAlpha(1.0f);
    }
  }

  final void updatePageIndicator() {
    // Evaluated left to right, so the index is incremented before string concatenation: current
    // item 2 of 5 images gives "3/5" followed by a fixed suffix character.
    mTvPage.setText(mViewPager.getCurrentItem() + 1 + "/" + images.size() + "\u5f35");
  }

  @OnClick({R.id.loBack})
  public void onArrowBackClick(View view) {
    getActivity().onBackPressed();
  }

  @OnClick({R.id.loLeft})
  public void onLeftClick(View view) {
    // No-op on the first page.
    if (mViewPager.getCurrentItem() != 0)
      mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
  }

  @OnClick({R.id.loRight})
  public void onRightClick(View view) {
    // No-op without images or on the last page.
    if (images == null) return;
    if (mViewPager.getCurrentItem() != images.size() - 1)
      mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Reports the current thumbnail's left edge in pixels; 0 is sent when that thumbnail has no
    // view, for example when it is scrolled off screen.
    if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
      View view = mRecyclerView.getLayoutManager().findViewByPosition(position);
      int left = 0;
      if (view != null) {
        left = view.getLeft();
      }
      EventBus.getDefault().post(new Event.ImageViewerOffset(left));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Evicts each model's url from the shared image cache when the fragment itself is destroyed,
    // not just its view.
    for (ImageModel model : imageModels) {
      NetworkManager.getImageCache().remove(model.url);
    }
  }

  // Scrolls the thumbnail strip to the given page and marks it as selected
  static void scrollPreviewTo(ImageViewerFragment fragment, int index) {
    // No-op until the strip's adapter exists, which requires thumbnails in onActivityCreated;
    // notifyDataSetChanged redraws the selection highlight.
    if (fragment.mRecyclerView != null && fragment.previewAdapter != null) {
      fragment.mRecyclerView.getLayoutManager().scrollToPosition(index);
      fragment.previewAdapter.setSelectedPosition(index);
      fragment.previewAdapter.notifyDataSetChanged();
    }
  }

  // Slides the top and bottom bars in or out
  static void setControlsVisible(ImageViewerFragment fragment, boolean visible) {
    // Skips repeated calls so a running animation is not restarted. The top bar slides up by its
    // own height and the bottom bar down by its own height, both over 300 ms. The caption is then
    // re-evaluated because its visibility depends on controlsVisible.
    if (fragment.controlsVisible != visible) {
      fragment.controlsVisible = visible;
      fragment.mLoTop.animate().translationY(visible ? 0.0f : -fragment.mLoTop.getHeight()).setDuration(300).start();
      fragment.mLoBottom.animate().translationY(!visible ? fragment.mLoBottom.getHeight() : 0.0f).setDuration(300)
          .start();
      fragment.updateCaption();
    }
  }
}
