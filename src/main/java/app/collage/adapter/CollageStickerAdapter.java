/*
 * Backs a RecyclerView of choices for the photo collage editor: colors, frames, effects, overlays,
 * sticker sets and, for every other type, background items. Rows come either from a list of ready
 * Bitmaps or from drawable resource ids, depending on which constructor is used. The adapter keeps
 * one selected position plus the last selected image view. Binding scales rows and, for frames,
 * tints them from that state, while taps update it and call the matching method on the hosting
 * PhotoCollageEditActivity. Each bind also sets an accessibility description built from the
 * resource entry name.
 */
package app.collage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.res.LayoutIds;
import app.res.ResIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.activity.PhotoCollageEditActivity;

import java.util.ArrayList;

public class CollageStickerAdapter extends RecyclerView.Adapter {

  private PhotoCollageEditActivity activity;
  private AppHelper.ItemType type;
  private int itemLayoutRes;
  private Context context;
  private LayoutInflater inflater;
  /**
   * Index of the highlighted row; it stays 0 until a tap or setSelectedPosition changes it.
   */
  private int selectedPosition = 0;
  private int selectedTintColor;
  /**
   * The last image view drawn or tapped as selected, kept so the next tap can undo its scale or
   * tint without rebinding that row.
   */
  private ImageView selectedView = null;
  /**
   * True when rows come from items and false when they come from resourceIds; fixed by the
   * constructor used.
   */
  private final boolean useItemList;
  private int[] resourceIds;
  private ArrayList items = new ArrayList();

    /**
     * List mode: items must hold Bitmaps, since bindItem casts each one. The context field is not
     * set here; only the resource-id path reads it.
     */
    public CollageStickerAdapter(Context c, ArrayList items, AppHelper.ItemType type) {
    this.items = items;
    this.useItemList = true;
    initialize(c, type);
  }

    public CollageStickerAdapter(Context owner, int[] resourceIds,
                                 AppHelper.ItemType type) {
    this.context = owner;
    this.resourceIds = resourceIds;
    this.useItemList = false;
    initialize(owner, type);
  }

  private void initialize(
          final Context context,
          AppHelper.ItemType type) {
    this.inflater = LayoutInflater.from(context);
    this.activity = (PhotoCollageEditActivity) context;

    this.type = type;
    // The highlight tint is resolved once here and applied to the selected frame row.
    this.selectedTintColor =
            ContextCompat.getColor(context, ResIds.selectedTint);

    // Colors, frames and effects each get their own row layout, all sticker sets share one, and
    // every other type uses the default layout.
    switch (type) {
        case STICKER_COLOR:
            this.itemLayoutRes = LayoutIds.colorItem;
            break;
        case FRAMES:
            this.itemLayoutRes = LayoutIds.frameItem;
            break;
        case EFFECTS:
          this.itemLayoutRes = LayoutIds.effectItem;
          break;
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
            this.itemLayoutRes = LayoutIds.defaultItem;
    }
  }

