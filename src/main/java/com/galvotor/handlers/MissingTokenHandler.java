/*
 * Sends a user who is present in the config but has no token to the login screen, with is_home
 * set, and does not call onSuccess on that path. In every other case the step succeeds.
 */
package com.galvotor.handlers;

import android.content.Intent;
import android.text.TextUtils;

import com.galvotor.activities.LoginActivity;

public class MissingTokenHandler extends BaseHandler {
    @Override
    public void execute() {
        super.execute();

        if ((getConfig().getUser() != null) && TextUtils.isEmpty(getConfig().getToken())) {
            Intent targetIntent = new Intent(getActivity(), LoginActivity.class);
            targetIntent.putExtra("is_home", true);
            getActivity().startActivity(targetIntent);
        } else {
            onSuccess();
        }
    }
}
