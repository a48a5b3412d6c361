/*
 * Lists thumbnails from two sources in one sequence: the drawable ids in resIds first, then the
 * entries of photos. Each row is sized from the screen width and loaded through Glide, with
 * fallbacks to setImageResource and a downsampled decode. Each row also gets a content description
 * from its resource name. On a tap, a row reports its combined position to the context, which must
 * implement ItemClickListener.
 */
package app.collage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.bumptech.glide.Glide;

import com.velradex.photo.collage.grid.maker.AppHelper;

import java.util.ArrayList;

public class PhotoListAdapter extends RecyclerView.Adapter {
    private Context context;
    private FrameLayout.LayoutParams itemParams;
    private int[] resIds;
    /**
     * Kept as the caller's list, not copied, so the caller's changes show up at the next
     * getItemCount; these rows follow the resource ids.
     */
    private ArrayList photos;

    public PhotoListAdapter(Context context, int[] resIds, ArrayList photos) {
        this.context = context;
        this.resIds = resIds;
        this.photos = photos;
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        // Cells are squares a fifth of the screen width, for example 216 px on a 1080 px screen,
        // with 4 dp side margins.
        itemParams = new FrameLayout.LayoutParams(displayMetrics.widthPixels / 5, displayMetrics.widthPixels / 5);
        itemParams.setMargins(AppHelper.dpToPx(4.0f, context), 0, AppHelper.dpToPx(4.0f, context), 0);
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(LayoutIds.photoListItem, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public int getItemCount() {
        // Example: 3 resource ids and 2 photos give 5 rows, and row 4 maps to photos.get(1).
        return resIds.length + photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((PhotoHolder) holder, position);
	}

    public void bindItem(final PhotoHolder holder, final int position) {
        try {
            holder.image.setLayoutParams(itemParams);
            // Positions past the resource array index into the photos list
            if (position < resIds.length) {
                try {
                    // thumbnail(0.1f) shows a tenth-size preview while the full image loads.
                    Glide.with(context).load(resIds[position]).thumbnail(0.1f).into(holder.image);
                } catch (Exception ignored) {
                    // This fallback runs only when Glide throws; setImageResource can then hit
                    // OutOfMemoryError, which is retried as a half-size decode.
                    try {
                        holder.image.setImageResource(resIds[position]);
                    } catch (OutOfMemoryError oom) {
                        Bitmap bitmap = decodeSampled(1, resIds[position]);
                        if (bitmap != null)
                            holder.image.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String imgName = this.context.getResources().getResourceEntryName(resIds[position]).replace("_",
                        " ");
                holder.image.setContentDescription(imgName);
            } else {
                try {
                    Glide.with(context).load(photos.get(position - resIds.length)).thumbnail(0.1f).into(holder.image);
                } catch (Exception ignored) {
                    try {
                        // The fallback and the description cast the photo entry to int, so both
                        // need Integer resource ids; for any other entry the description cast
                        // throws, the outer catch swallows it, and no click listener is set on
                        // this row.
                        holder.image.setImageResource((int) photos.get(position - resIds.length));
                    } catch (OutOfMemoryError oom) {
                        Bitmap bitmap = decodeSampled(1, (int) photos.get(position - resIds.length));
                        if (bitmap != null)
                            holder.image.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String imgName = this.context.getResources().getResourceEntryName((int) photos.get(position
                        - resIds.length)).replace("_", " ").replace("icon", " ");
                holder.image.setContentDescription(imgName);
            }
            // The listener receives the position captured at bind time.
            holder.frame.setOnClickListener(v -> {
				dispatchClick(position, v);
			});
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    // Decodes the resource scaled down by 2^sizeIndex, giving up after sizeIndex 3
    private Bitmap decodeSampled(int sizeIndex, int resource) {
        // Starts at inSampleSize 2 from the caller's index 1; each OutOfMemoryError doubles it,
        // and past 8 the result is null.
        if (sizeIndex <= 3) {
            try {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = (int) Math.pow(2, sizeIndex);
                return BitmapFactory.decodeResource(this.context.getResources(), resource, options);
            } catch (OutOfMemoryError oom) {
                oom.printStackTrace();
                return decodeSampled(sizeIndex + 1, resource);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The index passed counts resource ids and photos together.
     */
    private void dispatchClick(final int position, final View view) {
        try {
            ((ItemClickListener) context).onItemSelected(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class PhotoHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private FrameLayout frame;

        PhotoHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(ViewIds.photoImage);
            frame = itemView.findViewById(ViewIds.itemFrame);
        }
    }

    public interface ItemClickListener {
        void onItemSelected(int index);
    }
}
