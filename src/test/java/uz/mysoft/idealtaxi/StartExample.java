package uz.mysoft.idealtaxi;

import android.app.Activity;

import org.junit.Test;

/**
 * The start: plays a device's part under Robolectric (content providers set up, the launcher
 * starts MainActivity), lets the splash route on and prints the screen reached with its texts.
 * Run with: mvn -B test -Dtest=StartExample
 */
public class StartExample extends AppTestBase {
    @Test
    public void start() {
        Activity screen = launch();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Texts: " + visibleTexts(screen.getWindow().getDecorView()));
    }
}
