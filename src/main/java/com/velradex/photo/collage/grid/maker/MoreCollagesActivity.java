package com.velradex.photo.collage.grid.maker;

import android.os.Bundle;

import base.BaseActivity;

/**
 * Shows the tabbed frame layouts of the collage type it is started with (extra key_frame_type).
 */
public class MoreCollagesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameStyleFragment fragment = new FrameStyleFragment();
        fragment.setStyle((AppHelper.CollageType) getIntent().getSerializableExtra("key_frame_type"));
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
