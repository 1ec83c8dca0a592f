/*
 * Shows one horoscope image belonging to another profile, whose id arrives in the "matrimonialId"
 * argument. The add-horoscope section of the layout is hidden, the horoscope list for that id is
 * fetched, and the first entry's image is loaded with Glide; otherwise a "No Horoscope Added"
 * toast appears.
 */
package com.weldelin.user.parinayam.Fragment;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.weldelin.user.parinayam.Interface.RetrofitInterface;
import com.weldelin.user.parinayam.Pojo.Horoscope;
import com.weldelin.user.parinayam.Pojo.Horoscopesmain;
import com.weldelin.user.parinayam.R;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Horoscopeview extends Fragment {
    private LinearLayout llAddhoroscope;
    private ImageView ivHoroscope;
    private String userId,matrId;
    private SharedPreferences prefs;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied against the container.
        View view = inflater.inflate(R.layout.fragment_horoscopeaddview, null);

        llAddhoroscope = (LinearLayout) view.findViewById(R.id.llAddhoroscope);
        ivHoroscope = (ImageView) view.findViewById(R.id.ivHoroscope);
        // The add section of the shared layout is hidden, so only the image area shows.
        llAddhoroscope.setVisibility(View.GONE);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userId = prefs.getString("userid", null);
        if (getArguments() != null) {

            // Without arguments, or without this key, matrId stays null and null is sent in the
            // request.
            matrId = getArguments().getString("matrimonialId",null);
        }
        // Called after the image view is bound because the callback loads into it.
        getPhotos();

        return view;

    }


    private void getPhotos() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading");
        dialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://matrimony-app.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        RetrofitInterface service = retrofit.create(RetrofitInterface.class);
        Call<Horoscopesmain> call = service.horoscope_view(matrId);

        call.enqueue(new Callback<Horoscopesmain>() {
            @Override
            public void onResponse(Call<Horoscopesmain> call, Response<Horoscopesmain> response) {
                dialog.dismiss();
                if (response.isSuccessful() ) {
                    // Only the first horoscope is shown; an empty list or an empty path leads to
                    // the toast.
                    if (getActivity() != null && isVisible() && !response.body().getHoroscopes().isEmpty() && response.body().getHoroscopes().get(0).getHoroscope() != null && !response.body().getHoroscopes().get(0).getHoroscope().isEmpty()) {
                        // Glide scales the image to 150×150 before showing it.
                        Glide.with(getActivity()).load(response.body().getHoroscopes().get(0).getHoroscope()).override(150, 150).into(ivHoroscope);
                    }else if (getActivity() != null && isVisible()) {
                        Toast.makeText(getActivity(),"No Horoscope Added",Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<Horoscopesmain> call, Throwable t) {
                // A failed request only dismisses the dialog; no toast is shown.
                dialog.dismiss();
            }
        });
    }

}
