/*
 * Supplies a ViewPager with five pages: page 0 is a header page, and pages 1 to 4 each show a
 * promo image and, when tapped, open a store listing. instantiateItem inflates a fresh page on
 * every call, adds it to the container and returns it, and destroyItem removes it again.
 * getContainerView hands out the first container seen and switches page 0 to showing the view
 * given to setHeaderView, so setHeaderView must be called before page 0 is next instantiated. Each
 * store opener tries a market: link, then a URL from string resources, then shows a toast.
 */
package app.pager;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import app.res.LayoutIds2;
import app.res.ResourceIds;
import app.res.StringIds;
import app.res.ViewIds;

import java.util.ArrayList;

public class StorePagerAdapter extends PagerAdapter {
    private View headerView;
    /**
     * Image ids in page order: page n (1 to 4) uses index n − 1.
     */
    private ArrayList imageResIds = new ArrayList();
    /**
     * Set only by getContainerView; once true, page 0 shows headerView instead of a white
     * background.
     */
    private boolean useHeaderView = false;
    private ViewGroup container;
    /**
     * Keeps container from being replaced after the first instantiateItem call.
     */
    private boolean containerSet = false;

    public StorePagerAdapter() {
        this.imageResIds.add(Integer.valueOf(ResourceIds.voiceChangerImage));
        this.imageResIds.add(Integer.valueOf(ResourceIds.cardMakerImage));
        this.imageResIds.add(Integer.valueOf(ResourceIds.weddingCardImage));
        this.imageResIds.add(Integer.valueOf(ResourceIds.pipCameraImage));
    }

