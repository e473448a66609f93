package com.sun.pinganchuxing.base;

public class Valication {

    /**
     * 11-digit mainland mobile number: 1, then 3-9, then 9 digits.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
