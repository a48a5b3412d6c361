/*
 * Lets the user tap one photo to fill a collage frame slot, then closes with a result. onCreate
 * reads the target slot from the from extra, sets the static decode size cap from the frame count,
 * and wires the picker fragment's grid adapter so that any tap goes to setFrameImageAndFinish.
 * That method decodes the file into the matching AppHelper bitmap and path fields. The grid
 * adapter's selected list also backs a horizontal strip whose remove action lowers the photo's
 * count. A camera result adds the captured file to folder 0 and the Pictures folder, and a granted
 * permission request reloads the photos.
 */
package com.velradex.photo.collage.grid.maker.multi_imagepicker;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds2;
import app.res.StringIds;
import app.res.ViewIds;

import com.velradex.photo.collage.grid.maker.AppHelper;

import java.util.List;
import java.util.Objects;

public class PhotoSingleSelectionActivity extends base.BaseActivity {

    private PhotoAdapter photoAdapter;
    private SelectedAdapter selectedAdapter;
    /**
     * Read from MULTI_CHOOSE; it is only consulted in onActivityResult to decide how a captured
     * photo joins the selection.
     */
    private boolean multiChoose = false;
    private Button doneButton;
    private PhotoPickerFragment pickerFragment;

    private PhotoPathHolder pathHelper;

    /**
     * Selection limit, replaced in onCreate by MAX_COUNT (default 5); used in the done button text
     * and in the capture limit checks.
     */
    private int maxCount = 5;
    private ListView folderList;
    /**
     * Index of the last folder clicked; onCreate reads it before the click listener is attached,
     * so the folder list starts with row 0 checked.
     */
    private int selectedPosition;
    private static void onEmptyClick(View view){
        // do nothing
    }

