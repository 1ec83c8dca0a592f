/*
 * Shows the user's photos in a grid with a delete icon on each cell. Tapping delete calls
 * Image_Delete, which sends the photo's id to the delete endpoint while a progress dialog shows.
 * On a success status it removes that photo from the shared list and redraws the grid. Network
 * failures show a toast and leave the list unchanged.
 */
package com.weldelin.user.parinayam.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.weldelin.user.parinayam.Interface.RetrofitInterface;
import com.weldelin.user.parinayam.Pojo.InterestSendResponse;
import com.weldelin.user.parinayam.Pojo.Photosub;
import com.weldelin.user.parinayam.R;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ImageAdapterGridView extends BaseAdapter {
    private Context mContext;
    private final List<Photosub> ImageList;

    public ImageAdapterGridView(Context c, List<Photosub> imageList) {
        mContext = c;
        this.ImageList = imageList;
    }
    public int getCount() {
        return ImageList.size();
    }
    public Object getItem(int position) {
        return null;
    }
    public long getItemId(int position) {
        return 0;
    }
    public View getView(final int position, View convertView, ViewGroup parent) {
        View grid;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            grid = inflater.inflate(R.layout.grid_single, null);
            ImageView imageView = grid.findViewById(R.id.grid_image);
            ImageView grid_first_image = grid.findViewById(R.id.grid_first_image);
            ImageView delete = grid.findViewById(R.id.ivDelete);

            // Unlike the horoscope grid, the delete icon is visible here.
            delete.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            grid_first_image.setVisibility(View.GONE);

            Glide.with(mContext)
                    .load(ImageList.get(position).getPhoto())
                    .override(150, 150) // resizes the image to these dimensions (in pixel)
                    .into(imageView);

           // The listener captures this cell's position and passes the photo id and that position
           // to Image_Delete.
           delete.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Image_Delete(ImageList.get(position).getId(), position);
               }
           });


        return grid;
    }

    private void Image_Delete(String id, final int position) {
        // The photo object is captured before the request, so the later removal targets that
        // object even if the list has shifted meanwhile. For example, if item 1 of 3 is removed
        // first, a pending delete for the old position 2 still removes the right photo.
        final Photosub photo = ImageList.get(position);

        final ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setMessage("Loading");
        dialog.show();

        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Built anew for each delete with OkHttp's default timeouts.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://matrimony.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        RetrofitInterface service = retrofit.create(RetrofitInterface.class);
        Call<InterestSendResponse> call = service.profile_photo_delete(id);
        call.enqueue(new Callback<InterestSendResponse>() {
            @Override
            public void onResponse(Call<InterestSendResponse> call, Response<InterestSendResponse> response) {

                dialog.dismiss();

                // A non-success HTTP reply only closes the dialog; no message is shown.
                if (response.isSuccessful()) {

                    // A true status toasts, removes and refreshes. A false status only shows the
                    // server's message.
                    if (response.body().getStatus()) {

                        Toast.makeText(mContext, (response.body().getMessage()), Toast.LENGTH_SHORT).show();
                        ImageList.remove(photo);
                        ImageAdapterGridView.this.notifyDataSetChanged();

                    } else {

                        Toast.makeText(mContext, (response.body().getMessage()), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<InterestSendResponse> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(mContext, "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });


    }

}
