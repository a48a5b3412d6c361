/*
 * Builds a collage screen of one to eight CurvedImageView frames over a background image, and sets
 * the margins around those frames. onCreateView reads the layout resource, frame count and
 * per-frame filter types from the arguments Bundle. It then wires each frame to a
 * MatrixTouchListener, its filter and a click handler, and paints the background.
 * applyFrameMargins writes margins into the frameParams fields shared with onCreateView. With init
 * true it must run before onCreateView for the new params to be attached; with init false it edits
 * those same objects and asks the wired views to lay out again. decodeSampledResource is the
 * low-memory fallback for the background resource.
 */
package app.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.image_down_loading.SpinView;
import com.velradex.photo.collage.grid.maker.views.CurvedImageView;

import effects.FilterEffects.FilterType;

import collage.fragment.CollageFragment;

import app.res.ViewIds;
import app.res.LayoutIds2;

import image.touch.MatrixTouchListener;

/**
 * Declares no fields of its own. The curvedView, spinner and frameParams fields, frameCount,
 * hostActivity, squareBlur, backgroundValue, colorValue, photoContainer, previewImage,
 * notifyRefresh and notifyFrameSelected all come up through CollageFragment. Frame state therefore
 * lives in inherited fields that outlast a single onCreateView call.
 */
public class FrameFragment extends CollageFragment {

