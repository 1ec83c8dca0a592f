/*
 * Loads the signed-in member's photos from the viewImageFile endpoint and hands them to an
 * ImageAdapterGridView in the grid. onCreateView inflates the layout, keeps the grid and the
 * empty-state text, and starts getPhotos with the "userid" saved in default shared preferences.
 * getPhotos shows a progress dialog, builds a Retrofit client with its own OkHttp timeouts, and
 * enqueues the request; both callbacks dismiss the dialog first. Until a successful response sets
 * the adapter, the grid has no adapter and no empty view.
 */
package com.weldelin.user.parinayam.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelin.user.parinayam.Adapter.ImageAdapterGridView;
import com.weldelin.user.parinayam.Interface.RetrofitInterface;
import com.weldelin.user.parinayam.Pojo.PhotosMain;
import com.weldelin.user.parinayam.Pojo.Photosub;
import com.weldelin.user.parinayam.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The signed-in member's own photos in a grid; each can be deleted from the grid (the adapter
 * asks the server). "No photos" shows when there are none, including after the last delete.
 */
public class ImageviewFragment extends Fragment {
    /**
     * Both views are looked up in onCreateView and used again later from the asynchronous
     * callback.
     */
    private GridView gvImages;
    private TextView tvEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_imageview, container, false);
        gvImages = (GridView) view.findViewById(R.id.gvImages);
        tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        // The id is read from default shared preferences under "userid"; with no saved value, null
        // is passed on to the request.
        getPhotos(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("userid", null));
        return view;
    }

    private void getPhotos(String userId) {
        // A new dialog is created for each call and captured by the callback, which dismisses it
        // on both the response and the failure path.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait");
        dialog.show();
        // Connecting and writing give up after 10 seconds, and reading the response gives up after
        // 30.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        // A fresh Retrofit instance is built on every call, and Gson turns the JSON body into a
        // PhotosMain.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://matrimony-app.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface service = retrofit.create(RetrofitInterface.class);
        Call<PhotosMain> call = service.viewImageFile(userId);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so the views can be touched directly.
        call.enqueue(new Callback<PhotosMain>() {
            @Override
            public void onResponse(Call<PhotosMain> call, Response<PhotosMain> response) {
                dialog.dismiss();
                // A non-2xx status or a missing body falls through to the generic error toast.
                if (response.isSuccessful() && response.body() != null) {
                    List<Photosub> photos = response.body().getPhotos();
                    // As in the album: a non-empty status on the first entry means there are no
                    // photos.
                    if (photos == null || photos.isEmpty()
                            || (photos.get(0).getStatus() != null && photos.get(0).getStatus().length() > 0)) {
                        // An empty list is handed to the adapter, so the grid shows tvEmpty
                        // instead of the status entry.
                        photos = new ArrayList<>();
                    }
                    // The fragment may have been detached while the request ran; in that case
                    // there is no activity to build the adapter from, and the result is dropped.
                    if (getActivity() != null) {
                        // The grid shows tvEmpty whenever its adapter is empty.
                        gvImages.setEmptyView(tvEmpty);
                        gvImages.setAdapter(new ImageAdapterGridView(getActivity(), photos));
                    }
                } else {
                    Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PhotosMain> call, Throwable t) {
                dialog.dismiss();
                // Network errors and body-conversion errors arrive here and show the same text as
                // a bad response.
                Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
