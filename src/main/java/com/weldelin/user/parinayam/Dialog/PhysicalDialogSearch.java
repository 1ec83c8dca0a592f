package com.weldelin.user.parinayam.Dialog;

/**
 * The physical status filter of the search form: the choices of PhysicalDialog, handed back
 * through the search form's own callback type.
 */
public class PhysicalDialogSearch extends PhysicalDialog {

    public interface physicalChanged {
        void onPhysical(String value);
    }

    public static PhysicalDialogSearch newInstance() {
        return new PhysicalDialogSearch();
    }

    /**
     * onphysical is called without a null check, so it must not be null when a choice is picked.
     */
    public void setOnphysical(final physicalChanged onphysical) {
        setPhysical(new physicalDialog() {
            @Override
            public void onPhysical(String value) {
                onphysical.onPhysical(value);
            }
        });
    }
}
