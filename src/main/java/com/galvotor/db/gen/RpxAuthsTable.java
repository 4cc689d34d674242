package com.galvotor.db.gen;

import java.util.HashMap;

public class RpxAuthsTable {
    public static final String TABLE_NAME = "rpx_auths";

    public static final String COL_ID = "_id";
    public static final String COL_IDENTIFIER = "identifier";
    public static final String COL_PROVIDER_ID = "provider_id";
    public static final String COL_USER_ID = "user_id";
    public static final String COL_USERNAME = "username";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "rpx_auths.username AS username".
        for (String col : new String[] {COL_ID, COL_IDENTIFIER, COL_PROVIDER_ID, COL_USER_ID, COL_USERNAME}) {
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
        // These need rpx_providers joined (Tables.RPX_PROVIDERS_JOIN_RPX_AUTHS). is_linked is 0 for
        // a provider with no auth row.
        PROJECTION_MAP.put("rpx_provider_id", "rpx_providers._id AS rpx_provider_id");
        PROJECTION_MAP.put("provider_name", "rpx_providers.name AS provider_name");
        PROJECTION_MAP.put("provider_descriptive_name", "rpx_providers.descriptive_name AS provider_descriptive_name");
        PROJECTION_MAP.put("is_linked", "CASE WHEN rpx_auths._id IS NULL THEN 0 ELSE 1 END AS is_linked");
    }
}
