/*
 * Shows Media items as pages through LoopPagerAdapter. createView inflates one layout for every
 * page, since getViewType is not overridden, so all pages share one cache slot. bindView loads the
 * item's path into the page's ImageView with Picasso and sets a numbered content description.
 */
package app.res;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.velradex.photo.collage.grid.maker.media.Media;

import java.util.ArrayList;

public class PhotoPagerAdapter extends LoopPagerAdapter {

    public PhotoPagerAdapter(Context context, ArrayList<Media> items, boolean infinitePager) {
        super(context, items, infinitePager);
    }

    @Override
    protected void bindView(final View view, final int position, int viewType) {
        final ImageView photoIv = view.findViewById(ViewIds.photoImage);

        // position is already the item index mapped by the base class, so it indexes the list
        // directly.
        Picasso.with(context)
                .load(Uri.parse(((Media) items.get(position)).getPath()))
                .into(photoIv);

        photoIv.setContentDescription(
                context.getString(StringIds.photoContentDescription) + (position + 1));
    }

    @Override
    protected View createView(int viewType, ViewGroup container, final int position) {
        View retView;

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because instantiateItem in the base class adds the view to the
        // container itself.
        retView = inflater.inflate(LayoutIds2.photoPagerItem, container, false);

        return retView;
    }

}
