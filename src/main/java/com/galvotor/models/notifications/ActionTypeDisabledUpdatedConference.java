/*
 * Handles this notification by syncing actions for its config up to its action time, as the
 * created variant does.
 */
package com.galvotor.models.notifications;

import com.galvotor.models.actions.Action;

public class ActionTypeDisabledUpdatedConference extends Notification {
    @Override
    public void process() throws Exception {
        Action.sync(getConfig(), getActionTime());
    }
}
