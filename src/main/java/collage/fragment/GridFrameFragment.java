/*
 * Shows frame images in a three-column grid and, when one is tapped, opens the multi-image picker
 * for that frame after the ads manager's interstitial step. Callers set it up through setGridType,
 * showFrames, setMode and setPage. A tap is turned into a frame index across pages, and for the
 * cross layout in mode 1 that index also chooses between three and four frames. The adapter is
 * rebuilt in onCreate, onCreateView and showFrames, so whichever of these ran last sets the list's
 * data.
 */
package collage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collage.adapter.ImageListAdapter;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.velradex.photo.collage.grid.maker.AppHelper.CollageType;
import com.velradex.photo.collage.grid.maker.AppHelper.FrameCount;
import com.velradex.photo.collage.grid.maker.application.PhotoCollageGridMakerApplication;
import com.velradex.photo.collage.grid.maker.multi_imagepicker.PhotoMultiSelectionActivity;

public class GridFrameFragment extends Fragment implements ImageListAdapter.OnItemClickListener {
   private RecyclerView recyclerView;
   private int selectedPosition;
   private int selectedTab;
   private CollageType gridType;
   private FrameCount frameCount;
   private int[] frameIds;
   private int screenWidth;
   private ImageListAdapter adapter;
   private int mode = 0;
   private int pageIndex = 0;

   /**
    * Passes the current type, count, adjusted position and tab as extras; a failure to start the
    * activity is only logged.
    */
   private void launchPicker() {
      try {
         Intent intent = new Intent(this.getActivity(), PhotoMultiSelectionActivity.class);
         intent.putExtra("check_from", "mask_frames");
         intent.putExtra("home", false);
         intent.putExtra("key_frame_type", gridType);
         intent.putExtra("no_of_frames", frameCount);
         intent.putExtra("key_image_pos", selectedPosition);
         intent.putExtra("key_tab_pos", selectedTab);

         startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * If this runs before the view exists, the list gets the new ids later because onCreateView
    * builds another adapter from the frameIds field.
    */
   public void showFrames(FrameCount count, int[] ids) {
      this.frameIds = ids;
      frameCount = count;
      // The adapter is rebuilt with the new ids.
      this.adapter = new ImageListAdapter(this, frameIds, screenWidth);

      if (this.recyclerView != null) {
         this.recyclerView.setAdapter(adapter);
      }

      adapter.refresh();
   }

   public void setGridType(CollageType type, int tab) {
      gridType = type;
      selectedTab = tab;
   }

   @Override
   public void onItemClick(int position) {
      // Each page holds 18 frames.
      selectedPosition = position + this.pageIndex * 18;
      if (gridType == CollageType.CROSS && mode == 1) {
         // Indices 0 to 11 keep three frames; from 12 on, the index is shifted down, so 22 becomes
         // 10 with four frames.
         if (selectedPosition <= 11) {
            frameCount = FrameCount.THREE_FRAMES;
         } else {
            selectedPosition -= 12;
            frameCount = FrameCount.FOUR_FRAMES;
         }
      }

      PhotoCollageGridMakerApplication.getInstance().getAdsManager().showInterstitialThen(
              this::launchPicker
              ,1);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The width is read only here, so an adapter built by showFrames before onCreate receives a
      // width of 0.
      screenWidth = this.getResources().getDisplayMetrics().widthPixels;
      adapter = new ImageListAdapter(this, frameIds, screenWidth);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(LayoutIds.frameGridFragment, container, false);
      recyclerView = view.findViewById(ViewIds.frameList);
      // Three columns, vertical, not reversed.
      GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
      recyclerView.setLayoutManager(layoutManager);
      ImageListAdapter newAdapter = new ImageListAdapter(this, frameIds, screenWidth);
      this.adapter = newAdapter;
      recyclerView.setAdapter(this.adapter);
      return view;
   }

   public void setMode(int mode) {
      this.mode = mode;
   }

   public void setPage(int page) {
      this.pageIndex = page;
   }
}
