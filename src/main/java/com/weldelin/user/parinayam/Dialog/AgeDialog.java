/*
 * Lets the user pick an age range with two number pickers limited to 18 to 70. On OK, both ages go
 * to the callback as decimal strings and the dialog closes. The pickers start at 18 and 70, so OK
 * without changes sends "18" and "70".
 */
package com.weldelin.user.parinayam.Dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.weldelin.user.parinayam.R;

/**
 * An age range: a from age and a to age (18 to 70 each), handed back together on OK. The order of
 * the two is left to the caller to check.
 */
public class AgeDialog extends DialogFragment {

    /**
     * Ages arrive as text, for example "25" and "40".
     */
    public interface ageDialog {
        void ageinfo(String fromage, String toage);
    }

    private static final int MIN_AGE = 18;
    private static final int MAX_AGE = 70;

    /**
     * If none is set, OK simply closes the dialog.
     */
    private ageDialog ageinfo;

    public static AgeDialog newInstance() {
        return new AgeDialog();
    }

    public void setageInfo(ageDialog ageinfo) {
        this.ageinfo = ageinfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, to take effect.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_age, container, false);
        final NumberPicker npAgeFrom = (NumberPicker) view.findViewById(R.id.npAgeFrom);
        final NumberPicker npAgeTo = (NumberPicker) view.findViewById(R.id.npAgeTo);
        npAgeFrom.setMinValue(MIN_AGE);
        npAgeFrom.setMaxValue(MAX_AGE);
        // The from picker starts at the lowest age.
        npAgeFrom.setValue(MIN_AGE);
        npAgeTo.setMinValue(MIN_AGE);
        npAgeTo.setMaxValue(MAX_AGE);
        // The to picker starts at the highest age, so the first range shown is the widest one.
        npAgeTo.setValue(MAX_AGE);

        view.findViewById(R.id.btnAgeOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A from age above the to age, such as 40 and 25, is passed on unchanged.
                if (ageinfo != null) {
                    ageinfo.ageinfo(String.valueOf(npAgeFrom.getValue()), String.valueOf(npAgeTo.getValue()));
                }
                dismiss();
            }
        });
        return view;
    }
}
