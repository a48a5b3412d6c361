package com.velradex.photo.collage.grid.maker.activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.EditTextNames;

import color.ColorPickerView;
import base.BaseActivity;
import app.collage.adapter.BitmapStripAdapter;
import app.res.ResIds;
import app.res.StringIds;
import shape.ShapeCollageView;
import collage.fragment.CollageFragment;

import java.util.ArrayList;

/**
 * Editor screen for a collage. Each tool has an icon and a panel. The selected icon is tinted with
 * ResIds.selectedTint, and opening a panel first hides the one it replaces.
 */
public class PhotoCollageEditActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, GestureDetector.OnGestureListener, EditTextNames.EditTextListener, CollageFragment.FrameCallback, ColorPickerView.CollageListener, BitmapStripAdapter.FilterSelectListener {
    /**
     * One value per tool panel. The sticker openers find the list to hide by checking which one is
     * visible. The other openers compare against currentPage.
     */
    private enum PageType {
        homePage, sizePage, overlayPage,framesPage, stickersPage, colorPage, textPage,
        colorEffectsPage, animalPage, birthdayPage, lovePage, smileyPage, spectsPage, tattooPage, bgPage, blurPage,
        birdPage, characterPage
    }

    private Animation slideInAnim, fadeAnim;
    private RelativeLayout loadingOverlay, colorEffectsPanel;
    private ConstraintLayout blurPanel;
    private LinearLayout sizeList;
    private RecyclerView framesList, overlayList, bgList,
            colorList, animalList2, birdList2, loveList, characterList, birthdayList,
            smileyList, spectsList, tattooList;
    private ImageView framesIcon, overlayIcon, bgIcon, sizeIcon,
            colorIcon, blurIcon, colorEffectsIcon, animalIcon, birdIcon, loveIcon, characterIcon,
            smileyIcon, spectsIcon, tattooIcon, birthdayIcon;
    /**
     * When 0, the color effects panel refuses to open and a toast is shown instead.
     */
    private int activeTab;
    private CollageFragment collageView;
    /**
     * May be null, and then the blurred background is never built.
     */
    private BitmapStripAdapter filterCollection;
    /**
     * Read by the non-sticker openers to pick the panel to hide. A value that matches none of
     * their branches hides nothing.
     */
    private PageType currentPage;
    // Set once the blurred background has been applied
    private boolean blurChanged, blurCached;
    // current blur level
    private int blurRadius;
    private TextView titleText;
    private int[] colorChoices, blurIds, bgColorIds;
    /**
     * In SHAPE mode collageView is cast to ShapeCollageView when the blur background is applied,
     * so the fragment must be of that type then.
     */
    private AppHelper.CollageType shapeMode;

    /**
     * Opens the birthday sticker list. Deselecting, tinting and the loading overlay all run before
     * the already-open check, so tapping again re-applies them without replaying the slide-in.
     */
    private void showBirthdayPage(View view) {
        try {
            deselectEditView();
            birthdayIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.selectedTint), PorterDuff.Mode.SRC_ATOP);
            loadingOverlay.setVisibility(View.VISIBLE);

            // Only the first visible list in this chain is hidden, so it relies on at most one
            // sticker list being visible at a time. The birthday list has no branch here, so it
            // stays up when tapped again.
            if (animalList2.getVisibility() == View.VISIBLE) {
                animalIcon.getDrawable().clearColorFilter();
                // The fade still plays even though the list is set invisible right after, because
                // a running animation keeps the view drawn until it ends. INVISIBLE keeps the
                // list's layout space.
                animalList2.startAnimation(fadeAnim);
                animalList2.setVisibility(View.INVISIBLE);
            } else if (birdList2.getVisibility() == View.VISIBLE) {
                birdIcon.getDrawable().clearColorFilter();
                birdList2.startAnimation(fadeAnim);
                birdList2.setVisibility(View.INVISIBLE);
            } else if (characterList.getVisibility() == View.VISIBLE) {
                characterIcon.getDrawable().clearColorFilter();
                characterList.startAnimation(fadeAnim);
                characterList.setVisibility(View.INVISIBLE);
            } else if (loveList.getVisibility() == View.VISIBLE) {
                loveIcon.getDrawable().clearColorFilter();
                loveList.startAnimation(fadeAnim);
                loveList.setVisibility(View.INVISIBLE);
            } else if (smileyList.getVisibility() == View.VISIBLE) {
                smileyIcon.getDrawable().clearColorFilter();
                smileyList.startAnimation(fadeAnim);
                smileyList.setVisibility(View.INVISIBLE);
            } else if (spectsList.getVisibility() == View.VISIBLE) {
                spectsIcon.getDrawable().clearColorFilter();
                spectsList.startAnimation(fadeAnim);
                spectsList.setVisibility(View.INVISIBLE);
            } else if (tattooList.getVisibility() == View.VISIBLE) {
                tattooIcon.getDrawable().clearColorFilter();
                tattooList.startAnimation(fadeAnim);
                tattooList.setVisibility(View.INVISIBLE);
            }

