/*
 * A UI section with a title, type, position, a nullable parent id and string-to-string parameters.
 */
package com.galvotor.api.dto;

import java.util.HashMap;

public class UiSectionDTO {
    public long id;
    public String title;
    public String type;
    public int position;
    public Long parentId;
    public HashMap<String, String> parameters;
}
