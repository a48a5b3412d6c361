/*
 * Lists drawable resources for a grid-frame fragment and passes taps to the fragment's
 * onItemClick. Each image is sized to a third of a given size and set synchronously from its
 * resource id. A downsampled decode is used if that runs out of memory, and each row gets an
 * accessibility description from its resource entry name.
 */
package app.collage.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import app.res.LayoutIds;
import app.res.ViewIds;

import collage.fragment.GridFrameFragment;

public class ImageListAdapter extends RecyclerView.Adapter
 {
  private GridFrameFragment host;
  private int[] imageIds;
  /**
   * Source of the side length: each image view is made imageSize / 3 pixels square.
   */
  private int imageSize;

  public interface OnItemClickListener {
    void onItemClick(int position);
  }

    public ImageListAdapter(GridFrameFragment host, int[] imageIds, int imageSize) {
    this.host = host;
    this.imageIds = imageIds;
    this.imageSize = imageSize;
  }

  /**
   * Rebinds every row from the same imageIds array.
   */
  public void refresh() {
    notifyDataSetChanged();
  }

  /**
   * Exceptions thrown by the fragment's handler are printed and swallowed.
   */
  private void onItemClicked(int position, View view) {
      try {
        host.onItemClick(position);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
  }

  @Override
  public int getItemCount() {
    // A null array is treated as an empty list.
    return (imageIds != null) ? imageIds.length : 0;
  }

  @Override
  public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflates with the fragment's context, so the fragment must be attached when rows are
      // created.
      View itemView =
              LayoutInflater.from(host.getContext())
                      .inflate(LayoutIds.imageListItem, parent, false);
      return new ImageViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
      bindItem(imageViewHolder, position);
  }

  /**
   * Decodes with inSampleSize = 2^sampleSize against the fragment's resources, stepping coarser on
   * each OutOfMemoryError. Starting at 1 it tries 2, 4 and 8, then returns null.
   */
  private Bitmap decodeSampledBitmap(int sampleSize, int resId) {
        Bitmap bitmap = null;
        if (sampleSize <= 3) {
            try {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inSampleSize = (int) Math.pow(2d, (double) sampleSize);
                bitmap = BitmapFactory
                        .decodeResource(
                                this.host.getResources(),
                                resId,
                                opt);

                return bitmap;

            } catch (OutOfMemoryError e) {
                sampleSize = 1 + sampleSize;
               bitmap = decodeSampledBitmap(sampleSize, resId);
                e.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

  public void bindItem(ImageViewHolder holder, int position) {
    try {
        // For example, imageSize 900 gives a 300 by 300 pixel image; integer division drops any
        // remainder, so 100 gives 33.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                imageSize / 3,
                imageSize / 3);
        holder.imageView.setLayoutParams(lp);
        try {
            RequestOptions options = new RequestOptions();
            options.skipMemoryCache(true);
            // setImageResource decodes right away, so an OutOfMemoryError surfaces here. The
            // fallback sets a half-size bitmap only when one was decoded.
            holder.imageView.setImageResource(this.imageIds[position]);
        } catch (OutOfMemoryError outOfMemoryError) {
            try {
                Bitmap bitmap = decodeSampledBitmap(1, this.imageIds[position]);
                if (bitmap != null) {
                    holder.imageView.setImageBitmap(bitmap);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            outOfMemoryError.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }

        holder.frameView.setOnClickListener(
                (v) -> {
                    onItemClicked(position, v);
                });
        // Underscores and the word icon become spaces to form the content description.
        int resourceNameRes = imageIds[position];

        String resname = this.host.getResources().getResourceEntryName(resourceNameRes)
                .replace("_", " ")
                .replace("icon", " ");
        holder.imageView.setContentDescription(resname);
       }
    catch (Exception e) {
        e.printStackTrace();
    }
  }

  /**
   * Caches the image and its clickable frame for one inflated row.
   */
  class ImageViewHolder extends RecyclerView.ViewHolder {
    private ImageView imageView;
    private FrameLayout frameView;

    ImageViewHolder(View view) {
      super(view);

      imageView = (ImageView) view.findViewById(ViewIds.listItemImage);
      frameView = (FrameLayout) view.findViewById(ViewIds.listItemFrame);

    }
  }
}
