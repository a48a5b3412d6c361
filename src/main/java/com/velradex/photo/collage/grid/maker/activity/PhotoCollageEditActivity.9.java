package com.velradex.photo.collage.grid.maker.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.collage.adapter.BitmapStripAdapter;
import base.BaseActivity;
import collage.fragment.CollageFragment;
import app.frame.FrameFragment;
import app.fragments.FourFrameFragment;
import app.fragments.ThreeFrameFragment;
import fragments.TwoFrameFragment;
import app.res.LayoutIds2;
import app.res.ResourceIds;
import app.res.ViewIds;
import shape.ShapeCollageView;
import widget.CategoryAdapter;
import widget.ColorPickerView;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.EditTextNames;
import com.velradex.photo.collage.grid.maker.FrameIdTables;

/**
 * Editing screen for a collage. It hosts one collage fragment in ViewIds.collageContainer, which
 * showLayoutFragment rebuilds from shapeMode, frameCountType and bgColor2 while carrying over each
 * frame's filter settings.
 */
public class PhotoCollageEditActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, GestureDetector.OnGestureListener, EditTextNames.EditTextListener, CollageFragment.FrameCallback, ColorPickerView.CollageListener, BitmapStripAdapter.FilterSelectListener {

    private int editState;
    private CategoryAdapter animalHelper;
    private CategoryAdapter frame2Filter;
    private CategoryAdapter frame4Filter;
    private CategoryAdapter frame6Filter;
    private BitmapStripAdapter filterCollection;
    private ImageView sizeIcon;
    private CategoryAdapter bgHelper;
    private ImageView bgIcon;
    private CategoryAdapter blurHelper;
    private boolean blurCached, blurChanged;
    private CategoryAdapter birthdayHelper;
    /**
     * This is the fragment currently hosted in collageContainer; showLayoutFragment reads its
     * frames before replacing it.
     */
    private CollageFragment collageView;
    private int frameColor = -1;
    private int backgroundId = -1;
    private int[] animalIds2, birthdayIds, birdIds2, colorEffectIds;
    private AppHelper.CollageType shapeMode;
    private AppHelper.FrameCount frameCountType;
    /**
     * This is the style index within the current frame count. It indexes the layout tables, goes
     * into the fragment tags one-based, and is the "image_position" for shapes.
     */
    private int bgColor2;
    private final int[] birdIds;
    private int[] bgValues, blurIds, characterIds, colorChoices;
    private int[] temp;
    /**
     * This value is passed both to applyFrameMargins and under the "margin" key.
     */
    private int bgColor;
    private CategoryAdapter firstLayer;

