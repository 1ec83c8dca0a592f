/*
 * Lists the names of the Items held by the DialogItemclass under "itemvalues". A tap sends the
 * chosen item's name and id, with the "key" argument, to the callback, and the dialog closes. The
 * caller can read the key to tell which level, such as country or state, was picked.
 */
package com.weldelin.user.parinayam.Dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.weldelin.user.parinayam.Pojo.DialogItemclass;
import com.weldelin.user.parinayam.Pojo.Items;
import com.weldelin.user.parinayam.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice list of named ids (countries, states, areas). The caller puts a DialogItemclass
 * under "itemvalues" and a level name under "key"; a pick hands back the item's name and id with
 * that key and the dialog closes.
 */
public class CountryDialog extends DialogFragment {

    public interface selection {
        void selection(String name, String id, String key);
    }

    /**
     * Null means a pick only closes the dialog.
     */
    private selection selectionval;

    public static CountryDialog newInstance() {
        return new CountryDialog();
    }

    public void setSelectionval(selection selectionval) {
        this.selectionval = selectionval;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, so the list fills the whole dialog.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_country, container, false);
        // The argument must be a DialogItemclass stored with putSerializable; anything else fails
        // this cast.
        DialogItemclass itemvalues = (DialogItemclass) getArguments().getSerializable("itemvalues");
        // Kept so that a tapped position can look up the id, which the list does not show.
        final List<Items> items = itemvalues.getItemcalss();
        final String key = getArguments().getString("key");

        // Names are copied in the same order as items, so row i and items.get(i) are the same
        // entry.
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            names.add(items.get(i).getName());
        }
        ListView lvCountry = (ListView) view.findViewById(R.id.lvCountry);
        lvCountry.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
        lvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (selectionval != null) {
                    // For items [(India, "1"), (Nepal, "2")], a tap on the second row sends
                    // "Nepal", "2" and the key.
                    selectionval.selection(items.get(position).getName(), items.get(position).getId(), key);
                }
                // The dialog closes whether or not a callback is set.
                dismiss();
            }
        });
        return view;
    }
}
