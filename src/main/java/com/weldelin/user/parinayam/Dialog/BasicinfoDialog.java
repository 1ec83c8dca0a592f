/*
 * Shows the strings from the "listValue" argument as a list. The chosen string goes to the
 * callback together with the "key" argument, which tells the caller which field to fill. The
 * dialog closes after any pick, whether or not a callback is set.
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
 * A single-choice list. The caller puts the choices under "listValue" (putStringArrayList) and a
 * field name under "key"; a pick is handed back with that key and the dialog closes.
 */
public class BasicinfoDialog extends DialogFragment {

    public interface basicinfodialog {
        void basicinfo(String value, String key);
    }

    /**
     * Null means a pick only closes the dialog.
     */
    private basicinfodialog basicinfo;

    public static BasicinfoDialog newInstance() {
        return new BasicinfoDialog();
    }

    public void setbasicInfo(basicinfodialog basicinfo) {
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
        // Arguments must be set before the dialog is shown, because both values are read from them
        // here without a check.
        final ArrayList<String> listValue = getArguments().getStringArrayList("listValue");
        final String key = getArguments().getString("key");

        ListView lvBasicinfo = (ListView) view.findViewById(R.id.lvBasicinfo);
        // The adapter shows listValue in its own order, so a row's position is its index in that
        // list.
        lvBasicinfo.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, listValue));
        lvBasicinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (basicinfo != null) {
                    // For ["Single", "Divorced"], a tap on the second row sends "Divorced" with
                    // the caller's key.
                    basicinfo.basicinfo(listValue.get(position), key);
                }
                // The dialog closes even when no callback is set.
                dismiss();
            }
        });
        return view;
    }
}