    // Builds the layout fragment for the current collage type and frame count and shows it;
    // when replacing, the filter settings of each existing frame are carried over.
    void showLayoutFragment(boolean replace) {
        // Everything runs inside one try, so the method never throws to its caller.
        try {
            final FragmentManager fm = getFragmentManager();
            // With no intent extras nothing below is built, and the method goes on with whatever
            // collageView already holds.
            Bundle bundle = getIntent().getExtras();
            // This is the default tag when no branch below picks one.
            String fTag = "2f1";
            if (bundle != null) {
                // These reads must come before the switch below. The switch reassigns collageView,
                // and after that the outgoing fragment's frames can no longer be reached. Only the
                // filter type goes into the bundle; brightness, contrast, saturation and hue are
                // kept only in the fields.
                if (replace) {
                    // Replace requires collageView to be the fragment currently shown. If it is
                    // null this throws, and the outer catch ends the call before anything has
                    // changed.
                    if (collageView.curvedViewOne != null) {
                        // Frames one to eight map, in order, to animalHelper, frame2Filter,
                        // birthdayHelper, frame4Filter, firstLayer, frame6Filter, bgHelper and
                        // blurHelper. A frame whose view is null adds no key to the bundle and
                        // leaves its field holding whatever an earlier replace stored.
                        animalHelper = new CategoryAdapter();
                        animalHelper.setType(collageView.curvedViewOne.getType());
                        animalHelper.setBright(collageView.curvedViewOne.getBright());
                        animalHelper.setContrast(collageView.curvedViewOne.getContrast());
                        animalHelper.setSaturation(collageView.curvedViewOne.getSaturation());
                        animalHelper.setHue(collageView.curvedViewOne.getHue());
                        bundle.putSerializable("frame_1_filter_type", collageView.curvedViewOne.getType());
                    }

                    /*if 2nd image has filter*/
                    if (collageView.curvedViewTwo != null) {
                        frame2Filter = new CategoryAdapter();
                        frame2Filter.setType(collageView.curvedViewTwo.getType());
                        frame2Filter.setBright(collageView.curvedViewTwo.getBright());
                        frame2Filter.setContrast(collageView.curvedViewTwo.getContrast());
                        frame2Filter.setSaturation(collageView.curvedViewTwo.getSaturation());
                        frame2Filter.setHue(collageView.curvedViewTwo.getHue());
                        bundle.putSerializable("frame_2_filter_type", collageView.curvedViewTwo.getType());
                    }

                    /*if 3rd image has filter*/
                    if (collageView.curvedViewThree != null) {
                        birthdayHelper = new CategoryAdapter();
                        birthdayHelper.setType(collageView.curvedViewThree.getType());
                        birthdayHelper.setBright(collageView.curvedViewThree.getBright());
                        birthdayHelper.setContrast(collageView.curvedViewThree.getContrast());
                        birthdayHelper.setSaturation(collageView.curvedViewThree.getSaturation());
                        birthdayHelper.setHue(collageView.curvedViewThree.getHue());
                        bundle.putSerializable("frame_3_filter_type", collageView.curvedViewThree.getType());
                    }
                    /*if 4th image has filter*/
                    if (collageView.curvedViewFour != null) {
                        frame4Filter = new CategoryAdapter();
                        frame4Filter.setType(collageView.curvedViewFour.getType());
                        frame4Filter.setBright(collageView.curvedViewFour.getBright());
                        frame4Filter.setContrast(collageView.curvedViewFour.getContrast());
                        frame4Filter.setSaturation(collageView.curvedViewFour.getSaturation());
                        frame4Filter.setHue(collageView.curvedViewFour.getHue());
                        bundle.putSerializable("frame_4_filter_type", collageView.curvedViewFour.getType());
                    }
                    /*if 5th image has filter*/
                    if (collageView.curvedViewFive != null) {
                        firstLayer = new CategoryAdapter();
                        firstLayer.setType(collageView.curvedViewFive.getType());
                        firstLayer.setBright(collageView.curvedViewFive.getBright());
                        firstLayer.setContrast(collageView.curvedViewFive.getContrast());
                        firstLayer.setSaturation(collageView.curvedViewFive.getSaturation());
                        firstLayer.setHue(collageView.curvedViewFive.getHue());
                        bundle.putSerializable("frame_5_filter_type", collageView.curvedViewFive.getType());
                    }
                    /*if 6th image has filter*/
                    if (collageView.curvedViewSix != null) {
                        frame6Filter = new CategoryAdapter();
                        frame6Filter.setType(collageView.curvedViewSix.getType());
                        frame6Filter.setBright(collageView.curvedViewSix.getBright());
                        frame6Filter.setContrast(collageView.curvedViewSix.getContrast());
                        frame6Filter.setSaturation(collageView.curvedViewSix.getSaturation());
                        frame6Filter.setHue(collageView.curvedViewSix.getHue());
                        bundle.putSerializable("frame_6_filter_type", collageView.curvedViewSix.getType());
                    }
                    /*if 7th image has filter*/
                    if (collageView.curvedViewSeven != null) {
                        bgHelper = new CategoryAdapter();
                        bgHelper.setType(collageView.curvedViewSeven.getType());
                        bgHelper.setBright(collageView.curvedViewSeven.getBright());
                        bgHelper.setContrast(collageView.curvedViewSeven.getContrast());
                        bgHelper.setSaturation(collageView.curvedViewSeven.getSaturation());
                        bgHelper.setHue(collageView.curvedViewSeven.getHue());
                        bundle.putSerializable("frame_7_filter_type", collageView.curvedViewSeven.getType());
                    }

                    if (collageView.curvedViewEight != null) {
                        blurHelper = new CategoryAdapter();
                        blurHelper.setType(collageView.curvedViewEight.getType());
                        blurHelper.setBright(collageView.curvedViewEight.getBright());
                        blurHelper.setContrast(collageView.curvedViewEight.getContrast());
                        blurHelper.setSaturation(collageView.curvedViewEight.getSaturation());
                        blurHelper.setHue(collageView.curvedViewEight.getHue());
                        bundle.putSerializable("frame_8_filter_type", collageView.curvedViewEight.getType());
                    }
                }

                // shapeMode and frameCountType must be set before this call. A null value throws
                // here and is swallowed by the outer catch.
                switch (shapeMode) {
                    case CLASSIC:
                        // Classic always builds a FrameFragment. A frame count with no case below
                        // still gets added, but with no "layout" or "tab" key and the default tag
                        // "2f1".
                        collageView = new FrameFragment();
                        switch (frameCountType) {
                            case SINGLE_FRAMES:
                                // temp holds the frame id table for the chosen layout and is
                                // overwritten on every call that reaches a case.
                                temp = FrameIdTables.classicOneFrameIds;
                                ((FrameFragment) collageView).applyFrameMargins(frameCountType, bgColor2, bgColor, true);
                                // bgColor2 is the style index within the chosen count and picks
                                // the layout from a per-count table. The tables are colorChoices
                                // for one frame, birdIds for two, birdIds2 for three,
                                // colorEffectIds for four, blurIds for five, animalIds2 for six,
                                // birthdayIds for seven and characterIds for eight. An index past
                                // the end of the table throws, and the outer catch abandons the
                                // call.
                                bundle.putInt("layout", colorChoices[bgColor2]);
                                bundle.putInt("tab", 1);
                                // A tag is the frame count, "f" and the one-based style; for
                                // example, bgColor2 = 2 with one frame gives "1f3".
                                fTag = "1f" + (bgColor2 + 1);
                                break;
                            case TWO_FRAMES:
                                temp = FrameIdTables.classicTwoFrameIds;
                                ((FrameFragment) collageView).applyFrameMargins(frameCountType, bgColor2, bgColor, true);
                                bundle.putInt("layout", birdIds[bgColor2]);
                                bundle.putInt("tab", 2);
                                fTag = "2f" + (bgColor2 + 1);
                                break;
                            case THREE_FRAMES:
                                temp = FrameIdTables.classicThreeFrameIds;
                                ((FrameFragment) collageView).applyFrameMargins(frameCountType, bgColor2, bgColor, true);
                                bundle.putInt("layout", birdIds2[bgColor2]);
                                bundle.putInt("tab", 3);
                                fTag = "3f" + (bgColor2 + 1);
                                break;
                            case FOUR_FRAMES:
                                temp = FrameIdTables.classicFourFrameIds;
                                ((FrameFragment) collageView).applyFrameMargins(frameCountType, bgColor2, bgColor, true);
                                bundle.putInt("layout", colorEffectIds[bgColor2]);
                                bundle.putInt("tab", 4);
                                fTag = "4f" + (bgColor2 + 1);
                                break;
                            case FIVE_FRAMES:
                                temp = FrameIdTables.classicFiveFrameIds;
                                ((FrameFragment) collageView).applyFrameMargins(frameCountType, bgColor2, bgColor, true);
                                bundle.putInt("layout", blurIds[bgColor2]);
                                bundle.putInt("tab", 5);
                                fTag = "5f" + (bgColor2 + 1);
                                break;
                            case SIX_FRAMES:
                                temp = FrameIdTables.classicSixFrameIds;
                                ((FrameFragment) collageView).applyFrameMargins(frameCountType, bgColor2, bgColor, true);
                                bundle.putInt("layout", animalIds2[bgColor2]);
                                bundle.putInt("tab", 6);
                                fTag = "6f" + (bgColor2 + 1);
                                break;
                            case SEVEN_FRAMES:
                                temp = FrameIdTables.classicSevenFrameIds;
                                ((FrameFragment) collageView).applyFrameMargins(frameCountType, bgColor2, bgColor, true);
                                bundle.putInt("layout", birthdayIds[bgColor2]);
                                bundle.putInt("tab", 7);
                                fTag = "7f" + (bgColor2 + 1);
                                break;
                            case EIGHT_FRAMES:
                                temp = FrameIdTables.classicEightFrameIds;
                                ((FrameFragment) collageView).applyFrameMargins(frameCountType, bgColor2, bgColor, true);
                                bundle.putInt("layout", characterIds[bgColor2]);
                                bundle.putInt("tab", 8);
                                fTag = "8f" + (bgColor2 + 1);
                                break;
                        }
                        break;
                    case CROSS:
                        // Cross handles only two, three and four frames. Any other count leaves
                        // collageView and temp unchanged and the tag at "2f1".
                        switch (frameCountType) {
                            case TWO_FRAMES:
                                temp = FrameIdTables.crossTwoFrameIds;
                                // Only styles 0 to 20 create a fragment here. Any other bgColor2
                                // leaves collageView holding its previous fragment, which then
                                // receives the new arguments. Styles come in pairs that share one
                                // resource set, the second adding "flip": 0-1, 2-3 and so on up to
                                // 8-9. Style 10 stands alone, and from 11 the pairs shift: 11-12,
                                // 13-14, 15-16, 17-18, 19-20.
                                switch (bgColor2) {
                                    case 0:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle1Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle1Frame2);
                                        break;
                                    case 1:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle1Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle1Frame2);
                                        bundle.putBoolean("flip", true);
                                        break;
                                    case 2:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle2Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle2Frame2);
                                        break;
                                    case 3:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle2Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle2Frame2);
                                        bundle.putBoolean("flip", true);
                                        break;
                                    case 4:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle3Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle3Frame2);
                                        break;
                                    case 5:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle3Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle3Frame2);
                                        bundle.putBoolean("flip", true);
                                        break;
                                    case 6:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle4Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle4Frame2);
                                        break;
                                    case 7:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle4Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle4Frame2);
                                        bundle.putBoolean("flip", true);
                                        // "rotate" appears only on cases 7, 12, 16, 18 and 20, so
                                        // a flipped style does not imply rotation.
                                        bundle.putBoolean("rotate", true);
                                        break;
                                    case 8:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle5Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle5Frame2);
                                        break;
                                    case 9:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle5Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle5Frame2);
                                        bundle.putBoolean("flip", true);
                                        break;
                                    case 10:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle6Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle6Frame2);
                                        break;
                                    case 11:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle7Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle7Frame2);
                                        break;
                                    case 12:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle7Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle7Frame2);
                                        bundle.putBoolean("flip", true);
                                        bundle.putBoolean("rotate", true);
                                        break;
                                    case 13:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle8Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle8Frame2);
                                        break;
                                    case 14:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle8Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle8Frame2);
                                        bundle.putBoolean("flip", true);
                                        // In the two-frame set "flip_vertical" appears only in
                                        // cases 14 and 18, each time together with "flip".
                                        bundle.putBoolean("flip_vertical", true);
                                        break;
                                    case 15:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle9Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle9Frame2);
                                        break;
                                    case 16:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        // Case 16 swaps the two resources, unlike case 15: frame 1
                                        // gets crossTwoStyle9Frame2 and frame 2 gets
                                        // crossTwoStyle9Frame1.
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle9Frame2);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle9Frame1);
                                        bundle.putBoolean("flip", true);
                                        bundle.putBoolean("rotate", true);
                                        break;
                                    case 17:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle10Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle10Frame2);
                                        break;
                                    case 18:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle10Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle10Frame2);
                                        bundle.putBoolean("flip", true);
                                        bundle.putBoolean("flip_vertical", true);
                                        bundle.putBoolean("rotate", true);
                                        break;
                                    case 19:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle11Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle11Frame2);
                                        break;
                                    case 20:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle11Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle11Frame2);
                                        bundle.putBoolean("flip", true);
                                        bundle.putBoolean("rotate", true);
                                        break;
                                }
                                // Only the two-frame cross layouts receive "fragment_replace". The
                                // three- and four-frame ones get just the common "isReplace" set
                                // further down.
                                bundle.putBoolean("fragment_replace", replace);
                                // bgColor2 = 20 gives "22f21". Classic tags have "f" in second
                                // place and cross tags in third, so a cross tag never equals a
                                // classic tag.
                                fTag = "22f" + (bgColor2 + 1);
                                break;
                            case THREE_FRAMES:
                                // Three-frame cross uses crossLeftIds and styles 0 to 11. Styles 1
                                // and 5 are copies of 0 and 4 with both "flip" and
                                // "flip_vertical"; the other indexes each have their own resource
                                // set.
                                temp = FrameIdTables.crossLeftIds;
                                switch (bgColor2) {
                                    case 0:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle1Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle1Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle1Frame3);
                                        break;
                                    case 1:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle1Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle1Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle1Frame3);
                                        bundle.putBoolean("flip", true);
                                        bundle.putBoolean("flip_vertical", true);
                                        break;
                                    case 2:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle2Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle2Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle2Frame3);
                                        break;
                                    case 3:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle3Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle3Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle3Frame3);
                                        break;
                                    case 4:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle4Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle4Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle4Frame3);
                                        break;
                                    case 5:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle4Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle4Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle4Frame3);
                                        bundle.putBoolean("flip", true);
                                        bundle.putBoolean("flip_vertical", true);
                                        break;
                                    case 6:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle5Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle5Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle5Frame3);
                                        break;
                                    case 7:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle6Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle6Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle6Frame3);
                                        break;
                                    case 8:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle7Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle7Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle7Frame3);
                                        break;
                                    case 9:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle8Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle8Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle8Frame3);
                                        break;
                                    case 10:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle9Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle9Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle9Frame3);
                                        break;
                                    case 11:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle10Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle10Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle10Frame3);
                                        break;
                                }
                                // The tag is "34f" plus the one-based style; bgColor2 = 0 gives
                                // "34f1".
                                fTag = "34f" + (bgColor2 + 1);
                                break;
                            case FOUR_FRAMES:
                                // Four-frame cross uses crossRightIds with the same index pattern
                                // as three frames: styles 1 and 5 are flipped copies of 0 and 4.
                                temp = FrameIdTables.crossRightIds;
                                switch (bgColor2) {
                                    case 0:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle1Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle1Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle1Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle1Frame4);
                                        break;
                                    case 1:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle1Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle1Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle1Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle1Frame4);
                                        bundle.putBoolean("flip", true);
                                        bundle.putBoolean("flip_vertical", true);
                                        break;
                                    case 2:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle2Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle2Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle2Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle2Frame4);
                                        break;
                                    case 3:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle3Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle3Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle3Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle3Frame4);
                                        break;
                                    case 4:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle4Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle4Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle4Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle4Frame4);
                                        break;
                                    case 5:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle4Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle4Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle4Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle4Frame4);
                                        bundle.putBoolean("flip", true);
                                        bundle.putBoolean("flip_vertical", true);
                                        break;
                                    case 6:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle5Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle5Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle5Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle5Frame4);
                                        break;
                                    case 7:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle6Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle6Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle6Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle6Frame4);
                                        break;
                                    case 8:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle7Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle7Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle7Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle7Frame4);
                                        break;
                                    case 9:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle8Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle8Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle8Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle8Frame4);
                                        break;
                                    case 10:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle9Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle9Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle9Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle9Frame4);
                                        break;
                                    case 11:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle10Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle10Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle10Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle10Frame4);
                                        break;
                                }
                                // The tag is "44f" plus the one-based style; bgColor2 = 11 gives
                                // "44f12".
                                fTag = "44f" + (bgColor2 + 1);
                                break;
                        }
                        break;
                    case SHAPE:
                        temp = FrameIdTables.allFrameIds;
                        // A new ShapeCollageView is built only on first show. On replace,
                        // collageView stays the fragment already on screen, and only the color
                        // filter below is refreshed. "image_position" carries bgColor2.
                        if (!replace) {
                            bundle.putInt("image_position", bgColor2);
                            collageView = new ShapeCollageView();
                            // Arguments are set here and again after the common keys are added,
                            // both times with the same Bundle object.
                            collageView.setArguments(bundle);
                        }
                        break;
                }
            }
            // The filter object is fetched here, before the UI-thread task runs. If this already
            // runs on the UI thread, runOnUiThread applies it at once; otherwise the task is
            // queued.
            if (replace && shapeMode == AppHelper.CollageType.SHAPE) {
                ColorMatrixColorFilter filter = filterCollection.getCurrentFilter();
                runOnUiThread(() -> applyColorFilter(filter));
            }
            // collageView is null here only when no earlier call set it and no branch above built
            // one.
            if (collageView == null)
                return;
            // These keys are added for every type and overwrite any keys of the same name that
            // came with the intent extras.
            bundle.putBoolean("isReplace", replace);
            // blurCached goes under "square_blur". frameColor and backgroundId stay -1 until
            // something assigns them, and -1 is passed through as is.
            bundle.putBoolean("square_blur", blurCached);
            bundle.putInt("color", frameColor);
            bundle.putInt("bg", backgroundId);
            bundle.putInt("margin", bgColor);
            // This must come before the transaction, because the fragment reads its arguments once
            // it is attached.
            collageView.setArguments(bundle);
            // Replace removes every fragment in collageContainer; add leaves existing ones in
            // place.
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            try {
                if (replace)
                    fragmentTransaction.replace(ViewIds.collageContainer, collageView, fTag);
                else
                    fragmentTransaction.add(ViewIds.collageContainer, collageView, fTag);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The commit sits in finally, so it runs even if add or replace threw.
                // commitAllowingStateLoss avoids the exception a plain commit raises after the
                // activity has saved its state, but the change can then be lost if the activity is
                // recreated.
                fragmentTransaction.commitAllowingStateLoss();
            }
            // Only non-shape types run this second transaction. Commits are only scheduled, so
            // this lookup runs before the transaction above has executed and sees only fragments
            // the manager already holds under that tag.
            Fragment shownFragment = collageView;
            if (shownFragment != null && shapeMode != AppHelper.CollageType.SHAPE) {
                String tag = shownFragment.getTag();
                FragmentTransaction ft = fm.beginTransaction();
                try {
                    Fragment fragment = fm.findFragmentByTag(tag);
                    if (fragment != null) {
                        ft.remove(fragment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    ft.commitAllowingStateLoss();
                    // This runs even when nothing was found or the lookup threw. It is
                    // asynchronous too, and does nothing when the back stack is empty.
                    fm.popBackStack();
                }
            }
            // These are plain fields on the fragment instance, not arguments, so a fragment the
            // framework recreates from saved state does not get them back. They are set while the
            // transactions above are still only queued.
            collageView.layoutMode = shapeMode;
            collageView.frameCount = frameCountType;
            // This is only a hint to the runtime; nothing here depends on a collection happening.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
