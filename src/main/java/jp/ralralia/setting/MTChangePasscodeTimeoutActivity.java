/*
 * Shows a list of passcode lock timeouts and saves the one the user taps. onCreate binds the
 * layout, sets up the toolbar and window colours, reads the stored timeout from the injected
 * LockStateStore, then wires five option rows. Each row shows its check mark only when its value
 * equals the stored one, and a tap saves a new LockingPolicy and closes the screen.
 */
package jp.ralralia.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.prefs.LockStateStore;
import app.prefs.LockingPolicy;

import app.resources3.ColorIds;
import app.fragment.StringIds;
import resource.ThemeIds;

import app.settings.LayoutIds;
import app.settings.ViewIds;

import styling.WindowStyler;

import ui.databinding.LinearColumnsBinding;

public class MTChangePasscodeTimeoutActivity extends ChangePasscodeBaseActivity {
   /**
    * Package-private so the injector can assign it. It must be set before onCreate calls
    * loadTimes.
    */
   LockStateStore lockStateStore;
   /**
    * The stored timeout read in onCreate; setupTimeoutOption compares each row's value against it.
    */
   private long selectedTimeout;

   private void setupTimeoutOption(int optionId, final long timeout) {
      // Each option id must name a LinearLayout in the layout that onCreate sets.
      LinearLayout option = (LinearLayout)this.findViewById(optionId);
      int index = 0;

      // The first ImageView in the row is the check mark of the selected option.
      View checkmark;
      while(true) {
         if(index >= option.getChildCount()) {
            checkmark = null;
            break;
         }

         checkmark = option.getChildAt(index);
         if(checkmark instanceof ImageView) {
            break;
         }

         ++index;
      }

      // A row with no ImageView child shows no check mark but still responds to taps.
      if(checkmark != null) {
         short visibility;
         if(timeout != this.selectedTimeout) {
            // 8 and 0 are View.GONE and View.VISIBLE. Example: a stored value of 30 shows only the
            // timeout30 row's mark.
            visibility = 8;
         } else {
            visibility = 0;
         }

         checkmark.setVisibility(visibility);
      }

      option.setOnClickListener(new View.OnClickListener() {
         public void onClick(View clicked) {
            MTChangePasscodeTimeoutActivity.this.onTimeoutChosen(timeout, clicked);
         }
      });
   }

   private void onTimeoutChosen(long timeout, View view) {
      // The chosen timeout is the first LockingPolicy argument and 0 is the second. After saving,
      // finish closes the screen without redrawing the marks.
      LockingPolicy policy = new LockingPolicy(timeout, 0L);
      this.lockStateStore.saveTimes(policy);
      this.finish();
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The toolbar comes from the included binding and must become the action bar before
      // getSupportActionBar is used below.
      this.setSupportActionBar(((LinearColumnsBinding)DataBindingUtil.setContentView(this, LayoutIds.activityChangePasscodeTimeout)).includedBinding.toolbar);
      WindowStyler.apply(this, ThemeIds.settingsScreen);
      this.getSupportActionBar().setTitle(StringIds.passcodeTimeoutTitle);
      this.getWindow().setStatusBarColor(this.getColor(ColorIds.statusBar));
      // Read before the rows are wired, because setupTimeoutOption compares each row against it.
      this.selectedTimeout = this.lockStateStore.loadTimes().getLockAfterSeconds();
      // Each call passes a row id and its timeout value, for the values 0, 10, 30, 60 and 300.
      this.setupTimeoutOption(ViewIds.timeout0, 0L);
      this.setupTimeoutOption(ViewIds.timeout10, 10L);
      this.setupTimeoutOption(ViewIds.timeout30, 30L);
      this.setupTimeoutOption(ViewIds.timeout60, 60L);
      this.setupTimeoutOption(ViewIds.timeout300, 300L);
   }
}
