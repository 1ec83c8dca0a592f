package com.weldelin.user.parinayam.Dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldelin.user.parinayam.R;

/**
 * The physical status choice of the basic details form: "Normal" or "Physically Challenged".
 * The caller's callback may close the dialog itself; otherwise the dialog closes after the pick.
 */
public class PhysicalDialog extends DialogFragment implements View.OnClickListener {

    public interface physicalDialog {
        void onPhysical(String value);
    }

    /**
     * Held in a field only, so a dialog recreated by the system has no callback and a pick only
     * closes it.
     */
    private physicalDialog physical;

    public static PhysicalDialog newInstance() {
        return new PhysicalDialog();
    }

    public void setPhysical(physicalDialog physical) {
        this.physical = physical;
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
        // Any view other than tvPhysicalNormal counts as challenged. Only the two views above are
        // wired to this listener.
        String value = v.getId() == R.id.tvPhysicalNormal ? "Normal" : "Physically Challenged";
        if (physical != null) {
            physical.onPhysical(value);
        }
        // Closed here only if the callback has not closed it already.
        if (getDialog() != null && getDialog().isShowing()) {
            dismiss();
        }
    }
}
