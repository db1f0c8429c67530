/*
 * An activity that only sets the fg_imageview layout as its content, with no other behavior.
 */
package com.ralbelio.fragments;

import android.app.Activity;
import android.os.Bundle;

import com.ralbelio.property.R;

public class ImageViewFragment extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fg_imageview);
    }


}
