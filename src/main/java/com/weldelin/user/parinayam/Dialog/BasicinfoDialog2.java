/*
 * Works like BasicinfoDialog, showing the "listValue" strings and handing back the "key" argument,
 * but the callback also receives the row's zero-based position. A caller can therefore send the
 * index as a code instead of the text. The dialog closes after any pick.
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

import com.weldelin.user.parinayam.R;

import java.util.ArrayList;

/**
 * The single-choice list of BasicinfoDialog that also hands back the index of the pick (education's
 * employed-in field sends that index as its code).
 */
public class BasicinfoDialog2 extends DialogFragment {

    public interface basicinfodialogeducation {
        void basicinfoeducation(String value, String key, int position);
    }

    /**
     * Null means a pick only closes the dialog.
     */
    private basicinfodialogeducation basicinfo;

    public static BasicinfoDialog2 newInstance() {
        return new BasicinfoDialog2();
    }

    public void setbasicInfo(basicinfodialogeducation basicinfo) {
        this.basicinfo = basicinfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, so the list fills the whole dialog.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_basicinfo, container, false);
        // The arguments must carry "listValue" and "key" before the dialog is shown.
        final ArrayList<String> listValue = getArguments().getStringArrayList("listValue");
        final String key = getArguments().getString("key");

        ListView lvBasicinfo2 = (ListView) view.findViewById(R.id.lvBasicinfo);
        // Rows appear in list order, so the position given to the callback indexes the same list.
        lvBasicinfo2.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, listValue));
        lvBasicinfo2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (basicinfo != null) {
                    // A tap on the third row of ["A", "B", "C"] sends "C", the key and 2.
                    basicinfo.basicinfoeducation(listValue.get(position), key, position);
                }
                // The dialog closes whether or not a callback is set.
                dismiss();
            }
        });
        return view;
    }
}
