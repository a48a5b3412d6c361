package com.velradex.photo.collage.grid.maker.activity;

import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import app.collage.adapter.PhotoListAdapter;
import base.BaseActivity;
import colorpicker.ColorPickerView;
import com.velradex.photo.collage.grid.maker.EditTextNames;
import com.velradex.photo.collage.grid.maker.image_down_loading.SpinView;
import com.velradex.photo.collage.grid.maker.views.PhotoFrameImageView;

/**
 * Editor screen that switches between a home page, tool pages and sticker category pages by
 * toggling which panels are visible.
 */
public class CollageFramesEditActivity extends BaseActivity implements
        SeekBar.OnSeekBarChangeListener,
        Animation.AnimationListener,
        GestureDetector.OnGestureListener,
        PhotoFrameImageView.OnDoubleTapTagListener,
         PhotoFrameImageView.OnTapTagListener,
        PhotoListAdapter.ItemClickListener,
        EditTextNames.EditTextListener,
        ColorPickerView.CollageListener
        {

    private LinearLayout toolbarLayout;
    private RelativeLayout.LayoutParams layoutParams;
    private SpinView spinView;
    private HorizontalScrollView stickerScroll;
    private LinearLayout actionBarLayout;
    private RelativeLayout categoryBar;

    /**
     * Pages the editor can show; each sticker category has its own entry.
     */
    private enum EditorPage {

        homePage,
        framesPage,
        stickersPage,
        textPage,
        colorEffectsPage,
        animalPage,
        birthdayPage,
        lovePage,
        smileyPage,
        spectsPage,
        tattooPage,
        birdPage,
        characterPage

    }




    /**
     * Changes only when a switch actually runs, so it can stay behind previousPage.
     */
    private EditorPage currentPage = EditorPage.homePage;
    /**
     * Drives switchToRequestedPage: the page shown is chosen from this field, not from
     * currentPage.
     */
    private EditorPage previousPage = EditorPage.homePage;


    // Shows the panels of the requested page, but only while the action bar is visible.
    private void switchToRequestedPage() {
        // Any exception is printed and swallowed; if a panel field is null after hidePanels ran,
        // panels stay hidden and currentPage is left unchanged.
        try {
            // If the action bar is null or not visible, every case falls through with no effect
            // and currentPage keeps its old value.
            switch (previousPage) {
                case framesPage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        // Hiding every panel first means each case needs to turn on only the
                        // panels its page uses.
                        hidePanels();
                        // Frames and color effects share one layout: category bar plus toolbar.
                        categoryBar.setVisibility(View.VISIBLE);
                        toolbarLayout.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.framesPage;
                    }
                    break;

                // The general sticker page shows only the sticker strip, without the category bar.
                case stickersPage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        stickerScroll.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.stickersPage;
                    }
                    break;

                case colorEffectsPage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        categoryBar.setVisibility(View.VISIBLE);
                        toolbarLayout.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.colorEffectsPage;
                    }
                    break;

                // Each sticker category page shows the category bar above the sticker strip; they
                // differ only in the page recorded.
                case animalPage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        categoryBar.setVisibility(View.VISIBLE);
                        stickerScroll.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.animalPage;
                    }
                    break;

                case birdPage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        categoryBar.setVisibility(View.VISIBLE);
                        stickerScroll.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.birdPage;
                    }
                    break;

                case birthdayPage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        categoryBar.setVisibility(View.VISIBLE);
                        stickerScroll.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.birthdayPage;
                    }
                    break;

                case characterPage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        categoryBar.setVisibility(View.VISIBLE);
                        stickerScroll.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.characterPage;
                    }
                    break;

                case lovePage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        categoryBar.setVisibility(View.VISIBLE);
                        stickerScroll.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.lovePage;
                    }
                    break;


                case smileyPage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        categoryBar.setVisibility(View.VISIBLE);
                        stickerScroll.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.smileyPage;
                    }
                    break;

                case spectsPage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        categoryBar.setVisibility(View.VISIBLE);
                        stickerScroll.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.spectsPage;
                    }
                    break;

                case tattooPage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        categoryBar.setVisibility(View.VISIBLE);
                        stickerScroll.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.tattooPage;
                    }
                    break;

                // Home shows only the toolbar.
                case homePage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        toolbarLayout.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.homePage;
                    }
                    break;

                // textPage has no case, so requesting it changes nothing.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
