/*
 * Base for item action dialogs: subclasses pass a Serializable item through the arguments and read
 * it back with getItem. They reach the hosting BaseActivity's router, config, translations and
 * enabled-action checks through thin delegating methods. Each of these casts getActivity(), so the
 * fragment must be attached to a BaseActivity.
 */
package com.galvotor.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.util.Router;

import java.io.Serializable;

public abstract class ActionsDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    private static final String ITEM = "item";

    /**
     * Arguments that keep the dialog's item, so that a fragment the system re-creates (after a
     * rotation) has it again.
     */
    static Bundle itemArgs(Serializable item) {
        Bundle args = new Bundle();
        args.putSerializable(ITEM, item);
        return args;
    }

    /** The item kept by itemArgs. */
    @SuppressWarnings("unchecked")
    <T extends Serializable> T getItem() {
        // Needs setArguments(itemArgs(...)) first; the cast is unchecked, so asking for the wrong
        // type fails only where the result is used.
        return (T) getArguments().getSerializable(ITEM);
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public String t(String key, int defaultId) {
        return getBaseActivity().t(key, defaultId);
    }

    public String t(String key) {
        return getBaseActivity().t(key);
    }

    public boolean isEnabled(String action) {
        return getBaseActivity().isActionTypeEnabled(action);
    }

    public Router getRouter() {
        return getBaseActivity().getRouter();
    }

    public Config getConfig() {
        return getBaseActivity().getConfig();
    }
}
