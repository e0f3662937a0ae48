/*
 * Resolves a MAIN/LAUNCHER intent restricted to this package and builds the activity it names with
 * that intent. It then waits through DicionarioTest.nextStarted for the activity that one opens,
 * builds that activity with the intent it was started with, and prints its rows. Both classes are
 * loaded by name from the resolved components, so nothing here names the splash or the list screen
 * directly.
 */
package com.solvavan.sonhosbiblicosingles;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app under Robolectric as a launcher would: the manifest's launcher activity, then
 * whatever it opens, whose rows are printed. Not part of the test run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity returns null when the package declares no launcher activity, and reading
        // activityInfo then throws.
        ActivityInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo;
        System.out.println("Launcher: " + launcher.name);
        Activity splash = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launcher.name), launch).setup().get();

        Intent next = DicionarioTest.nextStarted(splash);
        System.out.println("Opened: " + next.getComponent().getClassName());
        // Passing next gives the list activity the same intent the splash started it with.
        Activity list = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        for (String row : DicionarioTest.rows(list)) {
            System.out.println(row);
        }
    }
}
