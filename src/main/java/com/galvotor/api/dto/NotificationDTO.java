/*
 * Holds one change notification; its target ids arrive as a JSON string.
 */
package com.galvotor.api.dto;

public class NotificationDTO {
    public String notificationType;
    public String targetIdsJson;
    public String actionType;
    public String actionTime;
    public String source;
}
