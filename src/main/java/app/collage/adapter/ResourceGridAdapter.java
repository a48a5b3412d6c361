/*
 * Fills a grid with square thumbnails from an array of drawable resource ids. A tap goes to one of
 * three selection methods, chosen by the collage type. getView reuses a tagged holder, decodes the
 * image directly with a downsampled fallback on out-of-memory, and sets a content description from
 * the resource name. The context must implement ShapeSelectListener.
 */
package app.collage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.velradex.photo.collage.grid.maker.AppHelper;

public class ResourceGridAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private Context context;
	private FrameLayout.LayoutParams itemParams;
	private int[] resIds;
	private AppHelper.CollageType mode;

	public ResourceGridAdapter(Context context, int[] resIds, AppHelper.CollageType mode) {
		this.context = context;
		this.resIds = resIds;
		this.mode = mode;
		inflater = LayoutInflater.from(context);
		DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
		// The square side is screen width / 5.2, for example 207 px on a 1080 px screen.
		itemParams = new FrameLayout.LayoutParams((int) (displayMetrics.widthPixels / 5.2f),
				(int) (displayMetrics.widthPixels / 5.2f));
	}

	@Override
	public int getCount() {
		// A null array reads as an empty grid instead of throwing.
		if (resIds != null) {
			return resIds.length;
		} else {
			return 0;
		}
	}

	@Override
	public Integer getItem(final int position) {
		return resIds[position];
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ThumbHolder holder = null;
		if (view == null) {
			try {
				holder = new ThumbHolder();
				view = inflater.inflate(LayoutIds.shapeGridItem, null);
				holder.image = view.findViewById(ViewIds.thumbImage);
				holder.frame = view.findViewById(ViewIds.thumbFrame);
				holder.image.setLayoutParams(itemParams);
				view.setTag(holder);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			holder = (ThumbHolder) view.getTag();
		}
		if (holder != null) {
			try {
				try {
					// Decodes on the calling thread; on OutOfMemoryError it retries at half size.
					holder.image.setImageResource(getItem(position));
				} catch (OutOfMemoryError oom) {
					Bitmap bitmap = decodeSampled(1, getItem(position));
					if (bitmap != null)
						holder.image.setImageBitmap(bitmap);
					oom.printStackTrace();
				}
				// CLASSIC, CROSS and SHAPE each map to their own callback; any other type ignores
				// the tap.
				holder.frame.setOnClickListener(v -> {
					if (mode == AppHelper.CollageType.CLASSIC)
						((ShapeSelectListener) context).selectClassic(position);
					else if (mode == AppHelper.CollageType.CROSS)
						((ShapeSelectListener) context).selectCross(position);
					else if (mode == AppHelper.CollageType.SHAPE)
						((ShapeSelectListener) context).selectShape(position);
				});
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			// Set on the root view outside the holder block, with underscores and "icon" turned
			// into spaces, so recycled views get it too.
			String imgName = this.context.getResources().getResourceEntryName(getItem(position)).replace("_",
					" ").replace("icon", " ");
			if (view != null)
				view.setContentDescription(imgName);
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
		return view;
	}

	// Decodes the resource scaled down by 2^sizeIndex, giving up after sizeIndex 3
	private Bitmap decodeSampled(int sizeIndex, int resource) {
		// sizeIndex 1 gives inSampleSize 2, then 4, then 8; index 4 gives up with null.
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
	 * Stored as the inflated view's tag and read back for recycled views.
	 */
	public static class ThumbHolder {
		ImageView image;
		FrameLayout frame;
	}

	public interface ShapeSelectListener {
		void selectShape(int position);

		void selectCross(int position);

		void selectClassic(int position);
	}
}