            if (currentPage == PageType.birthdayPage) {
                return;
            }
            currentPage = PageType.birthdayPage;
            birthdayList.startAnimation(slideInAnim);
            birthdayList.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showBirthdayPage, for the character list. Its own branch is left out of the
     * chain so a second tap keeps it shown.
     */
    private void showCharacterPage(View view) {
        try {
            deselectEditView();
            characterIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.selectedTint), PorterDuff.Mode.SRC_ATOP);
            loadingOverlay.setVisibility(View.VISIBLE);

            if (animalList2.getVisibility() == View.VISIBLE) {
                animalIcon.getDrawable().clearColorFilter();
                animalList2.startAnimation(fadeAnim);
                animalList2.setVisibility(View.INVISIBLE);
            } else if (birdList2.getVisibility() == View.VISIBLE) {
                birdIcon.getDrawable().clearColorFilter();
                birdList2.startAnimation(fadeAnim);
                birdList2.setVisibility(View.INVISIBLE);
            } else if (birthdayList.getVisibility() == View.VISIBLE) {
                birthdayIcon.getDrawable().clearColorFilter();
                birthdayList.startAnimation(fadeAnim);
                birthdayList.setVisibility(View.INVISIBLE);
            } else if (loveList.getVisibility() == View.VISIBLE) {
                loveIcon.getDrawable().clearColorFilter();
                loveList.startAnimation(fadeAnim);
                loveList.setVisibility(View.INVISIBLE);
            } else if (smileyList.getVisibility() == View.VISIBLE) {
                smileyIcon.getDrawable().clearColorFilter();
                smileyList.startAnimation(fadeAnim);
                smileyList.setVisibility(View.INVISIBLE);
            } else if (spectsList.getVisibility() == View.VISIBLE) {
                spectsIcon.getDrawable().clearColorFilter();
                spectsList.startAnimation(fadeAnim);
                spectsList.setVisibility(View.INVISIBLE);
            } else if (tattooList.getVisibility() == View.VISIBLE) {
                tattooIcon.getDrawable().clearColorFilter();
                tattooList.startAnimation(fadeAnim);
                tattooList.setVisibility(View.INVISIBLE);
            }

            if (currentPage == PageType.characterPage) {
                return;
            }
            currentPage = PageType.characterPage;
            characterList.startAnimation(slideInAnim);
            characterList.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showBirthdayPage, for the love list. Its own branch is left out of the chain
     * so a second tap keeps it shown.
     */
    private void showLovePage(View view) {
        try {
            deselectEditView();
            loadingOverlay.setVisibility(View.VISIBLE);
            loveIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.selectedTint), PorterDuff.Mode.SRC_ATOP);

