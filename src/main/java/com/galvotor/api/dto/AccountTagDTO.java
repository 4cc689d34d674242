/*
 * Links one tag to an item key id, as the account_tags endpoint returns it.
 */
package com.galvotor.api.dto;

public class AccountTagDTO {
    public TagDTO tag;
    public long itemKeyId;
}
