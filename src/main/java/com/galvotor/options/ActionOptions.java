/*
 * Gives the action list a single sort choice: an ORDER BY clause on actions.action_time
 * descending, with its label looked up through config.t.
 */
package com.galvotor.options;

import com.galvotor.R;
import com.galvotor.config.Config;

import java.util.Collections;

/**
 * Pending actions, the latest first.
 */
public class ActionOptions extends Options {

    public ActionOptions(Config config) {
        super(config, Collections.singletonList("actions.action_time DESC"),
                new String[] { config.t(R.string.action_time) });
    }
}
