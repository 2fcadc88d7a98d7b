/*
 * Runs the real app start the same way the tests do, then reports instead of asserting. It prints
 * the title, each grid cell's title with a locked mark, and the saved screenshot's path. Drawing
 * errors of the runtime or linkage kind are printed rather than failing the run.
 */
package com.calvavel.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvavel.app.view.MainActivityView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host here (not a test): `mvn test -Dtest=AppLauncher` launches
 * MyApplication and MainActivityView under Robolectric, prints what the screen shows and saves
 * target/screen.png when Robolectric's native graphics can draw it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        MainActivityView activity = Robolectric.buildActivity(MainActivityView.class).setup().get();
        // Runs the tasks posted during setup, such as the drawer's, before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Screen: " + activity.getTitle());
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        // Only the cells the grid has laid out as children are listed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            TextView title = (TextView) row.findViewById(R.id.consumableItemTextView);
            ImageView image = (ImageView) row.findViewById(R.id.consumableItemImageView);
            // A cell counts as locked when its image was made from the lock_icon resource.
            boolean locked = shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.lock_icon;
            System.out.println("  " + title.getText() + (locked ? " (locked)" : ""));
        }

        try {
            View decor = activity.getWindow().getDecorView();
            // Sized from the laid-out decor view; a zero width or height makes createBitmap throw,
            // and the catch below turns that into a printed line.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The path is relative, so the file lands under target in the directory Maven runs in.
            File file = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } catch (RuntimeException | LinkageError e) {
            System.out.println("No screenshot: " + e);
        }
    }
}
