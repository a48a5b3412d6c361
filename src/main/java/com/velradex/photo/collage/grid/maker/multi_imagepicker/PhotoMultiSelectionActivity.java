/*
 * Lets the user pick photos for a collage layout from a folder list and a photo grid, limits how
 * many each layout takes, then decodes them in the background and opens an editor. The check_from
 * extra selects the mode. In mask_frames mode, limits come from the collage type, frame count, tab
 * position and home flag, and the result goes to PhotoCollageEditActivity. In sin_dou_tri_fou
 * mode, a frame type name sets the limit and the result goes to CollageFramesEditActivity. Grid
 * taps pass through onImageSelected, which adds a photo only under the layout's limit and then
 * resyncs the counter, the horizontal strip and the pick button from the grid adapter. The pick
 * button needs the exact count before ImageLoadTask fills AppHelper's static path and bitmap
 * fields and starts the editor from the ads manager's interstitial callback.
 */
package com.velradex.photo.collage.grid.maker.multi_imagepicker;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.activity.CollageFramesEditActivity;
import com.velradex.photo.collage.grid.maker.activity.PhotoCollageEditActivity;
import com.velradex.photo.collage.grid.maker.application.PhotoCollageGridMakerApplication;

import app.res.AttrIds;
import app.res.LayoutIds;
import app.res.LoadingDialog;
import app.res.StringIds;
import app.res.ViewIds;

import base.BaseActivity;

