/*
 * Fills a grid with frame thumbnails from an array of drawable resource ids, for one of five frame
 * modes. The constructor picks a storage folder and a file-name prefix from the mode. It then
 * flags every frame past the first eight for a badge, unless a matching PNG is already in that
 * folder; getView shows or hides the badge from that map, and unlock clears a flag. Thumbnails
 * load through Glide, with a downsampled decode as the fallback on out-of-memory. A tap passes the
 * position, the resource id and the mode's frame count to the context, which must implement
 * FrameClickListener.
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
import android.widget.RelativeLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ViewIds;

import com.bumptech.glide.Glide;

import com.velradex.photo.collage.grid.maker.AppHelper;

import java.io.File;
import java.util.HashMap;

public class FrameThumbAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private Context context;
	private RelativeLayout.LayoutParams itemParams;
	private int[] resIds;
	private AppHelper.FrameMode mode;
	/**
	 * Maps each resource id to a flag; true shows the badge over that thumbnail.
	 */
	private HashMap availability;

	/**
	 * Stay null for a mode outside the five listed; hasFrameFile then fails inside its try and
	 * returns false, so every frame past the eighth gets the badge.
	 */
	private File folder;
	private String prefix;


	public FrameThumbAdapter(Context context, int[] resIds, AppHelper.FrameMode mode) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.resIds = resIds;
		this.mode = mode;
		DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
		availability = new HashMap();

		if (mode == AppHelper.FrameMode.SINGLE_FRAMES) {
			folder = new File(AppHelper.getStorageRoot(context) + "/Photo Grid Maker/.Single Frames");
			prefix = "p_g_m_sin_";
		} else if (mode == AppHelper.FrameMode.DOUBLE_FRAMES) {
			folder = new File(AppHelper.getStorageRoot(context) + "/Photo Grid Maker/.Double Frames");
			prefix = "p_g_m_dou_";
		} else if (mode == AppHelper.FrameMode.TRIPLE_FRAMES) {
			folder = new File(AppHelper.getStorageRoot(context) + "/Photo Grid Maker/.Triple Frames");
			prefix = "p_g_m_tri_";
		} else if (mode == AppHelper.FrameMode.FOUR_FRAMES) {
			folder = new File(AppHelper.getStorageRoot(context) + "/Photo Grid Maker/.Four Frames");
			prefix = "p_g_m_fou_";
		} else if (mode == AppHelper.FrameMode.FIVE_FRAMES) {
			folder = new File(AppHelper.getStorageRoot(context) + "/Photo Grid Maker/.Five Frames");
			prefix = "p_g_m_fiv_";
		}

		// true shows the badge: frames past the first eight whose file is not in the folder yet
		for (int i = 0; i < this.resIds.length; i++) {
			if (i < 8) {
				availability.put(this.resIds[i], false);
			} else if (hasFrameFile(i + 1, folder, prefix)) {
				availability.put(this.resIds[i], false);
			} else {
				availability.put(this.resIds[i], true);
			}
		}

		// The thumbnail size comes from the screen width; for example, a 1080 px screen gives 225
		// by 211 px (1080/4.8 and 1080/5.1, truncated).
		itemParams = new RelativeLayout.LayoutParams((int) (displayMetrics.widthPixels / 4.8f),
				(int) (displayMetrics.widthPixels / 5.1f));
	}

	/**
	 * Scans the folder listing for the exact name prefix + number + ".png"; a missing or empty
	 * folder, or any exception while listing, gives false.
	 */
	private boolean hasFrameFile(int number, File dir, String prefix) {
		boolean b = false;
		try {
			File[] myFiles = dir.listFiles();
			if (null != myFiles && myFiles.length > 0)
				for (File myFile : myFiles) {
					String tempFile = myFile.getName();
					tempFile = tempFile.substring(tempFile.lastIndexOf('/') + 1);
					if (tempFile.equals(prefix + number + ".png")) {
						b = true;
						break;
					}
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * Stores false under the given key; getView reads the map by resIds[position], and the badge
	 * hides on the next redraw.
	 */
	public void unlock(int position) {
		availability.remove(position);
		availability.put(position, false);
	}

	@Override
	public int getCount() {
		return resIds.length;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		FrameHolder holder = null;
		// Inflates and wires a holder only for a new view; recycled views reuse the holder stored
		// in their tag.
		if (convertView == null) {
			try {
				holder = new FrameHolder();
				convertView = inflater.inflate(LayoutIds.frameGridItem, null);
				holder.badge = convertView.findViewById(ViewIds.lockBadge);
				holder.image = convertView.findViewById(ViewIds.thumbImage);
				holder.frame = convertView.findViewById(ViewIds.itemFrame);
				holder.image.setLayoutParams(itemParams);
				holder.image.setBackgroundResource(ResourceIds.frameThumbBackground);
				convertView.setTag(holder);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			holder = (FrameHolder) convertView.getTag();
		}
		if (holder != null) {
			try {
				try {
					// An OutOfMemoryError thrown here falls back to a synchronous decode at half
					// size.
					Glide.with(context).load(getItem(position)).into(holder.image);
				} catch (OutOfMemoryError oom) {
					Bitmap bitmap = decodeSampled(1, getItem(position));
					if (bitmap != null)
						holder.image.setImageBitmap(bitmap);
					oom.printStackTrace();
				}
				// Unboxing throws if the id is absent from the map; the catch below then skips the
				// padding, description and click listener for this row.
				if ((boolean) availability.get(resIds[position]) == false) {
					holder.badge.setVisibility(View.GONE);
				} else {
					holder.badge.setVisibility(View.VISIBLE);
				}
				holder.image.setPadding(6, 6, 6, 6);
				// The image's description is the resource entry name with underscores turned into
				// spaces.
				String imgName = this.context.getResources().getResourceEntryName(resIds[position]).replace("_", " ");
				holder.image.setContentDescription(imgName);
				holder.frame.setOnClickListener(v -> {
					dispatchClick(position, v);
				});
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			// The root view gets a second description that also blanks "icon"; this runs even when
			// holder setup failed.
			String imgName = this.context.getResources().getResourceEntryName(getItem(position)).replace("_",
					" ").replace("icon", " ");
			if (convertView != null)
				convertView.setContentDescription(imgName);
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
		return convertView;
	}

	private void dispatchClick(final int position, final View view) {
		try {
			// The frame count passed along is 1 to 5 by mode; any other mode sends nothing.
			if (mode == AppHelper.FrameMode.SINGLE_FRAMES) {
				((FrameClickListener) context).onFrameSelected(position, view, resIds[position], 1);
			} else if (mode == AppHelper.FrameMode.DOUBLE_FRAMES) {
				((FrameClickListener) context).onFrameSelected(position, view, resIds[position], 2);
			} else if (mode == AppHelper.FrameMode.TRIPLE_FRAMES) {
				((FrameClickListener) context).onFrameSelected(position, view, resIds[position], 3);
			} else if (mode == AppHelper.FrameMode.FOUR_FRAMES) {
				((FrameClickListener) context).onFrameSelected(position, view, resIds[position], 4);
			} else if (mode == AppHelper.FrameMode.FIVE_FRAMES) {
				((FrameClickListener) context).onFrameSelected(position, view, resIds[position], 5);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Decodes the resource scaled down by 2^sizeIndex, giving up after sizeIndex 3
	public Bitmap decodeSampled(int sizeIndex, int resource) {
		// Trace: sizeIndex 1 decodes at half size; on OutOfMemoryError it retries at a quarter,
		// then an eighth, and returns null after that. Any other exception returns null at once.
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
	 * A plain holder stored as the row view's tag.
	 */
	public static class FrameHolder {
		private ImageView image;
		private ImageView badge;
		private FrameLayout frame;
	}

	/**
	 * dispatchClick casts the context to this interface; a context that doesn't implement it makes
	 * the cast throw, and the exception is caught and printed.
	 */
	public interface FrameClickListener {
		void onFrameSelected(int position, View view, int resId, int frameCount);
	}
}
