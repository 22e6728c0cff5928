/*
 * Hosts HomeFragment as the whole content view, adding it only on first creation; after a
 * recreation the fragment manager restores the existing one.
 */
package com.moviecinemax.termaintec;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obbelix.ekasmnto.HomeFragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new HomeFragment()).commit();
        }
    }
}
