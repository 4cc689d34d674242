/*
 * Builds a two-button alert dialog from values in its argument bundle and passes each button press
 * to a handler given at construction. newInstance stores both the args and the handler.
 * onCreateDialog later reads the same args for the title, message and button labels, so the bundle
 * must hold those keys before the dialog is shown.
 */
package com.galvotor.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.galvotor.interfaces.ConfirmationDialogHandler;

/**
 * A yes/no dialog. Args: "title", "message", "yes_res_id" and "no_res_id" (string resources of
 * the buttons) and "cancelable". The handler is only a field, so it is lost when the system
 * re-creates the dialog.
 */
public class GenericConfirmationDialogFragment extends DialogFragment {

    private ConfirmationDialogHandler mHandler;

    public static DialogFragment newInstance(Bundle args, ConfirmationDialogHandler handler) {
        GenericConfirmationDialogFragment fragment = new GenericConfirmationDialogFragment();
        fragment.setArguments(args);
        // Cancelability is set here from the args and defaults to true when "cancelable" is
        // absent.
        fragment.setCancelable(args.getBoolean("cancelable", true));
        fragment.mHandler = handler;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(args.getString("title"));
        builder.setMessage(args.getString("message"));
        // The button label is passed as a string resource id read from the args, not as text.
        builder.setPositiveButton(args.getInt("yes_res_id"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The handler gets the dialog and the button id the framework passed, so one
                // handler can tell dialogs and buttons apart.
                mHandler.onPositiveConfirmation(dialog, id);
            }
        });
        builder.setNegativeButton(args.getInt("no_res_id"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                mHandler.onNegativeConfirmation(dialog, id);
            }
        });

        return builder.create();
    }
}
