package com.galvotor.filters;

import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.util.Log;

/**
 * One gate a screen passes before it is built. execute() either calls onSuccess() or sends the
 * user elsewhere; BaseActivity finishes a screen whose gate did not call onSuccess().
 */
public abstract class Filter {
    private BaseActivity mActivity;
    private boolean mPassed;

    public boolean run(BaseActivity activity) {
        mActivity = activity;
        execute();
        return mPassed;
    }

    public void execute() {
        Log.v(getClass().getSimpleName(), "execute");
    }

    public void onSuccess() {
        mPassed = true;
    }

    public BaseActivity getActivity() {
        return mActivity;
    }

    public Config getConfig() {
        return mActivity.getConfig();
    }
}
