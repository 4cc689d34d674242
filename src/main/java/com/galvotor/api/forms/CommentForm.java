package com.galvotor.api.forms;

import java.util.HashMap;
import java.util.Map;

/**
 * A comment about a user, optionally made on behalf of an exhibitor; getBody() is the request
 * body.
 */
public class CommentForm {
    private Map<String, Object> mBody = new HashMap<String, Object>();

    public void setSubject(String subject) {
        mBody.put("subject", subject);
    }

    public void setContent(String content) {
        mBody.put("content", content);
    }

    public void setAboutUser(long userId) {
        mBody.put("about_id", userId);
        mBody.put("about_type", "user");
    }

    public void setExhibitorAsContextAccount(Long exhibitorId) {
        mBody.put("context_account_id", exhibitorId);
        mBody.put("context_account_type", "exhibitor");
    }

    public Map<String, Object> getBody() {
        return mBody;
    }
}
