package com.galvotor.api;

/**
 * A non-2xx answer of the Galvotor API, with its status code and body.
 */
public class GalvotorError extends RuntimeException {
    private final int mStatus;
    private final String mErrorBody;

    public GalvotorError(int status, String errorBody) {
        super(status + " " + errorBody);
        mStatus = status;
        mErrorBody = errorBody;
    }

    public String getErrorBody() {
        return mErrorBody;
    }

    public boolean isClientError() {
        return mStatus >= 400 && mStatus < 500;
    }

    public boolean isServerError() {
        return mStatus >= 500;
    }

    public boolean isUnauthorizedError() {
        return mStatus == 401;
    }
}
