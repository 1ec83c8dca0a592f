package com.weldelin.user.parinayam.Dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldelin.user.parinayam.R;

/**
 * The physical status filter of the search form: "Normal" or "Physically Challenged". The pick is
 * handed back and the dialog closes.
 */
public class PhysicalDialogSearch extends DialogFragment implements View.OnClickListener {

    public interface physicalChanged {
        void onPhysical(String value);
    }

    private physicalChanged onphysical;

    public static PhysicalDialogSearch newInstance() {
        return new PhysicalDialogSearch();
    }

    public void setOnphysical(physicalChanged onphysical) {
        this.onphysical = onphysical;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_physical, container, false);
        view.findViewById(R.id.tvPhysicalNormal).setOnClickListener(this);
        view.findViewById(R.id.tvPhysicalChallenged).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String value = v.getId() == R.id.tvPhysicalNormal ? "Normal" : "Physically Challenged";
        if (onphysical != null) {
            onphysical.onPhysical(value);
        }
        if (getDialog() != null && getDialog().isShowing()) {
            dismiss();
        }
    }
}