import util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoMultiSelectionActivity extends BaseActivity {
    /**
     * Photo cap used only when a photo comes back from request 1 in onActivityResult. onCreate
     * replaces this default with the MAX_COUNT extra, which itself falls back to 5 when absent.
     */
    private int maxCount = 5;
    private boolean showGif = false;
    /**
     * Read from the MULTI_CHOOSE extra. In onActivityResult it picks the branch that appends a
     * returned photo under maxCount, as opposed to the single-choice branch that may replace the
     * whole selection.
     */
    private boolean multiChoose = false;
    private LoadingDialog progressDialog;
    private Button pickButton;
    private Animation buttonAnimation;
    private SelectedAdapter selectedAdapter;
    /**
     * Grid adapter taken from the picker fragment. Its selected-items list is where every add and
     * removal lands, and selectedCount is reset from its getSelectedCount after each change.
     */
    private PhotoAdapter selectionManager;
    private PhotoPickerFragment pickerFragment;
    private PhotoPathHolder stateHelper;
    private ListView imageListView;
    /**
     * Mode string from the check_from extra. When it is null or any value other than mask_frames
     * or sin_dou_tri_fou, onImageSelected adds nothing and onPickButtonClick starts no load.
     */
    private String checkFrom = null;
    /**
     * Number of photos the user has added in the current mode: the strip's count, set again from
     * the adapter after each tap and removal. The pick button checks it against each layout.
     */
    private int selectedCount;
    /**
     * Chosen paths captured on each pick-button press. The loadBitmap methods read it by index
     * from the background thread: entry 0 goes to path1 and bitmap1, entry 1 to path2 and bitmap2,
     * and so on up to entry 7.
     */
    private ArrayList selectedPaths;
    /**
     * Together with tabPosition, homeFlag and frameCount, filled only from the mask_frames extras.
     * These decide both the per-tap limit and the exact count the pick button demands, and all are
     * passed on to the collage editor.
     */
    private AppHelper.CollageType frameType;
    private int tabPosition;
    private int imagePosition;
    /**
     * From the home extra. When true, both onImageSelected and onPickButtonClick take a branch
     * that covers CLASSIC and CROSS frame counts two to five and SHAPE. The pick button's CROSS
     * case stops at four.
     */
    private boolean homeFlag;
    private AppHelper.FrameCount frameCount;
    /**
     * Set right after the load task is started and read in onLoadFinished to choose the editor.
     * Setting it after execute is still in time, because onPostExecute runs later on the UI
     * thread, after this click handler has returned.
     */
    private boolean editorLaunched = false;
    private boolean frameEditorLaunched = false;
    /**
     * Built in onPickButtonClick before the count check, so it carries the current mode's extras.
     * Both start methods in ImageLoadTask use it as is and rebuild it only when it is null.
     */
    private Intent editIntent;
    /**
     * Request code used for both editors. A RESULT_OK returned with it makes onActivityResult
     * reload the picker's photos.
     */
    private int requestCode = 99;
    private String frameTypeName;

    public PhotoMultiSelectionActivity getActivityContext() {
        return this;
    }

    public boolean isShowGif() {
        return showGif;
    }

    public void setShowGif(boolean showGif) {
        this.showGif = showGif;
    }

    /**
     * Reads the launch extras, inflates the layout and wires the grid adapter, the selected strip
     * and the folder list together. All of it sits in one try, so an exception at any step is
     * logged and every later step is skipped, including the listeners set further down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // show gif options
            boolean showGif = getIntent().getBooleanExtra(
                    "SHOW_GIF", false);
            multiChoose = getIntent().getBooleanExtra("MULTI_CHOOSE", false);
            // The local showGif shadows the field and reaches it only through setShowGif.
            setShowGif(showGif);
            setContentView(LayoutIds.activityPhotoMultiSelection);
            buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.pickButtonClick);
            progressDialog = new LoadingDialog(this);
            // Mode-specific extras. mask_frames reads five values, and each serializable cast has
            // its own try, so a bad frame count or type leaves that field null without stopping
            // the other reads. sin_dou_tri_fou reads my_img_pos with no default, so a missing
            // value gives 0, and reads the frame type name.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                checkFrom = bundle.getString("check_from");
                if (checkFrom != null && checkFrom.equals("mask_frames")) {
                    imagePosition = bundle.getInt("key_image_pos", 0);
                    homeFlag = bundle.getBoolean("home", false);
                    try {
                        frameCount = (AppHelper.FrameCount) bundle.getSerializable("no_of_frames");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    tabPosition = bundle.getInt("key_tab_pos", 0);
                    try {
                        frameType = (AppHelper.CollageType) bundle.getSerializable("key_frame_type");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (checkFrom != null && checkFrom.equals("sin_dou_tri_fou")) {
                    imagePosition = bundle.getInt("my_img_pos");
                    frameTypeName = bundle.getString("my_frame_type");
                }

            }
            imageListView = (ListView) findViewById(ViewIds.folderList);
            // The holder is created here and used again by onActivityResult and by the save and
            // restore callbacks.
            stateHelper = new PhotoPathHolder(getActivityContext());
            // Overwrites the field default; an absent MAX_COUNT extra keeps the value at 5.
            maxCount = getIntent().getIntExtra("MAX_COUNT",
                    5);
            pickButton = (Button) findViewById(ViewIds.pickButton);
            pickButton.setOnClickListener(view -> onPickButtonClick(view));
            // All three callbacks are empty, so the click animation has no side effects, and
            // onPickButtonClick carries on without waiting for it to finish.
            buttonAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });

            // The fragment is looked up by id in the inflated layout. If it is absent,
            // selectionManager stays null, the next line throws, and the outer catch logs it.
            pickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentById(
                    ViewIds.photoPicker);
            if (pickerFragment != null) {
                selectionManager = pickerFragment.getGridAdapter();
            }
            selectionManager.setItemClickListener((i, d, i1, i2) -> onImageSelected(i, d, i1, i2));
            // The strip adapter is given the grid adapter's selected-items list, and
            // selectedAdapter.refresh() is called after every add or removal to redraw it.
            selectedAdapter = new SelectedAdapter(getActivityContext(),
                    selectionManager.getSelectedItems());

            RecyclerView recyclerView = (RecyclerView) findViewById(ViewIds.selectedList);
            // Horizontal, non-reversed layout, so chosen photos line up left to right in the order
            // they sit in the selected list.
            recyclerView.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(selectedAdapter);
            RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
            recyclerView.setItemAnimator(animator);
            selectedAdapter.setRemoveListener((i, c) -> onSelectedItemRemoved(i, c));
            imageListView.setAdapter(pickerFragment.getListAdapter());
            // Marks the first folder row as checked. onFolderItemClick uses row positions directly
            // as folder indexes.
            imageListView.setItemChecked(0, true);
            imageListView.setOnItemClickListener((adapterView, view, i, l) ->
                    onFolderItemClick(adapterView, view, i, l));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles a tap on a grid photo. selectedCount is first raised by one to stand for the count
     * after this tap. Each layout branch then compares that to its limit and either clamps it and
     * shows the limit in a toast, or adds the photo and marks its grid position. Example with
     * TWO_FRAMES and two photos already chosen: the tap makes 3, which is over 2, so the count
     * becomes 2, the toast reads prefix, 2, suffix, and nothing is added.
     */
    private void onImageSelected(int position, PhotoItem item, int arg1, int arg2) {
        selectedCount++;
        // A null frameType, left by a failed cast in onCreate, skips every branch, so the tap adds
        // nothing and only the resync below runs.
        if (checkFrom != null && checkFrom.equals("mask_frames") && frameType != null) {
            if (homeFlag) {
                switch (frameType) {
                    case CLASSIC:
                    case CROSS:
                        // Only TWO through FIVE frames have a case on this path. Any other frame
                        // count adds nothing.
                        switch (frameCount) {
                            case TWO_FRAMES:
                                if (selectedCount > 2) {
                                    selectedCount = 2;
                                    Toast.makeText(getApplicationContext(),
                                            getString(StringIds.maxSelectionPrefix) + " "
                                                    + selectedCount + " " + getString(StringIds.maxSelectionSuffix), Toast.LENGTH_SHORT).show();
                                } else {
                                    selectionManager.addPhoto(item);
                                    selectionManager.setSelectedPosition(position);
                                }
                                break;
                            case THREE_FRAMES:
                                if (selectedCount > 3) {
                                    selectedCount = 3;
                                    Toast.makeText(getApplicationContext(),
                                            getString(StringIds.maxSelectionPrefix) + " "
                                                    + selectedCount + " " + getString(StringIds.maxSelectionSuffix), Toast.LENGTH_SHORT).show();
                                } else {
                                    selectionManager.addPhoto(item);
                                    selectionManager.setSelectedPosition(position);
                                }

                                break;
                            case FOUR_FRAMES:
                                if (selectedCount > 4) {
                                    selectedCount = 4;
                                    Toast.makeText(getApplicationContext(),
                                            getString(StringIds.maxSelectionPrefix) + " "
                                                    + selectedCount + " " + getString(StringIds.maxSelectionSuffix), Toast.LENGTH_SHORT).show();
                                } else {
                                    selectionManager.addPhoto(item);
                                    selectionManager.setSelectedPosition(position);
                                }
                                break;
                            case FIVE_FRAMES:
                                if (selectedCount > 5) {
                                    selectedCount = 5;
                                    Toast.makeText(getApplicationContext(),
                                            getString(StringIds.maxSelectionPrefix) + " "
                                                    + selectedCount + " " + getString(StringIds.maxSelectionSuffix), Toast.LENGTH_SHORT).show();
                                } else {
                                    selectionManager.addPhoto(item);
                                    selectionManager.setSelectedPosition(position);
                                }
                                break;
                        }
                        break;
                    // One photo only: the count after the tap must be exactly 1. Trace: from an
                    // empty selection the tap makes 1 and the photo is added. A second tap makes
                    // 2, shows the one-image toast and drops the count back to 1 before the resync
                    // below.
                    case SHAPE:
                        if (selectedCount == 1) {
                            selectionManager.addPhoto(item);
                            selectionManager.setSelectedPosition(position);
                        } else {
                            Toast.makeText(getApplicationContext(), getString(StringIds.onlyOneImage), Toast.LENGTH_SHORT).show();
                        }
                        if (selectedCount >= 2) {
                            selectedCount = 1;
                        }
                        break;
                }
            } else {
                switch (frameType) {
                    case CLASSIC:
                        // Turns the frame count into a limit from 2 to 8. Any frame count without
                        // its own case allows one photo.
                        int frameImageCount;
                        switch (frameCount) {
                            case TWO_FRAMES:
                                frameImageCount = 2;
                                break;
                            case THREE_FRAMES:
                                frameImageCount = 3;
                                break;
                            case FOUR_FRAMES:
                                frameImageCount = 4;
                                break;
                            case FIVE_FRAMES:
                                frameImageCount = 5;
                                break;
                            case SIX_FRAMES:
                                frameImageCount = 6;
                                break;
                            case SEVEN_FRAMES:
                                frameImageCount = 7;
                                break;
                            case EIGHT_FRAMES:
                                frameImageCount = 8;
                                break;
                            default:
                                frameImageCount = 1;
                                break;
                        }
                        // Example with SIX_FRAMES and six chosen: the tap makes 7, which is over
                        // 6, so the count becomes 6, the toast shows 6 and the photo is not added.
                        if (selectedCount > frameImageCount) {
                            selectedCount = frameImageCount;
                            Toast.makeText(getApplicationContext(),
                                    getString(StringIds.maxSelectionPrefix) + " "
                                            + selectedCount + " " + getString(StringIds.maxSelectionSuffix), Toast.LENGTH_SHORT).show();
                        } else {
                            selectionManager.addPhoto(item);
                            selectionManager.setSelectedPosition(position);
                        }
                        break;
                    case CROSS:
                        // Cross layouts here allow two to four photos. Any other frame count adds
                        // nothing.
                        switch (frameCount) {
                            case TWO_FRAMES:
                                if (selectedCount > 2) {
                                    selectedCount = 2;
                                    Toast.makeText(getApplicationContext(),
                                            getString(StringIds.maxSelectionPrefix) + " "
                                                    + selectedCount + " " + getString(StringIds.maxSelectionSuffix), Toast.LENGTH_SHORT).show();
                                } else {
                                    selectionManager.addPhoto(item);
                                    selectionManager.setSelectedPosition(position);
                                }
                                break;
                            case THREE_FRAMES:
                                if (selectedCount > 3) {
                                    selectedCount = 3;
                                    Toast.makeText(getApplicationContext(),
                                            getString(StringIds.maxSelectionPrefix) + " "
                                                    + selectedCount + " " + getString(StringIds.maxSelectionSuffix), Toast.LENGTH_SHORT).show();
                                } else {
                                    selectionManager.addPhoto(item);
                                    selectionManager.setSelectedPosition(position);
                                }
                                break;
                            case FOUR_FRAMES:
                                if (selectedCount > 4) {
                                    selectedCount = 4;
                                    Toast.makeText(getApplicationContext(),
                                            getString(StringIds.maxSelectionPrefix) + " "
                                                    + selectedCount + " " + "images only", Toast.LENGTH_SHORT).show();
                                } else {
                                    selectionManager.addPhoto(item);
                                    selectionManager.setSelectedPosition(position);
                                }
                                break;
                        }
                        break;
                    case SHAPE:
                        // Limit of one, checked the same way as the frame counts above. It uses
                        // the shared limit toast, not the one-image toast of the home path.
                        if (selectedCount > 1) {
                            selectedCount = 1;
                            Toast.makeText(getApplicationContext(),
                                    getString(StringIds.maxSelectionPrefix) + " "
                                            + selectedCount + " " + getString(StringIds.maxSelectionSuffix), Toast.LENGTH_SHORT).show();
                        } else {
                            selectionManager.addPhoto(item);
                            selectionManager.setSelectedPosition(position);
                        }
                        break;
                }
            }
        } else if (checkFrom != null && checkFrom.equals("sin_dou_tri_fou") && frameTypeName != null) {
            // The name sets the limit: single through five allow 1 to 5 photos. A name not listed
            // here adds nothing.
            switch (frameTypeName) {
                case "my_single_frames":
                    if (selectedCount > 1) {
                        selectedCount = 1;
                        Toast.makeText(getApplicationContext(),
                                getString(StringIds.maxSelectionPrefix) + " "
                                        + selectedCount + " " + getString(StringIds.maxSelectionSuffix), Toast.LENGTH_SHORT).show();
                    } else {
                        selectionManager.addPhoto(item);
                        selectionManager.setSelectedPosition(position);
                    }
                    break;
                case "my_double_frames":
                    if (selectedCount > 2) {
                        selectedCount = 2;
                        Toast.makeText(getApplicationContext(),
                                getString(StringIds.maxSelectionPrefix) + " "
                                        + selectedCount + " " + getString(StringIds.maxSelectionSuffix), Toast.LENGTH_SHORT).show();
                    } else {
                        selectionManager.addPhoto(item);
                        selectionManager.setSelectedPosition(position);
                    }

                    break;
                case "my_triple_frames":
                    if (selectedCount > 3) {
                        selectedCount = 3;
                        Toast.makeText(getApplicationContext(),
                                getString(StringIds.maxSelectionPrefix) + " "
                                        + selectedCount + " " + getString(StringIds.maxSelectionSuffix), Toast.LENGTH_SHORT).show();
                    } else {
                        selectionManager.addPhoto(item);
                        selectionManager.setSelectedPosition(position);
                    }
                    break;
                case "my_four_frames":
                    if (selectedCount > 4) {
                        selectedCount = 4;
                        Toast.makeText(getApplicationContext(),
                                getString(StringIds.maxSelectionPrefix) + " "
                                        + selectedCount + " " + getString(StringIds.maxSelectionSuffix), Toast.LENGTH_SHORT).show();
                    } else {
                        selectionManager.addPhoto(item);
                        selectionManager.setSelectedPosition(position);
                    }
                    break;
                case "my_five_frames":
                    if (selectedCount > 5) {
                        selectedCount = 5;
                        Toast.makeText(getApplicationContext(),
                                getString(StringIds.maxSelectionPrefix) + " "
                                        + selectedCount + " " + getString(StringIds.maxSelectionSuffix), Toast.LENGTH_SHORT).show();
                    } else {
                        selectionManager.addPhoto(item);
                        selectionManager.setSelectedPosition(position);
                    }
                    break;
            }
        }

        // Runs for every tap, whether the photo was added or refused, so the counter, the strip and
        // the button always match the adapter.
        selectedCount = selectionManager.getSelectedCount();
        selectedAdapter.refresh();
        updatePickButton();
    }

    /**
     * Removes the strip entry at position from the grid adapter's selected list. It first lowers
     * that photo's count, which has to be read before the entry is gone. Example with three
     * entries and position 3: get(3) throws, so index 2 is lowered and removed instead. Any other
     * exception is only logged and leaves the list as it was.
     */
    private void onSelectedItemRemoved(int position, SelectedItem item) {
        try {
            selectionManager.getSelectedItems().get(position).getPhoto().decrementCount();
            selectionManager.getSelectedItems().remove(position);
        } catch (IndexOutOfBoundsException e) {
            // fall back to the previous entry when the position is past the end
            selectionManager.getSelectedItems().get(position - 1).getPhoto().decrementCount();
            selectionManager.getSelectedItems().remove(position - 1);
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectedAdapter.refresh();
        updatePickButton();
        // Set from the adapter after the strip and the button have been refreshed, so a failed
        // removal leaves it unchanged.
        selectedCount = selectionManager.getSelectedCount();
    }

    /**
     * Switches the grid to the folder at the tapped row. The row position is passed straight
     * through as the folder index, so the folder list adapter and the grid adapter are expected to
     * list folders in the same order.
     */
    private void onFolderItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            pickerFragment.getGridAdapter().setCurrentFolderIndex(position);
            pickerFragment.getGridAdapter().refresh();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks the chosen count against what the current layout needs. On an exact match it starts
     * ImageLoadTask with the count as its single string argument and sets the flag naming the
     * editor to open when loading ends. A mismatch sets showMsg, which is shown as a toast at the
     * end of the mode's branch.
     */
    private void onPickButtonClick(View view) {
        try {
            String showMsg = null;
            pickButton.startAnimation(buttonAnimation);
            // Taken before any check, so the background loads work from the list as it stood at
            // this press.
            selectedPaths = pickerFragment.getGridAdapter().getSelectedPaths();
            // Zero chosen always stops here with the select-image toast, whatever the mode.
            if (selectedCount == 0) {
                Toast.makeText(getApplicationContext(), getString(StringIds.selectImage), Toast.LENGTH_SHORT).show();
                return;
            }
            if (checkFrom != null && checkFrom.equals("mask_frames")) {
                // The intent is filled with all mask_frames extras before the count is known. It
                // is reused by startCollageEditor when the load ends.
                editIntent = new Intent(getApplicationContext(), PhotoCollageEditActivity.class);
                editIntent.putExtra("check_from", checkFrom);
                editIntent.putExtra("key_frame_type", frameType);
                editIntent.putExtra("key_tab_pos", tabPosition);
                editIntent.putExtra("home", homeFlag);
                editIntent.putExtra("no_of_frames", frameCount);
                editIntent.putExtra("key_image_pos", imagePosition);
                if (homeFlag) {
                    try {
                        // Needs exactly as many photos as the frame count: CLASSIC two to five,
                        // CROSS two to four, SHAPE one. Other frame counts set no message and
                        // start nothing.
                        switch (frameType) {
                            case CLASSIC:
                                switch (frameCount) {
                                    case TWO_FRAMES:
                                        if (selectedCount == 2) {
                                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                                            editorLaunched = true;
                                        } else showMsg = "please select 2 images";
                                        break;

                                    case THREE_FRAMES:
                                        if (selectedCount == 3) {
                                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                                            editorLaunched = true;
                                        } else showMsg = "please select 3 images";
                                        break;
                                    case FOUR_FRAMES:
                                        if (selectedCount == 4) {
                                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                                            editorLaunched = true;
                                        } else showMsg = "please select 4 images";
                                        break;
                                    case FIVE_FRAMES:
                                        if (selectedCount == 5) {
                                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                                            editorLaunched = true;
                                        } else showMsg = "please select 5 images";
                                        break;
                                }
                                break;
                            case CROSS:
                                switch (frameCount) {
                                    case TWO_FRAMES:
                                        if (selectedCount == 2) {
                                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                                            editorLaunched = true;
                                        } else showMsg = "please select 2 images";
                                        break;

                                    case THREE_FRAMES:
                                        if (selectedCount == 3) {
                                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                                            editorLaunched = true;
                                        } else showMsg = "please select 3 images";
                                        break;
                                    case FOUR_FRAMES:
                                        if (selectedCount == 4) {
                                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                                            editorLaunched = true;
                                        } else showMsg = "please select 4 images";
                                        break;
                                }
                                break;
                            case SHAPE:
                                if (selectedCount == 1) {
                                    new ImageLoadTask().execute(String.valueOf(selectedCount));
                                    editorLaunched = true;
                                } else showMsg = "please select the image";

                                break;
                        }
                    } catch (Exception ex) {
                        // An exception here, such as a switch on a null frame type, blanks the
                        // message so no toast appears and nothing starts.
                        showMsg = "";
                        ex.printStackTrace();
                    }
                } else {
                    try {
                        switch (frameType) {
                            case CLASSIC:
                                // Outside the home path, CLASSIC needs tabPosition plus one
                                // photos, so tab 0 needs 1 and tab 7 needs 8. On tab 0 a different
                                // count sets no message and the method ends without a toast. A tab
                                // past 7 matches no case.
                                switch (tabPosition) {
                                    case 0:
                                        if (selectedCount == 1) {
                                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                                            editorLaunched = true;
                                        }
                                        break;
                                    case 1:
                                        if (selectedCount == 2) {
                                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                                            editorLaunched = true;
                                        } else showMsg = getString(StringIds.selectTwoImages);
                                        break;
                                    case 2:
                                        if (selectedCount == 3) {
                                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                                            editorLaunched = true;
                                        } else showMsg = getString(StringIds.selectThreeImages);
                                        break;
                                    case 3:
                                        if (selectedCount == 4) {
                                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                                            editorLaunched = true;
                                        } else showMsg = getString(StringIds.selectFourImages);
                                        break;
                                    case 4:
                                        if (selectedCount == 5) {
                                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                                            editorLaunched = true;
                                        } else showMsg = getString(StringIds.selectFiveImages);
                                        break;
                                    case 5:
                                        if (selectedCount == 6) {
                                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                                            editorLaunched = true;
                                        } else showMsg = getString(StringIds.selectSixImages);
                                        break;
                                    case 6:
                                        if (selectedCount == 7) {
                                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                                            editorLaunched = true;
                                        } else showMsg = getString(StringIds.selectSevenImages);
                                        break;
                                    case 7:
                                        if (selectedCount == 8) {
                                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                                            editorLaunched = true;
                                        } else showMsg = getString(StringIds.selectEightImages);
                                        break;
                                }
                                break;
                            case SHAPE:
                                if (selectedCount == 1) {
                                    new ImageLoadTask().execute(String.valueOf(selectedCount));
                                    editorLaunched = true;
                                } else showMsg = getString(StringIds.selectImage);
                                break;
                            case CROSS:
                                // Cross layouts here use the frame count, not the tab, and need
                                // two to four photos.
                                switch (frameCount) {
                                    case TWO_FRAMES:
                                        if (selectedCount == 2) {
                                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                                            editorLaunched = true;
                                        } else showMsg = getString(StringIds.selectTwoImages);
                                        break;
                                    case THREE_FRAMES:
                                        if (selectedCount == 3) {
                                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                                            editorLaunched = true;
                                        } else showMsg = getString(StringIds.selectThreeImages);
                                        break;
                                    case FOUR_FRAMES:
                                        if (selectedCount == 4) {
                                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                                            editorLaunched = true;
                                        } else showMsg = getString(StringIds.selectFourImages);
                                        break;
                                }
                                break;
                        }
                    } catch (Exception ex) {
                        showMsg = "";
                        ex.printStackTrace();
                    }
                }

                // After a successful launch showMsg is still null, so this returns. Only a count
                // mismatch reaches the toast.
                if (showMsg == null || showMsg.equals(""))
                    return;
                else
                    Toast.makeText(getApplicationContext(), showMsg, Toast.LENGTH_SHORT).show();

            } else if (checkFrom != null && checkFrom.equals("sin_dou_tri_fou")) {
                // Carries only the frame type name and image position. The fallback in
                // startFrameEditor also adds check_from when it has to rebuild the intent.
                editIntent = new Intent(getApplicationContext(), CollageFramesEditActivity.class);
                editIntent.putExtra("selected_frame_type", frameTypeName);
                editIntent.putExtra("sel_img_pos", imagePosition);
                // Turns the name into 0 to 4, then requires index plus one photos; for example,
                // my_triple_frames gives 2 and needs 3. An unknown name keeps -1, which matches no
                // case, so nothing starts and, with showMsg null, no toast shows.
                int index = -1;
                switch (frameTypeName) {
                    case "my_single_frames":
                        index = 0;
                        break;
                    case "my_double_frames":
                        index = 1;
                        break;
                    case "my_triple_frames":
                        index = 2;
                        break;
                    case "my_four_frames":
                        index = 3;
                        break;
                    case "my_five_frames":
                        index = 4;
                        break;
                }
                switch (index) {
                    case 0:
                        if (selectedCount == 1) {
                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                            frameEditorLaunched = true;
                        } else showMsg = getString(StringIds.selectOneImage);
                        break;
                    case 1:
                        if (selectedCount == 2) {
                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                            frameEditorLaunched = true;
                        } else showMsg = getString(StringIds.selectTwoImages);
                        break;
                    case 2:
                        if (selectedCount == 3) {
                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                            frameEditorLaunched = true;
                        } else showMsg = getString(StringIds.selectThreeImages);
                        break;
                    case 3:
                        if (selectedCount == 4) {
                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                            frameEditorLaunched = true;
                        } else showMsg = getString(StringIds.selectFourImages);
                        break;
                    case 4:
                        if (selectedCount == 5) {
                            new ImageLoadTask().execute(String.valueOf(selectedCount));
                            frameEditorLaunched = true;
                        } else showMsg = getString(StringIds.selectFiveImages);
                        break;
                }
                if (showMsg == null || showMsg.equals(""))
                    return;
                else
                    Toast.makeText(getApplicationContext(), showMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Decodes the chosen photos off the UI thread, then opens the editor. It is started only from
     * onPickButtonClick, with the chosen count as a decimal string. onPreExecute sets the decode
     * size and frees old bitmaps, doInBackground loads that many slots, and onPostExecute hands
     * over to the ads manager.
     */
    private class ImageLoadTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            try {
                if (progressDialog != null) {
                    if (!progressDialog.isShowing())
                        progressDialog.show();
                }
                // Runs on the UI thread before doInBackground starts, so the previous static
                // bitmaps are released before any new decode begins.
                recycleBitmaps();
                // smaller decode size for many images or on low-end devices
                if (selectedCount <= 4) {
                    if (!BitmapUtils.isLowEndDevice(PhotoMultiSelectionActivity.this))
                        BitmapUtils.maxImageSize = 512;
                    else
                        BitmapUtils.maxImageSize = 256;
                } else {
                    BitmapUtils.maxImageSize = 256;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Parses the count and fills slots 1 through that count in order, each from one index of
         * selectedPaths. A count outside 1 to 8 loads nothing. The result is always null, and
         * onLoadFinished opens the editor based only on the launch flags, whether or not the
         * decodes worked.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                switch (Integer.parseInt(params[0])) {
                    case 1:
                        loadBitmap1();
                        break;
                    case 2:
                        loadBitmap1();
                        loadBitmap2();
                        break;
                    case 3:
                        loadBitmap1();
                        loadBitmap2();
                        loadBitmap3();
                        break;
                    case 4:
                        loadBitmap1();
                        loadBitmap2();
                        loadBitmap3();
                        loadBitmap4();
                        break;
                    case 5:
                        loadBitmap1();
                        loadBitmap2();
                        loadBitmap3();
                        loadBitmap4();
                        loadBitmap5();
                        break;
                    case 6:
                        loadBitmap1();
                        loadBitmap2();
                        loadBitmap3();
                        loadBitmap4();
                        loadBitmap5();
                        loadBitmap6();
                        break;
                    case 7:
                        loadBitmap1();
                        loadBitmap2();
                        loadBitmap3();
                        loadBitmap4();
                        loadBitmap5();
                        loadBitmap6();
                        loadBitmap7();
                        break;
                    case 8:
                        loadBitmap1();
                        loadBitmap2();
                        loadBitmap3();
                        loadBitmap4();
                        loadBitmap5();
                        loadBitmap6();
                        loadBitmap7();
                        loadBitmap8();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the UI thread once doInBackground returns, and only forwards to
            // onLoadFinished.
            onLoadFinished(s);
        }

        protected void onLoadFinished(String result) {
            // The collage flag is checked before the frame flag. With neither set, the dialog
            // closes and nothing opens. The second argument to showInterstitialThen is passed
            // through unchanged.
            try {
                if (progressDialog != null) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
                if (editorLaunched) {
                    // The editor is started from the callback passed to showInterstitialThen,
                    // after the progress dialog has been dismissed.
                    PhotoCollageGridMakerApplication.getInstance().getAdsManager().showInterstitialThen(() -> {
                        startCollageEditor();
                    }, 1);
                } else if (frameEditorLaunched) {
                    PhotoCollageGridMakerApplication.getInstance().getAdsManager().showInterstitialThen(() -> {
                        startFrameEditor();
                    }, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Opens PhotoCollageEditActivity for a result under requestCode, so a RESULT_OK reply
         * makes onActivityResult reload the photos. If editIntent is null, it is rebuilt from the
         * mask_frames fields with the same six extras used in onPickButtonClick.
         */
        private void startCollageEditor() {
            try {
                if (editIntent != null)
                    startActivityForResult(editIntent, requestCode);
                else {
                    try {
                        editIntent = new Intent(getApplicationContext(), PhotoCollageEditActivity.class);
                        editIntent.putExtra("check_from", checkFrom);
                        editIntent.putExtra("key_frame_type", frameType);
                        editIntent.putExtra("key_tab_pos", tabPosition);
                        editIntent.putExtra("home", homeFlag);
                        editIntent.putExtra("no_of_frames", frameCount);
                        editIntent.putExtra("key_image_pos", imagePosition);
                        startActivityForResult(editIntent, requestCode);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Opens CollageFramesEditActivity for a result under the same requestCode. A null
         * editIntent is rebuilt with check_from, the frame type name and the image position.
         */
        private void startFrameEditor() {
            try {
                if (editIntent != null)
                    startActivityForResult(editIntent, requestCode);
                else {
                    editIntent = new Intent(getApplicationContext(), CollageFramesEditActivity.class);
                    editIntent.putExtra("check_from", checkFrom);
                    editIntent.putExtra("selected_frame_type", frameTypeName);
                    editIntent.putExtra("sel_img_pos", imagePosition);
                    startActivityForResult(editIntent, requestCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Slot 1: the first path is stored in AppHelper.path1 before decoding, so the path is set even
     * if the decode fails. An OutOfMemoryError posts a toast through runOnUiThread, since this
     * runs inside doInBackground. Any other exception, such as fewer paths than slots, is only
     * logged, and bitmap1 stays as recycleBitmaps left it.
     */
    private void loadBitmap1() {
        try {
            AppHelper.path1 = (String) selectedPaths.get(0);
            AppHelper.bitmap1 = BitmapUtils.decodeBitmap(AppHelper.path1);
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
            runOnUiThread(() -> showLoadError1());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slot 2 from index 1, with the same steps and failure handling as loadBitmap1. It reads the
     * list again rather than path2, which gives the same string.
     */
    private void loadBitmap2() {
        try {
            AppHelper.path2 = (String) selectedPaths.get(1);
            AppHelper.bitmap2 = BitmapUtils.decodeBitmap((String) selectedPaths.get(1));
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
            runOnUiThread(() -> showLoadError2());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slot 3 from index 2, with the same steps as loadBitmap1: path first, then decode, a toast on
     * out-of-memory, and logging for anything else.
     */
    private void loadBitmap3() {
        try {
            AppHelper.path3 = (String) selectedPaths.get(2);
            AppHelper.bitmap3 = BitmapUtils.decodeBitmap((String) selectedPaths.get(2));
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
            runOnUiThread(() -> showLoadError3());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slot 4 from index 3, with the same steps as loadBitmap1. It runs only for counts of 4 or
     * more.
     */
    private void loadBitmap4() {
        try {
            AppHelper.path4 = (String) selectedPaths.get(3);
            AppHelper.bitmap4 = BitmapUtils.decodeBitmap((String) selectedPaths.get(3));
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
            runOnUiThread(() -> showLoadError4());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slot 5 from index 4, with the same steps as loadBitmap1. It runs only for counts of 5 or
     * more.
     */
    private void loadBitmap5() {
        try {
            AppHelper.path5 = (String) selectedPaths.get(4);
            AppHelper.bitmap5 = BitmapUtils.decodeBitmap((String) selectedPaths.get(4));
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
            runOnUiThread(() -> showLoadError5());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slot 6 from index 5, with the same steps as loadBitmap1. Counts of 6 or more come only from
     * the non-home CLASSIC tabs 5 to 7.
     */
    private void loadBitmap6() {
        try {
            AppHelper.path6 = (String) selectedPaths.get(5);
            AppHelper.bitmap6 = BitmapUtils.decodeBitmap((String) selectedPaths.get(5));
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
            runOnUiThread(() -> showLoadError6());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slot 7 from index 6, with the same steps as loadBitmap1. It runs only for counts of 7 or 8.
     */
    private void loadBitmap7() {
        try {
            AppHelper.path7 = (String) selectedPaths.get(6);
            AppHelper.bitmap7 = BitmapUtils.decodeBitmap((String) selectedPaths.get(6));
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
            runOnUiThread(() -> showLoadError7());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slot 8 from index 7, with the same steps as loadBitmap1. It runs only for a count of 8,
     * which comes from non-home CLASSIC tab 7.
     */
    private void loadBitmap8() {
        try {
            AppHelper.path8 = (String) selectedPaths.get(7);
            AppHelper.bitmap8 = BitmapUtils.decodeBitmap((String) selectedPaths.get(7));
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
            runOnUiThread(() -> showLoadError8());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the image-load-failed toast on the UI thread for slot 1's out-of-memory case. All
     * eight showLoadError methods show the same text, and each catches its own failure.
     */
    private void showLoadError1() {
        try {
            Toast.makeText(getApplicationContext(), getString(StringIds.imageLoadFailed),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception p) {
            p.printStackTrace();
        }
    }

    /**
     * Same toast as showLoadError1, posted from loadBitmap2.
     */
    private void showLoadError2() {
        try {
            Toast.makeText(getApplicationContext(), getString(StringIds.imageLoadFailed),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception p) {
            p.printStackTrace();
        }
    }

    /**
     * Same toast as showLoadError1, posted from loadBitmap3.
     */
    private void showLoadError3() {
        try {
            Toast.makeText(getApplicationContext(), getString(StringIds.imageLoadFailed),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception p) {
            p.printStackTrace();
        }
    }

    /**
     * Same toast as showLoadError1, posted from loadBitmap4.
     */
    private void showLoadError4() {
        try {
            Toast.makeText(getApplicationContext(), getString(StringIds.imageLoadFailed),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception p) {
            p.printStackTrace();
        }
    }

    /**
     * Same toast as showLoadError1, posted from loadBitmap5.
     */
    private void showLoadError5() {
        try {
            Toast.makeText(getApplicationContext(), getString(StringIds.imageLoadFailed),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception p) {
            p.printStackTrace();
        }
    }

    /**
     * Same toast as showLoadError1, posted from loadBitmap6.
     */
    private void showLoadError6() {
        try {
            Toast.makeText(getApplicationContext(), getString(StringIds.imageLoadFailed),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception p) {
            p.printStackTrace();
        }
    }

    /**
     * Same toast as showLoadError1, posted from loadBitmap7.
     */
    private void showLoadError7() {
        try {
            Toast.makeText(getApplicationContext(), getString(StringIds.imageLoadFailed),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception p) {
            p.printStackTrace();
        }
    }

    /**
     * Same toast as showLoadError1, posted from loadBitmap8.
     */
    private void showLoadError8() {
        try {
            Toast.makeText(getApplicationContext(), getString(StringIds.imageLoadFailed),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception p) {
            p.printStackTrace();
        }
    }

    /**
     * Frees and clears each of the eight static bitmaps that is still live. A null slot is
     * skipped, and a bitmap that is already recycled fails the check and keeps its reference. One
     * try covers all eight, so an exception stops the clearing at that slot.
     */
    private void recycleBitmaps() {
        try {
            if (AppHelper.bitmap1 != null && !AppHelper.bitmap1.isRecycled()) {
                AppHelper.bitmap1.recycle();
                AppHelper.bitmap1 = null;
            }
            if (AppHelper.bitmap2 != null && !AppHelper.bitmap2.isRecycled()) {
                AppHelper.bitmap2.recycle();
                AppHelper.bitmap2 = null;
            }
            if (AppHelper.bitmap3 != null && !AppHelper.bitmap3.isRecycled()) {
                AppHelper.bitmap3.recycle();
                AppHelper.bitmap3 = null;
            }
            if (AppHelper.bitmap4 != null && !AppHelper.bitmap4.isRecycled()) {
                AppHelper.bitmap4.recycle();
                AppHelper.bitmap4 = null;
            }
            if (AppHelper.bitmap5 != null && !AppHelper.bitmap5.isRecycled()) {
                AppHelper.bitmap5.recycle();
                AppHelper.bitmap5 = null;
            }
            if (AppHelper.bitmap6 != null && !AppHelper.bitmap6.isRecycled()) {
                AppHelper.bitmap6.recycle();
                AppHelper.bitmap6 = null;
            }
            if (AppHelper.bitmap7 != null && !AppHelper.bitmap7.isRecycled()) {
                AppHelper.bitmap7.recycle();
                AppHelper.bitmap7 = null;
            }
            if (AppHelper.bitmap8 != null && !AppHelper.bitmap8.isRecycled()) {
                AppHelper.bitmap8.recycle();
                AppHelper.bitmap8 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * When the folder list is INVISIBLE, back shows it again instead of leaving. VISIBLE or GONE
     * both fall through to the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (imageListView.getVisibility() == View.INVISIBLE) {
            imageListView.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Enables the button while the grid adapter reports at least one chosen photo. The exact count
     * each layout needs is checked only when the button is pressed.
     */
    private void updatePickButton() {
        try {
            int count = selectionManager.getSelectedCount();
            pickButton.setEnabled(count > 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returns a newly taken photo, and the photo is added to the folder list and to
        // the selection.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            stateHelper.scanCurrentPhoto();
            // With no folders loaded yet, the photo is not inserted anywhere and the selection is
            // left unchanged.
            if (selectionManager.getFolders().size() > 0) {
                String photoPath = stateHelper.getCurrentPhotoPath();
                PhotoFolder photoFolder = selectionManager.getFolders().get(0);
                // The item id is the path's hash code, so the same path always gives the same id.
                PhotoItem photo = new PhotoItem(photoPath.hashCode(), photoPath);
                // Placed at index 0 of the first folder and made its cover. The loop below then
                // does the same for the first folder named like Environment.DIRECTORY_PICTURES and
                // stops there.
                photoFolder.getPhotos().add(0, photo);
                photoFolder.setCoverPath(photoPath);
                List<PhotoFolder> folders = selectionManager.getFolders();

                for (PhotoFolder folder : folders) {
                    if (folder.getName().equals(Environment.DIRECTORY_PICTURES)) {
                        folder.getPhotos().add(0, photo);
                        folder.setCoverPath(photoPath);
                        break;
                    }
                }

                // The photo is added unless the selection already holds maxCount: with maxCount 5
                // and five chosen, the toast shows 5 and nothing is added. Only single-choice mode
                // with maxCount 1 or less replaces the whole selection with the new photo.
                if (multiChoose) {
                    if (selectionManager.getSelectedCount() >= this.maxCount) {
                        Toast.makeText(getActivityContext(),
                                getString(StringIds.maxPhotoCount, maxCount),
                                Toast.LENGTH_LONG).show();
                    } else {
                        selectionManager.addPhoto(photo);
                    }
                } else {
                    if (this.maxCount <= 1) {
                        selectionManager.clearItems();
                        selectionManager.addPhoto(photo);
                    } else {
                        if (selectionManager.getSelectedCount() >= this.maxCount) {
                            Toast.makeText(getActivityContext(),
                                    getString(StringIds.maxPhotoCount, maxCount),
                                    Toast.LENGTH_LONG).show();
                        } else {
                            selectionManager.addPhoto(photo);
                        }
                    }
                }

                // The same resync as after a tap, plus refreshes of the grid and folder list,
                // since a photo was just inserted into their folders.
                selectedCount = selectionManager.getSelectedCount();
                selectedAdapter.refresh();
                updatePickButton();
                selectionManager.refresh();
                pickerFragment.getListAdapter().notifyDataSetChanged();
            }
        } else if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            pickerFragment.loadPhotos();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty results array returns before the request code is checked.
        if (grantResults.length == 0) {
            return;
        }
        // Request 33 loads photos when its second result is granted or, failing that, its first:
        // [DENIED, GRANTED] and [GRANTED, DENIED] both load, while [DENIED] does not.
        if (requestCode == 33) {
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                pickerFragment.loadPhotos();
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickerFragment.loadPhotos();
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // The holder's state is read back before the base class restore. It includes the current
        // photo path that onActivityResult reads for request 1.
        stateHelper.restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The holder writes its state into the bundle before the base class adds its own, so that
        // path survives the activity being recreated while another activity is in front.
        stateHelper.saveState(outState);
        super.onSaveInstanceState(outState);
    }
}
