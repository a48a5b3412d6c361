/*
 * Shows a tabbed pager of frame styles and, when ads are enabled and a network is available, a
 * banner at the bottom. Callers choose the style with setStyle before the view is created.
 * onCreateView then picks the tab titles and page count for that style, attaches a
 * FramePagerAdapter and links the SlidingTabLayout to the pager. The banner is built in a posted
 * runnable and added to its container only once it has loaded, and onDestroy releases it.
 */
package com.velradex.photo.collage.grid.maker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velradex.photo.collage.grid.maker.application.PhotoCollageGridMakerApplication;

import app.ads.NetworkUtils;
import app.res.AttrIds;
import app.res.LayoutIds2;
import app.res.ResIds;
import app.res.StringIds;
import app.res.ViewIds;

public class FrameStyleFragment extends Fragment {

    private CharSequence[] tabTitles;
    private AdView adView;
    private FrameLayout adContainer;
    /**
     * Read only in onCreateView, so setStyle must run before the view is created to take effect; a
     * null style would make that switch throw a NullPointerException.
     */
    private AppHelper.CollageType style = AppHelper.CollageType.CLASSIC;
    /**
     * Set alongside tabTitles to the same length, because the adapter reads a title for every page
     * position.
     */
    private int pageCount;

    public void setStyle(AppHelper.CollageType style) {
        this.style = style;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds2.fragmentFrameStyle, container, false);

        switch (style) {
            case CLASSIC:
                // Eight classic pages, one per frame count from 1 to 8, matching adapter positions
                // 0 to 7.
                tabTitles = new CharSequence[]{"1FRAMES", "2FRAMES", "3FRAMES", "4FRAMES", "5FRAMES", "6FRAMES", "7FRAMES", "8FRAMES"};
                pageCount = 8;
                break;
            case CROSS:
                // Two cross pages: two-frame layouts first, then the joined left and right
                // three-frame layouts.
                tabTitles = new CharSequence[]{"1", "2"};
                pageCount = 2;
                break;
            case SHAPE:
                // Three shape pages, one for each shape id table.
                tabTitles = new CharSequence[]{"1", "2", "3"};
                pageCount = 3;
                break;
        }

        // Get ViewPager from layout
        ViewPager pager = (ViewPager) rootView.findViewById(ViewIds.viewPager);

        // Set ViewPager adapter
        if (getActivity() != null)
            pager.setAdapter(new FramePagerAdapter(getActivity(), tabTitles, pageCount, style));



        // Every path below either fills this container with a banner or hides it with GONE.
        adContainer = rootView.findViewById(ViewIds.adContainer);

        // Banner is only shown when ads are enabled
        if (PhotoCollageGridMakerApplication.getInstance().getSettingsManager().isAdsEnabled()) {
            //if network available then banner show, otherwise not load or show banner
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                // Posting defers the banner setup to a later pass of the UI thread, so the host
                // may be gone by then. That is why getActivity() is checked again inside.
                adContainer.post(new Runnable() {
                    @Override
                    public void run() {

                        // Without a banner size nothing can be sized or requested, and without an
                        // attached activity the getResources and getString calls would fail, so in
                        // either case the container is hidden instead.
                        if (PhotoCollageGridMakerApplication.getInstance().getAdsManager().getBannerAdSize() != null && getActivity() != null) {
                            // The cast requires the container's parent to be a ConstraintLayout.
                            // The height is set to the banner's pixel height before any ad loads,
                            // so the space is reserved in advance.
                            android.view.ViewGroup.MarginLayoutParams params =
                                    (ConstraintLayout.LayoutParams) adContainer.getLayoutParams();
                            params.height = PhotoCollageGridMakerApplication.getInstance().getAdsManager().getBannerAdSize().getHeightInPixels(getActivity());
                            adContainer.setLayoutParams(params);
                            adContainer.setBackgroundColor(getResources().getColor(ResIds.bannerBackground));
                            // Destroys any earlier banner before replacing it, so the fragment
                            // holds one AdView at a time.
                            if (adView != null) adView.destroy();
                            adView = new AdView(getActivity());
                            adView.setAdUnitId(getString(StringIds.bannerAdUnitId));
                            adView.setAdSize(PhotoCollageGridMakerApplication.getInstance().getAdsManager().getBannerAdSize());
                            adView.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    // The load callback can arrive after the activity has started
                                    // finishing, is changing configuration or is destroyed, so the
                                    // banner is attached only while none of those states hold.
                                    if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isChangingConfigurations() && !getActivity().isDestroyed()) {
                                        adContainer.removeAllViews();
                                        // The view is added hidden and made visible only after the
                                        // enter animation starts, so it appears together with the
                                        // animation.
                                        adView.setVisibility(View.GONE);
                                        adContainer.addView(adView);
                                        Animation animation = AnimationUtils.loadAnimation(getActivity(), AttrIds.bannerEnter);
                                        animation.setStartOffset(0);
                                        adView.startAnimation(animation);
                                        adView.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                            Bundle extras = new Bundle();
                            // These AdMob network extras request a collapsible banner anchored to
                            // the bottom edge.
                            extras.putString("collapsible", "bottom");
                            AdRequest adRequest = new AdRequest.Builder()
                                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                    .build();
                            adView.loadAd(adRequest);
                        } else {
                            adContainer.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // Get SlidingTabLayout from layout
        SlidingTabLayout viewPagerTab = (SlidingTabLayout) rootView.findViewById(ViewIds.tabLayout);

        // Spread the tabs evenly across the width
        viewPagerTab.setDistributeEvenly(true);

        // Set custom tab colors
        viewPagerTab.setCustomTabColorizer(this::tabColor);
        viewPagerTab.setViewPager(pager);

        return rootView;
    }

    /**
     * Ignores the position, so every tab gets the same indicator color.
     */
    private int tabColor(int position) {
        return getResources().getColor(ResIds.tabIndicator);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The try/catch means a failure while clearing or destroying the banner is only printed
        // and does not break the destroy path; adView is set to null so later null checks treat it
        // as released.
        try {
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
