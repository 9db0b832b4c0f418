/*
 * Holds one permission name string constant under this package.
 */
package com.solrivo;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE="com.solrivo.permission.C2D_MESSAGE";
    }

}