    /**
     * Writes nothing into outState. onCreateView reads its layout, tab and filter types only from
     * getArguments() and never from savedInstanceState. The params, background and image state
     * held in fields are not put into the Bundle by this method.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }


    /**
     * Returns the inflated layout with frames 1 to tab wired. Each wired frame is found by id,
     * given frameParamsN if set, a MatrixTouchListener, a filter from the arguments and a click
     * handler, in that order. Frames past tab are never looked up, so their curvedView and spinner
     * fields keep whatever they held before. The inflated XML must contain frameImage1 to
     * frameImageN for the requested N; a missing spinner id only leaves a null field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // One try block covers the whole view setup. A missing arguments Bundle, a view id absent
        // from the inflated layout or a stored filter of the wrong class each
        // stop setup at that point. The exception is only printed. Whatever view was inflated so
        // far is still returned, or null if inflation itself did not finish, so later frames and
        // the background can be left without listeners, params or a background.
        try {
            // getArguments() returns null when no Bundle was set on the fragment. The getInt on
            // the next line then throws NullPointerException, the outer catch prints it, and null
            // is returned because view has not been assigned yet.
            Bundle bundle = getArguments();
            // This layout is a layout resource id handed to inflate. It is a different kind of
            // value from the layout argument of applyFrameMargins, which is a 0 to 20 index into
            // its margin tables. Without a "layout" key, LayoutIds2.defaultFrameLayout is
            // inflated.
            int layout = bundle.getInt("layout", LayoutIds2.defaultFrameLayout);
            // tab sets how many frames get wired, with no clamping. A value of 0 or below still
            // wires frame 1, because frame 1 sits outside the frames > n checks, and any value
            // from 8 up wires all eight. Example: tab 3 passes the checks for frames 2 and 3,
            // fails frames > 3, and never looks up curvedViewFour to curvedViewEight. This count
            // is separate from the frameCount field passed to every MatrixTouchListener.
            int frames = bundle.getInt("tab", 1);
            // attachToRoot is false, so the view is not added to container here. container only
            // serves as the parent for reading the XML LayoutParams, and the fragment host
            // attaches the returned view.
            view = inflater.inflate(layout, container, false);
            // The cast throws ClassCastException if frameImage1 is another view class. A missing
            // id gives null, and the first call on curvedViewOne below then throws
            // NullPointerException into the outer catch. The method still returns the inflated
            // view, with no frame wired.
            curvedViewOne = (CurvedImageView) view.findViewById(ViewIds.frameImage1);
            // A missing spinner id just stores null. Nothing else in this method dereferences
            // spinner1, so setup carries on.
            spinner1 = (SpinView) view.findViewById(ViewIds.frameSpinner1);
            // Every frame tolerates null params. Without an earlier applyFrameMargins call with
            // init true, it keeps the LayoutParams from the inflated XML.
            if (frameParams1 != null)
                curvedViewOne.setLayoutParams(frameParams1);
            // The second argument is the 1-based frame number and matches curvedViewOne. Each frame
            // gets its own GestureHandler instance rather than a shared one.
            curvedViewOne.setOnTouchListener(new MatrixTouchListener(frameCount, 1, this, new GestureHandler(), this));
            // Keys follow the pattern frame_N_filter_type, with N the frame number, so each
            // frame's filter is chosen on its own. Example: with only frame_2_filter_type present
            // and tab 3, frame 2 gets that filter while frames 1 and 3 fall back to Normal.
            FilterType type = (FilterType) bundle.getSerializable("frame_1_filter_type");
            if (type == null) {
                type = FilterType.Normal;
            }
            // initialize receives the inherited hostActivity and the chosen filter. Every frame
            // block runs it after the touch listener is attached and before the click listener is
            // set.
            curvedViewOne.initialize(hostActivity, type);
            // The method reference binds this fragment instance. A click on frame 1 therefore
            // calls notifyFrameSelected on the fragment that built this view, even though the View
            // argument is ignored.
            curvedViewOne.setOnClickListener(this::onFrame1Click);
            // Each further block repeats the frame 1 steps with its own ids, params field,
            // listener number, filter key and click handler. A change to one block has to be
            // copied into the other seven to keep the frames alike.
            if (frames > 1) {
                curvedViewTwo = (CurvedImageView) view.findViewById(ViewIds.frameImage2);
                spinner2 = (SpinView) view.findViewById(ViewIds.frameSpinner2);
                // Like frame 1, frames 2 to 8 keep the LayoutParams from the inflated XML when
                // applyFrameMargins has not run with init true for at least this many frames.
                if (frameParams2 != null)
                    curvedViewTwo.setLayoutParams(frameParams2);
                curvedViewTwo.setOnTouchListener(new MatrixTouchListener(frameCount, 2, this, new GestureHandler(), this));
                // Assigning the lookup overwrites the previous frame's type, so an absent key
                // gives null here, not frame 1's filter. The check below turns that null into
                // Normal before initialize sees it.
                type = (FilterType) bundle.getSerializable("frame_2_filter_type");
                if (type == null) {
                    type = FilterType.Normal;
                }
                curvedViewTwo.initialize(hostActivity, type);
                curvedViewTwo.setOnClickListener(this::onFrame2Click);
            }
            // Reached with tab 3 or more. With tab 2 this block and every later one are skipped,
            // leaving curvedViewThree to curvedViewEight as they were.
            if (frames > 2) {
                curvedViewThree = (CurvedImageView) view.findViewById(ViewIds.frameImage3);
                spinner3 = (SpinView) view.findViewById(ViewIds.frameSpinner3);
                if (frameParams3 != null)
                    curvedViewThree.setLayoutParams(frameParams3);
                curvedViewThree.setOnTouchListener(new MatrixTouchListener(frameCount, 3, this, new GestureHandler(), this));
                type = (FilterType) bundle.getSerializable("frame_3_filter_type");
                if (type == null) {
                    type = FilterType.Normal;
                }
                curvedViewThree.initialize(hostActivity, type);
                curvedViewThree.setOnClickListener(this::onFrame3Click);
            }
            // Reached with tab 4 or more. The touch listener gets number 4, the same number
            // onFrame4Click passes to notifyFrameSelected, so touch and click agree on which frame
            // this is.
            if (frames > 3) {
                curvedViewFour = (CurvedImageView) view.findViewById(ViewIds.frameImage4);
                spinner4 = (SpinView) view.findViewById(ViewIds.frameSpinner4);
                if (frameParams4 != null)
                    curvedViewFour.setLayoutParams(frameParams4);
                curvedViewFour.setOnTouchListener(new MatrixTouchListener(frameCount, 4, this, new GestureHandler(), this));
                type = (FilterType) bundle.getSerializable("frame_4_filter_type");
                if (type == null) {
                    type = FilterType.Normal;
                }
                curvedViewFour.initialize(hostActivity, type);
                curvedViewFour.setOnClickListener(this::onFrame4Click);
            }
            // Reached with tab 5 or more. A later applyFrameMargins call with FIVE_FRAMES or a
            // larger count and init false relies on this block having run, since it calls
            // requestLayout on curvedViewFive.
            if (frames > 4) {
                curvedViewFive = (CurvedImageView) view.findViewById(ViewIds.frameImage5);
                spinner5 = (SpinView) view.findViewById(ViewIds.frameSpinner5);
                if (frameParams5 != null)
                    curvedViewFive.setLayoutParams(frameParams5);
                curvedViewFive.setOnTouchListener(new MatrixTouchListener(frameCount, 5, this, new GestureHandler(), this));
                type = (FilterType) bundle.getSerializable("frame_5_filter_type");
                if (type == null) {
                    type = FilterType.Normal;
                }
                curvedViewFive.initialize(hostActivity, type);
                curvedViewFive.setOnClickListener(this::onFrame5Click);
            }
            // Reached with tab 6 or more. frameParams6 is non-null only after an init true call
            // with SIX_FRAMES, SEVEN_FRAMES or EIGHT_FRAMES, because smaller counts never create
            // it. Otherwise the XML params stay.
            if (frames > 5) {
                curvedViewSix = (CurvedImageView) view.findViewById(ViewIds.frameImage6);
                spinner6 = (SpinView) view.findViewById(ViewIds.frameSpinner6);
                if (frameParams6 != null)
                    curvedViewSix.setLayoutParams(frameParams6);
                curvedViewSix.setOnTouchListener(new MatrixTouchListener(frameCount, 6, this, new GestureHandler(), this));
                type = (FilterType) bundle.getSerializable("frame_6_filter_type");
                if (type == null) {
                    type = FilterType.Normal;
                }
                curvedViewSix.initialize(hostActivity, type);
                curvedViewSix.setOnClickListener(this::onFrame6Click);
            }
            // Reached with tab 7 or more. frameParams7 is created only by SEVEN_FRAMES and
            // EIGHT_FRAMES with init true.
            if (frames > 6) {
                curvedViewSeven = (CurvedImageView) view.findViewById(ViewIds.frameImage7);
                spinner7 = (SpinView) view.findViewById(ViewIds.frameSpinner7);
                if (frameParams7 != null)
                    curvedViewSeven.setLayoutParams(frameParams7);
                curvedViewSeven.setOnTouchListener(new MatrixTouchListener(frameCount, 7, this, new GestureHandler(), this));
                type = (FilterType) bundle.getSerializable("frame_7_filter_type");
                if (type == null) {
                    type = FilterType.Normal;
                }
                curvedViewSeven.initialize(hostActivity, type);
                curvedViewSeven.setOnClickListener(this::onFrame7Click);
            }
            // Last frame block, reached for any tab of 8 or more. There is no ninth frame, so tab
            // 9 or 12 wires the same eight frames as tab 8.
            if (frames > 7) {
                curvedViewEight = (CurvedImageView) view.findViewById(ViewIds.frameImage8);
                spinner8 = (SpinView) view.findViewById(ViewIds.frameSpinner8);
                if (frameParams8 != null)
                    curvedViewEight.setLayoutParams(frameParams8);
                curvedViewEight.setOnTouchListener(new MatrixTouchListener(frameCount, 8, this, new GestureHandler(), this));
                type = (FilterType) bundle.getSerializable("frame_8_filter_type");
                if (type == null) {
                    type = FilterType.Normal;
                }
                curvedViewEight.initialize(hostActivity, type);
                curvedViewEight.setOnClickListener(this::onFrame8Click);
            }
            // Stored for use outside this method. Nothing below reads it, so a missing
            // frameContainer id leaves it null without stopping the background step.
            photoContainer = (RelativeLayout) view.findViewById(ViewIds.frameContainer);
            // previewImage is the target of every background path below. If backgroundImage is
            // absent it is null, and the first call on it throws into the outer catch.
            previewImage = (ImageView) view.findViewById(ViewIds.backgroundImage);
            // squareBlur takes precedence over the other two paths. When it is set, neither
            // colorValue nor backgroundValue is applied here, and the background is handed to
            // notifyRefresh() instead.
            if (this.squareBlur) {
                notifyRefresh();
            } else {
                // backgroundValue -1 selects a plain color from colorValue, an ARGB int as
                // setBackgroundColor expects. Any other value is passed to setBackgroundResource
                // as a drawable resource id.
                if (this.backgroundValue == -1) {
                    previewImage.setBackgroundColor(colorValue);
                } else {
                    try {
                        // An id that does not exist throws Resources.NotFoundException. The second
                        // catch below prints it without trying the bitmap fallback, which only
                        // runs on OutOfMemoryError.
                        previewImage.setBackgroundResource(this.backgroundValue);
                    } catch (OutOfMemoryError e) {
                        // Runs when setBackgroundResource runs out of memory. It decodes the same
                        // resource at inSampleSize 2 (ratio 1), and decodeSampledResource steps on
                        // to 4 and 8 by itself before returning null. The decoded bitmap goes into
                        // the image content through setImageBitmap, not into the background
                        // drawable, so this path and the normal one fill different slots of
                        // previewImage.
                        Bitmap bitmap = decodeSampledResource(1, this.backgroundValue);
                        // decodeSampledResource returns null once sample size 8 has also run out
                        // of memory, or after any other exception. previewImage then gets neither
                        // the background resource nor a bitmap from this path.
                        if (bitmap != null) {
                            previewImage.setImageBitmap(bitmap);
                        }
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs after all three background paths, including after a failed or partly failed
            // resource load. A null previewImage throws here and the outer catch takes it.
            previewImage.invalidate();
        } catch (Exception e) {
            // Covers every failure in the setup above. Example: tab 2 with a layout that has
            // frameImage1 but no frameImage2 returns the inflated view with frame 1 fully wired
            // and curvedViewTwo null. The NullPointerException on curvedViewTwo also skips the
            // background, so no background is set.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Both onDestroy and onStop call the superclass first and then System.gc(). That call only
     * asks the runtime to collect, and the runtime may ignore it; nothing here recycles the
     * bitmaps held by the frames or previewImage.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * onStop can run many times in a fragment's life, so a collection is requested each time the
     * fragment stops, not only once at destroy.
     */
    @Override
    public void onStop() {
        super.onStop();
        System.gc();
    }

