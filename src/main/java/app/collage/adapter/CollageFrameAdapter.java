/*
 * Shows a grid of drawable resources in a RecyclerView and reports taps back to the hosting edit
 * activity. The item type chosen at construction fixes the row layout and which selection method
 * on the activity a tap calls. Each bind loads the resource by id through Glide and falls back to
 * a downsampled decode on OutOfMemoryError. It also attaches a click listener for that position
 * and sets an accessibility description from the resource entry name.
 */
package app.collage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.activity.CollageFramesEditActivity;

public class CollageFrameAdapter extends RecyclerView.Adapter {

  private CollageFramesEditActivity activity;
  private AppHelper.ItemType type;
  private int itemLayoutRes;
  private Context context;
  private LayoutInflater inflater;

  /**
   * Drawable resource ids, one per row; getItemCount returns its length, so it must not be null.
   */
  private int[] resourceIds;

    public CollageFrameAdapter(Context context, int[] resourceIds,
                               AppHelper.ItemType type) {
    this.context = context;
    this.resourceIds = resourceIds;

    initialize(context, type);
  }

    private void initialize(
          final Context context,
          AppHelper.ItemType type) {
    this.inflater = LayoutInflater.from(context);
    // The context must be a CollageFramesEditActivity, or this cast throws ClassCastException and
    // the constructor fails.
    this.activity = (CollageFramesEditActivity) context;

    this.type = type;

    // Only the eight sticker types set a layout; any other type leaves itemLayoutRes at 0.
    switch (type) {
        case STICKER_ANIMALS:
        case STICKER_BIRTHDAY:
        case STICKER_CHARACTER:
        case STICKER_LOVE:
        case STICKER_BIRD:
        case STICKER_TATTOO:
        case STICKER_SMILEY:
        case STICKER_SPECTS:
            this.itemLayoutRes = LayoutIds.stickerItem;
            break;
        default:
    }
  }

  /**
   * Routes a tap to the activity method matching the adapter's type and passes the adapter
   * position. Other types do nothing, and any exception from the activity is only printed.
   */
  private void onItemClick(int position,
                           View view) {
      try {
        switch (type) {
          case STICKER_SMILEY: {
            this.activity.selectMask(position);
            break;
          }
          case STICKER_TATTOO: {
            this.activity.selectExtraSticker(position);
            break;
          }
          case STICKER_SPECTS: {
            this.activity.selectBadge(position);
            break;
          }
          case STICKER_LOVE: {
            this.activity.selectLoveSticker(position);
            break;
          }
          case STICKER_BIRTHDAY: {
            this.activity.selectBirthdaySticker(position);
            break;
          }
          case STICKER_BIRD: {
            this.activity.selectBirdSticker(position);
            break;
          }
          case STICKER_ANIMALS: {
            this.activity.selectAnimalSticker(position);
            break;
          }
          case STICKER_CHARACTER: {
            this.activity.selectCharacterSticker(position);
            break;
          }
          default: {
            break;
          }
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
  }

  @Override
  public FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // The holder stays null if inflation throws, since the exception is printed rather than
    // rethrown.
    FrameViewHolder holder = null;
      try {
        View view = inflater.inflate(itemLayoutRes,viewGroup,false);
        holder = new FrameViewHolder(view);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      return holder;
  }

    /**
     * Decodes resId with inSampleSize = 2^sampleSize and retries one step coarser on
     * OutOfMemoryError. Starting from 1 it tries factor 2, then 4, then 8; a fourth failure calls
     * with 4, which skips the decode and returns null. Any other exception also returns null.
     */
    public Bitmap decodeSampledBitmap(int sampleSize, int resId) {
        Bitmap bitmap = null;
        if (sampleSize <= 3) {
            try {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inSampleSize = (int) Math.pow(2d, (double) sampleSize);
                bitmap = BitmapFactory.decodeResource(this.context.getResources(),
                        resId, opt);

            } catch (OutOfMemoryError e) {
                sampleSize = 1 + sampleSize;
                bitmap = decodeSampledBitmap(sampleSize, resId);
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

  public void bindItem(FrameViewHolder itemViewHolder, int itemPosition) {
    try {
     RequestOptions options = new RequestOptions();
     options.skipMemoryCache(true);
     // Glide loads the resource asynchronously, so the catch below sees only an OutOfMemoryError
     // raised while the request is set up, and then decodes a half-size copy directly.
     Glide.with(this.context).load(this.resourceIds[itemPosition]).apply(options).into(itemViewHolder.imageView);
    } catch (OutOfMemoryError outOfMemoryError) {
        try {
            itemViewHolder.imageView.setImageBitmap(decodeSampledBitmap(1, this.resourceIds[itemPosition]));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    } catch (Exception e) {
        e.printStackTrace();
    }

    try {
      // The listener captures the position given at bind time, so a row must be rebound if items
      // shift.
      itemViewHolder.frameView.setOnClickListener((v) -> {
        onItemClick(itemPosition, v);
      });
      String resname;
      int resourceNameRes = this.resourceIds[itemPosition];
      // Underscores in the entry name become spaces, so an entry named heart_red reads as heart
      // red.
      resname = this.activity.getResources().getResourceEntryName(resourceNameRes)
              .replace("_", " ");
      itemViewHolder.imageView.setContentDescription(resname);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      FrameViewHolder viewHolder = (FrameViewHolder) holder;
      bindItem(viewHolder, position);
  }

  @Override
  public int getItemCount() {
    return resourceIds.length;
  }

  /**
   * Holds the image and its clickable frame, both looked up once per inflated view.
   */
  class FrameViewHolder extends RecyclerView.ViewHolder {

      private final ImageView imageView;
      private final FrameLayout frameView;

      FrameViewHolder(View itemView) {
      super(itemView);

      this.imageView = (ImageView) itemView.findViewById(ViewIds.itemImage);
      this.frameView = (FrameLayout) itemView.findViewById(ViewIds.itemFrame);
    }
  }
}
