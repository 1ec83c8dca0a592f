/*
 * Shows the signed-in member's name, age, location and photo from values already in default shared
 * preferences, without any network call. onCreateView looks up the views, makes this fragment the
 * listener for eight buttons, then fills in the text and loads the photo with Glide. onClick picks
 * the screen for the pressed button and swaps it into fl_container on the back stack.
 */
package com.weldelin.user.parinayam.Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weldelin.user.parinayam.R;
import com.weldelin.user.parinayam.education;

/**
 * The signed-in member's own page: the summary HomeFragment cached in preferences, and a link to
 * every edit screen and to the member's own horoscopes and photos.
 */
public class ProfileFragment extends Fragment implements View.OnClickListener {
    private ImageView photo;
    private TextView name, age, location;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Initialize_components must run before the setText calls below, because it assigns the
        // fields they use.
        Initialize_components(view);
        Setup_listeners(view);
        name.setText(prefs.getString("name", ""));
        // When no age is saved, or it is empty, the age label keeps its layout text; a saved "27"
        // becomes "27 Years".
        String ageVal = prefs.getString("age", null);
        if (ageVal != null && !ageVal.isEmpty()) {
            age.setText(ageVal + " Years");
        }
        location.setText(prefs.getString("location", ""));
        // Glide loads the saved photo address, resizes it to 150 by 150 pixels and sets it on the
        // image view.
        Glide.with(getActivity()).load(prefs.getString("photo", null))
                .override(150, 150).into(photo);
        return view;
    }

    private void Initialize_components(View view) {
        photo = (ImageView) view.findViewById(R.id.ivPhoto);
        name = (TextView) view.findViewById(R.id.tvName);
        age = (TextView) view.findViewById(R.id.tvAge);
        location = (TextView) view.findViewById(R.id.tvLocation);
    }

    /**
     * All eight buttons share this fragment as their listener, and onClick tells them apart by
     * view id.
     */
    private void Setup_listeners(View view) {
        view.findViewById(R.id.btnBasic).setOnClickListener(this);
        view.findViewById(R.id.btnContact).setOnClickListener(this);
        view.findViewById(R.id.btnFamily).setOnClickListener(this);
        view.findViewById(R.id.btnHobbies).setOnClickListener(this);
        view.findViewById(R.id.btnEducation).setOnClickListener(this);
        view.findViewById(R.id.btnPartner).setOnClickListener(this);
        view.findViewById(R.id.btnHoroscope).setOnClickListener(this);
        view.findViewById(R.id.btnPhotos).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The value stays null for any id not listed below, so a click from such a view opens
        // nothing.
        Fragment fragment = null;
        switch (v.getId()) {
            case R.id.btnBasic:
                fragment = new BasicinfoFragment();
                break;
            case R.id.btnContact:
                fragment = new ContactFragment();
                break;
            case R.id.btnFamily:
                fragment = new FamilyFragment();
                break;
            case R.id.btnHobbies:
                fragment = new HobbiesFragment();
                break;
            case R.id.btnEducation:
                fragment = new education();
                break;
            case R.id.btnPartner:
                fragment = new PartnerFragment();
                break;
            case R.id.btnHoroscope:
                fragment = new HoroscopeaddviewFragment();
                break;
            case R.id.btnPhotos:
                fragment = new ImageviewFragment();
                break;
        }
        if (fragment != null) {
            // Each edit screen pops the back stack after a save, which returns here.
            getFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).addToBackStack("").commit();
        }
    }
}
