package com.galvotor.filters;

/**
 * A user who has not activated the account goes to activation first.
 */
public class ActivationFilter extends Filter {
    @Override
    public void execute() {
        super.execute();

        if (getConfig().getUser() != null && getConfig().isUserUnactivated()) {
            getActivity().getRouter().handleInternalUri("https://localhost/user/activate");
        } else {
            onSuccess();
        }
    }
}
