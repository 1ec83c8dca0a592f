/*
 * Shows a grid of horoscope images, one cell for each entry of the list passed in, each loaded
 * with Glide. The cells reuse the photo grid layout but hide the delete icon and the first-image
 * view. A private Image_Delete method sends a delete request for an id. When the server reports
 * success, it removes the entry at the given position from the shared list and refreshes the grid.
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
import com.weldelin.user.parinayam.Pojo.Horoscope;
import com.weldelin.user.parinayam.Pojo.InterestSendResponse;
import com.weldelin.user.parinayam.R;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HoroscopeAdapterGridView extends BaseAdapter {
    private Context mContext;
    /**
     * The list is held by reference, so removals made here also change the caller's list.
     */
    private final List<Horoscope> ImageList;

    public HoroscopeAdapterGridView(Context c, List<Horoscope> imageList) {
        mContext = c;
        this.ImageList = imageList;
    }
    public int getCount() {
        // The count follows the list size, so a removal followed by notifyDataSetChanged shrinks
        // the grid.
        return ImageList.size();
    }
    public Object getItem(int position) {
        return null;
    }
    public long getItemId(int position) {
        return 0;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A new cell is inflated on every call and convertView is not consulted.
            grid = inflater.inflate(R.layout.grid_single, null);
            ImageView imageView = grid.findViewById(R.id.grid_image);
            ImageView grid_first_image = grid.findViewById(R.id.grid_first_image);
            ImageView delete = grid.findViewById(R.id.ivDelete);

            // The delete icon and first-image view are hidden, so only the loaded image is
            // visible.
            delete.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            grid_first_image.setVisibility(View.GONE);

            System.out.println("ImageList.get(position).getHoroscope()"+ImageList.get(position).getHoroscope());
            Glide.with(mContext)
                    .load(ImageList.get(position).getHoroscope())
                    .override(150, 150) // resizes the image to these dimensions (in pixel)
                    .into(imageView);


        return grid;
    }

    /**
     * Shows a dialog until a response arrives. On an HTTP success the server message is toasted
     * whatever the status is, and only a true status removes the item.
     */
    private void Image_Delete(String id, final int position) {

        final ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setMessage("Loading");
        dialog.show();

        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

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

                if (response.isSuccessful()) {

                    if (response.body().getStatus()) {

                        Toast.makeText(mContext, (response.body().getMessage()), Toast.LENGTH_SHORT).show();
                        // Looks the item up again at response time, so it removes whichever entry
                        // sits at that position by then.
                        ImageList.remove(ImageList.get(position));
                        HoroscopeAdapterGridView.this.notifyDataSetChanged();

                    } else {

                        Toast.makeText(mContext, (response.body().getMessage()), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<InterestSendResponse> call, Throwable t) {

            }
        });


    }

}
