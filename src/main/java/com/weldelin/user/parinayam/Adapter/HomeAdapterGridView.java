/*
 * Feeds a four-cell dashboard grid in which each cell shows an icon, a label and one count taken
 * from the Home object given at construction.
 */
package com.weldelin.user.parinayam.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldelin.user.parinayam.Pojo.Home;
import com.weldelin.user.parinayam.R;

public class HomeAdapterGridView extends BaseAdapter {
    private Context mContext;
    private final Home countval;

    public HomeAdapterGridView(Context c, Home count) {
        mContext = c;
        this.countval = count;
    }
    public int getCount() {
        // Fixed at four, matching the positions 0 to 3 that getView handles. No other position
        // gets an icon or text.
        return 4;
    }
    /**
     * Items are never looked up through the adapter, so getItem returns null and every id is 0.
     */
    public Object getItem(int position) {
        return null;
    }
    public long getItemId(int position) {
        return 0;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The cell layout is inflated only when no recycled view is offered; otherwise the offered
        // view is reused.
        if (convertView == null) {

            grid = inflater.inflate(R.layout.grid_single_home, null);
        } else {

            grid = convertView;
        }
        // A recycled cell may come from another position, so every cell is filled for its own.
        TextView count=grid.findViewById(R.id.count);
        ImageView imageView = grid.findViewById(R.id.ivImage);
        TextView textView = grid.findViewById(R.id.tvMessage);

        // The position picks the icon, label and counter. For example, position 2 shows the outbox
        // icon with the sent-message count.
        if(position==0) {
            imageView.setImageResource(R.drawable.ic_heart);
            textView.setText("Interest send");

            count.setText(countval.getIntsendCount());

        }else if(position==1) {
            imageView.setImageResource(R.drawable.ic_star);
            textView.setText("Short Listed");

            count.setText(countval.getShortlistCount());

        }else if(position==2) {
            imageView.setImageResource(R.drawable.ic_outbox);
            textView.setText("Message Sent");

            count.setText(countval.getMsgsentCount());

        }else if(position==3) {
            imageView.setImageResource(R.drawable.ic_inbox);
            textView.setText("Message Received");

            count.setText(countval.getMsgrecCount());

        }


        return grid;
    }

}
