// Stand-in for MobSDK (not served / cannot run here): only records the privacy-policy answer.
package com.mob;

public class MobSDK {
    private static Boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
