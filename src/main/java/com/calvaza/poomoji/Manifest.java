/*
 * Holds one permission name string, C2D_MESSAGE, as a constant.
 */
package com.calvaza.poomoji;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.calvaza.poomoji.permission.C2D_MESSAGE";
    }
}
