package com.valdetec.xb_android.module.take.printer;

public class UnitTool {
    private static float zoom = 46f / 60f;

    /**
     * Scales by 46/60 and rounds to the nearest dot. Examples: 750 → 575, 110 → 84.33 → 84.
     */
    public static int toDot(int mu) {
        return Math.round(zoom * mu);
    }
}
