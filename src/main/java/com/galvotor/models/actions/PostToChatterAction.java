package com.galvotor.models.actions;

import com.galvotor.config.Config;
import com.galvotor.models.CheckIn;

/**
 * A chatter post: a check-in in chatter mode whose display value is the posted text.
 */
public class PostToChatterAction extends CheckInAction
{
    public PostToChatterAction(){}

    public PostToChatterAction(Config config, long locationId, int locationTypeId, String text)
    {
        super(config, "POST_TO_CHATTER", CheckIn.MODES.CHATTER, locationId, locationTypeId, text);
    }

    public static void createInBackground(Config config, long locationId, int locationTypeId, String text)
    {
        PostToChatterAction action = new PostToChatterAction(config, locationId, locationTypeId, text);
        action.saveInBackground();
    }
}