    /**
     * startActivity throws ActivityNotFoundException when nothing handles the market: link, which
     * triggers the fallback to the voiceChangerUrl string; if that also throws, a short toast is
     * the only feedback.
     */
    private static void openVoiceChangerStore(ViewGroup container, View v) {
        try {
            Uri uri = Uri.parse("market://details?id=com.example.promo.alpha");
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(uri);
            container.getContext().startActivity(intent);
        } catch (Exception e) {
            try {
                Uri uri2 = Uri.parse(container.getContext().getString(StringIds.voiceChangerUrl));
                Intent h = new Intent("android.intent.action.VIEW");
                h.setData(uri2);
                container.getContext().startActivity(h);
            } catch (Exception ee) {
                Toast.makeText(container.getContext(), "Unable to open play store", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same fallback chain as openVoiceChangerStore, with its own package and cardMakerUrl.
     */
    private static void openCardMarkerStore(ViewGroup container, View v) {
        try {
            Uri uri = Uri.parse("market://details?id=com.example.promo.beta");
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(uri);
            container.getContext().startActivity(intent);
        } catch (Exception e) {
            try {
                Uri uri2 = Uri.parse(container.getContext().getString(StringIds.cardMakerUrl));
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(uri2);
                container.getContext().startActivity(intent);
            } catch (Exception ee) {
                // 0 is the value of Toast.LENGTH_SHORT.
                Toast.makeText(container.getContext(), "Unable to open play store", 0).show();
            }
        }
    }

    /**
     * Same fallback chain, using weddingCardUrl.
     */
    private static void openWeddingCardStore(ViewGroup container, View v) {
        try {
            Uri uri = Uri.parse("market://details?id=com.example.promo.gamma");
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(uri);
            container.getContext().startActivity(intent);
        } catch (Exception e) {
            try {
                Uri uri2 = Uri.parse(container.getContext().getString(StringIds.weddingCardUrl));
                Intent h = new Intent("android.intent.action.VIEW");
                h.setData(uri2);
                container.getContext().startActivity(h);
            } catch (Exception ee) {
                Toast.makeText(container.getContext(), "Unable to open play store", 0).show();
            }
        }
    }

    /**
     * Same fallback chain, using pipCameraUrl.
     */
    private static void openPipCameraStore(ViewGroup container, View v) {
        try {
            Uri uri = Uri.parse("market://details?id=com.example.promo.delta");
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(uri);
            container.getContext().startActivity(intent);
        } catch (Exception e) {
            try {
                Uri uri2 = Uri.parse(container.getContext().getString(StringIds.pipCameraUrl));
                Intent h = new Intent("android.intent.action.VIEW");
                h.setData(uri2);
                container.getContext().startActivity(h);
            } catch (Exception ee) {
                Toast.makeText(container.getContext(), "Unable to open play store", 0).show();
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the FrameLayout returned by instantiateItem for this position.
        container.removeView((FrameLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (!this.containerSet) {
            this.container = container;
            this.containerSet = true;
        }
        // Inflated without a parent; it is attached at the end by container.addView.
        FrameLayout linearLayout = (FrameLayout) LayoutInflater.from(container.getContext()).inflate(LayoutIds2.pagerItem, null);
        ImageView imageView = (ImageView) linearLayout.findViewById(ViewIds.promoImage);
        TextView headerText = (TextView) linearLayout.findViewById(ViewIds.headerText);
        TextView labelText = (TextView) linearLayout.findViewById(ViewIds.promoLabel);
        // The tag is the position as a string, for example "3" for the wedding card page.
        linearLayout.setTag(String.valueOf(position));
        if (position == 0) {
            imageView.setVisibility(View.GONE);
            headerText.setVisibility(View.VISIBLE);
            labelText.setVisibility(View.GONE);
            if (!this.useHeaderView) {
                linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                // headerView replaces the inflated children; it is first detached from any earlier
                // parent, since adding a View that still has a parent throws
                // IllegalStateException.
                linearLayout.removeAllViews();
                if (this.headerView.getParent() != null) {
                    ((ViewGroup) this.headerView.getParent()).removeView(this.headerView);
                }
                linearLayout.addView(this.headerView);
                linearLayout.invalidate();
            }
        } else if (position == 1) {
            imageView.setVisibility(View.VISIBLE);
            headerText.setVisibility(View.GONE);
            labelText.setVisibility(View.VISIBLE);
            // 0 is fully transparent, unlike the white header page.
            linearLayout.setBackgroundColor(0);
            // Position 1 reads index 0, voiceChangerImage; the same n − 1 mapping holds for
            // positions 2 to 4.
            imageView.setImageResource(((Integer) this.imageResIds.get(position - 1)).intValue());
            linearLayout.setOnClickListener(c -> openVoiceChangerStore(container, c));
        } else if (position == 2) {
            imageView.setVisibility(View.VISIBLE);
            headerText.setVisibility(View.GONE);
            labelText.setVisibility(View.VISIBLE);
            linearLayout.setBackgroundColor(0);
            imageView.setImageResource(((Integer) this.imageResIds.get(position - 1)).intValue());
            linearLayout.setOnClickListener(c -> openCardMarkerStore(container, c));
        } else if (position == 3) {
            imageView.setVisibility(View.VISIBLE);
            headerText.setVisibility(View.GONE);
            labelText.setVisibility(View.VISIBLE);
            linearLayout.setBackgroundColor(0);
            imageView.setImageResource(((Integer) this.imageResIds.get(position - 1)).intValue());
            linearLayout.setOnClickListener(c -> openWeddingCardStore(container, c));
        } else if (position == 4) {
            imageView.setVisibility(View.VISIBLE);
            headerText.setVisibility(View.GONE);
            labelText.setVisibility(View.VISIBLE);
            linearLayout.setBackgroundColor(0);
            imageView.setImageResource(((Integer) this.imageResIds.get(position - 1)).intValue());
            linearLayout.setOnClickListener(c -> openPipCameraStore(container, c));
        }
        // The adapter attaches the page itself, and isViewFromObject matches it by identity
        // against the returned object.
        container.addView(linearLayout);
        return linearLayout;
    }

    /**
     * Has a side effect: it sets useHeaderView, which only affects page 0 instances created
     * afterwards. Returns null until instantiateItem has run once.
     */
    public ViewGroup getContainerView() {
        this.useHeaderView = true;
        return this.container;
    }

    @Override
    public int getCount() {
        // Matches the one header page plus four promo branches in instantiateItem; a count above 5
        // would inflate pages that none of the branches configure.
        return 5;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Only stored here; it is used the next time page 0 is instantiated after getContainerView.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }
}
