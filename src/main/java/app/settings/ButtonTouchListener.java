/*
 * Handles touches on one on-screen button, picked by buttonBit, and returns true so the whole
 * gesture, release included, reaches it. On press it highlights the label and acts on buttonBit.
 * Values up to 8 go to MyApp.TransformDigit. 16 raises GameState.paused for BoardRenderer's next
 * tick. Any other value builds and shows the settings dialog, then fills it: check boxes from
 * AppState, speed controls through GameState, a nine-row history table, and a version and
 * first-run line. On release only the label colour changes back.
 */
package app.settings;

import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import brabelio.digitblock.MyApp;
import brabelio.digitblock.R;

import java.util.Date;
import java.util.Objects;

import game.AppState;
import game.GameEngine;

/**
 * The label turns gold on press and ivory on release. Bits 1, 2, 4 and 8 transform the digit,
 * bit 16 pauses, and every other bit opens the settings dialog.
 */
public final class ButtonTouchListener implements View.OnTouchListener {
    public final MyApp app;
    public final TextView label;
    public final int buttonBit;

    public ButtonTouchListener(MyApp app, TextView label, int buttonBit) {
        this.app = app;
        this.label = label;
        this.buttonBit = buttonBit;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            label.setBackgroundColor(app.getColor(R.color.colorGold));
            // Every value up to 8 lands here, including 0 or negatives, not only the single bits
            // 1, 2, 4 and 8.
            if (buttonBit <= 8) {
                MyApp.TransformDigit(buttonBit);
            } else if (buttonBit == 16) {
                // BoardRenderer.refresh consumes this flag on its next tick: it clears it,
                // switches to screen 1 and shows the paused talk.
                GameState.paused = true;
            } else {
                GameEngine game = app.game;
                // Screen 1 stops play in BoardRenderer.refresh, which needs screen 2, and halts
                // its bomb frame count while the dialog is up.
                GameState.currentScreen = 1;
                GameState.resetFlags();
                AlertDialog.Builder builder = new AlertDialog.Builder(app, R.style.mySettingsDialog);
                // The layout is inflated with no parent; builder.setView then places it in the
                // dialog.
                View content = app.getLayoutInflater().inflate(R.layout.page_star, null);
                builder.setView(content);
                // A null listener still closes the dialog, because AlertDialog buttons dismiss it
                // after any click.
                builder.setNegativeButton(R.string.abort_game, null);
                WatchVideoPromptListener watchListener = new WatchVideoPromptListener(app, game);
                builder.setNeutralButton(R.string.watch_ad, watchListener);
                builder.setPositiveButton(R.string.button_close, new RestartClickListener(app));
                AlertDialog dialog = builder.create();
                // The same dialog object is passed to its show listener, which wires a button once
                // the dialog is shown.
                dialog.setOnShowListener(new DialogShowListener(app, dialog));
                dialog.show();
                // Views are looked up only after show(). requireNonNull fails at once if the
                // inflated layout lacks an id.
                TextView flagView = dialog.findViewById(R.id.player_flag);
                Objects.requireNonNull(flagView);
                flagView.setText(AppState.playerFlag);
                CheckBox soundBox = dialog.findViewById(R.id.check_sound);
                Objects.requireNonNull(soundBox);
                soundBox.setChecked(AppState.soundEffect);
                soundBox.setOnClickListener(new SoundCheckListener(soundBox));
                CheckBox musicBox = dialog.findViewById(R.id.check_music);
                Objects.requireNonNull(musicBox);
                musicBox.setChecked(AppState.musicEffect);
                // Mode 0 of OptionClickListener stores the box state into musicEffect.
                musicBox.setOnClickListener(new OptionClickListener(musicBox, 0));
                CheckBox speechBox = dialog.findViewById(R.id.check_speech);
                Objects.requireNonNull(speechBox);
                speechBox.setChecked(AppState.voiceEffect);
                speechBox.setOnClickListener(new SpeechCheckListener(speechBox));
                GameState.setupSpeedControls(app, dialog);
                TableLayout table = dialog.findViewById(R.id.table_history);
                // Weights 2+3+3+2 add up to the row's
                // weight sum of 10, so the columns take 20%, 30%, 30% and 20%.
                ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                // Each params object is shared by every cell of its width in every row. Width 0
                // lets the weight alone set the column width.
                TableRow.LayoutParams narrowParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2.0F);
                TableRow.LayoutParams wideParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3.0F);
                // Adding 0.5 rounds to the nearest pixel, so 12.6 becomes 13.
                int padding = (int) (AppState.resources.getDimension(R.dimen.large_padding) + 0.5F);
                int stripeColor = app.getColor(R.color.colorMoccasin);
                // Row -1 is the header, rows 0..7 hold the history per speed
                for (int rowIndex = -1; rowIndex <= 7; rowIndex++) {
                    // The table comes from a layout inflated fresh on each opening, so rows added
                    // here never pile up across openings.
                    TableRow row = new TableRow(app);
                    row.setLayoutParams(rowParams);
                    row.setPadding(padding, padding, padding, padding);
                    // The current speed row is green (0xFF00FF00), odd rows are striped and even
                    // rows are white. Current speed wins over striping. The header, -1, counts as
                    // odd because -1 & 1 is 1.
                    row.setBackgroundColor(rowIndex == GameState.gameSpeed ? Color.GREEN : (rowIndex & 1) == 1 ? stripeColor : Color.WHITE);
                    row.setVerticalGravity(Gravity.CENTER_VERTICAL);
                    row.setWeightSum(10.0F);
                    TextView speedView = (TextView) View.inflate(app, R.layout.history_one, null);
                    // The header cell shows the speed label. Data cells show the player flag, a
                    // tab, a space and a tab, then the speed number.
                    speedView.setText(rowIndex == -1 ? app.getString(R.string.game_speed)
                            : AppState.playerFlag + "\t \t" + rowIndex);
                    row.addView(speedView, narrowParams);
                    TextView levelView = (TextView) View.inflate(app, R.layout.history_one, null);
                    String levelText;
                    if (rowIndex == -1) {
                        levelText = app.getString(R.string.game_level);
                    } else {
                        // levels, scores and dates are indexed 0..7, so each needs at least eight
                        // entries.
                        levelText = AppState.formatNumber(GameState.levels[rowIndex]);
                    }
                    levelView.setText(levelText);
                    row.addView(levelView, wideParams);
                    TextView scoreView = (TextView) View.inflate(app, R.layout.history_one, null);
                    scoreView.setText(rowIndex == -1 ? app.getString(R.string.highest_score) : AppState.formatNumber(GameState.scores[rowIndex]));
                    row.addView(scoreView, wideParams);
                    TextView dateView = (TextView) View.inflate(app, R.layout.history_one, null);
                    String dateText;
                    if (rowIndex == -1) {
                        dateText = app.getString(R.string.record_date);
                    } else {
                        // Stored dates are epoch milliseconds.
                        dateText = AppState.historyDateFormat.format(new Date(GameState.dates[rowIndex]));
                    }
                    dateView.setText(dateText);
                    row.addView(dateView, narrowParams);
                    // This check runs inside the loop, so a missing table fails on the header row
                    // before any row is added.
                    Objects.requireNonNull(table);
                    table.addView(row);
                }
                TextView privacyView = dialog.findViewById(R.id.privacy_policy);
                Objects.requireNonNull(privacyView);
                privacyView.setOnClickListener(new PrivacyPolicyClickListener(app));
                // The first line joins the name and version with a space. The second puts the
                // first-run label and AppState.firstLaunch, as date and time, in brackets.
                String version = AppState.appName + " " + AppState.versionName;
                String info = version + "\n(" + app.getString(R.string.first_run) + ": " + AppState.dateFormat.format(new Date(AppState.firstLaunch))
                        + ")";
                TextView infoView = dialog.findViewById(R.id.date_info);
                Objects.requireNonNull(infoView);
                infoView.setText(info);
                MyApp.playSoundIfIdle(4);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only ACTION_UP restores the label colour.
            label.setBackgroundColor(app.getColor(R.color.colorIvory));
        }
        // Returning true for every action consumes the gesture, and that is what lets ACTION_UP
        // arrive after ACTION_DOWN.
        return true;
    }
}