            if (animalList2.getVisibility() == View.VISIBLE) {
                animalIcon.getDrawable().clearColorFilter();
                animalList2.startAnimation(fadeAnim);
                animalList2.setVisibility(View.INVISIBLE);
            } else if (birdList2.getVisibility() == View.VISIBLE) {
                birdIcon.getDrawable().clearColorFilter();
                birdList2.startAnimation(fadeAnim);
                birdList2.setVisibility(View.INVISIBLE);
            } else if (birthdayList.getVisibility() == View.VISIBLE) {
                birthdayIcon.getDrawable().clearColorFilter();
                birthdayList.startAnimation(fadeAnim);
                birthdayList.setVisibility(View.INVISIBLE);
            } else if (characterList.getVisibility() == View.VISIBLE) {
                characterIcon.getDrawable().clearColorFilter();
                characterList.startAnimation(fadeAnim);
                characterList.setVisibility(View.INVISIBLE);
            } else if (smileyList.getVisibility() == View.VISIBLE) {
                smileyIcon.getDrawable().clearColorFilter();
                smileyList.startAnimation(fadeAnim);
                smileyList.setVisibility(View.INVISIBLE);
            } else if (spectsList.getVisibility() == View.VISIBLE) {
                spectsIcon.getDrawable().clearColorFilter();
                spectsList.startAnimation(fadeAnim);
                spectsList.setVisibility(View.INVISIBLE);
            } else if (tattooList.getVisibility() == View.VISIBLE) {
                tattooIcon.getDrawable().clearColorFilter();
                tattooList.startAnimation(fadeAnim);
                tattooList.setVisibility(View.INVISIBLE);
            }

            if (currentPage == PageType.lovePage) {
                return;
            }
            currentPage = PageType.lovePage;
            loveList.startAnimation(slideInAnim);
            loveList.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showBirthdayPage, for the smiley list. Its own branch is left out of the
     * chain so a second tap keeps it shown.
     */
    private void showSmileyPage(View view) {
        try {
            deselectEditView();
            smileyIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.selectedTint), PorterDuff.Mode.SRC_ATOP);
            loadingOverlay.setVisibility(View.VISIBLE);

            if (animalList2.getVisibility() == View.VISIBLE) {
                animalIcon.getDrawable().clearColorFilter();
                animalList2.startAnimation(fadeAnim);
                animalList2.setVisibility(View.INVISIBLE);
            } else if (birdList2.getVisibility() == View.VISIBLE) {
                birdIcon.getDrawable().clearColorFilter();
                birdList2.startAnimation(fadeAnim);
                birdList2.setVisibility(View.INVISIBLE);
            } else if (birthdayList.getVisibility() == View.VISIBLE) {
                birthdayIcon.getDrawable().clearColorFilter();
                birthdayList.startAnimation(fadeAnim);
                birthdayList.setVisibility(View.INVISIBLE);
            } else if (characterList.getVisibility() == View.VISIBLE) {
                characterIcon.getDrawable().clearColorFilter();
                characterList.startAnimation(fadeAnim);
                characterList.setVisibility(View.INVISIBLE);
            } else if (loveList.getVisibility() == View.VISIBLE) {
                loveIcon.getDrawable().clearColorFilter();
                loveList.startAnimation(fadeAnim);
                loveList.setVisibility(View.INVISIBLE);
            } else if (spectsList.getVisibility() == View.VISIBLE) {
                spectsIcon.getDrawable().clearColorFilter();
                spectsList.startAnimation(fadeAnim);
                spectsList.setVisibility(View.INVISIBLE);
            } else if (tattooList.getVisibility() == View.VISIBLE) {
                tattooIcon.getDrawable().clearColorFilter();
                tattooList.startAnimation(fadeAnim);
                tattooList.setVisibility(View.INVISIBLE);
            }

            if (currentPage == PageType.smileyPage) {
                return;
            }
            currentPage = PageType.smileyPage;
            smileyList.startAnimation(slideInAnim);
            smileyList.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showBirthdayPage, for the spects list. Its own branch is left out of the
     * chain so a second tap keeps it shown.
     */
    private void showSpectsPage(View view) {
        try {
            deselectEditView();
            spectsIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.selectedTint), PorterDuff.Mode.SRC_ATOP);
            loadingOverlay.setVisibility(View.VISIBLE);

