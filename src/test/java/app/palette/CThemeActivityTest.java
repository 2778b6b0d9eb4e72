/*
 * Drives CThemeActivity under Robolectric with native graphics. It checks that every grid row
 * shows its name and a preview whose pixel matches its colour, then taps a row and checks that the
 * colour is stored and the check mark moves.
 */
package app.palette;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.util.AppSettings;

import com.codokeyboards.Myanmar.language.keyboard.app.R;
import com.codokeyboards.Myanmar.language.keyboard.app.activity.CThemeActivity;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CThemeActivityTest {

    GridView grid;

    /**
     * getChildAt works by position here because every row is laid out, as the child-count check
     * confirms.
     */
    View row(int position) {
        return grid.getChildAt(position);
    }

    int checkedVisibility(int position) {
        return row(position).findViewById(R.id.checked).getVisibility();
    }

    @Test
    public void paletteShowsEveryThemeAndATapMovesTheCheckMark() throws InterruptedException {
        // the host's part: it creates the manifest's content providers
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The content provider must exist before the activity loads its previews.
        CThemeActivity activity = Robolectric.setupActivity(CThemeActivity.class);
        grid = activity.findViewById(R.id.theme_grid);
        String[] colors = activity.getResources().getStringArray(R.array.theme_colors);
        String[] names = activity.getResources().getStringArray(R.array.theme_names);

        assertEquals(colors.length, grid.getChildCount());
        for (int i = 0; i < colors.length; i++) {
            assertEquals(names[i], ((TextView) row(i).findViewById(R.id.thems_name)).getText().toString());
            ImageView preview = row(i).findViewById(R.id.theme);
            // Previews load asynchronously, so this waits up to 500 rounds of 10 ms sleep plus 100
            // ms of main-looper time for a bitmap to arrive.
            for (int wait = 0; wait < 500 && !(preview.getDrawable() instanceof BitmapDrawable); wait++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // A pixel inside the preview must equal the parsed colour of the same index.
            assertEquals(Color.parseColor(colors[i]), ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(5, 5));
        }
        // Before any tap, only the stored colour's row carries the mark.
        assertEquals(View.VISIBLE, checkedVisibility(0));
        assertEquals(View.GONE, checkedVisibility(2));

        // The click runs the grid's listener; idling the looper lets the rows redraw.
        grid.performItemClick(row(2), 2, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The stored colour is the upper-cased palette entry.
        assertEquals(colors[2].toUpperCase(), new AppSettings(activity).getThemeColor());
        assertEquals(View.GONE, checkedVisibility(0));
        assertEquals(View.VISIBLE, checkedVisibility(2));
    }
}
