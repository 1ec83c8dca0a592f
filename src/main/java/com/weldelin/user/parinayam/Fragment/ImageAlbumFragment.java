/*
 * Shows another profile's photos as swipeable pages. onCreateView reads the profile id from the
 * "matrimonialId" argument and requests that profile's photo list. When the list holds real
 * photos, the whole Response is passed to ImagePagerAdapter, which backs the ViewPager. The
 * request is sent directly from onCreateView, with no dialog, and a failure changes nothing on
 * screen.
 */
package com.weldelin.user.parinayam.Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldelin.user.parinayam.Adapter.ImagePagerAdapter;
import com.weldelin.user.parinayam.Interface.RetrofitInterface;
import com.weldelin.user.parinayam.Pojo.PhotosMain;
import com.weldelin.user.parinayam.Pojo.Photosub;
import com.weldelin.user.parinayam.R;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ImageAlbumFragment extends Fragment {
    ImagePagerAdapter imagePagerAdapter;
    private SharedPreferences prefs;
    private String userId,matrId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_album, container, false);

        // Declared final so the anonymous callback can set its adapter.
        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userId = prefs.getString("userid", null);
        if (getArguments() != null) {

            // Without arguments matrId stays null and null is sent in the request.
            matrId = getArguments().getString("matrimonialId",null);
        }
        // No timeouts are set, so OkHttp's defaults apply.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://matrimony-app.example/api/")

                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        RetrofitInterface service = retrofit.create(RetrofitInterface.class);
        Call<PhotosMain> call = service.viewImageFile(matrId);
        // Retrofit delivers this callback on the main thread, so the pager can be updated inside
        // it.
        call.enqueue(new Callback<PhotosMain>() {
            @Override
            public void onResponse(Call<PhotosMain> call, Response<PhotosMain> response) {
                if (response.isSuccessful() ) {

                    // an empty list, or a non-empty status on the first entry, means there are no
                    // photos to show
                    if(!response.body().getPhotos().isEmpty() && (response.body().getPhotos().get(0).getStatus() ==null || response.body().getPhotos().get(0).getStatus().length()<=0)) {
                        // Checked again at reply time because the user may have left the screen;
                        // getActivity() is null once detached.
                        if (getActivity() != null && isVisible()) {
                            // The adapter is given the whole Response, not just the photo list.
                            imagePagerAdapter = new ImagePagerAdapter(getActivity(), response);
                            viewPager.setAdapter(imagePagerAdapter);
                        }
                    }

                }
            }
            // On failure the pager stays empty and no message is shown.
            @Override
            public void onFailure(Call<PhotosMain> call, Throwable t) {

            }
        });

        return view;
    }

}