            if (animalList2.getVisibility() == View.VISIBLE) {
                animalIcon.getDrawable().clearColorFilter();
                animalList2.startAnimation(fadeAnim);
                animalList2.setVisibility(View.INVISIBLE);
            } else if (birdList2.getVisibility() == View.VISIBLE) {
                birdIcon.getDrawable().clearColorFilter();
                birdList2.startAnimation(fadeAnim);
                birdList2.setVisibility(View.INVISIBLE);
            } else if (birthdayList.getVisibility() == View.VISIBLE) {
                birthdayIcon.getDrawable().clearColorFilter();
                birthdayList.startAnimation(fadeAnim);
                birthdayList.setVisibility(View.INVISIBLE);
            } else if (characterList.getVisibility() == View.VISIBLE) {
                characterIcon.getDrawable().clearColorFilter();
                characterList.startAnimation(fadeAnim);
                characterList.setVisibility(View.INVISIBLE);
            } else if (loveList.getVisibility() == View.VISIBLE) {
                loveIcon.getDrawable().clearColorFilter();
                loveList.startAnimation(fadeAnim);
                loveList.setVisibility(View.INVISIBLE);
            } else if (smileyList.getVisibility() == View.VISIBLE) {
                smileyIcon.getDrawable().clearColorFilter();
                smileyList.startAnimation(fadeAnim);
                smileyList.setVisibility(View.INVISIBLE);
            } else if (tattooList.getVisibility() == View.VISIBLE) {
                tattooIcon.getDrawable().clearColorFilter();
                tattooList.startAnimation(fadeAnim);
                tattooList.setVisibility(View.INVISIBLE);
            }

            if (currentPage == PageType.spectsPage) {
                return;
            }
            currentPage = PageType.spectsPage;
            spectsList.startAnimation(slideInAnim);
            spectsList.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showBirthdayPage, for the tattoo list. Its own branch is left out of the
     * chain so a second tap keeps it shown.
     */
    private void showTattooPage(View view) {
        try {
            deselectEditView();
            tattooIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.selectedTint), PorterDuff.Mode.SRC_ATOP);
            loadingOverlay.setVisibility(View.VISIBLE);

            if (animalList2.getVisibility() == View.VISIBLE) {
                animalIcon.getDrawable().clearColorFilter();
                animalList2.startAnimation(fadeAnim);
                animalList2.setVisibility(View.INVISIBLE);
            } else if (birdList2.getVisibility() == View.VISIBLE) {
                birdIcon.getDrawable().clearColorFilter();
                birdList2.startAnimation(fadeAnim);
                birdList2.setVisibility(View.INVISIBLE);
            } else if (birthdayList.getVisibility() == View.VISIBLE) {
                birthdayIcon.getDrawable().clearColorFilter();
                birthdayList.startAnimation(fadeAnim);
                birthdayList.setVisibility(View.INVISIBLE);
            } else if (characterList.getVisibility() == View.VISIBLE) {
                characterIcon.getDrawable().clearColorFilter();
                characterList.startAnimation(fadeAnim);
                characterList.setVisibility(View.INVISIBLE);
            } else if (loveList.getVisibility() == View.VISIBLE) {
                loveIcon.getDrawable().clearColorFilter();
                loveList.startAnimation(fadeAnim);
                loveList.setVisibility(View.INVISIBLE);
            } else if (smileyList.getVisibility() == View.VISIBLE) {
                smileyIcon.getDrawable().clearColorFilter();
                smileyList.startAnimation(fadeAnim);
                smileyList.setVisibility(View.INVISIBLE);
            } else if (spectsList.getVisibility() == View.VISIBLE) {
                spectsIcon.getDrawable().clearColorFilter();
                spectsList.startAnimation(fadeAnim);
                spectsList.setVisibility(View.INVISIBLE);
            }

