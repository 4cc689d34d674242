package com.galvotor.steps;

import com.galvotor.R;
import com.galvotor.config.Config;

/**
 * This step gives the splash screen some time to show up, if it is
 * configured to show up.
 */
public class SplashDelayStep extends Step {


    private Config config;


    public SplashDelayStep(Config config) {
        this.config = config;
    }


    /**
     * Blocks the calling thread for config_splash_delay milliseconds. The delay is read even when
     * the splash is off.
     */
    @Override
    public void execute() throws Exception {
        boolean showSplashScreen = config.getContext().getResources().getBoolean(R.bool.config_show_splash);
        long splashDelay = config.getContext().getResources().getInteger(R.integer.config_splash_delay);

        if (showSplashScreen) {
            // An interrupt ends the sleep early with InterruptedException, which fails the step.
            Thread.sleep(splashDelay);
        }
    }
}
