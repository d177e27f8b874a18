// Stand-in for the FaceUnity beauty SDK demo module (Constant): time units.
package com.faceunity.utils;

public class Constant {
    public static final long NANO_IN_ONE_MILLI_SECOND = 1_000_000L;
}
