// Stand-in for the string helper of the bundled barcode library: joins two strings.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class z0_2 {
    public static String h(String first, String second) {
        return first + second;
    }
}
