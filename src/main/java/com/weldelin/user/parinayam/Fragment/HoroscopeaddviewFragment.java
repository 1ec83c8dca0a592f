/*
 * Shows the signed-in user's own horoscope images in a grid, with a link to the upload screen.
 * onCreateView reads the user id and name from default preferences, binds the grid and the add
 * link, then getPhotos fetches the horoscope list for that id. When the first entry has a
 * non-empty path, every path is copied into imagesListval and the response's list is handed to the
 * grid adapter. Tapping the add link replaces fl_container with SendhoroscopesFragment on the back
 * stack.
 */
package com.weldelin.user.parinayam.Fragment;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.weldelin.user.parinayam.Adapter.HoroscopeAdapterGridView;
import com.weldelin.user.parinayam.Interface.RetrofitInterface;
import com.weldelin.user.parinayam.Pojo.Horoscope;
import com.weldelin.user.parinayam.Pojo.Horoscopesmain;
import com.weldelin.user.parinayam.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HoroscopeaddviewFragment extends Fragment {

    private static final int REQUEST_MEDIA = 100;
    private String userId,username,imagepath;
    private SharedPreferences prefs;
    private GridView _gvImages;
    private HoroscopeAdapterGridView adapter;
    private TextView _tvAddImages;
    ArrayList<Uri> imagesList = new ArrayList<Uri>();
    ArrayList<String> imagepathList = new ArrayList<String>();
    /**
     * Created anew in each onCreateView, so paths from an earlier view do not carry over;
     * getPhotos fills it in response order.
     */
    ArrayList<String> imagesListval ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_horoscope_selection, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Null when no user id is stored; it is passed to the request unchanged.
        userId = prefs.getString("userid", null);
        username= prefs.getString("name", null);
        imagesListval=new ArrayList<>();
        // variable initialization
        Initialize_components(view);
        // setting up listeners
        Setup_listeners();
        // Called after the views are bound because its callback writes to the grid.
        getPhotos();
        _tvAddImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Added to the back stack, so Back recreates this view and runs getPhotos again.
                getFragmentManager().beginTransaction().replace(R.id.fl_container,new SendhoroscopesFragment()).addToBackStack("").commit();
            }
        });
        return view;
    }


    private void getPhotos() {
        // The dialog is dismissed in both callbacks.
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
        Call<Horoscopesmain> call = service.horoscope_view(userId);

        call.enqueue(new Callback<Horoscopesmain>() {
            @Override
            public void onResponse(Call<Horoscopesmain> call, Response<Horoscopesmain> response) {
                dialog.dismiss();
                // A non-2xx reply or a null list leaves the grid without an adapter.
                if (response.isSuccessful() ) {
                    if(response.body().getHoroscopes()!=null) {
                        List<Horoscope> horoscopes = response.body().getHoroscopes();
                        // Only the first entry is checked: a non-empty path there means the whole
                        // list is treated as real horoscopes; an empty list leaves the grid empty.
                        if (!horoscopes.isEmpty() && horoscopes.get(0) != null && response.body().getHoroscopes().get(0).getHoroscope().length()>0) {
                            for (int i = 0; i < response.body().getHoroscopes().size(); i++) {
                                // Every entry's path is collected, not just the first one that was
                                // checked.
                                imagesListval.add(response.body().getHoroscopes().get(i).getHoroscope());
                            }
                            // The adapter receives the response's own list, not imagesListval.
                            adapter = new HoroscopeAdapterGridView(getActivity(), response.body().getHoroscopes());
                            _gvImages.setAdapter(adapter);
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<Horoscopesmain> call, Throwable t) {
                // A failed request only removes the dialog; no message is shown.
                dialog.dismiss();
            }
        });
    }


    private void Initialize_components(View view) {
        _gvImages = (GridView) view.findViewById(R.id.gvImages);
        _tvAddImages = (TextView) view.findViewById(R.id.tvAddImages);
    }

    private void Setup_listeners() {
    }



}