  private void onItemClick(int position, StickerViewHolder holder, View view) {
      try {
        switch (type) {
            case STICKER_SMILEY: {
                this.activity.onSmileyItemSelected(position);
                break;
            }
            case STICKER_TATTOO: {
                this.activity.onTattooItemSelected(position);
                break;
            }
            case STICKER_SPECTS: {
                this.activity.onSpectsItemSelected(position);
                break;
            }
            case STICKER_LOVE: {
                this.activity.onLoveItemSelected(position);
                break;
            }
            case STICKER_BIRTHDAY: {
                this.activity.onBirthdayItemSelected(position);
                break;
            }
            case STICKER_BIRD: {
                this.activity.onBirdItemSelected(position);
                break;
            }
            case STICKER_ANIMALS: {
                this.activity.onAnimalItemSelected(position);
                break;
            }
            case STICKER_CHARACTER: {
                this.activity.onCharacterItemSelected(position);
                break;
            }
            case STICKER_COLOR: {

                // Shrinks the old selection right away. notifyDataSetChanged then rebinds every
                // row, so bindItem draws the new position at 0.95.
                if (this.selectedView != null) {
                    this.selectedView.setScaleX(0.7f);
                    this.selectedView.setScaleY(0.7f);
                }

                this.selectedPosition = position;

                notifyDataSetChanged();
                this.selectedView = holder.imageView;
                this.activity.onColorItemSelected(position);
                break;
            }
            case FRAMES: {
                // Clears the old tint by hand because notifyItemChanged below rebinds only the
                // newly tapped row.
                if (this.selectedView != null) {
                    this.selectedView.clearColorFilter();
                }

                this.activity.selectFrame(position, holder.imageView);
                this.selectedPosition = position;
                this.selectedView = holder.imageView;

                notifyItemChanged(position);
                break;
            }
            // Effect taps change nothing and call no activity method.
            case EFFECTS:
                break;
            case OVERLAYS:
                this.activity.onOverlayItemSelected(position);
                break;
            // Every type not listed above is treated as a background choice.
            default: {
                this.activity.applyBackgroundItem(position);
                break;
            }
          }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
  }

  @Override
  public StickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
      // The holder stays null if inflation throws; the exception is only printed.
      StickerViewHolder holder = null;
      try {
        View view = inflater.inflate(itemLayoutRes,viewGroup,false);
        holder = new StickerViewHolder(view);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return holder;
  }

    /**
     * Tries sample factors of 2, 4 and then 8, and returns null after three OutOfMemoryErrors or
     * on any other exception. It reads the context field, which only the resource-id constructor
     * sets.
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

  @Override
  public int getItemCount() {
    // The count follows the mode chosen by the constructor.
    if (useItemList) {
      return items.size();
    }
    else {
      return resourceIds.length;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
    bindItem(stickerViewHolder, position);
  }

  public void bindItem(StickerViewHolder holder, int itemPosition) {
      try {
        // Bitmaps are shown as given. Resource ids go through Glide, with a direct half-size
        // decode if an OutOfMemoryError occurs while the load is set up.
        if (this.useItemList) {
          holder.imageView.setImageBitmap((Bitmap) this.items.get(itemPosition));
        } else {
            try {
              RequestOptions options = new RequestOptions();
              options.skipMemoryCache(true);
              Glide.with(this.context).load(this.resourceIds[itemPosition]).apply(options).into(holder.imageView);
            } catch (OutOfMemoryError outOfMemoryError) {
                try {
                    holder.imageView.setImageBitmap(decodeSampledBitmap(1, this.resourceIds[itemPosition]));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Color rows use scale alone, 0.95 for the selected one and 0.7 for the rest, and the
        // selected view is remembered for the next tap.
        if (this.type == AppHelper.ItemType.STICKER_COLOR) {
            if (itemPosition == this.selectedPosition) {
                holder.imageView.setScaleX(0.95f);
                holder.imageView.setScaleY(0.95f);
                this.selectedView = holder.imageView;
            } else {
                holder.imageView.setScaleX(0.7f);
                holder.imageView.setScaleY(0.7f);
            }
        } else if (itemPosition == selectedPosition) {
            // Only frames get the tint on the selected row; every non-color row is drawn at 0.85
            // whether it is selected or not.
            if (type == AppHelper.ItemType.FRAMES) {
                holder.imageView.setColorFilter(selectedTintColor,
                        PorterDuff.Mode.SRC_ATOP);
            }
            holder.imageView.setScaleX(0.85f);
            holder.imageView.setScaleY(0.85f);
            this.selectedView = holder.imageView;
        }
        else {
          // A recycled view may still carry a tint from an earlier selected row, so unselected
          // rows clear it.
          holder.imageView.clearColorFilter();
          holder.imageView.setScaleX(0.85f);
          holder.imageView.setScaleY(0.85f);
        }

        // The listener keeps this bind's position and holder, so a tap acts on the row as it was
        // last bound.
        holder.frameView.setOnClickListener((v) -> {
         onItemClick(itemPosition , holder, v);
          });

        // Cases are ItemType ordinals.
        switch (type.ordinal()) {
            // Strips underscores and the word icon. For example, icon_star first becomes icon
            // star, then two spaces followed by star.
            case 1: {
                int resourceNameRes = this.resourceIds[itemPosition];
                String resname = this.activity.getResources().getResourceEntryName(resourceNameRes)
                        .replace("_", " ")
                        .replace("icon", " ");
                holder.imageView.setContentDescription(resname);
                break;
            }
            case 4:
            case 5:
            case 6:
            case 8:
            case 7:
            case 11:
            case 9:
            case 10: {
                int resourceNameRes = this.resourceIds[itemPosition];
                String resname = this.activity.getResources().getResourceEntryName(resourceNameRes)
                        .replace("_", " ");
                holder.imageView.setContentDescription(resname);
                break;
            }
            // For these two ordinals, row 0 gets a fixed string resource instead of a resource
            // name; later rows use the stripped entry name.
            case 0: {
                if (itemPosition == 0) {
                    holder.imageView.setContentDescription(this.activity.getString(StringIds.firstItemDescription));
                } else {
                    int resourceNameRes = this.resourceIds[itemPosition];
                    String resname = this.activity.getResources().getResourceEntryName(resourceNameRes)
                            .replace("_", " ")
                            .replace("icon", " ");
                    holder.imageView.setContentDescription(resname);
                }
                break;
            }
            case 2: {
                if (itemPosition == 0) {
                    holder.imageView.setContentDescription(this.activity.getString(StringIds.firstOptionDescription));
                } else {
                    int resourceNameRes = this.resourceIds[itemPosition];
                    String resname = this.activity.getResources().getResourceEntryName(resourceNameRes)
                            .replace("_", " ")
                            .replace("icon", " ");
                    holder.imageView.setContentDescription(resname);
                }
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

  /**
   * Only stores the index; nothing is redrawn until the rows are next bound, so callers must
   * refresh the adapter themselves.
   */
  public void setSelectedPosition(int pos) {
    this.selectedPosition = pos;
  }

  /**
   * Looks up the image and its clickable frame once per inflated row.
   */
  class StickerViewHolder extends RecyclerView.ViewHolder {
    private final ImageView imageView;
    private final FrameLayout frameView;

    StickerViewHolder(View itemView) {
      super(itemView);

      this.imageView = (ImageView) itemView.findViewById(ViewIds.itemImage);
      this.frameView = (FrameLayout) itemView.findViewById(ViewIds.itemFrame);
    }
  }
}
