/*
 * Shows the device's photos in a two-column staggered grid, with a banner for the media
 * permission. onCreate makes the one photo list that both adapters share, keeps the fragment
 * across configuration changes, and starts a PhotoLoaderTask whose callback refills that list in
 * place. onCreateView builds the adapters over the list and wires the banner's two cards. The
 * select card asks for media permissions, and the settings card opens this app's system settings.
 * Returning from settings with permission granted hides the banner and loads again.
 */
package com.velradex.photo.collage.grid.maker.multi_imagepicker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.res.LayoutIds2;
import app.res.ViewIds;

import com.velradex.photo.collage.grid.maker.AppHelper;

import util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerFragment extends Fragment {
    private PhotoAdapter gridAdapter;
    private PhotoListAdapter listAdapter;
    /**
     * Shared by gridAdapter and listAdapter, so it is cleared and refilled in place.
     */
    private List photos;
    private Bundle loaderArgs;

    private CardView selectCard;
    private CardView settingsCard;
    private ConstraintLayout permissionBanner;

    private void showPhotos(List photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        // Both adapters are told about the change, since each reads the same list.
        gridAdapter.refresh();
        listAdapter.notifyDataSetChanged();
    }

    private void openAppSettings(View view) {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", requireActivity().getPackageName(), null);
            intent.setData(uri);
            // onActivityResult matches 34 to reload once the user comes back.
            startActivityForResult(intent, 34);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reloadPhotos(List photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        gridAdapter.refresh();
        listAdapter.notifyDataSetChanged();
    }

    public void loadPhotos() {
        // Hides the banner only when full image access is granted; the loader runs either way.
        if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED) {
            permissionBanner.setVisibility(View.GONE);
        }
        new PhotoLoaderTask(getActivity(), this.loaderArgs, this::reloadPhotos).execute(new String[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 34 && ContextCompat.checkSelfPermission(requireActivity(), "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED) {
            permissionBanner.setVisibility(View.GONE);
            loadPhotos();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.photos = new ArrayList();
        // A retained fragment skips onCreate on rotation, so the list and the loader run are kept.
        setRetainInstance(true);
        this.loaderArgs = new Bundle();
        // Only PhotoMultiSelectionActivity supplies the GIF setting; other hosts pass an empty
        // bundle.
        if (getActivity() instanceof PhotoMultiSelectionActivity) {
            this.loaderArgs.putBoolean("SHOW_GIF", ((PhotoMultiSelectionActivity) getActivity()).isShowGif());
        }
        new PhotoLoaderTask(getActivity(), this.loaderArgs, this::showPhotos).execute(new String[0]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds2.photoPickerFragment, container, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Half of the screen width left after subtracting AppHelper.dpToPx(125). For example, a
        // 1080 px screen where that call returns 375 gives (1080 - 375) / 2 = 352 px.
        final int columnWidth = (int) ((float) (displayMetrics.widthPixels - AppHelper.dpToPx(125.0f, getActivity())) / 2.0f);
        this.gridAdapter = new PhotoAdapter(getActivity(), this.photos, columnWidth);
        this.listAdapter = new PhotoListAdapter(getActivity(), this.photos);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Tells the RecyclerView that adapter changes do not alter its own size, so it need not
        // re-measure itself for them.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(gridAdapter);

        selectCard = view.findViewById(ViewIds.selectCard);
        settingsCard = view.findViewById(ViewIds.settingsCard);
        permissionBanner = view.findViewById(ViewIds.permissionBanner);

        // When PermissionUtils.needsMediaPermission is false the banner is always hidden;
        // otherwise it is hidden only once READ_MEDIA_IMAGES is granted.
        if (PermissionUtils.needsMediaPermission()) {
            if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED) {
                permissionBanner.setVisibility(View.GONE);
            }
        } else {
            permissionBanner.setVisibility(View.GONE);
        }
        selectCard.setOnClickListener(this::requestPermissions);
        settingsCard.setOnClickListener(this::openAppSettings);
        return view;
    }

    private void requestPermissions(View view) {
        // Requests both user-selected and full image access under code 33. The request goes
        // through the activity, so the activity receives the result.
        ActivityCompat.requestPermissions(requireActivity(), new String[]{
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                        Manifest.permission.READ_MEDIA_IMAGES
                },
                33);
    }

    /**
     * Package-private; null until onCreateView has run.
     */
    PhotoListAdapter getListAdapter() {
        return this.listAdapter;
    }

    PhotoAdapter getGridAdapter() {
        return this.gridAdapter;
    }
}
