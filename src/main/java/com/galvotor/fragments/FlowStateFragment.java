package com.galvotor.fragments;

import android.os.Bundle;

import com.galvotor.activities.LoginActivity;

/**
 * One state of a flow hosted by LoginActivity. The flow args are shared by the states of the flow
 * and kept in the activity's fragment args; nextState leaves this state by one of its transitions.
 */
public class FlowStateFragment extends BaseFragment {
    public static final String FLOW_STATE = "flow_state";
    private static final String FLOW_ARGS = "flow_args";

    protected SyncTaskRetainedFragment mSyncTaskRetainedFragment;

    /**
     * Empty until a state stores some.
     */
    public Bundle getFlowArgs() {
        Bundle flowArgs = getBaseActivity().getFragmentArgs().getBundle(FLOW_ARGS);
        return flowArgs == null ? new Bundle() : flowArgs;
    }

    public void setFlowArgs(Bundle flowArgs) {
        getBaseActivity().getFragmentArgs().putBundle(FLOW_ARGS, flowArgs);
    }

    public void nextState(String transition) {
        ((LoginActivity) getActivity()).nextState(getArguments().getString(FLOW_STATE), transition);
    }
}
