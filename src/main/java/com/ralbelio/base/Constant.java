/*
 * String constants for the networking code: the Cookie and Set-Cookie header names, and the SID
 * and JSESSIONID cookie names that the interceptors read and write.
 */
package com.ralbelio.base;

public class Constant {
    /**
     * Not final, so any code can reassign it at run time.
     */
    public static String DOMAIN = "domain";

    private Constant() {
    }

    public static class MEDIA_TYPE {
        public static final String WEB_FORM = "x-www-form-urlencoded";
    }

    public final class REQUST_MOTHED {
        public static final String GET = "GET";
        public static final String POST = "POST";
    }

    public final class NET_HEADER {
        public static final String SET_COOKIE = "Set-Cookie";
        public static final String Cookie = "Cookie";
    }

    public final class Auth {
        public static final String SID = "SID";
        public static final String JSESSIONID = "JSESSIONID";
    }

}
