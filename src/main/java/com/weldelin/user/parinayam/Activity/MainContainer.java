package com.weldelin.user.parinayam.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.weldelin.user.parinayam.Fragment.HomeFragment;
import com.weldelin.user.parinayam.Fragment.ProfileFragment;
import com.weldelin.user.parinayam.Fragment.SearchFragment;
import com.weldelin.user.parinayam.R;

/**
 * Holds every signed-in screen in fl_container; the bar above it switches between home, search
 * and the member's own profile.
 */
public class MainContainer extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_container);
        Button home = (Button) findViewById(R.id.btn_home);
        Button search = (Button) findViewById(R.id.btn_search);
        Button profile = (Button) findViewById(R.id.btn_profile);
        home.setOnClickListener(this);
        search.setOnClickListener(this);
        profile.setOnClickListener(this);
        // Only on first creation. After recreation the fragment manager restores the shown
        // fragment, and replacing here would discard it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new HomeFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home:
                // The first HomeFragment is the only one outside the back stack, so emptying the
                // stack brings it back (its view is recreated and reloads).
                getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            case R.id.btn_search:
                // Each tap pushes a new fragment, so repeated taps stack copies and Back steps
                // through each one. The Home button clears them all at once.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new SearchFragment()).addToBackStack("").commit();
                break;
            case R.id.btn_profile:
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new ProfileFragment()).addToBackStack("").commit();
                break;
        }
    }
}
