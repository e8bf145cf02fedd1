/*
 * Full-screen overlay that shows either a progress message or a timed message, fading in over 100
 * ms and, by default, fading out over 200 ms before hiding. The text and the loading flag live in
 * an observable view model bound to an inflated layout, so updates reach the screen through data
 * binding. A main-thread Handler holds the pending timeout, and each showMessage or showProgress
 * call clears it first, so a progress call cancels a scheduled hide. The static helpers start or
 * stop a spinner on any view and set a view's bottom margin.
 */
package jp.ralralia.core.legacy;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.ViewModelBinding;

public class MessageOverlayView extends RelativeLayout {
  private final OverlayViewModel model;
  private final ViewModelBinding binding;
  private final Handler handler;
  // Fades the overlay out and hides it afterwards.
  private final Runnable hideRunnable = new Runnable() {
    @Override
    public void run() {
      // Starts from full opacity and animates to 0 over 200 ms; createAlphaAnimator also forces
      // the view visible first.
      ObjectAnimator anim = MessageOverlayView.createAlphaAnimatorFor(MessageOverlayView.this, 1.0f, 1.0f, 0.0f, 200);
      anim.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
          // A cancelled fade ends the same way as a finished one: opacity is restored to 1, then
          // the view is hidden.
          MessageOverlayView.this.setAlpha(1.0f);
          MessageOverlayView.this.hide();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          MessageOverlayView.this.setAlpha(1.0f);
          MessageOverlayView.this.hide();
        }
      });
      anim.start();
    }
  };

  /**
   * Forwards to the instance's createAlphaAnimator; hideRunnable uses it for the fade-out.
   */
  static ObjectAnimator createAlphaAnimatorFor(MessageOverlayView view, float viewStartAlpha, float animStartAlpha, float animEndAlpha, long duration) {
    return view.createAlphaAnimator(viewStartAlpha, animStartAlpha, animEndAlpha, duration);
  }

  public MessageOverlayView(Context context) {
    super(context);
    this.model = new OverlayViewModel();
    this.handler = new Handler(Looper.getMainLooper());
    // Starts hidden; the first show call makes the overlay visible through the fade-in.
    setVisibility(GONE);
    // Inflates the layout into this view with attach set to true, then binds the model so its
    // property notifications update the layout.
    this.binding = (ViewModelBinding) DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.modalProgressViewLayout, this, true);
    this.binding.setViewModel(this.model);
  }

  private static Animation createSpinnerAnimation() {
    // One full turn around the view's own centre: pivots RELATIVE_TO_SELF at a 0.5 fraction on
    // both axes. The linear interpolator keeps the speed steady at 2.5 s per turn, and INFINITE
    // repeats loop forever, restarting each turn.
    RotateAnimation a = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    a.setInterpolator(new LinearInterpolator());
    a.setDuration(2500);
    a.setRepeatCount(Animation.INFINITE);
    a.setRepeatMode(Animation.RESTART);
    return a;
  }

  /**
   * Sets the view's alpha and makes it visible immediately, then returns an unstarted animator
   * from animStartAlpha to animEndAlpha that the caller must start. A viewStartAlpha of 0 keeps
   * the view from appearing at full opacity before the fade-in runs.
   */
  private ObjectAnimator createAlphaAnimator(float viewStartAlpha, float animStartAlpha, float animEndAlpha, long duration) {
    setAlpha(viewStartAlpha);
    setVisibility(VISIBLE);
    ObjectAnimator anim = ObjectAnimator.ofFloat(this, "alpha", new float[]{animStartAlpha, animEndAlpha});
    anim.setDuration(duration);
    return anim;
  }

  /**
   * Starts a spinner only when no animation is attached, so a running spin is not restarted.
   * Stopping cancels and detaches whatever animation is attached, spinner or not.
   */
  public static void setSpinning(View view, boolean spinning) {
    Animation animation = view.getAnimation();
    if (!spinning) {
      if (animation != null) {
        animation.cancel();
        view.setAnimation(null);
      }
    } else if (animation == null) {
      view.startAnimation(createSpinnerAnimation());
    }
  }

  /**
   * The layout params must be MarginLayoutParams or the cast throws. The float is truncated, so
   * 12.8 becomes 12; setting the params again triggers a new layout pass.
   */
  public static void setBottomMargin(View targetView, float bottomMargin) {
    MarginLayoutParams params = (MarginLayoutParams) targetView.getLayoutParams();
    params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, (int) bottomMargin);
    targetView.setLayoutParams(params);
  }

  public void hide() {
    // Clears only the loading flag and leaves the text; a pending timeout callback stays
    // scheduled.
    this.model.setLoading(false);
    setVisibility(GONE);
  }

  public void showMessageResource(int messageResId, Runnable onTimeOut) {
    // The resource variant always uses a 1000 ms timeout.
    showMessage(getResources().getString(messageResId), onTimeOut, 1000);
  }

  public void showMessage(String message, Runnable onTimeOut, long timeoutMilliseconds) {
    this.model.update(false, message);
    // Fades in only when not already visible, so a second message just swaps the text.
    if (getVisibility() != VISIBLE) {
      createAlphaAnimator(0.0f, 0.0f, 1.0f, 100).start();
    }
    // A zero or negative timeout falls back to 1000 ms.
    if (timeoutMilliseconds <= 0) {
      timeoutMilliseconds = 1000;
    }
    Handler mainHandler = this.handler;
    // A null token removes every callback on this handler, so only the latest message's timeout
    // runs.
    mainHandler.removeCallbacksAndMessages(null);
    if (onTimeOut == null) {
      // A null callback means a fade-out and hide; a supplied callback replaces that, so it must
      // hide the overlay itself.
      onTimeOut = this.hideRunnable;
    }
    mainHandler.postDelayed(onTimeOut, timeoutMilliseconds);
  }

  public void showProgressResource(int messageResId) {
    showProgress(getResources().getString(messageResId));
  }

  public void showProgress(String message) {
    // Cancels any pending message timeout, and none is scheduled here, so progress stays until
    // hide or another show call.
    this.handler.removeCallbacksAndMessages(null);
    this.model.update(true, message);
    if (getVisibility() != VISIBLE) {
      createAlphaAnimator(0.0f, 0.0f, 1.0f, 100).start();
    }
  }

  // Consumes every touch so views beneath the overlay stay untouched.
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return true;
  }

  public class OverlayViewModel extends BaseObservable {
    public String text;
    public boolean loading = true;

    public OverlayViewModel() {
    }

    public void update(boolean loading, String text) {
      this.loading = loading;
      this.text = text;
      // update notifies both ids while setLoading notifies only CODE_SIXTY_NINE, so that id tracks
      // loading and CODE_FORTY_ONE tracks text.
      notifyPropertyChanged(KeypadCodes.CODE_FORTY_ONE);
      notifyPropertyChanged(KeypadCodes.CODE_SIXTY_NINE);
    }

    public void setLoading(boolean loading) {
      this.loading = loading;
      notifyPropertyChanged(KeypadCodes.CODE_SIXTY_NINE);
    }
  }
}
