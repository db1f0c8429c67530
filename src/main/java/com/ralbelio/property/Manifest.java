/*
 * Holds the string names of three app-specific permissions, each built from the package name plus
 * a ".permission." suffix, for code that must name them.
 */
package com.ralbelio.property;

public final class Manifest {
    public static final class permission {
        public static final String INCOMING_CALL = "com.ralbelio.property" +
                ".permission.INCOMING_CALL";
        public static final String MIPUSH_RECEIVE = "com.ralbelio.property" +
                ".permission.MIPUSH_RECEIVE";
        public static final String RECEIVE_MSG = "com.ralbelio.property.permission.RECEIVE_MSG";
    }
}
