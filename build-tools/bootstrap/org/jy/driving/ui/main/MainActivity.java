package org.jy.driving.ui.main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * Build scaffold, not app code: LoginActivity names MainActivity, and MainActivity hosts every tab,
 * so until all tabs compile this placeholder lets the rest build. Deleted when
 * src/main/java/org/jy/driving/ui/main/MainActivity.java leaves excluded.txt.
 */
public class MainActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }
}
