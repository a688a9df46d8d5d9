// Stand-in for the Flutter engine's synthetic API-outline class r_2: the build's hook that runs
// before code touches the API 26 notification-channel classes. Here there is nothing to prepare.
package io.flutter.view;

public final class r_2 {
    private r_2() {
    }

    public static void C() {
    }
}
