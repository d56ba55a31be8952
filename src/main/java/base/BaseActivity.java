package base;

import android.app.Activity;

/**
 * The game's activity base: MyApp uses only Activity's own members.
 */
public class BaseActivity extends Activity {
}