            if (currentPage == PageType.tattooPage) {
                return;
            }
            currentPage = PageType.tattooPage;
            tattooList.startAnimation(slideInAnim);
            tattooList.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the media picker first. If no app handles ACTION_PICK, it falls back to a generic
     * image chooser. Both use request code 2001, so the result comes back under the same code
     * either way.
     */
    private void openGallery(View view) {
        try {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(photoPickerIntent, 2001);
        } catch (ActivityNotFoundException e) {
            // Reached only on ActivityNotFoundException. If the fallback fails too, the error is
            // printed and nothing opens.
            try {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 2001);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Opens the blur panel. On the first successful open it also shows a blurred copy of the
     * current image as the background.
     */
    private void showBlurPage(View view) {
        try {
            deselectEditView();
            blurIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(),ResIds.selectedTint), PorterDuff.Mode.SRC_ATOP);
            loadingOverlay.setVisibility(View.VISIBLE);

            // The size, background and color lists are dimmed to 0.5 alpha when hidden. The
            // background list and blur panel get 1.0 back when their openers show them.
            if (currentPage == PageType.sizePage) {
                sizeIcon.getDrawable().clearColorFilter();
                sizeList.startAnimation(fadeAnim);
                sizeList.setVisibility(View.INVISIBLE);
                sizeList.setAlpha(0.5f);
            } else if (currentPage == PageType.bgPage) {
                bgIcon.getDrawable().clearColorFilter();
                bgList.startAnimation(fadeAnim);
                bgList.setVisibility(View.INVISIBLE);
                bgList.setAlpha(0.5f);
            } else if (currentPage == PageType.colorPage) {
                colorIcon.getDrawable().clearColorFilter();
                colorList.startAnimation(fadeAnim);
                colorList.setVisibility(View.INVISIBLE);
                colorList.setAlpha(0.5f);
            } else if (currentPage == PageType.framesPage) {
                framesIcon.getDrawable().clearColorFilter();
                framesList.startAnimation(fadeAnim);
                framesList.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.overlayPage) {
                overlayIcon.getDrawable().clearColorFilter();
                overlayList.startAnimation(fadeAnim);
                overlayList.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.colorEffectsPage) {
                colorEffectsIcon.getDrawable().clearColorFilter();
                colorEffectsPanel.startAnimation(fadeAnim);
                colorEffectsPanel.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.blurPage) {
                return;
            }

            // Sticker pages have no branch above, so an open sticker list is not hidden here.
            currentPage = PageType.blurPage;
            blurPanel.startAnimation(slideInAnim);
            blurPanel.setVisibility(View.VISIBLE);
            blurPanel.setAlpha(1.0f);

            // Blur the current image once and show it as the background
            if (!blurCached && filterCollection != null) {
                // The current color filter is read so the blurred background matches the look of
                // the image.
                ColorMatrixColorFilter filter = filterCollection.getCurrentFilter();
                Bitmap image = blurBitmap(filterCollection.getCurrentBitmap(), 0.3f, blurRadius);
                // blurCached is set only when a bitmap comes back, so a failed blur is tried again
                // on the next open. Once it is set, later opens do not rebuild the background even
                // if blurRadius has changed.
                if (image != null) {
                    blurCached = true;
                    blurChanged = true;
                    // In SHAPE mode the view applies the filter itself. Otherwise the filter goes
                    // on previewImage, and a null filter clears any earlier one.
                    if (shapeMode == AppHelper.CollageType.SHAPE) {
                        ((ShapeCollageView) collageView).setBlurredBackground(image, filter);
                    } else {
                        collageView.previewImage.setImageBitmap(image);
                        if (filter != null) collageView.previewImage.setColorFilter(filter);
                        else collageView.previewImage.clearColorFilter();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one color circle per background color and hands the list to the color adapter.
     */
    private void loadThumbnails() {
        // Thumbnails for color selection
        try {
            final ArrayList<Bitmap> thumbnails = new ArrayList<>();
            // The count is fixed at 20, so bgColorIds needs at least 20 entries. With a shorter
            // array the loop throws, the error is printed and no adapter is set.
            for (int i = 0; i < 20; i++) {
                Bitmap resBmp = createColorCircle(ContextCompat.getColor(this,bgColorIds[i]));
                thumbnails.add(resBmp);
            }
            // The bitmaps are built on the calling thread. Setting the adapter goes through
            // runOnUiThread so the view change happens on the UI thread, and it runs at once if
            // already there.
            runOnUiThread(() -> setColorAdapter(thumbnails));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the background list and hides whichever non-sticker panel currentPage names.
     */
    private void showBgPage(View view) {
        try {
            deselectEditView();
            bgIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(),ResIds.selectedTint), PorterDuff.Mode.SRC_ATOP);
            loadingOverlay.setVisibility(View.VISIBLE);

            if (currentPage == PageType.sizePage) {
                sizeIcon.getDrawable().clearColorFilter();
                sizeList.startAnimation(fadeAnim);
                sizeList.setVisibility(View.INVISIBLE);
                sizeList.setAlpha(0.5f);
            } else if (currentPage == PageType.blurPage) {
                blurIcon.getDrawable().clearColorFilter();
                blurPanel.startAnimation(fadeAnim);
                blurPanel.setVisibility(View.INVISIBLE);
                blurPanel.setAlpha(0.5f);
            } else if (currentPage == PageType.colorPage) {
                colorIcon.getDrawable().clearColorFilter();
                colorList.startAnimation(fadeAnim);
                colorList.setVisibility(View.INVISIBLE);
                colorList.setAlpha(0.5f);
            } else if (currentPage == PageType.framesPage) {
                framesIcon.getDrawable().clearColorFilter();
                framesList.startAnimation(fadeAnim);
                framesList.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.overlayPage) {
                overlayIcon.getDrawable().clearColorFilter();
                overlayList.startAnimation(fadeAnim);
                overlayList.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.colorEffectsPage) {
                colorEffectsIcon.getDrawable().clearColorFilter();
                colorEffectsPanel.startAnimation(fadeAnim);
                colorEffectsPanel.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.bgPage) {
                return;
            }

            currentPage = PageType.bgPage;
            bgList.startAnimation(slideInAnim);
            bgList.setVisibility(View.VISIBLE);
            // Undoes the 0.5 alpha the list gets when another panel replaces it.
            bgList.setAlpha(1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other openers this has no try/catch, so an exception here reaches the caller.
     */
    private void showColorEffectsPage(View view) {
        deselectEditView();
        // This check comes after deselectEditView, so the edit view is deselected even when the
        // panel refuses to open. It comes before the tint, so the icon stays untinted in that
        // case.
        if (activeTab == 0) {
            Toast.makeText(getApplicationContext(), getString(StringIds.colorEffectsUnavailable), Toast.LENGTH_SHORT).show();
            return;
        }
        colorEffectsIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(),ResIds.selectedTint), PorterDuff.Mode.SRC_ATOP);
        loadingOverlay.setVisibility(View.VISIBLE);

        if (currentPage == PageType.sizePage) {
            sizeIcon.getDrawable().clearColorFilter();
            sizeList.startAnimation(fadeAnim);
            sizeList.setVisibility(View.INVISIBLE);
            sizeList.setAlpha(0.5f);
        } else if (currentPage == PageType.bgPage) {
            bgIcon.getDrawable().clearColorFilter();
            bgList.startAnimation(fadeAnim);
            bgList.setVisibility(View.INVISIBLE);
            bgList.setAlpha(0.5f);
        } else if (currentPage == PageType.blurPage) {
            blurIcon.getDrawable().clearColorFilter();
            blurPanel.startAnimation(fadeAnim);
            blurPanel.setVisibility(View.INVISIBLE);
            blurPanel.setAlpha(0.5f);
        } else if (currentPage == PageType.colorPage) {
            colorIcon.getDrawable().clearColorFilter();
            colorList.startAnimation(fadeAnim);
            colorList.setVisibility(View.INVISIBLE);
            colorList.setAlpha(0.5f);
        } else if (currentPage == PageType.framesPage) {
            framesIcon.getDrawable().clearColorFilter();
            framesList.startAnimation(fadeAnim);
            framesList.setVisibility(View.INVISIBLE);
        } else if (currentPage == PageType.overlayPage) {
            overlayIcon.getDrawable().clearColorFilter();
            overlayList.startAnimation(fadeAnim);
            overlayList.setVisibility(View.INVISIBLE);
        } else if (currentPage == PageType.colorEffectsPage) {
            return;
        }

        // No alpha is set here because this panel is never dimmed when hidden.
        currentPage = PageType.colorEffectsPage;
        colorEffectsPanel.startAnimation(slideInAnim);
        colorEffectsPanel.setVisibility(View.VISIBLE);
    }

    private void resetEditor(View view) {
        unlockAndClearEdit();
        restorePage();
    }

}