    /**
     * Each of these helpers shows the same out-of-memory toast; setFrameImageAndFinish posts one
     * through runOnUiThread when decoding fails.
     */
    private void showMemoryErrorToastFrame7() {
        try {
            Toast.makeText(getApplicationContext(), getString(StringIds.outOfMemory), Toast.LENGTH_SHORT).show();
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    private void showMemoryErrorToastFrame8() {
        try {
            Toast.makeText(getApplicationContext(), getString(StringIds.outOfMemory), Toast.LENGTH_SHORT).show();
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    private void showMemoryErrorToastFrame6() {
        try {
            Toast.makeText(getApplicationContext(), getString(StringIds.outOfMemory), Toast.LENGTH_SHORT).show();
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    private void showMemoryErrorToastFrame5() {
        try {
            Toast.makeText(getApplicationContext(), getString(StringIds.outOfMemory), Toast.LENGTH_SHORT).show();
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    private void showMemoryErrorToastFrame4() {
        try {
            Toast.makeText(getApplicationContext(), getString(StringIds.outOfMemory), Toast.LENGTH_SHORT).show();
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    private void showMemoryErrorToastFrame3() {
        try {
            Toast.makeText(getApplicationContext(), getString(StringIds.outOfMemory), Toast.LENGTH_SHORT).show();
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    private void showMemoryErrorToastFrame2() {
        try {
            Toast.makeText(getApplicationContext(), getString(StringIds.outOfMemory), Toast.LENGTH_SHORT).show();
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    private void showMemoryErrorToastFrame0() {
        try {
            Toast.makeText(getApplicationContext(), getString(StringIds.outOfMemory), Toast.LENGTH_SHORT).show();
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Decodes the tapped photo into the frame slot chosen by fromSource (0 to 7), stores the
     * bitmap and path in the static AppHelper fields, then finishes. For example, from = 3 writes
     * frame3Bitmap and frame3Path. Only an OutOfMemoryError shows a toast; other exceptions are
     * just printed. A fromSource outside 0 to 7 skips decoding and still returns RESULT_OK.
     */
    private void setFrameImageAndFinish(int position, PhotoItem photo,
                                        int selectedCount, int photoCount) {
        boolean loaded = false;
        switch (fromSource) {
            case 0: {
                // The path is assigned after decoding. If decoding throws, both the path field
                // and the bitmap field keep their previous values.
                try {
                    AppHelper.frame0Bitmap = util.BitmapUtils.decodeBitmap(photo.getPath());
                    AppHelper.frame0Path = photo.getPath();
                    loaded = true;
                } catch (java.lang.OutOfMemoryError e) {
                    e.printStackTrace();
                    // A toast must be shown on the UI thread; runOnUiThread runs it at once when
                    // the call is already on that thread.
                    runOnUiThread(() -> showMemoryErrorToastFrame0());
                } catch(Exception e){
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                try {
                    AppHelper.frame1Bitmap = util.BitmapUtils.decodeBitmap(photo.getPath());
                    AppHelper.frame1Path = photo.getPath();
                    loaded = true;
                } catch (java.lang.OutOfMemoryError e) {
                    e.printStackTrace();
                    runOnUiThread(() -> showMemoryErrorToastFrame2());
                } catch(Exception e){
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                try {
                    AppHelper.frame2Bitmap = util.BitmapUtils.decodeBitmap(photo.getPath());
                    AppHelper.frame2Path = photo.getPath();
                    loaded = true;
                } catch (java.lang.OutOfMemoryError e) {
                    e.printStackTrace();
                    runOnUiThread(() -> showMemoryErrorToastFrame3());
                } catch(Exception e){
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                try {
                    AppHelper.frame3Bitmap = util.BitmapUtils.decodeBitmap(photo.getPath());
                    AppHelper.frame3Path = photo.getPath();
                    loaded = true;
                } catch (java.lang.OutOfMemoryError e) {
                    e.printStackTrace();
                    runOnUiThread(() -> showMemoryErrorToastFrame4());
                } catch(Exception e){
                    e.printStackTrace();
                }
                break;
            }
            case 4: {
                try {
                    AppHelper.frame4Bitmap = util.BitmapUtils.decodeBitmap(photo.getPath());
                    AppHelper.frame4Path = photo.getPath();
                    loaded = true;
                } catch (java.lang.OutOfMemoryError e) {
                    e.printStackTrace();
                    runOnUiThread(() -> showMemoryErrorToastFrame5());
                } catch(Exception e){
                    e.printStackTrace();
                }
                break;
            }
            case 5: {
                try {
                    AppHelper.frame5Bitmap = util.BitmapUtils.decodeBitmap(photo.getPath());
                    AppHelper.frame5Path = photo.getPath();
                    loaded = true;
                } catch (java.lang.OutOfMemoryError e) {
                    e.printStackTrace();
                    runOnUiThread(() -> showMemoryErrorToastFrame6());
                } catch(Exception e){
                    e.printStackTrace();
                }
                break;
            }
            case 6: {
                try {
                    AppHelper.frame6Bitmap = util.BitmapUtils.decodeBitmap(photo.getPath());
                    AppHelper.frame6Path = photo.getPath();
                    loaded = true;
                } catch (java.lang.OutOfMemoryError e) {
                    e.printStackTrace();
                    runOnUiThread(() -> showMemoryErrorToastFrame7());
                } catch(Exception e){
                    e.printStackTrace();
                }
                break;
            }
            case 7: {
                try {
                    AppHelper.frame7Bitmap = util.BitmapUtils.decodeBitmap(photo.getPath());
                    AppHelper.frame7Path = photo.getPath();
                    loaded = true;
                } catch (java.lang.OutOfMemoryError e) {
                    e.printStackTrace();
                    runOnUiThread(() -> showMemoryErrorToastFrame8());
                } catch(Exception e){
                    e.printStackTrace();
                }
                break;
            }
        }

        // Reached even when decoding failed; the caller gets RESULT_CANCELED in that case.
        setResult(loaded || fromSource < 0 || fromSource > 7 ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    /**
     * Fills the doneCount string with the current selected count and maxCount, e.g. 2 and 5. Any
     * exception is printed and the text is left as it was.
     */
    private void updateDoneButtonText() {
        try {
            int count = photoAdapter.getSelectedCount();
            doneButton.setText(getString(StringIds.doneCount, count, maxCount));
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Called by the selected strip with a row position. The photo at that position drops its count
     * by one (never below zero) and leaves the grid adapter's list, then both adapters redraw so
     * the grid and the strip agree.
     */
    private void removeSelectedItem(int position, SelectedItem item) {
        ((SelectedItem) photoAdapter.getSelectedItems().get(position)).getPhoto().decrementCount();
        photoAdapter.getSelectedItems().remove(position);
        photoAdapter.notifyDataSetChanged();
        selectedAdapter.notifyDataSetChanged();
        updateDoneButtonText();
    }
    /**
     * Switches the grid to the clicked folder; the list row index is used directly as the folder
     * index, so row 0 is the first folder in the adapter's list.
     */
    private void onFolderItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;
        pickerFragment.getGridAdapter().setCurrentFolderIndex(position);
        pickerFragment.getGridAdapter().notifyDataSetChanged();
    }
    private int fromSource;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        multiChoose = getIntent().getBooleanExtra("MULTI_CHOOSE", false);
        int layoutResId = LayoutIds2.photoPickerActivity;
        setContentView(layoutResId);
        // requireNonNull throws when the intent carries no extras at all; a missing from key
        // yields 0, which selects frame slot 0.
        fromSource = Objects.requireNonNull(getIntent().getExtras()).getInt("from");

        // The FramesCount extra must be present, because the switch below dereferences it and a
        // null enum would throw there.
        AppHelper.FrameCount framesCount = (AppHelper.FrameCount) getIntent().getSerializableExtra("FramesCount");

        // Decode size cap. Five to eight frames always use 256; one to four frames use 512 unless
        // isLowEndDevice reports true. maxImageSize is static, so the value stays in effect for later
        // decodes.
        switch (framesCount) {
            case SINGLE_FRAMES:
            case TWO_FRAMES:
            case THREE_FRAMES:
            case FOUR_FRAMES: {
                if (util.BitmapUtils.isLowEndDevice(this)) {
                    util.BitmapUtils.maxImageSize = 256;
                } else {
                    util.BitmapUtils.maxImageSize = 512;
                }
                break;
            }
            case FIVE_FRAMES:
            case SIX_FRAMES:
            case SEVEN_FRAMES:
            case EIGHT_FRAMES: {
                util.BitmapUtils.maxImageSize = 256;
                break;
            }

        }

        View folderListView = findViewById(ViewIds.folderList);
        folderList = (ListView) folderListView;

        pathHelper = new PhotoPathHolder(getThisActivity());

        int defMaxCount = 5;
        maxCount = getIntent().getIntExtra("MAX_COUNT", defMaxCount);
        View doneBtnView = findViewById(ViewIds.doneButton);
        doneButton = (Button) doneBtnView;

        // init main fragment
        int id = ViewIds.pickerFragment;
        // Looked up after setContentView; the code below assumes the fragment is non-null and
        // reuses its grid and folder-list adapters.
        pickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentById(id);

        int count = 0;
        doneButton.setText(getString(StringIds.doneCountInitial, count, maxCount));
        // The done button does nothing on click; a photo is picked by tapping it in the grid,
        // which finishes the activity directly.
        doneButton.setOnClickListener((View v) -> {
            onEmptyClick(v);
        });

        PhotoSingleSelectionActivity activity = getThisActivity();
        photoAdapter = pickerFragment.getGridAdapter();
        // Every grid tap goes straight to decoding and finishing, so the grid itself never builds
        // up a selection here.
        photoAdapter.setItemClickListener((int position, PhotoItem photo, int selectedCount,
                                           int photoCount) ->
                activity.setFrameImageAndFinish(position, photo, selectedCount, photoCount));

        // create selected image list view
        List<SelectedItem> selectedItems = photoAdapter.getSelectedItems();
        // The strip is given the list object the grid adapter holds; removeSelectedItem edits that
        // list through photoAdapter and then notifies both adapters.
        selectedAdapter = new SelectedAdapter(getThisActivity(), selectedItems);
        int selectedId = ViewIds.selectedList;
        RecyclerView selectedView = (RecyclerView) findViewById(selectedId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.HORIZONTAL, false);
        selectedView.setLayoutManager(layoutManager);
        selectedView.setAdapter(selectedAdapter);
        androidx.recyclerview.widget.DefaultItemAnimator itemAnimator =
                new androidx.recyclerview.widget.DefaultItemAnimator();
        selectedView.setItemAnimator(itemAnimator);
        selectedAdapter.setRemoveListener(this::removeSelectedItem);

        // set folder list
        folderList.setAdapter(pickerFragment.getListAdapter());
        // selectedPosition still has its initial value 0 here, so row 0 is checked each time the
        // activity is created.
        if (selectedPosition == 0) {
            folderList.setItemChecked(0, true);
        }
        folderList.setOnItemClickListener(this::onFolderItemClick);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK is treated as a finished camera capture whose file path
        // pathHelper holds.
        if(requestCode == 1 && resultCode == RESULT_OK) {
            try {
                // scan the captured photo
                pathHelper.scanCurrentPhoto();

                // With no folders loaded there is nowhere to insert the photo; the media scan
                // above has still been requested.
                if (photoAdapter.getFolders().size() <= 0) {
                    return;
                }
                String path = pathHelper.getCurrentPhotoPath();
                PhotoFolder folder = (PhotoFolder) photoAdapter.getFolders().get(0);
                // The path's hashCode serves as the id, and PhotoItem uses that id for equals and
                // hashCode.
                PhotoItem photo = new PhotoItem(path.hashCode(), path);
                // Putting the photo at the front of folder 0 and making it the cover keeps the
                // newest-first order.
                folder.getPhotos().add(0, photo);
                folder.setCoverPath(path);

                // Only the first folder whose name equals Environment.DIRECTORY_PICTURES also gets
                // the photo; other folders are left alone.
                for (PhotoFolder pickerFolder : (List<PhotoFolder>) photoAdapter.getFolders()) {
                    if (!pickerFolder.getName().equals(Environment.DIRECTORY_PICTURES)) {
                        continue;
                    }
                    pickerFolder.getPhotos().add(0, photo);
                    pickerFolder.setCoverPath(path);
                    break;
                }

                // A capture adds to the selection. In multi mode it is added until maxCount is
                // reached. In single mode a maxCount of 1 or less replaces the current selection;
                // otherwise the same limit applies. Example: with maxCount 5 and 5 already
                // selected, the limit toast appears and nothing is added.
                if (multiChoose) {
                    // If multi choose, add and check max count
                    if (photoAdapter.getSelectedCount() >= maxCount) {
                        Toast.makeText(getThisActivity(), getString(
                                StringIds.selectionLimit,
                                maxCount), Toast.LENGTH_LONG).show();
                    } else {
                        photoAdapter.addPhoto(photo);
                    }
                } else { // Single pick, check current select count and max count
                    if (maxCount <= 1) {
                        photoAdapter.clearItems();
                        photoAdapter.addPhoto(photo);
                    } else {
                        if (photoAdapter.getSelectedCount() >= maxCount) {
                            Toast.makeText(getThisActivity(), getString(
                                    StringIds.selectionLimit,
                                    maxCount), Toast.LENGTH_LONG).show();
                        } else {
                            photoAdapter.addPhoto(photo);
                        }
                    }
                }

                // All views redraw after the folder and selection changes, so counts, covers and
                // the done text match.
                selectedAdapter.notifyDataSetChanged();
                updateDoneButtonText();
                photoAdapter.notifyDataSetChanged();
                pickerFragment.getListAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onBackPressed() {
        try {
            // A hidden folder list is shown again instead of leaving; only when it is visible or
            // GONE does back close the screen.
            if(folderList.getVisibility() == View.INVISIBLE) {
                folderList.setVisibility(View.VISIBLE);
            }
            else {
                super.onBackPressed();
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which Android delivers when the request is interrupted, is
        // ignored.
        if(grantResults.length == 0) {
            return;
        }
        // For request 33, photos load when either the second or the first result is a grant.
        if(requestCode == 33) {
            if(grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                pickerFragment.loadPhotos();
            }
            else if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickerFragment.loadPhotos();
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // The capture path is restored before the superclass restores the views, so it is
        // available again after the activity is recreated.
        pathHelper.restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the capture path only when one is held, so a later onActivityResult after
        // recreation can still find it.
        pathHelper.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns this; lambdas and helpers use it where they need the activity itself.
     */
    public PhotoSingleSelectionActivity getThisActivity() {
        return this;
    }
}
