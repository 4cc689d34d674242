package com.galvotor.filters;

/**
 * A user who must set a password is sent to do so first.
 */
public class SetPasswordFilter extends Filter {
    @Override
    public void execute() {
        super.execute();

        if (getConfig().getUser() != null && getConfig().isUserSettingPasswordState()) {
            getActivity().getRouter().handleInternalUri("https://localhost/user/set_password");
        } else {
            onSuccess();
        }
    }
}