    /**
     * Frame numbers passed to notifyFrameSelected are 1-based and match curvedViewOne to curvedViewEight.
     * Each handler is attached only when onCreateView wired that frame.
     */
    private void onFrame1Click(View view) {
        this.notifyFrameSelected(1);

    }

    private void onFrame2Click(View view) {
        this.notifyFrameSelected(2);

    }

    private void onFrame3Click(View view) {
        this.notifyFrameSelected(3);

    }

    private void onFrame4Click(View view) {
        this.notifyFrameSelected(4);

    }

    /**
     * onFrame5Click to onFrame8Click follow the same pattern as the first four. Each takes a View
     * so it can serve as a method reference for setOnClickListener, and each ignores that
     * argument.
     */
    private void onFrame5Click(View view) {
        this.notifyFrameSelected(5);
    }

    private void onFrame6Click(View view) {
        this.notifyFrameSelected(6);
    }

    private void onFrame7Click(View view) {
        this.notifyFrameSelected(7);
    }

    private void onFrame8Click(View view) {
        this.notifyFrameSelected(8);
    }

    // Decodes the resource downsampled by 2^ratio, retrying with a coarser sample on OOM.
    public Bitmap decodeSampledResource(int ratio, int resId) {
        // ratio is an exponent, so the sample size is 2^ratio, and any ratio above 3 ends the
        // recursion with null. Traced from onCreateView's call with 1: sample 2 is tried, then on
        // OutOfMemoryError 4, then 8, then ratio 4 returns null. That caps the decode attempts at
        // three when starting from 1 and at four when starting from 0.
        if (ratio > 3) {
            return null;
        }
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Math.pow returns a double that is cast back to int. Ratio 0 gives 1, 1 gives 2, 2
            // gives 4 and 3 gives 8. A negative ratio casts to 0, which BitmapFactory treats like
            // 1, so the bitmap decodes at full size.
            options.inSampleSize = (int) Math.pow(2, ratio);
            // Returns whatever BitmapFactory produces, which can itself be null when the data
            // cannot be decoded. Callers must check for null on this path as well as after the
            // retries, as onCreateView does.
            return BitmapFactory.decodeResource(this.getResources(), resId, options);
        } catch (OutOfMemoryError e) {
            // The retry runs inside the catch, one level deeper per failure, and the ratio > 3
            // check bounds the depth. Starting from 0, at most five calls run in total, the last
            // one returning null without decoding.
            int r = ratio + 1;
            Bitmap bitmap = decodeSampledResource(r, resId);
            // The trace is printed only after the deeper retries return. With three failures in a
            // row starting from 1, the trace from ratio 3 prints first and the one from ratio 1
            // last.
            e.printStackTrace();
            return bitmap;
        } catch (Exception e) {
            // Any other exception stops at this ratio without trying a coarser sample. It falls
            // through to return null, the same result as running out of sample sizes.
            e.printStackTrace();
        }
        return null;
    }

    // Outer edges get the full margin, edges shared between neighbouring frames get half of it.
    public void applyFrameMargins(AppHelper.FrameCount frame, int layout, int margin, boolean init) {
        // frame picks how many params fields are written, and a null frame throws
        // NullPointerException at this switch. init true builds new MATCH_PARENT params and sets
        // their margins but attaches them to nothing; onCreateView later passes them to the views.
        // A call made after onCreateView changes nothing on screen until the view is created
        // again. With init false, calling before any init true for the same count throws
        // NullPointerException at the first setMargins.
        switch (frame) {
            case SINGLE_FRAMES:
                // Only frameParams1 is rebuilt. Params 2 to 8 keep whatever an earlier call left,
                // including margins from a larger count, and onCreateView applies them if tab asks
                // for more frames than this count.
                if (init) {
                    frameParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                // Every frame count's inner switch covers each layout value from 0 to 20. Values
                // outside that range change no margins: freshly built params keep zero margins
                // with init true, and existing params keep their previous margins with init false.
                switch (layout) {
                    // These fourteen layout values put the full margin on all four edges of the
                    // single frame. Example: margin 12 gives 12 on the left, top, right and
                    // bottom.
                    case 0:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                        frameParams1.setMargins(margin, margin, margin, margin);
                        break;

                    // Cases 1 to 4 each halve exactly one edge, in setMargins order left, top,
                    // right, bottom: the right for 1, the left for 2, the bottom for 3 and the top
                    // for 4. Example with margin 9 in case 1: 9, 9, 4, 9, since 9 / 2 truncates to
                    // 4.
                    case 1:
                        frameParams1.setMargins(margin, margin, margin / 2, margin);
                        break;
                    case 2:
                        frameParams1.setMargins(margin / 2, margin, margin, margin);
                        break;
                    case 3:
                        frameParams1.setMargins(margin, margin, margin, margin / 2);
                        break;
                    case 4:
                        frameParams1.setMargins(margin, margin / 2, margin, margin);
                        break;

                    // Cases 12 to 14 halve at least the top and bottom. Case 12 keeps only the
                    // right edge full, case 13 keeps the left and right full, and case 14 keeps
                    // only the left full. Example with margin 10 in case 13: 10, 5, 10, 5.
                    case 12:
                        frameParams1.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        break;
                    case 13:
                        frameParams1.setMargins(margin, margin / 2, margin, margin / 2);
                        break;
                    case 14:
                        frameParams1.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        break;
                    // Gives the same result as a layout value missing from any other count's
                    // switch: frameParams1 is left exactly as it was.
                    default:
                        break;
                }
                // Margins changed on params a view already holds take effect only after
                // requestLayout. On init the views may not exist yet, so none is touched. With
                // init false, curvedViewOne must already be wired by onCreateView, or this throws
                // NullPointerException to the caller.
                if (!init)
                    curvedViewOne.requestLayout();
                break;
            // With init true, only frameParams1 and frameParams2 are rebuilt. Each case writes
            // both frames, so an edge halved on one frame and on the other sums to the outer
            // margin only when margin is even. With margin 10 the halves give 5 + 5 = 10; with
            // margin 7 they give 3 + 3 = 6, one pixel under the outer 7.
            case TWO_FRAMES:
                if (init) {
                    frameParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                switch (layout) {
                    // Cases 0, 7 and 9 halve frame 1's right edge and frame 2's left edge. Example
                    // with margin 10: frame 1 gets 10, 10, 5, 10 and frame 2 gets 5, 10, 10, 10.
                    // Cases 18, 19 and 20 further down write the same values.
                    case 0:
                    case 7:
                    case 9:
                        frameParams1.setMargins(margin, margin, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin, margin);
                        break;
                    // Cases 1, 6 and 8 halve frame 1's bottom and frame 2's top, the top-to-bottom
                    // counterpart of case 0. Case 17 writes the same values. Example with margin
                    // 10: frame 1 gets 10, 10, 10, 5 and frame 2 gets 10, 5, 10, 10.
                    case 1:
                    case 6:
                    case 8:
                        frameParams1.setMargins(margin, margin, margin, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin, margin);
                        break;
                    // Cases 2 to 5 each set one edge of one frame to 0 and use margin / 2 on that
                    // frame's other three edges. Example with margin 10 in case 2: frame 1 gets
                    // 10, 10, 10, 5 and frame 2 gets 5, 0, 5, 5. The zero falls on frame 1's
                    // bottom in case 3, frame 2's left in case 4 and frame 1's right in case 5.
                    case 2:
                        frameParams1.setMargins(margin, margin, margin, margin / 2);
                        frameParams2.setMargins(margin / 2, 0, margin / 2, margin / 2);
                        break;
                    case 3:
                        frameParams1.setMargins(margin / 2, margin / 2, margin / 2, 0);
                        frameParams2.setMargins(margin, margin / 2, margin, margin);
                        break;
                    case 4:
                        frameParams1.setMargins(margin, margin, margin / 2, margin);
                        frameParams2.setMargins(0, margin / 2, margin / 2, margin / 2);
                        break;
                    case 5:
                        frameParams1.setMargins(margin / 2, margin / 2, 0, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin);
                        break;
                    // Case 10 gives frame 1 the full margin on every side and frame 2 half on
                    // every side. Example with margin 10: frame 1 gets 10 all round and frame 2
                    // gets 5 all round.
                    case 10:
                        frameParams1.setMargins(margin, margin, margin, margin);
                        frameParams2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        break;
                    case 11:
                        frameParams1.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin);
                        break;
                    // Case 12 is the left-right mirror of case 13. Frame 1 halves its left and
                    // bottom, and frame 2 halves its top and right. Example with margin 10: frame
                    // 1 gets 5, 10, 10, 5 and frame 2 gets 10, 5, 5, 10.
                    case 12:
                        frameParams1.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin);
                        break;
                    case 13:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // Case 14 halves the left and right of both frames, plus frame 1's bottom and
                    // frame 2's top. Example with margin 8: frame 1 gets 4, 8, 4, 4 and frame 2
                    // gets 4, 4, 4, 8.
                    case 14:
                        frameParams1.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        break;

                    // Cases 15 and 16 repeat case 13's values exactly, and cases 17 to 20 repeat
                    // cases 1 and 0. Each label has its own copy of the body, so editing one copy
                    // alone makes the duplicates diverge.
                    case 15:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 16:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 17:
                        frameParams1.setMargins(margin, margin, margin, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin, margin);
                        break;
                    case 18:
                        frameParams1.setMargins(margin, margin, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin, margin);
                        break;
                    case 19:
                        frameParams1.setMargins(margin, margin, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin, margin);
                        break;
                    case 20:
                        frameParams1.setMargins(margin, margin, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin, margin);
                        break;
                }
                // With init false, every view up to this frame count must have been wired, which
                // means onCreateView ran with tab at least 2. An unwired curvedViewN is null and
                // throws here, with no catch in this method.
                if (!init) {
                    curvedViewOne.requestLayout();
                    curvedViewTwo.requestLayout();
                }
                break;
            // With init true, frameParams1 to frameParams3 are rebuilt and params 4 to 8 stay as
            // any earlier call left them. Every case from 0 to 20 writes all three frames.
            case THREE_FRAMES:
                if (init) {
                    frameParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                switch (layout) {
                    // Cases 0, 1 and 10 halve frame 1's right and bottom, frame 2's left and
                    // bottom, and frame 3's top. Case 17 writes the same values. Example with
                    // margin 10: frame 1 gets 10, 10, 5, 5, frame 2 gets 5, 10, 10, 5 and frame 3
                    // gets 10, 5, 10, 10.
                    case 0:
                    case 1:
                    case 10:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin, margin);
                        break;
                    // Case 2 halves only frame 1's right edge. Frames 2 and 3 each halve their
                    // left plus frame 2's bottom or frame 3's top. Case 15 writes the same values.
                    // Example with margin 6: frame 2 gets 3, 6, 6, 3 and frame 3 gets 3, 3, 6, 6.
                    case 2:
                        frameParams1.setMargins(margin, margin, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // Cases 3 and 11, and case 16 further down, halve frame 1's right and bottom,
                    // frame 2's top and right, and frame 3's left. Example with margin 10: frame 3
                    // gets 5, 10, 10, 10.
                    case 3:
                    case 11:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams3.setMargins(margin / 2, margin, margin, margin);
                        break;
                    // Case 4 keeps the full top and bottom on all three frames and halves only
                    // side edges. Frame 1 halves its right, frame 2 both sides and frame 3 its
                    // left. Example with margin 10: 10, 10, 5, 10 then 5, 10, 5, 10 then 5, 10,
                    // 10, 10.
                    case 4:
                        frameParams1.setMargins(margin, margin, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin);
                        frameParams3.setMargins(margin / 2, margin, margin, margin);
                        break;
                    // Case 5 swaps case 4's axes: every frame keeps its full left and right. Frame
                    // 1 halves its bottom, frame 2 its top and bottom, and frame 3 its top. Cases
                    // 18 and 19 repeat it. Example with margin 10: frame 2 gets 10, 5, 10, 5.
                    case 5:
                        frameParams1.setMargins(margin, margin, margin, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin, margin);
                        break;
                    // In case 6, frame 2 keeps the full margin only on its left. Frame 1 keeps its
                    // top and right full, and frame 3 keeps its right and bottom full. Example
                    // with margin 10: frame 2 gets 10, 5, 5, 5.
                    case 6:
                        frameParams1.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 7:
                        frameParams1.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 8:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 9:
                        frameParams1.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        break;

                    // Cases 12 to 14 give frame 2 margin / 2 on every side, while frames 1 and 3
                    // keep the full margin on one or two edges each. Example with margin 10 in
                    // case 13: frame 1 gets 10, 10, 5, 5, frame 2 gets 5 all round and frame 3
                    // gets 5, 5, 10, 10.
                    case 12:
                        frameParams1.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        break;
                    case 13:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 14:
                        frameParams1.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        break;

                    case 15:
                        frameParams1.setMargins(margin, margin, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 16:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams3.setMargins(margin / 2, margin, margin, margin);
                        break;
                    case 17:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin, margin);
                        break;
                    case 18:
                        frameParams1.setMargins(margin, margin, margin, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin, margin);
                        break;
                    case 19:
                        frameParams1.setMargins(margin, margin, margin, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin, margin);
                        break;
                    // Case 20 shares frame 1's values with case 17. Frame 2 gets a full bottom,
                    // and frame 3 halves its left and top instead of only its top. Example with
                    // margin 10: frame 2 gets 5, 10, 10, 10 and frame 3 gets 5, 5, 10, 10.
                    case 20:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin);
                        frameParams3.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                }
                // Needs curvedViewOne to curvedViewThree already wired, so tab must have been at least 3
                // when onCreateView ran.
                if (!init) {
                    curvedViewOne.requestLayout();
                    curvedViewTwo.requestLayout();
                    curvedViewThree.requestLayout();
                }
                break;
            // With init true, frameParams1 to frameParams4 are rebuilt. Params 5 to 8 keep earlier
            // values and can still reach views if onCreateView later runs with tab above 4.
            case FOUR_FRAMES:
                if (init) {
                    frameParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                switch (layout) {
                    // Eight layout values share this body. Each frame halves exactly two edges:
                    // right and bottom for frame 1, left and bottom for frame 2, top and right for
                    // frame 3, left and top for frame 4. Example with margin 10: 10, 10, 5, 5 then
                    // 5, 10, 10, 5 then 10, 5, 5, 10 then 5, 5, 10, 10.
                    case 0:
                    case 7:
                    case 11:
                    case 12:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 1:
                        frameParams1.setMargins(margin, margin, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // Case 2 keeps frames 1 to 3 at a full left edge, with halved right edges and
                    // halves between frames 1 to 3. Frame 4 halves only its left. Example with
                    // margin 10: frame 2 gets 10, 5, 5, 5 and frame 4 gets 5, 10, 10, 10.
                    case 2:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams4.setMargins(margin / 2, margin, margin, margin);
                        break;
                    case 3:
                        frameParams1.setMargins(margin, margin, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams4.setMargins(margin / 2, margin, margin, margin);
                        break;
                    case 4:
                        frameParams1.setMargins(margin, margin, margin, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin, margin);
                        break;
                    // Case 5 keeps the full left and right on all four frames. Frame 1 halves its
                    // bottom, frames 2 and 3 their top and bottom, and frame 4 its top. Example
                    // with margin 7: frame 2 gets 7, 3, 7, 3.
                    case 5:
                        frameParams1.setMargins(margin, margin, margin, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin, margin);
                        break;
                    // Cases 6 and 14 swap case 5's axes: the full top and bottom on all four
                    // frames, with halves only on side edges. Example with margin 10: frames 2 and
                    // 3 get 5, 10, 5, 10.
                    case 6:
                    case 14:
                        frameParams1.setMargins(margin, margin, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin);
                        frameParams3.setMargins(margin / 2, margin, margin / 2, margin);
                        frameParams4.setMargins(margin / 2, margin, margin, margin);
                        break;
                    case 8:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin, margin);
                        break;
                    case 9:
                        frameParams1.setMargins(margin, margin, margin, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 10:
                        frameParams1.setMargins(margin, margin, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // In case 13, frames 2 and 3 keep only one full edge each, the top for frame 2
                    // and the bottom for frame 3. Frames 1 and 4 keep two. Example with margin 10:
                    // frame 2 gets 5, 10, 5, 5.
                    case 13:
                        frameParams1.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams4.setMargins(margin / 2, margin, margin, margin / 2);
                        break;

                    // Case 19 matches case 1 except for frame 1's bottom, which is halved here and
                    // full in case 1. Example with margin 10: frame 1 gets 10, 10, 5, 5 here
                    // against 10, 10, 5, 10 there.
                    case 19:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // In case 20, frames 1 to 3 keep the full top and frame 4 keeps its right and
                    // bottom full. Example with margin 10: frame 2 gets 5, 10, 5, 5.
                    case 20:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                }
                // Needs curvedViewOne to curvedViewFour wired, so tab must have been at least 4.
                if (!init) {
                    curvedViewOne.requestLayout();
                    curvedViewTwo.requestLayout();
                    curvedViewThree.requestLayout();
                    curvedViewFour.requestLayout();
                }
                break;

            // With init true, frameParams1 to frameParams5 are rebuilt. The five-frame cases have
            // the most distinct bodies, with only cases 0 and 9 sharing a label.
            case FIVE_FRAMES:
                if (init) {
                    frameParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                switch (layout) {
                    // In cases 0 and 9, frames 2 to 4 keep a full right edge and frame 5 keeps its
                    // left and bottom full. Example with margin 10: frame 3 gets 5, 5, 10, 5 and
                    // frame 5 gets 10, 5, 5, 10.
                    case 0:
                    case 9:

                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin);
                        frameParams5.setMargins(margin, margin / 2, margin / 2, margin);
                        break;
                    case 1:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin, margin);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams5.setMargins(margin, margin / 2, margin / 2, margin);
                        break;
                    case 2:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams4.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 3:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams3.setMargins(margin / 2, margin, margin / 2, margin);
                        frameParams4.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 4:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 5:
                        frameParams1.setMargins(margin, margin, margin, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 6:
                        frameParams1.setMargins(margin, margin, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams4.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 7:
                        frameParams1.setMargins(margin, margin, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 8:
                        frameParams1.setMargins(margin, margin, margin, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams4.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // Case 10 halves only frame 1's right edge. Frames 2 to 5 all halve their
                    // left: frame 2 also its bottom, frames 3 and 4 their top and bottom, and
                    // frame 5 its top. Example with margin 10: frame 3 gets 5, 5, 10, 5.
                    case 10:
                        frameParams1.setMargins(margin, margin, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 11:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 12:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 13:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // In case 14, frame 3 gets margin / 2 on every side, while frames 1 and 5 keep
                    // three full edges each. Example with margin 10: frame 3 gets 5 all round and
                    // frame 5 gets 5, 10, 10, 10.
                    case 14:
                        frameParams1.setMargins(margin, margin, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin, margin, margin);
                        break;
                    case 15:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams5.setMargins(margin, margin / 2, margin, margin);
                        break;
                    case 16:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        // In case 16, frame 3 halves only its left edge. Written without a space,
                        // margin /2 evaluates exactly like margin / 2 elsewhere. Example with
                        // margin 10: 5, 10, 10, 10.
                        frameParams3.setMargins(margin /2, margin, margin, margin);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // Cases 17 and 18 write the same values as cases 5 and 6 in their own copies.
                    case 17:
                        frameParams1.setMargins(margin, margin, margin, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 18:
                        frameParams1.setMargins(margin, margin, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams4.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // In case 19, frames 1 and 2 keep the full top and bottom, and frame 5 halves
                    // only its top. Example with margin 10: frame 5 gets 10, 5, 10, 10.
                    case 19:
                        frameParams1.setMargins(margin, margin, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin, margin);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams5.setMargins(margin, margin / 2, margin, margin);
                        break;
                    case 20:
                        frameParams1.setMargins(margin, margin, margin, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams5.setMargins(margin, margin / 2, margin, margin);
                        break;

                }
                // Needs curvedViewOne to curvedViewFive wired, so tab must have been at least 5.
                if (!init) {
                    curvedViewOne.requestLayout();
                    curvedViewTwo.requestLayout();
                    curvedViewThree.requestLayout();
                    curvedViewFour.requestLayout();
                    curvedViewFive.requestLayout();
                }
                break;

            // With init true, frameParams1 to frameParams6 are rebuilt. This is the smallest count
            // that creates frameParams6, which onCreateView needs for tab 6.
            case SIX_FRAMES:
                if (init) {
                    frameParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                switch (layout) {
                    // In case 0, frames 2 to 5 keep a full right edge while frames 1 and 6 keep a
                    // full left. Example with margin 10: frame 3 gets 5, 5, 10, 5 and frame 6 gets
                    // 10, 5, 5, 10.
                    case 0:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin);
                        frameParams6.setMargins(margin, margin / 2, margin / 2, margin);
                        break;
                    case 1:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 2:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams4.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // Cases 3 and 14 share this body, and cases 17, 18 and 19 further down write
                    // the same values in their own copies. Example with margin 10: frame 2 gets 5,
                    // 10, 5, 5 and frame 5 gets 5, 5, 5, 10.
                    case 3:
                    case 14:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // Case 4 gives frames 1, 3 and 5 a full left and frames 2, 4 and 6 a full
                    // right. Cases 16 and 20 write the same values. Example with margin 10: frame
                    // 3 gets 10, 5, 5, 5.
                    case 4:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams5.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 5:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams5.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // Case 6 keeps frame 1's right and frame 6's left as the only halved edges on
                    // those frames. Frames 2 to 5 halve both sides and one of top or bottom.
                    // Example with margin 10: frame 2 gets 5, 10, 5, 5.
                    case 6:
                        frameParams1.setMargins(margin, margin, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams4.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin, margin, margin);
                        break;
                    case 7:
                        frameParams1.setMargins(margin, margin, margin / 2, margin);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // In case 8, frames 1 to 3 keep the full left and right. Frames 4 to 6 split
                    // their sides, and all three keep a full bottom. Example with margin 10: frame
                    // 2 gets 10, 5, 10, 5.
                    case 8:
                        frameParams1.setMargins(margin, margin, margin, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 9:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams4.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 10:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 11:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // In case 12, frame 3 gets margin / 2 on every side. Frame 5 keeps its left
                    // and bottom full, and frame 6 keeps its right and bottom full. Example with
                    // margin 10: frame 3 gets 5 all round.
                    case 12:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams5.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // In case 13, frame 4 rather than frame 6 holds the full right and bottom, and
                    // frame 6 keeps only its bottom full. Example with margin 10: frame 4 gets 5,
                    // 5, 10, 10 and frame 6 gets 5, 5, 5, 10.
                    case 13:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin);
                        frameParams5.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        break;
                    // Case 15 matches case 9 except for frames 4 and 5. Frame 4 halves its right
                    // instead of keeping it full, and frame 5 keeps a full top instead of a half.
                    // Example with margin 10: frame 4 gets 5, 10, 5, 5 and frame 5 gets 5, 10, 10,
                    // 5.
                    case 15:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams4.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 16:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams5.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 17:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 18:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 19:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 20:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams5.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin);
                        break;

                }
                // Needs curvedViewOne to curvedViewSix wired, so tab must have been at least 6.
                if (!init) {
                    curvedViewOne.requestLayout();
                    curvedViewTwo.requestLayout();
                    curvedViewThree.requestLayout();
                    curvedViewFour.requestLayout();
                    curvedViewFive.requestLayout();
                    curvedViewSix.requestLayout();
                }
                break;
            // With init true, frameParams1 to frameParams7 are rebuilt and only frameParams8 keeps
            // an earlier value.
            case SEVEN_FRAMES:
                if (init) {
                    frameParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams7 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                switch (layout) {
                    // In case 0, frame 4 gets margin / 2 on every side. Frames 1 and 2 keep a full
                    // left edge, and frames 6 and 7 keep a full right. Example with margin 10:
                    // frame 2 gets 10, 5, 5, 10 and frame 4 gets 5 all round.
                    case 0:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams3.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams7.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 1:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin, margin / 2);
                        frameParams5.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // Cases 16 and 18 further down write the same values as case 2. Example with
                    // margin 10: frame 6 gets 5, 5, 5, 10 and frame 7 gets 5, 5, 10, 10.
                    case 2:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams5.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 3:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams4.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams7.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 4:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams6.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // Cases 5, 13 and 14 share this body, and cases 19 and 20 write the same
                    // values in their own copies. Frame 4 gets margin / 2 on every side. Example
                    // with margin 10: frame 6 gets 10, 5, 5, 10.
                    case 5:
                    case 13:
                    case 14:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams6.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 6:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams7.setMargins(margin, margin / 2, margin, margin);
                        break;
                    case 7:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams6.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 8:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams5.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // In case 9, frames 1 and 7 keep the full left and right. Frame 1 halves its
                    // bottom, frame 7 halves its top, and frame 4 is halved all round. Example
                    // with margin 10: frame 1 gets 10, 10, 10, 5.
                    case 9:
                        frameParams1.setMargins(margin, margin, margin, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams7.setMargins(margin, margin / 2, margin, margin);
                        break;
                    case 10:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams4.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams7.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 11:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams7.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // In case 12, frame 7 halves only its left edge and frame 4 is halved on every
                    // side. Example with margin 10: frame 7 gets 5, 10, 10, 10.
                    case 12:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams5.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin, margin, margin);
                        break;
                    case 15:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams3.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams7.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 16:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams5.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 17:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin);
                        frameParams6.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 18:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams5.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 19:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams6.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 20:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams6.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin / 2, margin, margin);
                        break;

                }
                // Needs curvedViewOne to curvedViewSeven wired, so tab must have been at least 7.
                if (!init) {
                    curvedViewOne.requestLayout();
                    curvedViewTwo.requestLayout();
                    curvedViewThree.requestLayout();
                    curvedViewFour.requestLayout();
                    curvedViewFive.requestLayout();
                    curvedViewSix.requestLayout();
                    curvedViewSeven.requestLayout();

                }
                break;
            // With init true, all eight params are rebuilt. After this call every frameParams
            // field is non-null, so onCreateView applies new params to each frame it wires for any
            // tab.
            case EIGHT_FRAMES:
                if (init) {
                    frameParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams7 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams8 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                switch (layout) {
                    // In case 0, odd frames keep a full left and halve their right, even frames do
                    // the reverse, and only frames 1, 2 and 7, 8 keep a full top or bottom.
                    // Example with margin 10: frame 3 gets 10, 5, 5, 5 and frame 8 gets 5, 5, 10,
                    // 10.
                    case 0:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams5.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams7.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams8.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // Cases 19 and 20 write the same values as case 1. Frames 1 to 3 keep a full
                    // left, frames 6 to 8 a full right, and frames 4 and 5 halve both sides.
                    // Example with margin 10: frame 4 gets 5, 10, 5, 5.
                    case 1:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams4.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams7.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams8.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // Cases 2 and 13 share this body, and case 16 writes the same values in its
                    // own copy. Frame 4 gets margin / 2 on every side. Example with margin 10:
                    // frame 7 gets 5, 5, 5, 10.
                    case 2:
                    case 13:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams6.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams8.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 3:
                    case 6:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams5.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams6.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams8.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // Cases 4 and 8 swap case 0's axes. Odd frames keep a full top and even frames
                    // a full bottom, with a full left only on frames 1 and 2 and a full right only
                    // on frames 7 and 8. Example with margin 10: frame 4 gets 5, 5, 5, 10.
                    case 4:
                    case 8:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams3.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams6.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams8.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 5:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams6.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams7.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams8.setMargins(margin / 2, margin / 2, margin, margin);
                        break;

                    // Cases 7 and 10 share this body, and case 17 writes the same values. No frame
                    // is halved all round: frames 1 to 3 keep a full top and frames 6 to 8 a full
                    // bottom. Example with margin 10: frame 4 gets 10, 5, 5, 5.
                    case 7:
                    case 10:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams6.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams8.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 9:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams6.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams8.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 11:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams5.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams7.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams8.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    // In case 12, frames 4 and 5 both get margin / 2 on every side, the most
                    // all-half frames of any case. Example with margin 10: both get 5 all round.
                    case 12:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams3.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams6.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams8.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 14:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams6.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams8.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 15:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams6.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams7.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams8.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 16:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams6.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams8.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 17:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams3.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams4.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams6.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams8.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 18:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams3.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams6.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams7.setMargins(margin / 2, margin / 2, margin, margin / 2);
                        frameParams8.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 19:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams4.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams6.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams8.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                    case 20:
                        frameParams1.setMargins(margin, margin, margin / 2, margin / 2);
                        frameParams2.setMargins(margin, margin / 2, margin / 2, margin / 2);
                        frameParams3.setMargins(margin, margin / 2, margin / 2, margin);
                        frameParams4.setMargins(margin / 2, margin, margin / 2, margin / 2);
                        frameParams5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
                        frameParams6.setMargins(margin / 2, margin / 2, margin / 2, margin);
                        frameParams7.setMargins(margin / 2, margin, margin, margin / 2);
                        frameParams8.setMargins(margin / 2, margin / 2, margin, margin);
                        break;
                }
                // Needs all eight views wired, so onCreateView must have run with tab 8 or more.
                // An unwired view throws NullPointerException out of this method. The views before
                // it in this list have already been asked to lay out again by then.
                if (!init) {
                    curvedViewOne.requestLayout();
                    curvedViewTwo.requestLayout();
                    curvedViewThree.requestLayout();
                    curvedViewFour.requestLayout();
                    curvedViewFive.requestLayout();
                    curvedViewSix.requestLayout();
                    curvedViewSeven.requestLayout();
                    curvedViewEight.requestLayout();
                }
                break;
        }
    }
}
