/*
 * Pages through the photos of a PhotosMain response, one page per photo, with no loading
 * indicator.
 */
package com.weldelin.user.parinayam.Adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weldelin.user.parinayam.Pojo.PhotosMain;
import com.weldelin.user.parinayam.R;

import retrofit2.Response;

public class ImagePagerAdapter extends PagerAdapter {

    private final Context context;
    private Response<PhotosMain> received;
    LayoutInflater layoutInflater;


    public ImagePagerAdapter(Context context, Response<PhotosMain> received) {
        this.context = context;
        this.received = received;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return received.body().getPhotos().size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = layoutInflater.inflate(R.layout.image_item, container, false);

        ImageView imageView = itemView.findViewById(R.id.image);


        Glide.with(context)
                .load(received.body().getPhotos().get(position).getPhoto())
                .override(150, 150)
                .into(imageView);

        // Inserts each page at index 0 of the container. isViewFromObject matches pages by view,
        // so their order in the container does not affect lookup.
        container.addView(itemView, 0);

        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * State saving is switched off: saveState returns null and restoreState ignores whatever it is
     * given, so the adapter keeps no page state when recreated.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
