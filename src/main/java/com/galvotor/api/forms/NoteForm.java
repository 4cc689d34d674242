package com.galvotor.api.forms;

import java.util.HashMap;
import java.util.Map;

/**
 * A note about an item (user, exhibitor, event ...); getBody() is the request body.
 */
public class NoteForm {
    private Map<String, Object> mBody = new HashMap<String, Object>();

    public void setContent(String content) {
        mBody.put("content", content);
    }

    public void setAboutId(long aboutId) {
        mBody.put("about_id", aboutId);
    }

    public void setAboutType(String aboutType) {
        mBody.put("about_type", aboutType);
    }

    public Map<String, Object> getBody() {
        return mBody;
    }
}
