package com.galvotor.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.util.Router;

/**
 * Every helper casts getActivity() to BaseActivity, so these fragments must be hosted by one and
 * use the helpers only while attached.
 */
public class BaseFragment extends Fragment {

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public Config getConfig() {
        return getBaseActivity().getConfig();
    }

    public Router getRouter() {
        return getBaseActivity().getRouter();
    }

    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }
}
