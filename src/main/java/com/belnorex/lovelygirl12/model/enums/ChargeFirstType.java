/*
 * Maps an integer flag to a charge option type. getType scans the constants for a matching code,
 * so 1 gives FIRST_CHARGE, and any unknown code, such as 5, falls back to NORMAL.
 */
package com.belnorex.lovelygirl12.model.enums;

/**
 * Whether a recharge option is the first-charge offer.
 */
public enum ChargeFirstType {
    NORMAL(0), FIRST_CHARGE(1);

    private final int type;

    ChargeFirstType(int type) {
        this.type = type;
    }

    public static ChargeFirstType getType(int type) {
        for (ChargeFirstType chargeFirstType : values()) {
            if (chargeFirstType.type == type) {
                return chargeFirstType;
            }
        }
        return NORMAL;
    }
}
