/*
 * Receives a confirmation dialog's positive or negative answer, with the dialog and an int id.
 */
package com.galvotor.interfaces;

import android.content.DialogInterface;

public interface ConfirmationDialogHandler {
    public void onPositiveConfirmation(DialogInterface dialog, int id);

    public void onNegativeConfirmation(DialogInterface dialog, int id);
}
