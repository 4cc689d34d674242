/*
 * Records an achievement unlock as an action for the current user, targeting the achievement id,
 * saved in the background and sent to the server by syncToNetwork.
 */
package com.galvotor.models.actions;

import com.galvotor.config.Config;

/**
 * Unlocks an achievement for the user; nothing is stored locally besides the action.
 */
public class AchievementUnlockAction extends Action
{
    public AchievementUnlockAction(){}

    public AchievementUnlockAction(Config config, Long achievementId)
    {
        super(config, "ACHIEVEMENT_UNLOCK", config.getUserId(), achievementId, null, "SYNC_POST");
    }

    public static void createInBackground(Config config, Long achievementId)
    {
        AchievementUnlockAction action = new AchievementUnlockAction(config, achievementId);
        action.saveInBackground();
    }

    @Override
    public void syncToNetwork() throws Exception
    {
        // The server call runs first, so if it throws, the base class's sync step is never
        // reached.
        getClient().getService().unlockAchievement(getTargetId());
        super.syncToNetwork();
    }
}
