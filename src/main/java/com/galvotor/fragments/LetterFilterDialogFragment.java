/*
 * Shows letters from LetterSelection.LETTERS in a grid dialog and reports the tapped one to a
 * LetterFilterHandler. newInstance puts the preselected position in the arguments and the handler
 * in a field. onCreateDialog builds the grid and keeps the AlertDialog in mDialog, which both the
 * click listener and onResume use to close it.
 */
package com.galvotor.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galvotor.R;
import com.galvotor.adapters.LetterAdapter;
import com.galvotor.interfaces.LetterFilterHandler;
import com.galvotor.selections.LetterSelection;

public class LetterFilterDialogFragment extends DialogFragment {
    @SuppressWarnings("unused")
    private static final String TAG = "LetterFilterDialogFragment";

    /**
     * Arguments key for the position shown as checked and scrolled to when the grid opens.
     */
    private static final String CHECKED_ITEM = "checkedItem";

    private LetterAdapter mAdapter;
    private LetterFilterHandler mCallback;
    private AlertDialog mDialog;

    public static LetterFilterDialogFragment newInstance(LetterFilterHandler callback, int checkedItem) {
        LetterFilterDialogFragment f = new LetterFilterDialogFragment();

        Bundle args = new Bundle();
        args.putInt(CHECKED_ITEM, checkedItem);
        f.setArguments(args);

        f.mCallback = callback;

        return f;
    }

    @Override
    public void onResume() {
        super.onResume();

        // mCallback is set by newInstance but is not saved in the arguments, so a fragment
        // recreated by the system starts with it null, and the dialog is then cancelled rather
        // than shown.
        if (mCallback == null) {
            mDialog.cancel();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.filter_by_letter);

        // Defaults to the first letter, position 0, when no argument was stored.
        int checkedItem = getArguments().getInt(CHECKED_ITEM, 0);

        mAdapter = new LetterAdapter(getActivity(), android.R.layout.simple_list_item_1, LetterSelection.LETTERS,
                checkedItem);

        GridView letterBodyView = (GridView) getActivity().getLayoutInflater().inflate(
                R.layout.fragment_letter_filter_dialog, null);
        letterBodyView.setAdapter(mAdapter);
        letterBodyView.setSelection(checkedItem);
        letterBodyView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // fall back to the hosting activity when no callback was passed in
                if (mCallback == null) {
                    mCallback = (LetterFilterHandler) getActivity();
                }

                // position indexes LETTERS, the same array the adapter was given, so the reported
                // letter matches the tapped cell.
                mCallback.handleLetterSelection(position, LetterSelection.LETTERS[position]);
                mDialog.cancel();
            }
        });

        mDialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.filter_by_letter).setView(letterBodyView)
                .create();
        mDialog.setCanceledOnTouchOutside(true);

        return mDialog;
    }
}
